/*
 * Shows the current supplier's details in three tabs. Each title is paired with the fragment added
 * at the same index, so the two lists must keep the same order and length.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;
import com.oblania.ordergoods.szx.model.UserModel;

/**
 * 当前供应商的资料：企业信息、资质证照、联系方式
 */
public class SupplierInfoAct extends TabAct {

    @Override
    public String[] initTabTitles() {
        return new String[]{"企业信息", "资质证照", "联系方式"};
    }

    @Override
    public void initTabFragment() {
        fragments.add(new SupplierInfoFra());
        fragments.add(new SupplierImgFra());
        fragments.add(new SupplierContactsFra());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and titles the page with the name of the supplier at
        // UserModel's current position.
        setTitle(UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getFName());
    }
}
