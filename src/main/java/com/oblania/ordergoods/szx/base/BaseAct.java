/*
 * Base for pages: onCreate inflates the subclass layout, wires the title-bar back button, then
 * binds views. Requests started through handleNet or handle go into one CompositeDisposable, which
 * onDestroy disposes before unbinding views, so their callbacks stop once the page is gone.
 * displayFra swaps fragments inside a single container by hiding and showing them, so each
 * fragment that has been added stays alive.
 */
package com.oblania.ordergoods.szx.base;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.manager.ToastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 页面基类：布局、ButterKnife 绑定、标题栏、网络请求(页面销毁时取消)
 */
public abstract class BaseAct extends AppCompatActivity {

    protected BaseAct mActivity;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Fragment currentFra;

    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout must be set before the findViewById and ButterKnife.bind calls below, because
        // both look up views in it.
        setContentView(getContentView());
        // 标题栏返回键(页面自己绑定的点击会覆盖它)
        View back = findViewById(R.id.iv_bar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending callbacks from touching views that unbind is about to null
        // out.
        disposables.dispose();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 标题栏标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView barTitle = findViewById(R.id.bar_title);
        if (barTitle != null) barTitle.setText(title);
    }

    /**
     * 点击事件，由 ViewBinding 绑定
     */
    public void onViewClicked(View view) {
    }

    /**
     * 在 R.id.fl_content 中显示 fragment，隐藏当前的
     */
    protected void displayFra(Fragment fragment) {
        // Passing the same fragment twice does nothing, which also keeps currentFra from hiding
        // itself.
        if (fragment == currentFra) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFra != null) transaction.hide(currentFra);
        if (fragment.isAdded()) transaction.show(fragment);
        else transaction.add(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the switch run even after the activity state was saved, at
        // the cost of the change possibly being lost when that state is restored.
        transaction.commitAllowingStateLoss();
        currentFra = fragment;
    }

    /**
     * 网络请求，页面销毁时取消
     */
    protected <T> void handleNet(Flowable<ResponseVo<T>> flowable, INetCallBack<T> netCallBack) {
        disposables.add(Helper.handleNet(flowable, netCallBack));
    }

    /**
     * 网络请求，页面销毁后仍会完成
     */
    protected <T> void handleNetBack(Flowable<ResponseVo<T>> flowable, INetCallBack<T> netCallBack) {
        // The returned disposable is dropped, so the callback may run after this page is destroyed
        // and must not rely on its views.
        Helper.handleNet(flowable, netCallBack);
    }

    /**
     * 不走统一返回处理的请求或事件，页面销毁时取消
     */
    protected <T> void handle(Flowable<T> flowable, INetCallBack<T> netCallBack) {
        disposables.add(Helper.handle(flowable, netCallBack));
    }

    protected void toastSuccess(String msg) {
        ToastManager.show(msg);
    }

    protected void toastFail(String msg) {
        ToastManager.show(msg);
    }
}
