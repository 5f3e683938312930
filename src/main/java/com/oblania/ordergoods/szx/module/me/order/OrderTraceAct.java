/*
 * Shows an order's logistics screen: a timeline of status entries, the driver's details, and a
 * driving route drawn on an AMap map. onCreate reads the order id, registers the route listener in
 * initMap, and then initPage fetches the trace. On success it fills the list and driver views and,
 * when there are at least two logistics points, starts an asynchronous drive route query. The
 * listener then creates the map if needed, draws the first returned path, and shows the remaining
 * distance and time, reading the trace stored by initPage. Clicks either toggle the timeline or
 * dial the driver.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.order.view.AMapUtil;
import com.oblania.ordergoods.szx.module.me.order.view.DrivingRouteOverlay;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单追踪Act
 */
public class OrderTraceAct extends ListAct<BaseAdapter<ValueStrVo>> {

    /**
     * Comes from the "orderId" extra and defaults to 0 when the extra is absent.
     */
    private int orderId;
    private RouteSearch routeSearch;
    private AMap aMap;
    /**
     * Set only in the network success callback. Both the route callback and the phone click
     * handler read it, so they depend on the fetch having succeeded first.
     */
    private OrderVo.Trace trace;
    /**
     * Where the camera is centred once a route result arrives; it is assigned just before the
     * route query is sent.
     */
    private LatLng startLatLon;

    /**
     * Starts this screen for one order by passing its id through the intent extra that onCreate
     * reads back.
     */
    public static void action(int orderId, Context mContext) {
        Intent intent = new Intent(mContext, OrderTraceAct.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    MapView mvMap;
    TextView tvDes;
    CircleImageView ivDriverPortrait;
    TextView tvDriverName;
    TextView tvDriverPhone;
    ImageView ivDriverPhone;
    ImageView ivShow;
    LinearLayout llHead;

    @Override
    protected int getContentView() {
        return R.layout.act_order_trace;
    }

    @Override
    protected BaseAdapter<ValueStrVo> initAdapter() {
        return new BaseAdapter<ValueStrVo>(R.layout.item_order_trace) {
            @Override
            protected void convert(BaseViewHolder helper, ValueStrVo item) {
                // The second text view shows the third value and the third text view shows the
                // second, as the code stands.
                helper.setText(R.id.tv_1, item.getFValue1())
                        .setText(R.id.tv_2, item.getFValue3())
                        .setText(R.id.tv_3, item.getFValue2());

                // These two views draw the timeline's connecting lines. The upper one is hidden on
                // the first row and the lower one on the last row, so a single-entry list shows
                // neither.
                helper.setVisible(R.id.v_1, helper.getAdapterPosition() != 0);
                helper.setVisible(R.id.v_2, helper.getAdapterPosition() != getData().size() - 1);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", 0);
        setTitle("物流信息");

        // Must run before initPage, because the network callback uses routeSearch to send the
        // drive query.
        initMap(savedInstanceState);
        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().orderTrace(orderId), new NetCallBack<OrderVo.Trace>(loadLayout) {
            @Override
            public void doSuccess(OrderVo.Trace vo) {
                trace = vo;

                initData(vo.getFOrderStatusList());
                tvDriverName.setText(vo.getFDriverName());
                TextViewUtils.setText(tvDriverPhone, vo.getFDriverPhone());
                ImgLoad.loadImg(vo.getFDriverIcon(), ivDriverPortrait, R.mipmap.ic_me_portrait);

                List<OrderVo.TraceItem> list = vo.getFLogisticsInfoList();
                // A route needs at least two points. With zero or one point the map header is
                // hidden and no route search is made.
                if (list.size() > 1) {
                    llHead.setVisibility(View.VISIBLE);

                    // By default the first and last entries are the start and end. The loop
                    // overwrites them with any entry of status 0 or 2, and a later entry of the
                    // same status wins.
                    LatLonPoint startPoint = new LatLonPoint(list.get(0).getFGpsX(), list.get(0).getFGpsY());
                    LatLonPoint endPoint = new LatLonPoint(list.get(list.size() - 1).getFGpsX(), list.get(list.size() - 1).getFGpsY());

                    List<LatLonPoint> throughPointList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        OrderVo.TraceItem item = list.get(i);
                        switch (item.getFStatus()) {
                            case 0:
                                startPoint = new LatLonPoint(item.getFGpsX(), item.getFGpsY());
                                break;
                            case 1:
                                // Status 1 entries become waypoints in list order. Entries with
                                // any other status are ignored.
                                throughPointList.add(new LatLonPoint(item.getFGpsX(), item.getFGpsY()));
                                break;
                            case 2:
                                endPoint = new LatLonPoint(item.getFGpsX(), item.getFGpsY());
                                break;
                        }
                    }

                    // 线路规划
                    startLatLon = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
                    // Uses the default single-route driving mode, no avoid areas (null) and an
                    // empty avoid-road string.
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, throughPointList, null, "");
                    // The result is delivered asynchronously to onDriveRouteSearched in initMap.
                    routeSearch.calculateDriveRouteAsyn(query);
                } else {
                    llHead.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initMap(final Bundle savedInstanceState) {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                // The map is created on the first route result rather than in onCreate, using the
                // Bundle captured from onCreate. Later results reuse it.
                if (aMap == null) {
                    mvMap.onCreate(savedInstanceState);
                    aMap = mvMap.getMap();
                    aMap.getUiSettings().setZoomControlsEnabled(false);
                }
                aMap.clear();// 清理地图上的所有覆盖物
                // Only the code 1000 is handled as a successful search. Every other code is just
                // logged.
                if (errorCode == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            final DrivePath drivePath = driveRouteResult.getPaths()
                                    .get(0);
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                    mActivity, aMap, drivePath,
                                    driveRouteResult.getStartPos(),
                                    driveRouteResult.getTargetPos(), driveRouteResult.getDriveQuery().getPassedByPoints());
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                            // Clears anything this new overlay holds before it draws the path,
                            // start/end markers and waypoints.
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();

                            int dis = (int) drivePath.getDistance();
                            // Adds the loading time, in minutes converted to seconds, to the
                            // path's driving duration. For example, 1800 s of driving with 10
                            // loading minutes gives 2400 s.
                            int dur = (int) drivePath.getDuration() + trace.getFLoadingUseTime() * 60;
                            tvDes.setText(String.format("距离目的地还有%s，预计用时%s", AMapUtil.getFriendlyLength(dis), AMapUtil.getFriendlyTime(dur)));
                        } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                            PLog.e(errorCode + "");
                        }

                    } else {
                        PLog.e(errorCode + "");
                    }

                    // Runs after zoomToSpan on every success code, so the final view is centred on
                    // the start point at zoom 15 rather than fitted to the route.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLatLon, 15));
                } else {
                    PLog.e(errorCode + "");
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is released before the activity's own teardown.
        mvMap.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show:
                // Each click flips the selected state, and a selected icon means the timeline list
                // is hidden.
                ivShow.setSelected(!ivShow.isSelected());
                listView.setVisibility(ivShow.isSelected() ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_driver_phone:
            case R.id.tv_driver_phone:
                // Dials the phone number from the fetched trace, so this relies on the network
                // callback having set trace.
                PhoneUtils.call(trace.getFDriverPhone(), mActivity);
                break;
        }
    }
}
