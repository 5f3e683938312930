/*
 * Shows a paged list of team members filtered by the brand and level from the launching intent,
 * plus search text and a sort choice, with team totals above the list. initPage restarts at page 0
 * and fills the totals, while loadMorePage appends later pages. Both send the same four filters,
 * so a new search or sort always goes through initPage. A drop-down ListPop sets sortId, and it
 * shares the mask view and sort button with the activity; their visibility and checked state
 * follow whether the popup is open.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamMemberPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.DrawableView.DrawableRadioButton;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

public class TeamMemberAct extends ListLoadMoreAct<BaseAdapter<TeamMemberPageVo.TeamMemberVo>> {


    XEditText etSearch;
    AppCompatButton btnSearch;
    DrawableRadioButton rbSort;
    View vMask;
    AppCompatTextView tvMember;
    AppCompatTextView tvIntegral;
    AppCompatTextView tvIncome;

    /**
     * Read from the launch intent and passed unchanged to every page request.
     */
    private String brand;
    /**
     * Passed with every request; it also chooses the screen title.
     */
    private String level;
    private ListPop listPop;
    /**
     * Sort key sent with each request; ListPop sets it to 1 to 4 from the chosen radio button.
     */
    private int sortId;

    /**
     * Keys are crossed over from the field names: brand goes under "value" and level under "flag",
     * matching the reads in onCreate.
     */
    public static void action(String level, String brand, Context context) {
        Intent intent = new Intent(context, TeamMemberAct.class);
        intent.putExtra("value", brand);
        intent.putExtra("flag", level);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brand = getIntent().getStringExtra("value");
        level = getIntent().getStringExtra("flag");
        // A null or empty level gives a fixed team title; otherwise the level is followed by a
        // fixed suffix, e.g. level "A" gives "A成员".
        setTitle(TextUtils.isEmpty(level) ? "我的团队" : String.format(
                "%s成员", level));
        listView.addItemDecoration(new SpacingItemDecoration(3.0F));
        // Full width and content height; the popup is built once and reused every time sorting is
        // toggled.
        listPop = new ListPop(View.inflate(this, R.layout.dia_team_member_sort,
                null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int
                    position) {
                switch (view.getId()) {
                    // Only tv_tel is registered as a clickable child in convert, so it is the only
                    // case; it dials the tapped member's phone.
                    case R.id.tv_tel:
                        PhoneUtils.call(listAdapter.getData().get(position).getFPhone(), mActivity);
                        break;
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the goods record for the tapped member's item ID, passing an empty first
                // argument.
                MemberGoodsRecordAct.action("",
                        listAdapter.getData().get(position).getFItemID(), mActivity);
            }
        });
        // Loads page 0 and the totals once both listeners are attached.
        initPage();
    }


    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getTeamMemberPageData(brand, level, etSearch
                .getTrimmedString
                (), sortId, pageNo), new NetCallBack<TeamMemberPageVo>() {
            @Override
            public void doSuccess(TeamMemberPageVo vo) {
                // pageNo advances only on success, so a failed load leaves it pointing at the same
                // page.
                pageNo++;
                // Appends this page's rows; the header totals stay as initPage set them.
                addData(vo.getFData());
            }
        });
    }

    @Override
    protected BaseAdapter<TeamMemberPageVo.TeamMemberVo> initAdapter() {
        return new BaseAdapter<TeamMemberPageVo.TeamMemberVo>(R.layout.item_team_member) {
            @Override
            protected void convert(BaseViewHolder helper, TeamMemberPageVo.TeamMemberVo item) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvJoinTime = helper.getView(R.id.tv_join_time);
                TextView tvAddress = helper.getView(R.id.tv_address);
                TextView tvTel = helper.getView(R.id.tv_tel);
                // Variable names and view ids are paired crosswise here: tv_deal_amount shows the
                // trade count and tv_deal_count shows the personal purchase amount.
                TextView tvDealTimeCount = helper.getView(R.id.tv_deal_amount);

                TextView tvPersonAmount = helper.getView(R.id.tv_deal_count);
                TextView tvPersonIntegral = helper.getView(R.id.tv_integral);
                TextView tvPersonIncome = helper.getView(R.id.tv_income);

                TextView tvIndirectAmount = helper.getView(R.id.tv_extend_count);
                TextView tvIndirectPersons = helper.getView(R.id.tv_extend_person);
                TextView tvIndirectIntegral = helper.getView(R.id.tv_extend_integral);
                TextView tvIndirectIncome = helper.getView(R.id.tv_extend_income);

                TextView tvLastDealDate = helper.getView(R.id.tv_deal_time);

                tvName.setText(item.getFName());
                tvJoinTime.setText(String.format("加入时间：%s", item.getFJoinTime()));
                tvAddress.setText(String.format("地址：%s", item.getFAddress()));
                tvTel.setText(item.getFPhone());
                tvDealTimeCount.setText(String.format("个人交易次数：%s", item.getFTradeTimes()));
                tvPersonAmount.setText(String.format("个人累计购买：\u00a5%s", item.getFBuyAmount1()));
                tvPersonIntegral.setText(String.format("我的积分：%s", item.getFJf1()));
                tvPersonIncome.setText(String.format("收入：%s", item.getFInCome1()));
                tvIndirectAmount.setText(String.format("推广累计购买：\u00a5%s", item.getFBuyAmount2
                        ()));
                tvIndirectPersons.setText(String.format("%s人", item.getFPersons()));
                tvIndirectIntegral.setText(String.format("我的积分：%s", item.getFJf2()));
                tvIndirectIncome.setText(String.format("收入：%s", item.getFInCome2()));
                tvLastDealDate.setText(String.format("最后交易：%s", item.getFLastTradeDate()));
                TextViewUtils.setTextViewUnderLine(tvTel);
                // Registering tv_tel here is what lets the child-click listener set in onCreate
                // receive its taps.
                helper.addOnClickListener(R.id.tv_tel);

            }
        };
    }

    @Override
    protected void initPage() {
        // Resetting to 0 makes the first request page 0; its success callback then sets pageNo to
        // 1 for the next loadMorePage.
        pageNo = 0;
        handleNet(Api.getApiService().getTeamMemberPageData(brand, level, etSearch.getTrimmedString
                (), sortId, pageNo), new NetCallBack<TeamMemberPageVo>(loadLayout) {
            @Override
            public void doSuccess(TeamMemberPageVo vo) {
                pageNo++;
                initData(vo.getFData());
                // Team totals are read only here, so they refresh on a new search, a sort change
                // or a restart, but not while paging.
                tvIncome.setText(String.format("收入：%s", vo.getFInCome()));
                tvIntegral.setText(String.format("积分：%s", vo.getFJf()));
                tvMember.setText(String.format("成员：%s", vo.getFPersons()));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_team_member;
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_sort:
                if (listPop.isShowing()) {
                    listPop.dismiss();
                } else {
                    // Drops below the search field's parent row; show also reveals the mask and
                    // checks rbSort.
                    listPop.show((View) (etSearch.getParent()));

                }
                break;
            case R.id.v_mask:
                // The dismiss listener then hides the mask and unchecks rbSort.
                listPop.dismiss();
                break;
            case R.id.btn_search:
                // Restarts from page 0 with the current trimmed search text and sort key.
                initPage();
                break;
        }
    }

    /**
     * Sort chooser: picking one of four radio buttons closes the popup, stores sortId and reloads
     * from page 0.
     */
    public class ListPop extends PopupWindow implements RadioGroup
            .OnCheckedChangeListener {

        RadioGroup rgParent;
        AppCompatRadioButton rb1;
        AppCompatRadioButton rb2;
        AppCompatRadioButton rb3;
        AppCompatRadioButton rb4;

        public void show(View parent) {
            showAsDropDown(parent);
            vMask.setVisibility(View.VISIBLE);
            // The dismiss listener undoes both steps, so any way of closing resets the mask and
            // the sort button.
            rbSort.setChecked(true);
        }

        public ListPop(View contentView, int width, int height) {
            super(contentView, width, height);
            // Binds rgParent and rb1 to rb4 from the inflated layout; they stay null until this
            // runs.
            ButterKnife.bind(this, contentView);
            rgParent.setOnCheckedChangeListener(this);
            // Checked after the listener is attached, so rb1 is the default and, if this changes
            // the selection, onCheckedChanged runs at once.
            rb1.setChecked(true);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    vMask.setVisibility(View.GONE);
                    rbSort.setChecked(false);
                }
            });
        }


        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Closes first so the mask and sort button reset before the reload; reselecting the
            // already checked button fires no change and so no reload.
            dismiss();
            switch (checkedId) {
                case R.id.rb_1:
                    // Buttons map in order to sort keys 1 to 4.
                    sortId = 1;
                    initPage();
                    break;
                case R.id.rb_2:
                    sortId = 2;
                    initPage();

                    break;
                case R.id.rb_3:
                    sortId = 3;
                    initPage();
                    break;
                case R.id.rb_4:
                    sortId = 4;
                    initPage();
                    break;
            }

        }
    }
}
