/*
 * Fetches share data with getDownLoadPageData, then shows its text and renders its URL as a
 * 400-by-400 QR bitmap. Tapping the QR image copies the URL to the clipboard. The WeChat and QQ
 * buttons send the text and URL as a plain-text share aimed at that app's package. pageVo is null
 * until the reply arrives, and every click is ignored until then.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.me.setting.vo.DownLoadPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.ClipboardUtils;

/**
 * 分享给朋友（下载二维码）
 */
public class DownLoadAct extends BaseAct {

    AppCompatImageView ivQrCode;
    AppCompatTextView tvShare;
    AppCompatTextView tvWechat;
    AppCompatTextView tvQq;

    private DownLoadPageVo pageVo;

    @Override
    protected int getContentView() {
        return R.layout.act_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分享给朋友");
        handleNet(Api.getApiService().getDownLoadPageData(), new NetCallBack<DownLoadPageVo>(mActivity) {
            @Override
            public void doSuccess(DownLoadPageVo vo) {
                pageVo = vo;
                tvShare.setText(vo.getFText());
                // The 400 is the bitmap's pixel size, not dp, so the size on screen depends on how
                // the ImageView scales it.
                ivQrCode.setImageBitmap(createQrCode(vo.getFUrl(), 400));
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        // Covers taps made before the network reply arrives, since share and the clipboard copy
        // both dereference pageVo.
        if (pageVo == null) return;
        switch (view.getId()) {
            case R.id.iv_qr_code:
                ClipboardUtils.copyToClipboard(pageVo.getFUrl());
                toastSuccess("已复制下载地址");
                break;
            case R.id.tv_wechat:
                share("com.tencent.mm", "微信");
                break;
            case R.id.tv_qq:
                share("com.tencent.mobileqq", "QQ");
                break;
        }
    }

    // 通过对应应用分享下载地址
    private void share(String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, pageVo.getFText() + "\n" + pageVo.getFUrl());
        intent.setPackage(packageName);
        // resolveActivity returns null when no installed activity of that package accepts the send
        // intent. In that case the user gets a not-installed toast instead of an
        // ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(getPackageManager()) == null) {
            toastFail("未安装" + appName);
            return;
        }
        startActivity(intent);
    }

    private static Bitmap createQrCode(String content, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // Row-major buffer: pixel (x, y) sits at y*size+x, so with size 400 the cell (3, 2) is
            // index 803.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure yields null, which setImageBitmap accepts, leaving the image
            // view empty.
            return null;
        }
    }
}
