/*
 * Draws the image inside a clip path rebuilt on every onDraw, so changes in size are picked up
 * without any extra hooks.
 */
package com.jalrovex.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalrovex.common.utils.DimenUtils;

/**
 * 圆角（6dp）显示的ImageView
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DimenUtils.dp2px(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The path covers 0..width by 0..height; the save and restore pair keeps the clip from
        // affecting anything drawn after this view's content.
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
