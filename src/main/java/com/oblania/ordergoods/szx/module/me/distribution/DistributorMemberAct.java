/*
 * Shows a paged list of members for the item id passed in the launch intent, reusing the sort
 * popup, search text, list and footer views inherited from MemberAct. action() packs the title and
 * id into the intent, and onCreate reads them back. initPage resets paging, replaces the list and
 * fills the footer totals. loadMorePage sends the same query with the current page number and
 * appends the results.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;

//查看我的会员列表
public class DistributorMemberAct extends MemberAct {

    /**
     * Item id taken from the "value" extra, sent as the second argument of every getMyGroupPersons
     * request.
     */
    private String id;

    /**
     * The "title" and "value" keys must match the ones onCreate reads back.
     */
    public static void action(String itemId, String title, Context context) {
        Intent intent = new Intent(context, DistributorMemberAct.class);
        intent.putExtra("title", title);
        intent.putExtra("value", itemId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so id is already set when any inherited creation code runs.
        id = getIntent().getStringExtra("value");
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected BaseAdapter<MemberVo.Data> initAdapter() {
        return new BaseAdapter<MemberVo.Data>(R.layout.item_distribution_or_member) {
            @Override
            protected void convert(BaseViewHolder helper, MemberVo.Data item) {
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_time, item.getFAge())
                        .setText(R.id.tv_1_1, item.getFInComeMonth())
                        .setText(R.id.tv_2_1, item.getFBuyAmountMonth())
                        .setText(R.id.tv_3_1, item.getFBuyTimes())
                        .setText(R.id.tv_4_1, item.getFLastBuyDate())
                        .setText(R.id.tv_1_2, item.getFInComeSum())
                        .setText(R.id.tv_2_2, item.getFBuyAmountSum());
                ImageView imageView = helper.getView(R.id.iv_portrait);
                ImgLoad.loadImg(item.getFPhotoUrl(), imageView, R.mipmap.ic_setting_portrait);
                // Registering tv_tel as a child-click view sends taps on it to the adapter's
                // item-child listener, not the row listener.
                helper.addOnClickListener(R.id.tv_tel);
            }
        };
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        // The popup position is zero-based and the request takes it plus one, so the first sort
        // option sends 1. Only this first-page callback gets loadLayout, so loading state is shown
        // on the layout for a full reload and not for later pages.
        handleNet(Api.getApiService().getMyGroupPersons(searchStr, id, actionPop.getCurrentSelectPosition() + 1, range, pageNo), new NetCallBack<MemberVo>(loadLayout) {
            @Override
            public void doSuccess(MemberVo vo) {
                // pageNo moves forward only on success: initPage asks for page 0 and leaves 1, so
                // the next loadMorePage asks for page 1.
                pageNo++;
                initData(vo.getFValue2());
                // Footer totals come from the summary part of the response (getFValue1); the rows
                // come from getFValue2.
                tvFoot1.setText(String.format("共%s人", vo.getFValue1().getFValue1()));
                tvFoot2.setText(String.format("累计购买：%s", vo.getFValue1().getFValue3()));
                tvFoot4.setText(String.format("%s", vo.getFValue1().getFValue2()));
            }
        });
    }

    protected void loadMorePage() {
        // Same filters as initPage, read again at call time, with the page number that the last
        // successful request left.
        handleNet(Api.getApiService().getMyGroupPersons(searchStr, id, actionPop.getCurrentSelectPosition() + 1, range, pageNo), new NetCallBack<MemberVo>() {
            @Override
            public void doSuccess(MemberVo vo) {
                pageNo++;
                addData(vo.getFValue2());
            }
        });
    }

    @Override
    protected int getActionLayoutId() {
        return R.layout.dia_distribution_or_member_sort;
    }
}
