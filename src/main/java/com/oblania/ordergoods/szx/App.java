/*
 * Application entry point: stores itself statically, then initialises activity tracking and push.
 */
package com.oblania.ordergoods.szx;

import android.app.Application;

import com.oblania.ordergoods.szx.component.Jpush;
import com.jalrovex.common.manager.ActivityManager;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls so they can already reach getInstance(); before onCreate
        // runs it returns null.
        instance = this;
        ActivityManager.init(this);
        Jpush.init();
    }
}
