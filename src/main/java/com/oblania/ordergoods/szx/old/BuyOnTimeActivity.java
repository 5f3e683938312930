/*
 * Shows time-limited flash-sale slots as a row of tabs, the goods of the chosen slot in a
 * pull-to-refresh list, and a countdown for that slot. getOnTimeClass loads the slots, then
 * createKindView builds the tabs, picks the default slot and calls getData and setTime. getData
 * fills the list, and setTime starts the once-a-second runnable. When the countdown reaches zero,
 * the runnable calls getOnTimeClass again, so the whole cycle repeats. The shared state is
 * currentClass, currentPostion and time, and a tab click updates all three before it reloads.
 */
package com.oblania.ordergoods.szx.old;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.ordergoods.ApiOld;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.BuyTimeBean;
import com.oblania.ordergoods.bean.BuyTimeDataBean;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.old.adapter.BuyTimeAdapter;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.DeviceUtils;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.dampHorizontalScrollView;
import com.squareup.okhttp.Request;
import com.jalrovex.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyOnTimeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private PullToRefreshListView lvOftenBuy;
    /**
     * Slot whose goods and countdown are shown; it starts empty, so its FInterID is empty until
     * getOnTimeClass succeeds.
     */
    private BuyTimeBean.BuyTimeData currentClass = new BuyTimeBean.BuyTimeData();
    private dampHorizontalScrollView scroll;
    /**
     * Index of currentClass in timeClass and of its tab in llKind; a reload reuses it before
     * createKindView picks a slot again.
     */
    private int currentPostion = 0;
    private List<BuyTimeBean.BuyTimeData> timeClass = new ArrayList<>();
    private TextView tvFMemo;
    private TextView tvHour;
    private TextView tvMin;
    private TextView tvSecond;
    private RelativeLayout rlHead;
    private TextView tvHeadName;
    private LinearLayout llTime;
    private EmptyLayout emptyLayout;
    /**
     * Backs the list adapter and is read by the item click handler, so it must stay the same list
     * the adapter was built with.
     */
    private List<BuyTimeDataBean.BuyOnTimeData> mResultBean = new ArrayList<>();
    private BuyTimeAdapter buyTimeAdapter;//限时抢购适配器
    /**
     * Set once createKindView has picked the default slot, so later tabs that also qualify do not
     * take over.
     */
    private boolean isHasEqual = false;
    /**
     * Seconds left in the countdown, taken modulo one day; the runnable counts it down by one each
     * second.
     */
    private long time;
    private LinearLayout llKind;
    /**
     * Created with the activity, so the countdown runnable is posted and removed on this one
     * UI-thread handler.
     */
    private Handler handler = new Handler();
    private EmptyLayout emptyLayoutAll;

    public static void action(Context context) {
        context.startActivity(new Intent(context, BuyOnTimeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_on_time);
        TopUtil.setCenterText(this, "限时抢购");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        initView();
        findViewById(R.id.ll_titlev_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // Tab index 0 is the first default; createKindView replaces it if any slot is running or
        // about to start.
        currentPostion = 0;
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_buy_time);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(EmptyLayout.NODATA);

        emptyLayoutAll = (EmptyLayout) findViewById(R.id.empty_buy_time_all);
        emptyLayoutAll.setVisibility(View.VISIBLE);
        lvOftenBuy = (PullToRefreshListView) findViewById(R.id.lv_often_buy);
        rlHead = (RelativeLayout) findViewById(R.id.rl_frg_often_buy_head);
        tvFMemo = (TextView) findViewById(R.id.tv_buy_on_time_name);
        tvHour = (TextView) findViewById(R.id.tv_frg_often_buy_hour);
        tvMin = (TextView) findViewById(R.id.tv_frg_often_buy_min);
        tvSecond = (TextView) findViewById(R.id.tv_frg_often_buy_second);
        tvHeadName = (TextView) findViewById(R.id.tv_frg_often_buy_head_name);
        llTime = (LinearLayout) findViewById(R.id.ll_frg_often_buy_time);
        scroll = (dampHorizontalScrollView) findViewById(R.id.dhs_buy_on_time);
        llKind = (LinearLayout) findViewById(R.id.ll_buy_one_time_kind);
        getOnTimeClass();
        //设置下拉刷新
        lvOftenBuy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                switch (refreshView.getCurrentMode()) {
                    case PULL_FROM_START:
                        getData(currentClass);
                        break;
                }
            }
        });

        // Retry tap: it is ignored until a slot is known, and otherwise shows loading and
        // refetches that slot.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentClass.getFInterID())) {
                    return;
                }
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData(currentClass);
            }
        });

        lvOftenBuy.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its own header row as position 0, so the first
                // goods row is position 1 and maps to mResultBean index 0.
                GoodsDetailsAct.action(Integer.parseInt(mResultBean.get(position - 1).getFItemID()), BuyOnTimeActivity.this);
            }
        });
    }

    /**
     * 获取抢购的限时时间段（销售商）
     */
    public void getOnTimeClass() {
        // Builds the slot query from the user's service URL, user id and supplier id.
        String url = UserModel.getUser().getServiceUrl() + ApiOld.getBuyTime(UserModel.getUser().getId(),
                UserModel.getUser().getSupplierId());
        Log.e("限时抢购获取时间段", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<BuyTimeBean>() {
            @Override
            public void onResponse(BuyTimeBean result) {
                Log.e("result", result.toString());
                emptyLayoutAll.setVisibility(View.GONE);
                // Only the string "1" counts as success; any other value shows the server message
                // and leaves the tabs as they were.
                if (result.getSuccess().equals("1")) {
                    timeClass = result.getResult();
                    if (timeClass.size() != 0) {
                        llKind.setVisibility(View.VISIBLE);
                        // Takes the slot at the remembered index before createKindView decides
                        // which slot is the default.
                        currentClass = timeClass.get(currentPostion);
                        createKindView();
                    } else {
                        llKind.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(BuyOnTimeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Hides the full-page empty view on success but shows it with a network error on
                // failure, so the page is never left blank behind it.
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                emptyLayoutAll.setVisibility(View.VISIBLE);
                emptyLayoutAll.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.showToast(BuyOnTimeActivity.this, "" + e);
            }
        });
    }

    /**
     * 获取限时抢购数据
     */
    public void getData(BuyTimeBean.BuyTimeData bean) {
        // The page title changes to the chosen slot's title on each load, including
        // pull-to-refresh and retries.
        TopUtil.setCenterText(this, bean.getFCxTitle());
        String url = UserModel.getUser().getServiceUrl() + ApiOld.getBuyTimeData(UserModel.getUser().getId(),
                /*供应商服 务地址*/UserModel.getUser().getServiceUrl(),	/*对应beanFInterID*/bean.getFInterID(),
                UserModel.getUser().getSupplierId());
        Log.e("限时抢购获取数据", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<BuyTimeDataBean>() {
            @Override
            public void onResponse(BuyTimeDataBean result) {
                Log.e("result", result.toString());
                // Stops the refresh spinner on both success and error, so a pull never stays
                // stuck.
                lvOftenBuy.onRefreshComplete();
                if (result.getSuccess().equals("1")) {
                    mResultBean = result.getResult();
                    if (mResultBean != null) {
                        emptyLayout.setVisibility(View.GONE);
                        // The adapter is given the selected slot's status and is rebuilt on every
                        // load.
                        buyTimeAdapter = new BuyTimeAdapter(BuyOnTimeActivity.this, mResultBean, currentClass.getFStatus());
                        lvOftenBuy.setAdapter(buyTimeAdapter);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                } else {
                    ToastUtil.showToast(BuyOnTimeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                lvOftenBuy.onRefreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.showToast(BuyOnTimeActivity.this, "" + e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the runnable does not touch views or start a reload after the
        // activity is gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Rebuilds one tab per slot, each tagged with its index. Ended slots are grey, running slots
     * red and upcoming slots the assistant colour. The first slot that is running or whose status
     * contains "开抢" becomes current. The selected tab is then painted red, and its goods and
     * countdown are loaded.
     */
    private void createKindView() {
        rlHead.setVisibility(View.VISIBLE);
        llKind.removeAllViews();
        isHasEqual = false;
        int num = timeClass.size();
        for (int i = 0; i < num; i++) {
            final View view = View.inflate(this, R.layout.item_buy_time_class, null);
            view.setTag(i);
            TextView timeOnly = (TextView) view.findViewById(R.id.tv_time_class_time);
            TextView timeStatus = (TextView) view.findViewById(R.id.tv_time_class_status);
            LinearLayout ll_time_class_bg = (LinearLayout) view.findViewById(R.id.ll_time_class_bg);
            ll_time_class_bg.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            if (timeClass.get(i).getFStatus().equals("已结束")) {//已结束
                ll_time_class_bg.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            } else if (timeClass.get(i).getFStatus().equals("抢购中")) {//进行中
                ll_time_class_bg.setBackgroundColor(Color.parseColor("#E6463C"));
            } else if (timeClass.get(i).getFStatus().equals("即将开抢")) {//即将开抢
                ll_time_class_bg.setBackgroundColor(getResources().getColor(R.color.colorAssistant));
            }
            //默认选择的时间段（进行中的那个）
            if (!isHasEqual) {
                if (timeClass.get(i).getFStatus().equals("抢购中")) {
                    isHasEqual = true;
                    currentClass = timeClass.get(i);
                    currentPostion = i;
                    // The offset treats each tab as 123dp wide and leaves one tab before the
                    // chosen one, so for i = 3 it scrolls to 2 × 123dp.
                    moveto((int) ((i - 1) * DeviceUtils.dipToPx(123)));
                } else if (timeClass.get(i).getFStatus().contains("开抢")) {
                    isHasEqual = true;
                    currentClass = timeClass.get(i);
                    currentPostion = i;
                    moveto((int) ((i - 1) * DeviceUtils.dipToPx(123)));
                }
            }
            timeStatus.setText(timeClass.get(i).getFStatus());
            timeOnly.setText(timeClass.get(i).getFBegTimeShort());
            //对各个时间段添加点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click moves the selection and restarts the countdown. The old runnable is
                    // removed first, so only one countdown chain ticks.
                    int count = timeClass.size();
                    currentPostion = (int) view.getTag();
                    moveto((int) (((int) view.getTag() - 1) * DeviceUtils.dipToPx(123)));
                    currentClass = timeClass.get(currentPostion);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    handler.removeCallbacks(runnable);
                    setTime();
                    getData(currentClass);
                    // Repaints every tab by its status to clear the old highlight, then marks the
                    // clicked tab red.
                    for (int i = 0; i < count; i++) {
                        if (timeClass.get(i).getFStatus().equals("已结束")) {//已结束
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.dark_grey));
                        } else if (timeClass.get(i).getFStatus().equals("抢购中")) {//进行中
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
                        } else if (timeClass.get(i).getFStatus().equals("即将开抢")) {//即将开抢
                            llKind.getChildAt(i).findViewById(R.id.ll_time_class_bg).setBackgroundColor(getResources().getColor(R.color.colorAssistant));
                        }
                    }
                    llKind.getChildAt((int) view.getTag()).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
                }
            });
            llKind.addView(view);
        }
        // Highlights the chosen default, or index 0 when no slot qualified.
        llKind.getChildAt(currentPostion).findViewById(R.id.ll_time_class_bg).setBackgroundColor(Color.parseColor("#E6463C"));
        getData(currentClass);
        setTime();
    }

    /**
     * Fills the header for currentClass and sets time. Running slots count down to FEndTime, ended
     * slots hide the timer, and any other status counts down to FBegTime. Whole days go into the
     * header text and the remainder goes into time. For example, an end 90,000 s away gives "1天"
     * and time = 3,600, shown as 01:00:00.
     */
    private void setTime() {
        tvFMemo.setText(currentClass.getFMemo());

        //抢购中
        if (currentClass.getFStatus().equals("抢购中")) {
            llTime.setVisibility(View.VISIBLE);

            Long timeStamp = TimeUtils.timeStr2TimeStamp(currentClass.getFEndTime());
            long days = (timeStamp - System.currentTimeMillis()) / (24 * 3600 * 1000);
            if (days > 0) {
                String s = days + "";
                SpannableString spannableString = new SpannableString("距离本场结束还剩" + s + "天");
                ForegroundColorSpan colorSpan;
                colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFF3D3D"));
                // The red span starts after the 8-character prefix and covers only the day digits.
                spannableString.setSpan(colorSpan, 8, s.length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHeadName.setText(spannableString);
            } else {
                tvHeadName.setText("距离本场结束还剩");
            }
            time = ((timeStamp - System.currentTimeMillis()) / 1000) % 86400;
        } else if (currentClass.getFStatus().equals("已结束")) {//已结束
            llTime.setVisibility(View.GONE);
            time = 0;
            tvHeadName.setText(null);
        } else {//即将开抢
            llTime.setVisibility(View.VISIBLE);

            Long timeStamp = TimeUtils.timeStr2TimeStamp(currentClass.getFBegTime());
            long days = (timeStamp - System.currentTimeMillis()) / (24 * 3600 * 1000);
            if (days > 0) {
                String s = days + "";
                SpannableString spannableString = new SpannableString("距离本场开始还剩" + s + "天");
                ForegroundColorSpan colorSpan;
                colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFF3D3D"));
                spannableString.setSpan(colorSpan, 8, s.length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHeadName.setText(spannableString);
            } else {
                tvHeadName.setText("距离本场开始还剩");
            }
            time = ((timeStamp - System.currentTimeMillis()) / 1000) % 86400;
        }
        // The first tick is posted one second later, so the hour, minute and second views are not
        // updated until then.
        if (time > 0) {
            handler.postDelayed(runnable, 1 * 1000);
        }
    }

    /**
     * Decrements time, writes the hours, minutes and seconds into their three views, and re-posts
     * itself each second. At zero it stops and calls getOnTimeClass, which rebuilds the tabs so a
     * slot that just ended or began shows its new status.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            String str = formatLongToTimeStr(time);
            String[] timeArr = str.split(":");
            for (int i = 0; i < timeArr.length; i++) {
                if (i == 0) {
                    tvHour.setText(timeArr[0]);
                }
                if (i == 1) {
                    tvMin.setText(timeArr[1]);
                }
                if (i == 2) {
                    tvSecond.setText(timeArr[2]);
                }
            }
            if (time > 0)
                handler.postDelayed(this, 1 * 1000);
            else {
                handler.removeCallbacks(runnable);
                getOnTimeClass();
            }
        }
    };

    /**
     * Splits seconds into zero-padded hours, minutes and seconds: 3,725 gives 62 min 5 s, then 1 h
     * 2 min, so "01:02:05".
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour < 10 ? "0" + hour : "" + hour) + ':' + (minute < 10 ? "0" + minute : ("" + minute)) + ':' + (second < 10 ? "0" + second : "" + second);
    }

    /**
     * Posts the scroll instead of running it at once, so it happens after the tabs being added are
     * laid out.
     */
    private void moveto(final int num) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scroll.smoothScrollTo(num, 0);
            }
        }, 0);
    }

}
