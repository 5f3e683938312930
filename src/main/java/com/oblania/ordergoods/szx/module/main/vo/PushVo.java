/*
 * Holds the guid, title and content sent along with a push message, adding these three string
 * fields to what PushActionVo carries; each is read and written through its plain getter and
 * setter.
 */
package com.oblania.ordergoods.szx.module.main.vo;

/**
 * 极光推送附带的消息
 */
public class PushVo extends PushActionVo {
    private String guid;
    private String title;
    private String content;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
