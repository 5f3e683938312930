/*
 * Paged list of purchase records for one team member, or for all members when memberId is 0.
 * action starts the screen with a title and a member id in the intent extras. onCreate reads them
 * back, makes each row open its bill details, and calls initPage. initPage resets pageNo to 0,
 * fetches the first page using the current search text, and fills the summary labels and the list;
 * loadMorePage fetches page pageNo and appends it. pageNo advances only inside the success
 * callbacks, so a failed request asks for the same page next time.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsImgAdapter;
import com.oblania.ordergoods.szx.module.me.bill.BillDetailsAct;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberGoodsRecordPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

public class MemberGoodsRecordAct extends ListLoadMoreAct<BaseAdapter<MemberGoodsRecordPageVo.MemberGoodsRecordVo>> {
    AppCompatTextView tvIncome;
    AppCompatTextView tvIntegral;
    AppCompatTextView tvAmount;
    /**
     * etSearch must be bound before any request, because each request reads its trimmed text.
     */
    protected LinearLayout llSearch;
    protected XEditText etSearch;

    /**
     * 0 is also the getIntExtra default, so a launch without a "value" extra behaves as if no
     * member was given.
     */
    private int memberId;

    /**
     * Writes the extras under the "title" and "value" keys that onCreate reads back.
     */
    public static void action(String name, int memberId, Context context) {
        Intent intent = new Intent(context, MemberGoodsRecordAct.class);
        intent.putExtra("title", name);
        intent.putExtra("value", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = getIntent().getIntExtra("value", 0);
        // The heading is the passed name followed by the fixed suffix; for example, "Team" becomes
        // "Team进货明细".
        setTitle(String.format("%s进货明细", getIntent().getStringExtra("title")));
        listView.addItemDecoration(new SpacingItemDecoration(5));

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data; the record's trantype and
                // interID tell BillDetailsAct which document to open.
                MemberGoodsRecordPageVo.MemberGoodsRecordVo data = listAdapter.getData().get(position);
                // 跳转订单单据
                BillDetailsAct.action(data.getFTrantype(), data.getFInterID(), mActivity);
            }
        });

        initPage();
    }

    @Override
    protected BaseAdapter<MemberGoodsRecordPageVo.MemberGoodsRecordVo> initAdapter() {
        return new BaseAdapter<MemberGoodsRecordPageVo.MemberGoodsRecordVo>(R.layout.item_member_goods_record) {
            @Override
            protected void convert(BaseViewHolder helper, MemberGoodsRecordPageVo.MemberGoodsRecordVo item) {
                TextView tvOrderId = helper.getView(R.id.tv_order_id);
                TextView tvSettleAmount = helper.getView(R.id.tv_amount);
                TextView tvPayDate = helper.getView(R.id.tv_amount_pay);
                TextView tvAddress = helper.getView(R.id.tv_address);
                TextView tvItemIntegral = helper.getView(R.id.tv_integral);
                TextView tvItemIncome = helper.getView(R.id.tv_income);
                RecyclerView rvGoods = helper.getView(R.id.list_view);

                tvOrderId.setText(String.format("订单号：%s", item.getFOrderNO()));
                tvSettleAmount.setText(String.format("进货金额：¥%s", item.getFSettleAmount()));
                tvPayDate.setText(String.format("进货日期：%s", item.getFDate()));
                tvAddress.setText(String.format("送货地址：%s", item.getFAddress()));
                tvItemIntegral.setText(String.format("我的积分：%s", item.getFJf()));
                tvItemIncome.setText(String.format("收入：%s", item.getFIncome()));

                // 未指定成员时，上方显示成员名而非订单号
                if (memberId == 0) {
                    tvAddress.setVisibility(View.GONE);
                    tvOrderId.setText(String.format("成员：%s", item.getFName()));
                }

                // Each bind builds a new horizontal LayoutManager and GoodsImgAdapter for the
                // row's nested goods images, replacing those left by the view's previous item.
                rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                GoodsImgAdapter imgAdapter = new GoodsImgAdapter();
                imgAdapter.bindToRecyclerView(rvGoods);
                imgAdapter.setNewData(item.getFGoodsList());
            }
        };
    }

    @Override
    protected void initPage() {
        // Reset so a refresh or a new search starts from page 0. On success pageNo becomes 1, so
        // the first loadMorePage asks for page 1 and then moves it to 2.
        pageNo = 0;
        // The callback is given loadLayout so the first load reports its state there; the
        // load-more callback has no such target.
        handleNet(Api.getApiService().getMemberGoodsRecordPageData(etSearch.getTrimmedString(), memberId, pageNo), new NetCallBack<MemberGoodsRecordPageVo>(loadLayout) {
            @Override
            public void doSuccess(MemberGoodsRecordPageVo vo) {
                // The summary totals come only from the first-page response; loading more pages
                // leaves them unchanged.
                tvIncome.setText(String.format("收入：%s", vo.getFInCome()));
                tvIntegral.setText(String.format("积分：%s", vo.getFJf()));
                tvAmount.setText(String.format("共：%s单", vo.getFCount()));

                pageNo++;
                initData(vo.getFData());
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getMemberGoodsRecordPageData(etSearch.getTrimmedString(), memberId, pageNo), new NetCallBack<MemberGoodsRecordPageVo>() {
            @Override
            public void doSuccess(MemberGoodsRecordPageVo vo) {
                pageNo++;
                // addData appends the new page to the rows already shown, while initData fills the
                // list from the first page.
                addData(vo.getFData());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_member_goods_record;
    }
}
