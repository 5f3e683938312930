/*
 * One cell of an image grid: either the camera button (camera true) or an uploaded picture whose
 * two address strings sit in url and noSeverUrl, all set through plain setters.
 */
package com.oblania.ordergoods.bean;

/**
 * 图片列表项: 相机按钮或已上传的图片
 */
public class CameraBean {
    private boolean camera;
    private String url;
    private String noSeverUrl;

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoSeverUrl() {
        return noSeverUrl;
    }

    public void setNoSeverUrl(String noSeverUrl) {
        this.noSeverUrl = noSeverUrl;
    }
}
