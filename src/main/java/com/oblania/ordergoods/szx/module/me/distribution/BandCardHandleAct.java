/*
 * Adds, edits or deletes one bank card and reports success to the caller with RESULT_OK. action()
 * starts the screen for a result with an add flag and the card. onCreate wires the save button,
 * then either shows add mode and stops, or loads the card into the fields and puts delete behind a
 * confirm dialog. save() sends the same handleBank call for both modes, told apart by the id it
 * passes.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.BankCardVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

/**
 * 银行卡新增/编辑/删除
 */
public class BandCardHandleAct extends BaseAct {

    private EditText etName, etBank, etAccount;
    private BankCardVo bankCardVo;

    /**
     * @param isAdd true 新增，否则编辑 vo
     */
    public static void action(boolean isAdd, BankCardVo vo, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BandCardHandleAct.class);
        intent.putExtra("flag", isAdd);
        intent.putExtra("object", vo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_bank_card_handle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etName = (EditText) findViewById(R.id.et_name);
        etBank = (EditText) findViewById(R.id.et_bank);
        etAccount = (EditText) findViewById(R.id.et_account);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        View tvDel = findViewById(R.id.tv_del);
        // A missing flag counts as add mode; the early return skips loading a card and wiring
        // delete, and the delete view stays hidden.
        if (getIntent().getBooleanExtra("flag", true)) {
            setTitle("添加银行卡");
            tvDel.setVisibility(View.GONE);
            return;
        }
        setTitle("编辑银行卡");
        // Edit mode needs a card in the extras, because its fields are read at once.
        bankCardVo = (BankCardVo) getIntent().getSerializableExtra("object");
        etName.setText(bankCardVo.getFOwner());
        etBank.setText(bankCardVo.getFBank());
        etAccount.setText(bankCardVo.getFAccounting());
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHelper.showConfirmDialog("是否删除该银行卡？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View view) {
                        // Deletes by the card's FID only after the user confirms; success sets
                        // RESULT_OK so the caller can refresh.
                        handleNet(Api.getApiService().delBank(bankCardVo.getFID()), new NetCallBack<String>(mActivity) {
                            @Override
                            public void doSuccess(String vo) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                }, mActivity);
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String bank = etBank.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        // All three fields are required after trimming, and one combined toast covers any missing
        // field.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(bank) || TextUtils.isEmpty(account)) {
            toastFail("请填写持卡人、开户行和卡号");
            return;
        }
        // Id 0 marks a new card; in edit mode the card's FID makes the same call update it.
        handleNet(Api.getApiService().handleBank(name, bank, account, bankCardVo == null ? 0 : bankCardVo.getFID()), new NetCallBack<String>(mActivity) {
            @Override
            public void doSuccess(String vo) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
