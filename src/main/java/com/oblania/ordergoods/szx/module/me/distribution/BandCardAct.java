/*
 * Lists the user's bank cards and either returns the tapped card to the caller or opens it in
 * BandCardHandleAct. The static action method starts this screen for a result with the select flag
 * in the intent. onCreate reads that flag, wires the row tap and loads the list through initPage.
 * Editing a card and adding one both start BandCardHandleAct with request code 1000, and an OK
 * result for that code reloads the list from the server.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.BankCardVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 银行卡选择
 */
public class BandCardAct extends ListAct<BaseAdapter<BankCardVo>> {
    Button btnAdd;
    /**
     * Set once in onCreate from the "flag" extra, and decides what a row tap does.
     */
    private boolean isSelect;

    @Override
    protected BaseAdapter<BankCardVo> initAdapter() {
        return new BaseAdapter<BankCardVo>(R.layout.item_distribution_bank_card_1) {
            @Override
            protected void convert(BaseViewHolder helper, BankCardVo item) {
                helper.setText(R.id.tv_name, item.getFOwner())
                        .setText(R.id.tv_no, item.getFAccounting())
                        .setText(R.id.tv_bank, item.getFBank());
            }


        };
    }

    /**
     * @param isSelect true 时点击条目返回所选银行卡
     */
    public static void action(boolean isSelect, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BandCardAct.class);
        intent.putExtra("flag", isSelect);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so starting this screen without action opens cards for
        // handling rather than picking.
        isSelect = getIntent().getBooleanExtra("flag", false);
        setTitle("银行卡");

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankCardVo vo = listAdapter.getData().get(position);
                if (isSelect) {
                    Intent intent = new Intent();
                    // The card goes back under the "object" key, so the caller has to read that
                    // key from the result intent.
                    intent.putExtra("object", vo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    BandCardHandleAct.action(false, vo, mActivity, 1000);
                }
            }
        });
        initPage();
    }


    @Override
    protected void initPage() {
        // The callback is tied to loadLayout and hands the fetched list straight to initData.
        handleNet(Api.getApiService().listBankCard(), new NetCallBack<List<BankCardVo>>(loadLayout) {
            @Override
            public void doSuccess(List<BankCardVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the shown list as it is.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            initPage();
        }
    }

    @OnClick({ R.id.btn_add})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Unlike a row tap, this passes true and no card.
                BandCardHandleAct.action(true, null, mActivity, 1000);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_bank_card;
    }
}
