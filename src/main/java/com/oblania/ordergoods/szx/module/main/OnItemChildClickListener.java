package com.oblania.ordergoods.szx.module.main;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 本包内适配器的子控件点击监听
 */
public interface OnItemChildClickListener extends BaseQuickAdapter.OnItemChildClickListener {
}
