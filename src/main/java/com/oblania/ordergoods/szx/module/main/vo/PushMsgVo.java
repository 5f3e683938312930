/*
 * Adds a display title and body text to the id, type and promotion fields inherited from
 * PushActionVo.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class PushMsgVo extends PushActionVo {
    private String FTile; //标题
    private String FText; //内容

    public String getFTile() {
        return FTile;
    }

    public void setFTile(String FTile) {
        this.FTile = FTile;
    }

    public String getFText() {
        return FText;
    }

    public void setFText(String FText) {
        this.FText = FText;
    }
}
