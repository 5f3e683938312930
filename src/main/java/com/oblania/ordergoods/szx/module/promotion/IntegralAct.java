/*
 * Runs a points-exchange screen: a category tree, a paged list of exchangeable goods, and a footer
 * showing total points, points used this time and the remaining balance. initTree loads the page
 * data once, builds the tree, and keeps the data in integralPageVo, which the footer, each row's
 * save callback and the submit handler read or update. Clicking a category sets groupId and
 * reloads from page 0, and loadMorePage appends pages for the same groupId. Entering an amount on
 * a row saves that item at once; submitting takes the returned value as the new total and resets
 * the used points.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.module.goods.view.GoodsInputView;
import com.oblania.ordergoods.szx.module.main.adapter.ClassTreeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralGoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IntegralAct extends ListLoadMoreAct<BaseAdapter<IntegralGoodsVo>> implements ExpandableListView.OnGroupClickListener {


    ExpandableListView elvClass;
    AppCompatTextView tvTotal;
    AppCompatTextView tvCurrentUse;
    AppCompatTextView tvBalance;
    AppCompatTextView tvSubmit;
    ConstraintLayout clFoot;

    private ClassTreeAdapter classTreeAdapter;
    /**
     * Page data from initTree; it stays null until that request succeeds, and initIntegralAmount
     * dereferences it.
     */
    private IntegralPageVo integralPageVo;
    /**
     * Category id used by both list requests; it keeps the int default of 0 until a group is
     * clicked.
     */
    private int groupId;

    private void initTree() {
        handleNet(Api.getApiService().getIntegralPageData(), new NetCallBack<IntegralPageVo>() {

            @Override
            public void doSuccess(IntegralPageVo vo) {
                List<ClassLevelVo> classLevelVoList = new ArrayList<>();
                // Each category arrives as a pair. The first value is parsed as the int tree id,
                // so a non-numeric id throws NumberFormatException; the second value is the
                // display name.
                for (int i = 0; i < vo.getFValue3().size(); i++) {
                    ClassLevelVo classLevelVo = new ClassLevelVo();
                    classLevelVo.setTreeId(Integer.parseInt(vo.getFValue3().get(i).getFValue1()));
                    classLevelVo.setTreeName(vo.getFValue3().get(i).getFValue2());
                    classLevelVoList.add(classLevelVo);
                }
                classTreeAdapter.init(classLevelVoList, elvClass, 0);
                if (classLevelVoList.size() == 0) {
                    elvClass.setVisibility(View.GONE);
                }

                // Stored before initIntegralAmount, which reads the total and used values from it.
                integralPageVo = vo;
                initIntegralAmount();
                // With no categories, the goods list loads at once with groupId still 0; otherwise
                // this callback loads no goods.
                if (vo.getFValue3().size() == 0) {
                    initPage();
                }
            }
        });
    }

    @Override
    protected BaseAdapter<IntegralGoodsVo> initAdapter() {
        return new BaseAdapter<IntegralGoodsVo>(R.layout.item_goods_input_integral) {

            @Override
            protected void convert(BaseViewHolder helper, final IntegralGoodsVo item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvPriceSmall = helper.getView(R.id.tv_price_small);
                TextView tvIntegral = helper.getView(R.id.tv_integral);
                TextView tvUnit = helper.getView(R.id.tv_unit);
                GoodsInputView giv = helper.getView(R.id.giv);

                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);

                tvName.setText(item.getFName());
                tvPrice.setText("¥" + item.getFPriceTxt());
                tvPriceSmall.setText(item.getFUnitname());
                tvIntegral.setText(item.getFJf() + "积分");
                tvUnit.setText("单位：" + item.getFUnitname());

                // Integer mode matches save, which parses the amount with Integer.parseInt.
                giv.setEditViewTypeInteger();

                giv.show(item);

                giv.setCallBack(new GoodsInputView.SimpleCallBack() {
                    // Last successful save result for this row. A new callback, and so a new null
                    // field, is created each time the row is bound.
                    private ValueStrVo valueStrVo;

                    @Override
                    public void save(final String amount) {
                        //如果此条记录已经提交了就跳出此方法
                        if (item.isSubmit()) {
                            // An already submitted item sends nothing but still decrements
                            // GoodsAdapter's shared complete count, as both network outcomes below
                            // also do.
                            GoodsAdapter.subCompleteCount();
                            PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                            return;
                        }

                        if (valueStrVo != null && valueStrVo.getFValue2().equals(amount) && item.isSubmit()) {
                            return;
                        }

                        // The item is marked submitted before the request goes out, so any later
                        // save for it takes the early return above.
                        item.setSubmit(true);
                        // Sends the item id, the unit entry id, the exchange value, the entered
                        // amount as an int and the item's points. An amount that is not an integer
                        // string throws here, before any request is made.
                        handleNet(Api.getApiService().saveIntegralGoods(item.getFItemID(),
                                item.getFUnitEntryID(), item.getFExchange(), Integer.parseInt(amount),
                                item.getFJf()), new NetCallBack<ValueStrVo>() {
                            @Override
                            public void doFail(ResponseVo<ValueStrVo> responseVo) {
                                super.doFail(responseVo);
                                GoodsAdapter.subCompleteCount();
                                PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                            }

                            @Override
                            public void doSuccess(ValueStrVo vo) {
                                valueStrVo = vo;
                                // An empty first value means the save was accepted: the second
                                // value becomes the used points and the footer is recomputed.
                                // Otherwise the first value is an error message and the second is
                                // the amount to show, blanked when BigDecimalUtils reads it as
                                // zero.
                                if (TextUtils.isEmpty(vo.getFValue1())) {
                                    integralPageVo.setFValue2(vo.getFValue2());
                                    initIntegralAmount();
                                } else {
                                    giv.setAmount(BigDecimalUtils.string2BigDecimal0(vo.getFValue2()).doubleValue() == 0 ? "" : vo.getFValue2());
                                    toastFail(vo.getFValue1());
                                }
                                GoodsAdapter.subCompleteCount();
                                PLog.e(GoodsAdapter.getCompleteCount() + " gah - 1");
                            }
                        });
                    }
                });
                giv.initListener();
            }
        };
    }

    private void initIntegralAmount() {

        // Balance is total minus used, both parsed as BigDecimal: "500" and "120" give 380. A null
        // or non-numeric value makes the constructor throw.
        tvTotal.setText(String.format("总积分：%s", integralPageVo.getFValue1()));
        tvCurrentUse.setText(String.format("本次使用：%s", integralPageVo.getFValue2()));
        tvBalance.setText(String.format("余：%s", new BigDecimal(integralPageVo.getFValue1()).subtract(new BigDecimal(integralPageVo.getFValue2()))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分兑换");

        listView.addItemDecoration(new SpacingItemDecoration(1.0F));


        elvClass.setOnGroupClickListener(this);

        // Created and attached before initTree, whose callback calls init on it.
        classTreeAdapter = new ClassTreeAdapter(this, false);
        elvClass.setAdapter(classTreeAdapter);


        initTree();
    }

    @Override
    protected void loadMorePage() {
        // Appends the next page for the current groupId; pageNo advances only on success.
        handleNet(Api.getApiService().listIntegralGoods(groupId, pageNo), new NetCallBack<List<IntegralGoodsVo>>() {
            @Override
            public void doSuccess(List<IntegralGoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        // Loads from page 0 and replaces the list. The footer is hidden when that page is empty,
        // so a category with no goods shows no footer.
        handleNet(Api.getApiService().listIntegralGoods(groupId, pageNo), new NetCallBack<List<IntegralGoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<IntegralGoodsVo> vo) {
                pageNo++;
                initData(vo);
                if (vo.size() == 0) {
                    clFoot.setVisibility(View.GONE);
                } else {
                    clFoot.setVisibility(View.VISIBLE);
                }
            }

        });
    }


    @Override
    protected int getContentView() {
        return R.layout.act_promotion_integral;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Switching category reloads from page 0. Returning false leaves the click unconsumed, so
        // ExpandableListView still expands or collapses the group.
        ClassLevelVo classLevelVo = classTreeAdapter.getData().get(groupPosition);
        groupId = classLevelVo.getTreeId();
        initPage();
        return false;
    }


    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                handleNet(Api.getApiService().submitIntegralGoods(), new NetCallBack<String>(mActivity) {
                    @Override
                    public void doSuccess(String vo) {
                        // The returned string becomes the new total and used points reset to "0",
                        // so the balance equals the new total; the list then reloads for the
                        // current groupId.
                        integralPageVo.setFValue1("" + vo);
                        integralPageVo.setFValue2("0");
                        initIntegralAmount();
                        initPage();
                    }
                });
                break;
        }
    }
}
