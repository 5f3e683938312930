/*
 * Shows the goods in a shopping cart as a multi-type list, picking one of four row layouts by each
 * GoodsVo's item type. convert first fills the parts shared by every row: swipe, highlight, stock,
 * name and image. It then fills the parts for full cart rows, gift rows and edit rows, and hands
 * edit rows to GoodsAdapterHelper with the stored callback; type 3 rows get only the shared part.
 * setSelect keeps at most one highlighted row by remembering its position. Clicks on the select
 * box, delete view and content are registered as child clicks for the owner to handle.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapterHelper;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.swipemenu.SwipeLayout;

public class CartGoodsAdapter extends BaseMultiAdapter<GoodsVo> {

    /**
     * Position of the highlighted row, or -1 for none. It is a list index that is not tied to an
     * item, so it points elsewhere if the data is reordered.
     */
    private int currentSelectPosition = -1;
    private GoodsAdapter.CallBack callBack;

    public CartGoodsAdapter() {
        super(null);
        // Each GoodsVo's getItemType must return one of these four keys for its row to have a
        // layout.
        addItemType(1, R.layout.item_goods_cart);
        addItemType(2, R.layout.item_goods_cart_gift);
        addItemType(3, R.layout.item_goods_cart_disable);
        addItemType(4, R.layout.item_goods_cart_edit);
    }

    /**
     * Clears the old highlight, sets the new one, and refreshes only those two rows; out-of-range
     * positions are skipped but still stored. Example with four items: from 2, setSelect(5)
     * unselects item 2 and stores 5; a later setSelect(1) skips the clear because 5 is out of
     * range. Passing -1 removes the highlight.
     */
    public void setSelect(int position) {
        if (currentSelectPosition >= 0 && currentSelectPosition < getData().size()) {
            getData().get(currentSelectPosition).setSelect(false);
            notifyItemChanged(currentSelectPosition);
        }
        if (position >= 0 && position < getData().size()) {
            getData().get(position).setSelect(true);
            notifyItemChanged(position);
        }
        currentSelectPosition = position;
    }

    /**
     * Rows are recycled, so view state is set on each bind. Swipe is enabled whenever FDisDel is
     * not 1, and the highlight follows the select flag kept by setSelect.
     */
    @Override
    protected void convert(final BaseViewHolder helper, GoodsVo item) {
        //禁用不能滑动
        helper.<SwipeLayout>getView(R.id.sl_parent).setEnableSwipe(item.getFDisDel() != 1);
        final FrameLayout flSelect = helper.getView(R.id.fl_select);
        final ConstraintLayout clContent = helper.getView(R.id.cl_content);
        clContent.setSelected(item.isSelect());
        final CheckBox cbSelect = helper.getView(R.id.cb_select);
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvAmountUnit = helper.getView(R.id.tv_amount_unit);
        TextView tvTotal = helper.getView(R.id.tv_total);
        TextView tvTotalStr = helper.getView(R.id.tv_total_str);
        TextView tvPromotion = helper.getView(R.id.tv_promotion);
        TextView tvPromotionStr = helper.getView(R.id.tv_promotion_str);
        TextView tvMemo = helper.getView(R.id.tv_memo);
        final ImageView ivGoodsStatus = helper.getView(R.id.iv_goods_status);
        final TextView tvStock = helper.getView(R.id.tv_stock);
        //库存
        if(TextUtils.isEmpty(item.getFStockQty())){
            tvStock.setVisibility(View.GONE);
        }else {
            tvStock.setVisibility(View.VISIBLE);
            tvStock.setText(item.getFStockQty());
        }
        //名称
        tvName.setText(item.getFName());
        ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
        // Type 3 has no case, so those rows show only the name, image, stock and swipe state set
        // above.
        switch (item.getItemType()) {
            case 1:
                // INVISIBLE keeps the space of the price views, so the row layout does not shift
                // when prices are hidden.
                if (UserModel.isHidePrice()) {
                    tvPrice.setVisibility(View.INVISIBLE);
                    tvTotal.setVisibility(View.INVISIBLE);
                    tvTotalStr.setVisibility(View.INVISIBLE);
                }
                flSelect.setVisibility(item.getFDisDel() == 1 ? View.INVISIBLE : View.VISIBLE);
                //复选框
                cbSelect.setChecked(item.getFSelected() == 1);
                tvAmount.setText(item.getFQty());
                tvTotal.setText("¥" + item.getFAmount());
                tvPromotion.setText("¥" + item.getFYhAmount());
                // The discount label and value both disappear when the discount amount is empty,
                // even though its text was already set.
                tvPromotionStr.setVisibility(TextUtils.isEmpty(item.getFYhAmount()) ? View.GONE : View.VISIBLE);
                tvPromotion.setVisibility(TextUtils.isEmpty(item.getFYhAmount()) ? View.GONE : View.VISIBLE);
                tvMemo.setText(item.getFmemo());
                tvAmountUnit.setText(item.getFAuxQty());
                tvPrice.setText(item.getFPrice());
                // Status 0 hides the icon, while 1 and 2 show two different icons. Any other value
                // leaves the icon as a previous bind left it.
                switch (item.getFNoQtyImageID()) {
                    case 0:
                        ivGoodsStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_4);
                        break;
                    case 2:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_3);
                        break;
                }
                //加载积分
                final TextView tvIntegral = helper.getView(R.id.tv_integral);
                //积分的布局
                final LinearLayout llIntegral = helper.getView(R.id.ll_integral);
                //积分支付的布局
                final LinearLayout llIntegralPay = helper.getView(R.id.ll_integral_pay);
                // These lookups are guarded because getView returns null when the row's layout has
                // no view with that id. tvIntegral is used unguarded, so it must exist whenever
                // llIntegral does.
                if (llIntegral != null) {
                    //如果积分为空
                    if (TextUtils.isEmpty(item.getFJd())) {
                        llIntegral.setVisibility(View.GONE);
                    } else {
                        llIntegral.setVisibility(View.VISIBLE);
                        tvIntegral.setText(item.getFJd());
                    }
                }
                if (llIntegralPay != null) {
                    llIntegralPay.setVisibility(item.getFJdPay() == 1 ? View.VISIBLE : View.GONE);
                }
                LinearLayout llPromotion = helper.getView(R.id.ll_promotion);
                if (llPromotion != null) {
                    // Old labels are removed first because a recycled row still holds the ones
                    // from its last item.
                    llPromotion.removeAllViews();
                    int size = item.getFCxLabel().size();
                    // The loop runs from the last label down and inserts each one at index 0,
                    // which keeps list order. For labels A, B, C it adds C, then B before it, then
                    // A before both, giving A B C.
                    for (int i = size - 1; i >= 0; i--) {
                        View view = View.inflate(mContext, R.layout.item_view_text_4, null);
                        llPromotion.addView(view, 0);
                        TextView tvText = view.findViewById(R.id.tv_text);
                        tvText.setText(item.getFCxLabel().get(i).getFValue());
                        // Each of the two literal labels gets its own background and color; any
                        // other label uses the third background and colorAccent.
                        if ("新品".equals(tvText.getText())) {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_1);
                            tvText.setTextColor(Color.parseColor("#0ab40a"));
                        } else if ("特价".equals(tvText.getText())) {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_2);
                            tvText.setTextColor(Color.parseColor("#ff8503"));
                        } else {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_3);
                            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        }
                        // Status 2 replaces the background after the color was chosen, so the
                        // label keeps its color but shows the fourth background.
                        if (item.getFNoQtyImageID() == 2) {
                            tvText.setBackgroundResource(R.drawable.img_bg_promotion_4);
                        }
                    }
                }
                break;
            // Gift rows show only price, quantity and status; they get no checkbox, discount or
            // label handling.
            case 2:
                tvPrice.setText(item.getFPrice());
                tvAmount.setText(item.getFQty());
                switch (item.getFNoQtyImageID()) {
                    case 0:
                        ivGoodsStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_4);
                        break;
                    case 2:
                        ivGoodsStatus.setVisibility(View.VISIBLE);
                        ivGoodsStatus.setImageResource(R.mipmap.ic_goods_status_3);
                        break;
                }
                break;
            case 4:
                //复选框
                cbSelect.setChecked(item.getFSelected() == 1);
                flSelect.setVisibility(item.getFDisDel() == 1 ? View.INVISIBLE : View.VISIBLE);
                // GoodsAdapterHelper fills the edit row using this adapter's RecyclerView and the
                // callback stored by setCallBack, which is null if setCallBack was never called.
                GoodsAdapterHelper.initItemPage(helper, item, 5, 1, getRecyclerView(), callBack, mContext);
                break;
        }
        // These ids are reported through the base adapter's child-click handling, so the owner
        // decides what selecting, deleting or tapping a row does.
        helper.addOnClickListener(R.id.fl_select)
                .addOnClickListener(R.id.ll_del)
                .addOnClickListener(R.id.cl_content);
    }

    /**
     * Only edit rows use the callback, and they read it when bound, so it should be set before
     * those rows appear.
     */
    public void setCallBack(GoodsAdapter.CallBack callBack) {
        this.callBack = callBack;
    }
}
