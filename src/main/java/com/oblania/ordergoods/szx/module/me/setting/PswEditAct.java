/*
 * Password change screen. On the confirm button it trims three fields, checks that the old and new
 * passwords are non-empty and that the new one matches its repeat, and only then calls alterPsw.
 * Each failed check shows one toast and stops at the first problem. A successful reply shows the
 * server message and closes the screen.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.XEditText;

/**
 * 修改密码
 */
public class PswEditAct extends BaseAct {

    XEditText etPswOld;
    XEditText etPsw;
    XEditText etPswRe;
    AppCompatButton btnConfirm;

    @Override
    protected int getContentView() {
        return R.layout.act_psw_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码");
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.btn_confirm) return;
        String pswOld = etPswOld.getTrimmedString();
        String psw = etPsw.getTrimmedString();
        if (TextUtils.isEmpty(pswOld)) {
            toastFail("请输入原密码");
        } else if (TextUtils.isEmpty(psw)) {
            toastFail("请输入新密码");
        } else if (!psw.equals(etPswRe.getTrimmedString())) {
            toastFail("两次输入的密码不一致");
        } else {
            // Arguments go in the order supplier id, user id, new password, old password, then the
            // constant 0.
            handleNet(Api.getApiService().alterPsw(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), psw, pswOld, 0), new NetCallBack<Object>(mActivity) {
                @Override
                public void doSuccess(ResponseVo<Object> responseVo) {
                    toastSuccess(responseVo.getMsg());
                    finish();
                }

                // Empty because the success work happens in the ResponseVo overload, which has the
                // reply message.
                @Override
                public void doSuccess(Object vo) {
                }
            });
        }
    }
}
