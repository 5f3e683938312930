/*
 * Binds the goods-details activity to its layout with ButterKnife. The constructor finds each view
 * by resource id under the given root and stores it in the matching field of the target activity.
 * Eight of those views also get a debouncing click listener that forwards to target.onViewClicked.
 * Each view with a listener is also kept in a private field so unbind can detach that listener
 * later. unbind then nulls every target field and those saved views, so it has to follow
 * construction and run once.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.oblania.ordergoods.view.FlowLayout;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.radio.AutoRadioGroup;

public class GoodsDetailsAct_ViewBinding<T extends GoodsDetailsAct> extends BaseAct_ViewBinding<T> {
  /**
   * Each view that carries a click listener is kept here, one field per listener, because unbind
   * needs that exact view to call setOnClickListener(null) on. The plain view fields on the target
   * are only nulled and never detached.
   */
  private View playClickView;

  private View subtractionClickView;

  private View additionClickView;

  private View barBackClickView;

  private View barShareClickView;

  private View collectClickView;

  private View addCartClickView;

  private View cartClickView;

  /**
   * target is final because every anonymous listener below captures it, and source is the root
   * searched for each id. If an id is not found, or resolves to a view of the wrong class, the
   * Utils call throws IllegalStateException quoting the description string. Construction then
   * stops at the first bad view, and the fields assigned before it stay set.
   */
  public GoodsDetailsAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // One untyped local is reused for each clickable view. The view is fetched once, cast into the
    // typed field, saved for unbind and given its listener, so the lookup is not repeated.
    View view;
    // The description names both the field and the method, so an error for a missing iv_play says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", AppCompatImageView.class);
    playClickView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click in the
    // same frame is being handled. A very fast double tap on play therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked with the tapped view, so that handler
        // can only tell the buttons apart from its argument.
        target.onViewClicked(p0);
      }
    });
    // castView accepts the named class or a subclass. Each of these ids must therefore hold an
    // AppCompatTextView or something derived from it, or binding fails here.
    target.tvImgPosition = Utils.findRequiredViewAsType(source, R.id.tv_img_position, "field 'tvImgPosition'", AppCompatTextView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", AppCompatTextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", AppCompatTextView.class);
    target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tv_price_start, "field 'tvPriceStart'", AppCompatTextView.class);
    target.tvPriceAdviceDes = Utils.findRequiredViewAsType(source, R.id.tv_price_advice_des, "field 'tvPriceAdviceDes'", AppCompatTextView.class);
    target.tvPriceAdvice = Utils.findRequiredViewAsType(source, R.id.tv_price_advice, "field 'tvPriceAdvice'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", AppCompatTextView.class);
    target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llPriceTop = Utils.findRequiredViewAsType(source, R.id.ll_price_top, "field 'llPriceTop'", LinearLayout.class);
    target.llBannerIndicator = Utils.findRequiredViewAsType(source, R.id.ll_banner_indicator, "field 'llBannerIndicator'", LinearLayout.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.tvGoodsInfoTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_title_1, "field 'tvGoodsInfoTitle1'", AppCompatTextView.class);
    // Bound as FlowLayout, and the cast checks against that class, so the layout must place a
    // FlowLayout (or subclass) at rg_goods_info_1. The same holds for rg_goods_info_2 below.
    target.rgGoodsInfo1 = Utils.findRequiredViewAsType(source, R.id.rg_goods_info_1, "field 'rgGoodsInfo1'", FlowLayout.class);
    target.llGoodsInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_info_1, "field 'llGoodsInfo1'", LinearLayout.class);
    target.tvGoodsInfoTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_title_2, "field 'tvGoodsInfoTitle2'", AppCompatTextView.class);
    target.rgGoodsInfo2 = Utils.findRequiredViewAsType(source, R.id.rg_goods_info_2, "field 'rgGoodsInfo2'", FlowLayout.class);
    target.llGoodsInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_goods_info_2, "field 'llGoodsInfo2'", LinearLayout.class);
    // rg_unit, unlike the two rg_goods_info ids, must be an AutoRadioGroup.
    target.rgUnit = Utils.findRequiredViewAsType(source, R.id.rg_unit, "field 'rgUnit'", AutoRadioGroup.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", AppCompatTextView.class);
    // The minus and plus buttons around etAmount each carry a listener. The edit text itself gets
    // no listener in this binding.
    view = Utils.findRequiredView(source, R.id.ib_subtraction, "field 'ibSubtraction' and method 'onViewClicked'");
    target.ibSubtraction = Utils.castView(view, R.id.ib_subtraction, "field 'ibSubtraction'", AppCompatImageButton.class);
    subtractionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ib_addition, "field 'ibAddition' and method 'onViewClicked'");
    target.ibAddition = Utils.castView(view, R.id.ib_addition, "field 'ibAddition'", AppCompatImageButton.class);
    additionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentUnit = Utils.findRequiredViewAsType(source, R.id.tv_current_unit, "field 'tvCurrentUnit'", AppCompatTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.llPriceAmount = Utils.findRequiredViewAsType(source, R.id.ll_price_amount, "field 'llPriceAmount'", LinearLayout.class);
    target.etUserMemo = Utils.findRequiredViewAsType(source, R.id.et_user_memo, "field 'etUserMemo'", AppCompatEditText.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llMatch = Utils.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatch'", LinearLayout.class);
    target.rvMatch = Utils.findRequiredViewAsType(source, R.id.rv_match, "field 'rvMatch'", RecyclerView.class);
    target.llSame = Utils.findRequiredViewAsType(source, R.id.ll_same, "field 'llSame'", LinearLayout.class);
    target.rvSame = Utils.findRequiredViewAsType(source, R.id.rv_same, "field 'rvSame'", RecyclerView.class);
    // The back and share icons are bound like the other clickable views. tlHead between them is a
    // CommonTabLayout with no listener attached here.
    view = Utils.findRequiredView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onViewClicked'");
    target.ivBarBack = Utils.castView(view, R.id.iv_bar_back, "field 'ivBarBack'", AppCompatImageView.class);
    barBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'tlHead'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_share, "field 'ivBarShare' and method 'onViewClicked'");
    target.ivBarShare = Utils.castView(view, R.id.iv_bar_share, "field 'ivBarShare'", AppCompatImageView.class);
    barShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cvCollect is a plain field, while its row ll_collect carries the listener. A tap on the row
    // therefore reaches onViewClicked with the LinearLayout as its argument, not the check box.
    target.cvCollect = Utils.findRequiredViewAsType(source, R.id.cv_collect, "field 'cvCollect'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same split as the collect row: tvCart and tvAddCart are plain fields, and the clicks are
    // taken by ll_add_cart and, further down, ll_cart.
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_cart, "field 'llAddCart' and method 'onViewClicked'");
    target.llAddCart = Utils.castView(view, R.id.ll_add_cart, "field 'llAddCart'", LinearLayout.class);
    addCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // svParent must be a support-library NestedScrollView and toolbar a support Toolbar. A
    // platform ScrollView or platform Toolbar at these ids would fail the cast.
    target.svParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", NestedScrollView.class);
    target.tvPriceMemo = Utils.findRequiredViewAsType(source, R.id.tv_price_memo, "field 'tvPriceMemo'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPriceCurrent = Utils.findRequiredViewAsType(source, R.id.tv_price_current, "field 'tvPriceCurrent'", AppCompatTextView.class);
    target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tv_unit_current, "field 'tvUnitCurrent'", AppCompatTextView.class);
    target.tvCurrencyCurrent = Utils.findRequiredViewAsType(source, R.id.tv_currency_current, "field 'tvCurrencyCurrent'", AppCompatTextView.class);
    target.llParameter = Utils.findRequiredViewAsType(source, R.id.ll_parameter, "field 'llParameter'", LinearLayout.class);
    target.rvParameter = Utils.findRequiredViewAsType(source, R.id.rv_parameter, "field 'rvParameter'", RecyclerView.class);
    // The countdown digits are typed as plain TextView, so any TextView subclass at these ids
    // passes. The AppCompatTextView fields above are stricter.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_day_unit, "field 'tvDayUnit'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llLimitBuy = Utils.findRequiredViewAsType(source, R.id.ll_limit_buy, "field 'llLimitBuy'", LinearLayout.class);
    // cvTime is a CountdownView. The day, hour, minute and second text views above are separate
    // fields, and this binding does not connect them to it.
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownView.class);
    // ll_cart gets the eighth and last listener. cartClickView completes the set of saved views
    // that unbind detaches.
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onViewClicked'");
    target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    cartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain lookups. The ImageView and TextView types here also accept
    // their AppCompat subclasses.
    target.tvLimitBuyDes = Utils.findRequiredViewAsType(source, R.id.tv_limit_buy_des, "field 'tvLimitBuyDes'", TextView.class);
    target.ivGoodsStatus = Utils.findRequiredViewAsType(source, R.id.iv_goods_status, "field 'ivGoodsStatus'", ImageView.class);
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.llHandle = Utils.findRequiredViewAsType(source, R.id.ll_handle, "field 'llHandle'", LinearLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", AppCompatTextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llIntegralPay = Utils.findRequiredViewAsType(source, R.id.ll_integral_pay, "field 'llIntegralPay'", LinearLayout.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvStockBatch = Utils.findRequiredViewAsType(source, R.id.tv_stock_batch, "field 'tvStockBatch'", AppCompatTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  /**
   * Drops the activity's view references. Afterwards every bound field on the target is null, so
   * the activity must not touch them. The eight saved views lose their listeners, which would
   * otherwise keep the captured target reachable from the view tree.
   */
  @Override
  public void unbind() {
    // Read into a local before super.unbind() so this method still holds the activity even if the
    // base clears its own stored reference.
    GoodsDetailsAct target = (GoodsDetailsAct) this.target;
    super.unbind();

    // Every field assigned in the constructor is nulled here. A field missing from this list would
    // leave the activity holding that view after unbind.
    target.llHead = null;
    target.ivPlay = null;
    target.tvImgPosition = null;
    target.tvImgCount = null;
    target.banner = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvPriceStart = null;
    target.tvPriceAdviceDes = null;
    target.tvPriceAdvice = null;
    target.tvName = null;
    target.tvMemo = null;
    target.rvPromotion = null;
    target.llPrice = null;
    target.llPriceTop = null;
    target.llBannerIndicator = null;
    target.llPromotion = null;
    target.tvGoodsInfoTitle1 = null;
    target.rgGoodsInfo1 = null;
    target.llGoodsInfo1 = null;
    target.tvGoodsInfoTitle2 = null;
    target.rgGoodsInfo2 = null;
    target.llGoodsInfo2 = null;
    target.rgUnit = null;
    target.llUnit = null;
    target.tvStock = null;
    target.ibSubtraction = null;
    target.etAmount = null;
    target.ibAddition = null;
    target.tvCurrentUnit = null;
    target.tvAmount = null;
    target.tvTotalPrice = null;
    target.llPriceAmount = null;
    target.etUserMemo = null;
    target.llImg = null;
    target.rvImg = null;
    target.llMatch = null;
    target.rvMatch = null;
    target.llSame = null;
    target.rvSame = null;
    target.ivBarBack = null;
    target.tlHead = null;
    target.ivBarShare = null;
    target.cvCollect = null;
    target.llCollect = null;
    target.tvCart = null;
    target.tvAddCart = null;
    target.llAddCart = null;
    target.svParent = null;
    target.tvPriceMemo = null;
    target.toolbar = null;
    target.tvPriceCurrent = null;
    target.tvUnitCurrent = null;
    target.tvCurrencyCurrent = null;
    target.llParameter = null;
    target.rvParameter = null;
    target.tvDay = null;
    target.tvDayUnit = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llLimitBuy = null;
    target.cvTime = null;
    target.llCart = null;
    target.tvLimitBuyDes = null;
    target.ivGoodsStatus = null;
    target.llFoot = null;
    target.ivCart = null;
    target.llHandle = null;
    target.tvIntegral = null;
    target.llIntegral = null;
    target.llIntegralPay = null;
    target.tvHot = null;
    target.tvStockBatch = null;
    target.tvTips = null;

    // Each listener is removed before its holder field is dropped. The holder fields are non-null
    // only between construction and the first unbind, so unbind must run at most once per binding.
    playClickView.setOnClickListener(null);
    playClickView = null;
    subtractionClickView.setOnClickListener(null);
    subtractionClickView = null;
    additionClickView.setOnClickListener(null);
    additionClickView = null;
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    barShareClickView.setOnClickListener(null);
    barShareClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    addCartClickView.setOnClickListener(null);
    addCartClickView = null;
    cartClickView.setOnClickListener(null);
    cartClickView = null;
  }
}
