/*
 * Two-pane category screen: the left ExpandableListView lists top-level categories and the right
 * list shows the sub-categories of the selected one. The top-level list is fetched once with id 0.
 * ClassTreeAdapter.init then clicks the remembered group, which runs onGroupClick, stores its id
 * in Constant.classCurrentId and loads that category's children through initPage. Because
 * Constant.classCurrentId is static, the selection survives re-showing and onShow restores it. The
 * toolbar also opens search, scan and a lazily built popup of goods-record shortcuts.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Constant;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.module.goods.GoodsOftenAct;
import com.oblania.ordergoods.szx.module.goods.GoodsScanAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchListAct;
import com.oblania.ordergoods.szx.module.main.adapter.ClassMoreAdapter;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.manager.StatusBarManager;

import java.util.List;

/**
 * 分类界面：左侧一级分类，右侧二级分类标题及其下级分类、品牌
 */
public class Class3Fra extends ListFra<ClassMoreAdapter> implements ExpandableListView.OnGroupClickListener {

    /**
     * These view fields are read directly in onViewCreated and onViewClicked, so they must be set
     * before those callbacks run.
     */
    ExpandableListView elvClass;
    Toolbar toolbar;
    AppCompatTextView tvSearch;
    AppCompatImageView ivScan;
    AppCompatImageView ivAction;
    private ClassTreeAdapter classTreeAdapter;
    /**
     * Top-level categories from the first request; it stays null until that request returns, which
     * onShow checks.
     */
    private List<ClassLevelVo> classTreeVoList;
    /**
     * Created on the first tap of ivAction and kept for later toggles.
     */
    private PopupWindow actionPop;

    @Override
    protected ClassMoreAdapter initAdapter() {
        return new ClassMoreAdapter(R.layout.item_goods_class_title_list);
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_class_more;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarManager.setImmersiveStatusBarToolbar(toolbar);
        listView.setBackgroundResource(R.color.white);
        elvClass.setOnGroupClickListener(this);
        // false keeps every group childless, so a flat list position equals the group index that
        // performItemClick and getPosition work with.
        classTreeAdapter = new ClassTreeAdapter(getContext(), false);
        elvClass.setAdapter(classTreeAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the title view of a row opens the goods list, filtered by that row's tree
                // id.
                if (view.getId() == R.id.tv_title) {
                    GoodsSearchListAct.action(listAdapter.getData().get(position).getTreeId(), "", "", getContext());
                }
            }
        });
        handleNet(Api.getApiService().listClass(0), new NetCallBack<List<ClassLevelVo>>() {
            @Override
            public void doSuccess(List<ClassLevelVo> vo) {
                // Must be assigned before the next line, whose getPosition() call iterates this
                // list.
                classTreeVoList = vo;
                classTreeAdapter.init(vo, elvClass, getPosition());
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The first request may not have returned yet, and getPosition cannot run on a null list.
        // Re-clicking the saved group reloads the right pane each time the fragment is shown
        // again.
        if (classTreeVoList != null && classTreeVoList.size() > 0) {
            elvClass.performItemClick(null, getPosition(), 0);
        }
    }

    //上次选中的分类位置
    private int getPosition() {
        // Example: with tree ids [5, 8, 9] and classCurrentId 8 this returns 1; with no match, as
        // on a first visit, it falls back to 0.
        for (int i = 0; i < classTreeVoList.size(); i++) {
            if (classTreeVoList.get(i).getTreeId() == Constant.classCurrentId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Reads the id from the adapter's data, the same list that was stored in classTreeVoList.
        Constant.classCurrentId = classTreeAdapter.getData().get(groupPosition).getTreeId();
        initPage();
        // Returning false lets the list toggle the group, which fires the expand or collapse
        // listener installed by ClassTreeAdapter.init and moves the highlight to this group.
        return false;
    }

    //加载当前一级分类的下级分类
    @Override
    protected void initPage() {
        // Requests the children of the stored top-level id with 2; the response's FValue2 list
        // fills the right-hand adapter.
        handleNet(Api.getApiService().listClass(Constant.classCurrentId, 2), new NetCallBack<ClassTreePageVo>(loadLayout) {
            @Override
            public void doSuccess(ClassTreePageVo vo) {
                initData(vo.getFValue2());
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Dismissing before the hide keeps the popup from staying over another screen.
        if (actionPop != null) {
            actionPop.dismiss();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getContext(), GoodsSearchAct.class));
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getContext(), GoodsScanAct.class));
                break;
            case R.id.iv_action:
                // Built lazily, so ivAction has already been laid out and getWidth() gives a real
                // popup width.
                if (actionPop == null) {
                    initActionPop();
                }
                if (actionPop.isShowing()) {
                    actionPop.dismiss();
                } else {
                    actionPop.showAsDropDown(ivAction);
                    ivAction.setSelected(true);
                }
                break;
        }
    }

    //常购、上次购买、浏览、收藏、新品入口
    private void initActionPop() {
        View contentView = View.inflate(getContext(), R.layout.dia_goods_record_type, null);
        // Focusable and outside-touchable, with a transparent background, so a touch outside
        // closes it; the dismiss listener then clears ivAction's selected state.
        actionPop = new PopupWindow(contentView, ivAction.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        actionPop.setOutsideTouchable(true);
        actionPop.setBackgroundDrawable(new ColorDrawable(0));
        actionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivAction.setSelected(false);
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_often:
                        // The often and last entries open the same screen and pass 1 and 0
                        // respectively.
                        GoodsOftenAct.action(1, ConfigModel.getGoodsArrayType(), getContext());
                        break;
                    case R.id.tv_last:
                        GoodsOftenAct.action(0, ConfigModel.getGoodsArrayType(), getContext());
                        break;
                    case R.id.tv_history:
                        HistoryAct.action(ConfigModel.getGoodsArrayType(), getContext());
                        break;
                    case R.id.tv_collect:
                        CollectAct.action(ConfigModel.getGoodsArrayType(), getContext());
                        break;
                    case R.id.tv_new:
                        startActivity(new Intent(getContext(), NewPushAct.class));
                        break;
                }
                // Every entry closes the popup after starting its screen.
                actionPop.dismiss();
            }
        };
        for (int id : new int[]{R.id.tv_often, R.id.tv_last, R.id.tv_history, R.id.tv_collect, R.id.tv_new}) {
            contentView.findViewById(id).setOnClickListener(listener);
        }
    }
}
