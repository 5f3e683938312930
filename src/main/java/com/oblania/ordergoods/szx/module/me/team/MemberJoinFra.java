package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberJoinPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 说明：会员加入
 */
public class MemberJoinFra extends ListLoadMoreFra<BaseAdapter<MemberJoinPageVo.MemberVo>> {

    /**
     * 列表类型，由参数 "value" 传入
     */
    private int type;
    private MemberJoinAct memberJoinAct;

    /**
     * Requests the page pageNo currently holds. After a first load it is 1, so the first load-more
     * asks for page 1 and leaves pageNo at 2. A failed request leaves pageNo unchanged, so the
     * same page is asked for again.
     */
    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getMemberJoinPageData(type, pageNo), new NetCallBack<MemberJoinPageVo>() {
            @Override
            public void doSuccess(MemberJoinPageVo vo) {
                pageNo++;
                addData(vo.getFValue2());
            }
        });
    }

    /**
     * Rows use the read flag (getFRead() == 1) to choose between the gray and the normal colour
     * set.
     */
    @Override
    protected BaseAdapter<MemberJoinPageVo.MemberVo> initAdapter() {
        return new BaseAdapter<MemberJoinPageVo.MemberVo>(R.layout.item_member_join) {
            @Override
            protected void convert(BaseViewHolder helper, MemberJoinPageVo.MemberVo item) {
                ImageView ivDealStatus = helper.getView(R.id.iv_deal_status);
                ImageView ivPortrait = helper.getView(R.id.iv_portrait);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTelHead = helper.getView(R.id.tv_tel_head);
                TextView tvTel = helper.getView(R.id.tv_tel);
                TextView tvAddress = helper.getView(R.id.tv_address);
                TextView tvWechat = helper.getView(R.id.tv_wechat);
                TextView tvFirstLoginTime = helper.getView(R.id.tv_first_login_time);
                TextView tvLatelyLoginTime = helper.getView(R.id.tv_lately_login_time);
                TextView tvLoginTime = helper.getView(R.id.tv_login_time);
                TextView tvDealTime = helper.getView(R.id.tv_deal_time);

                // The underline marks the phone number as tappable. The tap itself is handled by
                // the child-click listener in onViewCreated.
                TextViewUtils.setTextViewUnderLine(tvTel);

                ImgLoad.loadImg(item.getFPhotoUrl(), ivPortrait, R.mipmap.ic_certificate_portrait);
                tvName.setText(item.getFName());
                tvTel.setText(item.getFPhone());
                tvAddress.setText(String.format("地址：%s", item.getFAddress()));
                tvWechat.setText(String.format("微信号：%s", item.getFWxNo()));
                tvFirstLoginTime.setText(String.format("首次登录：%s", item.getFFirstTime()));
                tvLatelyLoginTime.setText(String.format("最近登录：%s", item.getFLastTime()));
                tvLoginTime.setText(String.format("登录次数：%s", item.getFLoginTimes()));
                tvDealTime.setText(String.format("成交次数：%s", item.getFBuyTimes()));

                // getFBuyTimes() is compared as a string. Only the exact text "0" hides the deal
                // icon, and any other value, including null, shows it.
                if ("0".equals(item.getFBuyTimes())) {
                    ivDealStatus.setVisibility(View.GONE);
                } else {
                    ivDealStatus.setVisibility(View.VISIBLE);
                }
                // Both branches set every colour and the icon because rows are recycled. Leaving a
                // view out would carry over the colour of whichever item used the row before.
                if (item.getFRead() == 1) {
                    tvName.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvTelHead.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvTel.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvAddress.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvWechat.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvFirstLoginTime.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvLatelyLoginTime.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvLoginTime.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    tvDealTime.setTextColor(getResources().getColor(R.color.font_color_light_gray));
                    ivDealStatus.setImageResource(R.mipmap.ic_deal_gray);
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvTelHead.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvTel.setTextColor(getResources().getColor(R.color.colorAssistant));
                    tvAddress.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvWechat.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvFirstLoginTime.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvLatelyLoginTime.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvLoginTime.setTextColor(getResources().getColor(R.color.font_color_gray));
                    tvDealTime.setTextColor(getResources().getColor(R.color.font_color_gray));
                    ivDealStatus.setImageResource(R.mipmap.ic_deal);
                }
                // Registers tv_tel so that the OnItemChildClickListener set in onViewCreated
                // receives its taps.
                helper.addOnClickListener(R.id.tv_tel);
            }
        };
    }

    /**
     * The fragment must be created through this method, because onViewCreated reads the "value"
     * argument without a null check.
     */
    public static MemberJoinFra newInstance(int type) {
        MemberJoinFra fra = new MemberJoinFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", type);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be a MemberJoinAct. initPage writes the tab titles through it.
        memberJoinAct = (MemberJoinAct) getActivity();
        // Must be read before initPage() below, since both page requests send type.
        type = getArguments().getInt("value");

        listView.addItemDecoration(new SpacingItemDecoration(5.0F));

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemberJoinPageVo.MemberVo vo = listAdapter.getData().get(position);
                if (view.getId() == R.id.tv_tel) {
                    PhoneUtils.call(vo.getFPhone(), getContext());
                }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MemberJoinPageVo.MemberVo memberVo = listAdapter.getData().get(position);

                // An item already marked read sends no request.
                if (memberVo.getFRead() == 1) {
                    return;
                }

                // The local item is marked read only after the server accepts the change. On
                // failure the row keeps its unread colours and can be tapped again.
                handleNet(Api.getApiService().setReadStatus(1, memberVo.getFOrgaID()), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(Object vo) {
                        memberVo.setFRead(1);
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        initPage();
    }

    /**
     * Restarts from page 0 and sets pageNo to 1 once the first page arrives. loadLayout is passed
     * only here, so only the first page drives the loading state.
     */
    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().getMemberJoinPageData(type, pageNo), new NetCallBack<MemberJoinPageVo>(loadLayout) {
            @Override
            public void doSuccess(MemberJoinPageVo vo) {
                // All three tab counts come from getFValue1() on every first-page load, whatever
                // this fragment's type. The tab layout therefore needs at least three titles.
                memberJoinAct.getTabLayout().getTitleView(0).setText(String.format("全部\n（%s）", vo.getFValue1().getFValue1()));
                memberJoinAct.getTabLayout().getTitleView(1).setText(String.format("直接推广\n（%s）", vo.getFValue1().getFValue2()));
                memberJoinAct.getTabLayout().getTitleView(2).setText(String.format("间接推广\n（%s）", vo.getFValue1().getFValue3()));

                pageNo++;
                initData(vo.getFValue2());
            }
        });
    }
}
