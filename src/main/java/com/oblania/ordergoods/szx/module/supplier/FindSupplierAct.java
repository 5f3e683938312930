/*
 * Supplier search screen. Filter values live in string fields and, together with the device
 * coordinates, are sent to listSupplierFind each time initPage runs. In onCreate, the location
 * request triggers the first load, while a chained trade-then-province request fills the search
 * bar. The bar's callbacks change the filters and reload the list. Joining a result adds that
 * supplier, selects it, returns RESULT_OK and finishes.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.adapter.SupplierFindAdapter;
import com.oblania.ordergoods.szx.module.supplier.view.SupplierSearchBar;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.oblania.ordergoods.utils.LocationManager;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

public class FindSupplierAct extends ListAct<SupplierFindAdapter> {

    SupplierSearchBar ssbHeader;
    /**
     * vMask is an overlay shown while a search-bar popup is open; tapping it closes every popup
     * through hideAll.
     */
    View vMask;

    /**
     * The filters start as empty strings, so a load before any selection sends blanks rather than
     * null for them.
     */
    private String trade = "";
    private String province = "";
    private String city = "";
    private String scope = ""; //区域
    private String address = "";
    private String name = "";

    /**
     * longitude and latitude stay null until a location arrives, and any initPage call before
     * that, such as one from a search-bar callback, sends them as null.
     */
    private String longitude; //    经度
    private String latitude;  //    纬度

    @Override
    protected SupplierFindAdapter initAdapter() {
        return new SupplierFindAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发现供应商");
        listView.setBackgroundResource(R.color.white);

        // Only a successful location fix starts the first load; on failure the error is logged and
        // the list stays empty until the user changes a filter.
        new LocationManager(this).location(new LocationManager.MyLocationListener() {
            @Override
            public void onLocationFailure() {
                Log.e("onLocationFailure", "onLocationFailure");
            }

            @Override
            public void onLocation(MapModel map) {
                longitude = map.getLongitude();
                latitude = map.getLatitude();

                initPage();
            }
        });


        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ssbHeader.hideAll();
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_join:
                        // Joining sends the item's FName as the value to the same addSupplier
                        // endpoint that AddSupplierAct uses for typed or scanned input.
                        handleNet(Api.getApiCommonService().addSupplier(PhoneUtils.getMachineId(), listAdapter.getData().get(position).getFName()), new NetCallBack<SupplierVo>(mActivity) {

                            @Override
                            public void doSuccess(SupplierVo vo) {
                                UserModel.getSuppliers().add(vo);
                                UserModel.setSupplierPosition(UserModel.getSuppliers().size() - 1);
                                // SupplierAct opens this screen with request code 1000 and
                                // re-reads its list only when it gets RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                        break;
                }
            }
        });

//        行业
        handleNet(Api.getApiCommonService().listSupplierTrade(), new NetCallBack<List<ValueVo>>() {

            @Override
            public void doSuccess(final List<ValueVo> vo) {
//                省
                handleNet(Api.getApiCommonService().listProvince(), new NetCallBack<List<ValueVo>>() {

                    @Override
                    public void doSuccess(List<ValueVo> listValueVos) {

                        ssbHeader.init(vo, listValueVos, new SupplierSearchBar.Listener() {

                            @Override
                            public void selectTrade(String name, String id) {
                                // selectTrade stores the id, not the display name, in trade.
                                trade = id;
                                initPage();
                            }

                            @Override
                            public void query(String keyword) {
                                // A keyword search writes into the same trade field as a trade
                                // selection, so whichever ran last decides what is sent.
                                trade = keyword;
                                initPage();
                            }

                            @Override
                            public void query(String province, String city, String scope, String address, String name) {
                                FindSupplierAct.this.province = province;
                                FindSupplierAct.this.city = city;
                                // The bar's "全部" (all) choice is turned into an empty string for
                                // scope, address and name; province and city are passed on
                                // unchanged.
                                FindSupplierAct.this.scope = "全部".equals(scope) ? "" : scope;
                                FindSupplierAct.this.address = "全部".equals(address) ? "" : address;
                                FindSupplierAct.this.name = "全部".equals(name) ? "" : name;
                                initPage();
                            }

                            @Override
                            public void show(PopupWindow popupWindow) {
                                vMask.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void hide() {
                                vMask.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void initPage() {
        // The service takes address before scope, which differs from the order in which the fields
        // are declared.
        handleNet(Api.getApiCommonService().listSupplierFind(PhoneUtils.getMachineId(), trade, province, city, address, scope, name, longitude, latitude), new NetCallBack<List<SupplierVo>>(loadLayout) {
            @Override
            public void doSuccess(List<SupplierVo> suppliers) {
                // Each load replaces the shown results with the server's list for the current
                // filters.
                initData(suppliers);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_supplier_find;
    }
}
