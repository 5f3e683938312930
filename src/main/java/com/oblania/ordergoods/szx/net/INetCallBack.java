package com.oblania.ordergoods.szx.net;

import com.jalrovex.rx.http.ResponseVo;

/**
 * 网络请求回调
 */
public interface INetCallBack<T> {
    /** 请求开始 */
    void start();

    /** 请求结束(成功或失败都会调用) */
    void end();

    /** 数据流完成 */
    void complete();

    /** 服务器返回成功(code 为 "1") */
    void doSuccess(ResponseVo<T> responseVo);

    /** 成功返回的数据 */
    void doSuccess(T vo);

    /** 服务器拒绝(code 不为 "1") */
    void doFail(ResponseVo<T> responseVo);

    /** 网络异常 */
    void doError(Throwable throwable);
}
