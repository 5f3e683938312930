/*
 * Runs a once-per-second countdown on a main-thread handler. Each tick formats the remaining
 * seconds, reports them, and then either ends or decrements and reschedules itself.
 * setCountdownTime starts or restarts the chain, keyed by id, so a repeated call with the same id
 * leaves a running countdown alone.
 */
package com.jalrovex.ui.countdown;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时：每秒把剩余的时、分、秒（两位）报给CallBack，到0时回调end；
 * 给了格式时，文字显示为 String.format(格式, "HH:mm:ss")
 */
public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallBack callBack;
    private String id;
    private String format;
    private int seconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Worked example: 3725 seconds gives 01, 02 and 05. Hours are not wrapped at 24, so
            // 90000 gives 25.
            String hour = two(seconds / 3600), minute = two(seconds % 3600 / 60), second = two(seconds % 60);
            // format must hold a %s slot for the HH:mm:ss string. Without a format, the text is
            // left untouched.
            if (format != null) setText(String.format(format, hour + ":" + minute + ":" + second));
            if (callBack != null) {
                callBack.hour(hour);
                callBack.minute(minute);
                callBack.second(second);
            }
            // The current value is reported before the decrement, so a start of 3 reports 3, 2, 1
            // and 0, and end fires on the same tick as 0.
            if (seconds <= 0) {
                running = false;
                if (callBack != null) callBack.end();
            } else {
                seconds--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static String two(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCountdownTime(int seconds, String id) {
        setCountdownTime(seconds, id, null);
    }

    /**
     * 从seconds秒开始倒计时；id与正在进行的相同时继续原倒计时
     */
    public void setCountdownTime(int seconds, String id, String format) {
        this.format = format;
        // format is assigned first, so a repeated call with the running id still changes the
        // display format while keeping the remaining time.
        if (running && id.equals(this.id)) return;
        this.id = id;
        // Negative input is clamped to 0, giving a single 00:00:00 report followed by end.
        this.seconds = Math.max(seconds, 0);
        running = true;
        // Removing any pending tick before posting keeps just one tick chain alive.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 所在页面关闭后不再倒计时
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) handler.removeCallbacks(tick);
    }

    public interface CallBack {
        void hour(String hour);

        void minute(String minute);

        void second(String second);

        void end();
    }
}
