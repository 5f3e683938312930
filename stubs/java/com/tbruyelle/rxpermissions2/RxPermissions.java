// Stand-in for RxPermissions: request() emits true when Android's permission check grants every permission asked.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    // This only checks, and unlike the library it never asks the user to grant a
                    // missing permission.
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
                }
                return true;
            }
        });
    }
}
