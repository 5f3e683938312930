/*
 * Runs a quick-order screen that pages a goods list from the server under one mode at a time:
 * often-bought, favourites, a chosen category, a search keyword or cart-only. The mode lives in
 * the shared fields pageType, groupId and searchKey plus the cart tab's selected state. select()
 * sets those fields and the tab highlights, and initPage() then reloads page zero with them. A row
 * tap opens a keypad dialog that turns a "2+3.5" style expression into a quantity and adds it to
 * the cart. Each server response refreshes the footer totals and the minimum-order tip, and that
 * tip blocks settling while it is shown.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseDragAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTopAdapter;
import com.oblania.ordergoods.szx.module.main.view.HideViewHolder;
import com.oblania.ordergoods.szx.module.main.vo.CartVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.module.main.vo.QuickOrderPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.DrawableView.DrawableTextView;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：快速下单
 */
@SuppressWarnings("ALL")
public class QuickOrderAct extends ListLoadMoreAct<BaseDragAdapter<GoodsVo>> {

    FrameLayout flClass;
    FrameLayout flCollect;
    FrameLayout flOften;
    AppCompatTextView tvMoney;
    AppCompatTextView tvSettle;
    AppCompatTextView tvOften;
    AppCompatTextView tvCollect;
    DrawableTextView tvSearch;
    AppCompatTextView tvCart;
    AppCompatTextView tvClass;
    LinearLayout llTips;
    LinearLayout llParent;
    View vMask;
    AppCompatTextView tvAmountTips;
    AppCompatTextView tvAmountTipsUnit;
    AppCompatTextView tvAmount;

    /**
     * Mode code sent to getQuickOrderPageData: select() stores any type except 3, and the category
     * popup sets 3 directly before it dismisses.
     */
    private int pageType;
    /**
     * Category id used as a filter; every select() branch except 3 resets it to 0, so only a
     * category pick leaves it non-zero.
     */
    private int groupId;
    /**
     * Search keyword sent with each page request; it is non-empty only in mode 4, after a search
     * result comes back.
     */
    private String searchKey = "";
    /**
     * Popup layout style returned by the server. It is read only in the MorePop constructor, which
     * is why the popup is built in the same callback right after this is set.
     */
    private int barType;

    /**
     * Built once in onCreate and reused by enableDragItem whenever the favourites mode is
     * selected.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Set by a category tap just before the popup dismisses. The dismiss listener reads it to call
     * select(3) instead of restoring the previous mode, then resets it.
     */
    private boolean isSelect;

    /**
     * Null until the group-level request succeeds; every use in this class checks for null first,
     * so the category tab does nothing before then.
     */
    private MorePop morePop;
    /**
     * Replaced by a new dialog on every row tap.
     */
    private GoodsPop goodsPop;

    @Override
    protected int getContentView() {
        return R.layout.act_quick_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("填表下单");
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(listAdapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(listView);

        // While a row is dragged, the refresh layout is disabled so the vertical drag is not taken
        // as a pull-to-refresh; onItemDragEnd turns it back on.
        listAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                loadLayout.setEnabled(false);
                loadLayout.setRefreshable(false);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                loadLayout.setEnabled(true);
                loadLayout.setRefreshable(true);

                // Joins the item ids in their new adapter order, e.g. ids 7, 3, 9 become "7,3,9".
                // Only the favourites mode enables dragging, so this only runs for that list. The
                // server result is ignored.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (i != 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(listAdapter.getData().get(i).getFItemID());
                }

                handleNet(Api.getApiService().sortCollectGoods(stringBuilder.toString()), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(Object vo) {

                    }
                });
            }
        });

        // The dialog receives the adapter's own GoodsVo and its position, so its edits change this
        // row and notifyItemChanged(position) redraws it.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsVo data = listAdapter.getData().get(position);
                goodsPop = new GoodsPop(mActivity);
                goodsPop.show(data, position);
            }
        });

        // Starts in the often-bought mode. morePop is still null here, so select() skips clearing
        // the category tree.
        select(1);
        initPage();

        // Asks for the category popup style; the popup is constructed only after this answer
        // arrives.
        handleNet(Api.getApiService().getQuickOrderGroupLevel(), new NetCallBack<Integer>() {
            @Override
            public void doSuccess(Integer vo) {
                QuickOrderAct.this.barType = vo;
                morePop = new MorePop();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initPage();
    }

    /**
     * Sets tab highlights, drag state and filters for a mode. Types 1, 2, 4 and 5 are stored in
     * pageType and clear the popup's selection marks, while 3 keeps the pageType and groupId the
     * popup just set. A value outside 1–5 is still stored, but it changes no views.
     */
    private void select(int type) {

        // Leaving the category mode clears the selection flags on both tree levels so the popup
        // shows nothing picked.
        if (type != 3) {
            pageType = type;
            if (morePop != null) {
                clearSelectStatus(morePop.getClassTreeVoBaseAdapter().getData());
                morePop.getClassTreeVoBaseAdapter().notifyDataSetChanged();
            }
        }

        switch (type) {
            case 1://常购
                listAdapter.disableDragItem();

                flOften.setSelected(true);
                flCollect.setSelected(false);
                flClass.setSelected(false);
                tvOften.setSelected(true);
                tvCollect.setSelected(false);
                tvClass.setSelected(false);
                tvCart.setSelected(false);

                groupId = 0;
                searchKey = "";
                tvSearch.setText("搜索");
                tvClass.setText("分类");
                break;
            case 2://收藏
                // Only the favourites list can be reordered, through a long press on the row's
                // ll_parent view.
                listAdapter.enableDragItem(itemTouchHelper, R.id.ll_parent, true);

                flOften.setSelected(false);
                flCollect.setSelected(true);
                flClass.setSelected(false);
                tvOften.setSelected(false);
                tvCollect.setSelected(true);
                tvClass.setSelected(false);
                tvCart.setSelected(false);

                groupId = 0;
                searchKey = "";
                tvSearch.setText("搜索");
                tvClass.setText("分类");
                break;
            case 3://分类
                listAdapter.disableDragItem();

                flOften.setSelected(false);
                flCollect.setSelected(false);
                flClass.setSelected(true);
                tvOften.setSelected(false);
                tvCollect.setSelected(false);
                tvClass.setSelected(true);
                tvCart.setSelected(false);

                // The groupId and tab text were already set by the popup's click handler before
                // select(3) runs.
                searchKey = "";
                tvSearch.setText("搜索");
                break;
            case 4://搜索
                listAdapter.disableDragItem();

                flOften.setSelected(false);
                flCollect.setSelected(false);
                flClass.setSelected(false);
                tvOften.setSelected(false);
                tvCollect.setSelected(false);
                tvClass.setSelected(false);
                tvCart.setSelected(false);
                // Search clears the category filter but keeps searchKey, which is shown in the
                // search bar in place of the placeholder.
                groupId = 0;
                tvClass.setText("分类");
                tvSearch.setText(searchKey);
                break;
            case 5://购物车
                listAdapter.disableDragItem();

                flOften.setSelected(false);
                flCollect.setSelected(false);
                flClass.setSelected(false);
                tvOften.setSelected(false);
                tvCollect.setSelected(false);
                tvClass.setSelected(false);
                // The cart tab's selected state is itself the cart-only flag: page requests send 1
                // when it is selected and 0 otherwise.
                tvCart.setSelected(true);

                groupId = 0;
                searchKey = "";
                tvSearch.setText("搜索");
                tvClass.setText("分类");
                break;
            default:
                break;
        }
    }

    /**
     * The tag keeps the raw amount string. The settle button later passes it to checkOrder and
     * OrderSubmitAct, while the text shows it with the currency prefix.
     */
    private void initFoot(String count, String money, String tag) {
        tvAmount.setText(count);
        tvMoney.setText("¥" + money);
        tvMoney.setTag(tag);
    }

    /**
     * Compares the user's minimum order amount, quantity and auxiliary quantity against the cart
     * sums, in that order, and shows the first positive shortfall. Example: minimum amount 100 and
     * sum 60 give 40 with the amount unit. Minimum amount 50, sum 80, minimum quantity 10 and sum
     * 4 give -30, then 6 with "PCS". When no shortfall is positive, the tip is hidden.
     */
    private void initTips(String sumAmount, String sumQty,String sumAuxQty) {
        BigDecimal sub = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderAmount()).subtract(BigDecimalUtils.string2BigDecimal0(sumAmount));//金额
        BigDecimal sub2 = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderQty()).subtract(BigDecimalUtils.string2BigDecimal0(sumQty));//数量
        BigDecimal sub3 = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderAuxQty()).subtract(BigDecimalUtils.string2BigDecimal0(sumAuxQty));//辅助数量

        if (sub.compareTo(new BigDecimal(0)) > 0) {
            tvAmountTipsUnit.setText("元");
            tvAmountTips.setText(sub.toString());
            llTips.setVisibility(View.VISIBLE);
        } else if (sub2.compareTo(new BigDecimal(0)) > 0) {
            tvAmountTipsUnit.setText("PCS");
            tvAmountTips.setText(sub2.toString());
            llTips.setVisibility(View.VISIBLE);
        } else if (sub3.compareTo(new BigDecimal(0)) > 0) {
            tvAmountTipsUnit.setText("件");
            tvAmountTips.setText(sub3.toString());
            llTips.setVisibility(View.VISIBLE);
        } else {
            tvAmountTipsUnit.setText(null);
            tvAmountTips.setText(null);
            llTips.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same filters as initPage with the current pageNo. pageNo only advances on success,
     * so a failed page is asked for again with the same number.
     */
    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getQuickOrderPageData(searchKey, pageType, groupId, tvCart.isSelected() ? 1 : 0, pageNo), new NetCallBack<QuickOrderPageVo>() {
            @Override
            public void doSuccess(QuickOrderPageVo vo) {
                pageNo++;
                addData(vo.getFGoodsList());
            }
        });
    }

    @Override
    protected BaseDragAdapter<GoodsVo> initAdapter() {
        // Binds one goods row: name, unit, price with unit, the entered quantity expression, the
        // image and a struck-through original price.
        return new BaseDragAdapter<GoodsVo>(R.layout.item_goods_quick) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsVo item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_unit, item.getFBuyUnit())
                        .setText(R.id.tv_price, "¥" + item.getFPrice() + item.getFUnit())
                        .setText(R.id.tv_amount, item.getFQtyMemo());

                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);

                ImageView ivRemark = helper.getView(R.id.iv_remark);
                TextView tvUnit = helper.getView(R.id.tv_unit);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvPriceBefore = helper.getView(R.id.tv_price_before);
                TextViewUtils.setTextViewCenterLine(tvPriceBefore);
                TextViewUtils.setText(tvPriceBefore, item.getFBzkPrice(), "¥%s");

                // The unit label shows only when the item has a non-"0" shopping quantity, i.e.
                // after a quantity was saved through the dialog.
                if (item.getFShoppingQtyV().equals("0")) {
                    tvUnit.setVisibility(View.GONE);
                } else {
                    tvUnit.setVisibility(View.VISIBLE);
                }
                // The remark icon marks rows that carry a user memo.
                if (TextUtils.isEmpty(item.getFUserMemo())) {
                    ivRemark.setVisibility(View.GONE);
                } else {
                    ivRemark.setVisibility(View.VISIBLE);
                }

                LinearLayout llPromotion = helper.getView(R.id.ll_promotion);
                // The row layout may lack the promotion container, so the labels are skipped when
                // it is absent.
                if (llPromotion != null) {
                    llPromotion.removeAllViews();

                    // Labels are walked from last to first and each is inserted at index 0, so the
                    // final order matches the list. Example: [A, B] inserts B, then A before it,
                    // giving A, B.
                    for (int i = item.getFCxLabel().size() - 1; i >= 0; i--) {
                        View v = View.inflate(mContext, R.layout.item_view_text_4, null);
                        llPromotion.addView(v, 0);

                        TextView tvText = v.findViewById(R.id.tv_text);
                        tvText.setText(item.getFCxLabel().get(i).getFValue());

                        // Two label texts get their own background and colour, and every other
                        // label uses the accent colour. A no-quantity image id of 2 then replaces
                        // the background, whatever the label is.
                        if ("新品".equals(tvText.getText())) {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_1);
                            tvText.setTextColor(Color.parseColor("#0ab40a"));
                        } else if ("特价".equals(tvText.getText())) {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_2);
                            tvText.setTextColor(Color.parseColor("#ff8503"));
                        } else {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_3);
                            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        }

                        if(item.getFNoQtyImageID()==2){
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_4);
                        }
                    }
                }

                // Hides both the current and the original price when the user model says prices
                // are hidden.
                if(UserModel.isHidePrice()){
                    tvPrice.setVisibility(View.GONE);
                    tvPriceBefore.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().getQuickOrderPageData(searchKey, pageType, groupId, tvCart.isSelected() ? 1 : 0, pageNo), new NetCallBack<QuickOrderPageVo>(loadLayout) {
            @Override
            public void doSuccess(QuickOrderPageVo vo) {
                pageNo++;
                initData(vo.getFGoodsList());
                initFoot(vo.getFCount(), vo.getFSumAmount(), vo.getFSumAmountV());
                initTips(vo.getFSumAmountV(), vo.getFSumQty(),vo.getFSumAuxQty());
            }
        });
    }

    @Override
    public void onViewClicked(final View v) {
        switch (v.getId()) {
            case R.id.fl_often:
                // When the popup is open, pageType is set first, and the dismiss listener runs
                // select(pageType) because isSelect is false, which applies the new mode.
                // Otherwise the mode is selected directly.
                if (morePop != null && morePop.isShowing()) {
                    pageType = 1;
                    morePop.dismiss();
                } else {
                    select(1);
                }
                initPage();
                break;
            case R.id.fl_collect:
                if (morePop != null && morePop.isShowing()) {
                    pageType = 2;
                    morePop.dismiss();
                } else {
                    select(2);
                }
                initPage();
                break;
            case R.id.fl_class:
                // Before the popup style has arrived, this tap is ignored. Otherwise the category
                // tab is highlighted while the popup opens; if it closes without a pick, the
                // dismiss listener restores the previous tab through select(pageType).
                if (morePop == null) break;
                flOften.setSelected(false);
                flCollect.setSelected(false);
                flClass.setSelected(true);
                tvOften.setSelected(false);
                tvCollect.setSelected(false);
                tvClass.setSelected(true);
                tvCart.setSelected(false);
                if (morePop.isShowing()) {
                    morePop.dismiss();
                } else {
                    morePop.show(flClass);
                }
                break;
            case R.id.tv_cart:
                // Toggles: the cart tab that is already selected returns to often-bought, and any
                // other state switches to cart-only.
                select(tvCart.isSelected() ? 1 : 5);
                initPage();
                break;
            case R.id.tv_search:
                if (morePop != null) morePop.dismiss();
                // The search screen is opened with request code 1000 and a flag of 1; the keyword
                // comes back through onActivityResult.
                Intent intent = new Intent(mActivity, GoodsSearchAct.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 1000);
                break;
            case R.id.v_mask:
                if (morePop != null) morePop.dismiss();
                break;
            case R.id.tv_settle:
                // Checks run in order: login first, then the minimum-order tip, then the server
                // check. The toast joins the tip's number and unit, e.g. 40 with the amount unit.
                if (UserModel.isToLogin()) {
                    LoginAct.action(false, mActivity);
                    return;
                }

                if (llTips.getVisibility() == View.VISIBLE) {
                    toastFail("再买" + tvAmountTips.getText().toString().trim() + tvAmountTipsUnit.getText().toString() + "起送");
                    return;
                }

                // The server check uses the raw total from the money tag. A first value of "0"
                // rejects with the server's message; any other value opens order submission with
                // the shown and raw totals.
                handleNet(Api.getApiService().checkOrder(tvMoney.getTag().toString()), new NetCallBack<CartVo.SaveOrderCheck>(mActivity) {
                    @Override
                    public void doSuccess(CartVo.SaveOrderCheck vo) {
                        if ("0".equals(vo.getFValue1())) {
                            toastFail(vo.getFValue2());
                        } else {
                            OrderSubmitAct.action(tvMoney.getText().toString(), tvMoney.getTag().toString(), "", "", 2, "0", "", new ArrayList<>(), mActivity);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    searchKey = data.getStringExtra("value");
                    select(4);
                    initPage();
                    break;
            }
        }
    }

    /**
     * Full-screen dialog for one goods row, with a keypad that builds a quantity expression and a
     * memo field. Completing it stores the parsed quantity on the row's GoodsVo and sends it to
     * the cart.
     */
    public class GoodsPop extends Dialog {

        AppCompatImageView ivClose;
        AppCompatImageView ivImg;
        AppCompatTextView tvName;
        AppCompatTextView tvPrice;
        AppCompatEditText etAmount;
        XEditText etMemo;
        GridLayout glContent;
        AppCompatTextView tvComplete;
        AppCompatTextView tvAdd;
        AppCompatTextView tvPoint;
        AppCompatTextView tv0;
        AppCompatTextView tv1;
        AppCompatTextView tv2;
        AppCompatTextView tv3;
        AppCompatTextView tv4;
        AppCompatTextView tv5;
        AppCompatTextView tv6;
        AppCompatTextView tv7;
        AppCompatTextView tv8;
        AppCompatTextView tv9;
        ScrollView svContent;
        FrameLayout flContent;

        /**
         * The same object as the adapter row, so the setters below change what the row shows after
         * notifyItemChanged.
         */
        private GoodsVo goodsVo;
        private int position;

        /**
         * Fills the views from the item before showing. The posted task runs after layout, when
         * both heights are measured, and pads the frame so its content sits at the bottom of the
         * scroll view. Example: scroll view 1200 px, frame 500 px, top padding 700 px.
         */
        public void show(GoodsVo goodsVo, int position) {
            this.goodsVo = goodsVo;
            this.position = position;
            ImgLoad.loadImg(goodsVo.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
            tvName.setText(goodsVo.getFName());
            tvPrice.setText("¥" + goodsVo.getFPrice() + goodsVo.getFUnit());
            etAmount.setText(goodsVo.getFQtyMemo());
            etMemo.setText(goodsVo.getFUserMemo());
            show();
            etAmount.post(new Runnable() {
                @Override
                public void run() {
                    flContent.setPadding(0, svContent.getHeight() - flContent.getHeight(), 0, 0);
                }
            });
        }

        /**
         * The window is sized MATCH_PARENT on both axes with a transparent background, so the
         * dialog draws over the whole screen and its own layout decides what is visible.
         */
        public GoodsPop(Context context) {
            super(context);
            View v = View.inflate(context, R.layout.dia_quick_order, null);
            setContentView(v);
            ButterKnife.bind(this, v);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(layoutParams);

            // Taps that reach the content frame itself, such as the padding area above the
            // content, close the dialog.
            flContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            etAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The delete key shows only when there is text. INVISIBLE keeps its space, so
                    // the keypad does not shift.
                    ivClose.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * Keypad handler for the whole dialog. Delete removes one character, "+" and "." append
         * under rules, complete parses and saves, and any other clicked view is taken as a digit
         * key.
         */
        public void onViewClicked(View v) {
            String s = etAmount.getText().toString().trim();

            if (v.getId() == R.id.iv_close) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                etAmount.setText(s.substring(0, etAmount.length() - 1));
            } else if (v.getId() == R.id.tv_complete) {
                // An empty entry clears the quantity memo and sets the shopping quantity to "0",
                // and it still goes through the same addCart call below.
                if (TextUtils.isEmpty(s)) {
                    goodsVo.setFQtyMemo("");
                    goodsVo.setFUserMemo(etMemo.getText().toString().trim());
                    goodsVo.setFShoppingQtyV("0");
                } else {
                    // One trailing "." or "+" is dropped before parsing, e.g. "2+3.5+" becomes
                    // "2+3.5".
                    String chat = s.substring(s.length() - 1, s.length());
                    if (".".equals(chat) || "+".equals(chat)) {
                        s = s.substring(0, s.length() - 1);
                    }

                    // Splits on "+" and sums each part as a BigDecimal, e.g. "2+3.5" gives 2 + 3.5
                    // = 5.5.
                    String[] split = s.split("\\+");

                    BigDecimal num = new BigDecimal(0);
                    for (int i = 0; i < split.length; i++) {
                        num = num.add(new BigDecimal(split[i]));
                    }

                    // A sum above the item's stock-check quantity shows the server-given text and
                    // returns, so the dialog stays open and nothing is saved.
                    if (num.compareTo(new BigDecimal(goodsVo.getFStockQtyCheck())) > 0) {
                        toastFail(goodsVo.getFOverQtyActionText());
                        return;
                    }

                    goodsVo.setFShoppingQtyV(num.toString());
                    goodsVo.setFQtyMemo(s);
                    goodsVo.setFUserMemo(etMemo.getText().toString().trim());
                }


                // Sends the row's ids, unit, prices, memo and quantity to the cart. On success it
                // redraws the row, refreshes the footer and tip from the returned totals, then
                // closes.
                Helper.handleNet(Api.getApiService().addCart(
                        goodsVo.getFItemID(),
                        goodsVo.getFItemID(),
                        "",
                        "",
                        goodsVo.getFUnitEntryID(),
                        goodsVo.getFExchange(),
                        goodsVo.getFShoppingQtyV(),
                        goodsVo.getFBzkPriceV(),
                        goodsVo.getFPriceV(),
                        goodsVo.getFUserMemo(),
                        goodsVo.getFSdyhBillID(),
                        goodsVo.getFUseHisprice(),
                        UserModel.getUser().getFStockID(),
                        0,
                        goodsVo.getFQtyMemo()), new NetCallBack<GoodsSaveVo>() {
                    @Override
                    public void doSuccess(GoodsSaveVo vo) {
                        listAdapter.notifyItemChanged(position);
                        initFoot(vo.getFCount(), vo.getFSumAmount(), vo.getFSumAmountV());
                        initTips(vo.getFSumAmountV(), vo.getFSumQty(),vo.getFSumAuxQty());
                        dismiss();
                    }
                });
            } else if (v.getId() == R.id.tv_add) {
                // A "+" is appended only after a digit, so "" , "2+" and "2." are left unchanged.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                String chat = s.substring(s.length() - 1, s.length());
                if (".".equals(chat) || "+".equals(chat)) {
                    return;
                }

                etAmount.setText(s + "+");
            } else if (v.getId() == R.id.tv_point) {
                // A "." needs a digit before it and no "." already in the last "+" segment.
                // Example: "1.5+2" becomes "1.5+2.", while "1.5" is left unchanged.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                String chat = s.substring(s.length() - 1, s.length());
                if (".".equals(chat) || "+".equals(chat)) {
                    return;
                }

                String[] split = s.split("\\+");
                if (split[split.length - 1].contains(".")) {
                    return;
                }

                etAmount.setText(s + ".");
            } else {
                // Every other clicked view is treated as a digit key and its text is appended.
                TextView tvKey = (TextView) v;
                etAmount.setText(s + tvKey.getText().toString().trim());
            }
        }

    }


    /**
     * Drop-down category picker shown under the category tab, together with a mask view. Picking a
     * category sets groupId and pageType, marks isSelect, dismisses and reloads.
     */
    public class MorePop extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener {
        RecyclerView rvAttr;

        /**
         * Shows the mask with the popup; the dismiss listener hides it again.
         */
        public void show(View anchor) {
            showAsDropDown(anchor);
            vMask.setVisibility(View.VISIBLE);
        }

        private BaseQuickAdapter<ClassTreeVo, HideViewHolder> classTreeVoBaseAdapter;

        private void initTree() {
            // Loads the category tree once, when the popup is built. After the list lays out, its
            // height is capped so it ends 52 dp above the screen bottom.
            handleNet(Api.getApiService().listGoodsClass(), new NetCallBack<List<ClassTreeVo>>() {
                @Override
                public void doSuccess(List<ClassTreeVo> vo) {
                    classTreeVoBaseAdapter.setNewData(vo);

                    rvAttr.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] position = new int[2];
                            flClass.getLocationInWindow(position);

                            // 限制列表高度，不超出屏幕底部
                            int height = ScreenUtils.getScreenHeight() - flClass.getHeight() - position[1] - DimenUtils.dp2px(52.0F);
                            if (rvAttr.getHeight() > height) {
                                ViewGroup.LayoutParams layoutParams = rvAttr.getLayoutParams();
                                layoutParams.height = height;
                                rvAttr.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Also used by select() to clear and redraw the selection marks when the mode changes.
         */
        public BaseQuickAdapter<ClassTreeVo, HideViewHolder> getClassTreeVoBaseAdapter() {
            return classTreeVoBaseAdapter;
        }

        public MorePop() {
            View view = View.inflate(mActivity, R.layout.dia_list, null);
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ButterKnife.bind(this, view);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Hides the mask first. If a category was just picked, the category mode is applied;
            // otherwise select(pageType) restores the tab highlights that the category tab click
            // changed.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    vMask.setVisibility(View.GONE);
                    if (isSelect) {
                        isSelect = false;
                        select(3);
                    } else {
                        select(pageType);
                    }
                }
            });

            // Style 1 shows the top-level categories as wrapping chips. Any other value shows a
            // list whose rows carry their own chip list of children.
            if (barType == 1) {
                rvAttr.setLayoutManager(ChipsLayoutManager.newBuilder(mActivity)
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setScrollingEnabled(false)
                        .build());
                classTreeVoBaseAdapter = new ClassTopAdapter(R.layout.item_view_text_class_top_1, 0);
            } else {
                rvAttr.setLayoutManager(new LinearLayoutManager(mActivity));
                classTreeVoBaseAdapter = new BaseQuickAdapter<ClassTreeVo, HideViewHolder>(R.layout.item_list_title_all_click) {

                    @Override
                    protected void convert(HideViewHolder helper, final ClassTreeVo item) {
                        TextView tvTitle = helper.getView(R.id.tv_title);
                        TextView tvAll = helper.getView(R.id.tv_all);
                        tvTitle.setText(item.getTreeName());
                        tvTitle.setSelected(item.isSelect());
                        helper.addOnClickListener(R.id.ll_all);

                        // A row with children gets a new chip adapter on each bind. Tapping a chip
                        // marks both the child and its parent, and it filters by the child's id.
                        if (item.getFChild() != null && item.getFChild().size() > 0) {
                            tvAll.setText("全部  >");
                            RecyclerView rvSubAttr = helper.getView(R.id.rv_sub_attr);//子分类列表
                            rvSubAttr.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                                    .setScrollingEnabled(false)
                                    .build());
                            final ClassTopAdapter subAdapter = new ClassTopAdapter(R.layout.item_view_text_class_top_1, 0);
                            subAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    if (view.getId() == R.id.tv_key) {
                                        clearSelectStatus(classTreeVoBaseAdapter.getData());
                                        final ClassTreeVo data = subAdapter.getData().get(i);
                                        data.setSelect(true);
                                        item.setSelect(true);
                                        classTreeVoBaseAdapter.notifyDataSetChanged();
                                        groupId = data.getTreeId();
                                        tvClass.setText(data.getTreeName());
                                        pageType = 3;
                                        isSelect = true;
                                        dismiss();
                                        initPage();
                                    }
                                }
                            });
                            subAdapter.bindToRecyclerView(rvSubAttr);
                            subAdapter.setNewData(item.getFChild());
                        } else {
                            // A row without children shows only the arrow text.
                            tvAll.setText("      >");
                        }
                    }
                };
            }

            // In the list style, only the row's ll_all view is registered, so this handler runs
            // for the top-level "all" choice.
            classTreeVoBaseAdapter.setOnItemChildClickListener(this);
            classTreeVoBaseAdapter.bindToRecyclerView(rvAttr);

            initTree();
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            clearSelectStatus(classTreeVoBaseAdapter.getData());
            final ClassTreeVo data = classTreeVoBaseAdapter.getData().get(position);
            data.setSelect(true);
            adapter.notifyDataSetChanged();
            groupId = data.getTreeId();
            tvClass.setText(data.getTreeName());
            pageType = 3;
            isSelect = true;
            dismiss();
            initPage();
        }

    }

    /**
     * Clears the selection flag on the top level and its direct children only; deeper levels are
     * not reached.
     */
    private void clearSelectStatus(List<ClassTreeVo> data) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);

            ClassTreeVo classTreeVo = data.get(i);
            if (classTreeVo.getFChild() != null) {
                for (int j = 0; j < classTreeVo.getFChild().size(); j++) {
                    classTreeVo.getFChild().get(j).setSelect(false);
                }
            }
        }
    }

}
