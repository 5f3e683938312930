/*
 * Binds buy-and-get-gift rows where the gifts appear as a rotating banner under the main goods'
 * image, name and price. Each gift page is inflated from its own layout and filled by a
 * ViewLoader, and then the banner is started. With two or more gifts a page indicator shows the
 * total and the current page number, which the banner's page change callback updates. Tapping a
 * banner page opens the details screen of the gift at that position.
 */
package com.oblania.ordergoods.szx.module.promotion.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.ViewLoader;
import com.jalrovex.ui.banner.transformer.ForegroundToBackgroundTransformer;

public class BuyGiftAdapter extends BaseAdapter<BuyGiftVo> {
    public BuyGiftAdapter() {
        super(R.layout.item_goods_buy_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyGiftVo item) {
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        Banner banner = (Banner) helper.getView(R.id.banner);
        LinearLayout llBannerIndicator = (LinearLayout) helper.getView(R.id.ll_banner_indicator);
        TextView tv_img_position = (TextView) helper.getView(R.id.tv_img_position);
        TextView tvImgCount = (TextView) helper.getView(R.id.tv_img_count);

        ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
        tvName.setText(item.getFName());
        tvPrice.setText(item.getFPrice());
        // A null or single-item gift list hides the indicator because there is nothing to page
        // between; with three gifts the count reads "/3".
        if (item.getFZsgoods() == null || item.getFZsgoods().size() < 2) {
            llBannerIndicator.setVisibility(View.GONE);
        } else {
            llBannerIndicator.setVisibility(View.VISIBLE);
            tvImgCount.setText("/" + item.getFZsgoods().size());
            // Only page selection matters here, so the scroll and state callbacks are left empty.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // position + 1 is added as ints before the string is appended, so index 0
                    // shows "1", not "01".
                    tv_img_position.setText(position + 1 + "");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The tapped gift is looked up by position in the same list that is passed to
                // setImages.
                GoodsDetailsAct.action(item.getFZsgoods().get(position).getFItemID(), mContext);
            }
        });
        // 设置图片轮播
        banner.setBannerAnimation(ForegroundToBackgroundTransformer.class)
                .setImages(item.getFZsgoods())
                .setImageLoader(new ViewLoader<BuyGiftVo.GiftVo>() {
                    @Override
                    public View createView(Context context) {
                        // Each banner page gets a freshly inflated view, which displayView then
                        // fills for one gift.
                        return View.inflate(context, R.layout.item_goods_buy_gift_1, null);
                    }

                    @Override
                    public void displayView(Context context, BuyGiftVo.GiftVo gift, View parentView) {
                        TextView tvName = (TextView) parentView.findViewById(R.id.tv_name);
                        TextView tvDes = (TextView) parentView.findViewById(R.id.tv_des);
                        TextView tvPrice = (TextView) parentView.findViewById(R.id.tv_price);
                        ImageView ivImg = (ImageView) parentView.findViewById(R.id.iv_img);

                        // The gift price gets the center-line style, unlike the main price set in
                        // convert.
                        TextViewUtils.setTextViewCenterLine(tvPrice);
                        tvName.setText(gift.getFName());
                        // tv_des shows the gift quantity.
                        tvDes.setText(gift.getFZsQty());
                        tvPrice.setText(gift.getFPrice());

                        ImgLoad.loadImg(gift.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                    }
                }).start();
    }
}
