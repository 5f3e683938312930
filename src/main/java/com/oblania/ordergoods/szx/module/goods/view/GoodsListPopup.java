/*
 * Bottom pop-up listing the variants of one goods item, each row with its own quantity input. The
 * constructor builds the list once. show attaches a dismiss listener that adds up every row's
 * quantity and writes the total back to the parent goods, so the parent holds the combined amount
 * once the pop-up closes.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapterHelper;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsInputVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.jalrovex.common.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 随机款（多属性）商品列表弹窗，每款可输入数量
 */
public class GoodsListPopup extends PopupWindow {
    private final Context context;
    private final BaseAdapter<GoodsVo> adapter;

    public GoodsListPopup(Context context, List<GoodsVo> list) {
        // Focusable and full width; the white background with outside touches enabled lets a tap
        // outside close it.
        super(View.inflate(context, R.layout.pop_goods_list, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        RecyclerView rvList = getContentView().findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseAdapter<GoodsVo>(R.layout.item_goods_input) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsVo item) {
                // Each row is drawn by the shared goods item helper; its quantity is read back
                // from the same GoodsVo on dismiss.
                GoodsAdapterHelper.initItemPage(helper, item, 5, 1, getRecyclerView(), null, mContext);
            }
        };
        adapter.bindToRecyclerView(rvList);
        adapter.setNewData(list);
        getContentView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * @param goods 所属商品，关闭时汇总各款的购买数量
     */
    public void show(final GoodsInputVo goods) {
        // Set on every show, replacing any earlier listener, so the total goes to the goods passed
        // last.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Example: rows holding 2 and 3 give 5, which is written back as the formatted
                // total.
                BigDecimal sum = new BigDecimal(0);
                for (GoodsVo vo : adapter.getData()) {
                    sum = sum.add(BigDecimalUtils.string2BigDecimal0(vo.getFShoppingQtyV()));
                }
                goods.setFShoppingQtyV(BigDecimalUtils.getFormat(sum));
            }
        });
        // The context must be an Activity; the pop-up is pinned to the bottom of its window.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
