/*
 * Gives static access to the running Application and to package information. The version getters
 * and checkAppExist all go through packageInfo, which asks the PackageManager and turns an unknown
 * package name into null.
 */
package com.jalrovex.common.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前应用的Application
     */
    public static Application getApp() {
        // Taken from the framework's ActivityThread, so callers need not pass a Context.
        return ActivityThread.currentApplication();
    }

    public static String getAppPackageName() {
        return getApp().getPackageName();
    }

    public static String getAppVersionName() {
        return packageInfo(getAppPackageName()).versionName;
    }

    public static int getAppVersionCode() {
        return packageInfo(getAppPackageName()).versionCode;
    }

    /**
     * 是否安装了某应用
     */
    public static boolean checkAppExist(String packageName) {
        return packageInfo(packageName) != null;
    }

    private static PackageInfo packageInfo(String packageName) {
        try {
            return getApp().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
