/*
 * Builds a one-line device description for crash logs: manufacturer and model, Android release
 * with SDK level, and the app's version name.
 */
package com.jalrovex.common;

import android.os.Build;

import com.jalrovex.common.utils.AppUtils;

/**
 * 异常日志辅助
 */
public class CrashHandler {

    /**
     * 设备信息：厂商 型号、系统版本、应用版本
     */
    public static String collectCrashDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + "(" + Build.VERSION.SDK_INT + "), V" + AppUtils.getAppVersionName();
    }
}
