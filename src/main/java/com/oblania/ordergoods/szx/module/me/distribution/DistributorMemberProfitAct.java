/*
 * Profit rows shown in a ListAct with a fixed title. onCreate calls initPage only after
 * super.onCreate, so the inherited list and adapter are used after the parent's setup. initPage
 * builds thirteen default-constructed MemberProfitVo objects and passes them to initData. The row
 * convert binds no fields, so each row appears as its layout is inflated.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;

import java.util.ArrayList;
import java.util.List;

//查看会员每笔收益
public class DistributorMemberProfitAct extends ListAct<BaseAdapter<MemberProfitVo>> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("测试会员");
        initPage();
    }

    @Override
    protected BaseAdapter<MemberProfitVo> initAdapter() {
        return new BaseAdapter<MemberProfitVo>(R.layout.item_distribution_or_member_profit) {
            @Override
            protected void convert(BaseViewHolder helper, MemberProfitVo item) {
            }
        };
    }

    @Override
    protected void initPage() {
        // Built locally with no request, so the list is filled at once and always has thirteen
        // rows.
        List<MemberProfitVo> list = new ArrayList<>();
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        list.add(new MemberProfitVo());
        initData(list);
    }
}
