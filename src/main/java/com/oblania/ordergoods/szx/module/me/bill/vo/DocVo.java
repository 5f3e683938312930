package com.oblania.ordergoods.szx.module.me.bill.vo;

import android.graphics.Bitmap;

/**
 * Describes one file or folder entry with id, type, attribute, name, size and path, plus a bitmap
 * kept locally for the list icon and the share thumbnail.
 */
public class DocVo {

    private int FFileID;
    private int FType; // 1 文件夹
    private int FAttrib; // 文件类型
    private String FName;
    private String FSize;
    private String FPath;
    /**
     * transient keeps the bitmap out of Java serialization and out of common JSON mapping, so it
     * is set through setBitmap after the entry is loaded.
     */
    private transient Bitmap bitmap; // 列表图标，分享时作缩略图

    public int getFFileID() {
        return FFileID;
    }

    public int getFType() {
        return FType;
    }

    public int getFAttrib() {
        return FAttrib;
    }

    public String getFName() {
        return FName;
    }

    public String getFSize() {
        return FSize;
    }

    public String getFPath() {
        return FPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
