/*
 * Edits or creates a delivery address and hands the saved address back to the caller. onCreate
 * reads an optional AddressVo from the "object" extra, which picks add or edit mode and fills the
 * form. The contacts button starts a phone picker whose result fills the name and phone in
 * onActivityResult. save() checks the three fields, copies them into the shared addressVo, sends
 * it with saveAddress, and on success returns that same object under "object" with RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.me;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;

/**
 * 新增/编辑收货地址，保存后把地址以 "object" 返回
 */
public class AddressSaveAct extends BaseAct {

    /**
     * onActivityResult matches this code to recognise the contact pick.
     */
    private static final int REQUEST_CONTACTS = 1001;

    AppCompatTextView barSave;
    XEditText etName;
    AppCompatImageView ivContacts;
    XEditText etTel;
    XEditText etAddress;
    AppCompatCheckBox cbDefault;

    /**
     * Working address for this screen; in add mode it is a fresh AddressVo, so the FID sent to
     * saveAddress is whatever a new instance holds.
     */
    private AddressVo addressVo;

    @Override
    protected int getContentView() {
        return R.layout.act_address_save;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressVo = getIntent().getParcelableExtra("object");
        if (addressVo == null) {
            setTitle("新增收货地址");
            addressVo = new AddressVo();
        } else {
            setTitle("编辑收货地址");
            etName.setText(addressVo.getFAttacher());
            etTel.setText(addressVo.getFPhone());
            etAddress.setText(addressVo.getFAddress());
            // The checkbox stands for FDefault == 1, and save() writes it back as 1 or 0.
            cbDefault.setChecked(addressVo.getFDefault() == 1);
        }
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contacts:
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACTS);
                break;
            case R.id.bar_save:
                save();
                break;
        }
    }

    private void save() {
        // Checks run in the order name, phone, address, and the first empty one stops the save
        // with its own toast; trimmed text is tested, so input of only spaces is rejected.
        if (TextUtils.isEmpty(etName.getTrimmedString())) {
            toastFail("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(etTel.getTrimmedString())) {
            toastFail("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getTrimmedString())) {
            toastFail("请输入收货地址");
            return;
        }
        // Fields are copied only after every check passes, so a rejected save leaves addressVo as
        // it was.
        addressVo.setFAttacher(etName.getTrimmedString());
        addressVo.setFPhone(etTel.getTrimmedString());
        addressVo.setFAddress(etAddress.getTrimmedString());
        addressVo.setFDefault(cbDefault.isChecked() ? 1 : 0);
        handleNet(Api.getApiService().saveAddress(addressVo.getFID(), addressVo.getFAddress(), addressVo.getFPhone(), addressVo.getFAttacher(), addressVo.getFDefault()),
                new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        // Returns the updated addressVo under the same "object" key that onCreate
                        // reads, so a caller can pass the result straight back in for a later
                        // edit.
                        Intent intent = new Intent();
                        intent.putExtra("object", addressVo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful contact pick that carries a data URI; a cancelled pick leaves
        // the form unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CONTACTS && data != null && data.getData() != null) {
            // 从通讯录选择联系人
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                // Only the first row is used; the projection order makes column 0 the display name
                // and column 1 the number.
                if (cursor.moveToFirst()) {
                    etName.setText(cursor.getString(0));
                    // Spaces are stripped from the number, e.g. "138 0000 1111" becomes
                    // "13800001111".
                    etTel.setText(cursor.getString(1).replace(" ", ""));
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
    }
}
