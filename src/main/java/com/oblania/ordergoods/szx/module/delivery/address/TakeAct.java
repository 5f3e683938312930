/*
 * Lets the user pick a pickup point, shown either as markers on an AMap map or as a list, and
 * returns the chosen DeliveryInfoVo to the caller as the "object" extra with RESULT_OK. On create
 * it asks the server for the city, district and township that match the address in DeliveryModel.
 * It shows their names in three text views and stores their ids as the views' tags. It then calls
 * initPage, which loads points near the stored coordinates for the most specific non-zero place
 * id. Tapping a place view loads that level's choices into a shared popup menu; picking a new
 * entry resets the deeper levels, opens the next level's menu and reloads the points. Through the
 * LocationSource callbacks, the map also takes one high-accuracy location fix and centers the
 * camera on it.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.delivery.DeliveryModel;
import com.oblania.ordergoods.szx.module.delivery.vo.AreaVo;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.TextViewUtils;

import java.util.List;

/**
 * Acts as the map's LocationSource, so AMap calls activate and deactivate when the location layer
 * turns on or off. It is also the AMapLocationListener that receives the fix.
 */
public class TakeAct extends ListAct<BaseAdapter<DeliveryInfoVo>> implements LocationSource, AMapLocationListener {

    /**
     * The tags on the three place views hold the selected place ids. getAddressId and the
     * next-level requests read them, and a null tag means nothing is chosen at that level.
     */
    TextView tvCity;
    TextView tvArea;
    TextView tvStreet;
    CheckBox cbSwitch;
    AppCompatTextView barTitle;
    MapView mvMap;
    private AMap aMap;
    private AMapLocationClient aMapLocationClient;
    /**
     * Given by the map in activate. Each successful fix is passed to it so the map can draw the
     * device's position.
     */
    private LocationSource.OnLocationChangedListener onLocationChangedListener;

    /**
     * Created on the first showAddressMenu call and then reused for all three place levels.
     */
    private PopupWindow addressMenu;
    private RecyclerView addressMenuListView;
    private BaseAdapter<AreaVo> addressMenuAdapter;

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_take;
    }

    @Override
    protected BaseAdapter<DeliveryInfoVo> initAdapter() {
        return new BaseAdapter<DeliveryInfoVo>(R.layout.item_delivery_take_address) {
            @Override
            protected void convert(BaseViewHolder helper, DeliveryInfoVo item) {
                // FRange is shown as it is, with a km suffix added and no conversion.
                helper.setText(R.id.tv_name, item.getFName()).setText(R.id.tv_distance, item.getFRange() + "km");
                TextView tvTel = helper.getView(R.id.tv_tel);
                TextView tvAddress = helper.getView(R.id.tv_address);
                TextViewUtils.setText(tvTel, item.getFPhone());
                TextViewUtils.setText(tvAddress, item.getFAddress());
            }
        };
    }

    @Override
    protected void initPage() {
        // Requests pickup points for the most specific selected place id, or 0 if none is
        // selected, together with the coordinates stored in DeliveryModel.
        handleNet(Api.getApiService().getDeliveryCurPlace(getAddressId()
                , DeliveryModel.getDeliveryVo().getMapModel().getLatitude()
                , DeliveryModel.getDeliveryVo().getMapModel().getLongitude())
                , new NetCallBack<List<DeliveryInfoVo>>() {
                    @Override
                    public void doSuccess(List<DeliveryInfoVo> vo) {
                        // Clearing first stops markers from earlier loads from piling up. The true
                        // argument keeps the my-location overlay.
                        aMap.clear(true);
                        DeliveryInfoVo item;

                        for (int i = 0; i < vo.size(); i++) {
                            item = vo.get(i);
                            Marker marker = aMap.addMarker(new MarkerOptions()
                                    .title(item.getFName())
                                    .snippet(item.getFAddress())
                                    .position(new LatLng(item.getFGpsX(), item.getFGpsY()))
                                    .period(item.getFItemID())
                                    .draggable(false));
                            // The item is attached to the marker so that the marker click handler
                            // can return it directly.
                            marker.setObject(item);
                            // Only the first point moves the camera, to zoom 15. An empty result
                            // leaves the camera where it was but still empties the list.
                            if (i == 0) {
                                LatLng latLng = new LatLng(item.getFGpsX(), item.getFGpsY());
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                            }
                        }
                        listAdapter.setNewData(vo);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择提货地址");
        // Passes savedInstanceState so MapView.onCreate can restore its state. The MapView also
        // needs its lifecycle calls forwarded, which onResume, onPause and onDestroy below do.
        initMap(savedInstanceState);
        listView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        // Checked shows the list and hides the map; unchecked does the reverse.
        cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mvMap.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    mvMap.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });
        // A list pick returns the same result as a marker tap: the DeliveryInfoVo under "object".
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryInfoVo vo = listAdapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("object", vo);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Turns the stored city, area and street names into ids. A zero id hides that level's
        // view, and initPage runs only after all three tags are set, so getAddressId sees them.
        handleNet(Api.getApiService().getDeliverCurClass(DeliveryModel.getDeliveryVo().getMapModel().getCity()
                , DeliveryModel.getDeliveryVo().getMapModel().getArea()
                , DeliveryModel.getDeliveryVo().getMapModel().getStreet())
                , new NetCallBack<AreaVo>() {
                    @Override
                    public void doSuccess(AreaVo vo) {
                        tvCity.setText(vo.getFCityName());
                        tvCity.setTag(vo.getFCityID());
                        tvArea.setText(vo.getFDistrictName());
                        tvArea.setTag(vo.getFDistrictID());
                        tvStreet.setText(vo.getFTownshipName());
                        tvStreet.setTag(vo.getFTownshipID());
                        tvCity.setVisibility(vo.getFCityID() == 0 ? View.INVISIBLE : View.VISIBLE);
                        tvArea.setVisibility(vo.getFDistrictID() == 0 ? View.INVISIBLE : View.VISIBLE);
                        tvStreet.setVisibility(vo.getFTownshipID() == 0 ? View.INVISIBLE : View.VISIBLE);
                        initPage();
                    }
                });
    }

    /**
     * Returns the most specific level whose id is non-zero. For example, tags city 5, area 12 and
     * street null give 12, and all null or zero give 0. Each tag is unboxed with an int cast, so
     * it must hold an Integer.
     */
    private int getAddressId() {
        if (tvStreet.getTag() != null && (int) tvStreet.getTag() != 0) {
            return (int) tvStreet.getTag();
        }
        if (tvArea.getTag() != null && (int) tvArea.getTag() != 0) {
            return (int) tvArea.getTag();
        }
        if (tvCity.getTag() != null && (int) tvCity.getTag() != 0) {
            return (int) tvCity.getTag();
        }
        return 0;
    }

    /**
     * Measures the view with unspecified specs so it takes its natural size, lays it out at that
     * size and returns its drawing cache. The result is the view's own cache bitmap, not a copy.
     */
    public static Bitmap convertViewToBitmap(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        //大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //生成bitmap
        view.buildDrawingCache();
        //产生图片
        return view.getDrawingCache();
    }

    // 初始化地图
    private void initMap(Bundle savedInstanceState) {
        // MapView.onCreate has to run before getMap so that the map is built with any saved state.
        mvMap.onCreate(savedInstanceState);
        aMap = mvMap.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Returning true consumes the tap. The DeliveryInfoVo attached in initPage is returned to
        // the caller and the screen closes.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                DeliveryInfoVo vo = (DeliveryInfoVo) marker.getObject();
                Intent data = new Intent();
                data.putExtra("object", vo);
                setResult(RESULT_OK, data);
                finish();
                return true;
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
        // The map is destroyed before super.onDestroy, the reverse of the setup order.
        mvMap.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onViewClicked(final View view) {
        // Each level lists the children of its parent id: 0 for cities, the city tag for districts
        // and the district tag for townships. A click on area or street with no parent tag shows a
        // toast instead of sending a request.
        switch (view.getId()) {
            case R.id.tv_city:
                handleNet(Api.getApiService().getDeliverPlaceClass(0), new NetCallBack<List<AreaVo>>() {
                    @Override
                    public void doSuccess(List<AreaVo> vo) {
                        showAddressMenu(view, vo);
                    }
                });
                break;
            case R.id.tv_area:
                if (tvCity.getTag() == null) {
                    toastFail("请先选择城市");
                    return;
                }
                handleNet(Api.getApiService().getDeliverPlaceClass((int) tvCity.getTag()), new NetCallBack<List<AreaVo>>() {
                    @Override
                    public void doSuccess(List<AreaVo> vo) {
                        showAddressMenu(view, vo);
                    }
                });
                break;
            case R.id.tv_street:
                if (tvArea.getTag() == null) {
                    toastFail("请先选择县区");
                    return;
                }
                handleNet(Api.getApiService().getDeliverPlaceClass((int) tvArea.getTag()), new NetCallBack<List<AreaVo>>() {
                    @Override
                    public void doSuccess(List<AreaVo> vo) {
                        showAddressMenu(view, vo);
                    }
                });
                break;
        }
    }

    /**
     * The popup width is set once, at creation, to the first anchor's width plus 10dp. Touches
     * outside the popup dismiss it.
     */
    private void initAddressMenu(View anchorView) {
        View view = View.inflate(mActivity, R.layout.dia_list_max_height, null);
        addressMenu = new PopupWindow(view, anchorView.getWidth() + DimenUtils.dp2px(10), ViewGroup.LayoutParams.WRAP_CONTENT);
        addressMenu.setOutsideTouchable(true);
        addressMenuListView = (RecyclerView) view.findViewById(R.id.rv_list);
        addressMenuListView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Rows show only the place name. The id is read from the tapped AreaVo when an entry is
        // picked.
        addressMenuAdapter = new BaseAdapter<AreaVo>(R.layout.item_view_text) {
            @Override
            protected void convert(BaseViewHolder helper, AreaVo item) {
                helper.setText(R.id.tv_key, item.getFName());
            }
        };
        addressMenuAdapter.bindToRecyclerView(addressMenuListView);
    }

    /**
     * Works as a toggle: if the popup is open, the call only closes it. An empty list hides the
     * anchor and the deeper level views and shows no menu. Otherwise the anchor is made visible
     * and the filled menu drops down below it.
     */
    private void showAddressMenu(final View anchorView, List<AreaVo> datas) {
        if (addressMenu == null) {
            initAddressMenu(anchorView);
        }
        if (addressMenu.isShowing()) {
            addressMenu.dismiss();
        } else {
            if (datas.size() == 0) {
                // An empty city list hides all three views, an empty area list hides area and
                // street, and an empty street list hides only street.
                if (anchorView.getId() == R.id.tv_city) {
                    tvCity.setVisibility(View.INVISIBLE);
                    tvArea.setVisibility(View.INVISIBLE);
                    tvStreet.setVisibility(View.INVISIBLE);
                } else if (anchorView.getId() == R.id.tv_area) {
                    tvArea.setVisibility(View.INVISIBLE);
                    tvStreet.setVisibility(View.INVISIBLE);
                } else if (anchorView.getId() == R.id.tv_street) {
                    tvStreet.setVisibility(View.INVISIBLE);
                }
                return;
            } else {
                if (anchorView.getId() == R.id.tv_city) {
                    tvCity.setVisibility(View.VISIBLE);
                } else if (anchorView.getId() == R.id.tv_area) {
                    tvArea.setVisibility(View.VISIBLE);
                } else if (anchorView.getId() == R.id.tv_street) {
                    tvStreet.setVisibility(View.VISIBLE);
                }
            }
            addressMenuAdapter.setNewData(datas);
            addressMenu.showAsDropDown(anchorView);
            // The item listener is replaced on every show so that it captures the current anchor.
            addressMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView tv = (TextView) anchorView;
                    AreaVo item = addressMenuAdapter.getItem(position);
                    // Picking the name already shown changes nothing and only closes the menu.
                    if (!item.getFName().equals(tv.getText())) {
                        tv.setText(item.getFName());
                        tv.setTag(item.getFItemID());
                        // A new city clears area and street and opens the district menu; a new
                        // district clears street and opens the township menu. If the chained
                        // request returns after the dismiss below, the toggle opens the next menu
                        // instead of closing it.
                        if (anchorView.getId() == R.id.tv_city) {
                            tvArea.setText(null);
                            tvArea.setTag(null);
                            tvStreet.setText(null);
                            tvStreet.setTag(null);
                            handleNet(Api.getApiService().getDeliverPlaceClass((int) tvCity.getTag()), new NetCallBack<List<AreaVo>>() {
                                @Override
                                public void doSuccess(List<AreaVo> vo) {
                                    showAddressMenu(tvArea, vo);
                                }
                            });
                        } else if (anchorView.getId() == R.id.tv_area) {
                            tvStreet.setText(null);
                            tvStreet.setTag(null);
                            handleNet(Api.getApiService().getDeliverPlaceClass((int) tvArea.getTag()), new NetCallBack<List<AreaVo>>() {
                                @Override
                                public void doSuccess(List<AreaVo> vo) {
                                    showAddressMenu(tvStreet, vo);
                                }
                            });
                        } else if (anchorView.getId() == R.id.tv_street) {
                        }
                        // Points reload at once with the newly selected id, before any chained
                        // menu has been answered.
                        initPage();
                    }
                    addressMenu.dismiss();
                }
            });

            ViewGroup.LayoutParams layoutParams = addressMenuListView.getLayoutParams();
            // Lists longer than 7 are limited to seven 40dp rows, so 10 entries give 280dp
            // converted to px. Lists of 7 or fewer wrap their content.
            layoutParams.height = datas.size() > 7 ? DimenUtils.dp2px(40) * 7 : ViewGroup.LayoutParams.WRAP_CONTENT;
            addressMenuListView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        // The client is created only when none exists. deactivate destroys it and sets it to null,
        // so the next activate builds a new one.
        if (aMapLocationClient == null) {
            aMapLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            aMapLocationClient.setLocationListener(this);
            //设置单次定位
            locationOption.setOnceLocation(true);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            aMapLocationClient.setLocationOption(locationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            aMapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        // Set to null even when it was already null, so activate always rebuilds the client.
        aMapLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success. The camera then centers on the fix at zoom 15, which can
        // move it away from the first pickup marker if the fix arrives after initPage.
        if (aMapLocation.getErrorCode() == 0) {
            onLocationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        } else {
            // Failures are only logged. With one-shot location nothing retries until the layer is
            // activated again.
            PLog.e("定位失败", aMapLocation.getErrorInfo());
        }
    }
}
