/*
 * Adds a title, text and date to whatever PushActionVo defines, so one message detail object also
 * carries the parent's fields. All three are read-only strings.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.oblania.ordergoods.szx.module.main.vo.PushActionVo;

public class MsgDetailsVo extends PushActionVo {

    private String FTitle;
    private String FText;
    private String FDate;

    public String getFTitle() {
        return FTitle;
    }

    public String getFText() {
        return FText;
    }

    public String getFDate() {
        return FDate;
    }
}
