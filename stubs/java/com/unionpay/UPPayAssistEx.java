// Stand-in for the UnionPay SDK's UPPayAssistEx: no UnionPay plugin is installed; startPay records the trade number in startedTns and answers that nothing was paid.
package com.unionpay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;
    public static final List<String> startedTns = new ArrayList<>();

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        startedTns.add(orderInfo);
        return PLUGIN_NOT_FOUND;
    }
}
