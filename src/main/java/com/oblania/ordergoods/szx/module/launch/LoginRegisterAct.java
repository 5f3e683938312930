/*
 * Runs a combined login and registration screen whose two tabs switch between a login panel and a
 * scrolling register form. One TextWatcher, the activity itself, watches all seven inputs and
 * recomputes on any edit which buttons are enabled or shown. Registration needs a phone code, sent
 * on request with a button countdown whose Disposable is held until onDestroy. It also needs the
 * address from a location lookup started in onCreate. A successful registration updates the shared
 * user in UserModel, posts two bus events, closes this screen and calls
 * MainAct.showNewUserPreSend.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.utils.LocationManager;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.XEditText;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LoginRegisterAct extends BaseAct implements TextWatcher {
    CommonTabLayout tlHead;
    XEditText etAccount;
    XEditText etPsw;
    AppCompatCheckBox cbPsw;
    AppCompatButton btnLogin;
    LinearLayout llLogin;
    XEditText etTel;
    XEditText etCode;
    AppCompatButton btnSend;
    XEditText etAccountRegister;
    XEditText etPsw1;
    XEditText etPsw2;
    AppCompatButton btnRegister;
    ScrollView svRegister;

    /**
     * Countdown started after a code is sent; it is disposed in onDestroy so it stops updating the
     * button once the screen is gone.
     */
    private Disposable disposable;
    /**
     * Set by the location callback; it stays null until the first location arrives and is passed
     * to register as it is.
     */
    private String address;

    @Override
    protected int getContentView() {
        return R.layout.act_login_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录/注册");

        //设置tab栏类型
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // Order matters: onTabSelect treats position 0 as login and position 1 as register.
        list.add(getTab("登录"));
        list.add(getTab("新注册"));

        tlHead.setTabData(list);
        tlHead.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        llLogin.setVisibility(View.VISIBLE);
                        svRegister.setVisibility(View.GONE);
                        break;
                    case 1:
                        llLogin.setVisibility(View.GONE);
                        svRegister.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // All seven fields share this watcher, so onTextChanged cannot tell which field changed
        // and recomputes every rule from scratch.
        etTel.addTextChangedListener(this);
        etCode.addTextChangedListener(this);

        etAccountRegister.addTextChangedListener(this);
        etPsw1.addTextChangedListener(this);
        etPsw2.addTextChangedListener(this);


        etAccount.addTextChangedListener(this);
        etPsw.addTextChangedListener(this);

        //定位
        new LocationManager(this).location(new LocationManager.MyLocationListener() {
            @Override
            public void onLocationFailure() {
                Log.e("onLocationFailure", "onLocationFailure");
            }

            @Override
            public void onLocation(MapModel zone) {
                address = zone.getAddressDetails();
            }
        });

    }

    /**
     * Builds a tab entry that carries only its text; both icon getters return 0.
     */
    private CustomTabEntity getTab(final String text) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return text;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // 正常的方式登录
                Helper.checkLogin(0, mActivity, etAccount.getTrimmedString(), etPsw.getTrimmedString(), cbPsw.isChecked() ? 1 : 0, cbPsw.isChecked() ? 1 : 0);
                break;
            case R.id.btn_send:
                handleNet(Api.getApiService().sendCode(etTel.getTrimmedString(), 2), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(ResponseVo<Object> responseVo) {
                        super.doSuccess(responseVo);
                        toastSuccess(responseVo.getMsg());
                        disposable = ViewHelper.countDown(btnSend);
                    }

                    @Override
                    public void doSuccess(Object vo) {

                    }
                });
                break;
            case R.id.btn_register:
                // 注册
                handleNet(Api.getApiService().register(etAccountRegister.getTrimmedString(), etTel.getTrimmedString(), etPsw1.getTrimmedString(), address, etCode.getTrimmedString(), AppUtils.getAppVersionCode()), new NetCallBack<ValueStrVo>() {
                    @Override
                    public void doSuccess(ValueStrVo vo) {
                        // Marks the user as no longer temporary, then stores the name typed in the
                        // form and the id returned in FValue1.
                        UserModel.getUser().setIsTempUser(0);
                        UserModel.getUser().setUserName(etAccountRegister.getTrimmedString());
                        UserModel.getUser().setId(vo.getFValue1());

                        RxBus.getInstance().post(new MsgEvent(1001));
                        RxBus.getInstance().post(new MsgEvent(1003));

                        // The screen finishes before MainAct.showNewUserPreSend is called.
                        finish();
                        MainAct.showNewUserPreSend();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because disposable stays null when no code was sent, and the countdown may
        // already have ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String tel = etTel.getTrimmedString();
        String code = etCode.getTrimmedString();
        String account = etAccountRegister.getTrimmedString();
        String pwd1 = etPsw1.getTrimmedString();
        String pwd2 = etPsw2.getTrimmedString();



        // Register is enabled only when all five fields are non-empty and both passwords match
        // exactly; for example, "abc" and "abd" leave it disabled.
        if (!(TextUtils.isEmpty(tel) || TextUtils.isEmpty(code) || TextUtils.isEmpty(account)
                || TextUtils.isEmpty(pwd1) ||TextUtils.isEmpty(pwd2)||!pwd1.equals(pwd2))){
            btnRegister.setEnabled(true);
        }
        else
        {
            btnRegister.setEnabled(false);
        }

        // The send-code button shows only at exactly 11 characters; 10 or 12 hide it.
        btnSend.setVisibility(tel.length()==11? View.VISIBLE:View.GONE);

        //登录
        if (TextUtils.isEmpty(etAccount.getTrimmedString())) {
            btnLogin.setEnabled(false);
        }
        else
        {
            btnLogin.setEnabled(true);
        }



    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
