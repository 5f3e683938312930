/*
 * Drives checkout payment. pay() either asks for a plain order submission or offers a choice of
 * payment method, then gets an order id from the caller's requestOrderId stream and hands it to
 * the WeChat, Alipay or UnionPay launcher, or to a success dialog when nothing is owed. Each
 * launcher sets the static isPaying flag, and pay() stores the static actionType, before handing
 * off. payAction reads actionType to reopen a screen, and doOrderPaying polls the server for up to
 * 30 seconds, but only while isPaying is set. The result dialogs report back through CallBack when
 * they are dismissed.
 */
package com.oblania.ordergoods.szx.component.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.utils.DialogUtil;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.manager.ToastManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * All shared state is the two static fields isPaying and actionType, which the methods read and
 * write directly, so only one payment flow can be tracked at a time.
 */
public class PayHelper {

    /**
     * Return address that payUnion sends, together with the card id, to the getUnionPay request.
     */
    public static final String UNION_CALLBACK_URL = "https://pay.example/ybpay/xcxpayback.aspx";
    public static final int REQUEST_CODE_UNION_CARD = 95534;
    /**
     * Set true by payUnion, unionPay, weChat and ali before they hand off, and set by payAction to
     * the Alipay outcome. It is cleared when doOrderPaying returns early or its dialog closes, and
     * doOrderPaying only polls while it is true.
     */
    public static boolean isPaying;//是否正在支付
    /**
     * Copied from pay()'s actionType argument only after the order id request succeeds on a path
     * that shows a payment choice; the no-payment path never writes it, so the previous value
     * stays.
     */
    public static int actionType;//支付后跳转的页面类型

    /**
     * Stores the outcome in isPaying and opens the screen chosen by actionType: 1 OrderSubmitAct,
     * 2 OrderAct.action(1, ...), 3 SettlementAct, 4 PayAct. Any other value opens nothing. Within
     * this class, only the fallback Alipay route of ali calls it.
     */
    public static void payAction(Context mContext, boolean isPaySuccess) {
        isPaying = isPaySuccess;
        if (actionType == 1) {
            mContext.startActivity(new Intent(mContext, OrderSubmitAct.class));
        } else if (actionType == 2) {
            OrderAct.action(1, mContext);
        } else if (actionType == 3) {
            mContext.startActivity(new Intent(mContext, SettlementAct.class));
        } else if (actionType == 4) {
            mContext.startActivity(new Intent(mContext, PayAct.class));
        }
    }

    /**
     * Shorthand for the full overload with payType 4. That value hides the no-payment row and
     * makes the single-WeChat confirmation read as a payment prompt.
     */
    public static void pay(final String money, final int billType,
                           final int actionType,
                           final Activity mContext,
                           final CallBack mCallBack,
                           final Flowable<ResponseVo<String>> requestOrderId,
                           final NetCallBack<String> netCallBack) {
        pay(money, billType, actionType, 4, mContext, mCallBack, requestOrderId, netCallBack);
    }

    /**
     * payType 1 skips payment entirely, payType 2 adds the no-payment row (ll_none) to the picker,
     * and payType 4 changes the confirmation text. requestOrderId must emit a ResponseVo whose
     * data is the order id, and netCallBack gets the network result through Helper.handleNet.
     */
    public static void pay(final String money, final int billType,
                           final int actionType,
                           final int payType,
                           final Activity mContext,
                           final CallBack mCallBack,
                           final Flowable<ResponseVo<String>> requestOrderId,
                           final NetCallBack<String> netCallBack) {

        // A zero amount, e.g. money "0.00", or payType 1 skips the method picker and only submits
        // the order after one confirmation.
        boolean noPayment = BigDecimalUtils.string2BigDecimal0(money).doubleValue() == 0
                || payType == 1;
        if (noPayment) {
            ViewHelper.showConfirmDialog("确定提交订单？", new ViewHelper.ConfirmListener() {
                @Override
                public void confirm(View view) {
                    Helper.handleNet(requestOrderId.observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<ResponseVo<String>>() {
                                @Override
                                public void accept(ResponseVo<String> stringResponseVo) throws Exception {
                                    // Only code "1" counts as success. With actionType 1 the
                                    // success dialog is shown first and its dismissal calls
                                    // mCallBack; other action types notify mCallBack right away.
                                    if ("1".equals(stringResponseVo.getCode())) {
                                        if (actionType == 1) {
                                            doOrderComplete(mContext, mCallBack);
                                        } else {
                                            mCallBack.doOrderComplete();
                                        }
                                    }
                                }
                            }), netCallBack);
                }
            }, mContext);
            // Returning here keeps the picker layout from ever being inflated for an order with
            // nothing to pay.
            return;
        }

        View view = View.inflate(mContext, R.layout.dia_pay_type, null);
        LinearLayout llAli = view.findViewById(R.id.ll_ali);
        LinearLayout llUnionPay = view.findViewById(R.id.ll_unionPay);
        LinearLayout llWechat = view.findViewById(R.id.ll_wechat);
        LinearLayout llNone = view.findViewById(R.id.ll_none);
        ImageView ivBack = view.findViewById(R.id.iv_back);

        // The no-payment row appears only for payType 2, and the UnionPay and Alipay rows only
        // when their server parameter equals 1. The WeChat row keeps the visibility its layout
        // gives it.
        llNone.setVisibility(payType == 2 ? View.VISIBLE : View.GONE);
        llUnionPay.setVisibility(UserModel.getParaInt("UnionPay") == 1 ?
                View.VISIBLE : View.GONE);
        llAli.setVisibility(UserModel.getParaInt("AliPay") == 1 ?
                View.VISIBLE : View.GONE);

        //如果这个弹框只有微信支付的选项，则直接跳转微信支付
        if (llAli.getVisibility() == View.GONE && llUnionPay.getVisibility() == View.GONE && llNone.getVisibility() == View.GONE) {
            // When WeChat is the only choice, a single confirmation replaces the picker. The
            // prompt reads as a payment for payType 4 and as an order submission otherwise.
            ViewHelper.showConfirmDialog(payType == 4 ? "确定支付？" : "确定提交订单？", new ViewHelper.ConfirmListener() {
                @Override
                public void confirm(View view) {
                    Helper.handleNet(requestOrderId.observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<ResponseVo<String>>() {
                                @Override
                                public void accept(ResponseVo<String> stringResponseVo) throws Exception {
                                    if ("1".equals(stringResponseVo.getCode())) {
                                        // actionType is stored only once the order exists, so a
                                        // later payAction returns to the screen that belongs to
                                        // this checkout.
                                        PayHelper.actionType = actionType;
                                        weChat(stringResponseVo.getData(), money, billType, mContext);
                                    }
                                }
                            }), netCallBack);


                }
            }, mContext);


        } else {
            // The back arrow closes the picker without creating an order.
            Dialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // One listener serves all four rows. Each tap passes requestOrderId to
                    // Helper.handleNet again, so the order id is requested only after a method is
                    // chosen, and the tapped view v decides which launcher runs.
                    Helper.handleNet(requestOrderId.observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<ResponseVo<String>>() {
                                @Override
                                public void accept(ResponseVo<String> stringResponseVo) throws Exception {
                                    if ("1".equals(stringResponseVo.getCode())) {
                                        PayHelper.actionType = actionType;
                                        switch (v.getId()) {
                                            case R.id.ll_ali:
                                                ali(stringResponseVo.getData(), money, billType, mContext);
                                                break;
                                            case R.id.ll_wechat:
                                                ToastManager.show("选择微信支付");
                                                weChat(stringResponseVo.getData(), money, billType, mContext);
                                                break;
                                            case R.id.ll_unionPay:
                                                unionPay(stringResponseVo.getData(), money, billType, mContext);
                                                break;
                                            case R.id.ll_none:
                                                // The no-payment row goes straight to the success
                                                // dialog without launching any payment app.
                                                doOrderComplete(mContext, mCallBack);
                                                break;
                                        }

                                        // The picker is dismissed only after a response with code
                                        // "1", so a failed order request leaves it open for
                                        // another try.
                                        dialog.dismiss();
                                    }
                                }
                            }), netCallBack);
                }
            };
            llAli.setOnClickListener(clickListener);
            llWechat.setOnClickListener(clickListener);
            llUnionPay.setOnClickListener(clickListener);
            llNone.setOnClickListener(clickListener);

            // The window is sized once the dialog is shown. Its width is three quarters of the
            // screen, e.g. 810 px on a 1080 px wide screen, and the transparent background lets
            // the layout's own shape show.
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth() * 3 / 4;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
    }

    /**
     * Maps a stored pay type to its icon: 1 WeChat, 2 Alipay, 3 generic, 4 UnionPay, 5 an empty
     * placeholder rectangle. Any other value returns 0, which is not a resource id. This numbering
     * is separate from pay()'s payType argument.
     */
    public static int getPayImg(int payType) {
        int imgResId = 0;
        switch (payType) {
            case 1:
                imgResId = R.mipmap.ic_pay_wechat;
                break;
            case 2:
                imgResId = R.mipmap.ic_pay_ali;
                break;
            case 3:
                imgResId = R.mipmap.ic_pay;
                break;
            case 4:
                imgResId = R.mipmap.ic_pay_union;
                break;
            case 5:
                imgResId = R.drawable.rect_empty_8x4;
                break;
        }
        return imgResId;
    }

    public static void doOrderComplete(Context mContext, final CallBack callBack) {
        // Shows the success layout. callBack.doOrderComplete() runs on every dismissal, whatever
        // closes the dialog, so the caller continues only after the user leaves it.
        View view = View.inflate(mContext, R.layout.dia_pay_success, null);
        Dialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callBack.doOrderComplete();
            }
        });
        dialog.show();
    }

    public static void doOrderFail(final Context mContext, final CallBack callBack) {
        // Shows the failure layout with the company phone number from the UserModel parameters as
        // an underlined link; dismissing the dialog calls callBack.doOrderFail().
        View view = View.inflate(mContext, R.layout.dia_pay_fail, null);
        final TextView tv_call = view.findViewById(R.id.tv_call);
        TextViewUtils.setTextViewUnderLine(tv_call);
        tv_call.setText(UserModel.getPara("CompanyPhone"));
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the view at tap time, so it dials whatever text was set
                // from the CompanyPhone parameter.
                PhoneUtils.call(tv_call.getText().toString(), mContext);
            }
        });

        Dialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callBack.doOrderFail();
            }
        });
        dialog.show();
    }

    /**
     * Polls the payment state of orderId once a second for 30 seconds. Any exit path clears
     * isPaying, so each payment launch leads to at most one polling dialog.
     */
    public static void doOrderPaying(final String orderId, final Context mContext, final CallBack callBack) {
        // With no payment pending or no order id, the flag is reset and nothing is shown.
        if (!isPaying || TextUtils.isEmpty(orderId)) {
            isPaying = false;
            return;
        }

        //刷新订单状态
        View view = View.inflate(mContext, R.layout.dia_pay, null);
        // The dialog cannot be cancelled, so it closes only through a confirmed payment or one of
        // its two buttons, each of which goes through the dismiss listener below.
        final Dialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setCancelable(false)
                .create();
        final TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        final Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        final Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final View ll_time = view.findViewById(R.id.ll_time);


        // Emits 0 at once and then once a second; take(31) stops after the value 30, giving 31
        // ticks across 30 seconds.
        Observable<Long> intervalObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxHelper.<Long>handle_())
                .take(31);
        Disposable disposable = intervalObservable
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // Turns the tick into a countdown: tick 0 shows 30, tick 5 shows 25, and
                        // the last tick shows 0.
                        return 30 - aLong.intValue();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(final Integer integer) throws Exception {
                        tv_time.setText(String.format("%s", integer.toString()));
                        // Every tick sends its own payState request for this order. A true answer
                        // closes this dialog, which stops the timer, and opens the success dialog.
                        Helper.handleNet(Api.getApiService().payState(orderId, 2221), new NetCallBack<Boolean>() {
                            @Override
                            public void doSuccess(Boolean vo) {
                                if (vo) {
                                    dialog.dismiss();
                                    doOrderComplete(mContext, callBack);
                                } else {
                                    // integer is 30 only on the first tick, so the cancel button
                                    // appears as soon as the first poll reports the order unpaid,
                                    // and then stays visible.
                                    if (integer == 30) {
                                        btn_cancel.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        });
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the last tick the countdown is hidden, and the confirm button lets
                        // the user move on to the success dialog.
                        btn_confirm.setVisibility(View.VISIBLE);
                        ll_time.setVisibility(View.GONE);
                    }
                })
                .subscribe();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel treats the payment as failed and shows the failure dialog, whose
                // dismissal calls callBack.doOrderFail().
                doOrderFail(mContext, callBack);
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doOrderComplete(mContext, callBack);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every way of closing the dialog ends here: the interval is disposed so no
                // further polls are sent, and isPaying is cleared.
                disposable.dispose();
                isPaying = false;
            }
        });
        dialog.show();
    }

    /**
     * Card payment through a web page: getUnionPay receives the card id and UNION_CALLBACK_URL,
     * and the returned string is opened in WebAct. isPaying is set before the request.
     */
    public static void payUnion(String orderId, String money, String cardId, int billType,
                                final Context mContext) {
        isPaying = true;
        Helper.handleNet(Api.getApiService().getUnionPay(orderId, money, UNION_CALLBACK_URL, cardId, billType), new NetCallBack<String>(mContext) {
            @Override
            public void doSuccess(String vo) {
                WebAct.action(vo, "", mContext);
            }
        });
    }

    /**
     * Payment in the UnionPay app: the server returns a JSON object whose "tn" field is the
     * transaction number, and UPPayAssistEx.startPay opens the payment from mContext with it.
     */
    private static void unionPay(final String orderId, final String money, final int billType, final Activity mContext) {
        isPaying = true;
        Helper.handleNet(Api.getApiService().getUnionPay(orderId, money, billType), new NetCallBack<JsonObject>(mContext) {
            @Override
            public void doSuccess(final JsonObject vo) {
                String tn = vo.get("tn").getAsString();

                //获取到交易流水号tn后调起银联支付
                UPPayAssistEx.startPay(mContext, null, null, tn, "00");
            }
        });
    }

    private static void weChat(String orderId, String money, int billType, final Activity mContext) {
        // Needs the WeChat app, package com.tencent.mm; without it only a dialog is shown and
        // isPaying stays unchanged.
        if (!AppUtils.checkAppExist("com.tencent.mm")) {
            DialogUtil.showDialog(mContext, "请先安装微信！");
            return;
        }
        DialogUtil.showDialog(mContext, "正在跳转微信小程序支付……");
        // isPaying is set before either route, so a later doOrderPaying call will poll the order.
        isPaying = true;
        String appId = mContext.getString(R.string.app_id_wechat);
        // The mini program's original id, used as req.userName below.
        String userName = UserModel.getUser().getFXcxProgID();
        final int fXcxPayMentUseWx = UserModel.getUser().getFXcxPayMentUseWx();
        //2~5：跳转小程序支付；其余：微信App支付
        if (fXcxPayMentUseWx == 2 || fXcxPayMentUseWx == 3 || fXcxPayMentUseWx == 4 || fXcxPayMentUseWx == 5) {
            IWXAPI weChatApi = WXAPIFactory.createWXAPI(mContext, appId);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            String format = "/pages/pay/apppay?_ydhid=%s&_billid=%s&_amount=%s&_trantype=%s&_name=%s&_payid=%s&_httpurl=%s";
            // The path carries the supplier id, order id, amount, bill type, app name, route value
            // and service URL in that order. For example, order 123, amount 10.00 and bill type 2
            // give "_billid=123&_amount=10.00&_trantype=2" in the middle.
            req.path = String.format(format, UserModel.getUser().getSupplierId(), orderId, money, billType,
                    mContext.getString(R.string.app_name), fXcxPayMentUseWx, UserModel.getUser().getServiceUrl());

            req.miniprogramType = 0;// 正式版
            weChatApi.sendReq(req);

            ToastManager.show("跳转微信小程序支付……");
            return;
        }


        // Payment in the WeChat app: every PayReq field, including the signature, is copied from
        // the server's WeChatPayVo. The app is registered with the returned app id, not with the
        // R.string.app_id_wechat value used for the mini program.
        Helper.handleNet(Api.getApiService().getWeChatPay(orderId, money, billType), new NetCallBack<WeChatPayVo>(mContext) {
            @Override
            public void doSuccess(WeChatPayVo vo) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, vo.getAppid(), false);// 将该app注册到微信
                api.registerApp(vo.getAppid());

                PayReq req = new PayReq();
                req.appId = vo.getAppid();
                req.partnerId = vo.getPartnerid();
                req.prepayId = vo.getPrepayid();
                req.packageValue = vo.getPackages();
                req.nonceStr = vo.getNoncestr();
                req.timeStamp = vo.getTimestamp();
                req.sign = vo.getSign();
                api.sendReq(req);
            }
        });
    }

    /**
     * 支付宝支付
     */
    private static void ali(final String orderId, final String money, final int billType, final Activity mContext) {
        // Needs the Alipay app. The same FXcxPayMentUseWx value that weChat reads picks the route:
        // 2 to 5 call four different server endpoints whose result goes to
        // AliPayHelper.unifyPayAli, and any other value uses the fallback below.
        if (!AppUtils.checkAppExist("com.eg.android.AlipayGphone")) {
            ToastManager.show("请先安装支付宝");
            return;
        }
        isPaying = true;

        int fXcxPayMentUseWx = UserModel.getUser().getFXcxPayMentUseWx();
        if (fXcxPayMentUseWx == 2) {
            Helper.handleNet(Api.getApiService().getAliPayUnion(orderId, money, billType), new NetCallBack<JsonObject>(mContext) {
                @Override
                public void doSuccess(final JsonObject vo) {
                    AliPayHelper.unifyPayAli(vo, mContext);
                }
            });
        } else if (fXcxPayMentUseWx == 3) {
            Helper.handleNet(Api.getApiService().getAliPayliangdao(orderId, money, billType), new NetCallBack<String>(mContext) {
                @Override
                public void doSuccess(String vo) {
                    AliPayHelper.unifyPayAli(vo, mContext);
                }
            });
        } else if (fXcxPayMentUseWx == 4) {
            Helper.handleNet(Api.getApiService().getAliPayTaiLong(orderId, money, billType), new NetCallBack<String>(mContext) {
                @Override
                public void doSuccess(String vo) {
                    AliPayHelper.unifyPayAli(vo, mContext);
                }
            });
        } else if (fXcxPayMentUseWx == 5) {
            Helper.handleNet(Api.getApiService().getAliPayLichu(orderId, money, billType), new NetCallBack<String>(mContext) {
                @Override
                public void doSuccess(String vo) {
                    AliPayHelper.unifyPayAli(vo, mContext);
                }
            });
        } else {
            // Fallback route: fetch the merchant's Alipay settings, then on an io thread run the
            // payment through AliPayHelper.aliPay. Its result string becomes the data of a
            // synthetic response with code "1".
            Helper.handleNet(Api.getApiService().getAliPay(orderId).observeOn(Schedulers.io())
                            .flatMap(new Function<ResponseVo<AliPayVo>, Publisher<ResponseVo<String>>>() {
                                @Override
                                public Publisher<ResponseVo<String>> apply(ResponseVo<AliPayVo> aliPayVoResponseVo) throws Exception {
                                    if ("1".equals(aliPayVoResponseVo.getCode())) {
                                        AliPayVo data = aliPayVoResponseVo.getData();
                                        // The fourth argument joins supplier id, order id and bill
                                        // type with underscores, e.g. "S1_123_2" for supplier S1,
                                        // order 123 and bill type 2.
                                        String info = AliPayHelper.aliPay("云订货商品", orderId, money,
                                                UserModel.getUser().getSupplierId() + "_" + orderId + "_" + billType,
                                                data.getFCallUrl(), data.getFAliPayPID(), data.getFAliPayPrivate(), data.getFAliPayAccting(), mContext);

                                        return Flowable.just(new ResponseVo<>("1", "", info));
                                    } else {
                                        // A failed settings request passes on its own code and
                                        // message with empty data, so no payment is attempted.
                                        return Flowable.just(new ResponseVo<>(aliPayVoResponseVo.getCode(), aliPayVoResponseVo.getMsg(), ""));
                                    }
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                    , new NetCallBack<String>(mContext) {
                        // Left empty because this callback overrides the ResponseVo overload
                        // below, which needs the whole response to read the Alipay result.
                        @Override
                        public void doSuccess(String vo) {

                        }

                        @Override
                        public void doSuccess(ResponseVo<String> responseVo) {
                            // Status "9000" is treated as paid and calls payAction with true. Any
                            // other status calls payAction with false, which clears isPaying and
                            // reopens the screen, then shows the message AliPayHelper gives for
                            // that numeric status.
                            String status = AliPayHelper.getAliPayStatus(responseVo.getData());
                            if (!"9000".equals(status)) {
                                payAction(mContext, false);
                                ToastManager.show(AliPayHelper.getAliPayMsg(Integer.parseInt(status)));
                                return;
                            }

                            payAction(mContext, true);
                        }
                    });
        }
    }

    /**
     * Told the outcome when the success or failure dialog is dismissed; pay() also calls
     * doOrderComplete directly for a no-payment order whose actionType is not 1.
     */
    public interface CallBack {
        void doOrderComplete();

        void doOrderFail();
    }

}
