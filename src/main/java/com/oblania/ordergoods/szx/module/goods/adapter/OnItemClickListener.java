package com.oblania.ordergoods.szx.module.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 本包内适配器的条目点击监听
 */
public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
}
