/*
 * Holds the download URL and share text returned for the share page, both as read-only Strings.
 */
package com.oblania.ordergoods.szx.module.me.setting.vo;

/**
 * 分享给朋友页面数据
 */
public class DownLoadPageVo {

    private String FUrl; // 下载地址
    private String FText; // 分享说明

    public String getFUrl() {
        return FUrl;
    }

    public String getFText() {
        return FText;
    }
}
