/*
 * Shows a paged list of the user's members, filtered by deal status, a sort choice and a search
 * text, and each filter change reloads from page zero. initPage requests the first page and also
 * fills the footer totals, while loadMorePage appends the next page with the same filters. The
 * filter state lives in searchStr, range and the checked button of the sort popup, and every query
 * reads all three, so the popup must exist before initPage runs. Tapping a row opens that member's
 * profit screen, and tapping the phone text starts a call.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 我的会员：全部/已成交/未成交，可排序、搜索
 */
public class MemberAct extends ListLoadMoreAct<BaseAdapter<MemberVo.Data>> {

    /**
     * These views are used without null checks, so they must be set before onCreate reaches them.
     */
    TextView tvAll;
    TextView tvDeal;
    TextView tvDealNo;
    TextView tvSelect;
    TextView tvSearch;
    LinearLayout llHead;
    TextView tvFoot1;
    TextView tvFoot2;
    TextView tvFoot3;
    TextView tvFoot4;

    /**
     * This text is sent as it is with every query and stays empty until a search is confirmed.
     */
    protected String searchStr = "";
    // 0 全部 1 已成交 2 未成交
    protected int range;
    /**
     * Both page loaders read the checked position of this popup, so it has to be created before
     * the first load.
     */
    protected ActionPop actionPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的会员");
        // The popup must be built before initPage below, because both loaders call
        // actionPop.getCurrentSelectPosition().
        actionPop = new ActionPop(View.inflate(this, getActionLayoutId(), null));
        // tvAll is passed as the chosen view, matching the initial range value of 0.
        ViewHelper.selectView(tvAll, tvAll, tvDeal, tvDealNo);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds every page loaded
                // so far.
                MemberProfitAct.action(listAdapter.getData().get(position).getFItemID(), mActivity);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_tel is registered as a clickable child in convert; the id check ignores
                // any other child.
                if (view.getId() == R.id.tv_tel) {
                    PhoneUtils.call(listAdapter.getData().get(position).getFPhone(), mActivity);
                }
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<MemberVo.Data> initAdapter() {
        return new BaseAdapter<MemberVo.Data>(R.layout.item_distribution_member) {
            @Override
            protected void convert(BaseViewHolder helper, MemberVo.Data item) {
                // Each money and count value is formatted with %s, so it appears exactly as the
                // server sends it, and a null value shows as the text null.
                helper.setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_money, String.format("累计购买：%s", item.getFBuyAmountSum()))
                        .setText(R.id.tv_profit, String.format("累计收益：%s", item.getFInComeSum()))
                        .setText(R.id.tv_amount, String.format("购买次数：%s", item.getFBuyTimes()))
                        .setText(R.id.tv_date, String.format("最近购买：%s", item.getFLastBuyDate()));
                ImgLoad.loadImg(item.getFPhotoUrl(), (ImageView) helper.getView(R.id.iv_portrait), R.mipmap.ic_setting_portrait);
                // Registers tv_tel with the child click listener that onCreate sets up.
                helper.addOnClickListener(R.id.tv_tel);
            }
        };
    }

    @Override
    protected void initPage() {
        // Paging is reset so the result replaces the list; doSuccess then raises pageNo to 1, so
        // the next loadMorePage asks for page 1.
        pageNo = 0;
        // The sort value is the zero-based checked position plus one, so the second button sends
        // 2. This call passes loadLayout to the callback, unlike loadMorePage.
        handleNet(Api.getApiService().getMyChildPersons(searchStr, actionPop.getCurrentSelectPosition() + 1, range, pageNo), new NetCallBack<MemberVo>(loadLayout) {
            @Override
            public void doSuccess(MemberVo vo) {
                pageNo++;
                initData(vo.getFValue2());
                // Footer totals come only from the first-page response: the count, the cumulative
                // purchase, and FValue2 shown unlabelled in tvFoot4; tvFoot3 is not set here.
                tvFoot1.setText(String.format("共%s人", vo.getFValue1().getFValue1()));
                tvFoot2.setText(String.format("累计购买：%s", vo.getFValue1().getFValue3()));
                tvFoot4.setText(String.format("%s", vo.getFValue1().getFValue2()));
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // This uses the same filters as initPage, so changing a filter without calling initPage
        // would mix pages from different queries.
        handleNet(Api.getApiService().getMyChildPersons(searchStr, actionPop.getCurrentSelectPosition() + 1, range, pageNo), new NetCallBack<MemberVo>() {
            @Override
            public void doSuccess(MemberVo vo) {
                // pageNo advances only on success, so after a failed load the next call asks for
                // the same page again.
                pageNo++;
                addData(vo.getFValue2());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member;
    }

    /**
     * 排序弹窗布局
     */
    protected int getActionLayoutId() {
        return R.layout.dia_distribution_member_sort;
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
            case R.id.tv_deal:
            case R.id.tv_deal_no:
                // Maps the tapped tab to range: tv_all gives 0, tv_deal gives 1 and tv_deal_no
                // gives 2.
                range = view.getId() == R.id.tv_all ? 0 : view.getId() == R.id.tv_deal ? 1 : 2;
                ViewHelper.selectView(view, tvAll, tvDeal, tvDealNo);
                initPage();
                break;
            case R.id.tv_select:
                // Toggles the sort popup, showing it as a drop-down below llHead.
                if (actionPop.isShowing()) actionPop.dismiss();
                else actionPop.showAsDropDown(llHead);
                break;
            case R.id.tv_search:
                ViewHelper.showInputDialog("请输入名称或电话", searchStr, new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        // The entered text arrives as the tag of the confirmed view and replaces
                        // the search before the list reloads from page zero.
                        searchStr = v.getTag().toString();
                        initPage();
                    }
                }, mActivity);
                break;
        }
    }

    /**
     * 排序选择
     */
    public class ActionPop extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

        /**
         * Holds the sort options; the index of its checked child sets the sort value that both
         * page loaders send.
         */
        private RadioGroup rg;

        public ActionPop(View contentView) {
            // The popup takes the full width and wraps its content height, and is later anchored
            // under llHead.
            super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            rg = (RadioGroup) contentView.findViewById(R.id.rg);
            // The first option is checked before the listener is attached, so this default
            // selection does not trigger onCheckedChanged or a reload.
            rg.check(rg.getChildAt(0).getId());
            rg.setOnCheckedChangeListener(this);
        }

        public int getCurrentSelectPosition() {
            // Turns the checked id back into a child index; when nothing is checked this gives -1,
            // so the query would send 0.
            return rg.indexOfChild(rg.findViewById(rg.getCheckedRadioButtonId()));
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Shows the chosen option's label on tv_select, then closes the popup and reloads the
            // first page with the new sort.
            tvSelect.setText(((RadioButton) group.findViewById(checkedId)).getText());
            dismiss();
            initPage();
        }
    }
}
