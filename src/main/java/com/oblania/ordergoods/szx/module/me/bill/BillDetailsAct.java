/*
 * Shows one bill's header and goods lines. action() starts the screen with the transaction type
 * and bill id as the "flag" and "value" extras. onCreate reads them before calling initPage, which
 * requests getBillDetailsPageData, writes the header text views and passes the lines to initData
 * for the list.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillDetailsPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 单据明细
 */
public class BillDetailsAct extends ListAct<BaseAdapter<BillDetailsPageVo.Data>> {

    /**
     * Both default to 0 when the extras are missing, and that 0 is then sent in the request.
     */
    private int tranType, billId;

    /**
     * The "flag" and "value" keys here must match the ones onCreate reads.
     */
    public static void action(int tranType, int billId, Context context) {
        Intent intent = new Intent(context, BillDetailsAct.class);
        intent.putExtra("flag", tranType);
        intent.putExtra("value", billId);
        context.startActivity(intent);
    }

    @Override
    protected BaseAdapter<BillDetailsPageVo.Data> initAdapter() {
        return new BaseAdapter<BillDetailsPageVo.Data>(R.layout.item_bill_details) {
            @Override
            protected void convert(BaseViewHolder helper, BillDetailsPageVo.Data item) {
                // Each line shows the server's name, quantity, unit price and amount strings, each
                // after a fixed label prefix.
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_amount, String.format("数量：%s", item.getFQty()))
                        .setText(R.id.tv_price, String.format("单价：%s", item.getFPrice()))
                        .setText(R.id.tv_money, String.format("金额：%s", item.getFAmount()));
                ImgLoad.loadImg(item.getFImageUrl(), (ImageView) helper.getView(R.id.iv_img), R.mipmap.img_goods_default_1);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("单据明细");
        // The ids must be read before initPage() below, because the request is built from them.
        tranType = getIntent().getIntExtra("flag", 0);
        billId = getIntent().getIntExtra("value", 0);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getBillDetailsPageData(tranType, billId), new NetCallBack<BillDetailsPageVo>(loadLayout) {
            @Override
            public void doSuccess(BillDetailsPageVo vo) {
                ((TextView) findViewById(R.id.tv_bill_no)).setText(String.format("№：%s", vo.getFBillNo()));
                ((TextView) findViewById(R.id.tv_type)).setText(vo.getFType());
                ((TextView) findViewById(R.id.tv_date)).setText(vo.getFDate());
                ((TextView) findViewById(R.id.tv_sum)).setText(String.format("合计：%s", vo.getFAmount()));
                ((TextView) findViewById(R.id.tv_remark)).setText(vo.getFRemark());
                // The header is set first, then the goods lines fill the list.
                initData(vo.getFData());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bill_details;
    }
}
