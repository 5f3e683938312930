/*
 * Declares, as Retrofit annotations on one interface, the HTTP endpoints the ordering client
 * calls. These cover login and registration, goods categories and search, the cart and order
 * submission, several payment channels, account and bill pages, distribution and team figures,
 * promotions, integral goods and delivery addresses. Each method is only a request template:
 * Retrofit turns its path and annotated arguments into a URL and an optional form body, and the
 * configured converter turns the reply into the ResponseVo payload type. Every method returns a
 * Flowable, so the request is made when a caller subscribes. The interface holds no state and
 * imposes no call order; any sequence between endpoints is left to callers.
 */
package com.oblania.ordergoods.szx.net;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.szx.module.delivery.vo.AddressVo;
import com.oblania.ordergoods.szx.module.delivery.vo.AreaVo;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryInfoVo;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryVo;
import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.goods.GoodsMoreAct;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsDetailsVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsImageVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.goods.vo.SearchKeyWordsVo;
import com.oblania.ordergoods.szx.module.main.CartCountAct;
import com.oblania.ordergoods.szx.module.main.vo.CartAmountVo;
import com.oblania.ordergoods.szx.module.main.vo.CartHandleVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassVo;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;
import com.oblania.ordergoods.szx.module.main.vo.MePageDataVo;
import com.oblania.ordergoods.szx.module.main.vo.PushMsgPageVo;
import com.oblania.ordergoods.szx.module.main.vo.QuickOrderPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillDetailsPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.DocVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.PayRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.SettlementPageVo;
import com.oblania.ordergoods.szx.module.me.delivery.vo.CenterVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.BankCardVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributionVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorOrderVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.DistributorVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberOrderVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitDetailsVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberProfitVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemberVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawOrderVo;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.AssessPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.ConfirmReceiptPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.module.me.setting.vo.DownLoadPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.CertificateVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberGoodsRecordPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberJoinPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderDetailsVo;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamInfoPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamMemberPageVo;
import com.oblania.ordergoods.szx.module.me.vo.CountPageVo;
import com.oblania.ordergoods.szx.module.me.vo.CouponPageVo;
import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;
import com.oblania.ordergoods.szx.module.me.vo.MsgVo;
import com.oblania.ordergoods.szx.module.me.vo.PayPageVo;
import com.oblania.ordergoods.szx.module.me.vo.RechargeVo;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponVo;
import com.oblania.ordergoods.szx.module.order.vo.IntegralVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.module.promotion.BaseTabPromotionAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.module.promotion.PropagandaAct;
import com.oblania.ordergoods.szx.module.promotion.vo.BrandPageDataVo;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.oblania.ordergoods.szx.module.promotion.vo.GiftPageVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralGoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.module.promotion.vo.MultiBuyGiftVo;
import com.oblania.ordergoods.szx.module.promotion.vo.PolicyVo;
import com.oblania.ordergoods.szx.vo.NewUserPreSendListVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IApiService {

    //登录注册模块

    //手机号验证
    @GET("/YdhLogin/CheckOrgaExists")
    Flowable<ResponseVo<String>> checkTel(@Query("_ydhid") String ydhId, @Query("_phone") String phone, @Query("_checkpwd") String checkPwd);

    //获取验证码
    @GET("/YdhLogin/SendPwd")
    Flowable<ResponseVo<Object>> sendCode(@Query("_phone") String phone, @Query("_type") int type);

    //注册
    @FormUrlEncoded
    @POST("/YdhLogin/NewUser")
    Flowable<ResponseVo<ValueStrVo>> register(@Query("_name") String name, @Query("_phone") String phone,
                                              @Field("_pwd") String pwd, @Query("_gpsaddress") String gpsAddress,
                                              @Query("_checkpwd") String checkPwd, @Query("_ver") int ver);

    //注册新人赠送商品明细列表
    @GET("/YdhLogin/NewUserPreSendList")
    Flowable<ResponseVo<List<NewUserPreSendListVo>>> NewUserPreSendList();


    //-------主页、商品分类

    //主页分类列表
    @GET("/ydhgoodsgroup/GetGoodsGroupLevel1")
    Flowable<ResponseVo<List<ClassLevelVo>>> listClass(@Query("_parentid") int parentId);

    //二级分类树
    @GET("/ydhgoodsgroup/GetGoodsGroupLevel2")
    Flowable<ResponseVo<ClassTreePageVo>> listClass(@Query("_topparentid") int topParentId, @Query("_depth") int depth);

    //商品分类列表
    @GET("/ydhgoodsgroup/GetGoodsGroup")
    Flowable<ResponseVo<List<ClassTreeVo>>> listGoodsClass();

    //商品快捷下单分组等级数
    @GET("/ydhgoodsgroup/getmaxgrouplevel")
    Flowable<ResponseVo<Integer>> getQuickOrderGroupLevel();

    //商品快捷下单页面数据
    @GET("/ydhgoodsgroup/QuickOrder")
    Flowable<ResponseVo<QuickOrderPageVo>> getQuickOrderPageData(@Query("_searchvalue") String searchValue, @Query("_typeid") int typeId, @Query("_groupid") int groupId, @Query("_getorder") int getOrder, @Query("_pageno") int pageNo);

    //品牌列表
    @GET("/ydhgoodsgroup/getgoodspp")
    Flowable<ResponseVo<List<ClassTreeVo>>> listGoodsClassBrand(@Query("_groupid") int groupId);

    //商品列表
    @GET("/ydhgoodsgroup/getgoodslist")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_groupid") int groupId, @Query("_searchvalue") String searchValue, @Query("_searchrange") int searchRange,
                                                  @Query("_orderby") int orderBy, @Query("_pageno") int pageNo, @Query("_goodslistmode") int goodsListMode,
                                                  @Query("_minprice") int minPrice, @Query("_maxprice") int maxPrice, @Query("_condition") String condition);

    //首页分组商品列表
    @GET("/ydhgoodsgroup/GetHomePageGoodsGroupList")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_pageno") int pageNo, @Query("_groupid") int groupId, @Query("_goodslistmode") int goodsListMode);

    //新品商品列表
    @GET("/ydhgoodsgroup/NewGoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsNew(@Query("_pageno") int pageNo);

    //常购商品列表
    @GET("/ydhgoodsgroup/replenishment")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsOften(@Query("_typeid") int typeId, @Query("_pageno") int pageNo);

    //商品搜索关键词提示
    @GET("/ydhgoodsgroup/GetSearchkeyWords")
    Flowable<ResponseVo<SearchKeyWordsVo>> getSearchKeyWords(@Query("_searchkeylist") String searchKeyList);

    //商品扫码
    @GET("/ydhHomePage/ScanBarCode")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsScan(@Query("_barcode") String barcode);


    //商品单位
    @GET("/ydhgoodsinfo/GetUnitList")
    Flowable<ResponseVo<List<GoodsUnitVo>>> listGoodsUnit(@Query("_itemid") int itemId);

    //商品参与活动列表信息
    @GET("/ydhcxpage/fullreducegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsMultiBuyGift(@Query("_interid") String interId, @Query("_type") int type, @Query("_cxtypeid") int cxTypeId);


    //商品随机款
    @GET("/ydhgoodsgroup/GetMuliAttrib")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_itemid") int itemId);

    //随机款切换
    @GET("/ydhgoodsgroup/ChangeUnitName")
    Flowable<ResponseVo<GoodsVo>> getGoodsUnitInfo(@Query("_itemid") int itemId, @Query("_usehisprice") int useHisPrice, @Query("_stockid") int stockId, @Query("_unitentryid") int unitEntryId);

    //加入商品记录到订货本
    @GET("/ydhGoodsInfo/writenoStock")
    Flowable<ResponseVo<Object>> writenoStock(@Query("_itemid") int itemId);

    //获取商品详情
    @GET("/ydhgoodsinfo/getgoodsinfo")
    Flowable<ResponseVo<GoodsDetailsVo>> getGoodsDetails(@Query("_itemid") int itemId, @Query("_usrdef1") String usrDef1, @Query("_usrdef2") String usrDef2,
                                                         @Query("_usrdef1fieldname") String usrDef1FieldName, @Query("_usrdef2fieldname") String usrDef2FieldName, @Query("_unitentryid") int unitEntryId,
                                                         @Query("_firstload") int firstLoad, @Query("_getusrdeftype") int getUsrDefType);

    //商品介绍图片
    @GET("/ydhgoodsinfo/GetGoodsIntroduce")
    Flowable<ResponseVo<List<GoodsImageVo>>> listGoodsImg(@Query("_itemid") int itemId);

    //商品收藏
    @GET("/ydhGoodsInfo/HandleCollect")
    Flowable<ResponseVo<Object>> collectGoods(@Query("_itemid") int itemId, @Query("_del") int del);

    //商品配搭销售、同类商品
    @GET("/ydhGoodsInfo/getsamegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsMatch(@Query("_itemid") int itemId, @Query("_typeid") int typeId);


    //购物车----------------------------------------------------------------

    //购物车商品数量
    @GET("/ydhshoppingcar/OrderGoodsCount")
    Flowable<ResponseVo<Integer>> getCartAmount();

    //商品添加购物车
    @GET("/ydhGoodsInfo/savegoods")
    Flowable<ResponseVo<GoodsSaveVo>> addCart(@Query("_itemid") int itemId, @Query("_factitemid") int factItemId, @Query("_usrdef1") String usrdef1, @Query("_usrdef2") String usrdef2,
                                              @Query("_unitentryid") int unitEntryId, @Query("_exchange") double exchange, @Query("_qty") String qty, @Query("_bzkprice") double bzkPrice,
                                              @Query("_price") double price, @Query("_usermemo") String usermemo, @Query("_sdyhbillid") int sdyhbillid, @Query("_usehisprice") int usehisprice,
                                              @Query("_stockid") int stockId, @Query("_fromshopping") int fromshopping, @Query("_qtymemo") String qtymemo);

    //处理购物车商品
    @GET("/ydhshopping/HandleGoods")
    Flowable<ResponseVo<CartHandleVo>> handleCart(@Query("_itemidlist") String itemidlist, @Query("_handle") int handle);

    //购物车页面数据
    @GET("/ydhshopping/GetOrderTotal")
    Flowable<ResponseVo<CartVo.PageData>> getOrderTotal(@Query("_oddment") String oddment);

    //购物车按配货固定价格加购买量
    @GET("/ydhshopping/getOrderPrice")
    Flowable<ResponseVo<List<GoodsVo>>> getOrderPrice();

    //购物车获取数据
    @GET("/ydhshopping/getorderdata")
    Flowable<ResponseVo<List<GoodsVo>>> getCartGoods(@Query("_pageno") int pageNo, @Query("_getonegoodsid") int getonegoodsid);

    //购物车获取编辑数据数据
    @GET("/ydhshopping/getordereditdata")
    Flowable<ResponseVo<List<GoodsVo>>> getEditCartGoods(@Query("_previd") int previd, @Query("_getonegoodsid") int getonegoodsid);


    //商品配货规则
    @GET("/ydhshopping/GetOrderPreSend")
    Flowable<ResponseVo<CartVo.PromotionPageData>> getCartPromotion(@Query("_fromshopcardpage") int fromshopcardpage);

    //购物车商品配货列表
    @GET("/ydhshopping/getcxbillzp")
    Flowable<ResponseVo<List<CartPromotionGoodsVo>>> getCartPromotionGoods(@Query("_cxbillid") int cxBillId, @Query("_converttojson") int converttojson,
                                                                           @Query("_buyamount") String buyAmount, @Query("_buybzkamount") String buybzkamount);

    //购物车保存前表单校验
    @GET("/ydhshopping/saveordercheck")
    Flowable<ResponseVo<CartVo.SaveOrderCheck>> checkOrder(@Query("_billamount") String billAmount);

    //活动列表
    @GET("/ydhcxpage/GetCxList")
    Flowable<ResponseVo<List<PolicyVo>>> listPromotionPolicy();

    //总单活动页面数据
    @GET("/ydhcxpage/GetCxGroup")
    Flowable<ResponseVo<BaseTabPromotionAct.ValueVo>> getPromotionHead(@Query("_cxbillid") int cxBillId, @Query("_cxtype") int cxType);

    //单品满件赠送
    @GET("/ydhcxpage/fullreducegetqty")
    Flowable<ResponseVo<MultiBuyGiftVo>> getPromotionMultiBuyGift(@Query("_interid") String interId);

    //设置满件赠送商品数量
    @GET("/ydhcxpage/fullreducesetqty")
    Flowable<ResponseVo<Object>> buyPromotionMulti(@Query("_interid") String interId, @Query("_stockid") int stockId, @Query("_buyqty") String buyQty);

    //显示一键全购
    @GET("/ydhcxpage/ShowOneKeyBuy")
    Flowable<ResponseVo<Integer>> showOneKeyBuy(@Query("_interid") String interId);

    //单品现金满额赠
    @GET("/ydhcxpage/fullreducecoupon")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.promotion.vo.CouponVo>>> listCoupon(@Query("_interid") String interId);

    //整单满额赠 value
    @GET("/ydhcxpage/fullbillreduceamount")
    Flowable<ResponseVo<BaseTabPromotionAct.ValueVo>> getPromotionWholeBuyReduce();

    //整单满额赠 商品
    @GET("/ydhcxpage/fullbillreducegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsWholeBuyGift(@Query("_interid") String interId);

    //优惠券默认选择
    @GET("/ydhShoppingcar/getCouponList")
    Flowable<ResponseVo<List<CouponVo.ItemSelectList>>> getCouponList(@Query("_couponid") String couponid, @Query("_maxamount") String maxamount);

    //优惠券推送
    @GET("/ydhHomePage/CouponPush")
    Flowable<ResponseVo<List<CouponVo.ItemPushList>>> couponPush();

    //保存优惠券推送
    @GET("/ydhHomePage/CouponPushSave")
    Flowable<ResponseVo<Object>> couponPushSave(@Query("_rowkey") String rowkey, @Query("_qty") int qty);

    //抵用货款是否可用
    @GET("/ydhshoppingcar/VirtualMoney")
    Flowable<ResponseVo<IntegralVo>> getIntegral(@Query("_maxamount") String maxamount);

    //提交订单
    @FormUrlEncoded
    @POST("/ydhshoppingcar/SaveOrder")
    Flowable<ResponseVo<String>> submitOrder(@Field("_remark") String remark, @Field("_presendlist") String presendlist, @Field("_zscouponlist") String zscouponlist,
                                             @Field("_couponidlist") String couponidlist, @Field("_couponamount") String couponamount, @Field("_VRMoneyExAmount") String VRMoneyExAmount,
                                             @Field("_UseVRMoneyValue") String UseVRMoneyValue, @Field("_balPayment") String balPayment, @Field("_deliverytime") String deliverytime,
                                             @Field("_deliverystyle") String deliverystyle, @Field("_deliveryplace") String deliveryplace, @Field("_deliveryaddress") String deliveryaddress,
                                             @Field("_deliveryphone") String deliveryphone, @Field("_deliveryattacher") String deliveryattacher, @Field("_deliveryfreight") String deliveryfreight,
                                             @Field("_currid") int currid, @Field("_oddment") String oddment);


    //订单金额
    @GET("/ydhshoppingcar/GetOrderAmount")
    Flowable<ResponseVo<CartAmountVo>> getCartOrderAmount(@Query("_oddment") String oddment);

    //订单信息
    @GET("/ydhshoppingcar/OrderConfirmInfo")
    Flowable<ResponseVo<OrderSubmitVo>> getOrderSubmitData();

    //修改订单
    @GET("/ydhshoppingcar/ordermodify")
    Flowable<ResponseVo<Object>> editOrder(@Query("_billid") int billId, @Query("_handle") int handle, @Query("_trantype") int trantype);


    //我的界面------------------------------------------------------------------

    //安全设置初页面
    @FormUrlEncoded
    @POST("/ydhaboutme/ModifyPassword")
    Flowable<ResponseVo<Object>> alterPsw(@Query("_ydhid") String ydhId, @Query("_orgaid") String orgaId, @Field("_newpwd") String newPwd, @Field("_oldpwd") String oldPwd,
                                          @Query("_findpwd") int findPwd);

    //校验密码
    @FormUrlEncoded
    @POST("/ydhaboutme/checkpassword")
    Flowable<ResponseVo<Object>> checkPsw(@Field("_pwd") String pwd);

    //我的页面数据
    @GET("/ydhaboutme/aboutmeinfo")
    Flowable<ResponseVo<MePageDataVo>> getMePageData();

    //优惠券页面数据
    @GET("/ydhaboutme/couponlist")
    Flowable<ResponseVo<CouponPageVo>> getCouponPageData(@Query("_gettype") int getType);

    // 充值页面数据
    @GET("/ydhaboutme/CzGetSet")
    Flowable<ResponseVo<PayPageVo>> getPayPageData();

    // 充值记录
    @GET("/ydhaboutme/czhistory")
    Flowable<ResponseVo<List<RechargeVo>>> listRechargeRecord();

    // 充值保存
    @GET("/ydhaboutme/czSave")
    Flowable<ResponseVo<String>> getPayOrderId(@Query("_czamount") String czAmount, @Query("_zsamount") String zsAmount);

    // 消息中心
    @GET("/ydhHomePage/MessageCenter")
    Flowable<ResponseVo<List<MsgVo>>> listMsg();

    // 消息详情
    @GET("/ydhHomePage/MessageCenterDetail")
    Flowable<ResponseVo<List<MsgDetailsVo>>> listMsgDetails(@Query("_typeid") int typeId, @Query("_pageno") int pageNo);

    // 消息设为已读
    @GET("/ydhHomePage/MessageRead")
    Flowable<ResponseVo<Object>> setMsgRead(@Query("_msgid") int msgId);

    // 首页消息推送
    @GET("/ydhHomePage/MessagePush")
    Flowable<ResponseVo<PushMsgPageVo>> getPushMsg(@Query("_guid") String guid);

    // 删除注册用户
    @GET("/YdhLogin/DelRegister")
    Flowable<ResponseVo<Object>> delRegister();

    // 约定单页面
    @GET("/ydhaboutme/dzdlist")
    Flowable<ResponseVo<BillRecordPageVo>> getBillRecordPageData(@Query("_fromdate") String fromDate, @Query("_todate") String toDate);

    // 约定单明细页面
    @GET("/ydhaboutme/billdetail")
    Flowable<ResponseVo<BillDetailsPageVo>> getBillDetailsPageData(@Query("_trantype") int tranType, @Query("_billid") int billId);

    // 未结算帐单页面
    @GET("/ydhaboutme/UnSettleMxb")
    Flowable<ResponseVo<SettlementPageVo>> getUnsettleBillPageData(@Query("_orderamount") String orderAmount, @Query("_paymentbillid") String paymentBillId);

    // 未结算帐单保存
    @GET("/ydhaboutme/UnSettleMxbSave")
    Flowable<ResponseVo<String>> saveUnsettleBill(@Query("_data") String data);

    // 付款记录
    @GET("/ydhaboutme/fklist")
    Flowable<ResponseVo<PayRecordPageVo>> getPayRecordPageData(@Query("_pageno") int pageNo, @Query("_fromdate") String fromDate, @Query("_todate") String toDate);

    // 进货单记录
    @GET("/ydhaboutme/jhlist")
    Flowable<ResponseVo<GoodsRecordPageVo>> getGoodsRecordPageData(@Query("_gettype") int getType, @Query("_pageno") int pageNo, @Query("_searchvalue") String searchValue,
                                                                   @Query("_fromdate") String fromDate, @Query("_todate") String toDate);

    // 数字证书
    @GET("/ydhaboutme/GetMycertificate")
    Flowable<ResponseVo<CertificateVo>> getCertificatePageData();

    // 设置设置页面数据
    @GET("/ydhaboutme/GetMySet")
    Flowable<ResponseVo<ValueVo>> getSettingPageData();

    // 保存设置
    @GET("/ydhaboutme/SetMySet")
    Flowable<ResponseVo<Object>> setUp(@Query("_type") int type, @Query("_value") String value);

    // 分享给朋友页面数据
    @GET("/ydhaboutme/SharedMe")
    Flowable<ResponseVo<DownLoadPageVo>> getDownLoadPageData();

    // 首页导航
    @GET("/ydhHomePage/GetBanner")
    Flowable<ResponseVo<List<MainNavVo>>> listMainNav();

    // 首页内容列表
    @GET("/ydhHomePage/GetPageV2")
    Flowable<ResponseVo<List<HomeItemVo>>> listMain(@Query("_pageid") int pageId, @Query("_pageno") int pageNo, @Query("_prevrowid") int prevRowId);

    // 所有订单
    @GET("/ydhaboutme/ListOrder")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.me.order.vo.OrderVo.Item>>> listOrder(@Query("_gettype") int getType);

    // 订单详细信息
    @GET("/ydhshoppingcar/OrderTrace")
    Flowable<ResponseVo<OrderVo>> getOrder(@Query("_orderbillid") int orderBillId);

    // 未处理的订单
    @GET("/ydhaboutme/ordertracedsl")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderUnhandle(@Query("_getunpayment") int getunpayment);

    // 确认收货
    @GET("/ydhaboutme/setgoodscheck")
    Flowable<ResponseVo<Object>> confirmReceipt(@Query("_salebillid") int salebillid, @Query("_entryid") int entryid, @Query("_status") int status);

    // 订单确认页面
    @GET("/ydhaboutme/readorderconfirm")
    Flowable<ResponseVo<ConfirmReceiptPageVo>> getConfirmReceiptPageData(@Query("_billid") int billId);

    // 确认收货保存
    @GET("/ydhaboutme/setgoodscheckmemo")
    Flowable<ResponseVo<Object>> setGoodsCheckMemo(@Query("_salebillid") int salebillid, @Query("_entryid") int entryid, @Query("_memo") String memo);

    // 查看物流
    @GET("/ydhaboutme/ordertracedsh")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderExpressing(@Query("_billid") int billId);

    // 订单追踪
    @GET("/ydhaboutme/ordertraceywg")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderComplete(@Query("_pageno") int pageno, @Query("_billid") int billId);

    // 订单跟踪详情
    @GET("/ydhaboutme/OrderTrace")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.me.order.vo.OrderVo.Trace>> orderTrace(@Query("_billid") int billId);

    // 订单评价
    @GET("/ydhaboutme/orderprepareeval")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderAssess();

    // 评价页面
    @GET("/ydhaboutme/OrderEvalGet")
    Flowable<ResponseVo<AssessPageVo>> getAssessPageData(@Query("_interid") int interId);

    // 评价提交
    @GET("/ydhaboutme/OrderEvalSet")
    Flowable<ResponseVo<Object>> submitAssess(@Query("_interid") int interId, @Query("_buyscore") float buyScore, @Query("_buyeval") String buyEval,
                                              @Query("_shscore") float shScore, @Query("_sheval") String sheval, @Query("_suggest") String suggest);

    // 全部订单取消
    @GET("/ydhshoppingcar/ordercancel")
    Flowable<ResponseVo<Object>> cancelOrder(@Query("_memo") String memo, @Query("_billid") int billId);

    // 订单复制到购物车
    @GET("/ydhshoppingcar/OrderCopyToShoppingCar")
    Flowable<ResponseVo<Object>> orderCopyToShoppingCar(@Query("_billid") String billId);

    // 订单签收
    @GET("/ydhaboutme/OrderConfirm")
    Flowable<ResponseVo<Object>> deliveryConfirm(@Query("_memo") String memo, @Query("_imagelist") String imageList, @Query("_billid") int billId);

    // 支付 查询支付状态
    @GET("/ydhpay/payState")
    Flowable<ResponseVo<Boolean>> payState(@Query("_orderbillid") String orderbillid, @Query("_trantype") int tranType);

    // 微信支付
    @GET("/ydhShoppingCar/postwxconfirmpay")
    Flowable<ResponseVo<WeChatPayVo>> getWeChatPay(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    // 微信支付
    @GET("/ydhHxPay/postAppConfirmWxPay")
    Flowable<ResponseVo<Map<String, String>>> getWeChatPay1(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    //微信支付
    @GET("/ydhYlPay/postAppWxConfirmPay")
    Flowable<ResponseVo<WeChatPayVo>> getWeChatPay2(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_openid") String openId, @Query("_trantype") int tranType);

    // 支付宝支付
    @GET("/ydhwftpay/postAliConfirmPay")
    Flowable<ResponseVo<String>> getAliPayliangdao(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    // 支付宝支付
    @GET("/ydhLcPay/postAliConfirmPay")
    Flowable<ResponseVo<String>> getAliPayLichu(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    // 支付宝支付
    @GET("/ydhshoppingcar/PayMentInfoAliPay")
    Flowable<ResponseVo<AliPayVo>> getAliPay(@Query("_orderbillid") String orderBillId);

    // 支付宝支付
    @GET("/ydhTlPay/postAliConfirmPay")
    Flowable<ResponseVo<String>> getAliPayTaiLong(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    /**
     * Sends the same three query keys as the other channel calls around it, but the payload is a
     * Gson JsonObject rather than a typed VO. Callers therefore read its members by name, and a
     * renamed server field shows up only at runtime, not at compile time. Both the bill id and the
     * amount travel as strings, so the caller controls their formatting, and a null for either
     * drops that key from the URL. tranType is an int and is always sent, including when it is
     * zero.
     */
    @GET("/ydhYlPay/postAppAliConfirmPay")
    Flowable<ResponseVo<JsonObject>> getAliPayUnion(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

// 云闪付
    @GET("/ydhYlPay/postUacConfirmPay")
    Flowable<ResponseVo<JsonObject>> getUnionPay(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_trantype") int tranType);

    /**
     * Overloads the three-argument getUnionPay by adding _redirecturl and _bankid. It calls a
     * different path and declares a String payload instead of a JsonObject, so the argument count
     * alone decides which endpoint runs and what type comes back. Retrofit URL-encodes query
     * values by default, so a redirect URL containing characters such as ? or & reaches the server
     * escaped rather than splitting the query string. The keys appear in parameter order, from
     * _orderbillid through to _trantype. A null redirectUrl or bankid omits that key entirely.
     */
    @GET("/ydhybpay/YbCashierPay")
    Flowable<ResponseVo<String>> getUnionPay(@Query("_orderbillid") String orderBillId, @Query("_paymentamount") String paymentAmount, @Query("_redirecturl") String redirectUrl, @Query("_bankid") String bankid, @Query("_trantype") int tranType);

    //待办任务----------------------------------------------------------------

    //待办任务数量
    @GET("/ydhaboutme/MyTeamDisPp")
    Flowable<ResponseVo<Integer>> actionTeam();


    //代理商----------------------------------------------------------------

    //代理商信息
    @GET("/ydhdistribute/MyDistribute")
    Flowable<ResponseVo<DistributionVo>> getMyDistribute();

    //代理商银行卡列表
    @GET("/ydhdistribute/GetBankList")
    Flowable<ResponseVo<List<BankCardVo>>> listBankCard();

    //代理商银行卡列表删除
    @GET("/ydhdistribute/DelBank")
    Flowable<ResponseVo<String>> delBank(@Query("_id") int id);

    //代理商银行卡保存
    @GET("/ydhdistribute/HandleBank")
    Flowable<ResponseVo<String>> handleBank(@Query("_owner") String owner, @Query("_bank") String bank, @Query("_accounting") String accounting, @Query("_id") int id);

    //银行卡保存
    @GET("/ydhdistribute/GetBank")
    Flowable<ResponseVo<String>> getBankCard(@Query("_getamount") String getamount, @Query("_bankid") int bankid);

    //提现
    @GET("/ydhdistribute/HandleGetCash")
    Flowable<ResponseVo<String>> handleGetCash(@Query("_getamount") String getamount, @Query("_bankid") int bankid);

    //首次提现
    @GET("/ydhdistribute/AskForGetCash")
    Flowable<ResponseVo<WithdrawPageVo>> getAskForGetCash();

    //收入团队----------------------------------------------------------------

    //收入历史记录
    @GET("/ydhdistribute/BillDetail")
    Flowable<ResponseVo<MemberProfitDetailsVo>> getBillDetail(@Query("_trantype") int tranType, @Query("_billid") int billId);

    //下级成员列表
    @GET("/ydhdistribute/MyGroupPersons")
    Flowable<ResponseVo<MemberVo>> getMyGroupPersons(@Query("_searchvalue") String searchValue, @Query("_recommerid") String recommerId, @Query("_orderby") int orderBy,  @Query("_range") int range, @Query("_pageno") int pageNo);

    //下级收益
    @GET("/ydhdistribute/MyGroupBuyDetail")
    Flowable<ResponseVo<MemberProfitVo>> getMyGroupBuyDetail(@Query("_searchvalue") String searchValue, @Query("_fromdate") String fromdate, @Query("_todate") String todate, @Query("_pageno") int pageNo);

    //会员列表
    @GET("/ydhdistribute/MyChildPersons")
    Flowable<ResponseVo<MemberVo>> getMyChildPersons( @Query("_searchvalue") String searchValue, @Query("_orderby") int orderBy, @Query("_range") int range, @Query("_pageno") int pageNo);

    //会员团队收益
    @GET("/ydhdistribute/MyChildBuyDetail")
    Flowable<ResponseVo<MemberProfitVo>> getMyChildBuyDetail(@Query("_searchvalue") String searchValue, @Query("_fromdate") String fromdate, @Query("_todate") String todate, @Query("_pageno") int pageNo);

    //每月收益
    @GET("/ydhdistribute/MyChildBuyMonthTotal")
    Flowable<ResponseVo<MemberProfitVo>> getMyChildBuyMonthTotal();

    //会员收益记录
    @GET("/ydhdistribute/MyChildBuyTotal")
    Flowable<ResponseVo<MemberProfitVo>> getMyChildBuyTotal(@Query("_fromdate") String fromdate, @Query("_todate") String todate, @Query("_pageno") int pageNo);

    //我的分销商小组列表
    @GET("/ydhdistribute/MyGroupList")
    Flowable<ResponseVo<DistributorVo>> getMyGroupList(@Query("_searchvalue") String searchValue,  @Query("_orderby") int orderBy);

    //取货订单列表
    @GET("/ydhdistribute/MyGroupOrderDsh")
    Flowable<ResponseVo<List<DistributorOrderVo>>> listMyGroupOrderDsh();

    //开通提货列表
    @GET("/ydhdistribute/MyChildOrderDsh")
    Flowable<ResponseVo<List<MemberOrderVo>>> listMyChildOrderDsh();

    //提现记录
    @GET("/ydhdistribute/GetCashHistory")
    Flowable<ResponseVo<WithdrawOrderVo>> getCashHistory();

    //分享----------------------------------------------------------------

    //获取某个商品分享图URL
    @GET("/xcxshared/sharedgoods")
    Flowable<ResponseVo<String>> getShareImgUrl(@Query("_recommerid") String recommerId, @Query("_price") String price, @Query("_bzkprice") String bzkprice, @Query("_goodsid") int goodsId);

    //获取团队分享图URL
    @GET("/xcxshared/sharedteam")
    Flowable<ResponseVo<ValueStrVo>> getTeamShareImgUrl(@Query("_recommerid") String recommerId);

    //富文本----------------------------------------------------------------

    @GET("/ydhHomePage/GetRichTextPage")
    Flowable<ResponseVo<ValueStrVo>> getWebHtmlPageData(@Query("_detailid") int detailid);


    //列表页----------------------------------------------------------------


    //图片列表
    @GET("/ydhHomePage/GetImageListPage")
    Flowable<ResponseVo<PropagandaAct.PageDataVo>> listImg(@Query("_detailid") int detailId);

    //团队管理----------------------------------------------------------------

    //我的团队
    @GET("/ydhaboutme/MyTeam")
    Flowable<ResponseVo<TeamInfoPageVo>> getTeamInfoPageData(@Query("_pp") String pp);

    //品牌列表
    @GET("/ydhaboutme/MyTeamPp")
    Flowable<ResponseVo<List<ValueVo>>> listTeamBrand();

    //团队-类别
    @GET("/ydhaboutme/MyTeamPerson")
    Flowable<ResponseVo<TeamMemberPageVo>> getTeamMemberPageData(@Query("_pp") String pp, @Query("_level") String level, @Query("_searchvalue") String searchValue, @Query("_orderby") int orderBy, @Query("_pageno") int pageNo);

    //团队-购买记录
    @GET("/ydhaboutme/MyTeamBuyList")
    Flowable<ResponseVo<MemberGoodsRecordPageVo>> getMemberGoodsRecordPageData(@Query("_searchvalue") String searchValue, @Query("_buyorgaid") int buyOrgaId, @Query("_pageno") int pageNo);

    //团队-购买记录单据详情
    @GET("/ydhaboutme/MyTeamOrderMx")
    Flowable<ResponseVo<MemberOrderDetailsVo>> getTeamOrderDetails(@Query("_billid") int billId);

    //团队-下单记录
    @GET("/ydhaboutme/myteamorderlist")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderVo>>> listTeamOrder(@Query("_typeid") int typeId, @Query("_searchvalue") String searchValue, @Query("_pageno") int pageNo);

    //团队-新增成员
    @GET("/ydhaboutme/MyTeamNewJoin")
    Flowable<ResponseVo<MemberJoinPageVo>> getMemberJoinPageData(@Query("_typeid") int typeId, @Query("_pageno") int pageNo);

    //团队积分
    @GET("/ydhaboutme/MyTeamScore")
    Flowable<ResponseVo<CountPageVo>> getCountPageData(@Query("_fromdate") String fromdate, @Query("_todate") String todate, @Query("_group") String group);

    //配货----------------------------------------------------------------

    // 收藏商品数据
    @GET("/ydhgoodsgroup/CollectHistory")
    Flowable<ResponseVo<List<GoodsVo>>> listCollectGoods(@Query("_typeid") int typeId, @Query("_pageno") int pageNo);

    // 删除收藏商品
    @GET("/ydhgoodsgroup/CollectHistoryClear")
    Flowable<ResponseVo<Object>> delCollectGoods(@Query("_typeid") int typeId, @Query("_itemidlist") String itemIdList);

    // 保存收藏商品排序
    @FormUrlEncoded
    @POST("/ydhgoodsgroup/SaveHistoryOrder")
    Flowable<ResponseVo<Object>> sortCollectGoods(@Field("_itemidlist") String itemIdList);

    // 分享给朋友文件列表
    @GET("/ydhaboutme/SharedFiles")
    Flowable<ResponseVo<List<DocVo>>> listDoc(@Query("_parentid") int parentId, @Query("_searchvalue") String searchValue);

    //新品推送----------------------------------------------------------------

    // 新品推送导航
    @GET("/ydhhomepage/GetNewGoodsGroup")
    Flowable<ResponseVo<NewPushAct.Value>> getNewPushHead();

    // 新品推送分类
    @GET("/ydhhomepage/GetGoodsGroup")
    Flowable<ResponseVo<List<NewPushAct.Data>>> getNewPushHead(@Query("_gettype") int getType, @Query("_value") String value);

    // 新品推送商品
    @GET("/ydhhomepage/getnewgoods")
    Flowable<ResponseVo<List<GoodsVo>>> listNewPushGoods(@Query("_groupid") int groupId, @Query("_pp") String pp, @Query("_pageno") int pageNo);

    //----------------------------------------------------------------

    // 配送中心
    @GET("/ydhdeliveryCenter/DeliveryCenter")
    Flowable<ResponseVo<CenterVo>> deliveryCenter();

    // 我的送货地址管理
    @GET("/ydhshoppingcar/addresslist")
    Flowable<ResponseVo<List<com.oblania.ordergoods.szx.module.me.vo.AddressVo>>> listAddress();

    // 删除我的送货地址管理
    @GET("/ydhshoppingcar/deladdress")
    Flowable<ResponseVo<Object>> delAddress(@Query("_id") int id);

    // 编辑添加我的送货地址管理
    @GET("/ydhshoppingcar/saveaddress")
    Flowable<ResponseVo<Object>> saveAddress(@Query("_id") int id, @Query("_address") String address, @Query("_phone") String phone, @Query("_attacher") String attacher, @Query("_default") int defAddress);

    /**
     * Returns a page-level type nested inside GoodsListAct, so this declaration depends on that
     * class; moving or renaming the nested type breaks compilation here. Both ids are ints, so
     * both keys are always in the URL even when zero. The server alone decides what a zero
     * _parentid selects. A caller cannot express "no parent" except through such a value.
     */
    @GET("/ydhgoodsgroup/gethomepagegoodsgroup")
    Flowable<ResponseVo<GoodsListAct.PageData>> getGoodsHead(@Query("_detailid") int detailId, @Query("_parentid") int parentId);

    /**
     * Fetches attribute rows for one goods group, narrowed by search text sent under the same
     * _searchvalue key the goods list calls use. groupId is an int and is always present. A null
     * searchValue removes the _searchvalue key from the URL rather than sending it empty. The
     * result is a list of the ValueVo1 type nested in GoodsSearchBar, which ties this declaration
     * to that view class.
     */
    @GET("/ydhgoodsgroup/getgoodsattrib")
    Flowable<ResponseVo<List<GoodsSearchBar.ValueVo1>>> listGoodsAttr(@Query("_groupid") int groupId, @Query("_searchvalue") String searchValue);

    /**
     * Pages through BuyGiftVo rows for one promotion id. Unlike listGoodsMultiBuyGift, the page
     * number is the first parameter. Retrofit writes query keys in parameter order, so the URL
     * reads _pageno before _interid. interId is a String, as in the other calls keyed by _interid,
     * so a null value drops the key while pageNo is always sent.
     */
    @GET("/ydhcxpage/dazenggoods")
    Flowable<ResponseVo<List<BuyGiftVo>>> listGoodsBuyGift(@Query("_pageno") int pageNo, @Query("_interid") String interId);

    /**
     * Loads page data for one home-page detail id and page number. The payload is a type nested in
     * GoodsMoreAct rather than a bare list like listGoodsNew, so its fields are defined by that
     * class. Both arguments are ints and always appear in the URL.
     */
    @GET("/ydhgoodsgroup/getgoodslistpage")
    Flowable<ResponseVo<GoodsMoreAct.PageDataVo>> getGoodsMorePageData(@Query("_detailid") int detailId, @Query("_pageno") int pageNo);

    /**
     * Takes no arguments and returns the promotion-package IntegralPageVo, which is the one
     * imported at the top. The overload below, taking a type and a page number, returns a
     * different class with the same simple name from the me package. That is why that overload is
     * written fully qualified. Changing the import would make this method and its callers resolve
     * to the other class.
     */
    @GET("/ydhcxpage/jfexgoodsgetgroup")
    Flowable<ResponseVo<IntegralPageVo>> getIntegralPageData();

    /**
     * Sends one item's id, unit entry, conversion value, quantity and unitJf as query values, and
     * gets a ValueStrVo back. exchange is a double, so Retrofit writes it through String.valueOf.
     * For example, 12.0 becomes "12.0" and 1.0E7 stays in exponent form in the URL. qty and unitJf
     * are ints, so a fractional quantity cannot be expressed here, unlike addCart, whose _qty is a
     * String.
     */
    @GET("/ydhcxpage/JfExGoodsChangeQty")
    Flowable<ResponseVo<ValueStrVo>> saveIntegralGoods(@Query("_itemid") int itemId, @Query("_unitentryid") int unitEntryId,
                                                       @Query("_exchange") double exchange, @Query("_qty") int qty, @Query("_unitjf") int unitJf);

    /**
     * Pages the IntegralGoodsVo rows of one group. Both ids are ints and always appear in the URL,
     * so the group can never be left unset. The caller can only pass a value such as zero, whose
     * meaning is decided by the server.
     */
    @GET("/ydhcxpage/jfexgoods")
    Flowable<ResponseVo<List<IntegralGoodsVo>>> listIntegralGoods(@Query("_groupid") int groupId, @Query("_pageno") int pageNo);

    /**
     * Declares no parameters and returns a String, so the request carries only its path. Nothing
     * the user selected is part of this call's arguments. Whatever it saves is not sent by this
     * method, and callers get back only the String payload.
     */
    @GET("/ydhcxpage/JfExGoodsBillSave")
    Flowable<ResponseVo<String>> submitIntegralGoods();

    /**
     * Overload of getIntegralPageData taking a type and a page number. It returns the me-package
     * IntegralPageVo, which is written fully qualified because the promotion-package class of the
     * same simple name is the one imported. Calling with no arguments reaches jfexgoodsgetgroup
     * instead of jfmxb. The argument count alone therefore decides both the URL and the payload
     * class.
     */
    @GET("/ydhaboutme/jfmxb")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.me.vo.IntegralPageVo>> getIntegralPageData(@Query("_type") int type, @Query("_pageno") int pageNo);

    /**
     * Pairs with getSearchKeyWords. It sends no parameters and declares an Object payload, so
     * callers can react only to success or failure, not to any returned data. Any local list of
     * keywords a caller keeps is not cleared by this declaration.
     */
    @GET("/ydhgoodsgroup/ClearSearchKeyWords")
    Flowable<ResponseVo<Object>> clearSearchKeyWords();

    // 品牌页头部数据
    @GET("/ydhgoodsgroup/GetPpGroupData")
    Flowable<ResponseVo<BrandPageDataVo>> getBrandHead(@Query("_pp") String pp);

    /**
     * Every int key is sent on each call, while searchValue and pp are strings that Retrofit omits
     * when null. The last parameter is named goodsListModel but maps to the same _goodslistmode
     * key as listGoods, so the value follows that call's convention. For example, arguments (3, 0,
     * null, "A", 1, 2) produce _group1id=3&_group2id=0&_pp=A&_pageno=1&_goodslistmode=2, with no
     * _searchvalue key.
     */
    @GET("/ydhgoodsgroup/getpppagedata")
    Flowable<ResponseVo<List<GoodsVo>>> listBrandGoods(@Query("_group1id") int group1Id, @Query("_group2id") int group2Id, @Query("_searchvalue") String searchValue, @Query("_pp") String pp, @Query("_pageno") int pageNo, @Query("_goodslistmode") int goodsListModel);

    /**
     * Pages the GoodsVo list from the NewOrgaGoods endpoint. Only _pageno is sent, so anything
     * else that shapes the result is not among this method's arguments. It returns the same
     * GoodsVo element type as the other list calls, so the same adapters can render it.
     */
    @GET("/ydhcxpage/NewOrgaGoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsShopAdviceNew(@Query("_pageno") int pageNo);

    /**
     * A GET with no parameters that calls NewOrgaCouponSave. Its Object payload means callers
     * learn only whether the request succeeded, not what was saved. The data shown beforehand
     * comes from getGiftPageData, a separate request.
     */
    @GET("/ydhcxpage/NewOrgaCouponSave")
    Flowable<ResponseVo<Object>> receiveCoupon();

    /**
     * Reads GiftPageVo from the neworgacoupon endpoint with no arguments. receiveCoupon above
     * calls NewOrgaCouponSave under the same ydhcxpage prefix. Reading and saving are separate
     * requests, and the caller decides their order.
     */
    @GET("/ydhcxpage/neworgacoupon")
    Flowable<ResponseVo<GiftPageVo>> getGiftPageData();

    /**
     * cxBillId is a String here, while getCartPromotionGoods and getPromotionHead send the same
     * _cxbillid key as an int. With a String, a null argument drops the key entirely. Any text is
     * passed through URL-encoded rather than being checked as a number.
     */
    @GET("/ydhcxpage/sdyhgoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsSale(@Query("_pageno") int pageNo, @Query("_cxbillid") String cxBillId);

    /**
     * Saves the delivery choice with a GET whose query keys use mixed case, such as _deliveryStyle
     * and _storeItemID. These differ from the lowercase _deliverystyle form fields of submitOrder.
     * Retrofit sends names exactly as written, so editing a key's case changes what the server
     * receives. storeItemId is an int and is always present, while each of the five strings is
     * omitted when null.
     */
    @GET("/xcxDeliver/SaveDeliverStyle")
    Flowable<ResponseVo<Object>> saveDeliverStyle(@Query("_deliveryStyle") String deliveryStyle, @Query("_storeItemID") int storeItemId, @Query("_deliveryAttacher") String deliveryAttacher,
                                                  @Query("_deliveryPhone") String deliveryPhone, @Query("_deliveryRegion") String deliveryRegion, @Query("_deliveryAddress") String deliveryAddress);

    /**
     * Both x and y are strings, so the caller formats them before the call. getDeliveryCurPlace
     * sends the same _x and _y keys. A null for either drops that key from the URL, and the
     * DeliveryVo reply is the only output.
     */
    @GET("/xcxDeliver/GetDeliverStyle")
    Flowable<ResponseVo<DeliveryVo>> getDeliverStyle(@Query("_x") String x, @Query("_y") String y);


    // 获取配送地址列表
    @GET("/xcxDeliver/getDeliveryCurPlace")
    Flowable<ResponseVo<List<DeliveryInfoVo>>> getDeliveryCurPlace(@Query("_parentid") int parentId, @Query("_x") String x, @Query("_y") String y);

    // 获得选中配送地址
    @GET("/xcxDeliver/GetDeliveryAddressNear")
    Flowable<ResponseVo<DeliveryInfoVo>> getDeliveryAddressNear(@Query("_address") String address);

    // 获得当前配送地址
    @GET("/xcxDeliver/GetDeliverCurClass")
    Flowable<ResponseVo<AreaVo>> getDeliverCurClass(@Query("_city") String city, @Query("_district") String district, @Query("_township") String township);

    // 获得配送地址列表
    @GET("/xcxDeliver/GetDeliverPlaceClass")
    Flowable<ResponseVo<List<AreaVo>>> getDeliverPlaceClass(@Query("_parentid") int parentId);

    // 配送地址管理列表
    @GET("/xcxDeliver/AddressList")
    Flowable<ResponseVo<List<AddressVo>>> addressList();

    // 添加常用支付卡
    @GET("/ydhshoppingcar/paymentowneradd")
    Flowable<ResponseVo<Object>> addCard(@Query("_owner") String owner);

    // 删除支付卡
    @GET("/ydhshoppingcar/paymentownerdel")
    Flowable<ResponseVo<Object>> delCard(@Query("_owner") String owner);

    // 支付卡列表
    @GET("/ydhshoppingcar/paymentownerlist")
    Flowable<ResponseVo<List<ValueStrVo>>> listCard();

    // 购物车商品统计
    @GET("/ydhshoppingcar/OrderTotal")
    Flowable<ResponseVo<CartCountAct.ValueCartTotalVo>> listCartGoodsCount();

    // 缺货商品列表
    @GET("/ydhshoppingcar/GetNoStockGoods")
    Flowable<ResponseVo<List<ValueStrVo>>> listNoStockGoods();

    /**
     * Overload of listGoodsClass. With no argument it calls GetGoodsGroup and yields ClassTreeVo
     * items; with a parent id it calls GoodsGroupCase2 and yields ClassVo items. listClass(int)
     * also sends _parentid, but to GetGoodsGroupLevel1 with ClassLevelVo items. The method
     * signature, not the query key, therefore selects both the endpoint and the element type.
     */
    @GET("/ydhgoodsgroup/GoodsGroupCase2")
    Flowable<ResponseVo<List<ClassVo>>> listGoodsClass(@Query("_parentid") int parentId);

    /**
     * Reports a read state for a pair of ids through SetReadOk. This differs from setMsgRead,
     * which sends only _msgid to the MessageRead endpoint. Both ints are always sent, and the
     * Object payload carries no data callers depend on.
     */
    @GET("/ydhaboutme/SetReadOk")
    Flowable<ResponseVo<Object>> setReadStatus(@Query("_typeid") int typeId, @Query("_objectid") int objectId);

}
