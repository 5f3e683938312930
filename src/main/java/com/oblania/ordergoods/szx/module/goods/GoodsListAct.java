/*
 * Shows a home-page section's hot goods: a header image, a row of group tabs plus an "all" tab,
 * and a paged goods list for the chosen group. onCreate fetches the header for the section and
 * parent category, fills the image and tabs, then calls selectGroup(-1), which starts the first
 * list load. Every tab pick, from the row or from the drop-down of all groups, goes through
 * selectGroup, which updates the selection marks, sets groupId and reloads from page 0. initPage
 * and loadMorePage share pageNo and groupId, so a group change restarts paging.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTopAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.old.PreViewActivity;
import com.smart.library.util.IntentUtil;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.DragFloatActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热销商品：头图、分组筛选、商品列表
 */
public class GoodsListAct extends GoodsAct {

    RecyclerView rvHead;
    AppCompatTextView tvAll1;
    FrameLayout flAll1;
    AppCompatImageView ivMore;
    LinearLayout llClass;
    AppCompatImageView ivImg;
    View vMaskAll;
    View vLineAll;
    DragFloatActionButton fb;

    private ClassTopAdapter headAdapter;
    private int detailId;
    private int parentId;
    private int groupId;//当前分组，全部时为 parentId
    private String imageUrl;

    /**
     * @param detailId 首页版块id
     * @param parentId 上级分类id
     */
    public static void action(int detailId, int parentId, Context context) {
        Intent intent = new Intent(context, GoodsListAct.class);
        // flag carries the stored list display mode; value and id are read back in onCreate as
        // detailId and parentId.
        intent.putExtra("flag", ConfigModel.getGoodsArrayType());
        intent.putExtra("value", detailId);
        intent.putExtra("id", parentId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailId = getIntent().getIntExtra("value", 0);
        parentId = getIntent().getIntExtra("id", 0);
        // Until selectGroup runs, groupId already means "all", that is, the parent category.
        groupId = parentId;
        setTitle("热销商品");
        rvHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headAdapter = new ClassTopAdapter(R.layout.item_view_text_class_top, 0);
        headAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectGroup(position);
            }
        });
        headAdapter.bindToRecyclerView(rvHead);
        handleNet(Api.getApiService().getGoodsHead(detailId, parentId), new NetCallBack<PageData>(loadLayout) {
            @Override
            public void doSuccess(PageData vo) {
                imageUrl = vo.getFImageUrl();
                // The image view is shown only for a non-empty URL, so a section without a header
                // image leaves no gap.
                ivImg.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
                ImgLoad.loadImg(imageUrl, ivImg);
                // The class bar is hidden when the group list is null or empty.
                llClass.setVisibility(vo.getFGroupList() == null || vo.getFGroupList().isEmpty() ? View.GONE : View.VISIBLE);
                headAdapter.setNewData(vo.getFGroupList());
                // Selecting "all" here is what sends the first goods request, so the list waits
                // for the header response.
                selectGroup(-1);
            }
        });
    }

    //选中分组，-1 为全部
    private void selectGroup(int position) {
        // Only the entry at position is marked; -1 matches no index, so every entry is cleared.
        // Example: position 2 marks entry 2 and unmarks entries 0, 1, 3 and on.
        List<ClassTreeVo> data = headAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(i == position);
        }
        headAdapter.setCurrentSelectPosition(position);
        headAdapter.notifyDataSetChanged();
        // The "all" tab and its underline are on only for negative positions.
        tvAll1.setSelected(position < 0);
        vLineAll.setVisibility(position < 0 ? View.VISIBLE : View.INVISIBLE);
        // A negative position falls back to parentId; otherwise the picked entry's treeId is used,
        // e.g. position 2 uses data.get(2).getTreeId().
        groupId = position < 0 ? parentId : data.get(position).getTreeId();
        // Scrolls so a tab picked from the drop-down becomes visible in the row.
        if (position >= 0) rvHead.scrollToPosition(position);
        // Reloads from the first page under the new groupId.
        initPage();
    }

    @Override
    protected void initPage() {
        // Reset to page 0; pageNo advances only on success, so the next loadMorePage asks for page
        // 1.
        pageNo = 0;
        // Unlike loadMorePage, this callback is given loadLayout.
        handleNet(Api.getApiService().listGoods(pageNo, groupId, type), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // A failed request leaves pageNo unchanged, so the next load-more asks for the same page
        // again.
        handleNet(Api.getApiService().listGoods(pageNo, groupId, type), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_all_1:
                selectGroup(-1);
                break;
            case R.id.iv_more:
                showMorePop();
                break;
            case R.id.iv_img:
                // The preview gets a one-item list holding the header image, opened at index 0.
                Bundle bundle = new Bundle();
                ArrayList<String> list = new ArrayList<>();
                list.add(imageUrl);
                bundle.putInt("position", 0);
                bundle.putStringArrayList("imageList", list);
                IntentUtil.mStartActivityWithBundle(mActivity, PreViewActivity.class, bundle);
                break;
            case R.id.fb:
                MainAct.actionCart(mActivity);
                break;
        }
    }

    //全部分组的弹窗
    private void showMorePop() {
        View view = View.inflate(this, R.layout.dia_list_1, null);
        // Focusable and full width; the white background with outside touches enabled lets a tap
        // outside close it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        pop.setOutsideTouchable(true);
        RecyclerView rvAttr = view.findViewById(R.id.rv_attr);
        rvAttr.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build());
        // Same adapter type in a chip layout, fed the head adapter's list, so a chip's position is
        // the same index selectGroup uses for the tab row.
        ClassTopAdapter adapter = new ClassTopAdapter(R.layout.item_view_text_class_top_11, 0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Close first; selectGroup then updates the marks and reloads.
                pop.dismiss();
                selectGroup(position);
            }
        });
        adapter.bindToRecyclerView(rvAttr);
        adapter.setNewData(headAdapter.getData());
        // Restores the arrow and hides the mask however the pop-up closes.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivMore.setSelected(false);
                vMaskAll.setVisibility(View.GONE);
            }
        });
        pop.showAsDropDown(llClass);
        // The arrow and dim mask are turned on only once the pop-up is showing.
        ivMore.setSelected(true);
        vMaskAll.setVisibility(View.VISIBLE);
    }

    /**
     * Header response: FImageUrl is the header image and FGroupList the group tabs; a null or
     * empty group list is treated as no tabs.
     */
    public static class PageData {
        private String FImageUrl;//头图
        private List<ClassTreeVo> FGroupList;//分组

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public List<ClassTreeVo> getFGroupList() {
            return FGroupList;
        }

        public void setFGroupList(List<ClassTreeVo> FGroupList) {
            this.FGroupList = FGroupList;
        }
    }
}
