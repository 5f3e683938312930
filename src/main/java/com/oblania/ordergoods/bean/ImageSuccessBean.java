/*
 * Carries an image-upload reply of error code, address and message, exposed through getters only.
 */
package com.oblania.ordergoods.bean;

/**
 * 上传图片结果（旧接口）: error 为 "0" 时成功, url 为服务器上的相对地址
 */
public class ImageSuccessBean {
    private String error;
    private String url;
    private String message;

    public String getError() {
        return error;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
