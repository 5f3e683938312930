/*
 * Reads and writes two local settings in the default SharedPreferences: a per-version flag and the
 * goods list layout choice. Each write uses commit, which saves synchronously.
 */
package com.oblania.ordergoods.szx.model;

import com.jalrovex.common.manager.SPManager;

/**
 * 本地设置
 */
public class ConfigModel {

    /**
     * 该版本的升级是否已经提醒过
     */
    public static boolean getVersionTips(String version) {
        // The key includes the version, so each new version reads false until setVersionTips marks
        // it.
        return SPManager.getDefaultPre().getBoolean("versionTips_" + version, false);
    }

    public static void setVersionTips(String version) {
        SPManager.getDefaultPreEditor().putBoolean("versionTips_" + version, true).commit();
    }

    /**
     * 商品列表的排列方式
     */
    public static int getGoodsArrayType() {
        return SPManager.getDefaultPre().getInt("goodsArrayType", 0);
    }

    public static void setGoodsArrayType(int goodsArrayType) {
        SPManager.getDefaultPreEditor().putInt("goodsArrayType", goodsArrayType).commit();
    }
}
