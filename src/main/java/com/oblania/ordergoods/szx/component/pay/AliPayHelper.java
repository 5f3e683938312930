/*
 * Starts Alipay payments in two ways: handing a payment-code address to the Alipay app by URL, or
 * building, RSA-signing and submitting an order string through the Alipay SDK. getAliPayStatus and
 * getAliPayMsg then turn the SDK result string into a status and a message.
 */
package com.oblania.ordergoods.szx.component.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付
 */
public class AliPayHelper {

    /**
     * 聚合支付下单得到的支付宝付款码地址，交给支付宝打开
     */
    public static void unifyPayAli(String qrCode, Activity activity) {
        // The code is percent-encoded so that characters such as & or = inside it stay part of the
        // qrcode parameter.
        String url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(qrCode);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 银联商务下单结果中的付款码地址 qrCode
     */
    public static void unifyPayAli(JsonObject vo, Activity activity) {
        unifyPayAli(vo.get("qrCode").getAsString(), activity);
    }

    /**
     * 用商户参数签名订单并调起支付宝 SDK 支付(耗时，在子线程调用)
     *
     * @return 支付宝返回的结果，如 resultStatus={9000};memo={};result={...}
     */
    public static String aliPay(String subject, String orderId, String money, String body, String notifyUrl,
                                String pid, String privateKey, String seller, Activity activity) throws Exception {
        // Each value is wrapped in double quotes and the pairs are joined with &. The signature
        // covers this exact string, so any change to the order or quoting must happen before
        // signing.
        String orderInfo = "partner=\"" + pid + "\""
                + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + orderId + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + money + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
        Signature signature = Signature.getInstance("SHA1WithRSA");
        // privateKey must be the Base64 form of a PKCS#8 RSA key; a bad key throws here and the
        // exception reaches the caller.
        signature.initSign(KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        signature.update(orderInfo.getBytes("UTF-8"));
        // The signature bytes are Base64-encoded without line breaks, then URL-encoded because
        // they are appended into the order string.
        String sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        return new PayTask(activity).pay(orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"", true);
    }

    /**
     * 从支付结果中取出 resultStatus
     */
    public static String getAliPayStatus(String result) {
        String key = "resultStatus={";
        // For "resultStatus={9000};memo={}", start lands just after the opening brace, and the
        // substring up to the next } yields "9000".
        int start = result.indexOf(key) + key.length();
        return result.substring(start, result.indexOf("}", start));
    }

    public static String getAliPayMsg(int status) {
        switch (status) {
            case 8000:
                return "支付结果确认中";
            case 6001:
                return "已取消支付";
            case 6002:
                return "网络连接出错";
            case 5000:
                return "重复请求";
            default:
                return "支付失败";
        }
    }
}
