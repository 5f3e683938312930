/*
 * Static facade that forwards every image request to one shared ILoadImg, so callers never hold a
 * loader themselves. Overloads cover loading into an ImageView or any View, delivering the result
 * through a callback, returning a Drawable or Bitmap directly, and clearing the cache.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载
 */
public class ImgLoad {
    /**
     * The single loader behind every method; replacing this instance changes how all image loads
     * run.
     */
    private static ILoadImg loadImg = new ImageLoaderComponent();

    /**
     * 加载图片
     */
    public static void loadImg(String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            // A null or empty address removes whatever drawable the view showed before, instead of
            // asking the loader.
            imageView.setImageDrawable(null);//地址为空时清空ImageView
        } else {
            loadImg.loadImg(imgUrl, imageView);
        }
    }

    /**
     * Unlike the two-argument overload, this one does not check for an empty address; the address
     * goes to the loader as is.
     */
    public static void loadImg(String imgUrl, ImageView imageView, int failImgResId) {
        loadImg.loadImg(imgUrl, imageView, failImgResId);
    }

    /**
     * 加载图片
     */
    public static void loadImg(String imgUrl, View view) {
        loadImg.loadImg(imgUrl, view);
    }

    /**
     * 加载图片
     */
    public static void loadImg(String imgUrl, ILoadImg.CallBack callBack) {
        loadImg.loadImg(imgUrl, callBack);
    }

    public static Drawable getImg(String imgUrl) {
        return loadImg.getImg(imgUrl);
    }

    public static Bitmap getBitMap(String imgUrl) {
        return loadImg.getBitmap(imgUrl);
    }

    /**
     * 清空缓存
     */
    public static void clearCache() {
        loadImg.clearCache();

    }

}
