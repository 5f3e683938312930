/*
 * Top-level category: a ClassTreeVo plus a child-level code and a flag for whether its brands are
 * loaded.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import java.util.List;

/**
 * 左侧一级分类
 */
public class ClassLevelVo extends ClassTreeVo {
    private int FChildLevel; //1 有二级 2 有三级
    private boolean hasBrand; //品牌已加载

    public ClassLevelVo() {
    }

    /**
     * Sets the id, name and children; the other fields keep their defaults, 0 and false.
     */
    public ClassLevelVo(int treeId, String treeName, List<ClassTreeVo> FChild) {
        super(treeId, treeName);
        setFChild(FChild);
    }

    public int getFChildLevel() {
        return FChildLevel;
    }

    public void setFChildLevel(int FChildLevel) {
        this.FChildLevel = FChildLevel;
    }

    public boolean isHasBrand() {
        return hasBrand;
    }

    public void setHasBrand(boolean hasBrand) {
        this.hasBrand = hasBrand;
    }
}
