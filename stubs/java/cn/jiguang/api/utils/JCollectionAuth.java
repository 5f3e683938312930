// Stand-in for the JiGuang SDK's JCollectionAuth: records whether the user allowed device-info collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static Boolean auth;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }
}
