package com.oblania.ordergoods.szx;

import android.app.Application;

import com.oblania.ordergoods.szx.component.Jpush;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Jpush.init();
    }
}
