/*
 * Fragment for distributor orders with load-more support. It is created through newInstance, which
 * stores an int type in the arguments. onViewCreated adds row spacing, reads the type, attaches
 * click listeners and loads the first page. initPage fills the list with thirteen
 * default-constructed orders. loadMorePage ends paging at once, so no rows are ever appended. A
 * tap on the search button reloads through initPage.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorOrderVo;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

//分销订单列表
public class DistributorOrderFra extends ListLoadMoreFra<BaseAdapter<DistributorOrderVo>> {

    /**
     * Set from the "value" argument in onViewCreated.
     */
    private int type;

    /**
     * Passing type through the arguments bundle, not a constructor, lets it survive when the
     * system recreates the fragment.
     */
    public static DistributorOrderFra newInstance(int type) {
        DistributorOrderFra fragment = new DistributorOrderFra();
        Bundle args = new Bundle();
        args.putInt("value", type);
        fragment.setArguments(args);
        return fragment;
    }

    XEditText etSearch;
    TextView tvSearch;

    @Override
    protected int getContentView() {
        return R.layout.fra_distribution_member_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Spacing is added after super.onViewCreated, because listView and listAdapter are used
        // only after it returns.
        listView.addItemDecoration(new SpacingItemDecoration(5.0F));
        // getArguments is null for an instance made with the plain constructor, so this line needs
        // the fragment to come from newInstance.
        type = getArguments().getInt("value");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<DistributorOrderVo> initAdapter() {
        return new BaseAdapter<DistributorOrderVo>(R.layout.item_distribution_or_order) {
            @Override
            protected void convert(BaseViewHolder helper, DistributorOrderVo item) {
            }
        };
    }

    protected void loadMorePage() {
        // Tells the adapter there is no more data, so the load-more footer stops asking for
        // further pages.
        listAdapter.loadMoreEnd();
    }

    protected void initPage() {
        List<DistributorOrderVo> list = new ArrayList<>();
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        list.add(new DistributorOrderVo());
        initData(list);
    }

    @Override
    public void onViewClicked(View v) {
        // Only tv_search is matched; any other clicked id falls through with no effect.
        switch (v.getId()) {
            case R.id.tv_search:
                initPage();
                break;
        }
    }
}
