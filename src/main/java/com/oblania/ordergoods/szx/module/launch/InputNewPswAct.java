/*
 * Lets the user type a new password twice and send it to the current supplier's server. The screen
 * is opened through action() with a user id, which is read back in onCreate under the same
 * "orgaId" key. A checkbox shows or masks both fields together. On confirm, the input must be
 * non-empty and both entries must match once trimmed. Only then does the request go out, through
 * the service built by ResetPswAct.getSupplierService(). A successful reply shows a toast and
 * closes the screen.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * 设置新密码（找回密码或服务端要求修改密码）
 */
public class InputNewPswAct extends BaseAct {
    /**
     * None of these views is assigned in this class, so each must be bound before onCreate
     * installs the checkbox listener and before any click arrives.
     */
    AppCompatEditText etPsw;
    AppCompatImageView ivClose1;
    AppCompatEditText etPswRe;
    AppCompatImageView ivClose2;
    AppCompatCheckBox cbPsw;
    AppCompatButton btnConfirm;

    private String orgaId;

    /**
     * The extra key used here must stay the same as the one read in onCreate, or orgaId arrives as
     * null.
     */
    public static void action(String orgaId, Context context) {
        Intent intent = new Intent(context, InputNewPswAct.class);
        intent.putExtra("orgaId", orgaId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_input_new_psw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置新密码");
        // Read once here and held for the confirm request. It is null if the screen was started
        // without the extra.
        orgaId = getIntent().getStringExtra("orgaId");

        // 显示/隐藏密码
        cbPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the characters as typed and
                // PasswordTransformationMethod masks them. Both fields are switched on every
                // change, so they always share one visibility state.
                etPsw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etPswRe.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_1:
                // Setting null empties the field, which the confirm check then reports as a
                // missing password.
                etPsw.setText(null);
                break;
            case R.id.iv_close_2:
                etPswRe.setText(null);
                break;
            case R.id.btn_confirm:
                // Trimming means a value made only of spaces counts as empty. It also means " abc
                // " and "abc" count as the same password in the match below, and the trimmed form
                // is what gets sent.
                String psw = etPsw.getText().toString().trim();
                if (TextUtils.isEmpty(psw)) {
                    toastFail("请输入新密码");
                    return;
                }
                // The check runs in this order: empty first, then mismatch. So an empty first
                // field always gets the "enter a password" message, even when the second field
                // holds text.
                if (!psw.equals(etPswRe.getText().toString().trim())) {
                    toastFail("两次输入的密码不一致");
                    return;
                }
                // Uses the supplier selected in UserModel, the same one whose server address
                // getSupplierService() reads, so the id and the endpoint belong together.
                String supplierId = UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getSupplierId();
                // The empty string and the 1 are passed through as fixed values, and their meaning
                // lies in alterPsw on the server side. The screen only closes from inside
                // doSuccess, so a failed call leaves the user's input in place for another try.
                handleNet(ResetPswAct.getSupplierService().alterPsw(supplierId, orgaId, psw, "", 1), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        toastSuccess("密码设置成功");
                        finish();
                    }
                });
                break;
        }
    }
}
