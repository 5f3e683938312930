/*
 * Starts navigation in an installed map app by sending a URI-scheme intent that is limited to that
 * app's package.
 */
package com.jalrovex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起地图应用导航到目的地（高德坐标）
 */
public class NavUtils {

    public static void amap(String appName, double lat, double lng, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://navi?sourceApplication=" + appName + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
        intent.setPackage("com.autonavi.minimap");
        // If that package is not installed, startActivity throws ActivityNotFoundException;
        // AppUtils.checkAppExist can test for it first.
        context.startActivity(intent);
    }

    public static void baidu(double lat, double lng, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/navi?location=" + lat + "," + lng + "&coord_type=gcj02&src=" + AppUtils.getAppPackageName()));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }
}
