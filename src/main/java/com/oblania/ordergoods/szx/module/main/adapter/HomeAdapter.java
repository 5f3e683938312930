/*
 * Binds the home page's RecyclerView, where each HomeItemVo row is drawn according to its view
 * type: a banner, a scrolling notice, a flash-sale countdown with its own goods list, image grids,
 * goods grids, a horizontal goods strip, or a three-image tile. The constructor maps each type
 * number to a layout, and convert() sends each row to the init method for that type. Rows that
 * host a nested RecyclerView get a new inner adapter on every bind. Taps on banners, notices,
 * image tiles and grid images all go through action(), which switches on the link type to open a
 * screen, often reading its id from the first GoodsVo inside the link.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.goods.GoodsMoreAct;
import com.oblania.ordergoods.szx.module.goods.GoodsOftenAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsLimitBuyVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.CustomAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemLinkVo;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.order.QuickOrderAct;
import com.oblania.ordergoods.szx.module.promotion.BrandAreaAct;
import com.oblania.ordergoods.szx.module.promotion.BuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.CouponAct;
import com.oblania.ordergoods.szx.module.promotion.GiftAct;
import com.oblania.ordergoods.szx.module.promotion.IntegralAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyReduceAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.module.promotion.PolicyAct;
import com.oblania.ordergoods.szx.module.promotion.PropagandaAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyReduceAct;
import com.oblania.ordergoods.szx.module.web.WebHtmlAct;
import com.oblania.ordergoods.szx.old.BuyOnTimeActivity;
import com.oblania.ordergoods.szx.old.VideoAreaActivity;
import com.smart.library.util.IntentUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.RegexUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.common.utils.TimeUtils;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.ViewLoader;
import com.jalrovex.ui.countdown.CountdownView;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row's view type picks both the layout registered in the constructor and the branch taken in
 * convert(), so adding a type means registering a layout and adding a case.
 */
public class HomeAdapter extends BaseMultiAdapter<HomeItemVo> {

    /**
     * Multiplies the countdown row's top margin before the dp conversion; nothing in this class
     * assigns it, so the margin is used as given.
     */
    private float scale = 1;

    public HomeAdapter() {
        // Passes null so the adapter starts with no rows.
        super(null);
        // Types 1 to 3 each have their own layout, because banner, notice and countdown views are
        // bound directly from the holder.
        addItemType(1, R.layout.item_home_banner);
        addItemType(2, R.layout.item_home_notice);
        addItemType(3, R.layout.item_home_countdown);

        // Types 4 to 13 share item_list, whose RecyclerView convert() fills: 4–8 become image
        // grids, 9–12 goods grids and 13 a horizontal goods list.
        addItemType(4, R.layout.item_list);
        addItemType(5, R.layout.item_list);
        addItemType(6, R.layout.item_list);
        addItemType(7, R.layout.item_list);
        addItemType(8, R.layout.item_list);


        addItemType(9, R.layout.item_list);
        addItemType(10, R.layout.item_list);
        addItemType(11, R.layout.item_list);
        addItemType(12, R.layout.item_list);
        addItemType(13, R.layout.item_list);

        // Types 14 and 15 are three-image tiles, both bound by initImg().
        addItemType(14, R.layout.item_img_1_2);
        addItemType(15, R.layout.item_img_2_1);

        // Type 0 has a layout but no case in convert(), so its view is shown without any binding.
        addItemType(0, R.layout.act_empty);

    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeItemVo item) {
        // Only types 3 to 13 use this view; their layouts contain it, while the other branches
        // ignore the value.
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // For image grids the column count is the type minus 3, so type 6 gives a 3-column grid;
        // for goods grids it is the type minus 8, each with its own goods layout.
        switch (helper.getItemViewType()) {
            case 1:
                initBanner(helper, item.getFLinkContext(), item.getFImageRadio());
                break;
            case 2:
                initNotice(helper, item);
                break;
            case 3:
                initCountDown(helper, item, recyclerView);
                break;
            case 4:
                initImgListView(recyclerView, item, 1);
                break;
            case 5:
                initImgListView(recyclerView, item, 2);
                break;
            case 6:
                initImgListView(recyclerView, item, 3);
                break;
            case 7:
                initImgListView(recyclerView, item, 4);
                break;
            case 8:
                initImgListView(recyclerView, item, 5);
                break;
            case 9:
                initGoodListView(recyclerView, item, 1, R.layout.item_goods_1);
                break;
            case 10:
                initGoodListView(recyclerView, item, 2, R.layout.item_goods_2);
                break;
            case 11:
                initGoodListView(recyclerView, item, 3, R.layout.item_goods_3);
                break;
            case 12:
                initGoodListView(recyclerView, item, 4, R.layout.item_goods_4);
                break;
            case 13:
                initGoodListViewV(recyclerView, item);
                break;
            case 14:
            case 15:
                initImg(helper, item);
                break;
        }
    }

    /**
     * Sets the spacing between up to three images and binds each one to its link, in list order.
     */
    private void initImg(BaseViewHolder helper, HomeItemVo item) {
        final ImageView iv1 = helper.getView(R.id.iv_1);
        final ImageView iv2 = helper.getView(R.id.iv_2);
        final ImageView iv3 = helper.getView(R.id.iv_3);
        LinearLayout llContent = helper.getView(R.id.ll_content);

        // Margins are used as given here, while initNotice() and initImgListView() double the
        // outer margins.
        int paddingL = item.getFMarginLeft();//边距
        int paddingR = item.getFMarginRight();//边距
        int paddingT = item.getFMarginTop();
        int paddingMiddle = item.getFMarginMiddle();

        // The branch follows the item's own row type rather than the holder's view type, so the
        // middle gap is only applied when the item reports 14 or 15.
        int rowType = item.getFRowType();

        if(rowType == 14){
            // Row type 14 puts the middle gap to the right of the first image and above the third.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) iv1.getLayoutParams();
            lp.setMargins(0, 0, paddingMiddle, 0);
            iv1.setLayoutParams(lp);

            ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) iv3.getLayoutParams();
            lp1.setMargins(0, paddingMiddle, 0, 0);
            iv3.setLayoutParams(lp1);
        }else if (item.getFRowType() == 15) {

            // Row type 15 puts the middle gap to the left of the third image and above the second.
            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) iv3.getLayoutParams();
            lp2.setMargins(paddingMiddle, 0, 0, 0);
            iv3.setLayoutParams(lp2);

            ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) iv2.getLayoutParams();
            lp1.setMargins(0, paddingMiddle, 0, 0);
            iv2.setLayoutParams(lp1);
        }

        // Bottom padding is zero, so the next row's top margin supplies the gap below.
        llContent.setPadding(paddingL,paddingT, paddingR, 0);

        // Links beyond the third have no image view and are skipped; an empty list binds nothing.
        for(int i=0;i< item.getFLinkContext().size() ;i++){
            // Declared final so each click listener captures its own link.
            final HomeItemLinkVo homeItemLinkVo = item.getFLinkContext().get(i);
            if(i == 0){
                ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(),iv1);
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        action(homeItemLinkVo);
                    }
                });
            }else if(i == 1){
                ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(),iv2);
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        action(homeItemLinkVo);
                    }
                });
            }else if(i == 2){
                ImgLoad.loadImg(homeItemLinkVo.getFImageUrl(),iv3);
                iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        action(homeItemLinkVo);
                    }
                });
            }
        }
    }

    /**
     * Shows a background image with a marquee of link titles laid over it; tapping a title opens
     * that link.
     */
    private void initNotice(BaseViewHolder helper, final HomeItemVo item) {
        FrameLayout flParent = helper.getView(R.id.fl_parent);
        CardView cvContent = helper.getView(R.id.cv_content);
        final ImageView imageView = helper.getView(R.id.iv_img);
        final MarqueeView marqueeView = helper.getView(R.id.mv_text);

        // The item's margins are doubled, so a margin of 5 becomes 10 px of padding.
        int paddingL = item.getFMarginLeft() * 2;//边距
        int paddingR = item.getFMarginRight() * 2;
        int paddingT = item.getFMarginTop() * 2;
        flParent.setPadding(paddingL, paddingT, paddingR, 0);

        // The image loads through a callback, so the marquee margins are set only after a
        // successful load; on failure nothing is changed.
        ImgLoad.loadImg(item.getFBackGroundImageUrl(), new ILoadImg.CallBack() {
            @Override
            public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
                // Posting defers the margin change until the image view has been laid out, so
                // getWidth() returns its measured width.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) marqueeView.getLayoutParams();
                        // The marquee starts a quarter of the way across the image: a 400 px wide
                        // image gives a 100 px left margin, with 15 dp on the right.
                        lp.setMargins((int) (imageView.getWidth() * 0.25), 0, DimenUtils.dp2px(15), 0);
                        marqueeView.setLayoutParams(lp);
                    }
                });
            }

            @Override
            public void loadFail() {

            }
        });

        // Titles are added in link order, so the marquee position in the click listener indexes
        // the same link in FLinkContext.
        List<String> info = new ArrayList<>();
        for (int i = 0; i < item.getFLinkContext().size(); i++) {
            info.add(item.getFLinkContext().get(i).getFPageTitle());
        }
        marqueeView.startWithList(info);

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                action(item.getFLinkContext().get(position));
            }
        });
    }


    /**
     * 初始化广告栏
     *
     * @param helper
     * @param list
     */
    private void initBanner(BaseViewHolder helper, final List<HomeItemLinkVo> list, String imgRadio) {
        // Banner pages are built from the link objects themselves, and the banner height is set
        // from the screen width and the image ratio.
        Banner banner = helper.getView(R.id.banner);

        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getFPageTitle());
        }

        // With no links the method returns before the banner is configured, so its height is also
        // left unchanged.
        if (list.size() == 0) {
            return;
        }

        // Each page inflates item_image; the play icon shows only for link type 5, which action()
        // opens as a video.
        banner.setImages(list).setImageLoader(
                new ViewLoader<HomeItemLinkVo>() {
                    @Override
                    public void displayView(Context context, HomeItemLinkVo picture, View view) {
                        ImageView imageView = view.findViewById(R.id.iv);
                        ImageView ivPlay = view.findViewById(R.id.iv_play);
                        ivPlay.setVisibility(picture.getFLinkType() == 5 ? View.VISIBLE : View.GONE);
                        ImgLoad.loadImg(picture.getFImageUrl(), imageView);
                    }

                    @Override
                    public View createView(Context context) {
                        return View.inflate(context, R.layout.item_image, null);
                    }
                }).start();

        // The click position is used directly as an index into the same list passed to
        // setImages().
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                action(list.get(position));
            }
        });

        // The ratio string must parse as a non-zero number: new BigDecimal throws
        // NumberFormatException on bad text and divide throws ArithmeticException on zero.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is screen width divided by the ratio, rounded down: a 1080 px wide screen with
        // ratio "2.5" gives 432 px.
        layoutParams.height = new BigDecimal(ScreenUtils.getScreenWidth()).divide(new BigDecimal(imgRadio), 0, BigDecimal.ROUND_DOWN).intValue();
        banner.setLayoutParams(layoutParams);
    }

    /**
     * 初始化限时抢购
     */
    private void initCountDown(final BaseViewHolder helper, HomeItemVo item, RecyclerView recyclerView) {
        LinearLayout llContent = helper.getView(R.id.ll_content);
        CountdownView countdownView = helper.getView(R.id.cv_time);
        TextView tvDes = helper.getView(R.id.tv_des);
        TextView tvDaySurplus = helper.getView(R.id.tv_day_surplus);
        TextView tvDaySurplusUnit = helper.getView(R.id.tv_day_surplus_unit);
        final TextView tv_hour = helper.getView(R.id.tv_hour);
        TextView tvMinuteSymbol = helper.getView(R.id.tv_minute_symbol);
        TextView tvHourSymbol = helper.getView(R.id.tv_hour_symbol);
        final TextView tv_minute = helper.getView(R.id.tv_minute);
        final TextView tv_second = helper.getView(R.id.tv_second);

        // Horizontal padding is zero, so only the top margin is applied.
        int paddingH = DimenUtils.dp2px(0);
        int paddingT = DimenUtils.dp2px(item.getFMarginTop() * scale);

        llContent.setPadding(paddingH, paddingT, paddingH, 0);

        // Only the first link is read, so the list must not be empty; its page title holds the end
        // time as text.
        HomeItemLinkVo homeItemLinkVo = item.getFLinkContext().get(0);
        long longTime = TimeUtils.timeStr2TimeStamp(homeItemLinkVo.getFPageTitle());
        // The remaining count is the parsed time divided by 1000 minus the current time; the day
        // split below treats it as seconds.
        int countdown = (int) (longTime / 1000 - TimeUtils.getCurrentTime());
        int days = countdown / 86400;
        // Whole days are shown separately and removed from the count: 90000 gives days = 1 and
        // countdown = 3600. A zero or negative count yields days of 0 or less, so the day labels
        // are hidden.
        if (days > 0) {
            tvDaySurplus.setVisibility(View.VISIBLE);
            tvDaySurplus.setText(days + "");
            tvDaySurplusUnit.setVisibility(View.VISIBLE);
            countdown = countdown % 86400;
        } else {
            tvDaySurplus.setVisibility(View.GONE);
            tvDaySurplusUnit.setVisibility(View.GONE);
        }
        tvDes.setText(homeItemLinkVo.getFMemo());

        countdownView.setCallBack(new CountdownView.CallBack() {
            @Override
            public void hour(final String str) {
                tv_hour.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(str)) {
                            tv_hour.setText("00");
                        } else {
                            tv_hour.setText(str);
                        }
                    }
                });
            }

            @Override
            public void minute(final String str) {
                tv_minute.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(str)) {
                            tv_minute.setText("00");
                        } else {
                            tv_minute.setText(str);
                        }
                    }
                });
            }

            @Override
            public void second(final String str) {
                tv_second.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(str)) {
                            tv_second.setText("00");
                        } else {
                            tv_second.setText(str);
                        }
                    }
                });
            }

            @Override
            public void end() {
                // When the countdown ends, the row at the holder's current position is removed
                // from this adapter.
                remove(helper.getAdapterPosition());
            }
        });
        // The countdown gets the seconds left after whole days are removed, plus the parsed
        // timestamp as text.
        countdownView.setCountdownTime(countdown, longTime + "");

        // More than three goods lay out horizontally; three or fewer stack vertically. For
        // example, 4 goods give a horizontal list using item_goods_count_down_1.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, homeItemLinkVo.getFLimitBuyGoodsList().size() > 3 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));

        // The layout is chosen with the same size test, so the horizontal list uses the compact
        // layout and the vertical list uses the one with a name and buy icon.
        final int layoutId = homeItemLinkVo.getFLimitBuyGoodsList().size() > 3 ? R.layout.item_goods_count_down_1 : R.layout.item_goods_count_down;
        final BaseAdapter goodsAdapter = new BaseAdapter<GoodsLimitBuyVo>(layoutId) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsLimitBuyVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvPriceStart = helper.getView(R.id.tv_price_start);

                // Only the vertical layout has a name and buy icon. FStart == 1 marks the icon
                // selected and registers it for the child click handler below.
                if (layoutId == R.layout.item_goods_count_down) {
                    ImageView ivBuy = helper.getView(R.id.iv_buy);
                    TextView tvName = helper.getView(R.id.tv_name);
                    tvName.setText(item.getFName());

                    ivBuy.setSelected(item.getFStart() == 1);
                    helper.addOnClickListener(R.id.iv_buy);
                }
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                // Both prices are formatted with a leading yuan sign; the original price is struck
                // through.
                tvPrice.setText(String.format("¥%s", item.getFPrice()));
                tvPriceStart.setText(String.format("¥%s", item.getFBzkPrice()));
                TextViewUtils.setTextViewCenterLine(tvPriceStart);

                // INVISIBLE hides the prices but keeps their space in the layout.
                if(UserModel.isHidePrice()){
                    tvPrice.setVisibility(View.INVISIBLE);
                    tvPriceStart.setVisibility(View.INVISIBLE);
                }
            }
        };
        // Tapping a sale item opens the flash-sale screen regardless of which item was tapped.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuyOnTimeActivity.action(mContext);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts because goodsAdapter is held as a raw BaseAdapter.
                GoodsLimitBuyVo item = (GoodsLimitBuyVo) goodsAdapter.getItem(position);
                if (view.getId() == R.id.iv_buy) {

                    // A started item (FStart == 1) opens its goods detail page; any other value
                    // opens the flash-sale screen.
                    if (item.getFStart() == 1) {
                        GoodsDetailsAct.action(item.getFItemID(), mContext);
                    } else {
                        BuyOnTimeActivity.action(mContext);
                    }

                }

            }
        });


        // The inner adapter is attached before its data is set; the list given to setNewData is
        // the same one the size tests above used.
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(homeItemLinkVo.getFLimitBuyGoodsList());

        // Tapping the row container outside the goods also opens the flash-sale screen.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuyOnTimeActivity.action(mContext);
            }
        });
    }


    /**
     * 初始化商品列表
     *
     * @param recyclerView
     * @param item
     */
    private void initGoodListView(final RecyclerView recyclerView, final HomeItemVo item, int column, int layoutId) {

        final List<HomeItemLinkVo> list = item.getFLinkContext();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));

        // A recycled RecyclerView keeps its decorations, so adding one only when none exists stops
        // spacing from stacking on every rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(1.0F, 1.0F));
        }

        GoodsAdapter adapter = new GoodsAdapter(layoutId, 2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the same first-link list that setNewData received, so position lines up
                // with the tapped goods item.
                GoodsVo goodsVo = list.get(0).getFLinkContext().get(position);
                GoodsDetailsAct.action(goodsVo.getFItemID(), mContext);
            }
        });

        recyclerView.setAdapter(adapter);
        // With no links the adapter stays empty.
        if (list.size() > 0) {
            adapter.setNewData(list.get(0).getFLinkContext());
        }
        // FShowMore == 1 adds a footer that opens the full list using the first link's detail id
        // and list mode, so that case also needs a non-empty list.
        if (item.getFShowMore() == 1) {
            adapter.addFooterView(View.inflate(mContext, R.layout.item_search_more, null));
            adapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsMoreAct.action(list.get(0).getFDetailID(), list.get(0).getFGoodsListMode(), mContext);
                }
            });
        }

    }

    /**
     * 初始化横向商品列表
     *
     * @param recyclerView
     * @param item
     */
    private void initGoodListViewV(final RecyclerView recyclerView, final HomeItemVo item) {
        final List<HomeItemLinkVo> list = item.getFLinkContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(DimenUtils.dp2px(10), 0, 0, 0);
        recyclerView.setBackgroundResource(R.color.white);

        BaseAdapter<GoodsVo> goodsAdapter = new BaseAdapter<GoodsVo>(R.layout.item_home_goods_v) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsVo item) {
                // The price text is the yuan sign, the price, then the unit, joined with no
                // separator.
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_price, "¥" + item.getFPrice() + item.getFUnit());

                TextView tv_price = helper.getView(R.id.tv_price);
                TextView tv_price_before = helper.getView(R.id.tv_price_before);
                TextViewUtils.setTextViewCenterLine(tv_price_before);
                // The struck-through original price is only set when it is non-empty.
                if (!TextUtils.isEmpty(item.getFBzkPrice())) {
                    tv_price_before.setText("¥" + item.getFBzkPrice());
                }

                LinearLayout llContentDes = helper.getView(R.id.ll_content_des);
                // The description area is grayed when FNoQtyImageID equals 2.
                ViewHelper.setGray(llContentDes, item.getFNoQtyImageID() == 2);

                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                if(UserModel.isHidePrice()){
                    tv_price.setVisibility(View.INVISIBLE);
                    tv_price_before.setVisibility(View.INVISIBLE);
                }
            }
        };
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Like initGoodListView(), the click indexes the first link's goods list, the same
                // list given to setNewData.
                GoodsDetailsAct.action(list.get(0).getFLinkContext().get(position).getFItemID(), mContext);
            }
        });

        recyclerView.setAdapter(goodsAdapter);

        if (list.size() > 0) {
            goodsAdapter.setNewData(list.get(0).getFLinkContext());
        }

    }


    /**
     * 初始化图片1*5列表
     *
     * @param recyclerView
     * @param item
     */
    private void initImgListView(RecyclerView recyclerView, final HomeItemVo item, int column) {
        // Outer margins are doubled while the middle gap is used as given.
        int marginLeft = item.getFMarginLeft() * 2;//瓷砖与外框的边距
        int marginRight = item.getFMarginRight() * 2;
        int marginTop = item.getFMarginTop() * 2;
        int marginMiddle = item.getFMarginMiddle();//瓷砖与瓷砖的间距

        // The RecyclerView's parent must be a FrameLayout; any other parent makes this cast throw
        // ClassCastException.
        final FrameLayout parent = (FrameLayout) recyclerView.getParent();
        // Width left after the side margins, each reduced by one middle gap, taken modulo the
        // column count: for a 1080 px screen, left and right 20, middle 6 and 3 columns, 1052 % 3
        // = 2.
        int remainder = (ScreenUtils.getScreenWidth() - (marginLeft - marginMiddle) - (marginRight - marginMiddle)) % column;

        // Half the remainder goes to each side, giving 15 px on each side in the example so 1050
        // px divides by 3. With integer division a remainder of 1 adds nothing, and one column
        // always gives a remainder of 0.
        if (remainder != 0) {
            parent.setPadding(marginLeft - marginMiddle + remainder / 2, marginTop, marginRight - marginMiddle + remainder / 2, 0);
        } else {
            parent.setPadding(marginLeft - marginMiddle, marginTop, marginRight - marginMiddle, 0);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));

        // Added once per RecyclerView for the same reason as in initGoodListView(), with spacing
        // of twice the middle gap.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(2 * marginMiddle, 0, true));
        }

        final BaseAdapter<HomeItemLinkVo> adapter = new BaseAdapter<HomeItemLinkVo>(R.layout.item_image_1) {
            @Override
            protected void convert(BaseViewHolder helper, HomeItemLinkVo item) {
                ImageView ivImg = helper.getView(R.id.iv);
                ImageView ivPlay = helper.getView(R.id.iv_play);

                ImgLoad.loadImg(item.getFImageUrl(), ivImg);
                // The play icon marks video links, type 5 in action().
                ivPlay.setVisibility(item.getFLinkType() == 5 ? View.VISIBLE : View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the same FLinkContext list passed to setNewData below.
                action(item.getFLinkContext().get(position));
            }
        });
        adapter.setNewData(item.getFLinkContext());

    }


    /**
     * Opens the screen for a tapped link according to its link type; link types with no case do
     * nothing.
     */
    private void action(HomeItemLinkVo homeItemLinkVo) {
        // goodsVo is the first entry of the link's own list, or null when that list is empty.
        // Types 1, 2, 3, 5, 6, 12, 13, 14, 15 and 16 read it, so those links need at least one
        // entry; the other handled types use only the link's own fields.
        List<GoodsVo> list = homeItemLinkVo.getFLinkContext();
        GoodsVo goodsVo = list.isEmpty() ? null : list.get(0);
        // Stays 0 unless type 6 finds a numeric FValue2.
        int prType = 0;

        switch (homeItemLinkVo.getFLinkType()) {
            case 1://商品
                // For these types FValue1 holds a numeric id; Integer.parseInt throws
                // NumberFormatException if it is not a whole number.
                GoodsDetailsAct.action(Integer.parseInt(goodsVo.getFValue1()), mContext);
                break;
            case 2://广告
                WebHtmlAct.action(Integer.parseInt(goodsVo.getFValue1()), mContext);
                break;
            case 3://招商活动
                PropagandaAct.action(Integer.parseInt(goodsVo.getFValue1()), mContext);
                break;
            case 4://新赠品活动
                GiftAct.action(homeItemLinkVo.getFGoodsListMode(), mContext);
                break;
            case 6://优惠标签活动
                if (RegexUtils.isNum(goodsVo.getFValue2())) {
                    prType = Integer.parseInt(goodsVo.getFValue2());
                }
                // FValue1 picks the sub-screen by the strings "1" to "8"; any other value opens
                // nothing. The same selector string is also passed as the first argument to those
                // screens.
                if ("1".equals(goodsVo.getFValue1())) {//多买赠
                    MultiBuyGiftAct.action(goodsVo.getFValue1(), homeItemLinkVo.getFGoodsListMode(), prType, mContext);

                } else if ("2".equals(goodsVo.getFValue1())) {//多买减
                    MultiBuyReduceAct.action(goodsVo.getFValue1(), homeItemLinkVo.getFGoodsListMode(), prType, mContext);

                } else if ("3".equals(goodsVo.getFValue1())) {//整买赠
                    WholeBuyGiftAct.action(goodsVo.getFValue1(), homeItemLinkVo.getFGoodsListMode(), prType, mContext);

                } else if ("4".equals(goodsVo.getFValue1())) {//整买减
                    mContext.startActivity(new Intent(mContext, WholeBuyReduceAct.class));

                } else if ("5".equals(goodsVo.getFValue1())) {//购物券
                    CouponAct.action(prType, mContext);

                } else if ("6".equals(goodsVo.getFValue1())) {//商品级购物券
                    BuyGiftAct.action(goodsVo.getFValue1(), prType, mContext);

                } else if ("7".equals(goodsVo.getFValue1())) {//商品特价
                    SaleAct.action(goodsVo.getFValue1(), homeItemLinkVo.getFGoodsListMode(), prType, mContext);

                } else if ("8".equals(goodsVo.getFValue1())) {//政策
                    mContext.startActivity(new Intent(mContext, PolicyAct.class));

                }
                break;
            case 5://视频
                // The video screen gets FValue1 as text, without parsing, together with the link's
                // page title.
                VideoAct.action(goodsVo.getFValue1(), homeItemLinkVo.getFPageTitle(), mContext);
                break;
            case 7://视频专区
                IntentUtil.mStartActivity(mContext, VideoAreaActivity.class);

                break;
            case 8://常买清单
                // Passes 0 as the first argument together with the link's list mode.
                GoodsOftenAct.action(0, homeItemLinkVo.getFGoodsListMode(), mContext);

                break;
            case 9://限时抢购
                BuyOnTimeActivity.action(mContext);

                break;
            case 10://历史购买
                HistoryAct.action(homeItemLinkVo.getFGoodsListMode(), mContext);

                break;
            case 11://收藏清单
                CollectAct.action(homeItemLinkVo.getFGoodsListMode(), mContext);

                break;
            case 12://热销商品
                // Reads the first goods entry directly, so an empty list throws
                // IndexOutOfBoundsException here; its FValue1 must parse as an integer.
                GoodsListAct.action(homeItemLinkVo.getFDetailID(), Integer.parseInt(homeItemLinkVo.getFLinkContext().get(0).getFValue1()), mContext);

                break;
            case 19://快捷订单
                mContext.startActivity(new Intent(mContext, QuickOrderAct.class));

                break;
            case 13://图文
                CustomAct.action(homeItemLinkVo.getFPageTitle(), Integer.parseInt(goodsVo.getFValue1()), mContext);

                break;
            case 51://所有一级分类
                MainAct.actionClass(mContext);

                break;
            // Cases 14, 15 and 16 make the same call, passing the parsed FValue1 and the list
            // mode.
            case 14://指定一级分类
                GoodsMoreAct.action(Integer.parseInt(goodsVo.getFValue1()), homeItemLinkVo.getFGoodsListMode(), mContext);

                break;
            case 15://指定二级分类
                GoodsMoreAct.action(Integer.parseInt(goodsVo.getFValue1()), homeItemLinkVo.getFGoodsListMode(), mContext);

                break;
            case 16://指定三级分类
                GoodsMoreAct.action(Integer.parseInt(goodsVo.getFValue1()), homeItemLinkVo.getFGoodsListMode(), mContext);

                break;
            case 17://品牌区
                // The brand area screen gets the page title and list mode, with no id.
                BrandAreaAct.action(homeItemLinkVo.getFPageTitle(), homeItemLinkVo.getFGoodsListMode(), mContext);

                break;
            case 20://积分商城
                mContext.startActivity(new Intent(mContext, IntegralAct.class));

                break;
            case 21://新推品活动
                mContext.startActivity(new Intent(mContext, NewPushAct.class));

                break;
            case 22://收银台
                mContext.startActivity(new Intent(mContext, PayAct.class));

                break;
        }
    }

}
