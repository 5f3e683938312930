/*
 * Shows two kinds of dialog: a one-button alert that closes itself, and a progress dialog kept in
 * one static field. Because that field is shared, only one progress dialog is tracked at a time.
 */
package com.oblania.ordergoods.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {
    private static ProgressDialog processDialog;

    /**
     * 提示框
     */
    public static void showDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 加载框
     */
    public static void showRoundProcessDialog(Context context, String msg) {
        // Dismisses any earlier dialog first, so the static field never drops its reference to a
        // dialog that is still showing.
        closeRoundProcessDialog();
        processDialog = new ProgressDialog(context);
        processDialog.setMessage(msg);
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.show();
    }

    public static void closeRoundProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
        // Cleared even when nothing was showing, so calling close twice does nothing the second
        // time.
        processDialog = null;
    }
}
