/*
 * Review form for one order. onCreate reads the order id from the "value" extra and loads the
 * reward points, order number, amount and time into the header; the submit button posts two star
 * ratings with their trimmed texts and an advice text. A successful submit shows the server
 * message, returns RESULT_OK to the caller that used startActivityForResult and closes the screen.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.order.vo.AssessPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.XEditText;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 订单评价
 */
public class GoodsAssessAct extends BaseAct {

    AppCompatTextView tvIntegral;
    AppCompatTextView tvOrderId;
    AppCompatTextView tvOrderAmount;
    AppCompatTextView tvOrderTime;
    MaterialRatingBar rbAssessBuy;
    XEditText etAssessBuy;
    MaterialRatingBar rbAssessExpress;
    XEditText etAssessExpress;
    XEditText etAssessAdvice;
    AppCompatButton btnSubmit;

    /**
     * Taken from the intent; 0 when the extra is missing, and then sent as is to both requests.
     */
    private int orderId;

    public static void action(int orderId, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GoodsAssessAct.class);
        intent.putExtra("value", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_goods_assess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单评价");
        orderId = getIntent().getIntExtra("value", 0);
        handleNet(Api.getApiService().getAssessPageData(orderId), new NetCallBack<AssessPageVo>(mActivity) {
            @Override
            public void doSuccess(AssessPageVo vo) {
                // Values are inserted as text, e.g. FJf "10" shows as 评价可得10积分.
                tvIntegral.setText(String.format("评价可得%s积分", vo.getFJf()));
                tvOrderId.setText(String.format("№：%s", vo.getFOrderNo()));
                tvOrderAmount.setText(String.format("订单金额：¥%s", vo.getFOrderAmount()));
                tvOrderTime.setText(String.format("下单时间：%s", vo.getFOrderTime()));
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            // getRating() gives floats from the rating bars; each text is trimmed before sending.
            handleNet(Api.getApiService().submitAssess(orderId, rbAssessBuy.getRating(), etAssessBuy.getTrimmedString(),
                    rbAssessExpress.getRating(), etAssessExpress.getTrimmedString(), etAssessAdvice.getTrimmedString()), new NetCallBack<Object>(mActivity) {
                // Uses the response envelope so the server's message can be toasted; RESULT_OK
                // tells the caller's onActivityResult, under its requestCode, that the review went
                // through.
                @Override
                public void doSuccess(ResponseVo<Object> responseVo) {
                    toastSuccess(responseVo.getMsg());
                    setResult(RESULT_OK);
                    finish();
                }

                // Left empty: the success handling is done in the ResponseVo overload above.
                @Override
                public void doSuccess(Object vo) {
                }
            });
        }
    }
}
