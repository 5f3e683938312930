/*
 * Wraps the JPush and JShare SDKs. init must run before the alias and tag calls. It respects the
 * stored consent flag and configures sharing with WeChat credentials taken from string resources.
 * Tags and the alias are set and cleared with fixed sequence numbers, 1000 for tags and 1001 for
 * the alias.
 */
package com.oblania.ordergoods.szx.component;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.App;
import com.jalrovex.common.manager.SPManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class Jpush
{
    /**
     * 初始化推送与分享
     */
    public static void init()
    {
        // Until the "isAgree" preference is true, SDK data collection is switched off before init.
        // Once it is true nothing is set here, so the SDK's default applies.
        if (!SPManager.getDefaultPre().getBoolean("isAgree", false))
            JCollectionAuth.setAuth(App.getInstance(), false);//true:允许收集，false:禁止收集(不影响 SDK 核心功能)。
        JPushInterface.setDebugMode(false);
        JPushInterface.init(App.getInstance());
        JShareInterface.setDebugMode(false);
        PlatformConfig platformConfig = new PlatformConfig()
                .setWechat(App.getInstance().getString(R.string.app_id_wechat), App.getInstance().getString(R.string.app_key_wechat));
        JShareInterface.init(App.getInstance(), platformConfig);

    }

    /**
     * 绑定别名
     */
    public static void addAlias(String alias)
    {
        // 别名操作序号
        JPushInterface.setAlias(App.getInstance(), 1001, alias);
    }

    /**
     * 加标签
     */
    public static void addTags(String... tags)
    {
        // Tags are read from the last argument to the first into an insertion-ordered set, so
        // duplicates collapse and ("a", "b") is sent as [b, a].
        Set<String> tagsSet = new LinkedHashSet<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = tags.length - 1; i >= 0; i--)
        {
            String tag = tags[i];
            tagsSet.add(tag);
            stringBuilder.append(tag);
            if (i != 0)
                stringBuilder.append("_");
        }
        // 标签操作序号
        JPushInterface.setTags(App.getInstance(), 1000, tagsSet);
    }

    /**
     * 清除标签与别名
     */
    public static void clearTags()
    {
        // Uses the same sequence numbers that setTags and setAlias use, so each clear pairs with
        // the operation it undoes.
        JPushInterface.cleanTags(App.getInstance(), 1000);
        JPushInterface.deleteAlias(App.getInstance(), 1001);
    }
}
