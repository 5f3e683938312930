/*
 * Shows the goods of one multi-item buy-and-gift promotion and lets the user order the same
 * quantity of every item in one step. initPage checks whether the one-step button should be
 * visible, loads the page-1 goods into the main list, then loads the page-2 goods into a footer
 * grid. Both lists take their column count from getLayoutManager and their item layout from
 * getGoodsAdapter, and both choices are keyed on type. Clicking the button fetches the promotion's
 * stock and earlier quantity, then opens a dialog whose quantity field is kept within that stock.
 * A confirmed order reloads the whole page through initPage.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.MultiBuyGiftVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.ui.manager.ToastManager;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.math.BigDecimal;
import java.util.List;

public class MultiBuyGiftAct extends BaseTabPromotionAct<GoodsAdapter> {
    @BindView(R.id.tv_go)
    AppCompatTextView tvGo;
    /**
     * Display style read from the "flag" extra; it chooses both the column count and the item
     * layout.
     */
    protected int type;

    /**
     * Page-1 goods from the last load; null until that load succeeds, which onViewClicked checks
     * before opening the dialog. Its size multiplies the per-item amount in the dialog total.
     */
    private List<GoodsVo> goodsVos;
    /**
     * Number of page-1 goods, shown in the dialog description.
     */
    private int goodsCount;
    private int pageType;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Types 1 to 4 become that many columns, so type 3 gives a three-column grid, while 0, 5
        // or 6 fall back to a single column.
        int spanCount = type == 0 || type > 4 ? 1 : type;
        return new GridLayoutManager(this, spanCount);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        return getGoodsAdapter(false);
    }

    /**
     * With isGift set this builds the footer adapter. Types 2 to 4 reuse the main list's layouts,
     * and every other type, including 0 and 5, uses the input-promotion layout with 4, so the
     * footer never gets the default or table layout.
     */
    private GoodsAdapter getGoodsAdapter(boolean isGift) {
        if (isGift) {
            if (type == 2) {
                return new GoodsAdapter(R.layout.item_goods_2, 2);
            } else if (type == 3) {
                return new GoodsAdapter(R.layout.item_goods_3, 2);
            } else if (type == 4) {
                return new GoodsAdapter(R.layout.item_goods_4, 2);
            } else {
                return new GoodsAdapter(R.layout.item_goods_input_promotion, 4);
            }
        }
        // Main list: 0 uses the default adapter, 1 to 5 each map to a fixed layout and second
        // argument, and any other value uses the table layout with 3.
        if (type == 0) {
            return new GoodsAdapter();
        } else if (type == 1) {
            return new GoodsAdapter(R.layout.item_goods_input_promotion, 4);
        } else if (type == 2) {
            return new GoodsAdapter(R.layout.item_goods_2, 2);
        } else if (type == 3) {
            return new GoodsAdapter(R.layout.item_goods_3, 2);
        } else if (type == 4) {
            return new GoodsAdapter(R.layout.item_goods_4, 2);
        } else if (type == 5) {
            return new GoodsAdapter(R.layout.item_goods_input_promotion, 5);
        } else {
            return new GoodsAdapter(R.layout.item_goods_table, 3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // type is assigned before super.onCreate, so any layout manager or adapter built during
        // base setup sees the intent value instead of the default 0.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1f, 1f));
    }

    /**
     * Starts this screen with selectId under "value", the display type under "flag", which
     * onCreate reads back, and billId under "title".
     */
    public static void action(String selectId, int type, int billId, Context context) {
        Intent intent = new Intent(context, MultiBuyGiftAct.class);
        intent.putExtra("value", selectId);
        intent.putExtra("flag", type);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        // Page 1 holds the main goods; page 2, requested inside the success callback, holds the
        // goods shown in the footer.
        pageType = 1;

        // The one-step buy button is shown only when the server answers 1; any other number hides
        // it.
        handleNet(Api.getApiService().showOneKeyBuy(selectId), new NetCallBack<Integer>() {
            @Override
            public void doSuccess(Integer vo) {
                tvGo.setVisibility(vo == 1 ? View.VISIBLE : View.GONE);
            }
        });

        handleNet(Api.getApiService().listGoodsMultiBuyGift(selectId, pageType, getHeadType()), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                goodsVos = vo;
                initData(vo);

                // Footers are cleared before the page-2 request, so a reload such as the one after
                // a confirmed order does not stack a second footer grid.
                listAdapter.removeAllFooterView();

                handleNet(Api.getApiService().listGoodsMultiBuyGift(selectId, 2, getHeadType()), new NetCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        // An empty page-2 list adds no footer and leaves the main list as it is.
                        if (vo.size() > 0) {
                            View contentView = View.inflate(mActivity, R.layout.item_promotion_tab_foot, null);

                            RecyclerView rvGift = contentView.findViewById(R.id.rv_gift);
                            ImageView ivGift = contentView.findViewById(R.id.iv_gift);

                            // A fresh layout manager is built because a RecyclerView cannot share
                            // its layout manager with another RecyclerView; it gives the footer
                            // the same column count as the main list.
                            rvGift.setLayoutManager(getLayoutManager());
                            GoodsAdapter adapter = getGoodsAdapter(true);
                            adapter.bindToRecyclerView(rvGift);

                            listAdapter.addFooterView(contentView);

                            adapter.setNewData(vo);
                        }
                    }
                });

                // vo here is the outer page-1 list, not the page-2 list from the nested callback,
                // so goodsCount matches the size of goodsVos.
                goodsCount = vo.size();
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // All goods arrive in one response, so load-more is ended at once instead of fetching
        // another page.
        listAdapter.loadMoreEnd();
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        // Clicks are ignored until the first list load succeeds, because the dialog total is
        // computed from goodsVos.size().
        if (goodsVos == null) return;

        switch (view.getId()) {
            case R.id.tv_go:
                // The promotion data supplies the stock cap and the previously bought quantity
                // that fill the dialog.
                handleNet(Api.getApiService().getPromotionMultiBuyGift(selectId), new NetCallBack<MultiBuyGiftVo>(mActivity) {
                    @Override
                    public void doSuccess(MultiBuyGiftVo vo) {
                        showDia(vo);
                    }
                });
                break;
        }
    }

    /**
     * Builds the quantity dialog. One per-item amount, capped by FStockQty, is bought for each
     * item in goodsVos, and the total shown is that amount times the item count.
     */
    private void showDia(MultiBuyGiftVo multiBuyGiftVo) {
        View view = View.inflate(mActivity, R.layout.dia_promotion_multi_buy_gift, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getTitleStr() + "每样必选");

        TextView tvDes = view.findViewById(R.id.tv_des);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageButton ibSubtraction = view.findViewById(R.id.ib_subtraction);
        EditText etAmount = view.findViewById(R.id.et_amount);
        ImageButton ibAddition = view.findViewById(R.id.ib_addition);
        TextView tv_sum = view.findViewById(R.id.tv_sum);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);

        // The watcher is attached before the field is prefilled at the end of this method, so the
        // prefill is its first run.
        etAmount.addTextChangedListener(new TextWatcher() {
            // False until one change has passed through. On that first run, the prefill, an amount
            // above stock only raises a toast; on later runs the field is replaced with the stock
            // value.
            private boolean flag;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, including after the watcher rewrites the text.
                etAmount.setSelection(s.length());

                String value = s.toString();
                // An empty field or a lone decimal point counts as 0 for the total and disables
                // the minus button.
                if (TextUtils.isEmpty(value) | ".".equals(value)) {
                    ibSubtraction.setEnabled(false);
                    value = "0";
                } else {
                    // A zero or negative amount, such as "-1" from the minus button, clears the
                    // field. That setText runs the watcher again with empty text, which then shows
                    // a total of 0.
                    if (new BigDecimal(value).compareTo(new BigDecimal(0)) <= 0) {
                        etAmount.setText(null);
                        ibSubtraction.setEnabled(false);
                        return;
                    }
                    ibSubtraction.setEnabled(true);
                }

                String stock = multiBuyGiftVo.getFStockQty() + "";
                if (new BigDecimal(value).compareTo(new BigDecimal(stock)) > 0) {
                    toastFail("库存不足");
                    // Setting the stock value re-enters the watcher, which computes the total for
                    // the clamped amount, so this pass returns without touching the total.
                    if (flag) {
                        etAmount.setText(stock);
                        return;
                    }
                }

                // The total is the amount times the number of goods: 3 per item across 4 goods
                // shows 12.
                tv_sum.setText(String.format("总共购买%sPCS", new BigDecimal(value).multiply(new BigDecimal(goodsVos.size())).toString()));
                flag = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        View.OnClickListener OnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        dialog.dismiss();
                        break;
                    case R.id.ib_subtraction:
                        // Subtracting from an amount that is still above stock snaps the field to
                        // the stock value: with stock 5 and field 9 the result is 5, not 8.
                        BigDecimal decreased = BigDecimalUtils.string2BigDecimal0(etAmount.getText().toString().trim()).subtract(new BigDecimal(1));
                        if (decreased.compareTo(BigDecimalUtils.string2BigDecimal0(multiBuyGiftVo.getFStockQty() + "")) > 0) {
                            etAmount.setText(multiBuyGiftVo.getFStockQty() + "");
                        } else {
                            // Reaching zero empties the field instead of showing 0: for field 1,
                            // decreased is 0 and the text becomes empty.
                            etAmount.setText(decreased.doubleValue() == 0 ? "" : decreased.toString());
                        }
                        break;
                    case R.id.ib_addition:
                        BigDecimal increased = BigDecimalUtils.string2BigDecimal0(etAmount.getText().toString().trim()).add(new BigDecimal(1));
                        // The plus button stops at stock: with stock 5 and field 5, the step to 6
                        // is refused with a toast and the field stays at 5.
                        if (increased.compareTo(BigDecimalUtils.string2BigDecimal0(multiBuyGiftVo.getFStockQty() + "")) > 0) {
                            ToastManager.show("库存不足");
                        } else {
                            etAmount.setText(increased.toString());
                        }
                        break;
                    case R.id.btn_confirm:
                        String num = etAmount.getText().toString().trim();
                        // Empty or zero input is rejected before any request. A non-zero amount is
                        // sent as the trimmed text, together with the current user's stock id.
                        if (TextUtils.isEmpty(etAmount.getText().toString().trim()) || BigDecimalUtils.string2BigDecimal0(num).signum() == 0) {
                            toastFail("请输入数量");
                        } else {
                            handleNet(Api.getApiService().buyPromotionMulti(selectId, UserModel.getUser().getFStockID(), num), new NetCallBack<Object>(mActivity) {
                                @Override
                                public void doSuccess(Object vo) {
                                    toastSuccess("提交成功");
                                    dialog.dismiss();
                                    // Reloading refreshes the button visibility and both lists so
                                    // the page reflects the new order.
                                    initPage();
                                }
                            });
                        }
                        break;
                }
            }
        };
        ivClose.setOnClickListener(OnClickListener);
        ibSubtraction.setOnClickListener(OnClickListener);
        ibAddition.setOnClickListener(OnClickListener);
        btnConfirm.setOnClickListener(OnClickListener);

        // goodsCount comes from the last page-1 load.
        tvDes.setText(String.format("共%s个商品，每样购买数量", goodsCount));
        // A zero FBuyQty leaves the field empty instead of showing 0. This setText is the
        // watcher's first run, so its flag is still false.
        etAmount.setText(multiBuyGiftVo.getFBuyQty() == 0 ? null : multiBuyGiftVo.getFBuyQty() + "");
    }

    @Override
    protected int getContentView() {
        return R.layout.act_promotion_tab_2;
    }

    @Override
    protected int getHeadType() {
        // Passed as the last argument of both goods-list requests.
        return 3;
    }

    @Override
    protected String getTitleStr() {
        return "混搭满送";
    }
}
