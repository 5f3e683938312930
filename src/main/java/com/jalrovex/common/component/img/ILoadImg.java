/*
 * Contract for an image loader. Callers pass a URL with a target view, a fallback resource id or a
 * callback, while getImg and getBitmap return the decoded image directly.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载接口
 */
public interface ILoadImg {
    void loadImg(String imgUrl, ImageView imageView);

    void loadImg(String imgUrl, ImageView imageView, int failImgResId);

    /** 加载为View的背景 */
    void loadImg(String imgUrl, View view);

    void loadImg(String imgUrl, CallBack callBack);

    /** 同步获取，不可在主线程调用 */
    Drawable getImg(String imgUrl);

    Bitmap getBitmap(String imgUrl);

    void clearCache();

    /**
     * Receives the outcome of loadImg(String, CallBack): loadSuccess gets the URI, a view and the
     * decoded bitmap, and loadFail gets no details.
     */
    interface CallBack {
        void loadSuccess(String imageUri, View view, Bitmap loadedImage);

        void loadFail();
    }
}
