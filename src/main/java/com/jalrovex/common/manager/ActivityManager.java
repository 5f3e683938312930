/*
 * Tracks the app's live activities in one static list, ordered by when each was last created or
 * resumed, with the most recent at the end. Lifecycle callbacks registered on the Application keep
 * the list current. Every public method goes through activities(), which calls init first, so
 * tracking starts on first use if init was not called earlier. Each method then works on a copy,
 * so callbacks that change the list during a loop do not disturb the iteration.
 */
package com.jalrovex.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalrovex.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的Activity，按最近显示排序（最后一个在最前）
 */
public class ActivityManager {
    /**
     * Shared state, changed only by the lifecycle callbacks and by init.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application registered;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Removing first keeps each activity in the list at most once, so re-adding moves it
            // to the end, e.g. [A, B] with A resumed becomes [B, A].
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A resume reuses the created logic to move the activity to the most-recent end.
            onActivityCreated(activity, null);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    /**
     * 开始记录app的Activity；应在Application.onCreate中调用，否则在首次使用时才开始
     */
    public static void init(Application app) {
        // A repeat call with the same Application does nothing, which lets activities() call init
        // on every access.
        if (registered == app) return;
        // Switching to another Application drops the old registration and clears the list, so
        // activities seen earlier are not reported.
        if (registered != null) registered.unregisterActivityLifecycleCallbacks(CALLBACKS);
        ACTIVITIES.clear();
        registered = app;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    private static List<Activity> activities() {
        init(AppUtils.getApp());
        // Returns a copy, so callbacks that change ACTIVITIES cannot interfere with the callers'
        // loops.
        return new ArrayList<>(ACTIVITIES);
    }

    /**
     * 最前面未关闭的Activity，没有时为null
     */
    public static Activity getCurrentAct() {
        List<Activity> list = activities();
        // Scans from the most recent end and skips activities already finishing, e.g. [A,
        // B(finishing)] returns A.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isFinishing()) return list.get(i);
        }
        return null;
    }

    /**
     * 关闭某类Activity
     */
    public static void remove(Class<? extends Activity> clazz) {
        for (Activity activity : activities()) {
            // Matches the exact class only, so subclasses of clazz stay open.
            if (activity.getClass() == clazz) activity.finish();
        }
    }

    /**
     * 关闭除except外的所有Activity
     */
    public static void removeAll(Activity except) {
        for (Activity activity : activities()) {
            if (activity != except) activity.finish();
        }
    }

    /**
     * 关闭所有Activity，退出应用
     */
    public static void exit() {
        // With null as except no activity is skipped, so every tracked one is finished.
        removeAll(null);
    }
}
