/*
 * Watches the soft keyboard by comparing the window's visible frame with the screen height after
 * every layout pass. It reports only changes between shown and hidden, and it can hide the
 * keyboard on request.
 */
package com.oblania.ordergoods.utils.yzfutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    /**
     * 监听软键盘弹出/收起: 根布局可见区域比屏幕矮出四分之一以上视为弹出
     */
    public static void setKeyboardChangedListener(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so the first report comes only once the keyboard is judged shown;
            // passes that do not change the state report nothing.
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                // The part of the screen below the visible frame: with a 2000 px root and a frame
                // ending at 1200, this is 800.
                int keyboardHeight = screenHeight - rect.bottom;
                // With a 2000 px root the threshold is 500, so 800 counts as shown, while a bottom
                // bar of about 100 does not.
                boolean visible = keyboardHeight > screenHeight / 4;
                if (visible != lastVisible) {
                    lastVisible = visible;
                    listener.onSoftKeyBoardChange(keyboardHeight, visible);
                }
            }
        });
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so there is still a window token to
        // hide the keyboard from.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }
}
