/*
 * Turns INetCallBack events into UI feedback. start shows either a dialog or the loading state.
 * The ResponseVo success path switches to content and passes the unwrapped data to the typed
 * doSuccess that subclasses implement. Failures and errors show a toast and, when enabled, the
 * error state. end closes whichever dialog or refresh was set.
 */
package com.oblania.ordergoods.szx.net;

import android.content.Context;

import com.oblania.ordergoods.szx.base.LoadLayout;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.dialog.LoadDialog;
import com.jalrovex.ui.manager.ToastManager;

/**
 * 网络请求回调：传入 Context 时请求中显示加载框，传入 LoadLayout 时由它显示页面的加载、内容、失败状态
 */
public abstract class NetCallBack<T> implements INetCallBack<T> {
    private Context context;
    private LoadLayout loadLayout;
    private boolean isShowLoading;

    /**
     * With neither a context nor a layout, only the failure toasts remain.
     */
    public NetCallBack() {
    }

    public NetCallBack(Context context) {
        this.context = context;
    }

    public NetCallBack(LoadLayout loadLayout) {
        this(true, loadLayout);
    }

    /**
     * @param isShowLoading 是否显示加载、失败状态(false 时只在请求结束时收起下拉刷新)
     */
    public NetCallBack(boolean isShowLoading, LoadLayout loadLayout) {
        this.isShowLoading = isShowLoading;
        this.loadLayout = loadLayout;
    }

    @Override
    public void start() {
        if (context != null) LoadDialog.show(context);
        if (loadLayout != null && isShowLoading) loadLayout.setStatus(LoadLayout.STATUS_LOADING);
    }

    @Override
    public void end() {
        if (context != null) LoadDialog.close();
        // This step ignores isShowLoading, so a silent pull-to-refresh still stops its spinner.
        if (loadLayout != null) loadLayout.setRefreshing(false);
    }

    @Override
    public void complete() {
    }

    @Override
    public void doSuccess(ResponseVo<T> responseVo) {
        if (loadLayout != null && isShowLoading) loadLayout.setStatus(LoadLayout.STATUS_CONTENT);
        // The status is set before the subclass runs, so subclass code may change the layout
        // afterwards.
        doSuccess(responseVo.getData());
    }

    @Override
    public void doFail(ResponseVo<T> responseVo) {
        // Shows the server's own message, while doError below uses a fixed network message.
        ToastManager.show(responseVo.getMsg());
        if (loadLayout != null && isShowLoading) loadLayout.setStatus(LoadLayout.STATUS_ERROR);
    }

    @Override
    public void doError(Throwable throwable) {
        ToastManager.show("网络异常，请稍后重试");
        if (loadLayout != null && isShowLoading) loadLayout.setStatus(LoadLayout.STATUS_ERROR);
    }
}
