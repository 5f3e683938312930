/*
 * Feeds every touch on the ImageView to a GestureDetector from the view's touch listener, and acts
 * on the gestures that the detector recognises.
 */
package com.oblania.ordergoods.view.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片手势: 单击图片回调点击位置（相对图片的比例）, 双击放大/还原, 长按交给 View 的长按
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private ImageView imageView;
    private GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to the detector;
                // returning false would lose taps and double taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Taps outside the drawn picture, such as on empty margins, are ignored, as are
                // taps made while the view has no drawable.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Gives the tap position as a fraction of the drawn picture: a tap at x 150 on
                    // a picture drawn from 50 to 250 gives 0.5.
                    photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 2 and 1: any scale above 1 goes back to 1, and 1 or below goes
                // to 2. The view scales around its pivot, not around the tap point.
                float scale = imageView.getScaleX() > 1f ? 1f : 2f;
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Passes the long press to the view, so its own long-click listener runs.
                imageView.performLongClick();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * 图片在 View 中显示的区域
     */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return null;
        // The picture's own size, mapped through the image matrix, gives where it is drawn inside
        // the padding; the padding offset then puts it in the same view coordinates as MotionEvent
        // positions.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
