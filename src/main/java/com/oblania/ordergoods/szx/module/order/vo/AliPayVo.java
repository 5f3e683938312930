/*
 * Read-only holder for four strings used for Alipay payment: FCallUrl, FAliPayPID, FAliPayPrivate
 * and FAliPayAccting, each with a getter and no setter.
 */
package com.oblania.ordergoods.szx.module.order.vo;

/**
 * 支付宝支付参数
 */
public class AliPayVo {
    private String FCallUrl;
    private String FAliPayPID;
    private String FAliPayPrivate;
    private String FAliPayAccting;

    public String getFCallUrl() {
        return FCallUrl;
    }

    public String getFAliPayPID() {
        return FAliPayPID;
    }

    public String getFAliPayPrivate() {
        return FAliPayPrivate;
    }

    public String getFAliPayAccting() {
        return FAliPayAccting;
    }
}
