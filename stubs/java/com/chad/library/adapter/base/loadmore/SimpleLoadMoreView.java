// Stand-in for BaseRecyclerViewAdapterHelper's default load-more footer: three texts built in code (the library's own layout is not here).
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addText(layout, loadingId, "正在加载中...");
        addText(layout, failId, "加载失败，请点我重试");
        addText(layout, endId, "没有更多数据");
        return layout;
    }

    private void addText(FrameLayout layout, int id, String text) {
        TextView textView = new TextView(layout.getContext());
        textView.setId(id);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getLayoutId() {
        // This is 0 because no layout resource exists in this stub, which builds the footer in
        // createView instead, whereas the library returns its own load-more layout.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
