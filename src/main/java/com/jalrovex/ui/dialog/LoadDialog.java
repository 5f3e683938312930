/*
 * Tracks one static progress dialog: show() first closes any open one, so at most one is held, and
 * close() dismisses it and clears the reference.
 */
package com.jalrovex.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中弹窗，同时只显示一个
 */
public class LoadDialog {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中…");
        // The Back key and taps outside the dialog cannot dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
