/*
 * Recovers a password by phone number. The user asks the current supplier's server for an SMS
 * code, then submits the phone number and code together. On success, the server returns a user id,
 * which is handed to InputNewPswAct before this screen closes. Every click first checks the phone
 * number's format. A successful send starts a button countdown, which is held as a Disposable and
 * cancelled in onDestroy.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.IApiService;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.net.RetrofitFactory;
import com.jalrovex.common.utils.RegexUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.XEditText;

import io.reactivex.disposables.Disposable;

/**
 * 找回密码：手机号收验证码，验证通过后设置新密码
 */
public class ResetPswAct extends BaseAct {
    XEditText etTel;
    AppCompatButton btnSend;
    XEditText etCode;
    AppCompatButton btnSubmit;

    /**
     * Holds the countdown started after a code is sent. It stays null until the first successful
     * send.
     */
    private Disposable disposable;

    /**
     * 当前供货商服务器的接口（找回密码时尚未登录）
     */
    static IApiService getSupplierService() {
        String serviceUrl = UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getServiceUrl();
        return RetrofitFactory.getRetrofit(serviceUrl, RetrofitFactory.getOkHttpClient()).create(IApiService.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_reset_psw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("找回密码");
    }

    @Override
    public void onViewClicked(View view) {
        // Both buttons go through this format check. Submit therefore rejects a bad number before
        // looking at the code, and a send never reaches the server with one.
        String tel = etTel.getTrimmedString();
        if (!RegexUtils.isPhoneNum(tel)) {
            toastFail("请填写正确的手机号！");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_send:
                // 1 找回密码的验证码
                handleNet(getSupplierService().sendCode(tel, 1), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(ResponseVo<Object> responseVo) {
                        super.doSuccess(responseVo);
                        toastSuccess(responseVo.getMsg());
                        // The countdown starts only after the server has accepted the send, so a
                        // failed request leaves the button usable.
                        disposable = ViewHelper.countDown(btnSend);
                    }

                    @Override
                    public void doSuccess(Object vo) {
                    }
                });
                break;
            case R.id.btn_submit:
                // The code is checked for presence only here. Send does not need it, so the check
                // cannot sit above the switch.
                if (TextUtils.isEmpty(etCode.getTrimmedString())) {
                    toastFail("请输入验证码");
                    return;
                }
                String supplierId = UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getSupplierId();
                // 校验手机号与验证码，返回该手机号的用户id
                handleNet(getSupplierService().checkTel(supplierId, tel, etCode.getTrimmedString()), new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String orgaId) {
                        // The returned id is the only value passed on. Closing this screen means
                        // that pressing back from the new-password screen skips the recovery form.
                        InputNewPswAct.action(orgaId, mActivity);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a countdown that is still running from updating a button on a destroyed
        // screen. The null check covers the case where no code was ever sent.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
