/*
 * Shows a goods list for one brand, with two rows of horizontal filter chips above it. onCreate
 * reads the brand from the launching intent and sets up both chip adapters. It then fetches the
 * brand header, whose response picks the first group and that group's first child as defaults,
 * fills the chip rows, and only then loads the first page. The group id, child id, search text and
 * brand are shared fields sent with every list request, so a chip tap or a search result changes
 * one of them and then calls initPage to reload from page zero. loadMorePage reuses the same
 * filters for later pages.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.BrandPageDataVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;

import java.util.List;

/**
 * 品牌列表
 */

public class BrandAreaAct extends GoodsAct {

    AppCompatImageView ivImg;
    RecyclerView rvHead;
    LinearLayout llClass;
    RecyclerView rvHeadSecond;
    LinearLayout llBrand;
    AppCompatImageView ivMore;

    private TopClassAdapter topClassAdapter1;
    private TopClassAdapter topClassAdapter2;

    private String brand;
    private int group1Id;
    private int group2Id;
    private String currentValue;

    /**
     * Starts this screen with the brand text under "value" and the type under "flag"; this class
     * reads back only "value".
     */
    public static void action(String value, int type, Context ctx) {
        Intent intent = new Intent(ctx, BrandAreaAct.class);
        intent.putExtra("flag", type);
        intent.putExtra("value", value);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // brand is read before super.onCreate, so it is already set while the superclass runs.
        brand = getIntent().getStringExtra("value");
        super.onCreate(savedInstanceState);
        setTitle(brand);
        // initHead creates the adapters and layout managers, so it must run before initHeadData,
        // whose callback fills those adapters.
        initHead();
        initHeadData();
    }

    private void initHeadData() {
        handleNet(Api.getApiService().getBrandHead(brand), new NetCallBack<BrandPageDataVo>() {
            @Override
            public void doSuccess(BrandPageDataVo vo) {
                ImgLoad.loadImg(vo.getFImageUrl(),ivImg);
                // A null or empty group list hides both chip rows and leaves group1Id and group2Id
                // as they were (zero on first load) for the list request.
                if (vo.getFGoodsGroup() != null && vo.getFGoodsGroup().size() > 0) {
                    BrandPageDataVo.BrandVo brandVo = vo.getFGoodsGroup().get(0);
                    // The first group is marked selected here, which matches TopClassAdapter's
                    // default currentSelectPosition of 0, so the highlighted chip and the stored
                    // position agree without a setter call.
                    brandVo.setSelect(true);
                    group1Id = brandVo.getFValue1();
                    llClass.setVisibility(View.VISIBLE);
                    topClassAdapter1.setNewData(vo.getFGoodsGroup());
                    if (brandVo.getFValue3() != null && brandVo.getFValue3().size() > 0) {
                        BrandPageDataVo.BrandVo brandVo1 = brandVo.getFValue3().get(0);
                        brandVo1.setSelect(true);
                        group2Id = brandVo1.getFValue1();
                        llBrand.setVisibility(View.VISIBLE);
                        topClassAdapter2.setNewData(brandVo.getFValue3());
                    } else {
                        llBrand.setVisibility(View.GONE);
                    }
                } else {
                    llClass.setVisibility(View.GONE);
                    llBrand.setVisibility(View.GONE);
                }
                // The first list load happens only from this success callback, after the filter
                // ids are set.
                initPage();
            }
        });
    }


    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listBrandGoods(group1Id, group2Id, currentValue, brand, pageNo, type), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // pageNo advances only after a page arrives, so a failed request leaves it
                // unchanged.
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        // Paging restarts at 0, and after success pageNo is 1, so the next loadMorePage asks for
        // page 1.
        pageNo = 0;
        handleNet(Api.getApiService().listBrandGoods(group1Id, group2Id, currentValue, brand, pageNo, type), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    private void initHead() {
        rvHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHeadSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        topClassAdapter1 = new TopClassAdapter(R.layout.item_view_text_class_top_3);
        topClassAdapter2 = new TopClassAdapter(R.layout.item_view_text_class_top_2);
        topClassAdapter1.bindToRecyclerView(rvHead);
        topClassAdapter2.bindToRecyclerView(rvHeadSecond);
        topClassAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected chip skips the selection changes but still reaches
                // initPage below, so it just reloads the list.
                if (topClassAdapter1.getCurrentSelectPosition() != position) {
                    BrandPageDataVo.BrandVo vo = topClassAdapter1.getData().get(position);
                    vo.setSelect(true);
                    group1Id = vo.getFValue1();
                    // The old item is looked up from the stored position before that position is
                    // overwritten. For example, moving from 0 to 2 marks item 2 selected, clears
                    // item 0, then stores 2.
                    BrandPageDataVo.BrandVo currentVo = topClassAdapter1.getData().get(topClassAdapter1.getCurrentSelectPosition());
                    currentVo.setSelect(false);
                    topClassAdapter1.setCurrentSelectPosition(position);
                    topClassAdapter1.notifyDataSetChanged();
                    // The second row is reset to the new group's first child, and group2Id follows
                    // that child.
                    if (vo.getFValue3() != null && vo.getFValue3().size() > 0) {
                        BrandPageDataVo.BrandVo brandVo1 = vo.getFValue3().get(0);
                        brandVo1.setSelect(true);
                        // The bounds check guards the deselect, because the second adapter may
                        // hold no data or fewer items than the stored position, and get() would
                        // then throw.
                        if (topClassAdapter2.getCurrentSelectPosition() < topClassAdapter2.getData().size()) {
                            BrandPageDataVo.BrandVo brandVo2 = topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition());
                            brandVo2.setSelect(false);
                        }
                        topClassAdapter2.setCurrentSelectPosition(0);
                        group2Id = brandVo1.getFValue1();
                        llBrand.setVisibility(View.VISIBLE);
                        topClassAdapter2.setNewData(vo.getFValue3());
                    } else {
                        // With no children, group2Id becomes 0 and the second row is hidden; its
                        // adapter data and stored position are left as they were.
                        group2Id = 0;
                        llBrand.setVisibility(View.GONE);
                    }
                    // Changing the group clears any search text, so the reload is not narrowed by
                    // an earlier search.
                    currentValue = "";
                }
                initPage();
            }
        });
        topClassAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same rule as the first row: a tap on the current chip only reloads.
                if (topClassAdapter2.getCurrentSelectPosition() != position) {
                    BrandPageDataVo.BrandVo vo = topClassAdapter2.getData().get(position);
                    vo.setSelect(true);
                    BrandPageDataVo.BrandVo currentVo = topClassAdapter2.getData().get(topClassAdapter2.getCurrentSelectPosition());
                    currentVo.setSelect(false);
                    topClassAdapter2.setCurrentSelectPosition(position);
                    group2Id = vo.getFValue1();
                    topClassAdapter2.notifyDataSetChanged();
                    currentValue = "";
                }
                initPage();
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        // Opens the search screen with flag 1 and request code 1000; its result comes back in
        // onActivityResult.
        if (view.getId() == R.id.iv_more) {//去搜索页面
            Intent intent = new Intent(mActivity, GoodsSearchAct.class);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 1000 is applied. The returned "value" extra becomes the
        // search text while the chip selection is kept.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            currentValue = data.getStringExtra("value");
            initPage();
        }
    }

    /**
     * Chip adapter that keeps the selected index in currentSelectPosition alongside each item's
     * isSelect flag. It does not keep the two in step itself, so callers must update both, as the
     * click handlers above do.
     */
    public static class TopClassAdapter extends BaseAdapter<BrandPageDataVo.BrandVo> {
        private int currentSelectPosition = 0;

        public TopClassAdapter(int layoutResId) {
            super(layoutResId);
        }

        public int getCurrentSelectPosition() {
            return currentSelectPosition;
        }

        public void setCurrentSelectPosition(int currentSelectPosition) {
            this.currentSelectPosition = currentSelectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandPageDataVo.BrandVo item) {
            TextView view = helper.getView(R.id.tv_key);
            view.setText(item.getFValue2());
            // The selected state is set on every bind, so a recycled chip does not keep the state
            // of the item it showed before.
            view.setSelected(item.isSelect());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_brand_area;
    }
}
