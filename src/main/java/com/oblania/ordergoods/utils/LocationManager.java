/*
 * Asks the AMap location SDK for one high-accuracy fix and turns the result into a MapModel. Each
 * call to location builds its own client on the application context, registers a listener and then
 * starts the client. That listener destroys the client as soon as the first result arrives, and
 * then calls either onLocation or onLocationFailure.
 */
package com.oblania.ordergoods.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.oblania.ordergoods.bean.MapModel;

/**
 * 单次定位（高德定位）, 结果转为 MapModel
 */
public class LocationManager {
    private Context context;

    public LocationManager(Context context) {
        this.context = context;
    }

    public void location(final MyLocationListener listener) {
        // Uses the application context, so the client does not keep a reference to the screen that
        // asked for the fix.
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Only one fix is taken; together with onDestroy in the listener, this means nothing keeps
        // locating after the answer.
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Destroyed before the result is checked, so the client is released on success and
                // on failure alike.
                client.onDestroy();
                // A null location and any nonzero error code both count as failure; the listener
                // is given no reason.
                if (location == null || location.getErrorCode() != 0) {
                    listener.onLocationFailure();
                    return;
                }
                MapModel mapModel = new MapModel();
                // The coordinates are stored as text, so 31.2304 becomes "31.2304".
                mapModel.setLatitude(String.valueOf(location.getLatitude()));
                mapModel.setLongitude(String.valueOf(location.getLongitude()));
                mapModel.setProvince(location.getProvince());
                mapModel.setCity(location.getCity());
                mapModel.setArea(location.getDistrict());
                mapModel.setStreet(location.getStreet());
                mapModel.setAddressDetails(location.getAddress());
                listener.onLocation(mapModel);
            }
        });
        client.startLocation();
    }

    public interface MyLocationListener {
        void onLocation(MapModel mapModel);

        void onLocationFailure();
    }
}
