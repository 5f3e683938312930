/*
 * Opens the dialer, gives a stable device identifier and checks whether a network connection is
 * up.
 */
package com.jalrovex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalrovex.common.manager.SPManager;

import java.util.UUID;

public class PhoneUtils {

    /**
     * 打开拨号界面
     */
    public static void call(String phone, Context context) {
        // ACTION_DIAL only fills in the number and the user still places the call, so no call
        // permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 本机标识：ANDROID_ID，取不到时用首次生成并保存的UUID
     */
    public static String getMachineId() {
        String id = Settings.Secure.getString(AppUtils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to a generated identifier.
        if (!TextUtils.isEmpty(id)) return id;
        SharedPreferences pre = SPManager.getDefaultPre();
        id = pre.getString("machineId", null);
        if (id == null) {
            // A random UUID without dashes, 32 hex characters. It is saved so that later calls
            // return the same value until the app data is cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            pre.edit().putString("machineId", id).commit();
        }
        return id;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null info means there is no active network at all.
        return info != null && info.isConnected();
    }
}
