/*
 * Shares to WeChat through the JShare SDK. It can send a mini program card to a friend, a picture
 * to Moments, or a file to a friend. All three use the one static listener. That listener turns
 * success, error or cancel into a short toast, which it posts to the main thread so it shows on
 * the UI thread whatever thread the SDK calls back on.
 */
package com.oblania.ordergoods.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.jalrovex.ui.manager.ToastManager;

import java.io.File;
import java.util.HashMap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

/**
 * 微信分享（极光分享）
 */
public class ShareHelper {

    /**
     * 分享小程序给微信好友
     */
    public static void wechatMin(String title, String imgUrl, String text, String path, String userName) {
        ShareParams params = new ShareParams();
        params.setShareType(Platform.SHARE_MINI_PROGRAM);
        params.setTitle(title);
        params.setText(text);
        // The card picture is given as a URL, and the text appears under the title.
        params.setImageUrl(imgUrl);
        params.setMiniProgramPath(path);
        params.setMiniProgramUserName(userName);
        params.setMiniProgramType(0);// 正式版
        JShareInterface.share(Wechat.Name, params, LISTENER);
    }

    /**
     * 分享图片到朋友圈
     */
    public static void wechatCircleImg(String imgUrl) {
        ShareParams params = new ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageUrl(imgUrl);
        JShareInterface.share(WechatMoments.Name, params, LISTENER);
    }

    /**
     * 分享文件给微信好友, bitmap 为缩略图
     */
    public static void wechatFile(File file, Bitmap bitmap, Activity activity) {
        ShareParams params = new ShareParams();
        params.setShareType(Platform.SHARE_FILE);
        // The file's name, for example report.pdf, becomes the title the friend sees.
        params.setTitle(file.getName());
        params.setFilePath(file.getPath());
        params.setImageData(bitmap);
        JShareInterface.share(Wechat.Name, params, LISTENER);
    }

    /**
     * Shared by every share and holding no state for any one share, so when shares overlap the
     * toasts cannot tell which share finished.
     */
    private static final PlatActionListener LISTENER = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            show("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
            // The error code and the throwable are dropped; the user sees only the general failure
            // text.
            show("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            show("分享已取消");
        }
    };

    private static void show(final String msg) {
        // Creates a handler on the main looper for each message, so show can be called from any
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastManager.show(msg);
            }
        });
    }
}
