// Stand-in for the Alipay SDK's PayTask: Alipay is not installed, so every payment ends unpaid
// (resultStatus 6001); the order strings it was asked to pay are recorded for tests to read.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PayTask {

    public static final List<String> orders = new ArrayList<>();

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        orders.add(orderInfo);
        return "resultStatus={6001};memo={支付宝未安装};result={}";
    }
}
