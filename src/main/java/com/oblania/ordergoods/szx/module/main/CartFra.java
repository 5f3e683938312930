/*
 * Shows the shopping cart. Promotions, cart rows and order totals are fetched from the server in a
 * chained sequence and drawn into a paged list, a footer and a promotion bar. pageStatus switches
 * the screen between an empty state, a viewing mode and an editing mode. Row taps, checkbox
 * changes and deletes go through handleCart, which calls the cart endpoint, patches the list in
 * place and then reruns a refresh chain. isRefreshing keeps two viewing refreshes from
 * overlapping, and RefreshCallBack clears it when a link fails. Submission checks the gift
 * choices, confirms the amount and the order's eligibility with the server, then opens the next
 * screen or a warning dialog; popups handle unit switching and gift picking.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.LoadLayout;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.adapter.CartGoodsAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.CartPromotionAdapter;
import com.oblania.ordergoods.szx.module.main.vo.CartAmountVo;
import com.oblania.ordergoods.szx.module.main.vo.CartHandleVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionCouponVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionVo;
import com.oblania.ordergoods.szx.module.main.vo.CartVo;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.utils.yzfutils.KeyBoardUtil;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.manager.StatusBarManager;
import com.jalrovex.ui.recycleview.DividerItemDecoration;

import io.reactivex.functions.Action;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment over a paged list whose adapter is a CartGoodsAdapter. listView, listAdapter,
 * loadLayout, pageNo, handleNet, initData and addData are not declared in this class, so they come
 * from ListLoadMoreFra.
 */
public class CartFra extends ListLoadMoreFra<CartGoodsAdapter> {


    /**
     * Views bound by ButterKnife from fra_main_cart. barEdit, barComplete and barCount are the
     * toolbar actions that initPageStatus shows or hides for each mode.
     */
    @BindView(R.id.bar_title)
    AppCompatTextView barTitle;
    @BindView(R.id.tv_order_time_range)
    AppCompatTextView tvOrderTimeRange;
    @BindView(R.id.bar_edit)
    AppCompatTextView barEdit;
    @BindView(R.id.bar_complete)
    AppCompatTextView barComplete;
    @BindView(R.id.bar_count)
    AppCompatTextView barCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Promotion bar. tvPromotionAmount shows how many gift promotions the cart has. ivPromotionGet
     * is selected only when no promotion is left with gifts still to pick.
     */
    @BindView(R.id.tv_promotion_amount)
    AppCompatTextView tvPromotionAmount;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.iv_promotion_get)
    ImageView ivPromotionGet;
    /**
     * Countdown for a limited-time purchase. initCvTime shows it only when the promotion reply
     * gives a nonzero number of seconds.
     */
    @BindView(R.id.cv_time)
    CountdownView cvTime;
    /**
     * Minimum-order shortfall line. initTips fills in the missing amount and its unit and hides
     * the line when nothing is short.
     */
    @BindView(R.id.tv_amount_tips_unit)
    AppCompatTextView tvAmountTipsUnit;
    @BindView(R.id.tv_amount_tips)
    AppCompatTextView tvAmountTips;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_amount)
    AppCompatTextView tvAmount;
    @BindView(R.id.tv_promotion)
    AppCompatTextView tvPromotion;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Footer. cbFootAll mirrors select-all. llFootSum holds the totals and submit button used in
     * viewing mode, and flFootDel holds the delete button used in edit mode.
     */
    @BindView(R.id.cb_foot_all)
    AppCompatCheckBox cbFootAll;
    @BindView(R.id.ll_foot_sum)
    LinearLayout llFootSum;
    @BindView(R.id.fl_foot_del)
    FrameLayout flFootDel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_foot)
    LinearLayout llFoot;

    public static Bundle tempBundle = new Bundle();

    /**
     * Set when a refresh chain starts; initCartPageData and refreshCartPageData return at once
     * while it is true. The last request of a chain clears it on success, RefreshCallBack clears
     * it on failure or error, and an edit-mode load also clears it.
     */
    private boolean isRefreshing = false;
    /**
     * Changed only through initPageStatus. initPage, loadMorePage and handleCart check for the
     * value 2 to decide between the edit list and the viewing list.
     */
    private int pageStatus;// 0无数据；1查看；2编辑
    /**
     * Starts as "0" and is replaced by each promotion reply. It is sent with the order total and
     * cart amount requests and handed to the submit and out-of-stock screens, so the promotion
     * request must finish before those run.
     */
    private String oddment = "0";// 去零
    private String oddmentStr;// 去零标签
    // 编辑数据
    private int pageNoEdit;
    /**
     * Last order total reply. onViewClicked ignores every click until it is set, and submission
     * reads the displayed and numeric amounts and the cart count from it.
     */
    private CartVo.PageData pageData;
    /**
     * Last promotion reply. Its gift list feeds the promotion popup, is checked by
     * checkSubmitOrder and is flattened by submitOrder, and the gift dialog changes its entries in
     * place.
     */
    private CartVo.PromotionPageData promotionPageData;
    /**
     * Row input that the adapter last reported as focused; the keyboard listener scrolls the list
     * so this view stays above the keyboard.
     */
    private View currentHasFocusView;

    @Override
    protected CartGoodsAdapter initAdapter() {
        return new CartGoodsAdapter();
    }

    @Override
    protected void onShow() {
        // The viewing-mode reload is not started directly but passed as the action to
        // GoodsAdapter.waitCompleteCount with the context, so each time the fragment is shown the
        // cart reloads through that call.
        super.onShow();
        GoodsAdapter.waitCompleteCount(new Action() {
            @Override
            public void run() throws Exception {
                initCartPageData();
            }
        }, getContext());
    }

    /** 加载数据 **/
    private void initCartEditPageData() {
        // pageNoEdit is a cursor rather than a page index: it starts at 0 and after each page
        // holds the FID of that page's last row, which the next request sends. The second argument
        // is 0 here; refreshCartEditPageData passes an item ID in that slot to fetch a single row.
        pageNoEdit = 0;
        handleNet(Api.getApiService().getEditCartGoods(pageNoEdit, 0), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // Clearing isRefreshing here lets a later viewing refresh start even if an earlier
                // one was still marked as running.
                isRefreshing = false;
                if (vo != null && vo.size() > 0) {
                    pageNoEdit = vo.get(vo.size() - 1).getFID();
                    // A non-empty first page switches to edit mode. An empty one switches to the
                    // empty state, which hides the toolbar actions and footer and clears the list
                    // before initData runs again below.
                    initPageStatus(2);
                } else {
                    initPageStatus(0);
                }
                initData(vo);
                // Select-all is checked only when every row has FSelected 1 and there is at least
                // one row. For example, 3 of 3 selected checks it, 2 of 3 clears it, and an empty
                // list leaves it unchecked.
                int selectedCount = 0;
                for (int j = 0; j < listAdapter.getData().size(); j++) {
                    if (listAdapter.getData().get(j).getFSelected() == 1) selectedCount++;
                }
                cbFootAll.setChecked(selectedCount == listAdapter.getData().size() && selectedCount != 0);

            }
        });
    }

    /** 加载数据 **/
    private void initCartPageData() {
        // 防止重复刷新
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // pageNo restarts at 0 and is increased once for each non-empty page received, so
        // loadMorePage asks for the next index after the last one that had rows.
        pageNo = 0;
        // Three requests run in order, each started from the previous one's success: promotions
        // (argument 1), then the first page of goods, then the order total. The total must come
        // last because it sends oddment, which getCartPromotion sets from the promotion reply.
        handleNet(Api.getApiService().getCartPromotion(1), new RefreshCallBack<CartVo.PromotionPageData>(loadLayout) {
            @Override
            public void doSuccess(CartVo.PromotionPageData vo) {
                getCartPromotion(vo);
                // This link has no loadLayout, so only the promotion request is tied to the
                // loading layout; a failure here still clears isRefreshing through
                // RefreshCallBack.
                handleNet(Api.getApiService().getCartGoods(pageNo, 0), new RefreshCallBack<List<GoodsVo>>() {
                    @Override
                    public void doSuccess(List<GoodsVo> vo) {
                        if (vo != null && vo.size() > 0) {
                            pageNo++;
                            initPageStatus(1);
                        } else {
                            initPageStatus(0);
                        }
                        initData(vo);
                        // The last link is a plain NetCallBack, so it clears isRefreshing itself,
                        // both in end() and on success, rather than relying on RefreshCallBack.
                        handleNet(Api.getApiService().getOrderTotal(oddment), new NetCallBack<CartVo.PageData>() {
                            @Override
                            public void end() {
                                super.end();
                                isRefreshing = false;
                            }

                            @Override
                            public void doSuccess(CartVo.PageData vo) {
                                isRefreshing = false;
                                getOrderTotal(vo);
                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    protected void initPage() {
        // 编辑数据
        if (pageStatus == 2) {
            // Edit mode reloads only the edit list. Otherwise the full viewing chain runs, and it
            // does nothing if a refresh is already in progress.
            initCartEditPageData();
        } else {
            initCartPageData();
        }
    }

    @Override
    protected void loadMorePage() {
        // 编辑数据
        if (pageStatus == 2) {
            handleNet(Api.getApiService().getEditCartGoods(pageNoEdit, 0), new NetCallBack<List<GoodsVo>>() {
                @Override
                public void doSuccess(List<GoodsVo> vo) {
                    if (vo.size() > 0) pageNoEdit = vo.get(vo.size() - 1).getFID();
                    addData(vo);
                }
            });
        } else {
            handleNet(Api.getApiService().getCartGoods(pageNo, 0), new NetCallBack<List<GoodsVo>>() {
                @Override
                public void doSuccess(List<GoodsVo> vo) {
                    if (vo.size() > 0) pageNo++;
                    addData(vo);
                }
            });
        }
    }

    /** 局部刷新数据 **/
    private void refreshCartEditPageData(final int position) {
        // Re-fetches one edit-mode row with cursor 0 and the row's item ID. The row at position is
        // then replaced by every row returned, so one row may become several, or none if the reply
        // is empty.
        handleNet(Api.getApiService().getEditCartGoods(0, listAdapter.getData().get(position).getFItemID()), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                listAdapter.remove(position);
                listAdapter.addData(position, vo);// 刷新data数据
            }
        });

    }

    /** 获取位置 **/
    private int getPosition(int fid) {
        // Linear search by FID. When no row matches it returns the list size, so callers that
        // insert at that index add the rows at the end.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getFID() == fid) {
                return i;
            }
        }
        return listAdapter.getData().size();
    }

    /** 删除赠品 **/
    private void delZp(int fid) {
        // Uses the iterator so rows can be removed during the scan. Every row whose FZpParentID
        // equals fid is dropped. The adapter is not notified here; callers call
        // notifyDataSetChanged after inserting replacement rows.
        Iterator<GoodsVo> it = listAdapter.getData().iterator();
        while (it.hasNext()) {
            if (fid == it.next().getFZpParentID()) {
                it.remove();
            }
        }
    }

    /** 刷新数据 **/
    private void refreshCartPageData(final int type) {
        // 防止重复刷新
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // Passes 1 to the promotion request only after a type 4 action, 0 otherwise. Unlike
        // initCartPageData this does not reload the list: after promotions and totals it fetches
        // fresh prices and merges them into the rows already shown, which keeps the scroll
        // position and any local row state.
        handleNet(Api.getApiService().getCartPromotion(type == 4 ? 1 : 0), new RefreshCallBack<CartVo.PromotionPageData>() {
            @Override
            public void doSuccess(CartVo.PromotionPageData vo) {
                getCartPromotion(vo);
                handleNet(Api.getApiService().getOrderTotal(oddment), new RefreshCallBack<CartVo.PageData>() {
                    @Override
                    public void doSuccess(CartVo.PageData vo) {
                        getOrderTotal(vo);
                        handleNet(Api.getApiService().getOrderPrice(), new RefreshCallBack<List<GoodsVo>>() {
                            @Override
                            public void doSuccess(List<GoodsVo> vo) {
                                isRefreshing = false;
                                // Merge by FID. For each returned row, the first current row with
                                // the same FID takes its price, amount, selection, discount and
                                // both quantities. Returned rows with no match are ignored, and
                                // current rows with no match keep their old values. The work grows
                                // as returned rows times current rows.
                                for (int i = 0; i < vo.size(); i++) {
                                    GoodsVo newGoodsVo = vo.get(i);
                                    for (int i1 = 0; i1 < listAdapter.getData().size(); i1++) {
                                        GoodsVo oldGoodsVo = listAdapter.getData().get(i1);
                                        if (newGoodsVo.getFID() == oldGoodsVo.getFID()) {
                                            oldGoodsVo.setFPrice(newGoodsVo.getFPrice());
                                            oldGoodsVo.setFAmount(newGoodsVo.getFAmount());
                                            oldGoodsVo.setFSelected(newGoodsVo.getFSelected());
                                            oldGoodsVo.setFYhAmount(newGoodsVo.getFYhAmount());
                                            oldGoodsVo.setFQty(newGoodsVo.getFQty());
                                            oldGoodsVo.setFAuxQty(newGoodsVo.getFAuxQty());
                                            break;
                                        }
                                    }
                                }
                                // One full notify after the merge, because any row may have
                                // changed and positions are not tracked during the loop.
                                listAdapter.notifyDataSetChanged();

                            }
                        });
                    }
                });
            }
        });
    }

    /** 刷新链中的请求：失败时放开防重复刷新 **/
    private abstract class RefreshCallBack<T> extends NetCallBack<T> {
        RefreshCallBack() {
        }

        RefreshCallBack(LoadLayout loadLayout) {
            super(loadLayout);
        }

        /**
         * Base failure handling runs first, then the flag is cleared. Without this, a failed link
         * would leave isRefreshing true and both viewing refresh methods would return early until
         * an edit-mode load cleared it.
         */
        @Override
        public void doFail(ResponseVo<T> responseVo) {
            super.doFail(responseVo);
            isRefreshing = false;
        }

        @Override
        public void doError(Throwable throwable) {
            super.doError(throwable);
            isRefreshing = false;
        }
    }

    private void getOrderTotal(CartVo.PageData vo) {
        // Stores the total for clicks and submission and redraws the footer. initTips must run
        // after initFoot because it may disable the submit button that initFoot just enabled.
        // Select-all is checked when FItemsCount equals FCount, and the count is then posted on
        // the bus as event 1005.
        pageData = vo;
        initFoot(vo);
        initTips(vo.getFSumAmountdbl(), vo.getFSumQty(), vo.getFSumAuxQty());
        cbFootAll.setChecked(vo.getFItemsCount() == vo.getFCount());
        // 更新购物车数量
        RxBus.getInstance().post(new MsgEvent(vo.getFCount(), 1005));
    }

    private void getCartPromotion(CartVo.PromotionPageData vo) {
        // Restarts the countdown and takes the oddment value and label that later total and submit
        // requests send. The bar is shown only when the gift list is non-empty.
        promotionPageData = vo;
        initCvTime(vo.getFLimitBuySeconds());

        oddment = vo.getFOddMent();
        oddmentStr = vo.getFCxLabel();

        if (vo.getFZpList() != null && vo.getFZpList().size() > 0) {
            llPromotion.setVisibility(View.VISIBLE);
            List<CartPromotionVo> cartPromotionVos = vo.getFZpList();

            // The first promotion that allows choosing, has a positive maximum and is not yet
            // marked complete clears the icon's selection and stops the scan. For example, [allow
            // 1, max 2, not complete] gives unselected, while a list where every promotion has
            // allow 0 gives selected.
            if (cartPromotionVos != null && cartPromotionVos.size() > 0) {
                for (int i = 0; i < cartPromotionVos.size(); i++) {
                    CartPromotionVo cartPromotionVo = cartPromotionVos.get(i);
                    // 允许选择赠品时，允许最大领取数量要大于当前领取数量
                    if (cartPromotionVo.getFAllowSelZp() == 1 && cartPromotionVo.getFMaxZsQty() > 0 && !cartPromotionVo.isAll()) {
                        ivPromotionGet.setSelected(false);
                        break;
                    } else {
                        // 只有全部满足条件时状态为true
                        ivPromotionGet.setSelected(true);
                    }
                }
            }
            // The bar shows the number of gift promotions, not the number of gifts chosen.
            tvPromotionAmount.setText("" + vo.getFZpList().size());
        } else {
            llPromotion.setVisibility(View.GONE);
        }
    }

    private void initFoot(CartVo.PageData pageData) {
        // With zero items the submit button is disabled and select-all is cleared; otherwise the
        // label carries the count, for example 3 items gives 去结算（3）. Amount and quantity text are
        // shown as the server formatted them.
        if (pageData.getFItemsCount() == 0) {
            btnSubmit.setText("去结算");
            btnSubmit.setEnabled(false);
            cbFootAll.setChecked(false);
        } else {
            btnSubmit.setText(String.format("去结算（%s）", pageData.getFItemsCount()));
            btnSubmit.setEnabled(true);
        }
        tvAmount.setText(pageData.getFSumAmount());
        TextViewUtils.setText(tvPromotion, pageData.getFSumYh(), "已优惠：¥%s");
        TextViewUtils.setText(tvTotal, pageData.getFSumQtyStr());
    }

    private void initCvTime(int limitTime) {
        // 0 seconds hides the countdown; any other value starts it with that many seconds. When it
        // runs out, the thread sleeps one second and then the whole cart reloads, and the new
        // promotion reply sets the countdown again.
        if (limitTime == 0) {
            cvTime.setVisibility(View.GONE);
        } else {
            cvTime.setVisibility(View.VISIBLE);
            cvTime.setCountdownTime(limitTime, "" + limitTime, "参与抢购，请在%s内完成支付");
            cvTime.setCallBack(new CountdownView.CallBack() {
                @Override
                public void hour(String s) {
                }

                @Override
                public void minute(String s) {
                }

                @Override
                public void second(String s) {
                }

                @Override
                public void end() {
                    SystemClock.sleep(1000);
                    initCartPageData();
                }
            });
        }
    }

    private void initTips(String amount, String qty, String auxqty) {
        // Shortfall = the user's minimum minus the cart figure, for amount, quantity and auxiliary
        // quantity. Only the first positive shortfall in that order is shown, and submit is
        // disabled. For example, a minimum amount of 100 with a cart amount of 80 shows 20 元 even
        // if quantity is also short.
        BigDecimal amountLack = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderAmount()).subtract(BigDecimalUtils.string2BigDecimal0(amount));
        BigDecimal qtyLack = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderQty()).subtract(BigDecimalUtils.string2BigDecimal0(qty));
        BigDecimal auxQtyLack = BigDecimalUtils.string2BigDecimal0(UserModel.getUser().getFMinOrderAuxQty()).subtract(BigDecimalUtils.string2BigDecimal0(auxqty));

        if (amountLack.compareTo(new BigDecimal(0)) > 0) {
            tvAmountTipsUnit.setText("元");
            tvAmountTips.setText(amountLack.toString());
            llTips.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
        } else if (qtyLack.compareTo(new BigDecimal(0)) > 0) {
            tvAmountTipsUnit.setText("PCS");
            tvAmountTips.setText(qtyLack.toString());
            llTips.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
        } else if (auxQtyLack.compareTo(new BigDecimal(0)) > 0) {
            tvAmountTipsUnit.setText("件");
            tvAmountTips.setText(auxQtyLack.toString());
            llTips.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
        } else {
            tvAmountTipsUnit.setText(null);
            tvAmountTips.setText(null);
            llTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup order matters: the adapter callbacks, keyboard listener, child-click routing and
        // event subscription are all registered before initPage starts the first load. pageStatus
        // is 0 at that point, so the viewing chain runs.
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        barTitle.setText("购物车");
        loadLayout.setEmptyImgResId(R.mipmap.img_cart_empty);
        listView.addItemDecoration(new DividerItemDecoration(1));
        listAdapter.setCallBack(new GoodsAdapter.CallBack() {
            @Override
            public void amountChange(GoodsVo goodsVo, int position) {
                // A quantity change is posted on the bus as event 1002 with the shopping quantity
                // and the item ID as a string, rather than being sent to the server here.
                RxBus.getInstance().post(new MsgEvent(goodsVo.getFShoppingQtyV(), goodsVo.getFItemID() + "", 1002));
            }

            @Override
            public void del(GoodsVo goodsVo, int position) {

            }

            @Override
            public void hasFocusView(View view) {
                currentHasFocusView = view;
            }
        });
        KeyBoardUtil.setKeyboardChangedListener(getActivity(), new KeyBoardUtil.OnSoftKeyboardChangeListener() {
            // isShow and scrollY are kept between keyboard callbacks, so closing the keyboard
            // undoes exactly the scroll that opening it applied.
            private boolean isShow;
            private int scrollY;

            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {

                if (visible && currentHasFocusView != null) {
                    int[] location = new int[2];
                    currentHasFocusView.getLocationOnScreen(location);
                    int y = location[1];
                    // Limit = screen height minus keyboard height minus 50dp. For example, a
                    // 2000px screen, an 800px keyboard and 50dp = 150px give 1050, so a focused
                    // row at y = 1200 scrolls the list up by 150.
                    int y1 = ScreenUtils.getScreenHeight() - softKeybardHeight - DimenUtils.dp2px(50);

                    if (y > y1) {
                        scrollY = y - y1;
                        listView.scrollBy(0, scrollY);
                        isShow = true;
                    }
                } else if (isShow) {
                    listView.scrollBy(0, -scrollY);
                    isShow = false;
                }
            }

        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final GoodsVo goodsVo = listAdapter.getData().get(position);
                // Rows with FDisDel 1 ignore every child click, including select and delete.
                if (goodsVo.getFDisDel() == 1) return;
                switch (view.getId()) {
                    case R.id.ll_unit:
                        // The unit popup opens only when FEditUnit is 1; other values ignore the
                        // tap.
                        if (goodsVo.getFEditUnit() != 1) return;
                        showUnitDia(goodsVo, view, position);
                        break;
                    case R.id.cl_content:
                    case R.id.iv_img:
                    case R.id.ll_go:
                        listAdapter.setSelect(position);// 跳转时保存选中
                        GoodsDetailsAct.actionFromCart(goodsVo.getFItemID(), position, getContext());
                        break;
                    case R.id.fl_select:
                        // Reads the row's current check state: checked sends type 3, unchecked
                        // sends type 2. The shown state changes only once handleCart's reply
                        // rebuilds or re-fetches the row.
                        CheckBox checkBox = (CheckBox) listAdapter.getViewByPosition(position, R.id.cb_select);
                        int type = 2;
                        if (checkBox.isChecked()) type = 3;
                        handleCart(type, "" + goodsVo.getFItemID(), position, goodsVo.getFID());
                        break;
                    case R.id.ll_del:
                        // Deletes a single row: type 1 with one item ID, plus that row's FID so
                        // its gift rows go as well.
                        handleCart(1, "" + goodsVo.getFItemID(), position, goodsVo.getFID());
                        break;
                }
            }
        });
        // Event 1006 carries an item ID as its object, a row position and a new FID as a string.
        // If the ID is 0 or does not match the row at that position, the whole page reloads
        // through waitCompleteCount; otherwise only that row's gift rows are refreshed.
        handle(RxBus.getInstance().register(1006), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(final MsgEvent eventMsg) {
                int itemID = (int) eventMsg.getObject();
                if (itemID == 0 || itemID != listAdapter.getData().get(eventMsg.getPosition()).getFItemID()) {
                    GoodsAdapter.waitCompleteCount(new Action() {
                        @Override
                        public void run() throws Exception {
                            initPage();
                        }
                    }, getContext());
                } else {
                    int fid = Integer.parseInt(eventMsg.getId());
                    GoodsVo goods = listAdapter.getData().get(eventMsg.getPosition());
                    // 刷新赠品行
                    handleCart(4, "" + itemID, eventMsg.getPosition(), goods.getFID());
                    // handleCart already received the old FID, so its later reply removes gift
                    // rows under the old parent ID and inserts the new ones at that row's
                    // position; the row itself then carries the new FID.
                    goods.setFID(fid);
                }
            }
        });

        initPage();
    }

    private void handleCart(final int type, final String ids, final int position, final int fid) {

        // In edit mode a type 4 request skips the server action and only re-fetches the row,
        // because edit rows come from their own list endpoint.
        if (type == 4 && pageStatus == 2) {
            refreshCartEditPageData(position);
            return;
        }
        // Outcomes: type 1 removes the listed rows; type 4 rebuilds a row's gift rows; an empty id
        // string, which the select-all actions send, reloads the page; any other single-row action
        // re-fetches the row in edit mode or rebuilds its gift rows in viewing mode.
        handleNet(Api.getApiService().handleCart(ids, type), new NetCallBack<CartHandleVo>(getContext()) {
            @Override
            public void doSuccess(CartHandleVo vo) {
                if (type == 1) {
                    // ids is a comma list such as "12,15". Every row with one of those item IDs is
                    // removed, and so is any row whose parent ID equals fid; batch deletes pass -1
                    // as fid.
                    String[] itemIds = ids.split(",");
                    for (int i = 0; i < itemIds.length; i++) {
                        int fitemid = Integer.parseInt(itemIds[i]);
                        Iterator<GoodsVo> it = listAdapter.getData().iterator();
                        while (it.hasNext()) {
                            GoodsVo cartGoodsVo = it.next();
                            if (cartGoodsVo.getFItemID() == fitemid || cartGoodsVo.getFZpParentID() == fid) {
                                it.remove();
                            }
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                    // The totals refresh runs only outside edit mode, because the edit footer
                    // shows no totals.
                    if (pageStatus != 2) refreshCartPageData(type);
                    // 购物车已清空
                    if (listAdapter.getData().size() == 0) {
                        initPageStatus(0);
                    }
                    RxBus.getInstance().post(new MsgEvent(1003));
                    // The count posted as event 1005 is the last known count minus the number of
                    // IDs sent, for example 10 − 2 = 8, without waiting for a fresh total.
                    RxBus.getInstance().post(new MsgEvent(pageData.getFCount() - itemIds.length, 1005));
                } else if (type == 4) {
                    // Old gift rows under fid are dropped, then the rows returned by the server
                    // are inserted where the row with that FID sits, or at the end if none has it.
                    delZp(fid);
                    listAdapter.addData(getPosition(fid), vo.getFAddRowList());
                    listAdapter.notifyDataSetChanged();
                    refreshCartPageData(type);
                } else if (TextUtils.isEmpty(ids)) {
                    initPage();
                } else {
                    // 编辑模式
                    if (pageStatus == 2) {
                        refreshCartEditPageData(position);
                    } else {
                        delZp(fid);
                        listAdapter.addData(getPosition(fid), vo.getFAddRowList());
                        listAdapter.notifyDataSetChanged();
                        refreshCartPageData(type);
                    }
                }
            }
        });
    }

    private void initPageStatus(int status) {
        // Sets the mode and the matching toolbar and footer pieces. Case 0 also clears the list
        // through initData(null), which is why callers still call initData with the reply
        // afterwards.
        pageStatus = status;
        switch (status) {
            case 0:
                barEdit.setVisibility(View.GONE);
                barCount.setVisibility(View.GONE);
                barComplete.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                llFoot.setVisibility(View.GONE);
                cvTime.setVisibility(View.GONE);
                initData(null);
                break;
            case 1:
                barCount.setVisibility(View.VISIBLE);
                barComplete.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                flFootDel.setVisibility(View.GONE);
                llFootSum.setVisibility(View.VISIBLE);
                // When UserModel.isNotAllowOrder() is true, the edit action and footer are hidden
                // and the allowed time range is shown, with both comma forms turned into dashes,
                // for example "8:00,18:00" becomes "8:00-18:00".
                if (UserModel.isNotAllowOrder()) {
                    barEdit.setVisibility(View.GONE);
                    llFoot.setVisibility(View.GONE);
                    tvOrderTimeRange.setVisibility(View.VISIBLE);
                    tvOrderTimeRange.setText("下单时段：" + UserModel.getUser().getFAllowOrderTimeRange().replace("，", "-").replace(",", "-"));
                } else {
                    barEdit.setVisibility(View.VISIBLE);
                    llFoot.setVisibility(View.VISIBLE);
                    tvOrderTimeRange.setVisibility(View.GONE);
                }
                break;
            case 2:
                barEdit.setVisibility(View.GONE);
                barCount.setVisibility(View.GONE);
                barComplete.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
                llFoot.setVisibility(View.VISIBLE);
                flFootDel.setVisibility(View.VISIBLE);
                llFootSum.setVisibility(View.GONE);
                // These belong to the viewing totals. getCartPromotion, initTips and initCvTime
                // set them again on the next viewing refresh.
                llPromotion.setVisibility(View.GONE);
                llTips.setVisibility(View.GONE);
                cvTime.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @OnClick({R.id.bar_complete,
            R.id.bar_count,
            R.id.bar_edit,
            R.id.btn_submit,
            R.id.tv_go_class,
            R.id.tv_del,
            R.id.ll_promotion,
            R.id.fl_foot_all})
    public void onViewClicked(View view) {
        // Every click is ignored until the first order total has set pageData, including leaving
        // edit mode and browsing categories.
        if (pageData == null) return;
        switch (view.getId()) {
            case R.id.bar_edit:
                initCartEditPageData();
                break;
            case R.id.bar_complete:
                // Leaving edit mode goes through waitCompleteCount before the viewing chain
                // reloads, the same way onShow does.
                GoodsAdapter.waitCompleteCount(new Action() {
                    @Override
                    public void run() throws Exception {
                        initCartPageData();
                    }
                }, getContext());
                break;
            case R.id.bar_count:
                startActivity(new Intent(getContext(), CartCountAct.class));
                break;
            case R.id.ll_promotion:
                showPromotionDia();
                break;
            case R.id.fl_foot_all:// 全选
                // Uses the select-all box's current state: checked sends type 3 and unchecked
                // sends type 2, with an empty id string, so handleCart reloads the whole page once
                // the server replies.
                if (cbFootAll.isChecked()) {
                    handleCart(3, "", -1, -1);
                } else {
                    handleCart(2, "", -1, -1);
                }
                break;
            case R.id.btn_submit:
                // The login check comes before gift validation, so a user who is not logged in is
                // sent to login without any dialogs.
                if (UserModel.isToLogin()) {
                    LoginAct.action(false, getContext());
                    return;
                }
                if (checkSubmitOrder()) submitOrder();
                break;
            case R.id.tv_go_class:
                MainAct.action("分类", getContext());
                break;
            case R.id.tv_del:
                // Builds a comma list of the item IDs of selected rows, for example "12,15". An
                // empty list shows a toast instead of the confirm dialog.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (listAdapter.getData().get(i).getFSelected() == 1) {
                        if (builder.length() > 0) builder.append(",");
                        builder.append(listAdapter.getData().get(i).getFItemID());
                    }
                }
                final String ids = builder.toString();
                if (TextUtils.isEmpty(ids)) {
                    toastFail("请先选择要删除的商品");
                } else {
                    ViewHelper.showConfirmDialog("确定删除选中商品？", new ViewHelper.ConfirmListener() {
                        @Override
                        public void confirm(View view) {
                            handleCart(1, ids, -1, -1);
                        }
                    }, getContext());
                }

                break;
        }
    }

    /** 验证提交订单 **/
    private boolean checkSubmitOrder() {

        // Returns true at once when FZpMustSelect is 1 or there are no gift promotions. Otherwise
        // the first promotion with gifts still to pick decides: mode 2 opens a dialog whose yes
        // button submits and whose no button opens the picker, and mode 3 shows a toast and the
        // picker. Both return false so the caller does not submit again.
        if (UserModel.getUser().getFZpMustSelect() != 1) {
            List<CartPromotionVo> cartPromotionVos = promotionPageData.getFZpList();
            if (cartPromotionVos != null && cartPromotionVos.size() > 0) {
                boolean flag = true;
                for (int i = 0; i < cartPromotionVos.size(); i++) {
                    final CartPromotionVo cartPromotionVo = cartPromotionVos.get(i);

                    // 允许选择赠品时，允许最大领取数量要大于领取数量
                    if (cartPromotionVo.getFAllowSelZp() == 1 && cartPromotionVo.getFMaxZsQty() > 0 && !cartPromotionVo.isAll()) {
                        if (UserModel.getUser().getFZpMustSelect() == 2) {
                            View dialogView = View.inflate(getContext(), R.layout.dia_confirm, null);
                            final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();
                            dialog.show();

                            TextView tvDes = dialogView.findViewById(R.id.tv_des);
                            tvDes.setText("您未选择赠品，是否现在提交？");
                            TextView btnNo = dialogView.findViewById(R.id.btn_no);
                            TextView btnYes = dialogView.findViewById(R.id.btn_yes);
                            btnNo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    showPromotionDia();
                                }
                            });
                            btnYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitOrder();
                                    dialog.dismiss();
                                }
                            });

                            return false;
                        } else if (UserModel.getUser().getFZpMustSelect() == 3) {
                            toastFail("请先选择赠品，再进行结算！");
                            showPromotionDia();
                            return false;
                        }

                    } else {
                        flag = true;
                    }
                }
                // With any other mode the scan finds nothing that blocks and returns true.
                return flag;
            }
        }
        return true;
    }

    private void submitOrder() {
        // Gathers the chosen gift goods and coupons of every promotion into two lists; these are
        // serialized to JSON for whichever screen the check result opens.
        final List<CartPromotionGoodsVo> cartPromotionGoodsVos = new ArrayList<>();
        final List<CartPromotionCouponVo> cartPromotionCouponVos = new ArrayList<>();

        List<CartPromotionVo> cartPromotionVos = promotionPageData.getFZpList();
        for (int i = 0; cartPromotionVos != null && i < cartPromotionVos.size(); i++) {
            List<CartPromotionGoodsVo> goodsVos = cartPromotionVos.get(i).getFZpList();
            if (goodsVos != null && goodsVos.size() > 0) cartPromotionGoodsVos.addAll(goodsVos);

            List<CartPromotionCouponVo> couponVos = cartPromotionVos.get(i).getFCouponList();
            if (couponVos != null && couponVos.size() > 0) cartPromotionCouponVos.addAll(couponVos);
        }

        handleNet(Api.getApiService().getCartOrderAmount(oddment), new NetCallBack<CartAmountVo>() {
            @Override
            public void doSuccess(CartAmountVo vo) {
                // Both amounts are rounded half-up to 2 decimals before comparing, so 12.345 and
                // 12.35 both become 12.35 and match. A mismatch is only logged, and the check that
                // follows uses the server amount.
                if (BigDecimalUtils.string2BigDecimal0(vo.getFValue1()).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .compareTo(BigDecimalUtils.string2BigDecimal0(pageData.getFSumAmountdbl()).setScale(2, BigDecimal.ROUND_HALF_UP)) != 0) {
                    Helper.submitErrorLog(String.format("购物车金额不一致：%s ， %s ", pageData.getFSumAmountdbl(), vo.getFValue1()), "");
                }

                handleNet(Api.getApiService().checkOrder(vo.getFValue1()), new NetCallBack<CartVo.SaveOrderCheck>(getContext()) {
                    @Override
                    public void doSuccess(CartVo.SaveOrderCheck vo) {
                        // Hides the promotion popup through onHide before any navigation or
                        // dialog.
                        onHide();
                        // 1，可下单
                        switch (String.valueOf(vo.getFValue1())) {
                            case "1":
                                OrderSubmitAct.action(pageData.getFSumAmount(), pageData.getFSumAmountdbl(),
                                        GsonUtils.getGsonExcludeFields().toJson(cartPromotionGoodsVos), GsonUtils.getInstance().toJson(cartPromotionCouponVos),
                                        1, oddment, oddmentStr, promotionPageData.getFZpList(), getContext());
                                break;
                            case "3":
                                showSubmitDia(vo, "去还款", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SettlementAct.action(pageData.getFSumAmountdbl(), getContext());
                                    }
                                });
                                break;
                            case "4":
                                showSubmitDia(vo, "去付款", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        OrderAct.action(1, getActivity());
                                    }
                                });
                                break;

                            case "5":
                                showSubmitDia(vo, "去改单", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        OrderAct.action(1, getActivity());
                                    }
                                });
                                break;
                            case "6":
                                showSubmitDia(vo, "关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initPage();
                                    }
                                });
                                break;
                            case "7":
                                showSubmitDia(vo, "去处理", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Results 7 and 8 open the same screen with first argument
                                        // 0 and 1, and both reload the cart afterwards because the
                                        // stock handling may change it.
                                        CartGoodsOutOfStockAct.action(0, pageData.getFSumAmount(), pageData.getFSumAmountdbl(),
                                                GsonUtils.getInstance().toJson(cartPromotionGoodsVos), GsonUtils.getInstance().toJson(cartPromotionCouponVos),
                                                oddment, oddmentStr, promotionPageData.getFZpList(), getContext());
                                        initPage();
                                    }
                                });
                                break;
                            case "8":
                                CartGoodsOutOfStockAct.action(1, pageData.getFSumAmount(), pageData.getFSumAmountdbl(),
                                        GsonUtils.getInstance().toJson(cartPromotionGoodsVos), GsonUtils.getInstance().toJson(cartPromotionCouponVos),
                                        oddment, oddmentStr, promotionPageData.getFZpList(), getContext());
                                initPage();
                                break;
                            default:
                                showSubmitDia(vo, "关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                break;
                        }
                    }
                });
            }
        });
    }

    private void showSubmitDia(CartVo.SaveOrderCheck vo, String submitStr, final View.OnClickListener onClickListener) {
        // Shows the check result's message and an underlined phone number that dials when tapped.
        // The confirm button runs the given action first and then dismisses the dialog.
        View dialogView = View.inflate(getContext(), R.layout.dia_cart_warning, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();
        dialog.show();
        Button button = dialogView.findViewById(R.id.btn_confirm);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        final TextView tvTel = dialogView.findViewById(R.id.tv_tel);
        TextViewUtils.setTextViewUnderLine(tvTel);
        tvTel.setText(vo.getFValue3());
        tvContent.setText(vo.getFValue2());
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(tvTel.getText().toString(), getContext());
            }
        });

        button.setText(submitStr);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    private void showUnitDia(final GoodsVo goodsVo, final View view, final int position) {
        // Fetches the item's units first, so the popup opens only after the request succeeds,
        // anchored to the tapped view.
        Helper.handleNet(Api.getApiService().listGoodsUnit(goodsVo.getFItemID()), new NetCallBack<List<GoodsUnitVo>>() {
            @Override
            public void doSuccess(List<GoodsUnitVo> vo) {
                UnitPop unitPop = new UnitPop(vo, goodsVo, position);
                unitPop.show(view);
            }
        });
    }

    /**
     * Popup with one radio button per unit. Choosing a unit fetches that unit's prices and limits
     * and writes them into the row's GoodsVo in place.
     */
    public class UnitPop extends PopupWindow {
        @BindView(R.id.rg)
        RadioGroup rg;
        private int viewHeight;

        public void show(View view) {
            // Places the popup below the anchor, or above it when it would pass the screen bottom.
            // For example, anchor top 1800, anchor height 100, popup 400 and screen 2000 give 1900
            // + 400 > 2000, so y = 1800 − 400 = 1400.
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int y = location[1] + view.getHeight();
            if (viewHeight + y > ScreenUtils.getScreenHeight()) y = location[1] - viewHeight;
            showAtLocation(listView, Gravity.NO_GRAVITY, location[0], y);
        }

        public UnitPop(List<GoodsUnitVo> goodsUnitVos, final GoodsVo goodsVo, final int position) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = View.inflate(getContext(), R.layout.dia_unit, null);
            setContentView(view);
            ButterKnife.bind(this, view);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            setOutsideTouchable(true);

            for (int i = 0; i < goodsUnitVos.size(); i++) {
                RadioButton button = (RadioButton) View.inflate(getContext(), R.layout.item_radio_button, null);
                rg.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(47)));
                // Button IDs are the list indexes 0 to n−1, so findViewById(checkedId) on the
                // group returns the chosen button and its GoodsUnitVo tag.
                button.setId(i);
                button.setText(goodsUnitVos.get(i).getFText());
                button.setTag(goodsUnitVos.get(i));

                // 设置默认状态
                button.setChecked(goodsUnitVos.get(i).getFUnitEntryID() == goodsVo.getFUnitEntryID());
            }

            // The listener is attached after the defaults are checked, so marking the current unit
            // sends no request.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    final GoodsUnitVo goodsUnitVo = (GoodsUnitVo) radioGroup.findViewById(checkedId).getTag();
                    Helper.handleNet(Api.getApiService().getGoodsUnitInfo(goodsVo.getFItemID(), goodsVo.getFUseHisprice(),
                            UserModel.getUser().getFStockID(), goodsUnitVo.getFUnitEntryID()), new NetCallBack<GoodsVo>() {
                        @Override
                        public void doSuccess(GoodsVo vo) {
                            // Copies the new unit's prices, limits and texts into the row, keeps
                            // the chosen unit entry ID, marks the row as edited and redraws only
                            // that row.
                            goodsVo.setFOrderMinQty(vo.getFOrderMinQtyReal());
                            goodsVo.setFPrice(vo.getFPrice());
                            goodsVo.setFBzkPrice(vo.getFBzkPrice());
                            goodsVo.setFUnit(vo.getFUnit());
                            goodsVo.setFSdyhBillID(vo.getFSdyhBillID());
                            goodsVo.setFExchange(vo.getFExchange());
                            goodsVo.setFStockQtyCheck(vo.getFStockQtyCheck());
                            goodsVo.setFOverQtyActionText(vo.getFOverQtyActionText());
                            goodsVo.setFBzkPriceV(vo.getFBzkPriceV());
                            goodsVo.setFPriceV(vo.getFPriceV());
                            goodsVo.setFBuyUnit(vo.getFBuyUnit());
                            goodsVo.setFBuyUnitDesc(vo.getFBuyUnitDesc());
                            goodsVo.setFShoppingQtyV(vo.getFShoppingQtyV());
                            goodsVo.setFQtyMemo(vo.getFQtyMemo());
                            goodsVo.setFUnitEntryID(goodsUnitVo.getFUnitEntryID());
                            goodsVo.setEditStatus(true);
                            listAdapter.notifyItemChanged(position);
                            UnitPop.this.dismiss();
                        }
                    });
                }
            });

            // Height estimate: 53dp plus 47dp per unit, matching the 47dp rows added above, so 3
            // units give 194dp. show() uses it to decide whether to open above the anchor.
            viewHeight = DimenUtils.dp2px(53 + (47 * goodsUnitVos.size()));
        }

    }

    /**
     * Created on first use and reused; its height is measured only once, at creation.
     */
    private PromotionPop promotionPop;

    private void showPromotionDia() {
        if (promotionPop == null) promotionPop = new PromotionPop();
        promotionPop.show(llPromotion);
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Closes the gift popup when the fragment is hidden, including the hide that submitOrder
        // triggers before navigating.
        if (promotionPop != null && promotionPop.isShowing()) promotionPop.dismiss();
    }

    /**
     * Full-width popup listing the gift promotions. Tapping its background closes it. Tapping a
     * promotion's gift button loads that promotion's candidate goods and opens the quantity
     * dialog.
     */
    public class PromotionPop extends PopupWindow {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.rv_promotion)
        RecyclerView rvPromotion;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        private CartPromotionAdapter cartPromotionAdapter;

        public void show(View view) {
            // Reloads the list from the current promotion reply each time, because the reply may
            // have been replaced since the last showing.
            cartPromotionAdapter.setNewData(promotionPageData.getFZpList());
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }

        public PromotionPop() {
            View view = View.inflate(getContext(), R.layout.dia_cart_promotion, null);
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Height reaches just below the promotion bar plus 44dp, using the bar's position when
            // the popup is first built.
            setHeight(llPromotion.getBottom() + DimenUtils.dp2px(44));
            setFocusable(false);
            ButterKnife.bind(this, getContentView());
            getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            rvPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
            cartPromotionAdapter = new CartPromotionAdapter(true);
            cartPromotionAdapter.addFootEmpty(getContext());
            cartPromotionAdapter.bindToRecyclerView(rvPromotion);
            cartPromotionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    if (view.getId() == R.id.tv_gift) {// 领取赠品
                        final CartPromotionVo cartPromotionVo = cartPromotionAdapter.getItem(position);// 记录当前领取的赠品，弹窗返回成功回调其值使用
                        // The request sends the promotion's group ID, 1, and the cart's sum amount
                        // and sum bzk amount from the last order total.
                        handleNet(Api.getApiService().getCartPromotionGoods(cartPromotionVo.getFGroupID(), 1, pageData.getFSumAmountdbl(), pageData.getFSumBzkAmountdbl()), new NetCallBack<List<CartPromotionGoodsVo>>(getContext()) {
                            @Override
                            public void doSuccess(List<CartPromotionGoodsVo> vo) {
                                showPromotionGoodsDia(position, vo, cartPromotionVo, cartPromotionAdapter);
                            }
                        });
                    }
                }
            });

            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Repeats the scan from getCartPromotion, so the bar icon reflects any gifts
                    // picked while the popup was open.
                    List<CartPromotionVo> cartPromotionVos = promotionPageData.getFZpList();
                    if (cartPromotionVos != null && cartPromotionVos.size() > 0) {
                        for (int i = 0; i < cartPromotionVos.size(); i++) {
                            CartPromotionVo cartPromotionVo = cartPromotionVos.get(i);
                            if (cartPromotionVo.getFAllowSelZp() == 1 && cartPromotionVo.getFMaxZsQty() > 0 && !cartPromotionVo.isAll()) {
                                ivPromotionGet.setSelected(false);
                                break;
                            } else {
                                // 只有全部满足条件时状态为true
                                ivPromotionGet.setSelected(true);
                            }
                        }
                    }
                }
            });
        }


        @OnClick(R.id.iv_close)
        public void onViewClicked(View view) {
            if (view.getId() == R.id.iv_close) {
                dismiss();
            }
        }
    }

    private void showPromotionGoodsDia(final int position, final List<CartPromotionGoodsVo> vo, final CartPromotionVo cartPromotionVo, final CartPromotionAdapter cartPromotionAdapter) {
        // Dialog for picking gift quantities for one promotion. Each row writes its FQty in place,
        // capped by stock and by the maximum minus what the other rows hold. The title shows the
        // running total and keeps it in its tag. Confirm keeps rows with a positive quantity as
        // the promotion's chosen list and marks the promotion complete when the total equals the
        // maximum.
        View dialogView = View.inflate(getContext(), R.layout.dia_cart_promotion_goods, null);
        final TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        final RecyclerView rvGoods = dialogView.findViewById(R.id.list_view);
        ImageView ivConfirm = dialogView.findViewById(R.id.iv_confirm);

        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 1));
        BaseAdapter<CartPromotionGoodsVo> adapter = new BaseAdapter<CartPromotionGoodsVo>(R.layout.item_cart_promotion_goods) {
            @Override
            protected void convert(final BaseViewHolder helper, final CartPromotionGoodsVo item) {
                ConstraintLayout clSelect = helper.getView(R.id.cl_select);
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                LinearLayout llAmount = helper.getView(R.id.ll_amount);
                final ImageView ibSubtraction = helper.getView(R.id.ib_subtraction);
                final EditText etAmount = helper.getView(R.id.et_amount);
                ImageView ibAddition = helper.getView(R.id.ib_addition);
                ImageView ivStatus = helper.getView(R.id.iv_status);

                // 划线
                TextViewUtils.setTextViewCenterLine(tvPrice);

                // 库存
                if (0 == BigDecimalUtils.string2BigDecimal0(item.getFStockQty()).doubleValue()) {
                    ivStatus.setVisibility(View.VISIBLE);
                    ibSubtraction.setEnabled(false);
                    ibAddition.setEnabled(false);
                    etAmount.setEnabled(false);
                } else {
                    ivStatus.setVisibility(View.GONE);
                    ibSubtraction.setEnabled(true);
                    ibAddition.setEnabled(true);
                    etAmount.setEnabled(true);
                }

                // Tapping an unselected row selects it. Tapping a selected row unselects it only
                // when the quantity field is empty, and always moves focus to the field.
                clSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected()) {
                            if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
                                v.setSelected(!v.isSelected());
                            }
                            etAmount.requestFocus();
                        } else v.setSelected(!v.isSelected());
                    }
                });
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);

                tvPrice.setText("¥" + item.getFPrice() + item.getFUnit());
                tvName.setText(item.getFName());

                etAmount.removeTextChangedListener((TextWatcher) etAmount.getTag());// 复用的行去掉上一项的监听
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String amount = s.toString();
                        // Empty text or a lone dot counts as 0 and disables minus. A value of 0 or
                        // below clears the field, which runs this watcher again with empty text,
                        // and returns before storing anything.
                        if (TextUtils.isEmpty(amount) | ".".equals(amount)) {
                            ibSubtraction.setEnabled(false);
                            amount = "0";
                        } else {
                            if (new BigDecimal(amount).compareTo(new BigDecimal(0)) <= 0) {
                                etAmount.setText(null);
                                ibSubtraction.setEnabled(false);
                                return;
                            } else {
                                ibSubtraction.setEnabled(true);
                            }
                        }

                        // 大于库存
                        String stockQty = new BigDecimal(item.getFStockQty()).toPlainString();
                        if (new BigDecimal(amount).compareTo(new BigDecimal(stockQty)) > 0) {
                            toastFail("库存不足");
                            etAmount.setText(stockQty);
                            return;
                        }
                        // 其他赠品已选数量
                        BigDecimal otherQty = new BigDecimal(0);
                        for (int i = 0; i < vo.size(); i++) {
                            if (getData().get(i) != item) {
                                otherQty = otherQty.add(vo.get(i).getFQty());
                            }
                        }
                        // 大于赠送
                        String allowedQtyStr = new BigDecimal(cartPromotionVo.getFMaxZsQty()).subtract(otherQty).toString();
                        if (new BigDecimal(amount).compareTo(new BigDecimal(allowedQtyStr)) > 0) {
                            toastFail("已超出最大赠品数");
                            etAmount.setText(allowedQtyStr);
                            return;
                        }

                        // Only a value that passed both caps is stored. The title then reads, for
                        // example, 领取赠品（10/10）, and its tag keeps the integer total for the
                        // confirm button.
                        item.setFQty("" + amount);
                        tvTitle.setText(String.format("领取赠品（%s/%s）", otherQty.add(item.getFQty()).toPlainString(), cartPromotionVo.getFMaxZsQty()));
                        tvTitle.setTag(otherQty.add(item.getFQty()).intValue());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Keeps the cursor at the end after the capped values set above replace
                        // the text.
                        etAmount.setSelection(etAmount.getText().length());
                    }
                };
                etAmount.addTextChangedListener(watcher);
                // The watcher is kept in the tag so the next bind of this reused row can remove
                // it.
                etAmount.setTag(watcher);

                // 设置默认值
                if (cartPromotionVo.getFZpList() != null && cartPromotionVo.getFZpList().size() > 0) {
                    for (int i = 0; i < cartPromotionVo.getFZpList().size(); i++) {
                        CartPromotionGoodsVo goodsVo = cartPromotionVo.getFZpList().get(i);
                        if (goodsVo.getFItemID() == item.getFItemID()) {
                            if (goodsVo.getFQty().doubleValue() > 0) item.setFQty(goodsVo.getFQtyStr());
                        }
                    }
                }
                etAmount.setText("" + item.getFQty());

                ibSubtraction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etAmount.requestFocus();
                        String amount = etAmount.getText().toString().trim();
                        // Minus subtracts 1 from the text; the watcher clears the field if the
                        // result is 0 or below.
                        etAmount.setText(new BigDecimal(amount).subtract(new BigDecimal(1)).toString());
                    }
                });
                ibAddition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etAmount.requestFocus();
                        String amount = etAmount.getText().toString().trim();
                        // An empty field counts as 0, so the first plus tap gives 1.
                        if (TextUtils.isEmpty(amount)) amount = "0";
                        etAmount.setText(new BigDecimal(amount).add(new BigDecimal(1)).toString());
                    }
                });
            }
        };
        adapter.bindToRecyclerView(rvGoods);
        adapter.setNewData(vo);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();
        dialog.show();
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择大于零的赠品
                List<CartPromotionGoodsVo> cartPromotionGoodsVos = new ArrayList<>();
                for (int i = 0; i < vo.size(); i++) {
                    CartPromotionGoodsVo cartPromotionGoodsVo = vo.get(i);
                    if (cartPromotionGoodsVo.getFQty().doubleValue() > 0) cartPromotionGoodsVos.add(vo.get(i));
                }
                cartPromotionVo.setFZpList(cartPromotionGoodsVos);
                cartPromotionAdapter.notifyItemChanged(position);

                // The tag is null when no quantity changed in this dialog and counts as 0. With a
                // maximum of 5 and a total of 5 the promotion is marked complete, which the bar
                // icon and checkSubmitOrder read.
                int selectedQty = tvTitle.getTag() == null ? 0 : (int) tvTitle.getTag();
                cartPromotionVo.setAll(selectedQty == cartPromotionVo.getFMaxZsQty());

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        // Clearing these window flags lets the dialog's EditText fields take focus and raise the
        // soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 95% of the screen, for example 1026px on a 1080px screen, with a transparent
        // background so the layout's own shape shows.
        window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);// 背景透明
        window.setAttributes(layoutParams);
    }


    private void showGoodsOutOfStockDia(List<ValueStrVo> vo) {
        View dialogView = View.inflate(getContext(), R.layout.dia_cart_out_of_stock, null);
        RecyclerView rvPromotion = dialogView.findViewById(R.id.rv_promotion);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);

        tvTitle.setText("以下商品库存不足，将被忽略");
        rvPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseAdapter<ValueStrVo> adapter = new BaseAdapter<ValueStrVo>(R.layout.item_goods_cart_out_of_stock) {
            @Override
            protected void convert(BaseViewHolder helper, ValueStrVo item) {
                helper.setText(R.id.tv_name, item.getFValue1())
                        .setText(R.id.tv_qty, item.getFValue2());
                ImageView imageView = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFValue3(), imageView, R.mipmap.img_goods_default_1);
            }
        };
        adapter.bindToRecyclerView(rvPromotion);
        adapter.setNewData(vo);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(); //宽
        window.setBackgroundDrawableResource(R.drawable.img_bg_white_15_half);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initPage();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_cart;
    }

}
