/*
 * Launch screen that decides where the user goes first. A second launcher start into an already
 * running task is closed at once. Otherwise it shows a privacy-consent dialog on first run, or
 * waits one second, before querying suppliers. The supplier query either reuses a locally stored
 * supplier or tries up to three API hosts in turn, moving on after failures and waiting for
 * connectivity when the device is offline. The timer and network-callback fields let onDestroy
 * release whatever is still pending.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.ApiRecordAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.manager.SPManager;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashAct extends BaseAct {

    /**
     * Non-null means a network callback is registered and has not fired yet; onConnect sets it
     * back to null, which makes later connect events do nothing.
     */
    private ConnectivityManager connMgr;
    private NetworkCallbackImpl networkCallback;
    /**
     * Held so onDestroy can dispose the one-second delay if the activity closes before it fires.
     */
    private Disposable timer;

    @Override
    protected int getContentView() {
        return R.layout.act_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root activity started by a launcher MAIN intent means the app's task already
        // exists, so finishing here brings back the open screens instead of running the splash
        // flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // The flag defaults to false, so on first run the dialog is shown and listSupplier starts
        // only from its agree button.
        boolean isAgree = SPManager.getDefaultPre().getBoolean("isAgree",false);
        if (!isAgree) {
            showDialog();
        } else {
            // Observed on the main thread because listSupplier starts network calls and new
            // activities.
            timer = Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            listSupplier();
                        }
                    });
        }
        // 展示推送通知
        ApiRecordAct.showNotify(mActivity);
    }

    /**
     * Empty override: back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed() { }

    /**
     * 隐私协议弹窗
     */
    private void showDialog() {
        View view = View.inflate(this, R.layout.dia_privacy, null);
        final Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // The last setCanceledOnTouchOutside call wins, so with setCancelable(false) neither back
        // nor outside touches close the dialog; only the cancel and agree buttons do.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_agree = view.findViewById(R.id.tv_agree);
        TextView tv_privacy = view.findViewById(R.id.tv_privacy);
        TextViewUtils.setTextViewUnderLine(tv_privacy);
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebAct.action(getString(R.string.privacy_url),"隐私政策",mActivity);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining saves nothing, so the dialog appears again on the next launch.
                finish();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Consent is saved before routing, so later launches take the timer path in
                // onCreate instead of showing the dialog.
                SPManager.getDefaultPreEditor().putBoolean("isAgree",true).commit();
                JCollectionAuth.setAuth(mActivity, true);//开启收集设备信息
                listSupplier();
            }
        });
    }

    private void listSupplier() {
        // Always starts with host index 0.
        listSupplier(0);
    }

    /**
     * 查询可用供应商
     */
    private void listSupplier(final int index) {
        // In this branch no network lookup happens: the supplier stored under "supplier" becomes
        // the only supplier.
        if(Helper.isBingTuan()){// 如果指定了默认供应商走默认流程
            SupplierVo supplierVo = (SupplierVo) SPManager.getObject("supplier");
            if(supplierVo != null){
                List<SupplierVo> list = new ArrayList<>();
                list.add(supplierVo);
                UserModel.setSuppliers(list);
                // Only when FRemainPwd is 1 does it log in with the stored credentials; otherwise,
                // or when nothing is stored, LoginAct opens.
                if(supplierVo.getFRemainPwd() == 1) {
                    // 调用登录验证接口
                    Helper.checkLogin(0, mActivity, supplierVo.getFUserName(), supplierVo.getFPassword(), supplierVo.getFRemainPwd(), supplierVo.getFRemainPwd());
                    return;
                }
            }
            LoginAct.action(true, mActivity);
        }else{
            // Index picks the host: 0 uses getApiCommonService, 1 getApiCommonBackService, 2
            // getApiCommonBackService1; at 3 the chain stops and no further navigation happens.
            if(index > 2) return;// 3个域名都已尝试过则不再请求
            handleNet((index == 1 ? Api.getApiCommonBackService() : index == 2 ? Api.getApiCommonBackService1() : Api.getApiCommonService()).listSupplier(PhoneUtils.getMachineId(), getString(R.string.supplier_name), AppUtils.getAppVersionCode()), new NetCallBack<List<SupplierVo>>() {
                @Override
                public void doSuccess(List<SupplierVo> data) {
                    // Exactly one supplier goes straight to the login check with its credentials;
                    // null, an empty list or several suppliers open the supplier picker and close
                    // the splash.
                    if (data != null) {
                        UserModel.setSuppliers(data);
                        if (data.size() == 1) {
                            Helper.checkLogin(0, mActivity, data.get(0).getFUserName(), data.get(0).getFPassword(), data.get(0).getFRemainPwd(), data.get(0).getFRemainPwd());
                        } else {
                            SupplierAct.action(0, mActivity);
                            finish();
                        }
                    } else {
                        SupplierAct.action(0, mActivity);
                        finish();
                    }
                }

                @Override
                public void doFail(ResponseVo<List<SupplierVo>> baseVo) {
                    super.doFail(baseVo);
                    // A failure reported by the server moves on to the next host.
                    listSupplier(index+1);
                }

                @Override
                public void doError(Throwable e) {
                    // Offline errors do not advance the index; instead one network callback is
                    // registered (guarded by connMgr being null) and the chain restarts at host 0
                    // on reconnect. Before Lollipop nothing retries. Errors while online move to
                    // the next host.
                    if(!PhoneUtils.isNetworkAvailable()){
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && connMgr == null) {
                            connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            networkCallback = new NetworkCallbackImpl(new NetworkCallbackImpl.NetChangeListener() {
                                @Override
                                public void onConnect() {
                                    if (connMgr == null) return;// 已重连过
                                    connMgr.unregisterNetworkCallback(networkCallback);
                                    connMgr = null;
                                    // Restarts from host 0, not from the host that failed.
                                    listSupplier();
                                }

                                @Override
                                public void onDisConnect() {

                                }
                            });
                            connMgr.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
                        }
                    }else{
                        listSupplier(index+1);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.dispose();
        // connMgr is still set only if the callback never fired, so only a callback that is still
        // registered gets unregistered.
        if( connMgr != null && networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            connMgr.unregisterNetworkCallback(networkCallback);
        }
    }
}
