// Stand-in for the JPush SDK's JPushInterface: connects to no push service; records init, alias and tags for tests to read.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static boolean debugMode;
    public static boolean inited;
    public static String alias;
    public static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        inited = true;
    }

    /**
     * The sequence is ignored; the SDK reports alias and tag results to a JPushMessageReceiver,
     * and this stub reports none.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags.clear();
        JPushInterface.tags.addAll(tags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static String openedMsgId;

    /** 上报通知被点击：记下消息 id */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        openedMsgId = msgId;
    }

    /** 推送所需权限：替身不推送，无需申请 */
    public static void requestRequiredPermission(Activity activity) {
    }
}
