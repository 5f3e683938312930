/*
 * Lists cart goods that lack stock, fetched from the server as three-column rows. Callers open it
 * through action, which packs order-submit values into intent extras; onCreate unpacks them into
 * fields, hides the footer and swaps the header text when type is 1, then loads the list. The
 * continue-submit button forwards the same values, unchanged, to OrderSubmitAct, so this screen
 * only passes the order data through. The return button simply finishes the activity.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 缺货处理
 */

public class CartGoodsOutOfStockAct extends ListAct<BaseAdapter<ValueStrVo>> {

    AppCompatButton btnCart;
    AppCompatButton btnGoods;
    LinearLayout llFoot;
    AppCompatTextView tvHead;

    /**
     * Read from the "type" extra; missing extras leave it at 0, so the footer stays visible.
     */
    private int type;//商品未缺货：0，缺货：1
    private String sumAmountStr;//合计：
    private String sumAmount;
    private String cartPromotionGoodsVoList;//订单商品List
    private String cartPromotionCouponVoList;//优惠券List
    private String oddment;  //满减金额
    private String oddmentStr; //满减金额文案
    /**
     * Travels as a Serializable extra; see action.
     */
    private List<CartPromotionVo> cartPromotionVoList; //促销信息List

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        return new BaseAdapter<ValueStrVo>(R.layout.item_cart_goods_out_of_stock) {
            @Override
            protected void convert(BaseViewHolder helper, ValueStrVo item) {
                // Columns tv_1 to tv_3 show the item's FValue1 to FValue3.
                helper.setText(R.id.tv_1, item.getFValue1())
                        .setText(R.id.tv_2, item.getFValue2())
                        .setText(R.id.tv_3, item.getFValue3());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("缺货处理");
        listView.addItemDecoration(new DividerItemDecoration(1));
        type = getIntent().getIntExtra("type", 0);
        sumAmountStr = getIntent().getStringExtra("sumAmountStr");
        // sumAmount travels under the key "sunAmount"; action and onCreate must keep using the
        // same key or the value arrives as null.
        sumAmount = getIntent().getStringExtra("sunAmount");
        cartPromotionGoodsVoList = getIntent().getStringExtra("cartPromotionGoodsVoList");
        cartPromotionCouponVoList = getIntent().getStringExtra("cartPromotionCouponVoList");
        oddment = getIntent().getStringExtra("oddment");
        oddmentStr = getIntent().getStringExtra("oddmentStr");
        // The String extras read as null when a caller leaves them out, and the list as null when
        // it is missing.
        cartPromotionVoList = (List<CartPromotionVo>) getIntent().getSerializableExtra("cartPromotionVoList");
        // type 1 hides the footer and replaces the header; any other value keeps the footer
        // visible and the header unchanged.
        llFoot.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        if (type == 1)
            tvHead.setText("以下商品库存不足，请返回购物车确认数量再提交！");

        initPage();
    }

    /**
     * @param type                      商品未缺货：0，缺货：1
     * @param sumAmountStr              合计：
     * @param sumAmount
     * @param cartPromotionGoodsVoList  订单商品List
     * @param cartPromotionCouponVoList 优惠券List
     * @param oddment                   满减金额
     * @param oddmentStr                满减金额文案
     * @param cartPromotionVoList       促销信息List
     */
    public static void action(int type, String sumAmountStr, String sumAmount, String cartPromotionGoodsVoList, String cartPromotionCouponVoList, String oddment,String oddmentStr, List<CartPromotionVo> cartPromotionVoList, Context mContext) {
        Intent intent = new Intent(mContext, CartGoodsOutOfStockAct.class);
        intent.putExtra("type", type);
        intent.putExtra("sumAmountStr", sumAmountStr);
        intent.putExtra("sunAmount", sumAmount);
        intent.putExtra("cartPromotionGoodsVoList", cartPromotionGoodsVoList);
        intent.putExtra("cartPromotionCouponVoList", cartPromotionCouponVoList);
        intent.putExtra("oddment", oddment);
        intent.putExtra("oddmentStr", oddmentStr);
        // The list is cast to Serializable, so callers must pass a Serializable implementation
        // such as ArrayList or this line throws ClassCastException.
        intent.putExtra("cartPromotionVoList", (Serializable) cartPromotionVoList);
        mContext.startActivity(intent);
    }

    @Override
    protected void initPage() {
        // The request takes no arguments; the list is rebuilt from the response on each initPage
        // call.
        handleNet(Api.getApiService().listNoStockGoods(), new NetCallBack<List<ValueStrVo>>(loadLayout) {
            @Override
            public void doSuccess(List<ValueStrVo> data) {
                initData(data);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_cart_out_of_stock;
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cart://返回购物车
                // finish returns to the screen beneath this one in the back stack.
                finish();
                break;
            case R.id.btn_goods://继续提交
                // This activity is not finished, so backing out of order submission returns here.
                OrderSubmitAct.action(sumAmountStr, sumAmount, cartPromotionGoodsVoList, cartPromotionCouponVoList, 1, oddment, oddmentStr, cartPromotionVoList, mActivity);
                break;
        }
    }

}
