/*
 * Builds the "me" tab page, showing the user's portrait, balances, order badges and menu grids
 * from one network fetch, and routes each tap to a detail screen. onViewCreated wires the
 * scroll-gated refresh, calls initMenu to build the account tabs, then initPage to request
 * MePageDataVo, whose success callback fills the header, rebuilds the order tabs, sets badges and
 * builds the service grid through initService. Every tab listener hands the tapped tab's title to
 * action, which picks the screen by matching that text, so tab titles and the strings in action
 * must stay identical. initPage runs again whenever the page is shown or an order screen returns
 * RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.vo.MePageDataVo;
import com.oblania.ordergoods.szx.module.main.vo.TabVo;
import com.oblania.ordergoods.szx.module.me.CouponAct;
import com.oblania.ordergoods.szx.module.me.GoldRecordAct;
import com.oblania.ordergoods.szx.module.me.IntegralRecordAct;
import com.oblania.ordergoods.szx.module.me.MsgAct;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.bill.BillRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.DocAct;
import com.oblania.ordergoods.szx.module.me.bill.GoodsRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.PayRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.distribution.DistributionAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAssessAct;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.me.setting.SettingAct;
import com.oblania.ordergoods.szx.module.me.team.CertificateAct;
import com.oblania.ordergoods.szx.module.me.team.ExtendAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierInfoAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.imageview.CircleImageView;
import com.jalrovex.ui.tablayout.CustCommonTabLayout;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class MeFra extends ListFra {
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_auth)
    AppCompatTextView tvAuth;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;
    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;
    @BindView(R.id.tv_balance_title)
    AppCompatTextView tvBalanceTitle;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.tv_coupon)
    AppCompatTextView tvCoupon;
    @BindView(R.id.tv_coupon_title)
    AppCompatTextView tvCouponTitle;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_integral)
    AppCompatTextView tvIntegral;
    @BindView(R.id.tv_integral_title)
    AppCompatTextView tvIntegralTitle;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_income)
    AppCompatTextView tvIncome;
    @BindView(R.id.tv_income_title)
    AppCompatTextView tvIncomeTitle;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.tl_order)
    CustCommonTabLayout tlOrder;
    @BindView(R.id.tl_account)
    CustCommonTabLayout tlAccount;
    @BindView(R.id.tl_team)
    CustCommonTabLayout tlTeam;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.tl_service_1)
    CustCommonTabLayout tlService1;
    @BindView(R.id.tl_service_2)
    CustCommonTabLayout tlService2;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.iv_online_pay)
    AppCompatImageView ivOnlinePay;

    /**
     * Last successful page response; action reads its phone number when the contact dialog is
     * confirmed, so it stays null until initPage has succeeded once.
     */
    private MePageDataVo mePageDataVo;

    /**
     * Order tabs, rebuilt on each successful load; the tlOrder listener set in initMenu reads this
     * field at tap time, so it always sees the latest list.
     */
    private ArrayList<CustomTabEntity> orderData;
    /**
     * Account tabs, built once in initMenu; the success callback in initPage looks up badge
     * positions in it, so initMenu must run before that callback.
     */
    private ArrayList<CustomTabEntity> accountData;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with refresh enabled because the content begins at the top; the scroll listener
        // below then keeps it in step with the scroll position.
        loadLayout.setEnabled(true);
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //只在内容滚动到顶部时允许下拉刷新
                loadLayout.setEnabled(scrollY <= 0);
            }
        });

        // Called before initPage so that accountData exists by the time the network callback
        // searches it.
        initMenu();
        initPage();

        // When Helper.isBingTuan() is true, the company name from UserModel is formatted into the
        // label template; otherwise the label is hidden.
        if(Helper.isBingTuan()) TextViewUtils.setText(tvCompany, UserModel.getPara("CompanyName"), "经销商：%s");
        else tvCompany.setVisibility(View.GONE);
    }

    /**
     * Requests the page data and, on success, pushes it into the views; it is re-entered from
     * onShow and onActivityResult, so everything here rebuilds state rather than appending to it.
     */
    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getMePageData(), new NetCallBack<MePageDataVo>(false, loadLayout) {
            @Override
            public void doSuccess(MePageDataVo item) {
                mePageDataVo = item;

                // Stores the portrait in UserModel first and loads it from there, so onResume can
                // redraw the same image without a new request.
                UserModel.getUser().setPortrait(item.getFMyPhoto());
                ImgLoad.loadImg(UserModel.getUser().getPortrait(), ivPortrait, R.mipmap.ic_me_portrait);
                ImgLoad.loadImg(item.getFBackGroundImage(), ivBg, R.mipmap.img_me_bg);

                tvBalance.setText(item.getFYfBal());
                tvCoupon.setText(item.getFCouponBal());
                tvIntegral.setText(item.getFJfBal());
                tvIncome.setText(item.getFJdBal());

                tvUserName.setText(UserModel.getUser().getUserName());
                // The second name line is shown only when the server name is non-empty and differs
                // from the login user name.
                if (!TextUtils.isEmpty(item.getFMyName()) && !UserModel.getUser().getUserName().equals(item.getFMyName())) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(item.getFMyName());
                }

                orderData = new ArrayList<>();
                orderData.add(new TabVo("待收货", R.mipmap.ic_me_order_expressing));
                orderData.add(new TabVo("已完成", R.mipmap.ic_me_order_complete));
                orderData.add(new TabVo("待评价", R.mipmap.ic_me_order_assess));
                orderData.add(new TabVo("已取消", R.mipmap.ic_me_order_cancel));
                tlOrder.setTabData(orderData);
                // Badges are placed by looking up the tab's title, not a fixed index, so
                // reordering orderData keeps them on the right tabs; a title not in the list gives
                // position -1.
                tlOrder.showMsg(getPosition("待付款", orderData), item.getFOrderCountDzf());
                tlOrder.showMsg(getPosition("待收货", orderData), item.getFOrderCountDsl());
                tlOrder.showMsg(getPosition("待评价", orderData), item.getFOrderCountEval());

                tlAccount.showMsg(getPosition("进货记录", accountData), item.getFJhCount());
                tlAccount.showMsg(getPosition("付款记录", accountData), item.getFFkCount());

                // The flag decides whether the distribution entry is offered, and the count
                // becomes its badge.
                initService(item.getFShowMyGroup(), item.getFNewJoinCount());

                llAccount.setVisibility(item.getFShowMyFinance() == 1 ? View.VISIBLE : View.GONE);
                // Copies the account row's visibility after it is set, so the balance block is
                // shown exactly when ShowMyFinance equals 1.
                llBalance.setVisibility(llAccount.getVisibility());
            }
        });
    }

    /**
     * Linear search by tab title returning the first match's index, or -1 when no tab has that
     * title, for example getPosition("对账单", accountData) returns 2.
     */
    private int getPosition(String str, ArrayList<CustomTabEntity> arr) {
        for (int i = 0; i < arr.size(); i++) {
            if (str.equals(arr.get(i).getTabTitle())) return i;
        }
        return -1;
    }

    private void initService(int type, int msg) {
        // In this branch only the first service row is filled with four fixed tabs; the early
        // return skips the second row and the distribution badge.
        if (Helper.isBingTuan()) {
            ArrayList<CustomTabEntity> arr = new ArrayList<>();
            arr.add(new TabVo("收藏夹", R.mipmap.ic_me_collect));
            arr.add(new TabVo("历史足迹", R.mipmap.ic_me_history));
            arr.add(new TabVo("联系我们", R.mipmap.ic_me_helper));
            arr.add(new TabVo("设置", R.mipmap.ic_me_setting));
            tlService1.setTabData(arr);
            tlService1.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    action(arr.get(position).getTabTitle(), 0);
                }

                @Override
                public void onTabReselect(int position) {
                    onTabSelect(position);
                }
            });
            return;
        }

        //功能设置(按配置过滤)
        ArrayList<CustomTabEntity> arr = new ArrayList<>();
        // Entries are added conditionally, so the list holds 6, 7 or 8 items before padding and
        // positions depend on UserModel.isCheck() and type.
        if(!UserModel.isCheck()) arr.add(new TabVo("我要推广", R.mipmap.ic_me_qr_code));
        if (type == 1) arr.add(new TabVo("我的分销", R.mipmap.ic_me_distribution));
        arr.add(new TabVo("文档", R.mipmap.ic_me_doc));
        arr.add(new TabVo("收藏夹", R.mipmap.ic_me_collect));
        arr.add(new TabVo("历史足迹", R.mipmap.ic_me_history));
        arr.add(new TabVo("企业信息", R.mipmap.ic_me_company_info));
        arr.add(new TabVo("联系我们", R.mipmap.ic_me_helper));
        arr.add(new TabVo("设置", R.mipmap.ic_me_setting));

        //补空项凑满两行各4个
        if (arr.size() < 7) {
            arr.add(new TabVo("", 0));
            arr.add(new TabVo("", 0));
        } else if (arr.size() < 8) {
            arr.add(new TabVo("", 0));
        }

        // Padding guarantees exactly eight entries, so indexes 0 to 7 exist: with isCheck true and
        // type 0 the list has 6 items and gets two blanks; with one optional entry it has 7 and
        // gets one blank.
        ArrayList<CustomTabEntity> service1Data = new ArrayList<>();
        service1Data.add(arr.get(0));
        service1Data.add(arr.get(1));
        service1Data.add(arr.get(2));
        service1Data.add(arr.get(3));
        tlService1.setTabData(service1Data);
        tlService1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                action(service1Data.get(position).getTabTitle(), 0);
            }

            @Override
            public void onTabReselect(int position) {
                onTabSelect(position);
            }
        });

        // Items 4 to 7 make the second row; a blank tab has an empty title, which action matches
        // to nothing, so tapping it does nothing.
        ArrayList<CustomTabEntity> service2Data = new ArrayList<>();
        service2Data.add(arr.get(4));
        service2Data.add(arr.get(5));
        service2Data.add(arr.get(6));
        service2Data.add(arr.get(7));
        tlService2.setTabData(service2Data);
        tlService2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                action(service2Data.get(position).getTabTitle(), 0);
            }

            @Override
            public void onTabReselect(int position) {
                onTabSelect(position);
            }
        });

        // The distribution entry can only fall in the first row, since at most two optional
        // entries precede it; if it is absent the lookup gives -1.
        tlService1.showMsg(getPosition("我的分销", service1Data), msg);
    }

    /**
     * Sets up the order tab listener and builds the account row; the order row's data is filled
     * later by initPage.
     */
    private void initMenu() {
        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passes request code 1001 so that onActivityResult reloads the page when the
                // order screen returns RESULT_OK.
                action(orderData.get(position).getTabTitle(), 1001);
            }

            @Override
            public void onTabReselect(int position) {
                onTabSelect(position);
            }
        });

        //为1时显示去付款入口
        boolean showPay = UserModel.getParaInt("ydhUseSaleBillPayMent") == 1;
        accountData = new ArrayList<>();
        accountData.add(new TabVo("进货记录", R.mipmap.ic_me_purchase_record));
        accountData.add(new TabVo("付款记录", R.mipmap.ic_me_pay_record));
        accountData.add(new TabVo("对账单", R.mipmap.ic_me_bill));
        // Keeps the row at four tabs either way; the blank slot's empty title makes it inert in
        // action.
        if (showPay) accountData.add(new TabVo("去付款", R.mipmap.ic_me_pay));
        else accountData.add(new TabVo("", 0));
        tlAccount.setTabData(accountData);
        tlAccount.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                action(accountData.get(position).getTabTitle(), 0);
            }

            @Override
            public void onTabReselect(int position) {
                onTabSelect(position);
            }
        });
    }

    /**
     * Each time the page becomes visible it is fetched again so badges and balances stay current.
     */
    @Override
    protected void onShow() {
        super.onShow();
        initPage();
    }

    /**
     * Redraws the portrait from UserModel's stored value so a change saved there appears when
     * returning to this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImgLoad.loadImg(UserModel.getUser().getPortrait(), ivPortrait, R.mipmap.ic_me_portrait);
    }

    @Override
    @OnClick({R.id.iv_go_pay, R.id.iv_msg_1, R.id.iv_portrait, R.id.tv_name, R.id.tv_auth, R.id.iv_settings, R.id.ll_balance, R.id.ll_coupon, R.id.ll_integral, R.id.ll_income, R.id.iv_online_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_pay:
                break;
            case R.id.iv_msg_1:
                startActivity(new Intent(getContext(), MsgAct.class));
                break;
            // Portrait and name share one target: the login screen when UserModel.isToLogin() is
            // true, otherwise settings.
            case R.id.iv_portrait:
            case R.id.tv_name:
                if (UserModel.isToLogin()) LoginAct.action(false, getContext());
                else startActivity(new Intent(getContext(), SettingAct.class));
                break;
            case R.id.tv_auth:
                startActivity(new Intent(getContext(), CertificateAct.class));
                break;
            case R.id.iv_settings:
                startActivity(new Intent(getContext(), SettingAct.class));
                break;
            case R.id.ll_balance:
                startActivity(new Intent(getContext(), BillRecordAct.class));
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(getContext(), CouponAct.class));
                break;
            case R.id.ll_integral:
                startActivity(new Intent(getContext(), IntegralRecordAct.class));
                break;
            case R.id.ll_income:
                startActivity(new Intent(getContext(), GoldRecordAct.class));
                break;
            case R.id.iv_online_pay:
                startActivity(new Intent(getContext(), PayAct.class));
                break;
        }
    }


    /**
     * Only results from order screens started with code 1001 trigger a reload; cancelled or other
     * results leave the page unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) initPage();
    }

    /**
     * Dispatches by exact title text, so every tab list in this class must use these same strings;
     * unmatched titles, including empty ones, fall through without action. The code argument is
     * passed only to OrderAct, as its request code.
     */
    public void action(String title, int code) {
        // The numbers 1, 2 and 4 select which order list OrderAct opens; 3 is not used because the
        // assess tab opens its own screen.
        if ("待收货".equals(title)) OrderAct.action(1, mFragment, code);
        else if ("已完成".equals(title)) OrderAct.action(2, mFragment, code);
        else if ("待评价".equals(title)) startActivity(new Intent(getContext(), OrderAssessAct.class));
        else if ("已取消".equals(title)) OrderAct.action(4, mFragment, code);
        else if ("进货记录".equals(title)) startActivity(new Intent(getContext(), GoodsRecordAct.class));
        else if ("付款记录".equals(title)) startActivity(new Intent(getContext(), PayRecordAct.class));
        else if ("对账单".equals(title)) startActivity(new Intent(getContext(), BillRecordAct.class));
        else if ("去付款".equals(title)) SettlementAct.action("0", getContext());
        else if ("收藏夹".equals(title)) CollectAct.action(0, getContext());
        else if ("历史足迹".equals(title)) HistoryAct.action(0, getContext());
        else if ("联系我们".equals(title))
            ViewHelper.showConfirmDialog("是否拨打客服电话？", new ViewHelper.ConfirmListener() {
                @Override
                public void confirm(View v) {
                    // Reads the phone from the latest response at confirm time, not when the tab
                    // was built.
                    PhoneUtils.call(mePageDataVo.getFPhone(), getContext());
                }
            }, getContext());
        else if ("设置".equals(title)) startActivity(new Intent(getContext(), SettingAct.class));
        else if ("我要推广".equals(title)) startActivity(new Intent(getContext(), ExtendAct.class));
        else if ("我的分销".equals(title))
            startActivity(new Intent(getContext(), DistributionAct.class));
        else if ("文档".equals(title))
            DocAct.action(0,"文档",getContext());
        else if ("企业信息".equals(title)) {
            startActivity(new Intent(getContext(), SupplierInfoAct.class));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_me;
    }

    /**
     * The page content comes from the bound layout rather than the list, so this adapter binds
     * nothing and only satisfies ListFra's contract.
     */
    @Override
    protected BaseQuickAdapter initAdapter() {
        return new BaseQuickAdapter(R.layout.item_view_text) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object o) {
                return;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                //不绑定任何数据
            }
        };
    }
}
