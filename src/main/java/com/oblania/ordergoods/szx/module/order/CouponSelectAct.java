/*
 * Lets the user pick coupons for an order and sends the choice back to the screen that started it.
 * The caller passes the already chosen coupon IDs as one comma-joined string, plus a money amount.
 * Each tap on a coupon adds or removes its ID in selectIdList and then asks the server for the
 * coupon list again, sending the current selection. From the reply the screen rebuilds the rows,
 * with one summary row before each group's coupons, and updates the total in tvAmount. The
 * complete button returns the joined IDs, the total text and the number of chosen IDs.
 */
package com.oblania.ordergoods.szx.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.ListUtils;
import com.jalrovex.rx.http.ResponseVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponSelectAct extends ListAct<BaseMultiAdapter<CouponVo.ItemSelect>> {

    /**
     * Filled with the formatted sum of coupon use values after each successful load; its text is
     * returned as the "value" result extra.
     */
    AppCompatTextView tvAmount;

    /**
     * Coupon IDs chosen so far. Each request sends them to the server, and a failed request
     * replaces the list with the IDs of the rows shown as selected.
     */
    private List<String> selectIdList;
    /**
     * Amount from the caller, sent unchanged with every coupon request.
     */
    private String money;

    /**
     * ids is the comma-joined selection, for example "12,15". The result arrives in the caller's
     * onActivityResult under requestCode.
     */
    public static void action(String ids, String money, Activity activity, int requestCode) {
        Intent it = new Intent(activity, CouponSelectAct.class);
        it.putExtra("list", ids);
        it.putExtra("money", money);
        activity.startActivityForResult(it, requestCode);
    }


    @Override
    protected int getContentView() {
        return R.layout.act_coupon_select;
    }

    @Override
    protected BaseMultiAdapter<CouponVo.ItemSelect> initAdapter() {
        // Type 1 rows are coupons and type 2 rows are group summaries. The adapter starts with no
        // data until the first successful load.
        return new BaseMultiAdapter<CouponVo.ItemSelect>(null) {
            {
                addItemType(1, R.layout.item_coupon_4_1);
                addItemType(2, R.layout.item_coupon_4_2);
            }

            @Override
            protected void convert(BaseViewHolder helper, CouponVo.ItemSelect item) {
                switch (item.getItemType()) {
                    case 1:
                        helper.setText(R.id.tv_title, item.getFOwner())
                                .setText(R.id.tv_amount, item.getFValue())
                                .setText(R.id.tv_des, item.getFCouponText())
                                .setText(R.id.tv_time, item.getFLimitDate());

                        ImageView ivStatus = helper.getView(R.id.iv_status);
                        // The icon is selected only when the coupon's status is 1, the same test
                        // the click handler uses to decide whether to remove or add its ID.
                        ivStatus.setSelected(item.getFStatus() == 1);
                        break;
                    case 2:
                        // Summary row showing the group's cart amount, its used amount and the
                        // balance between them.
                        helper.setText(R.id.tv_amount_max, item.getMaxOffset())
                                .setText(R.id.tv_amount, item.getOffset())
                                .setText(R.id.tv_amount_balance, item.getOffsetBalance());
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券抵用");
        listView.setBackgroundResource(R.color.white);

        findViewById(R.id.ll_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // "list" is the joined selection, "value" the displayed total text, and "flag" the
                // count of chosen IDs as an int.
                it.putExtra("list", ListUtils.list2String(selectIdList));
                it.putExtra("value", tvAmount.getText().toString());
                it.putExtra("flag", selectIdList.size());
                setResult(RESULT_OK, it);
                finish();
            }
        });


        money = getIntent().getStringExtra("money");
        String list = getIntent().getStringExtra("list");
        selectIdList = new ArrayList<>();

        // A null or empty extra leaves the selection empty; "12,15" becomes the two IDs "12" and
        // "15".
        if (!TextUtils.isEmpty(list))
            selectIdList.addAll(Arrays.asList(list.split(",")));

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponVo.ItemSelect item = listAdapter.getData().get(position);
                // Summary rows cannot be tapped.
                if (item.getItemType() == 2) return;

                // The toggle follows the status the server last reported for this row, not whether
                // the ID is already in the list.
                if (item.getFStatus() == 1) {
                    selectIdList.remove(item.getFCouponID());
                } else {
                    selectIdList.add(item.getFCouponID());
                }

                // The rows do not change here; the new status and totals appear only after the
                // server answers the request made with the changed selection.
                initPage();
            }
        });

        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().getCouponList(ListUtils.list2String(selectIdList), money),
                new NetCallBack<List<CouponVo.ItemSelectList>>(mActivity) {

                    @Override
                    public void doFail(ResponseVo<List<CouponVo.ItemSelectList>> responseVo) {
                        super.doFail(responseVo);

                        //计算选中优惠券ID
                        selectIdList = new ArrayList<>();
                        for (int i = 0; i < listAdapter.getData().size(); i++) {
                            CouponVo.ItemSelect item = listAdapter.getData().get(i);
                            if (item.getFStatus() == 1) {
                                selectIdList.add(item.getFCouponID());
                            }
                        }
                    }

                    @Override
                    public void doSuccess(List<CouponVo.ItemSelectList> vo) {

                        // Flattens the groups into rows: for each group, its summary row followed
                        // by its coupons.
                        List<CouponVo.ItemSelect> list = new ArrayList<>();
                        BigDecimal useAmount = new BigDecimal(0);
                        for (int i = 0; i < vo.size(); i++) {
                            CouponVo.ItemSelectList item = vo.get(i);

                            CouponVo.ItemSelect summary = new CouponVo.ItemSelect();
                            summary.setMaxOffset(BigDecimalUtils.getFormat(item.getFCartAmount()));
                            summary.setOffset(BigDecimalUtils.getFormat(item.getFUsedAmount()));
                            // Balance is cart amount minus used amount, for example 100.00 − 30.00
                            // = 70.00.
                            summary.setOffsetBalance(BigDecimalUtils.getFormat(BigDecimalUtils.string2BigDecimal0(item.getFCartAmount()).subtract(BigDecimalUtils.string2BigDecimal0(item.getFUsedAmount()))));
                            list.add(summary);

                            list.addAll(item.getFCouponList());

                            for (int j = 0; j < item.getFCouponList().size(); j++) {
                                CouponVo.ItemSelect coupon = item.getFCouponList().get(j);
                                // Adds up the use value of every coupon in every group, whatever
                                // its status.
                                useAmount = useAmount.add(BigDecimalUtils.string2BigDecimal0(coupon.getFUseValue()));
                            }

                        }

                        // This formatted total is what the complete button returns as "value".
                        tvAmount.setText(BigDecimalUtils.getFormat(useAmount));
                        refreshData(list);
                    }
                });
    }
}
