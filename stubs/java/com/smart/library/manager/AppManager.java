// Stand-in for the old library's AppManager: the app-wide activity manager; finishes an activity.
package com.smart.library.manager;

import android.app.Activity;

public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) activity.finish();
    }
}
