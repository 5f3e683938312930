/*
 * Loads images with Glide through one application-scoped request manager: into ImageViews, as a
 * view's background, into a bitmap callback, or synchronously as a Bitmap or Drawable. ImageView
 * loads go through ImageTarget, so Glide's bookkeeping does not take the view's plain tag.
 * clearCache empties the memory cache at once and the disk cache on a separate thread.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.jalrovex.common.utils.AppUtils;
import com.oblania.ordergoods.R;

/**
 * 用Glide实现的图片加载
 */
public class ImageLoaderComponent implements ILoadImg {

    /** Glide keeps its request in the view's tag under its own key, not in the plain tag: the app keeps its own data there. */
    private static class ImageTarget extends GlideDrawableImageViewTarget {
        ImageTarget(ImageView view) {
            super(view);
        }

        @Override
        public void setRequest(Request request) {
            view.setTag(R.id.glide_request, request);
        }

        /**
         * Glide reads this back when a new load targets the same view, so it can clear the request
         * still bound to it. It must use the same key as setRequest.
         */
        @Override
        public Request getRequest() {
            return (Request) view.getTag(R.id.glide_request);
        }
    }

    /**
     * Uses the application context, so requests are not paused or cleared with any activity or
     * fragment lifecycle.
     */
    private static RequestManager glide() {
        return Glide.with(AppUtils.getApp());
    }

    @Override
    public void loadImg(String imgUrl, ImageView imageView) {
        glide().load(imgUrl).into(new ImageTarget(imageView));
    }

    @Override
    public void loadImg(String imgUrl, ImageView imageView, int failImgResId) {
        // The same resource shows both while loading and on failure.
        glide().load(imgUrl).placeholder(failImgResId).error(failImgResId).into(new ImageTarget(imageView));
    }

    @Override
    public void loadImg(String imgUrl, View view) {
        // Sets the loaded drawable as the view's background rather than as an image source, so any
        // View type works.
        glide().load(imgUrl).into(new ViewTarget<View, GlideDrawable>(view) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackground(resource);
            }
        });
    }

    @Override
    public void loadImg(final String imgUrl, final CallBack callBack) {
        glide().load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The drawable argument is always null here; only the bitmap is delivered.
                callBack.loadSuccess(imgUrl, null, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                callBack.loadFail();
            }
        });
    }

    @Override
    public Drawable getImg(String imgUrl) {
        // A null from getBitmap passes straight through, so callers get null on any load failure.
        Bitmap bitmap = getBitmap(imgUrl);
        return bitmap == null ? null : new BitmapDrawable(AppUtils.getApp().getResources(), bitmap);
    }

    @Override
    public Bitmap getBitmap(String imgUrl) {
        try {
            // Blocks the caller until the image is decoded at its full original size, so this
            // belongs off the main thread. Any exception, including interruption, ends as null.
            return glide().load(imgUrl).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void clearCache() {
        // Memory clearing runs on the calling thread. Glide's disk clearing must run off the main
        // thread, hence the new thread.
        Glide.get(AppUtils.getApp()).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(AppUtils.getApp()).clearDiskCache();
            }
        }).start();
    }
}
