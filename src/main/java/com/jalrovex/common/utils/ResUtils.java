/*
 * Looks up a mipmap resource id by name in the app's package at runtime, with no compile-time R
 * reference.
 */
package com.jalrovex.common.utils;

public class ResUtils {

    /**
     * 按名称取mipmap资源id，没有时为0
     */
    public static int getMipmapResource(String name) {
        return AppUtils.getApp().getResources().getIdentifier(name, "mipmap", AppUtils.getAppPackageName());
    }
}
