/*
 * Lists the user's distributor group with search and sort. initPage sends the current search text
 * and sort code to getMyGroupList, fills the list from FValue2 and the header and footer from
 * FValue1, then clears the search text. The sort dialog and the search dialog each change one of
 * these two inputs and reload, and tapping a row opens that distributor's members.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.DrawableView.DrawableTextView;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 我的分销商小组
 */
public class DistributorAct extends ListAct<BaseAdapter<DistributorVo.Data>> {

    /**
     * Menu order sets the sort code as index + 1, e.g. 购买最多 at index 2 sends orderBy 3.
     */
    private static final String[] SORTS = {"默认排序", "成员最多", "购买最多", "收益最多"};

    TextView tvHead;
    DrawableTextView tvSearch;
    TextView tvSelect;
    LinearLayout llHead;
    TextView tvFoot1;
    TextView tvFoot3;

    /**
     * This is cleared after each successful load, so a search filters one load only and a later
     * sort change reloads without it.
     */
    private String searchStr = "";
    /**
     * Starts at 1, the code that picking SORTS[0] would produce.
     */
    private int orderBy = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的分销商");
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position in the adapter's current data, and its FItemID
                // and name open the member list.
                DistributorVo.Data item = listAdapter.getData().get(position);
                DistributorMemberAct.action(item.getFItemID(), item.getFName(), mActivity);
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<DistributorVo.Data> initAdapter() {
        return new BaseAdapter<DistributorVo.Data>(R.layout.item_distribution_distributor) {
            @Override
            protected void convert(BaseViewHolder helper, DistributorVo.Data item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_member, String.format("成员：%s人", item.getFPersons()))
                        .setText(R.id.tv_money, String.format("累计购买：%s", item.getFBuyAmount()))
                        .setText(R.id.tv_profit, String.format("收益：%s", item.getFInCome()));
                ImgLoad.loadImg(item.getFPhotoUrl(), (ImageView) helper.getView(R.id.iv_portrait), R.mipmap.ic_setting_portrait);
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getMyGroupList(searchStr, orderBy), new NetCallBack<DistributorVo>(loadLayout) {
            @Override
            public void doSuccess(DistributorVo vo) {
                initData(vo.getFValue2());
                // FValue1 carries the summary: its FValue1 is the distributor count used in both
                // header and footer, and its FValue2 is the income.
                tvHead.setText(String.format("分销商（%s）", vo.getFValue1().getFValue1()));
                tvFoot1.setText(String.format("共%s个分销商", vo.getFValue1().getFValue1()));
                tvFoot3.setText(String.format("收益：%s", vo.getFValue1().getFValue2()));
                // This runs only after success, so a failed search keeps its text for the next
                // reload.
                searchStr = "";
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_distributor;
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                new AlertDialog.Builder(mActivity).setItems(SORTS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderBy = which + 1;
                        tvSelect.setText(SORTS[which]);
                        initPage();
                    }
                }).show();
                break;
            case R.id.tv_search:
                // Pre-filled with searchStr, which is usually empty because each successful load
                // clears it.
                ViewHelper.showInputDialog("请输入名称或电话", searchStr, new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        // The confirm callback delivers the typed text in the view's tag.
                        searchStr = v.getTag().toString();
                        initPage();
                    }
                }, mActivity);
                break;
        }
    }
}
