// Stand-in for the old library's PullToRefreshBase: wraps a view; pulling down from its top past a threshold calls the refresh listener until onRefreshComplete().
package com.smart.library.prt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The public library's Mode also has DISABLED, PULL_FROM_END, BOTH and MANUAL_REFRESH_ONLY.
     * This stub offers only PULL_FROM_START, so a pull can start only from the top.
     */
    public enum Mode {PULL_FROM_START}

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private final float pullThreshold;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = 60 * getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容是否已在顶部，可下拉 */
    protected abstract boolean isReadyForPull();

    /** 显示下拉头的提示，null为隐藏 */
    protected abstract void showHeader(String text);

    public T getRefreshableView() {
        return refreshableView;
    }

    /**
     * This stub always returns PULL_FROM_START, whatever happens. The library instead returns the
     * mode in effect, which under BOTH is the direction of the current pull.
     */
    public Mode getCurrentMode() {
        return Mode.PULL_FROM_START;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        showHeader(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startPull(ev);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startPull(ev);
                if (pulling) showHeader(dy > pullThreshold ? "松开刷新" : "下拉刷新");
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) return false;
                pulling = false;
                if (dy > pullThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    showHeader("正在刷新…");
                    if (onRefreshListener != null) onRefreshListener.onRefresh(this);
                } else {
                    showHeader(null);
                }
                return true;
        }
        return false;
    }

    private void startPull(MotionEvent ev) {
        if (!pulling && !refreshing && ev.getY() - downY > touchSlop && isReadyForPull()) pulling = true;
    }
}
