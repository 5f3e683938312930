/*
 * Lists orders waiting for review by reusing OrderBackupAct's screen with its own title, page type
 * and loader.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.os.Bundle;

import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 待评价订单
 */
public class OrderAssessAct extends OrderBackupAct {

    @Override
    protected int getPageType() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("待评价");
    }

    @Override
    protected void initPage() {
        // Fetches the whole list in one call with no page number and hands it to initData.
        handleNet(Api.getApiService().listOrderAssess(), new NetCallBack<List<OrderRecordVo>>(loadLayout) {
            @Override
            public void doSuccess(List<OrderRecordVo> vo) {
                initData(vo);
            }
        });
    }
}
