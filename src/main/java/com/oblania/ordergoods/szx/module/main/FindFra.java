/*
 * HomeFra subclass whose factory puts the page type into its arguments under the "value" key.
 */
package com.oblania.ordergoods.szx.module.main;

import android.os.Bundle;

/**
 * 发现页：与首页相同的版块页面，按 pageType 取后台配置的内容
 */
public class FindFra extends HomeFra {

    public static FindFra newInstance(int pageType) {
        FindFra findFra = new FindFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", pageType);
        findFra.setArguments(bundle);
        return findFra;
    }
}
