/*
 * Lists the promotion policies returned by the server and opens the matching promotion screen when
 * a row is tapped. onCreate sets the title, spacing and empty-state image, installs the click
 * dispatch and then calls initPage, whose result goes to initData. The adapter draws each row from
 * the same PolicyVo data that the click handler reads by position.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.module.promotion.vo.PolicyVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.ResUtils;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

@SuppressLint("Registered")
public class PolicyAct extends ListAct<BaseAdapter<PolicyVo>> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("促销政策");

        listView.addItemDecoration(new SpacingItemDecoration(1f));
        loadLayout.setEmptyImgResId(R.mipmap.img_load_no_data);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PolicyVo vo = listAdapter.getData().get(position);
                // Dispatch by FTypeID. Types 3 and 4 both open MultiBuyGiftAct, 7 opens
                // WholeBuyReduceAct with no extras, 8 opens coupons with 0, and any type outside 1
                // to 8 does nothing. Screens that take a display type get the configured goods
                // arrangement; the trailing 0 is the bill id, which MultiBuyGiftAct stores under
                // "title".
                switch (vo.getFTypeID()) {
                    case 1:
                        SaleAct.action(vo.getFInterID(), ConfigModel.getGoodsArrayType(), 0, mActivity);
                        break;
                    case 2:
                        BuyGiftAct.action(vo.getFInterID(), 0, mActivity);
                        break;
                    case 3:
                    case 4:
                        MultiBuyGiftAct.action(vo.getFInterID(), ConfigModel.getGoodsArrayType(), 0, mActivity);
                        break;
                    case 5:
                        MultiBuyReduceAct.action(vo.getFInterID(), ConfigModel.getGoodsArrayType(), 0, mActivity);
                        break;
                    case 6:
                        WholeBuyGiftAct.action(vo.getFInterID(), ConfigModel.getGoodsArrayType(), 0, mActivity);
                        break;
                    case 7:
                        startActivity(new Intent(mActivity, WholeBuyReduceAct.class));
                        break;
                    case 8:
                        CouponAct.action(0, mActivity);
                        break;
                }
            }
        });

        // Loading starts only after the click listener is installed.
        initPage();
    }

    @Override
    protected BaseAdapter<PolicyVo> initAdapter() {
        return new BaseAdapter<PolicyVo>(R.layout.item_promotion_policy) {
            @Override
            protected void convert(BaseViewHolder helper, PolicyVo item) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvAmount = helper.getView(R.id.tv_amount);
                TextView tvMemo = helper.getView(R.id.tv_memo);

                ImageView ivImg = helper.getView(R.id.iv_img);

                // The icon is looked up by a name built from the type id, so type 5 looks for
                // ic_promotion_type_5; a result of 0 falls back to the type-3 icon.
                int resId = ResUtils.getMipmapResource("ic_promotion_type_" + item.getFTypeID());
                ivImg.setImageResource(resId == 0 ? R.mipmap.ic_promotion_type_3 : resId);

                tvName.setText(item.getFCaption());
                tvTime.setText(item.getFDateRange());
                // Shows the policy's item count followed by a unit suffix.
                tvAmount.setText(String.format("%s条", item.getFCount()));
                tvMemo.setText(item.getFMemo());
            }
        };
    }

    @Override
    protected void initPage() {
        // All policies are fetched in one request, and the result replaces the list through
        // initData.
        handleNet(Api.getApiService().listPromotionPolicy(), new NetCallBack<List<PolicyVo>>(loadLayout) {
            @Override
            public void doSuccess(List<PolicyVo> vo) {
                initData(vo);
            }
        });
    }
}
