/*
 * Base screen for a promotion list with a horizontal tab strip. onCreate reads the value extra
 * into selectId before super.onCreate, then sets the title and calls initHead, which requests the
 * tabs for the title extra and getHeadType. When the tabs arrive, the tab whose FValue matches
 * selectId is selected, or the first one if none matches, and initPage loads the list. Tapping a
 * tab repeats select then initPage. Subclasses supply the adapter, the type, the title and the
 * page loading, and pass selectId to their list requests.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

/**
 * 促销活动页: 顶部页签为同类的各个活动, 下面是选中活动（selectId）的列表
 * 打开参数: value 活动ID（可空, 空时选第一个）, title 活动单ID（0 为全部同类活动）
 */
public abstract class BaseTabPromotionAct<A extends BaseQuickAdapter> extends ListLoadMoreAct<A> {

    /**
     * Package-private so the generated binding can assign it; initHead uses it, so it must already
     * be bound when initHead runs.
     */
    RecyclerView rvHead;

    /**
     * Starts from the value extra, may be null, and is replaced by select with the chosen tab's
     * FValue; subclasses send it with their list requests.
     */
    protected String selectId;
    /**
     * Holds the tabs list whose isSelect flags select rewrites.
     */
    private BaseAdapter<ValueStrVo> headAdapter;

    /**
     * 活动类型: 1-特价 2-满就赠 3-多买多赠 5-多买减 6-整单满赠 8-优惠券
     */
    protected abstract int getHeadType();

    protected abstract String getTitleStr();

    @Override
    protected int getContentView() {
        return R.layout.act_promotion_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so selectId is set before any code the parent runs.
        selectId = getIntent().getStringExtra("value");
        super.onCreate(savedInstanceState);
        setTitle(getTitleStr());
        initHead();
    }

    private void initHead() {
        rvHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each tab shows its FValue1 text, and setSelected mirrors isSelect so the layout can
        // style the chosen tab.
        headAdapter = new BaseAdapter<ValueStrVo>(R.layout.item_view_text_class_top_2) {
            @Override
            protected void convert(BaseViewHolder helper, ValueStrVo item) {
                TextView tvKey = helper.getView(R.id.tv_key);
                tvKey.setText(item.getFValue1());
                tvKey.setSelected(item.isSelect());
            }
        };
        headAdapter.bindToRecyclerView(rvHead);
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // select runs first so selectId already names the tapped tab when initPage builds
                // its request.
                select(position);
                initPage();
            }
        });

        // An absent title extra is sent as 0.
        handleNet(Api.getApiService().getPromotionHead(getIntent().getIntExtra("title", 0), getHeadType()),
                new NetCallBack<ValueVo>(loadLayout) {
                    @Override
                    public void doSuccess(ValueVo vo) {
                        List<ValueStrVo> tabs = vo.getFValue1();
                        headAdapter.setNewData(tabs);
                        // The strip is shown only for two or more tabs; with one tab or none it is
                        // hidden, but the list still loads.
                        rvHead.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
                        int position = 0;
                        for (int i = 0; i < tabs.size(); i++) {
                            // Calling equals on the tab's value means a null selectId matches
                            // nothing, so position stays 0 and the first tab is chosen.
                            if (tabs.get(i).getFValue().equals(selectId)) {
                                position = i;
                                break;
                            }
                        }
                        // Skips select for an empty tab list, where get(0) would fail. Example:
                        // tabs A and B with selectId equal to B's value gives position 1.
                        if (tabs.size() > 0) {
                            select(position);
                        }
                        // Runs even with no tabs, in which case the list request uses the original
                        // selectId, possibly null.
                        initPage();
                    }
                });
    }

    /**
     * Marks only the given position selected, refreshes every row, then copies that tab's FValue
     * into selectId. position must be inside the data.
     */
    private void select(int position) {
        List<ValueStrVo> tabs = headAdapter.getData();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelect(i == position);
        }
        headAdapter.notifyDataSetChanged();
        selectId = tabs.get(position).getFValue();
    }

    /**
     * 活动页数据: FValue1 活动页签（FValue 活动ID, FValue1 活动名称）; FValue2 活动规则（FValue1 条件, FValue2 优惠）
     */
    public static class ValueVo {
        /**
         * Holds the tab entries as ValueStrVo items; both lists are null until filled.
         */
        private List<ValueStrVo> FValue1;
        private List<ValueStrVo> FValue2;

        public List<ValueStrVo> getFValue1() {
            return FValue1;
        }

        public List<ValueStrVo> getFValue2() {
            return FValue2;
        }
    }
}
