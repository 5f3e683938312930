// Stand-in for the JShare SDK's Platform: a share target (WeChat friends or moments) and the share types.
package cn.jiguang.share.android.api;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_FILE = 7;
    public static final int SHARE_MINI_PROGRAM = 10;
    public static final int ACTION_SHARE = 9;

    public abstract String getName();
}
