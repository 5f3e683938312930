/*
 * Passes system connectivity changes on to a NetChangeListener, moving each event onto the main
 * thread so the listener can touch views. An available network maps to onConnect and a lost
 * network maps to onDisConnect.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * 网络连接变化监听，回调在主线程
 */
public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    private final NetChangeListener listener;
    /**
     * This handler is tied to the main looper when the object is built, so posted runnables run on
     * the UI thread no matter which thread the system uses for callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NetworkCallbackImpl(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnect();
            }
        });
    }

    @Override
    public void onLost(Network network) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDisConnect();
            }
        });
    }

    public interface NetChangeListener {
        void onConnect();

        void onDisConnect();
    }
}
