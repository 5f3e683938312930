/*
 * Promotion screen that shows a share poster and can save or share it. init asks the server for
 * the current user's poster URL and a user id. It loads that image into ivShare and writes the
 * bitmap to a new jpg under the app file directory, keeping its path in imgPath. Save copies that
 * file into the gallery. Share opens a bottom dialog with a WeChat mini-program share and a WeChat
 * Moments image share. imgUrl, userId and imgPath are filled by the network and image callbacks
 * and read by the click handlers, so save reports failure until the image has been loaded.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.utils.ShareHelper;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BitmapUtils;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.common.utils.ScreenUtils;
import com.jalrovex.ui.imageview.RoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 我要推广
 */
public class ExtendAct extends BaseAct {

    RoundImageView ivShare;
    AppCompatButton btnSave;
    AppCompatButton btnShare;

    // 推广图片URL
    private String imgUrl;
    // 分享小程序路径中的用户ID
    private String userId;
    /**
     * Absolute path of the local jpg copy; it stays null until loadSuccess runs.
     */
    private String imgPath;

    @Override
    protected int getContentView() {
        return R.layout.act_me_team_extend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我要推广");
        init();
    }

    private void init() {
        handleNet(Api.getApiService().getTeamShareImgUrl(UserModel.getUser().getId()), new NetCallBack<ValueStrVo>(mActivity) {
            @Override
            public void doSuccess(ValueStrVo vo) {
                // FValue1 carries the poster URL and FValue2 the user id placed in the
                // mini-program path.
                imgUrl = vo.getFValue1();
                userId = vo.getFValue2();

                ImgLoad.loadImg(imgUrl, new ILoadImg.CallBack() {
                    @Override
                    public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                        ivShare.setImageBitmap(loadedImage);

                        // The millisecond timestamp gives every successful load its own file name,
                        // so a rerun of init after a permission grant writes a new file rather
                        // than reusing the old one.
                        String fileName = String.format("share_%s.jpg", System.currentTimeMillis());
                        // The path is built by plain concatenation, so getFileDir must end with a
                        // separator for this path to match the location writeToSdcard is given.
                        File file = new File(FileUtils.getFileDir() + fileName);
                        BitmapUtils.writeToSdcard(loadedImage, FileUtils.getFileDir(), fileName);

                        imgPath = file.getAbsolutePath();
                    }

                    @Override
                    public void loadFail() {

                    }
                });
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                showShareDia();
                break;
            case R.id.btn_save:
                //保存图片
                if (!TextUtils.isEmpty(imgPath) && BitmapUtils.saveImageToGallery(mActivity, imgPath)) {
                    toastSuccess("已保存！");
                    break;
                }

                toastFail("保存失败！");

                // 有可能是权限未打开，弹框提示
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("存储权限使用说明");
                    builder.setMessage("为了保存海报图到手机存储卡，需要授权存储权限");
                    // Not cancelable, so the dialog closes only through its one button, and that
                    // button starts the permission request.
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            new RxPermissions(mActivity).request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                init();
                                            }
                                        }
                                    });
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                break;
        }
    }

    private void showShareDia() {
        final View dialogView = View.inflate(this, R.layout.dia_share_wechat, null);
        LinearLayout llWechat = (LinearLayout) dialogView.findViewById(R.id.ll_wechat);
        LinearLayout llWechatCircle = (LinearLayout) dialogView.findViewById(R.id.ll_wechat_circle);

        final Dialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The supplier is the one selected in UserModel by getSupplierPosition; its name
                // is both the share title and the _c value.
                String fName = UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getFName();
                // The param value is comma-separated key/value pairs: _c is the supplier name, _g
                // the user id from the server and _r the recommender id. For example, "S", "12"
                // and "7" give param=_c,S,_g,12,_r,7.
                String path = String.format("/pages/welcome/welcome?param=_c,%s,_g,%s,_r,%s",
                        fName, userId, UserModel.getUser().getFRecommerID());
                ShareHelper.wechatMin(fName, imgUrl, "", path, UserModel.getUser().getFXcxProgID());
                dialog.dismiss();
            }
        });
        llWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelper.wechatCircleImg(imgUrl);
                dialog.dismiss();
            }
        });
        dialog.show();

        // The window is adjusted after show, giving a full-width white sheet pinned to the bottom
        // of the screen.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }
}
