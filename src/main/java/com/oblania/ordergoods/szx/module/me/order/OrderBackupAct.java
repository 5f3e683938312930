/*
 * Base for order-record list screens with load-more support, where each subclass chooses a page
 * type through getPageType. The row adapter builds each record's card, and the page type decides
 * which sections appear. Type 2 shows shipment and courier details, type 3 a timeline that starts
 * at order submission, and type 4 the review button, the goods count and the settled amount.
 * onCreate wires row and child clicks, then loads data with initPage. Screens opened with request
 * code 1000 reload the list when they return RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 我的订单
 */
public abstract class OrderBackupAct extends ListLoadMoreAct<BaseAdapter<OrderRecordVo>> {

    /**
     * Every row bind reads this value and branches on it, so it is expected to stay the same for
     * the whole life of the activity.
     */
    protected abstract int getPageType();

    @Override
    protected BaseAdapter<OrderRecordVo> initAdapter() {
        // The page type is the same for every row, so a visibility set in only one switch branch
        // is the same on every recycled card.
        return new BaseAdapter<OrderRecordVo>(R.layout.item_order_record_backup) {
            @Override
            protected void convert(BaseViewHolder helper, OrderRecordVo item) {
                ImageView ivPayType = helper.getView(R.id.iv_pay_type);
                TextView tvAssess = helper.getView(R.id.tv_assess);
                TextView tvOrderId = helper.getView(R.id.tv_order_id);
                TextView tvGoodsCount = helper.getView(R.id.tv_goods_count);
                TextView tvOrderTime = helper.getView(R.id.tv_order_time);
                TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
                TextView tvOrderDelivery = helper.getView(R.id.tv_order_delivery);
                LinearLayout llDes = helper.getView(R.id.ll_des);
                TextView tvDesSubmit = helper.getView(R.id.tv_des_submit);
                TextView tvDesHandle = helper.getView(R.id.tv_des_handle);
                TextView tvDesDelivery = helper.getView(R.id.tv_des_delivery);
                LinearLayout llExpress = helper.getView(R.id.ll_express);
                LinearLayout llExpressOrderId = helper.getView(R.id.ll_express_order_id);
                TextView tvExpressName = helper.getView(R.id.tv_express_name);
                TextView tvExpressTel = helper.getView(R.id.tv_express_tel);
                ImageView ivCall = helper.getView(R.id.iv_call);
                TextView tvExpressAmount = helper.getView(R.id.tv_express_amount);
                TextView tvExpressOrderId = helper.getView(R.id.tv_express_order_id);
                TextView tvDesComplete = helper.getView(R.id.tv_des_complete);
                RecyclerView rvList = helper.getView(R.id.list_view);
                RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
                TextView tvPhoto = helper.getView(R.id.tv_photo);
                TextView tvMemo = helper.getView(R.id.tv_memo);
                Button btnPay = helper.getView(R.id.btn_pay);
                Button btnDeliveryConfirm = helper.getView(R.id.btn_delivery_confirm);
                tvOrderId.setText(String.format("№：%s", item.getFOrderNo()));
                TextViewUtils.setTextContentBold(tvOrderTime, "下单时间：", item.getFOrderTime());
                // The amount gets a ¥ prefix here; on type 4 this line is later overwritten with
                // the settled amount.
                TextViewUtils.setTextContentBold(tvOrderAmount, "订货金额：", "¥" + item.getFOrderAmount());
                TextViewUtils.setTextContentBold(tvOrderDelivery, "交货方式：", item.getFDeliveryStyle());
                // A non-zero icon from getPayImg hides the pay button; with 0 the icon is hidden
                // and the pay button is shown instead.
                int resId = PayHelper.getPayImg(item.getFPaymentID());
                if (resId != 0) {
                    ivPayType.setVisibility(View.VISIBLE);
                    ivPayType.setImageResource(resId);
                    btnPay.setVisibility(View.GONE);
                } else {
                    ivPayType.setVisibility(View.GONE);
                    btnPay.setVisibility(View.VISIBLE);
                }
                // Type 4 hides the pay button whatever the payment id, overriding the branch
                // above.
                if (getPageType() == 4) {
                    btnPay.setVisibility(View.GONE);
                }
                // A new horizontal layout manager and image adapter are made on each bind,
                // replacing those left by the recycled row's previous record.
                rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                GoodsImgAdapter goodsAdapter = new GoodsImgAdapter();
                goodsAdapter.bindToRecyclerView(rvList);
                goodsAdapter.setNewData(item.getFGoodsList());
                // Shown only when the flag is exactly 1.
                btnDeliveryConfirm.setVisibility(item.getFShowConfirmButton() == 1 ? View.VISIBLE : View.GONE);
                // These general timeline texts are set first so the switch below can overwrite
                // them for a given page type.
                TextViewUtils.setTextContentBold(tvDesHandle, "受理：", item.getFCheckTime());
                TextViewUtils.setTextContentBold(tvDesDelivery, "发货：", item.getFOutTime());
                TextViewUtils.setTextContentBold(tvDesComplete, "完成：", item.getFConfirmTime());
                switch (getPageType()) {
                    case 2:
                        tvDesSubmit.setVisibility(View.GONE);
                        // Without outbound stock data the whole timeline and courier section is
                        // hidden. With it, the delivery time comes from the stock record and
                        // replaces the getFOutTime value set above.
                        if (item.getFOutStock() != null) {
                            llDes.setVisibility(View.VISIBLE);
                            llExpress.setVisibility(View.VISIBLE);
                            TextViewUtils.setTextContentBold(tvDesDelivery, "发货：", item.getFOutStock().getFTime());
                            TextViewUtils.setTextContentBold(tvExpressName, "送货：", item.getFOutStock().getFName());
                            TextViewUtils.setTextContentBold(tvExpressTel, "电话：", item.getFOutStock().getFPhone());
                            // The call icon appears only when a phone number is present.
                            ivCall.setVisibility(TextUtils.isEmpty(item.getFOutStock().getFPhone()) ? View.GONE : View.VISIBLE);
                            TextViewUtils.setTextContentBold(tvExpressAmount, "件数：", item.getFOutStock().getFPackages());
                            // The waybill number is underlined to show it can be tapped to copy,
                            // and its row is hidden when the bill number is empty.
                            TextViewUtils.setTextViewUnderLine(tvExpressOrderId);
                            TextViewUtils.setText(tvExpressOrderId, item.getFOutStock().getFBillNo());
                            llExpressOrderId.setVisibility(TextUtils.isEmpty(item.getFOutStock().getFBillNo()) ? View.GONE : View.VISIBLE);
                        } else {
                            llDes.setVisibility(View.GONE);
                            llExpress.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        // Type 3 moves the order time into the timeline as the submission entry
                        // and hides the separate order-time line.
                        llDes.setVisibility(View.VISIBLE);
                        tvOrderTime.setVisibility(View.GONE);
                        TextViewUtils.setTextContentBold(tvDesSubmit, "下单：", item.getFOrderTime());
                        break;
                    case 4:
                        // Type 4 swaps in the settled amount and the order date for the amount and
                        // time set above, and changes the amount label. For example, a goods count
                        // of 3 reads "共3个单品".
                        tvAssess.setVisibility(View.VISIBLE);
                        tvGoodsCount.setVisibility(View.VISIBLE);
                        tvGoodsCount.setText(String.format("共%s个单品", item.getFGoodsCount()));
                        TextViewUtils.setTextContentBold(tvOrderAmount, "订单金额：", "¥" + item.getFSettleAmount());
                        TextViewUtils.setTextContentBold(tvOrderTime, "下单时间：", item.getFOrderDate());
                        break;
                }
                // The text is cleared as well as hidden, so a recycled card never carries another
                // record's memo.
                if (TextUtils.isEmpty(item.getFconfirmMemo())) {
                    tvMemo.setVisibility(View.GONE);
                    tvMemo.setText(null);
                } else {
                    tvMemo.setVisibility(View.VISIBLE);
                    tvMemo.setText(item.getFconfirmMemo());
                }
                // The photo strip shows only for a non-null, non-empty list; both null and empty
                // hide the label and the strip.
                if (item.getFConfirmPhoto() != null && item.getFConfirmPhoto().size() > 0) {
                    tvPhoto.setVisibility(View.VISIBLE);
                    rvPhoto.setVisibility(View.VISIBLE);
                    rvPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    GoodsImgAdapter photoAdapter = new GoodsImgAdapter();
                    photoAdapter.bindToRecyclerView(rvPhoto);
                    photoAdapter.setNewData(item.getFConfirmPhoto());
                } else {
                    tvPhoto.setVisibility(View.GONE);
                    rvPhoto.setVisibility(View.GONE);
                }
                // Taps on these ids reach the child-click listener in onCreate, while other taps
                // on the card go to the row click.
                helper.addOnClickListener(R.id.btn_pay)
                        .addOnClickListener(R.id.tv_express_order_id)
                        .addOnClickListener(R.id.iv_call)
                        .addOnClickListener(R.id.tv_assess)
                        .addOnClickListener(R.id.btn_delivery_confirm);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(5));
        // A row tap opens the details with request code 1000, so changes made there reload this
        // list.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderRecordVo record = listAdapter.getData().get(position);
                OrderDetailsAct.action(record.getFInterID(), mActivity, 1000);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderRecordVo record = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_express_order_id:
                        // Copies the waybill number shown in the courier section.
                        ClipboardUtils.copyToClipboard(record.getFOutStock().getFBillNo());
                        toastSuccess("已复制");
                        break;
                    case R.id.iv_call:
                        PhoneUtils.call(record.getFOutStock().getFPhone(), mActivity);
                        break;
                    // The list has no payment flow of its own; pay opens the order details with
                    // request code 1000.
                    case R.id.btn_pay:
                        OrderDetailsAct.action(listAdapter.getData().get(position).getFInterID(), mActivity, 1000);
                        break;
                    case R.id.tv_assess:
                        // The review screen also uses 1000, so when it returns RESULT_OK the list
                        // reloads.
                        GoodsAssessAct.action(record.getFInterID(), mActivity, 1000);
                        break;
                    case R.id.btn_delivery_confirm:
                        // Receipt confirmation is started without a request code, so returning
                        // from it does not reload through onActivityResult.
                        ConfirmReceiptAct.action(record.getFInterID(), mActivity);
                        break;
                }
            }
        });
        initPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK reloads; any other return leaves the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            initPage();
        }
    }

    @Override
    protected void loadMorePage() {
        // Tells the adapter at once that no more data exists, so scrolling to the end never
        // fetches a second page.
        listAdapter.loadMoreEnd();
    }
}
