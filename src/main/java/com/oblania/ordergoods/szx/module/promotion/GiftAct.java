/*
 * Shows a new-user gift screen with a banner, a two-column coupon grid and a claim button, above a
 * paged list of recommended goods handled by the GoodsAct base class. onCreate builds the coupon
 * grid, then requests the gift page data that fills the banner, the coupons and the button state,
 * then loads the first goods page. initPage and loadMorePage share pageNo: initPage resets it to 0
 * and replaces the list, loadMorePage appends, and each success moves pageNo on by one. Clicking
 * the claim button sends a coupon request through onViewClicked.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;
import com.oblania.ordergoods.szx.module.promotion.vo.GiftPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.banner.Banner;
import com.jalrovex.ui.banner.loader.ImageLoader;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

/**
 * 新人有礼商品
 */
public class GiftAct extends GoodsAct {
    Banner banner;
    RecyclerView rvCoupon;
    AppCompatButton btnGet;

    /**
     * Starts this screen, passing type under the "flag" extra.
     */
    public static void action(int type, Context context) {
        Intent intent = new Intent(context, GiftAct.class);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }
    /**
     * Answers the base class's vertical-scroll question with false; the coupon grid below applies
     * the same rule to its own layout manager.
     */
    @Override
    protected boolean isCanScrollVertically() {
        return false;
    }

    /**
     * Fetches the goods page numbered by the current pageNo and appends it. pageNo only advances
     * on success, so after a failed request the next call asks for the same page again.
     */
    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listGoodsShopAdviceNew(pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    private BaseAdapter<CouponVo> couponVoBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新人有礼");

        // The grid's adapter must exist before initCouponData, whose callback calls setNewData on
        // it.
        initCouponView();
        initCouponData();

        initPage();
    }

    private void initCouponView() {
        // Two columns, with vertical scrolling switched off.
        rvCoupon.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCoupon.addItemDecoration(new SpacingItemDecoration(3.0F, 3.0F));
        couponVoBaseAdapter = new BaseAdapter<CouponVo>(R.layout.item_coupon_2) {
            @Override
            protected void convert(BaseViewHolder helper, CouponVo item) {
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvRule = helper.getView(R.id.tv_rule);
                ImageView ivBg = helper.getView(R.id.iv_bg);
                tvMoney.setText(item.getFValue());
                tvRule.setText(item.getFMinBuy());
                // Backgrounds cycle red, blue, yellow by adapter position: position 4 gives 4 % 3
                // = 1, so blue.
                if (helper.getAdapterPosition() % 3 == 0) {
                    ivBg.setImageResource(R.mipmap.img_coupon_red);
                } else if (helper.getAdapterPosition() % 3 == 1) {
                    ivBg.setImageResource(R.mipmap.img_coupon_blue);
                } else {
                    ivBg.setImageResource(R.mipmap.img_coupon_yellow);
                }
            }
        };
        couponVoBaseAdapter.bindToRecyclerView(rvCoupon);
    }

    private void initCouponData() {
        handleNet(Api.getApiService().getGiftPageData(), new NetCallBack<GiftPageVo>() {
            @Override
            public void doSuccess(GiftPageVo vo) {
                // A third value of 1 marks the user as having already joined, so the claim button
                // is disabled and relabeled.
                if (vo.getFValue3() == 1) {
                    btnGet.setEnabled(false);
                    btnGet.setText("已参与该活动");
                }

                // The second value holds the coupons and the first the banner images; size() is
                // called on both lists below, so they must be non-null.
                couponVoBaseAdapter.setNewData(vo.getFValue2());
                //轮播图
                banner.setImages(vo.getFValue1()).setImageLoader(new ImageLoader<ValueVo>() {
                    @Override
                    public void displayView(Context context, ValueVo value, ImageView parentView) {
                        ImgLoad.loadImg(value.getFValue(), parentView);
                    }
                }).start();
                // The banner is started before this check, so an empty image list still reaches
                // start() and is only hidden afterwards.
                if (vo.getFValue1().size() == 0) {
                    banner.setVisibility(View.GONE);
                }
                // With no coupons there is nothing to claim, so the button is hidden.
                if (vo.getFValue2().size() == 0) {
                    btnGet.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initPage() {
        // Resets paging and replaces the list; after success pageNo is 1, so the next loadMorePage
        // asks for page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsShopAdviceNew(pageNo), new NetCallBack<List<GoodsVo>>(mActivity) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get:
                // The claim request takes no parameters. The overload receiving the whole
                // ResponseVo toasts the server's message; the payload-only overload is left empty.
                handleNet(Api.getApiService().receiveCoupon(), new NetCallBack<Object>(mActivity) {
                    @Override
                    public void doSuccess(ResponseVo<Object> responseVo) {
                        toastSuccess(responseVo.getMsg());
                    }

                    @Override
                    public void doSuccess(Object vo) {

                    }
                });
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_gift;
    }
}
