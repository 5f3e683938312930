/*
 * Builds a bottom sheet dialog in code: a vertical column holding a gray title row, a list of the
 * given strings and a cancel row that dismisses. The window is pinned to the bottom edge at full
 * width and wrapped height. isTitleShow and layoutAnimation return the dialog for chaining.
 * setOnOperItemClickL forwards list row clicks to the caller with the original position and id.
 */
package com.jalrovex.ui.dialog.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;

/**
 * 底部弹出的选项列表，带标题和"取消"
 */
public class ActionSheetDialog extends Dialog {
    private final TextView tvTitle;
    private final ListView listView;

    /**
     * @param animateView 弹出时联动的背景View，此处不使用
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The title text is fixed here; isTitleShow only hides or shows the row.
        tvTitle = row(context, "提示", Color.GRAY);
        root.addView(tvTitle);
        listView = new ListView(context);
        // Uses the platform's one-line row layout, one row per array element in order, so a
        // click's position indexes directly into items.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        root.addView(listView);
        TextView tvCancel = row(context, "取消", Color.BLACK);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(tvCancel);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView row(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // Each row is at least 48 dp tall, converted to pixels by DimenUtils.
        tv.setMinHeight(DimenUtils.dp2px(48));
        return tv;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        listView.setLayoutAnimation(animation);
        return this;
    }

    /**
     * Each call replaces the list's click listener; row clicks do not dismiss the dialog, so the
     * listener must call dismiss() itself when needed.
     */
    public void setOnOperItemClickL(final OnOperItemClickL listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onOperItemClick(parent, view, position, id);
            }
        });
    }
}
