/*
 * Category screen: the left ExpandableListView lists top-level categories fetched by listClass(0),
 * and a three-column grid shows the children of the selected one. Selecting a group, by a user tap
 * or by the click replayed in onShow, runs initBrand, which resets the app bar, shows or hides
 * that category's banner, and fills the grid from the group's cached children or from a
 * listClass(treeId, 1) request whose result is cached back on the group. The selected group's tree
 * id is written to Constant.classCurrentId, which getPosition reads to choose the group to select
 * on load and on each onShow. The toolbar adds a search entry, a scan button and a dropdown
 * ActionPop of shortcut screens.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.module.goods.GoodsOftenAct;
import com.oblania.ordergoods.szx.module.goods.GoodsScanAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.manager.StatusBarManager;

import java.util.List;

/**
 * 分类界面
 */

public class Class4Fra extends ListFra<BaseAdapter<ClassTreeVo>> implements ExpandableListView.OnGroupClickListener {

    Toolbar toolbar;
    AppCompatTextView tvSearch;
    ExpandableListView elvClass;
    AppBarLayout ablHeader;
    AppCompatImageView ivImg;
    AppCompatImageView ivScan;
    AppCompatImageView ivAction;
    /**
     * Holds the top-level groups; onGroupClick and the load callback both index into its data by
     * group position.
     */
    private ClassTreeAdapter classTreeAdapter;
    /**
     * Made on the first tap of ivAction and reused afterwards; hiding the fragment dismisses it.
     */
    private ActionPop actionPop;
    /**
     * The list returned by listClass(0); getPosition searches it, so it must be set before
     * getPosition is called.
     */
    private List<ClassLevelVo> classTreeVoList;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Child categories in the right-hand list are laid out three per row.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Dismissed before the fragment is hidden so the dropdown does not stay on screen anchored
        // to a view that is no longer visible.
        if (actionPop != null) {
            actionPop.dismiss();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected BaseAdapter<ClassTreeVo> initAdapter() {
        // Each grid cell shows a child category's image and name, passing a default goods image to
        // the loader.
        return new BaseAdapter<ClassTreeVo>(R.layout.item_img_text_v_1) {
            @Override
            protected void convert(BaseViewHolder helper, ClassTreeVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                helper.setText(R.id.tv_text, item.getTreeName());
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_img;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        listView.setBackgroundResource(R.color.white);
        // The fragment handles group clicks itself; onGroupClick returns false, so the list still
        // performs its normal expand and collapse.
        elvClass.setOnGroupClickListener(this);
        classTreeAdapter = new ClassTreeAdapter(getContext(), false);
        elvClass.setAdapter(classTreeAdapter);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initBrand stores the category's tree id in the tag only when a banner image
                // exists and clears it otherwise, so a click without a banner does nothing.
                if (ivImg.getTag() != null) {
                    GoodsSearchListAct.action((Integer) ivImg.getTag(), "", "", getContext());
                }
            }
        });
        handleNet(Api.getApiService().listClass(0), new NetCallBack<List<ClassLevelVo>>() {
            @Override
            public void doSuccess(final List<ClassLevelVo> vo) {
                classTreeVoList = vo;
                // An empty response leaves the grid and banner untouched and selects no group.
                if (vo.size() > 0) {
                    // position is the index of the group matching Constant.classCurrentId, or 0;
                    // for example, if that id belongs to the third group, position 2 is passed to
                    // the adapter and its children are loaded into the grid.
                    int position = getPosition();
                    classTreeAdapter.init(vo, elvClass, position);
                    initBrand(classTreeAdapter.getData().get(position));
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A grid tap opens the search list filtered by the tapped child's tree id, with
                // the two text arguments empty.
                GoodsSearchListAct.action(listAdapter.getData().get(position).getTreeId(), "", "", getContext());
            }
        });
        initSearch();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Replays a click on the list at the index getPosition returns, going through the same
        // group click handling as a user tap, so initBrand runs and Constant.classCurrentId is
        // written again.
        elvClass.performItemClick(null, getPosition(), 0);
    }

    private int getPosition() {
        // Linear scan where the first group with a matching tree id wins; when none matches, for
        // example at first launch, it falls back to group 0.
        for (int i = 0; i < classTreeVoList.size(); i++) {
            if (classTreeVoList.get(i).getTreeId() == Constant.classCurrentId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void initPage() {
    }

    private void initBrand(final ClassLevelVo classTreeVo) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ablHeader.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Setting the offset back to 0 shows the header in full again, so switching categories
        // after scrolling does not leave the new banner collapsed out of view.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
        // With no image URL the banner is cleared, its tag removed so its click is ignored, and
        // the view collapsed with GONE so it takes no space.
        if (TextUtils.isEmpty(classTreeVo.getFImageUrl())) {
            ivImg.setBackgroundDrawable(null);
            ivImg.setTag(null);
            ivImg.setVisibility(View.GONE);
        } else {
            ImgLoad.loadImg(classTreeVo.getFImageUrl(), ivImg);
            ivImg.setTag(classTreeVo.getTreeId());
            ivImg.setVisibility(View.VISIBLE);
        }
        final int treeId = classTreeVo.getTreeId();
        final List<ClassTreeVo> fChild = classTreeVo.getFChild();
        // isHasBrand acts as a "children already loaded" flag: when true the cached fChild list is
        // shown with no network call.
        if (classTreeVo.isHasBrand()) {
            initData(fChild);
        } else {
            // The response's FValue2 list is cached on the group and the flag set, so later
            // selections of this group reuse it; initData is called only from this callback, after
            // the request returns.
            handleNet(Api.getApiService().listClass(treeId, 1), new NetCallBack<ClassTreePageVo>() {
                @Override
                public void doSuccess(ClassTreePageVo vo) {
                    classTreeVo.setHasBrand(true);
                    List<ClassTreeVo> fvalue2 = vo.getFValue2();
                    classTreeVo.setFChild(fvalue2);
                    initData(fvalue2);
                }
            });
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        initBrand(classTreeAdapter.getData().get(groupPosition));
        // The id is recorded after loading so getPosition can find this group again on the next
        // onShow or reload.
        Constant.classCurrentId = classTreeAdapter.getData().get(groupPosition).getTreeId();
        return false;
    }

    private void initSearch() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_search);
        // ImageSpan draws the drawable within its bounds, which default to empty, so without
        // setBounds the search icon would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        String s = "[icon]";
        // The six characters of "[icon]" are covered by the image span (0 to s.length(), that is 0
        // to 6), so the hint shows the search icon followed by the text.
        SpannableString spannableString = new SpannableString(s + "  搜索产品");
        spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSearch.setHint(spannableString);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GoodsSearchAct.class));
            }
        });
        ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionPop == null) {
                    // The popup takes ivAction's current width and wraps its height, and is
                    // inflated only once.
                    actionPop = new ActionPop(View.inflate(getContext(), R.layout.dia_goods_record_type, null), ivAction.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
                }
                // A second tap on ivAction while the menu is open closes it instead of opening it
                // again.
                if (actionPop.isShowing()) {
                    actionPop.dismiss();
                } else {
                    actionPop.show(ivAction);
                }
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GoodsScanAct.class));
            }
        });
    }

    public class ActionPop extends PopupWindow {

        AppCompatTextView tv_often;
        AppCompatTextView tv_last;
        AppCompatTextView tv_history;
        AppCompatTextView tv_collect;
        AppCompatTextView tvNew;
        LinearLayout llParent;

        /**
         * Marks ivAction selected while the menu is open; the dismiss listener set in the
         * constructor clears it, so the button's selected state follows the popup however it
         * closes.
         */
        public void show(View view) {
            showAsDropDown(view);
            ivAction.setSelected(true);
        }

        public ActionPop(View contentView, int width, int height) {
            super(contentView, width, height);
            // Binds the menu's text views and routes their clicks to onViewClicked through
            // Class4Fra$ActionPop_ViewBinding.
            ButterKnife.bind(this, contentView);
            // Focusable, touchable outside and given a transparent ColorDrawable background, the
            // popup closes when the user touches outside it or presses back.
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivAction.setSelected(false);
                }
            });
        }

        /**
         * Each menu item opens its screen and then closes the menu; GoodsOftenAct receives 1 for
         * tv_often and 0 for tv_last, together with the configured goods array type.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_often:
                    GoodsOftenAct.action(1, ConfigModel.getGoodsArrayType(), getContext());
                    dismiss();
                    break;
                case R.id.tv_last:
                    GoodsOftenAct.action(0, ConfigModel.getGoodsArrayType(), getContext());
                    dismiss();
                    break;
                case R.id.tv_history:
                    HistoryAct.action(ConfigModel.getGoodsArrayType(), getContext());
                    dismiss();
                    break;
                case R.id.tv_collect:
                    CollectAct.action(ConfigModel.getGoodsArrayType(), getContext());
                    dismiss();
                    break;
                case R.id.tv_new:
                    startActivity(new Intent(getContext(), NewPushAct.class));
                    dismiss();
                    break;
                case R.id.iv_scan:
                    dismiss();
                    break;
            }
        }
    }
}
