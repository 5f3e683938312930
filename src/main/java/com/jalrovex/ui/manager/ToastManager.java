/*
 * Shows a short toast from any thread, reposting itself to the main looper when called off it.
 */
package com.jalrovex.ui.manager;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jalrovex.common.utils.AppUtils;

/**
 * 提示，可在任意线程调用
 */
public class ToastManager {

    public static void show(final String msg) {
        // On the main thread it shows the toast at once; otherwise the posted runnable re-enters
        // show() on the main thread and takes this branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }
}
