/*
 * Category tree node shared by the category screens: id, name, image, two free-form value fields,
 * optional children and a local selection flag.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import java.util.List;

/**
 * 分类树节点（treeId 为 0 时 FValue1 品牌名、FValue2 品牌图片）
 */
public class ClassTreeVo {
    /**
     * Compared with Constant.classCurrentId in Class3Fra and passed as the filter when opening the
     * goods list.
     */
    private int treeId;
    private String treeName;
    private String FImageUrl;
    private String FValue1;
    private String FValue2;
    /**
     * May be null; ClassTreeAdapter counts a null child list as having no children.
     */
    private List<ClassTreeVo> FChild;
    /**
     * UI-only state written by ClassTreeAdapter.select, which leaves it true on a single group.
     */
    private boolean isSelect;

    public ClassTreeVo() {
    }

    public ClassTreeVo(int treeId, String treeName) {
        this.treeId = treeId;
        this.treeName = treeName;
    }

    public int getTreeId() {
        return treeId;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public String getFValue1() {
        return FValue1;
    }

    public void setFValue1(String FValue1) {
        this.FValue1 = FValue1;
    }

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    public List<ClassTreeVo> getFChild() {
        return FChild;
    }

    public void setFChild(List<ClassTreeVo> FChild) {
        this.FChild = FChild;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
