/*
 * Reads and writes the app's default SharedPreferences. Objects are stored as their class name, an
 * '@' and their Gson JSON, so they can be rebuilt later without the caller naming the type.
 */
package com.jalrovex.common.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.common.utils.AppUtils;

/**
 * SharedPreferences存取
 */
public class SPManager {

    public static SharedPreferences getDefaultPre() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getApp());
    }

    public static SharedPreferences.Editor getDefaultPreEditor() {
        return getDefaultPre().edit();
    }

    /**
     * 以"类名@json"保存对象
     */
    public static void saveObject(Object object, String key) {
        // commit() writes synchronously; e.g. a pkg.Foo with name "a" is stored as
        // pkg.Foo@{"name":"a"}.
        getDefaultPreEditor().putString(key, object.getClass().getName() + "@" + GsonUtils.getInstance().toJson(object)).commit();
    }

    /**
     * 取出saveObject保存的对象，没有时为null
     */
    public static Object getObject(String key) {
        String value = getDefaultPre().getString(key, null);
        if (value == null) return null;
        // The first '@' separates the class name from the JSON. Java class names hold no '@', so
        // an '@' inside the JSON does not affect the split.
        int i = value.indexOf('@');
        try {
            return GsonUtils.getInstance().fromJson(value.substring(i + 1), Class.forName(value.substring(0, i)));
        } catch (ClassNotFoundException e) {
            // A stored class name that no longer resolves to a class gives null instead of an
            // exception.
            return null;
        }
    }
}
