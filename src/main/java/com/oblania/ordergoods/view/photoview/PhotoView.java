/*
 * An ImageView that hands its touches to a PhotoViewAttacher made in the constructor, and passes a
 * photo tap listener on to that attacher.
 */
package com.oblania.ordergoods.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可点击/双击缩放的图片
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher sets itself as this view's touch listener, so setting any other touch
        // listener replaces it and its gestures stop.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }
}
