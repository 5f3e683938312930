/*
 * One category row for Class2Fra, holding its group id, name, image URL and a flag for whether it
 * has children.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class ClassVo {
    /**
     * Sent as the parent id when requesting the next level, and as the group id when opening the
     * goods list.
     */
    private int FGroupID;
    private String FGroupName;
    private String FImageUrl;
    /**
     * Class2Fra drills down only when this is 1; any other value opens the goods list.
     */
    private int FHasChild; //1 有子类

    public int getFGroupID() {
        return FGroupID;
    }

    public void setFGroupID(int FGroupID) {
        this.FGroupID = FGroupID;
    }

    public String getFGroupName() {
        return FGroupName;
    }

    public void setFGroupName(String FGroupName) {
        this.FGroupName = FGroupName;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public int getFHasChild() {
        return FHasChild;
    }

    public void setFHasChild(int FHasChild) {
        this.FHasChild = FHasChild;
    }
}
