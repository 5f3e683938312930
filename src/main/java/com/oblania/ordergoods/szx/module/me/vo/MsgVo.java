/*
 * One message-list row with an int type id, title, text, date and an int new count. The ints read
 * 0 when never assigned and the strings read null.
 */
package com.oblania.ordergoods.szx.module.me.vo;

public class MsgVo {

    private int FTypeID;
    private String FTitle;
    private String FText;
    private String FDate;
    private int FNewCount;

    public int getFTypeID() {
        return FTypeID;
    }

    public String getFTitle() {
        return FTitle;
    }

    public String getFText() {
        return FText;
    }

    public String getFDate() {
        return FDate;
    }

    public int getFNewCount() {
        return FNewCount;
    }
}
