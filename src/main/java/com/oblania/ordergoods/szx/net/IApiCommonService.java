/*
 * Retrofit interface for calls to the common server: joining, regions, registration, login,
 * supplier lists, company info, error logs and raw downloads. Api supplies the base URL and
 * client. Every method returns an RxJava Flowable. Most results are wrapped in ResponseVo; getAmap
 * and download are not. Paths that start with "/" replace any path in the base URL and resolve
 * from the host root. The error-log path is the one that ErrorInterceptor skips when it looks for
 * failures.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.module.launch.LauchVo;
import com.oblania.ordergoods.szx.module.launch.vo.AmapVo;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierInfoVo;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierTestVo;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 公共请求
 */

public interface IApiCommonService {
    /* reg */
    @POST("YdhLogin/JoinListSet")
    @FormUrlEncoded
    Flowable<ResponseVo<ValueStrVo>> joinListSet(@Field("_ydhid") String supplierId, @Field("_imagelist") String imgs
            , @Field("_gpsaddress") String address, @Field("_gpsx") String gpsX, @Field("_gpsy") String gpsY
            , @Field("_machineid") String machineid, @Field("_inputdata") String inputdata, @Field("_type") int type);

    /**
     * With no leading slash, this path and joinListSet are added after any path already in the
     * base URL, unlike the methods below.
     */
    @GET("YdhLogin/JoinListGet")
    Flowable<ResponseVo<List<LauchVo.Register>>> joinListGet(@Query("_ydhid") String supplierId);

    /* location */
    @GET("/v3/config/district")
    Flowable<AmapVo> getAmap(@Query("subdistrict") int subdistrict, @Query("key") String key, @Query("keywords") String keywords);

    /**
     * The leading slash makes this resolve from the host root of whichever common server Api is
     * currently using.
     */
    @GET("/ydhlogin/getsupplierprovince")
    Flowable<ResponseVo<List<ValueVo>>> listProvince();

    @GET("/ydhlogin/getsuppliercity")
    Flowable<ResponseVo<List<ValueVo>>> listCity(@Query("_province") String province);


    /* register */
    @GET("/ydhlogin/GetSupplierTrade")
    Flowable<ResponseVo<List<ValueVo>>> listSupplierTrade();

    @FormUrlEncoded
    @POST("/YdhLogin/register")
    Flowable<ResponseVo<ValueStrVo>> register(@Query("_ydhid") String supplierId, @Query("_companyname") String name
            , @Query("_phone") String phone, @Query("_address") String address, @Query("_attacher") String gpsid
            , @Query("_imagelist") String imagelist, @Query("_gpsaddress") String gpsaddress, @Query("_remark") String remark
            , @Query("_gpsx") String gpsx, @Query("_gpsy") String gpsy, @Field("_psw") String pwd, @Query("_machineid") String machId);

    /* login */
    // 测试用户
    @GET("/ydhlogin/GetTestAccountingList")
    Flowable<ResponseVo<List<SupplierTestVo>>> listTestSupplier();

    // 登录
    @FormUrlEncoded
    @POST("/YdhLogin/CheckLogin")
    Flowable<ResponseVo<UserVo>> checkLogin(@Query("_ydhid") String supplierId, @Query("_machineid") String machId
            , @Query("_fromloginpage") int fromloginpage, @Query("_username") String username, @Field("_pwd") String pwd, @Query("_remainpwd") int remainpwd);

    // 供货商
    @GET("/ydhlogin/getsupplierlist")
    Flowable<ResponseVo<List<SupplierVo>>> listSupplier(@Query("_machineid") String _machineid, @Query("_specialsupplier") String _specialsupplier, @Query("_appver") int _appver);

    // 查找供货商
    @GET("/ydhlogin/foundsupplierlist")
    Flowable<ResponseVo<List<SupplierVo>>> listSupplierFind(@Query("_machineid") String mchid, @Query("_trade") String trade
            , @Query("_province") String province, @Query("_city") String city, @Query("_address") String address, @Query("_scope") String scope
            , @Query("_name") String name, @Query("_gpsx") String gpsx, @Query("_gpsy") String gpsy);

    // 用户关联供货商
    @GET("/ydhlogin/bteggetsupplier")
    Flowable<ResponseVo<List<SupplierVo>>> btegGetsupplier(@Query("_phone") String phone, @Query("_appname") String appname);

    // 新增供货商
    @GET("/ydhlogin/addSupplier")
    Flowable<ResponseVo<SupplierVo>> addSupplier(@Query("_machineid") String mchid, @Query("_suppliername") String suppliername);

    // 删除供货商
    @GET("/ydhlogin/delsupplier")
    Flowable<ResponseVo<Object>> delSupplier(@Query("_machineid") String mchid, @Query("_supplierid") String supplierid);

    /* info */
    @GET("/YdhLogin/companybaseinfo")
    Flowable<ResponseVo<SupplierInfoVo>> getSupplierInfo(@Query("_ydhid") String supplierId, @Query("_httpurl") String httpurl, @Query("_gettype") int gettype);

    /**
     * Takes the same supplier id and URL as getSupplierInfo, but has no fetch type, and returns a
     * list of values.
     */
    @GET("/YdhLogin/companycertificate")
    Flowable<ResponseVo<List<ValueVo>>> listSupplierImg(@Query("_ydhid") String supplierId, @Query("_httpurl") String httpurl);

    // 异常日志
    @GET("/ydhhomepage/writeerrorlog")
    Flowable<ResponseVo<Object>> submitErrorLog(@Query("_devicemodel") String devicemodel, @Query("_ydhid") String supplierId, @Query("_loginname") String loginname
            , @Query("_errmsg") String errmsg, @Query("_url") String url);


    @GET
    Flowable<ResponseBody> download(@Url String url);

}
