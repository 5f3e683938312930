/*
 * Static helpers that turn AMap search points into map coordinates and format metres and seconds
 * as display text.
 */
package com.oblania.ordergoods.szx.module.me.order.view;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * 地图工具：坐标转换、距离与时间的显示文字
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * @param lenMeter 距离（米）
     */
    public static String getFriendlyLength(int lenMeter) {
        // Integer division truncates: 12345 gives 12公里, while 1500 falls to the next line as
        // 1.5公里.
        if (lenMeter >= 10000) return lenMeter / 1000 + "公里";
        if (lenMeter >= 1000) return String.format(Locale.CHINA, "%.1f公里", lenMeter / 1000f);
        return lenMeter + "米";
    }

    /**
     * @param second 时长（秒）
     */
    public static String getFriendlyTime(int second) {
        // 3725 gives 1小时2分钟; leftover seconds are dropped, and values under 60, negatives
        // included, print as seconds.
        if (second >= 3600) return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        if (second >= 60) return second / 60 + "分钟";
        return second + "秒";
    }
}
