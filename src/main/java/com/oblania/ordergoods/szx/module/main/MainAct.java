/*
 * Hosts the app's bottom navigation screen: each tab swaps in a fragment, and the cart tab shows a
 * count badge. Static action methods start this activity and put the tab label in the "value"
 * extra. onNewIntent then simulates a click on that tab, so the listener set in onCreate makes the
 * choice. The cart count comes from the network on start. After that, RxBus events either push a
 * new count directly or trigger a refetch. Two back presses within two seconds exit the app.
 */
package com.oblania.ordergoods.szx.module.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.UpdateHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.launch.InputNewPswAct;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.view.NavigationBar;
import com.oblania.ordergoods.szx.module.main.vo.Class5Fra;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.NewUserPreSendListVo;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.common.utils.DrawableUtils;
import com.jalrovex.rx.rxbus.MsgEvent;
import com.jalrovex.rx.rxbus.RxBus;
import com.jalrovex.ui.BadgeView;
import com.jalrovex.ui.manager.ToastManager;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class MainAct extends BaseAct {

    /**
     * This is dereferenced in onCreate right after super.onCreate, so it must already be non-null
     * by then.
     */
    NavigationBar navigationBar;

    /**
     * Holds the time of the previous back press in epoch milliseconds. Because it starts at 0, the
     * first press always shows the toast and never exits.
     */
    private long lastHomeTime = 0;
    private HomeFra homeFra;
    private FindFra findFra;
    /**
     * The category fragments are created lazily in showContent the first time their group type is
     * chosen, and then reused on later selections.
     */
    private Class1Fra class1Fra;
    private Class2Fra class2Fra;
    private Class3Fra class3Fra;
    private Class4Fra class4Fra;
    private Class5Fra class5Fra;
    private Class1_1Fra class1_1Fra;
    private CartFra cartFra;
    private MeFra meFra;
    /**
     * Stays null when the cart item is not a ViewGroup, which is why every badge update checks it
     * first.
     */
    private BadgeView cartBadgeView;

    public static void actionClass(final Context mContext) {
        Intent intent = new Intent(mContext, MainAct.class);
        intent.putExtra("value", "分类");
        mContext.startActivity(intent);
    }

    /**
     * If the user has to log in, this opens the login screen instead of the cart. Otherwise it
     * waits until GoodsAdapter reports completion, then posts event 1006 and opens this activity
     * on the cart tab.
     */
    public static void actionCart(final Context mContext) {
        if (UserModel.isToLogin()) {
            LoginAct.action(false, mContext);
        } else {
            GoodsAdapter.waitCompleteCount(new Action() {
                @Override
                public void run() throws Exception {

                    RxBus.getInstance().post(new MsgEvent(0, 0, 1006));
                    Intent intent = new Intent(mContext, MainAct.class);
                    intent.putExtra("value", "购物车");
                    mContext.startActivity(intent);
                }
            }, mContext);
        }
    }

    public static void action(final String navType, final Context context) {
        Intent intent = new Intent(context, MainAct.class);
        intent.putExtra("value", navType);
        context.startActivity(intent);
    }

    /**
     * Unlike the other entry points, this one removes any tracked MainAct, starts a fresh one, and
     * finishes the calling activity.
     */
    public static void action(Activity mContext) {
        ActivityManager.remove(MainAct.class);
        mContext.startActivity(new Intent(mContext, MainAct.class));
        mContext.finish();
    }

    /**
     * Fetches the cart total and puts it on the badge. Events 1001 and 1004 also call this, so the
     * badge always shows the server's value.
     */
    private void getCartAmount() {
        handleNet(Api.getApiService().getCartAmount(), new NetCallBack<Integer>() {
            @Override
            public void doSuccess(Integer vo) {
                if (cartBadgeView != null) {
                    cartBadgeView.setBadgeCount(vo);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.removeAll(this);

        // The home, find, cart and me fragments are created once here, so switching tabs shows the
        // same instances again.
        homeFra = HomeFra.newInstance(-1);
        findFra = FindFra.newInstance(-2);
        cartFra = new CartFra();
        meFra = new MeFra();

        // When the cart tab is tapped and a login is required, the listener opens login and
        // returns false without showing any content. Every other tap shows the matching fragment
        // and returns true.
        navigationBar.setClickListener(new NavigationBar.ClickListener() {
            @Override
            public boolean onClick(View view) {
                MainNavVo mainNavVo = (MainNavVo) view.getTag();
                if ("购物车".equals(mainNavVo.getType()) && UserModel.isToLogin()) {
                    LoginAct.action(false, mActivity);
                    return false;
                } else {
                    showContent(mainNavVo);
                    return true;
                }
            }
        });

        initNavBarData();

        UpdateHelper.update(mActivity, false);

        // A user flagged with 1 is sent straight to the new-password screen for their id, with a
        // failure toast.
        if (UserModel.getUser().getFMustModifyPwd() == 1) {
            toastFail("请设置密码");
            //强制修改密码
            InputNewPswAct.action(UserModel.getUser().getId(), mActivity);
        }

        //获取一次购物车数量
        getCartAmount();

        //监听数量改变的事件
        handle(RxBus.getInstance().register(1005), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                if (cartBadgeView != null) {
                    cartBadgeView.setBadgeCount((Integer) vo.getObject());
                }
            }
        });

        //刷新购物车个数
        handle(RxBus.getInstance().register(1001), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                getCartAmount();
            }
        });

        //刷新购物车个数
        handle(RxBus.getInstance().register(1004), new NetCallBack<MsgEvent>() {
            @Override
            public void doSuccess(MsgEvent vo) {
                getCartAmount();
            }
        });

        JPushInterface.requestRequiredPermission(mActivity);
    }

    /**
     * This is static and shows the dialog on whichever activity ActivityManager reports as
     * current. An empty list shows nothing.
     */
    public static void showNewUserPreSend() {
        Helper.handleNet(Api.getApiService().NewUserPreSendList(), new NetCallBack<List<NewUserPreSendListVo>>() {
            @Override
            public void doSuccess(List<NewUserPreSendListVo> vo) {
                if (vo.size() > 0)
                    showAd(vo, ActivityManager.getCurrentAct());
            }
        });
    }

    private static void showAd(List<NewUserPreSendListVo> newUserPreSendListVoList, Context context) {

        View adView = View.inflate(context, R.layout.dia_home_ad_2, null);
        TextView tvIknow = (TextView) adView.findViewById(R.id.tv_iknow);
        RecyclerView rvList = (RecyclerView) adView.findViewById(R.id.rv_list);

        rvList.setLayoutManager(new LinearLayoutManager(context));

        BaseAdapter<NewUserPreSendListVo> adapter = new BaseAdapter<NewUserPreSendListVo>(R.layout.item_dia_ad_2) {
            @Override
            protected void convert(BaseViewHolder helper, NewUserPreSendListVo item) {

                // The row text is quantity + name + "价值" + amount, and the first and last pieces
                // are colored red. For example, qty "2", name "box" and amount "30" give
                // "2box价值30". The unit "box价值" has length 5, so the spans cover [0,1) and [6,8).
                String fQty = item.getFQty();
                String unit = item.getFName() + "价值";
                String fAmount = item.getFAmount();
                SpannableString str = new SpannableString(fQty + unit + fAmount);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF3D3D")), 0, fQty.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF3D3D")), fQty.length() + unit.length(), fQty.length() + unit.length() + fAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.tv_content, str);

            }
        };
        // The adapter is bound before the data is set, so the rows render into rvList.
        adapter.bindToRecyclerView(rvList);
        adapter.setNewData(newUserPreSendListVoList);

        final Dialog dialog = new AlertDialog.Builder(context)
                .setView(adView)
                .create();

        tvIknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The window is adjusted after show(). The transparent background means only the inflated
        // layout's own drawing is visible, centered on the screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    private void initNavBarData() {

        List<MainNavVo> list = new ArrayList<MainNavVo>();

        list.add(new MainNavVo("首页", "首页", 10, DrawableUtils.getStateListDrawable(getResources().getDrawable(R.mipmap.ic_main_home_1), getResources().getDrawable(R.mipmap.ic_main_home_2)), "#999999", "#3296F0"));

        // The category item carries the user's group type, and showContent uses it to pick which
        // category fragment to show.
        list.add(new MainNavVo("分类", "分类", UserModel.getUser().getFGroupType(), DrawableUtils.getStateListDrawable(getResources().getDrawable(R.mipmap.ic_main_class_1), getResources().getDrawable(R.mipmap.ic_main_class_2)), "#999999", "#3296F0"));
        list.add(new MainNavVo("购物车", "购物车", 10, DrawableUtils.getStateListDrawable(getResources().getDrawable(R.mipmap.ic_main_cart_1), getResources().getDrawable(R.mipmap.ic_main_cart_2)), "#999999", "#3296F0"));
        list.add(new MainNavVo("我", "我", 10, DrawableUtils.getStateListDrawable(getResources().getDrawable(R.mipmap.ic_main_me_1), getResources().getDrawable(R.mipmap.ic_main_me_2)), "#999999", "#3296F0"));

        navigationBar.init(list);

        // The badge attaches to the first child of the cart item, and only when that item is a
        // ViewGroup.
        View item = navigationBar.getItem("购物车");
        if (item != null && item instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) item;
            cartBadgeView = new BadgeView(mActivity);
            cartBadgeView.setTargetView(vg.getChildAt(0));
            cartBadgeView.setBadgeMargin(0, 1, 15, 0);
            cartBadgeView.setTextSize(8);
        }
    }

    private void showContent(MainNavVo mainNavVo) {

        // Matching uses the item type string, so a type that is not listed here does nothing. The
        // "发现" branch shows findFra, but initNavBarData never adds a "发现" item.
        if ("首页".equals(mainNavVo.getType())) {
            displayFra(homeFra);
        } else if ("分类".equals(mainNavVo.getType())) {
            // Group types map as follows: 1 to Class1Fra, 2 to Class3Fra, 3 to Class4Fra, 5 to
            // Class5Fra, and 6 to Class1_1Fra. Any other value, for example 4, falls back to
            // Class1Fra.
            if (mainNavVo.getGroupType() == 1) {
                if (class1Fra == null) {
                    class1Fra = new Class1Fra();
                }
                displayFra(class1Fra);
            } else if (mainNavVo.getGroupType() == 2) {
                if (class3Fra == null) {
                    class3Fra = new Class3Fra();
                }
                displayFra(class3Fra);
            } else if (mainNavVo.getGroupType() == 3) {
                if (class4Fra == null) {
                    class4Fra = new Class4Fra();
                }
                displayFra(class4Fra);
            } else if (mainNavVo.getGroupType() == 5) {

                if (class5Fra == null) {
                    class5Fra = new Class5Fra();
                }
                displayFra(class5Fra);
            } else if (mainNavVo.getGroupType() == 6) {
                if (class1_1Fra == null) {
                    class1_1Fra = new Class1_1Fra();
                }
                displayFra(class1_1Fra);
            } else {
                if (class1Fra == null) {
                    class1Fra = new Class1Fra();
                }
                displayFra(class1Fra);
            }
        } else if ("发现".equals(mainNavVo.getType())) {
            displayFra(findFra);
        } else if ("购物车".equals(mainNavVo.getType())) {
            displayFra(cartFra);
        } else if ("我".equals(mainNavVo.getType())) {
            displayFra(meFra);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // The value is the tab label put by the action methods. Calling performClick runs the
            // same listener as a real tap, including the login check for the cart tab.
            String value = intent.getStringExtra("value");
            if (navigationBar.getItem(value) != null)
                navigationBar.getItem(value).performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, presses at 10000 ms and 11500 ms differ by 1500, which is under 2000, so
        // the app exits. The time is recorded on every press, so each toast starts a new
        // two-second window.
        if (System.currentTimeMillis() - lastHomeTime < 2000) {
            ActivityManager.exit();
        } else {
            ToastManager.show("再次点击返回退出");
        }
        lastHomeTime = System.currentTimeMillis();
    }
}
