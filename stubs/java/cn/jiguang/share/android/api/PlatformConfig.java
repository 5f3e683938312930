// Stand-in for the JShare SDK's PlatformConfig: the WeChat app id and key to share with.
package cn.jiguang.share.android.api;

public class PlatformConfig {
    public String wechatAppId;
    public String wechatAppKey;

    public PlatformConfig setWechat(String appId, String appKey) {
        wechatAppId = appId;
        wechatAppKey = appKey;
        return this;
    }
}
