/*
 * Shows per-member trade totals for the time range held in the inherited tvTime1 and tvTime2
 * texts. It reuses MemberProfitAct's screen with a different adapter and request. onCreate hides
 * the search icon and makes a row tap open MemberProfitAct for that member's item id. initPage
 * resets paging, loads page 0 and fills the four footer totals. loadMorePage appends later pages
 * for the same range.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.TextViewUtils;

//查询成员产生的收益统计
public class MemberCount extends MemberProfitAct {

    /**
     * Stores the two times under the "time1" and "time2" extras.
     */
    public static void action(String time1, String time2, Context context) {
        Intent intent = new Intent(context, MemberCount.class);
        intent.putExtra("time1", time1);
        intent.putExtra("time2", time2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("成员成交统计");
        // The request built here takes only the two times and a page number, no search text.
        ivSearch.setVisibility(View.GONE);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberProfitVo.Data item = listAdapter.getData().get(position);
                // Opens the parent screen class again, this time for the tapped member's item id.
                MemberProfitAct.action(item.getFItemID(), mActivity);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // The range is read from the text views at call time. pageNo is whatever the last
        // successful request left it at: after initPage it is 1, so the first load-more asks for
        // page 1 and leaves 2.
        handleNet(Api.getApiService().getMyChildBuyTotal(tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo), new NetCallBack<MemberProfitVo>() {
            @Override
            public void doSuccess(MemberProfitVo vo) {
                pageNo++;
                addData(vo.getFValue2());
            }
        });
    }

    @Override
    protected BaseAdapter<MemberProfitVo.Data> initAdapter() {
        return new BaseAdapter<MemberProfitVo.Data>(R.layout.item_distribution_member_count) {
            @Override
            protected void convert(BaseViewHolder helper, MemberProfitVo.Data item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_profit, item.getFInCome())
                        .setText(R.id.tv_money, item.getFBuyAmount())
                        .setText(R.id.tv_flag, item.getFOrder())
                        .setText(R.id.tv_amount, item.getFBuyTimes());
                ImageView ivPortrait = helper.getView(R.id.iv_portrait);
                ImgLoad.loadImg(item.getFPhotoUrl(), ivPortrait, R.mipmap.ic_setting_portrait);
                // The phone text is underlined and registered as a child-click view, so a tap on
                // it goes to the item-child listener, apart from the row tap that opens
                // MemberProfitAct.
                TextViewUtils.setTextViewUnderLine((TextView) helper.getView(R.id.tv_tel));
                helper.addOnClickListener(R.id.tv_tel);
            }
        };
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        // The first request always uses page 0, because pageNo is reset just before it.
        handleNet(Api.getApiService().getMyChildBuyTotal(tvTime1.getText().toString(), tvTime2.getText().toString(), pageNo), new NetCallBack<MemberProfitVo>() {
            @Override
            public void doSuccess(MemberProfitVo vo) {
                // The page counter is advanced only after a successful response, so a failed first
                // load leaves pageNo at 0.
                pageNo++;
                initData(vo.getFValue2());
                // All four footer values come from the summary part of the response (getFValue1):
                // member count, amount, number of purchases and income.
                tvFoot1.setText(String.format("成交人数：%s人", vo.getFValue1().getFCount()));
                tvFoot2.setText(String.format("成交金额：%s", vo.getFValue1().getFBuyAmount()));
                tvFoot3.setText(String.format("成交次数：%s", vo.getFValue1().getFTimes()));
                tvFoot4.setText(String.format("收益：%s", vo.getFValue1().getFInCome()));
            }
        });
    }
}
