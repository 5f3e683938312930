// Stand-in for the JShare SDK's JShareInterface: shares nowhere; records init and its platform config.
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {
    public static boolean debugMode;
    public static PlatformConfig platformConfig;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, PlatformConfig config) {
        platformConfig = config;
    }
}
