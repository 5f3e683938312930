/*
 * Fetches the user's delivery style from the server, using the device location when it can, and
 * caches the result for other screens. A call first asks for fine and coarse location permission.
 * If permission is granted and a location is found, the latitude and longitude go to
 * getDeliverStyle. If location fails or permission is denied, "0", "0" is sent and an empty
 * MapModel is attached instead. Each success stores the result in the static field before passing
 * it to the caller, so getDeliveryVo() returns null until one fetch has succeeded.
 */
package com.oblania.ordergoods.szx.module.delivery;

import android.Manifest;
import android.app.Activity;

import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.utils.LocationManager;
import com.jalrovex.ui.manager.ToastManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class DeliveryModel {
    /**
     * Last successful result, shared across the whole process and overwritten on every success;
     * AddAddressAct and ModeAct read it without fetching again.
     */
    private static DeliveryVo deliveryVo;

    public static DeliveryVo getDeliveryVo() {
        return deliveryVo;
    }

    /**
     * Asynchronous: the callback fires only on a network success, after the cache is updated, and
     * no path calls it on failure.
     */
    public static void getDeliveryVo(final Activity activity, final NetCallBack<DeliveryVo> netCallBack) {
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            new LocationManager(activity).location(new LocationManager.MyLocationListener() {
                                @Override
                                public void onLocation(final MapModel mapModel) {
                                    // Sends the located coordinates and attaches the same
                                    // MapModel, so later readers of the cache get the coordinates
                                    // the query used.
                                    Helper.handleNet(Api.getApiService().getDeliverStyle(mapModel.getLatitude(), mapModel.getLongitude()),
                                            new NetCallBack<DeliveryVo>() {
                                                @Override
                                                public void doSuccess(DeliveryVo data) {
                                                    data.setMapModel(mapModel);
                                                    deliveryVo = data;
                                                    netCallBack.doSuccess(data);
                                                }
                                            });
                                }

                                @Override
                                public void onLocationFailure() {
                                    // When permission is granted but no location is found, the
                                    // query falls back to "0", "0", the same request the denied
                                    // branch sends.
                                    Helper.handleNet(Api.getApiService().getDeliverStyle("0", "0"),
                                            new NetCallBack<DeliveryVo>() {
                                                @Override
                                                public void doSuccess(DeliveryVo data) {
                                                    // A fresh MapModel replaces real coordinates, so the
                                                    // cache always holds a non-null MapModel whichever
                                                    // branch produced it.
                                                    data.setMapModel(new MapModel());
                                                    deliveryVo = data;
                                                    netCallBack.doSuccess(data);
                                                }
                                            });
                                }
                            });
                        } else {
                            // When permission is denied, the delivery style is still fetched with
                            // "0", "0", and a toast asks the user to enable location permission.
                            Helper.handleNet(Api.getApiService().getDeliverStyle("0", "0"),
                                    new NetCallBack<DeliveryVo>() {
                                @Override
                                public void doSuccess(DeliveryVo data) {
                                    data.setMapModel(new MapModel());
                                    deliveryVo = data;
                                    netCallBack.doSuccess(data);
                                }
                            });
                            ToastManager.show("请打开定位权限");
                        }
                    }
                });
    }
}
