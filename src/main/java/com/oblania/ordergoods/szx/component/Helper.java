/*
 * Provides static business logic that ties the network layer, the session held in UserModel and
 * screen navigation together. handleNet runs any API call that returns a ResponseVo through a
 * retry and threading pipeline, then routes the result to an INetCallBack by its response code.
 * handle does the same with no retry and no code check. The error-log upload and both checkLogin
 * variants are built on handleNet, and each login stores the returned user in UserModel before or
 * after opening the main or login screen. The push-click router maps a PushActionVo's type and
 * promotion ids to order or promotion screens, and the remaining methods branch on the app package
 * name.
 */
package com.oblania.ordergoods.szx.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.main.vo.PushActionVo;
import com.oblania.ordergoods.szx.module.me.order.OrderAct;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.module.promotion.BuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.CouponAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyReduceAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyReduceAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.CrashHandler;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.common.manager.SPManager;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

/**
 * 业务逻辑类
 */

public class Helper
{
    /**
     * 上传异常日志
     *
     * @param errorMsg 异常内容
     * @param url      地址
     */
    @SuppressLint("CheckResult")
    public static void submitErrorLog(String errorMsg, String url)
    {
        // Only messages without the '#' prefix are sent. The supplier id comes from the currently
        // selected supplier, or is empty while no suppliers are loaded, and the user name is empty
        // before anyone has logged in, so an upload can be made at any point in the app's life.
        if (!errorMsg.startsWith("#"))
        {
            // 不上传服务器异常日志
            // "#"开头的是正常运行时的日志
            handleNet(
                    Api.getApiCommonService().
                            submitErrorLog(CrashHandler.collectCrashDeviceInfo(), UserModel.getSuppliers().isEmpty() ? "" : UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getSupplierId(),
                                    UserModel.getUser() == null ? "" : UserModel.getUser().getUserName(), errorMsg, url),
                    new NetCallBack<Object>()
                    {
                        // The result is ignored, and doFail and doError are not overridden, so
                        // failures get only NetCallBack's own default handling.
                        @Override
                        public void doSuccess(Object vo)
                        {
                        }
                    });
        }
    }

    /**
     * 开始登录校验
     */
    public static void checkLogin(int fromLoginPage, final Activity activity, final String account, final String psw, int autoLogin, int rememberPsw)
    {
        // Precondition: UserModel must already hold the supplier list and a valid selected
        // position, otherwise this lookup fails before any request is made.
        final SupplierVo supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        // The request goes to the selected supplier's own service URL together with the device
        // machine id, and fromLoginPage and rememberPsw are sent exactly as given.
        handleNet(Api.getApiTempService(supplierVo.getServiceUrl()).
                        checkLogin(supplierVo.getSupplierId(), PhoneUtils.getMachineId(),
                                fromLoginPage,
                                account,
                                psw,
                                rememberPsw), new NetCallBack<UserVo>(activity)
                {
                    @Override
                    public void doFail(ResponseVo<UserVo> responseVo)
                    {
                        super.doFail(responseVo);
                        // A fromLoginPage of 0 means the call came from the launch screen. In that
                        // case the user is sent to the login screen and the launch activity is
                        // finished, so it is not left on the back stack. For any other value only
                        // the default failure handling runs, and the user stays on the current
                        // screen.
                        if (fromLoginPage == 0)
                        {
                            // 在启动页登录
                            LoginAct.action(true, activity);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doError(Throwable throwable)
                    {
                        super.doError(throwable);
                        // This is the same fallback as doFail, but it covers transport errors
                        // rather than a response code other than "1".
                        if (fromLoginPage == 0)
                        {
                            // 在启动页登录
                            LoginAct.action(true, activity);
                            activity.finish();
                        }
                    }

                    @Override
                    public void doSuccess(UserVo vo)
                    {
                        // The returned user is stamped with the supplier's URL and id so that the
                        // user stored in UserModel records which supplier it belongs to.
                        vo.setServiceUrl(supplierVo.getServiceUrl());
                        vo.setSupplierId(supplierVo.getSupplierId());
                        // A loginType of 1 is the only success value. Any other value is treated
                        // as a wrong account or password, even though the response code itself was
                        // "1".
                        if (1 == vo.getLoginType())
                        {
                            // 登录成功
                            if (vo.getIsTempUser() == 1)
                                vo.setUserName("未登录");
                            else
                                vo.setUserName(account);
                            supplierVo.setFUserName(account);
                            // The password is kept only when auto-login or remember-password
                            // equals 1. Otherwise it is blanked, so a later checkLogin(SupplierVo)
                            // with this record sends an empty password.
                            if (autoLogin == 1 || rememberPsw == 1)
                                supplierVo.setFPassword(psw);
                            else
                                supplierVo.setFPassword("");
                            supplierVo.setFRemainPwd(rememberPsw);

                            // The supplier is persisted under the key "supplier", and it now
                            // carries the user name, password and remember flag that
                            // checkLogin(SupplierVo) reads back.
                            SPManager.saveObject(supplierVo, "supplier");

                            MainAct.action(activity);
                        } else
                        {
                            // 账号或密码错误
                            LoginAct.action(true, activity);
                            activity.finish();
                        }
                        // The user is stored on both branches, including a failed loginType, and
                        // only after navigation has been started.
                        UserModel.setUser(vo);
                    }
                }
        );
    }

    /**
     * 开始登录校验
     */
    public static void checkLogin(final SupplierVo supplierVo)
    {
        // Logs in again silently from the stored supplier fields. fromLoginPage is fixed at 1, and
        // the remember flag is normalised, so a stored 1 is sent as 1 and any other value, such as
        // 2, is sent as 0. No Activity is passed to the callback, so navigation goes through
        // action(Class).
        handleNet(Api.getApiTempService(supplierVo.getServiceUrl()).
                        checkLogin(supplierVo.getSupplierId(), PhoneUtils.getMachineId(),
                                1,
                                supplierVo.getFUserName(),
                                supplierVo.getFPassword(),
                                supplierVo.getFRemainPwd() == 1 ? 1 : 0), new NetCallBack<UserVo>()
                {
                    @SuppressLint("CheckResult")
                    @Override
                    public void doSuccess(UserVo vo)
                    {
                        // Unlike the other overload, the URL and supplier id are copied onto the
                        // user only on success, and nothing is written back to SPManager.
                        if (1 == vo.getLoginType())
                        {
                            // 登录成功
                            vo.setServiceUrl(supplierVo.getServiceUrl());
                            vo.setSupplierId(supplierVo.getSupplierId());
                            if (vo.getIsTempUser() == 1)
                                vo.setUserName("未登录");
                            else
                                vo.setUserName(supplierVo.getFUserName());
                            Helper.action(MainAct.class);
                        } else
                        {
                            // 账号或密码错误
                            Helper.action(LoginAct.class);
                        }
                        UserModel.setUser(vo);
                    }
                }
        );
    }

    /**
     * 跳转到目标页
     */
    @SuppressLint("CheckResult")
    public static void action(Class clazz)
    {
        // Uses the activity that ActivityManager reports as current. When there is none, the
        // application context starts the screen, and FLAG_ACTIVITY_NEW_TASK is needed because that
        // context is not an Activity.
        Activity currAct = ActivityManager.getCurrentAct();
        if (currAct == null)
        {
            Intent intent;
            intent = new Intent(App.getInstance(), clazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        } else
        {
            Intent intent;
            intent = new Intent(currAct, clazz);
            currAct.startActivity(intent);
        }
    }

    /**
     * 开始http请求
     */
    public static <T> Disposable handleNet(Flowable<ResponseVo<T>> flowable, final INetCallBack<T> netCallBack)
    {
        // The order of operators matters. retry sits upstream of subscribeOn, so each retry
        // resubscribes to the request on the io scheduler. observeOn moves the result, error and
        // completion signals onto the main thread, so callbacks may touch views. The returned
        // Disposable lets a caller cancel the request.
        return flowable
                .retry(3, new Predicate<Throwable>()
                {
                    @Override
                    public boolean test(Throwable throwable) throws Exception
                    {
                        // Whether to retry is decided by the exception's text. Only connection
                        // resets, SSL errors and socket errors are retried, with up to 3
                        // resubscriptions, so one request can run 4 times in total. Any other
                        // error goes straight to doError.
                        String error = throwable.toString();
                        // 异常后重连服务器，最多3次
                        return error.contains("Connection reset") || error.contains("SSLException")
                                || error.contains("SocketException");
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>()
                {
                    @Override
                    public void accept(Subscription subscription) throws Exception
                    {
                        // start() fires once per subscription. retry resubscribes only the part
                        // upstream of it, so retries do not call start again.
                        netCallBack.start();
                    }
                })
                .doFinally(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        // doFinally runs after the terminal callbacks or on dispose, so end() is
                        // called for success, failure, error and cancellation alike.
                        netCallBack.end();
                    }
                })
                .doOnComplete(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        // complete() comes after the item has already been delivered to doSuccess
                        // or doFail, and it is not called when the stream errors.
                        netCallBack.complete();
                    }
                })
                .subscribe(new Consumer<ResponseVo<T>>()
                {
                    @Override
                    public void accept(ResponseVo<T> responseVo) throws Exception
                    {
                        // Only the business code string "1" counts as success. An exception thrown
                        // from doSuccess or doFail here cancels the stream and is routed to the
                        // error consumer below, and from there to doError.
                        if (responseVo.getCode().equals("1"))
                        {
                            netCallBack.doSuccess(responseVo);
                        } else
                        {
                            netCallBack.doFail(responseVo);
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // This is reached for errors that are not retryable or once all 3 retries
                        // are used up.
                        PLog.e(throwable.toString());
                        netCallBack.doError(throwable);
                    }
                });
    }

    /**
     * 开始http请求(不走统一返回处理)
     */
    public static <T> Disposable handle(Flowable<T> flowable, final INetCallBack<T> netCallBack)
    {
        // Uses the same threading and lifecycle hooks as handleNet, but with no retry and no code
        // check. Every emitted item goes to doSuccess, which suits endpoints whose body is not
        // wrapped in a ResponseVo.
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>()
                {
                    @Override
                    public void accept(Subscription subscription) throws Exception
                    {
                        netCallBack.start();
                    }
                })
                .doFinally(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        netCallBack.end();
                    }
                })
                .doOnComplete(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        netCallBack.complete();
                    }
                })
                .subscribe(new Consumer<T>()
                {
                    @Override
                    public void accept(T responseVo) throws Exception
                    {
                        netCallBack.doSuccess(responseVo);
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        PLog.e(throwable.toString());
                        netCallBack.doError(throwable);
                    }
                });
    }

    /**
     * 推送点击事件
     */
    public static void action(Context context, PushActionVo pushActionVo)
    {
        // A typeId of 1 is an order push and 3 is a promotion push. Type 2, or any other value,
        // does nothing. An unlisted promotionId falls through its switch without navigating; for
        // example, typeId 3 with promotionId 4 opens nothing.
        if (pushActionVo.getTypeId() == 1)
        {
            // 订单
            switch (pushActionVo.getPromotionId())
            {
                // For order pushes the promotionId picks the screen: 0 and 4 open that order's
                // details by id, 1 and 2 open the order list with argument 1, and 3 opens it with
                // argument 2.
                case 0:
                case 4:
                    // 订单详情
                    OrderDetailsAct.action(pushActionVo.getId(), context);
                    break;
                case 1:
                case 2:
                    // 全部
                    OrderAct.action(1, context);
                    break;
                case 3:
                    // 待提
                    OrderAct.action(2, context);
                    break;
            }
        } else if (pushActionVo.getTypeId() == 2)
        {
            // 运营中心
        } else if (pushActionVo.getTypeId() == 3)
        {
            //1-整场特价，2-满就赠，3-多买多赠，5-多买减，6-整单满赠，7-整单满减，8-优惠券.

            // 促销详情
            switch (pushActionVo.getPromotionId())
            {
                // Each promotion screen gets the push id, usually as a string. Four of them also
                // get 3 and the numeric id, the buy-gift screen gets 0, the coupon screen gets
                // only the numeric id, and whole-order reduction opens with no extras.
                case 1:
                    // 单品特价
                    SaleAct.action(pushActionVo.getId() + "", 3, pushActionVo.getId(), context);
                    break;
                case 2:
                    // 满就赠
                    BuyGiftAct.action(pushActionVo.getId() + "", 0, context);
                    break;
                case 3:
                    // 多买多赠
                    MultiBuyGiftAct.action(pushActionVo.getId() + "", 3, pushActionVo.getId(), context);
                    break;
                case 5:
                    // 多买减
                    MultiBuyReduceAct.action(pushActionVo.getId() + "", 3, pushActionVo.getId(), context);
                    break;
                case 6:
                    // 整单满赠
                    WholeBuyGiftAct.action(pushActionVo.getId() + "", 3, pushActionVo.getId(), context);
                    break;
                case 7:
                    // 整单满减
                    context.startActivity(new Intent(context, WholeBuyReduceAct.class));
                    break;
                case 8:
                    // 优惠券
                    CouponAct.action(pushActionVo.getId(), context);
                    break;
            }
        }
    }

    /**
     * 是否是两个定制包名之一
     *
     * @return
     */
    public static boolean isBingTuan()
    {
        // Returns true when the installed package name equals either of the two hard-coded package
        // ids, the same two that getAppName checks.
        return "com.bingtuanego.app".equals(AppUtils.getAppPackageName()) || "com.jinglida.app".equals(AppUtils.getAppPackageName())
                ;
    }

    /**
     * 获取app名称
     *
     * @return
     */
    public static String getAppName()
    {
        // Gives a display name for the two custom packages and an empty string, never null, for
        // any other package.
        if ("com.bingtuanego.app".equals(AppUtils.getAppPackageName()))
            return "甲方商城";
        else if ("com.jinglida.app".equals(AppUtils.getAppPackageName()))
            return "乙方商城";
        else
            return "";
    }

    /**
     * Returns true only when UserModel.isCheck() holds and the package is not the second id
     * checked in isBingTuan. The Boolean constants auto-unbox to the primitive return value.
     */
    public static boolean isShowLoadMoreViewSintoyu()
    {
        if (UserModel.isCheck() && !"com.jinglida.app".equals(AppUtils.getAppPackageName()))
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
    }
}
