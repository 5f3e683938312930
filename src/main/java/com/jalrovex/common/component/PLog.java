/*
 * Thin wrappers over Android error-level logging that write under a shared tag or a given one.
 */
package com.jalrovex.common.component;

import android.util.Log;

/**
 * 日志
 */
public class PLog {
    private static final String TAG = "PLog";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" rather than passing null to
        // Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 键值形式的日志
     */
    public static void ee(String key, String value) {
        // Prints, e.g., "token --> abc" under the shared tag.
        Log.e(TAG, key + " --> " + value);
    }
}
