/*
 * Shows a supplier's contact details as label/value rows next to a map, and offers to pass the
 * supplier's coordinate to an installed navigation app. After the view is created it takes the
 * current supplier from UserModel, starts the map view and requests the supplier's info with type
 * 2. The reply fills the name header and the list and, when it carries a coordinate, moves the map
 * camera and adds a marker. The coordinate field is set only by that reply, and the navigation
 * dialog reads it, so navigation does nothing until the request has succeeded with a coordinate.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.app.AlertDialog;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.NavUtils;
import com.jalrovex.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>联系方式页面
 * <p/>
 */
public class SupplierContactsFra extends ListFra<BaseAdapter<SupplierInfoVo.InfoVo>> implements AMap.OnMyLocationChangeListener {

    /**
     * Map widget; the lifecycle overrides below forward the fragment's create, resume, pause and
     * destroy calls to it.
     */
    TextureMapView mapView;

    /**
     * tvName receives the value of the company-name row, which is taken out of the list.
     */
    AppCompatTextView tvName, tvNav;

    private AMap aMap;
    private SupplierVo supplierVo;

    /**
     * Null until an info reply carries at least two comma-separated parts; the navigation items
     * check for null and do nothing until then.
     */
    private LatLng coordinate; // 坐标

    @Override
    protected int getContentView() {
        return R.layout.fra_supplier_contacts;
    }

    @Override
    protected BaseAdapter<SupplierInfoVo.InfoVo> initAdapter() {
        return new BaseAdapter<SupplierInfoVo.InfoVo>(R.layout.item_supplier_contacts) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierInfoVo.InfoVo item) {
                // Each row shows its label in tv_title and its value in tv_value. The icon is
                // chosen by comparing the label with fixed label texts (contact, telephone,
                // mobile, fax, address, postcode, homepage). A label that matches none of them
                // leaves the image view as the layout or a recycled row last set it.
                helper.setText(R.id.tv_title, item.getFValue1()).setText(R.id.tv_value, item.getFValue2());

                if ("联系人".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_contacts);
                } else if ("电话".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_tel);
                } else if ("手机".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_phone);
                } else if ("传真".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_fax);
                } else if ("地址".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_address);
                } else if ("邮编".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_mail);
                } else if ("主页".equals(item.getFValue1())) {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_supplier_home);
                }

            }
        };
    }

    @Override
    protected void initPage() {
        // Requests the supplier info with type 2 from the supplier's own service URL, which is
        // passed both to build the service and as an argument.
        handleNet(Api.getApiTempService(supplierVo.getServiceUrl())
                .getSupplierInfo(supplierVo.getSupplierId(), supplierVo.getServiceUrl(), 2), new NetCallBack<SupplierInfoVo>() {
            @Override

            public void doSuccess(SupplierInfoVo vo) {
                // -1 means no company-name row was found. The loop breaks at the first match, so
                // only one such row is removed.
                int position = -1;
                for (int i = 0; i < vo.getFValue2().size(); i++) {
                    if ("企业名称".equals(vo.getFValue2().get(i).getFValue1())) {
                        position = i;
                        SupplierContactsFra.this.tvName.setText(vo.getFValue2().get(i).getFValue2());
                        break;
                    }
                }

                // The company-name row is removed so that the list shows only the other contact
                // rows; its value is already shown in tvName.
                if (position != -1) { // 去掉企业名称
                    vo.getFValue2().remove(position);
                }
                // The list is filled before the coordinate is parsed, so the rows still appear
                // when the reply has no coordinate.
                SupplierContactsFra.this.initData(vo.getFValue2());

                // The first value holds longitude, then latitude, separated by a comma. For
                // example, "120.15,30.28" gives LatLng(30.28, 120.15), because LatLng takes
                // latitude first.
                String[] lngLat = vo.getFValue1().split(",");
                // An empty value, or one without a comma, splits into a single part; the method
                // then returns and leaves the map and the coordinate untouched.
                if (lngLat.length < 2) return; // 没有坐标
                coordinate = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
                // Only the map centre changes; the zoom level stays as it is.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(coordinate));
                addMarkerToMap(coordinate);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initPage, which reads the supplier's service URL and id.
        supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        // onCreate must run before getMap. aMap must be assigned before the reply arrives, because
        // doSuccess moves its camera and adds a marker.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the base class tears down the view.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_nav) {
            showNavDia();
        }
    }

    private void init() {
        // 定义了一个配置 定位小蓝点的类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        // 显示默认的定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 可触发定位并显示当前位置
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkerToMap(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        com.amap.api.maps.model.Marker marker = aMap.addMarker(markerOptions);
        // The info window opens immediately; no title or snippet is set on the marker options.
        marker.showInfoWindow();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Logs the reported location.
        PLog.e(location.toString());
    }

    /**
     * 显示导航框
     */
    private void showNavDia() {
        // The order of these entries fixes the positions the click handler switches on: 0 opens
        // AMap and 1 opens the second map app.
        List<NavVo> navVos = new ArrayList<>();
        navVos.add(new NavVo(R.mipmap.ic_amap, "高德地图"));
        navVos.add(new NavVo(R.mipmap.ic_baidu_map, "百度地图"));

        View contentView = View.inflate(getContext(), R.layout.dia_list_cancel, null);
        RecyclerView rvDoItem = (RecyclerView) contentView.findViewById(R.id.list_view);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        // With four columns, the two entries sit side by side in a single row.
        rvDoItem.setLayoutManager(new GridLayoutManager(getContext(), 4));
        BaseAdapter<NavVo> adapter = new BaseAdapter<NavVo>(R.layout.item_img_text_v) {
            @Override
            protected void convert(BaseViewHolder helper, NavVo item) {
                helper.setImageResource(R.id.iv_img, item.getIconResId()).
                        setText(R.id.tv_text, item.getText());
            }
        };
        adapter.bindToRecyclerView(rvDoItem);
        adapter.setNewData(navVos);

        // The dialog is built before the listeners are attached so both can dismiss it; they can
        // capture it because it is effectively final.
        Dialog dialog = new AlertDialog
                .Builder(getContext())
                .setView(contentView)
                .create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a coordinate the tap is ignored and the dialog stays open.
                if (coordinate == null) {
                    return;
                }
                switch (position) {
                    case 0:
                        // Checks for the app by package name. If it is missing, a toast is shown
                        // and the dialog stays open so the user can pick the other entry.
                        if (!AppUtils.checkAppExist("com.autonavi.minimap")) {
                            toastFail("您尚未安装高德地图");
                            return;
                        }
                        // Passes the app's name and the coordinate to the AMap navigation helper,
                        // then closes the dialog.
                        NavUtils.amap(getString(R.string.app_name), coordinate.latitude, coordinate.longitude,
                                SupplierContactsFra.this.getContext());
                        dialog.dismiss();
                        break;
                    case 1:
                        if (!AppUtils.checkAppExist("com.baidu.BaiduMap")) {
                            toastFail("您尚未安装百度地图");
                            return;
                        }
                        NavUtils.baidu(coordinate.latitude, coordinate.longitude, SupplierContactsFra.this.getContext());
                        dialog.dismiss();
                        break;
                }
            }
        });

        // The window is adjusted after show(): it is set to the full screen width, given a white
        // background and pinned to the bottom of the screen.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Icon resource and label for one entry in the navigation dialog.
     */
    private class NavVo {

        private int iconResId;
        private String text;

        public NavVo(int iconResId, String text) {
            this.iconResId = iconResId;
            this.text = text;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
