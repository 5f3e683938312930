/*
 * Makes each banner page a single ImageView and narrows displayView to that type, so subclasses
 * only load their data into the image.
 */
package com.jalrovex.ui.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 每页是一张铺满的图片
 */
public abstract class ImageLoader<T> extends ViewLoader<T> {

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the image to the page bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void displayView(Context context, T data, View view) {
        displayView(context, data, (ImageView) view);
    }

    public abstract void displayView(Context context, T data, ImageView imageView);
}
