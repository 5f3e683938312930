/*
 * Screen for adding a supplier from a typed value or a scanned code. Both paths end in
 * addSupplier, which posts the value with the device's machine id. On success it appends the
 * returned supplier to the shared UserModel list, makes it the current one, and starts a login
 * with its stored credentials. The trial link opens ExperienceAct and is hidden when
 * Helper.isBingTuan() is true.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.ScanAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.XEditText;

public class AddSupplierAct extends BaseAct {
    @BindView(R.id.et_supplier)
    XEditText etSupplier;
    @BindView(R.id.btn_add)
    AppCompatButton btnAdd;
    @BindView(R.id.btn_trial)
    AppCompatTextView btnTrial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.add_supplier);

        if (Helper.isBingTuan())
            btnTrial.setVisibility(View.GONE);

        etSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads the field's current text rather than s. The button is enabled for any
                // length above zero, so input made only of spaces enables it, but the trim on
                // submit then sends an empty string.
                if (etSupplier.getText().length() == 0) {
                    btnAdd.setEnabled(false);
                } else {
                    btnAdd.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_add:
                addSupplier(etSupplier.getText().toString().trim());
                break;
            case R.id.tv_scan:
                // Request code 1000 must match the case in onActivityResult, which passes the
                // scanner's "value" extra to addSupplier.
                ScanAct.action(mActivity, 1000);
                break;
            case R.id.btn_trial:
                startActivity(new Intent(this, ExperienceAct.class));
                break;
        }
    }

    private void addSupplier(String value) {
        handleNet(Api.getApiCommonService().addSupplier(PhoneUtils.getMachineId(), value), new NetCallBack<SupplierVo>(this) {
            @Override
            public void doSuccess(SupplierVo vo) {
                UserModel.getSuppliers().add(vo);
                // The new supplier was just appended, so its index is size minus one; with three
                // suppliers after the add, the position becomes 2.
                UserModel.setSupplierPosition(UserModel.getSuppliers().size() - 1);
                // The current supplier position is already pointing at the new entry when the
                // login begins.
                Helper.checkLogin(0, mActivity, vo.getFUserName(), vo.getFPassword(), vo.getFRemainPwd(), vo.getFRemainPwd());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns a result other than RESULT_OK and is ignored, so data is read
        // only when the scanner reported success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    addSupplier(data.getStringExtra("value"));
                    break;
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_supplier_add;
    }
}
