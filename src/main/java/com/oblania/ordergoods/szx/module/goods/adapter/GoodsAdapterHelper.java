/*
 * Fills one goods row, held by a BaseViewHolder, from a GoodsVo: status badge, attribute lines,
 * stock, hot value, promotion labels, integral blocks, prices and, for most page types, a quantity
 * control. initItemPage is the entry point; for page types other than 1 and 2 it hands off to
 * input, whose GoodsInputView callback posts quantities to the cart API and reports through
 * GoodsAdapter.CallBack and GoodsAdapter's complete counter. table binds a different row with plus
 * and minus buttons and an EditText, and delays each typed change by 500 ms on an RxJava timer
 * before posting the same addCart request. The three static fields are used only by table and are
 * shared by every row it binds.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.view.GoodsInputView;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.GrayTextView;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class GoodsAdapterHelper {
    /**
     * Time in milliseconds of the last accepted text change in table; if the next change comes
     * within 500 ms, the save still waiting in saveTimeObserver is cancelled.
     */
    private static long lastEditTime;
    /**
     * The save timer started by the most recent accepted text change in any table row; each new
     * change replaces it.
     */
    private static DisposableObserver saveTimeObserver;

    /**
     * Set to true while table writes the stored quantity into et_amount, so text watchers that
     * earlier binds left on a recycled EditText ignore those writes instead of treating them as
     * user edits.
     */
    private static boolean flag;

    /**
     * Views that have a null check here are optional in some row layouts; iv_img, tv_name,
     * tv_price, tv_price_small and tv_price_start, and tv_price_note when pageType is not 1, are
     * used without a check and must be present in every layout passed in.
     */
    public static void initItemPage(final BaseViewHolder helper, final GoodsVo item, int pageType, int inputViewType, final RecyclerView recyclerView, final GoodsAdapter.CallBack callBack, final Context mContext) {
        ImageView iv_status = helper.getView(R.id.iv_goods_status);
        if (iv_status != null) {
            // 0 hides the badge, 1 shows it only on page types 3 and 5, and 2 always shows it; any
            // other value leaves the visibility the recycled view already had.
            switch (item.getFNoQtyImageID()) {
                case 0:
                    iv_status.setVisibility(View.GONE);
                    break;
                case 1:
                    if (pageType == 3 || pageType == 5) {
                        iv_status.setVisibility(View.VISIBLE);
                        iv_status.setImageResource(R.mipmap.ic_goods_status_4);
                    } else {
                        iv_status.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    iv_status.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(R.mipmap.ic_goods_status_3);
                    break;
            }
        }

        TextView tv_attr = helper.getView(R.id.tv_attr);
        // Each entry adds FValue1 and FValue2 back to back, then a newline, so [("Color:", "Red"),
        // ("Size:", "L")] becomes "Color:Red\nSize:L\n", with a trailing newline.
        if (tv_attr != null &&
                item.getFydhAttrib() != null) {
            StringBuilder sb = new StringBuilder();
            for (ValueStrVo valueStrVo : item.getFydhAttrib()) {
                sb.append(valueStrVo.getFValue1());
                sb.append(valueStrVo.getFValue2());
                sb.append("\n");
            }
            TextViewUtils.setText(tv_attr, sb.toString());
        }
        TextView tv_stock = helper.getView(R.id.tv_stock);
        if (tv_stock != null) {
            // The stock line is hidden only when it is empty and the page is not type 3 or 5; on
            // those two types it stays visible even when empty.
            if (TextUtils.isEmpty(item.getFStockQty()) &&
                    (pageType != 3 && pageType != 5)) {
                tv_stock.setVisibility(View.GONE);
            } else {
                tv_stock.setVisibility(View.VISIBLE);
                tv_stock.setText(item.getFStockQty());
            }
        }

        TextView tv_hot = helper.getView(R.id.tv_hot);
        if (tv_hot != null) {
            if (TextUtils.isEmpty(item.getFHotValue())) {
                tv_hot.setVisibility(View.GONE);
            } else {
                tv_hot.setVisibility(View.VISIBLE);
                tv_hot.setText(item.getFHotValue());
            }
        }
        LinearLayout ll_promotion = helper.getView(R.id.ll_promotion);
        if (ll_promotion != null
                && item.getFCxLabel() != null) {
            // The recycled row still holds the label views from its previous item, so they are
            // cleared before the labels are rebuilt.
            ll_promotion.removeAllViews();
            // Walks the labels from last to first and inserts each at index 0, so they end up in
            // list order: for [A, B, C], C goes in first, then B in front of it, then A.
            for (int i = item.getFCxLabel().size() - 1; i >= 0; i--) {
                View view = View.inflate(mContext, R.layout.item_view_text_4, null);
                ll_promotion.addView(view, 0);
                TextView tv_text = view.findViewById(R.id.tv_text);
                tv_text.setText(item.getFCxLabel().get(i).getFValue());
                // The first two known label texts get their own background and color; any other
                // text gets the accent-colored style.
                if ("新品".equals(tv_text.getText())) {
                    tv_text.setBackgroundResource(R.drawable.img_bg_promotion_1);
                    tv_text.setTextColor(Color.parseColor("#0ab40a"));
                } else if ("特价".equals(tv_text.getText())) {
                    tv_text.setBackgroundResource(R.drawable.img_bg_promotion_2);
                    tv_text.setTextColor(Color.parseColor("#ff8503"));
                } else {
                    tv_text.setBackgroundResource(R.drawable.img_bg_promotion_3);
                    tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                }


                // For a sold-out item (ID 2) this background replaces whichever one was chosen
                // above, while the text color chosen above is kept.
                if (item.getFNoQtyImageID() == 2) {
                    tv_text.setBackgroundResource(R.drawable.img_bg_promotion_4);
                }
            }
        }
        TextView tv_integral = helper.getView(R.id.tv_integral);
        LinearLayout ll_integral = helper.getView(R.id.ll_integral);
        LinearLayout ll_integral_pay = helper.getView(R.id.ll_integral_pay);
        // When ll_integral exists, tv_integral and ll_integral_pay are used without a check, so a
        // layout that has this block must contain both.
        if (ll_integral != null) {
            if (TextUtils.isEmpty(item.getFJd())) {
                ll_integral.setVisibility(View.GONE);
            } else {
                ll_integral.setVisibility(View.VISIBLE);
                tv_integral.setText(item.getFJd());
            }
            if (item.getFNoQtyImageID() == 2) {
                ll_integral.setBackgroundResource(R.drawable.img_bg_promotion_4);
                ll_integral_pay.setBackgroundResource(R.drawable.img_bg_promotion_4);
            } else {
                ll_integral.setBackgroundResource(R.drawable.img_bg_yellow_border_5);
                ll_integral_pay.setBackgroundResource(R.drawable.img_bg_yellow_border_5);
            }
        }
        if (ll_integral_pay != null) {
            // The pay block is shown only when FJdPay is exactly 1.
            ll_integral_pay.setVisibility(item.getFJdPay() == 1 ? View.VISIBLE : View.GONE);
        }
        TextView tv_price_before = helper.getView(R.id.tv_price_before);
        if (tv_price_before != null) {
            TextViewUtils.setText(tv_price_before, item.getFBzkPrice(), "¥%s");
            TextViewUtils.setTextViewCenterLine(tv_price_before);
        }
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_deal_amount = helper.getView(R.id.tv_deal_amount);
        TextView tv_currency = helper.getView(R.id.tv_currency);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_price_small = helper.getView(R.id.tv_price_small);
        TextView tv_price_note = helper.getView(R.id.tv_price_note);
        TextView tv_price_start = helper.getView(R.id.tv_price_start);
        TextView tv_unit = helper.getView(R.id.tv_unit);
        TextView tv_unit_des = helper.getView(R.id.tv_unit_des);
        GoodsInputView giv = helper.getView(R.id.giv);

        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);
        tv_name.setText(item.getFName());
        tv_price.setText(item.getFPrice());
        tv_price_small.setText(item.getFUnit());
        // Page type 1 only shows the item: the input is GONE, and the price and unit views are
        // INVISIBLE, so they keep their space in the layout.
        if (pageType == 1) {
            tv_deal_amount.setVisibility(View.GONE);
            giv.setVisibility(View.GONE);
            tv_price_note.setVisibility(View.INVISIBLE);
            tv_price_start.setVisibility(View.INVISIBLE);
            tv_unit.setVisibility(View.INVISIBLE);
            tv_unit_des.setVisibility(View.INVISIBLE);
        } else if (pageType != 2) {
            LinearLayout ll_unit = helper.getView(R.id.ll_unit);
            input(helper, item, pageType, inputViewType, recyclerView, callBack, mContext, tv_deal_amount, tv_price_note, tv_price_start, tv_unit, tv_unit_des, giv, ll_unit);
        }
        // Runs for every page type, but the original price text is filled in only below, when
        // pageType is not 1.
        TextViewUtils.setTextViewCenterLine(tv_price_start);
        if (pageType != 1) {
            TextViewUtils.setText(tv_price_start, item.getFBzkPrice(), "¥%s");
            // The start marker is shown only when FStartChar is 1; passing null clears any text
            // left from an earlier bind.
            TextViewUtils.setText(tv_price_note, item.getFStartChar() == 1 ? "起" : null);
        }
        // Layouts name the content container differently, so ll_content_4 is tried first and
        // ll_content_des second; the container is grayed only for sold-out items.
        ViewGroup ll_content = helper.getView(R.id.ll_content_4);
        if(ll_content == null) {
            ll_content = helper.getView(R.id.ll_content_des);
        }
        if(ll_content != null) {
            ViewHelper.setGray(ll_content, item.getFNoQtyImageID() == 2);
        }
        // Runs last so it overrides visibility set earlier, for example the VISIBLE that input
        // gives tv_price_note; when prices are hidden, the original price is removed with GONE and
        // the other price views keep their space.
        if(UserModel.isHidePrice()) {
            tv_price.setVisibility(View.INVISIBLE);
            tv_price_small.setVisibility(View.INVISIBLE);
            if(tv_currency != null) {
                tv_currency.setVisibility(View.INVISIBLE);
            }
            if(tv_price_note != null) {
                tv_price_note.setVisibility(View.INVISIBLE);
            }
            if(tv_price_before != null) {
                tv_price_before.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the quantity views, colors the unit text by FEditUnit, installs the GoodsInputView
     * callback, sets the input's visibility from page type or user setting, picks the input mode,
     * and for page types 0 and 5 registers child clicks.
     */
    private static void input(final BaseViewHolder helper, final GoodsVo item, int pageType, int inputViewType, final RecyclerView recyclerView, final GoodsAdapter.CallBack callBack, Context mContext, TextView tv_deal_amount, TextView tv_price_note, TextView tv_price_start, final TextView tv_unit, final TextView tv_unit_des, final GoodsInputView giv, final LinearLayout ll_unit) {
        tv_deal_amount.setVisibility(View.VISIBLE);
        giv.setVisibility(View.VISIBLE);
        tv_price_note.setVisibility(View.VISIBLE);
        tv_price_start.setVisibility(View.VISIBLE);
        tv_unit.setVisibility(View.VISIBLE);
        tv_unit_des.setVisibility(View.VISIBLE);


        TextViewUtils.setText(tv_deal_amount, item.getFSaleInfo());
        TextViewUtils.setText(tv_unit, item.getFBuyUnit());
        TextViewUtils.setText(tv_unit_des, item.getFBuyUnitDesc());
        // FEditUnit 1 marks the unit as changeable: the selected state plus the assistant color;
        // any other value gives light gray.
        if (item.getFEditUnit() == 1) {
            tv_unit.setSelected(true);
            tv_unit.setTextColor(ContextCompat.getColor(mContext, R.color.colorAssistant));
            tv_unit_des.setTextColor(ContextCompat.getColor(mContext, R.color.colorAssistant));
        } else {
            tv_unit.setSelected(false);
            tv_unit.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_light_gray));
            tv_unit_des.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_light_gray));
        }
        // Must come after the color calls above, so the GrayTextView records the color that was
        // just set as its initial color.
        if (tv_unit instanceof GrayTextView) {
            ((GrayTextView) tv_unit).setInitialColor(tv_unit.getTextColors());
        }
        if (tv_unit_des instanceof GrayTextView) {
            ((GrayTextView) tv_unit_des).setInitialColor(tv_unit_des.getTextColors());
        }
        // A new callback is built on each bind, so it uses this bind's item, holder and views.
        giv.setCallBack(new GoodsInputView.SimpleCallBack() {

            @Override
            public void hasFocusView(View view) {
                if (callBack != null) {
                    callBack.hasFocusView(view);
                }
            }

            @Override
            public void showShopping() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                // showShopping and showInput give the input a 31 dp top margin, while showMore and
                // showAdd give it none; the cast needs giv's parent to supply margin layout
                // params.
                LinearLayout.MarginLayoutParams mp = (LinearLayout.MarginLayoutParams) giv.getLayoutParams();
                mp.setMargins(0, DimenUtils.dp2px(31), 0, 0);
                giv.setLayoutParams(mp);
            }

            @Override
            public void showInput() {
                // The unit labels come back only if the input itself is visible, so an input
                // hidden by page type 4 or by the user setting keeps them hidden.
                if (giv.getVisibility() == View.VISIBLE) {
                    tv_unit.setVisibility(View.VISIBLE);
                    tv_unit_des.setVisibility(View.VISIBLE);
                } else {
                    tv_unit.setVisibility(View.GONE);
                    tv_unit_des.setVisibility(View.GONE);
                }
                LinearLayout.MarginLayoutParams mp = (LinearLayout.MarginLayoutParams) giv.getLayoutParams();
                mp.setMargins(0, DimenUtils.dp2px(31), 0, 0);
                giv.setLayoutParams(mp);
            }

            @Override
            public void showMore() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                LinearLayout.MarginLayoutParams mp = (LinearLayout.MarginLayoutParams) giv.getLayoutParams();
                mp.setMargins(0, 0, 0, 0);
                giv.setLayoutParams(mp);
            }

            @Override
            public void showAdd() {
                tv_unit.setVisibility(View.GONE);
                tv_unit_des.setVisibility(View.GONE);
                LinearLayout.MarginLayoutParams mp = (LinearLayout.MarginLayoutParams) giv.getLayoutParams();
                mp.setMargins(0, 0, 0, 0);
                giv.setLayoutParams(mp);
            }

            @Override
            public void save(String amount) {
                // Each call to save decrements GoodsAdapter's complete count exactly once: here on
                // the early return, or in doSuccess or doFail. Marking the item as submitted
                // before the request means a second save for the same state posts nothing.
                if (item.isSubmit()) {
                    GoodsAdapter.subCompleteCount();
                    PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                    return;
                } else {
                    item.setSubmit(true);
                }
                //未超出库存时，取消售罄标记
                if (new BigDecimal(amount).compareTo(new BigDecimal(item.getFStockQtyCheck())) <= 0) {
                    item.setFNoQtyImageID(0);
                }
                // The limit text goes in only when isSubmitCxLimitQtyText is true, and the stock
                // id comes from the current user.
                Helper.handleNet(Api.getApiService()
                                .addCart(item.getFItemID(), item.getFItemID(), "", "", item.getFUnitEntryID(), item.getFExchange(), amount,
                                        item.getFBzkPriceV(), item.getFPriceV(), item.isSubmitCxLimitQtyText() ? item.getFCxLimitQtyText() : "",
                                        item.getFSdyhBillID(), item.getFUseHisprice(), UserModel.getUser().getFStockID(), 0, item.getFQtyMemo()),
                        new NetCallBack<GoodsSaveVo>() {
                            @Override
                            public void doSuccess(GoodsSaveVo vo) {
                                // The server's price and unit replace the item's only when
                                // FUpdatePrice is 1 and at least one of them differs. This path
                                // does not refresh the row itself; the callback gets the item and
                                // its position.
                                if (vo.getFUpdatePrice() == 1 && (!item.getFPrice().equals(vo.getFPrice()) || !item.getFUnit().equals(vo.getFUnit()))) {
                                    item.setFPrice(vo.getFPrice());
                                    item.setFUnit(vo.getFUnit());
                                }

                                if (callBack != null) {
                                    // The position is read when the response arrives, so it is the
                                    // row's position at that moment, or RecyclerView.NO_POSITION
                                    // if the holder is no longer bound.
                                    callBack.amountChange(item, helper.getAdapterPosition());
                                }
                                GoodsAdapter.subCompleteCount();
                                PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");

                            }

                            @Override
                            public void doFail(ResponseVo<GoodsSaveVo> responseVo) {
                                super.doFail(responseVo);
                                GoodsAdapter.subCompleteCount();
                                PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                            }
                        });
            }
        });
        // Page type 4 always hides the input and page type 5 always shows it; any other type
        // follows the user's InputQtyBtnVisible setting, where only 1 shows it.
        if (pageType == 4) {
            giv.setVisibility(View.GONE);
        } else if (pageType == 5) {
            giv.setVisibility(View.VISIBLE);
        } else {
            if (UserModel.getUser().getInputQtyBtnVisible() == 1) {
                giv.setVisibility(View.VISIBLE);
            } else {
                giv.setVisibility(View.GONE);
            }
        }
        // This changes the item itself, so the item stays single-attribute on later binds too.
        if (inputViewType == 1) {
            item.setFMuliAttrib(0);
        }
        // Sold-out items get the shopping view; otherwise multi-attribute items (FMuliAttrib 1)
        // get the more view and all others the plain input. The visibility set above is already in
        // place, so a callback that reads it, as showInput does, sees the final value.
        if (item.getFNoQtyImageID() == 2) {
            giv.showShopping();
        } else {
            if (item.getFMuliAttrib() == 1) {
                giv.showMore(item);
            } else {
                giv.show(item);
            }
        }
        giv.initListener();

        if (pageType == 0 || pageType == 5) {
            // These clicks reach the adapter's child-click listener only on page types 0 and 5.
            helper.addOnClickListener(R.id.ll_unit)
                    .addOnClickListener(R.id.iv_img)
                    .addOnClickListener(R.id.ll_go) //点击购物车图标
                    .addOnClickListener(R.id.ll_des)
                    .addOnClickListener(R.id.ll_del);
        }

    }

    /**
     * Binds a table-style row. The plus and minus buttons only change the EditText's text; the
     * text watcher added at the end is what stores the quantity on the item and schedules the cart
     * save.
     */
    private static void table(final BaseViewHolder helper, final GoodsVo item, final RecyclerView recyclerView, final GoodsAdapter.CallBack callBack) {
        final ImageView iv_sub = helper.getView(R.id.iv_sub);
        final ImageView iv_add = helper.getView(R.id.iv_add);
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);

        final TextView tv_unit = helper.getView(R.id.tv_unit);
        LinearLayout ll_head = helper.getView(R.id.ll_head);

        final EditText et_amount = helper.getView(R.id.et_amount);


        ImgLoad.loadImg(item.getFImageUrl(), iv_img, R.mipmap.img_goods_default_1);

        helper
                .addOnClickListener(R.id.ll_price)
                .addOnClickListener(R.id.ll_info);

        tv_unit.setText(item.getFBuyUnit());

        ImageView iv_remark = helper.getView(R.id.iv_remark);
        // The remark icon appears only when the item has a user memo.
        if (TextUtils.isEmpty(item.getFUserMemo())) {
            iv_remark.setVisibility(View.GONE);
        } else {
            iv_remark.setVisibility(View.VISIBLE);
        }
        //已售罄
        if (item.getFNoQtyImageID() == 2) {
            tv_name.setTextColor(Color.parseColor("#999999"));
            tv_price.setTextColor(Color.parseColor("#999999"));
            // Buttons and field use INVISIBLE, so they keep their space, while the unit uses GONE.
            iv_add.setVisibility(View.INVISIBLE);
            et_amount.setVisibility(View.INVISIBLE);
            tv_unit.setVisibility(View.GONE);
            iv_sub.setVisibility(View.INVISIBLE);
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_price.setTextColor(Color.parseColor("#666666"));
            iv_add.setVisibility(View.VISIBLE);
            et_amount.setVisibility(View.VISIBLE);
            tv_unit.setVisibility(View.VISIBLE);
            iv_sub.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.et_amount);

        tv_name.setText(item.getFName());
        tv_price.setText("¥" + item.getFPrice() + item.getFUnit());


        // Only the row at adapter position 0 shows the table header.
        if (helper.getAdapterPosition() == 0) {
            ll_head.setVisibility(View.VISIBLE);
        } else {
            ll_head.setVisibility(View.GONE);
        }

        // FShoppingQtyV must be a numeric string; it is parsed here so that zero or negative
        // quantities can be shown below as an empty field.
        double amountVal = new BigDecimal(item.getFShoppingQtyV()).doubleValue();

        flag = true;
        et_amount.setText(item.getFShoppingQtyV());
        // Only the exact text "0" hides the unit here.
        if (item.getFShoppingQtyV().equals("0")) {
            tv_unit.setVisibility(View.GONE);
        } else {
            tv_unit.setVisibility(View.VISIBLE);
        }
        try {
            // The try keeps a selection index longer than the text the field actually holds from
            // stopping the bind.
            et_amount.setSelection(item.getFShoppingQtyV().length());
        } catch (Exception e) {
            PLog.e(e.toString());
        }

        // A stored quantity of "0" shows an empty field with no minus button, not the text "0".
        if (amountVal <= 0) {
            et_amount.setText("");
            iv_sub.setVisibility(View.INVISIBLE);
        } else {
            iv_sub.setVisibility(View.VISIBLE);
        }

        // An empty field counts as 0, and BigDecimal keeps the scale, so "2.5" becomes "3.5".
        // Going over FStockQtyCheck shows the over-quantity text and changes nothing; otherwise
        // the new text goes through the watcher, which saves it.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(amountStr)) {
                    amountStr = "0";
                }

                String amountVal = new BigDecimal(amountStr).add(new BigDecimal(1)).toString();

                if (new BigDecimal(amountVal).compareTo(new BigDecimal(item.getFStockQtyCheck())) > 0) {
                    ToastManager.show(item.getFOverQtyActionText());
                    return;
                }
                et_amount.setText(amountVal);
                et_amount.setVisibility(View.VISIBLE);
                tv_unit.setVisibility(View.VISIBLE);
                iv_sub.setVisibility(View.VISIBLE);


            }
        });
        // At 1 or below the field is cleared: "1" gives "0" and "0.5" gives "-0.5", and both empty
        // the field and hide minus and unit. The watcher then reads the empty text as "0".
        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = et_amount.getText().toString().trim();
                if (TextUtils.isEmpty(amountStr)) {
                    amountStr = "0";
                }

                String amountVal = new BigDecimal(amountStr).subtract(new BigDecimal(1)).toString();

                if (new BigDecimal(amountVal).doubleValue() <= 0) {
                    et_amount.setText(null);
                    iv_sub.setVisibility(View.INVISIBLE);
                    tv_unit.setVisibility(View.GONE);
                } else {
                    et_amount.setText(amountVal);
                    tv_unit.setVisibility(View.VISIBLE);
                }
            }
        });

        // Cleared before the watcher is added, so later typing and button changes are handled.
        flag = false;
        et_amount.addTextChangedListener(new TextWatcher() {
            // Text before the current change, used to skip changes that leave the text the same
            // and to restore the old value when the stock check fails.
            private String beforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (flag) {
                    return;
                }
                String amountStr = s.toString();

                if (amountStr.equals(beforeStr)) {
                    return;
                }
                try {
                    // Keeps the cursor at the end after each accepted change.
                    et_amount.setSelection(amountStr.length());
                } catch (Exception e) {
                    PLog.e(e.toString());
                }
                // An empty field or a lone "." counts as 0. A negative value empties the field,
                // which calls the watcher again with empty text, and that stores and saves "0".
                if (TextUtils.isEmpty(amountStr) || ".".equals(amountStr)) {
                    amountStr = "0";
                } else {
                    if (new BigDecimal(amountStr).compareTo(new BigDecimal(0)) < 0) {
                        et_amount.setText(null);
                        return;
                    }
                }

                String overQty = item.getFStockQtyCheck();
                // With a stock check of "10", changing "1" to "12" puts "1" back; that restore
                // passes through the watcher again and is saved. The message is posted so it shows
                // after the current text change has been handled.
                if (new BigDecimal(amountStr).compareTo(new BigDecimal(overQty)) > 0) {
                    et_amount.setText(beforeStr);
                    et_amount.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.show(item.getFOverQtyActionText());
                        }
                    });

                    return;
                }
                // The quantity is stored at once and the submit mark is cleared, so the delayed
                // save below can post it.
                item.setSubmit(false);
                item.setFShoppingQtyV(amountStr);

                long delayMillis = 500L;
                // Edits at 0, 200 and 400 ms cancel the first two timers, so only the timer
                // started at 400 ms fires, at about 900 ms. It sends whatever FShoppingQtyV holds
                // at that moment.
                if (System.currentTimeMillis() - lastEditTime < delayMillis && saveTimeObserver != null && !saveTimeObserver.isDisposed()) {
                    saveTimeObserver.dispose();
                }
                saveTimeObserver = new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long i) {
                        // The submit mark keeps the same state from being posted twice.
                        if (item.isSubmit()) {
                            return;
                        } else {
                            item.setSubmit(true);
                        }
                        Helper.handleNet(Api.getApiService()
                                        .addCart(item.getFItemID(), item.getFItemID(), "", "", item.getFUnitEntryID(), item.getFExchange(), item.getFShoppingQtyV(),
                                                item.getFBzkPriceV(), item.getFPriceV(), item.isSubmitCxLimitQtyText() ? item.getFCxLimitQtyText() : "",
                                                item.getFSdyhBillID(), item.getFUseHisprice(), UserModel.getUser().getFStockID(), 0, item.getFQtyMemo()),
                                new NetCallBack<GoodsSaveVo>() {
                                    @Override
                                    public void doSuccess(GoodsSaveVo vo) {
                                        if (vo.getFUpdatePrice() == 1 && (!item.getFPrice().equals(vo.getFPrice()) || !item.getFUnit().equals(vo.getFUnit()))) {
                                            item.setFPrice(vo.getFPrice());
                                            item.setFUnit(vo.getFUnit());

                                            // Unlike save in input, this refreshes the row itself,
                                            // so the new price and unit are shown.
                                            recyclerView.getAdapter().notifyItemChanged(helper.getAdapterPosition());
                                        }
                                        if (callBack != null) {
                                            callBack.amountChange(item, helper.getAdapterPosition());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                };
                // The timer emits once after the delay and is observed on the Android main thread,
                // so the request and the later model and view updates start there.
                io.reactivex.Observable.timer(delayMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(saveTimeObserver);

                // Recorded after the timer starts; the next change is measured against this time.
                lastEditTime = System.currentTimeMillis();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
