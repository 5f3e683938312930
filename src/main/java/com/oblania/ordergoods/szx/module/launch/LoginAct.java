/*
 * Runs the login screen. It prefills account and password from the supplier currently selected in
 * UserModel, adapts which links show, and hands the entered credentials to Helper.checkLogin.
 * onResume rebuilds view state and data every time the screen comes back, so supplier or settings
 * changes made elsewhere appear on return. When Helper.isBingTuan() holds, the screen uses a
 * locally stored supplier, and on login it first fetches the account's suppliers from a separate
 * service. Registration is started for a result and refills the fields when it returns OK.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierInfoAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.common.manager.SPManager;
import com.jalrovex.ui.XEditText;

import java.util.ArrayList;
import java.util.List;

public class LoginAct extends BaseAct implements XEditText.OnXTextChangeListener {
    ImageView ivImg;
    XEditText etAccount;
    XEditText etPsw;
    AppCompatCheckBox cbAutoLogin;
    AppCompatButton btnLogin;
    AppCompatImageView ivWechat;
    AppCompatCheckBox cbRememberPsw;
    AppCompatTextView tvRegister;
    AppCompatTextView tvSupplier;
    AppCompatTextView tvResetPsw;
    View vLine;

    /**
     * Supplier picked in initData; onActivityResult reads it again to refill the fields after
     * registration.
     */
    private SupplierVo currentSupplier;

    /**
     * Opens this screen; isClearTask true makes onCreate call ActivityManager.removeAll for it.
     */
    public static void action(boolean isClearTask, Context mContext) {
        Intent intent = new Intent(mContext, LoginAct.class);
        intent.putExtra("isClearTask", isClearTask);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_login;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login);
        // The default is true, so a launch without the extra also clears; only action(false, ...)
        // keeps the other activities.
        if (getIntent().getBooleanExtra("isClearTask", true))
            ActivityManager.removeAll(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (etAccount.getText().length() == 0 && etPsw.getText().length() != 0) {
            etPsw.setText(null);
        }
        if (etAccount.getText().length() != 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so listeners are re-registered and fields
        // refilled from UserModel each time.
        initView();
        initData();
    }

    private void initView() {
        // Login type 1 shows the label "注册"; any other type shows "申请加入".
        if (UserModel.getUser().getLoginType() == 1) tvRegister.setText("注册");
        else tvRegister.setText("申请加入");

        // An empty supplier_name string shows the supplier link and divider and right-aligns
        // register; a non-empty one hides both and centres register.
        if (TextUtils.isEmpty(getString(R.string.supplier_name))) {
            tvSupplier.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            tvRegister.setGravity(Gravity.RIGHT);
        } else {
            tvSupplier.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvRegister.setGravity(Gravity.CENTER);
        }

        // Comes after the block above so it overrides it: login type 0 with ydhUseOrgaAskJoin 0
        // hides register and the divider and centres the supplier link.
        if (UserModel.getUser().getLoginType() == 0 && UserModel.getParaInt("ydhUseOrgaAskJoin") == 0) {
            tvRegister.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvSupplier.setGravity(Gravity.CENTER);
        }

        etAccount.setOnXTextChangeListener(this);
        etPsw.setOnXTextChangeListener(this);
    }

    private void initData() {

        if (Helper.isBingTuan()) {
            // 冰团的情况
            ivImg.setVisibility(View.VISIBLE);
            ivImg.setImageResource(R.mipmap.ic_logo_1);
            tvRegister.setVisibility(View.GONE);
            tvSupplier.setVisibility(View.GONE);
            tvResetPsw.setVisibility(View.GONE);

            // 冰团情况，使用本地保存的供货商
            SupplierVo supplier = (SupplierVo) SPManager.getObject("supplier");
            // With nothing stored, the method stops here, leaving the fields untouched and
            // skipping the redirect to the supplier list below.
            if (supplier == null) return;
            // Replaces the UserModel supplier list with just the stored supplier, so the lookup
            // below picks that one.
            List<SupplierVo> list = new ArrayList<>();
            list.add(supplier);
            UserModel.setSuppliers(list);
        }

        List<SupplierVo> suppliers = UserModel.getSuppliers();
        int supplierPosition = UserModel.getSupplierPosition();
        if (suppliers.size() > 0) {
            currentSupplier = suppliers.get(supplierPosition);
            etAccount.setText(currentSupplier.getFUserName());
            etPsw.setText(currentSupplier.getFPassword());
            // Both checkboxes follow the supplier's FRemainPwd: 1 checks them, and any other value
            // unchecks them.
            cbAutoLogin.setChecked(currentSupplier.getFRemainPwd() == 1);
            cbRememberPsw.setChecked(currentSupplier.getFRemainPwd() == 1);
            if (!Helper.isBingTuan()) {
                // 冰团的情况，登录页面不加载供货商的图片
                ImgLoad.loadImg(currentSupplier.getImgUrl(), new ILoadImg.CallBack() {
                    @Override
                    public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                        ivImg.setVisibility(View.VISIBLE);
                        ivImg.setImageBitmap(loadedImage);
                    }
                    @Override
                    public void loadFail() {
                        ivImg.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // 供货商列表为空，跳转到供货商列表页
            SupplierAct.action(0, mActivity);
        }
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // 正常的方式登录
                if (Helper.isBingTuan()) {
                    // 冰团的方式登录，需要先按账号获取供货商
                    String url = "https://api.example/";
                    // Looks up the suppliers for the typed account and this app's name and stores
                    // them in UserModel. Only then does it log in, so checkLogin sees the fetched
                    // list.
                    handleNet(Api.getApiTempService(url).btegGetsupplier(etAccount.getTrimmedString(), Helper.getAppName()), new NetCallBack<List<SupplierVo>>(mActivity) {
                        @Override
                        public void doSuccess(List<SupplierVo> vo) {
                            // 请求成功设置供应商，并且调用登录方法
                            UserModel.setSuppliers(vo);
                            // The last two arguments are both 1 when remember-password is checked
                            // and 0 otherwise; the auto-login box is not read here.
                            Helper.checkLogin(1, mActivity, etAccount.getTrimmedString(), etPsw.getTrimmedString(), cbRememberPsw.isChecked() ? 1 : 0, cbRememberPsw.isChecked() ? 1 : 0);
                        }
                    });
                } else Helper.checkLogin(1, mActivity, etAccount.getTrimmedString(), etPsw.getTrimmedString(), cbRememberPsw.isChecked() ? 1 : 0, cbRememberPsw.isChecked() ? 1 : 0);
                break;
            case R.id.iv_img:
                // Without any supplier there is nothing to show, so the tap is ignored.
                if (UserModel.getSuppliers().size() == 0) return;
                startActivity(new Intent(mActivity, SupplierInfoAct.class));
                break;
            case R.id.tv_register:
                // 注册或申请加入
                RegisterAct.action(UserModel.getUser().getLoginType() == 1 ? 2 : 1, mActivity, 1000);
                break;
            case R.id.tv_reset_psw:
                startActivity(new Intent(this, ResetPswAct.class));
                break;
            case R.id.tv_supplier:
                SupplierAct.action(0, mActivity);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the register screen (request 1000) refills the fields from
        // currentSupplier.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // 注册成功
            etAccount.setText(currentSupplier.getFUserName());
            etPsw.setText(currentSupplier.getFPassword());
            cbAutoLogin.setChecked(currentSupplier.getFRemainPwd() == 1);
            cbRememberPsw.setChecked(currentSupplier.getFRemainPwd() == 1);
        }
    }
}
