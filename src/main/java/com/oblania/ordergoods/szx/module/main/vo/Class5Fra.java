/*
 * Reuses all of Class3Fra's loading and click handling and changes only the adapter for the
 * right-hand list.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.main.Class3Fra;
import com.oblania.ordergoods.szx.module.main.ClassMore1Adapter;
import com.oblania.ordergoods.szx.module.main.adapter.ClassMoreAdapter;

/**
 * 分类界面：同 Class3Fra，下级分类以图片网格展示
 */
public class Class5Fra extends Class3Fra {

    /**
     * Must return a ClassMoreAdapter subtype, because Class3Fra's list and click code is typed
     * against that class.
     */
    @Override
    protected ClassMoreAdapter initAdapter() {
        return new ClassMore1Adapter();
    }
}
