/*
 * A FrameLayout that wraps page content and stacks three status views on top of it: a spinner, an
 * empty message and an error message. setStatus picks which one shows, and the spinner also shows
 * while a refresh runs. A downward drag that starts while no visible descendant can scroll up, or
 * a tap on the error view, calls the listener's onRefresh. The refreshing flag then blocks further
 * pulls until the caller clears it with setRefreshing(false).
 */
package com.oblania.ordergoods.szx.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblania.ordergoods.R;

/**
 * 页面加载布局：包住页面内容，显示加载中、空数据、加载失败(点击重试)，内容在顶部时可下拉刷新
 */
public class LoadLayout extends FrameLayout {
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_CONTENT = 3;

    private final ProgressBar pbLoading;
    private final TextView tvEmpty;
    private final TextView tvError;
    private final float pullDistance;
    private OnRefreshListener onRefreshListener;
    private int status = STATUS_CONTENT;
    private boolean refreshable = true;
    private boolean refreshing;
    private float downY;

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels. At density 3 this is 180 px, and the intercept threshold below is a
        // quarter of it, 45 px.
        pullDistance = 60 * getResources().getDisplayMetrics().density;
        pbLoading = new ProgressBar(context);
        tvEmpty = createStatusView("暂无数据");
        setEmptyImgResId(R.mipmap.img_load_no_data);
        tvError = createStatusView("加载失败，点击重试");
        tvError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private TextView createStatusView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        // Clickable so that touches on a visible status view are consumed instead of reaching the
        // content beneath it.
        textView.setClickable(true);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 状态视图盖在内容之上
        addView(tvEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tvError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pbLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStatus(status);
    }

    public void setStatus(int status) {
        this.status = status;
        // While refreshing, the spinner shows whatever the status is, so the current content stays
        // visible with the spinner over it.
        pbLoading.setVisibility(status == STATUS_LOADING || refreshing ? VISIBLE : GONE);
        tvEmpty.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        tvError.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
    }

    public void setEmptyImgResId(int resId) {
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setStatus(status);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    private void refresh() {
        setRefreshing(true);
        onRefreshListener.onRefresh();
    }

    private boolean canRefresh() {
        return isEnabled() && refreshable && !refreshing && onRefreshListener != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canRefresh()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        // Takes over the gesture only on a move more than a quarter of pullDistance below the down
        // point, and only while nothing inside can scroll up, so a list in the middle of scrolling
        // keeps its own touches.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > pullDistance / 4 && !canScrollUp(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canRefresh()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        // After interception, downY still holds the down position recorded in
        // onInterceptTouchEvent. Releasing more than a full pullDistance below it triggers
        // refresh; a shorter pull does nothing.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > pullDistance) refresh();
        return true;
    }

    /**
     * 内容中是否有可向上滚动的视图
     */
    private boolean canScrollUp(View view) {
        // Walks the visible subtree depth first and returns true at the first view that can still
        // scroll toward the top.
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) return true;
            }
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
