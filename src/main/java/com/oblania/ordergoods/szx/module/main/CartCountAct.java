/*
 * Shows a cart goods-count summary: rows of name and amount plus a total line, all filled from one
 * request. onCreate sets the title and row spacing, then calls initPage. initPage fetches a
 * ValueCartTotalVo, sends its FValue1 list to the list adapter through initData and writes its
 * FValue2 string into tvTotal.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 订货量汇总
 */

public class CartCountAct extends ListAct<BaseAdapter<ValueStrVo>> {

    /**
     * Not assigned in this class; it must be bound before the response in initPage arrives.
     */
    TextView tvTotal;

    @Override
    protected int getContentView() {
        return R.layout.act_cart_goods_count;
    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        // Each row shows the item's FValue1 as the name and FValue2 as the amount.
        return new BaseAdapter<ValueStrVo>(R.layout.item_view_text_name_amount) {
            @Override
            protected void convert(BaseViewHolder helper, ValueStrVo item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_amount = helper.getView(R.id.tv_amount);
                tv_name.setText(item.getFValue1());
                tv_amount.setText(item.getFValue2());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品汇总");
        listView.addItemDecoration(new SpacingItemDecoration(1));
        initPage();
    }

    @Override
    protected void initPage() {
        // Passing loadLayout to the callback ties the request to the screen's loading layout.
        handleNet(Api.getApiService().listCartGoodsCount(), new NetCallBack<ValueCartTotalVo>(loadLayout) {
            @Override
            public void doSuccess(ValueCartTotalVo data) {
                initData(data.getFValue1());
                tvTotal.setText(data.getFValue2());
            }
        });
    }

    /**
     * Response body of listCartGoodsCount: FValue1 holds the rows for the list and FValue2 the
     * already formatted total text.
     */
    public static class ValueCartTotalVo{
        private List<ValueStrVo> FValue1;//Value 和 Total
        private String FValue2;

        public List<ValueStrVo> getFValue1() {
            return FValue1;
        }

        public void setFValue1(List<ValueStrVo> FValue1) {
            this.FValue1 = FValue1;
        }

        public String getFValue2() {
            return FValue2;
        }

        public void setFValue2(String FValue2) {
            this.FValue2 = FValue2;
        }
    }
}
