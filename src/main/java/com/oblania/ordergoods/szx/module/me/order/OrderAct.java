/*
 * Shows the orders of one status type and lets the user act on each order. getIntent maps the type
 * to a title and puts both in the intent. onCreate reads them, wires row and button clicks, and
 * loads the list through initPage, which fetches listOrder(type) and hands the result to initData.
 * Screens opened with request code 1000 trigger a reload when they return RESULT_OK. btnWidth is
 * shared with the adapter and gives each action button one fifth of the usable row width.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderVo;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.ClipboardUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 我的订单
 */
public class OrderAct extends ListAct<BaseAdapter<OrderVo.Item>> {
    /**
     * Order status taken from the intent extra, defaulting to 1 when it is missing; it also
     * decides whether the logistics button shows.
     */
    private int type;
    /**
     * Pixel width applied to each row action button; it is computed at the end of onCreate.
     */
    private int btnWidth;

    @Override
    protected BaseAdapter<OrderVo.Item> initAdapter() {
        // Each convert call fills a recycled row, so every button's visibility is set both ways,
        // which clears state left over from a previous order.
        return new BaseAdapter<OrderVo.Item>(R.layout.item_order_record) {
            @Override
            protected void convert(BaseViewHolder helper, OrderVo.Item item) {
                helper.setText(R.id.tv_bill_no, item.getFOrderNo())
                        .setText(R.id.tv_date, item.getFDate())
                        .setText(R.id.tv_goods_name, item.getFGoodsName())
                        .setText(R.id.tv_goods_amount, item.getFGoodsAmount())
                        .setText(R.id.tv_goods_count, item.getFGoodsQty())
                        .setText(R.id.tv_des, item.getFDes())
                        .setText(R.id.tv_amount, item.getFOrderAmount());
                final TextView tvCancel = helper.getView(R.id.tv_cancel);
                TextView tvEdit = helper.getView(R.id.tv_edit);
                TextView tvPay = helper.getView(R.id.tv_pay);
                TextView tvLogistics = helper.getView(R.id.tv_logistics);
                TextView tvBuy = helper.getView(R.id.tv_buy);
                setWidth(tvCancel);
                setWidth(tvEdit);
                setWidth(tvPay);
                setWidth(tvLogistics);
                setWidth(tvBuy);
                // A flag of exactly 1 shows the button; any other value hides it.
                tvCancel.setVisibility(item.getFCancelVisible() == 1 ? View.VISIBLE : View.GONE);
                tvEdit.setVisibility(item.getFEditVisible() == 1 ? View.VISIBLE : View.GONE);
                tvPay.setVisibility(item.getFPayVisible() == 1 ? View.VISIBLE : View.GONE);
                // Pay and buy-again share one flag: 1 shows pay, 0 shows buy again, and any other
                // value hides both.
                tvBuy.setVisibility(item.getFPayVisible() == 0 ? View.VISIBLE : View.GONE);
                // Logistics tracking is offered only on the lists of type 1 and 2.
                tvLogistics.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFGoodsImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                ImageView ivPayType = helper.getView(R.id.iv_pay_type);
                // A result of 0 means getPayImg has no icon for this payment id, so the view is
                // hidden rather than left showing a recycled image.
                int resId = PayHelper.getPayImg(item.getFPaymentID());
                if (resId != 0) {
                    ivPayType.setVisibility(View.VISIBLE);
                    ivPayType.setImageResource(resId);
                } else {
                    ivPayType.setVisibility(View.GONE);
                }

                // Registering these ids sends taps on them to the child-click listener in onCreate
                // instead of to the row click.
                helper.addOnClickListener(R.id.tv_cancel)
                        .addOnClickListener(R.id.tv_edit)
                        .addOnClickListener(R.id.tv_logistics)
                        .addOnClickListener(R.id.tv_pay)
                        .addOnClickListener(R.id.tv_buy)
                        .addOnClickListener(R.id.tv_bill_no);
            }

            // Changes only the width of the existing layout params, keeping the height and margins
            // set in the layout.
            private void setWidth(TextView textView) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.width = btnWidth;
                textView.setLayoutParams(layoutParams);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.type = getIntent().getIntExtra("type", 1);
        setTitle(getIntent().getStringExtra("titleStr"));
        listView.addItemDecoration(new SpacingItemDecoration(5));
        // A tap anywhere else on the row opens the order details with request code 1000, so a
        // change made there reloads this list.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderVo.Item item = listAdapter.getData().get(position);
                OrderDetailsAct.action(item.getFInterID(), mActivity, 1000);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderVo.Item item = listAdapter.getData().get(position);
                // Dispatches on the tapped view's id; ids not listed do nothing.
                switch (view.getId()) {
                    case R.id.tv_bill_no:
                        ClipboardUtils.copyToClipboard(item.getFOrderNo());
                        toastSuccess("已复制");
                        break;
                    case R.id.btn_delivery_confirm:
                        ConfirmReceiptAct.action(item.getFInterID(), mActivity);
                        break;
                    case R.id.tv_cancel:
                        diaUserMemo(item.getFInterID());
                        break;
                    case R.id.tv_edit:
                        // A handleType of 1 sends the order back to the cart for editing, and 2
                        // below buys its goods again; both go through the same
                        // confirm-then-request path.
                        editOrder(1, "是否修改订单(返回购物车）？", item.getFInterID());
                        break;
                    case R.id.tv_logistics:
                        OrderTraceAct.action(item.getFInterID(), mActivity);
                        break;
                    case R.id.tv_pay:
                        OrderDetailsAct.action(item.getFInterID(), mActivity, 1000);
                        break;
                    case R.id.tv_buy:
                        editOrder(2, "是否再次购买本单产品？", item.getFInterID());
                        break;
                }
            }
        });
        initPage();
        // Worked example: on a 1080 px wide screen at density 3, (1080 - 45*2 - 30*4) / 5 = 174
        // px, which leaves room for 15 dp padding on each side and four 10 dp gaps between five
        // buttons.
        btnWidth = (ScreenUtils.getScreenWidth() - DimenUtils.dp2px(15) * 2 - DimenUtils.dp2px(10) * 4) / 5;
    }

    @Override
    protected void initPage() {
        // The callback is tied to loadLayout, and a successful result replaces the list through
        // initData.
        handleNet(Api.getApiService().listOrder(type), new NetCallBack<List<OrderVo.Item>>(loadLayout) {
            @Override
            public void doSuccess(List<OrderVo.Item> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 1000 with RESULT_OK causes a reload; any other return leaves the
        // list as it is.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            initPage();
        }
    }

    private void editOrder(final int handleType, String msg, final int orderId) {
        // The request is sent only after the user confirms; on success the user is taken to the
        // cart through MainAct.
        ViewHelper.showConfirmDialog(msg, new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().editOrder(orderId, handleType, 2221), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        MainAct.actionCart(mActivity);
                    }
                });
            }
        }, mActivity);
    }

    private void diaUserMemo(final int orderId) {
        // The entered reason is read from the confirming view's tag and passed on, so cancelling
        // takes two steps: entering the reason, then a yes/no dialog.
        ViewHelper.showInputDialog("请输入取消订单原因", "", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                cancelOrder(view.getTag().toString(), orderId);
            }
        }, mActivity);
    }

    private void cancelOrder(final String memo, final int orderId) {
        ViewHelper.showConfirmDialog("是否取消当前订单？", new ViewHelper.ConfirmListener() {
            @Override
            public void confirm(View view) {
                handleNet(Api.getApiService().cancelOrder(memo, orderId), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(Object vo) {
                        // RESULT_OK tells a caller that opened this screen for a result that an
                        // order changed, and initPage then reloads the list.
                        setResult(RESULT_OK);
                        initPage();
                    }
                });
            }
        }, mActivity);
    }

    /**
     * Starts the list without expecting a result back.
     */
    public static void action(int type, Context mContext) {
        mContext.startActivity(getIntent(type, mContext));
    }

    /**
     * Version for fragments: the fragment receives the RESULT_OK that is set after a successful
     * cancellation.
     */
    public static void action(int type, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(type, fragment.getContext()), requestCode);
    }

    /**
     * Maps types 1 to 4 to the titles for awaiting receipt, completed, awaiting review and
     * cancelled. Any other type gets an empty title but is still passed on to the list request.
     */
    public static Intent getIntent(int type, Context mContext) {
        String title;
        switch (type) {
            case 1:
                title = "待收货";
                break;
            case 2:
                title = "已完成";
                break;
            case 3:
                title = "待评价";
                break;
            case 4:
                title = "已取消";
                break;
            default:
                title = "";
        }
        Intent intent = new Intent(mContext, OrderAct.class);
        intent.putExtra("type", type);
        intent.putExtra("titleStr", title);
        return intent;
    }
}
