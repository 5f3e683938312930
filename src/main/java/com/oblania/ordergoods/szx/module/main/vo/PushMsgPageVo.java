/*
 * Wraps the list of push messages to show, held under the field name FValue2.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import java.util.List;

public class PushMsgPageVo {
    private List<PushMsgVo> FValue2; //待弹出的消息

    public List<PushMsgVo> getFValue2() {
        return FValue2;
    }

    public void setFValue2(List<PushMsgVo> FValue2) {
        this.FValue2 = FValue2;
    }
}
