// Stand-in for the AMap SDK's AMapLocationClient: finds no position itself; a started client gets the fixes handed in with deliverLocation() (by a test or the app's start).
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> started = new ArrayList<>();

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    /** 把一次定位结果交给所有已启动的定位；单次定位收到后即停止 */
    public static void deliverLocation(AMapLocation location) {
        for (AMapLocationClient client : new ArrayList<>(started)) {
            if (client.option.isOnceLocation()) client.stopLocation();
            if (client.listener != null) client.listener.onLocationChanged(location);
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started.contains(this)) started.add(this);
    }

    public void stopLocation() {
        started.remove(this);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
