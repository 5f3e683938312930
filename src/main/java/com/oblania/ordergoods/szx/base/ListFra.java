/*
 * Base fragment for a RecyclerView list inside a LoadLayout. The view is inflated from
 * getContentView and bound with ButterKnife in onViewCreated, then given its layout manager and
 * adapter, with pull-to-refresh calling initPage. Requests started through handleNet or handle are
 * collected in one CompositeDisposable and cancelled in onDestroyView, before the views are
 * unbound. Subclasses report the first page through initData.
 */
package com.oblania.ordergoods.szx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.manager.ToastManager;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 列表 fragment：RecyclerView + 适配器，网络请求在视图销毁时取消
 */
public abstract class ListFra<A extends BaseQuickAdapter> extends Fragment {

    /**
     * Lets anonymous callbacks refer to the fragment without a qualified this.
     */
    protected Fragment mFragment = this;
    protected RecyclerView listView;
    protected LoadLayout loadLayout;
    protected A listAdapter;
    private Unbinder unbinder;
    /**
     * Outlives each view: clear() in onDestroyView cancels pending work but leaves the container
     * usable if the view is recreated.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract A initAdapter();

    /**
     * 加载页面数据
     */
    protected abstract void initPage();

    protected int getContentView() {
        return R.layout.fra_base_list;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated fields first, because listView and loadLayout are used right after.
        unbinder = ButterKnife.bind(this, view);
        listView.setLayoutManager(getLayoutManager());
        listAdapter = initAdapter();
        listAdapter.bindToRecyclerView(listView);
        loadLayout.setOnRefreshListener(new LoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initPage();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests first, so none of their callbacks runs after the bound views
        // are released.
        disposables.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only for show/hide transactions, not for first creation or lifecycle pauses.
        if (hidden) onHide();
        else onShow();
    }

    /**
     * 隐藏后再次显示
     */
    protected void onShow() {
    }

    /**
     * 被隐藏
     */
    protected void onHide() {
    }

    /**
     * 点击事件，由 ViewBinding 绑定
     */
    public void onViewClicked(View view) {
    }

    protected void initData(List data) {
        initData(data, true);
    }

    /**
     * 显示第一页数据
     *
     * @param showEmpty 没有数据时是否显示空页面
     */
    protected void initData(List data, boolean showEmpty) {
        listAdapter.setNewData(data);
        loadLayout.setRefreshing(false);
        // With showEmpty false, an empty or null list still shows the content state.
        boolean empty = showEmpty && (data == null || data.isEmpty());
        loadLayout.setStatus(empty ? LoadLayout.STATUS_EMPTY : LoadLayout.STATUS_CONTENT);
    }

    /**
     * 网络请求，视图销毁时取消
     */
    protected <T> void handleNet(Flowable<ResponseVo<T>> flowable, INetCallBack<T> netCallBack) {
        // The returned subscription is held so the request is cancelled when the view is
        // destroyed.
        disposables.add(Helper.handleNet(flowable, netCallBack));
    }

    /**
     * 不走统一返回处理的请求或事件，视图销毁时取消
     */
    protected <T> void handle(Flowable<T> flowable, INetCallBack<T> netCallBack) {
        disposables.add(Helper.handle(flowable, netCallBack));
    }

    /**
     * Both toast methods show the message the same way; they are hooks that subclasses can
     * override.
     */
    protected void toastSuccess(String msg) {
        ToastManager.show(msg);
    }

    protected void toastFail(String msg) {
        ToastManager.show(msg);
    }
}
