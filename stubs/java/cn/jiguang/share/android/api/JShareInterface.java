// Stand-in for the JShare SDK's JShareInterface: records init and every share request (in shares); as WeChat is not installed, each share ends in the listener's onError.
package cn.jiguang.share.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

public class JShareInterface {
    public static final int ERROR_NOT_INSTALLED = 40009;//客户端未安装
    public static boolean debugMode;
    public static PlatformConfig platformConfig;
    public static final List<ShareParams> shares = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, PlatformConfig config) {
        platformConfig = config;
    }

    public static void share(String platName, ShareParams params, PlatActionListener listener) {
        params.toMap().put("platform", platName);
        shares.add(params);
        Platform platform = Wechat.Name.equals(platName) ? new Wechat() : new WechatMoments();
        listener.onError(platform, Platform.ACTION_SHARE, ERROR_NOT_INSTALLED, new IllegalStateException(platName + " not installed"));
    }
}
