/*
 * Finds goods by barcode: on first creation it opens the scanner, and a successful result stores
 * the barcode and loads the matching goods in a single request. Cancelling the scan closes this
 * screen. The result list is one page, so load-more ends right away.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.module.ScanAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 扫码找商品：扫条码后列出该条码的商品
 */
public class GoodsScanAct extends GoodsAct {
    private static final int REQUEST_SCAN = 1000;

    private String barcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫码结果");
        // Only on a fresh start, so a recreated activity does not open the scanner again.
        if (savedInstanceState == null) {
            ScanAct.action(this, REQUEST_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN) {
            if (resultCode == RESULT_OK) {
                // The barcode comes back in the value extra.
                barcode = data.getStringExtra("value");
                initPage();
            } else {
                // Any non-OK result, such as backing out of the scanner, leaves nothing to show.
                finish();
            }
        }
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listGoodsScan(barcode), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                initData(vo);
            }
        });
    }

    //扫码结果只有一页
    @Override
    protected void loadMorePage() {
        listAdapter.loadMoreEnd();
    }
}
