/*
 * Carries one supplier's record: an id, the address of its service, a picture URL, a name and a
 * phone number, plus a saved login name and password and an int FRemainPwd. It is a plain holder
 * with getters and setters that do no checks, so every string stays null until it is set.
 */
package com.oblania.ordergoods.szx.vo;

/**
 * 供货商
 */
public class SupplierVo {
    private String supplierId;
    // 供货商服务地址
    private String serviceUrl;
    private String imgUrl;
    private String FName;
    private String FPhone;
    // 记住的账号、密码
    private String FUserName;
    private String FPassword;
    /**
     * Starts at 0 like any int field; this class gives the number no meaning of its own, so the
     * code that sets it and reads it decides what it means.
     */
    private int FRemainPwd;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFUserName() {
        return FUserName;
    }

    public void setFUserName(String FUserName) {
        this.FUserName = FUserName;
    }

    public String getFPassword() {
        return FPassword;
    }

    public void setFPassword(String FPassword) {
        this.FPassword = FPassword;
    }

    public int getFRemainPwd() {
        return FRemainPwd;
    }

    public void setFRemainPwd(int FRemainPwd) {
        this.FRemainPwd = FRemainPwd;
    }
}
