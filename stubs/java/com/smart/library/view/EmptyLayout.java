// Stand-in for the old library's EmptyLayout: a centred state panel (1 network error, 2 loading, 3 no data, 4 hidden); a tap on an error or no-data panel calls the listener.
package com.smart.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progress;
    private final TextView tvError;
    private boolean clickEnable = true;
    private OnClickListener listener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        tvError = new TextView(context);
        addView(progress);
        addView(tvError);
        setOnClickListener(this);
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        clickEnable = type == NETWORK_ERROR || type == NODATA;
        if (type == NETWORK_ERROR) tvError.setText("网络错误，点击重新加载");
        else if (type == NETWORK_LOADING) tvError.setText("加载中…");
        else if (type == NODATA) tvError.setText("暂无数据");
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickEnable && listener != null) listener.onClick(v);
    }
}
