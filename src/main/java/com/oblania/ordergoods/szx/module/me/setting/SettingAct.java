/*
 * Runs the account settings screen. On creation it shows the app version and cache size, then
 * fetches server settings that fill the portrait and the price switch. Every bound click arrives
 * in onViewClicked, which dispatches by view id to navigation, cache clearing, update check,
 * logout, account deletion, the price switch or the portrait picker. The portrait flow runs in
 * order: a temp file is created before the camera or gallery opens, onActivityResult puts the
 * chosen image into that file, getPhotoFileName rewrites it from mBitmap, and postImage uploads it
 * and saves the returned path on the server. The selected state of tvSwitchPrice records whether
 * prices are shown, and each successful toggle flips it and copies it into the cached user.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.ApiOld;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ImageSuccessBean;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.UpdateHelper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.FileUtils;
import com.oblania.ordergoods.view.BitmapCompress;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.BitmapUtils;
import com.jalrovex.common.utils.CacheUtils;
import com.jalrovex.common.utils.CameraUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.ActionSheetDialog;
import com.jalrovex.ui.imageview.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.reactivestreams.Publisher;

public class SettingAct extends BaseAct {


    /**
     * Request codes handed to the camera and gallery launchers; onActivityResult branches on them,
     * so they must stay distinct.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 5;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 6;// 从相册中选择

    /**
     * View fields are assigned by SettingAct_ViewBinding and set back to null on unbind, so they
     * are usable only while the binding is alive.
     */
    CircleImageView ivPortrait;
    LinearLayout llPortrait;
    LinearLayout llPrice;
    LinearLayout llPswEdit;
    AppCompatTextView tvSwitchPrice;
    /**
     * Recreated on every portrait click and shared by the camera launch, the gallery callback,
     * getPhotoFileName and postImage, which all read or write this one file.
     */
    private File tempFile;
    AppCompatTextView tvCacheSize;
    AppCompatTextView tvVersion;
    LinearLayout llDownload;
    LinearLayout llCacheClear;
    AppCompatTextView tvDestroy;
    AppCompatTextView tvPrivacy;
    /**
     * Downscaled image read back from tempFile in onActivityResult; getPhotoFileName needs it set
     * before it runs.
     */
    private Bitmap mBitmap;

    @Override
    protected int getContentView() {
        return R.layout.act_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        tvVersion.setText("V" + AppUtils.getAppVersionName());
        // Any exception from the cache size lookup is printed and leaves the label as it was, so
        // the screen still opens.
        try {
            tvCacheSize.setText(CacheUtils.getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPage();
        // Account deletion is offered only when UserModel.isToLogin() returns false.
        if (UserModel.isToLogin()) {
            tvDestroy.setVisibility(View.GONE);
        } else {
            tvDestroy.setVisibility(View.VISIBLE);
        }
        if (Helper.isBingTuan()) {
            llPrice.setVisibility(View.GONE);
        }
        TextViewUtils.setTextViewUnderLine(tvPrivacy);
    }

    private void initPage() {
        // FValue1 is loaded as the portrait image and FValue2 drives the price switch: only the
        // exact string "1" selects it, so null or any other value leaves it off.
        handleNet(Api.getApiService().getSettingPageData(), new NetCallBack<ValueVo>() {
            @Override
            public void doSuccess(ValueVo vo) {
                ImgLoad.loadImg(vo.getFValue1(), ivPortrait, R.mipmap.ic_setting_portrait);
                tvSwitchPrice.setSelected("1".equals(vo.getFValue2()));
                initSwitchText(tvSwitchPrice.isSelected());
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy:
                WebAct.action(getString(R.string.privacy_url), "隐私政策", mActivity);
                break;
            case R.id.ll_portrait://头像
                // A new temp file is made as soon as the sheet opens, before an option is picked,
                // so a later result writes to the file from the latest click.
                tempFile = FileUtils.createTmpFile(mActivity);
                String[] mMenuItems = {"拍照", "从相册选择"};
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity, mMenuItems, null);
                actionSheetDialog.isTitleShow(false).layoutAnimation(null).show();
                actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                        switch (position) {
                            case 0://跳转拍照
                                // The camera needs both camera and storage permission; the photo
                                // is written straight into tempFile, which onActivityResult reads
                                // under PHOTO_REQUEST_TAKEPHOTO.
                                new RxPermissions(mActivity)
                                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    CameraUtils.takePhotoFromCamera(mActivity, tempFile, PHOTO_REQUEST_TAKEPHOTO);
                                                } else {
                                                    ToastUtil.showToast(mActivity, "未打开相机权限");
                                                }
                                            }
                                        });

                                break;
                            case 1://跳转相册选择
                                // The gallery needs only storage permission; the picked image
                                // comes back as a URI in onActivityResult rather than in tempFile.
                                new RxPermissions(mActivity)
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    CameraUtils.takePhotoGallery(mActivity, PHOTO_REQUEST_GALLERY);
                                                } else {
                                                    ToastUtil.showToast(mActivity, "未打开相机权限");
                                                }
                                            }
                                        });
                                break;
                        }
                        // The sheet is dismissed as soon as the permission request is started,
                        // without waiting for its answer.
                        actionSheetDialog.dismiss();
                    }
                });
                break;
            case R.id.ll_cache_clear://清除缓存

                // The size is read again after clearing, so the label shows what is left.
                CacheUtils.clearAllCache();
                tvCacheSize.setText(CacheUtils.getTotalCacheSize());
                break;
            case R.id.ll_psw_edit:
                startActivity(new Intent(this, PswEditAct.class));
                break;
            case R.id.ll_version:
                UpdateHelper.update(mActivity, true);
                break;
            case R.id.ll_download:
                startActivity(new Intent(this, DownLoadAct.class));
                break;
            case R.id.tv_destroy:
                ViewHelper.showConfirmDialog("确定要删除个人信息及注销用户账号？", new ViewHelper.ConfirmListener() {
                    @Override
                    public void confirm(View v) {
                        // All the work is in the ResponseVo overload, which carries the server
                        // message: the session is cleared and the login screen opened before that
                        // message is toasted. The plain-value overload does nothing.
                        handleNet(Api.getApiService().delRegister(), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(Object vo) {

                            }

                            @Override
                            public void doSuccess(ResponseVo<Object> responseVo) {
                                UserModel.logout();
                                LoginAct.action(true, mActivity);
                                toastSuccess(responseVo.getMsg());

                            }
                        });
                    }
                }, mActivity);
                break;
            case R.id.btn_logout://登出登陆
                UserModel.logout(this);
                break;
            case R.id.tv_switch_price:
                switchPrice();
                break;
        }
    }

    /**
     * Selected means prices are shown and gets the enabled text; unselected gets the disabled
     * text.
     */
    private void initSwitchText(boolean isSelect) {
        if (isSelect) {
            tvSwitchPrice.setText("已开启");
        } else {
            tvSwitchPrice.setText("已关闭");
        }
    }

    /**
     * Turning the switch off needs no check, and setUp(1, "0") is sent directly. Turning it on
     * first asks for the password in a dialog, and the setting is written only after that check
     * passes.
     */
    private void switchPrice() {
        if (tvSwitchPrice.isSelected()) {
            handleNet(Api.getApiService().setUp(1, "0"), new NetCallBack<Object>(mActivity) {
                @Override
                public void doSuccess(Object vo) {
                    // The local state flips only after the server accepts, then the cached user is
                    // synced: unselected maps to hide-price 1, selected to 0.
                    tvSwitchPrice.setSelected(!tvSwitchPrice.isSelected());
                    initSwitchText(tvSwitchPrice.isSelected());
                    UserModel.getUser().setFHidePrice(!tvSwitchPrice.isSelected() ? 1 : 0);
                }
            });
        } else {
            View view = View.inflate(this, R.layout.dia_check_psw, null);
            final Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
            dialog.show();

            XEditText psw = (XEditText) view.findViewById(R.id.et_psw);
            TextView confirm = (TextView) view.findViewById(R.id.btn_confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The password check and the setting change are chained into one stream handed
                    // to handleNet.
                    final String trimmedString = psw.getTrimmedString();
                    handleNet(Api.getApiService().checkPsw(trimmedString).flatMap(new Function<ResponseVo<Object>, Publisher<ResponseVo<Object>>>() {
                        @Override
                        public Publisher<ResponseVo<Object>> apply(ResponseVo<Object> objectResponseVo) throws Exception {
                            // Code "1" from the check swaps the stream for setUp(1, "1"); any
                            // other code passes the check response itself on to the callback.
                            if (objectResponseVo.getCode().equals("1")) {
                                return Api.getApiService().setUp(1, "1");
                            }
                            return Flowable.just(objectResponseVo);
                        }
                    }), new NetCallBack<Object>(mActivity) {
                        @Override
                        public void doSuccess(Object vo) {
                            // Same flip-and-sync as the off path, plus closing the password
                            // dialog.
                            dialog.dismiss();
                            tvSwitchPrice.setSelected(!tvSwitchPrice.isSelected());
                            initSwitchText(tvSwitchPrice.isSelected());
                            UserModel.getUser().setFHidePrice(!tvSwitchPrice.isSelected() ? 1 : 0);
                        }
                    });
                }
            });
        }

    }

    /**
     * Re-encodes mBitmap as JPEG at quality 100 and overwrites tempFile with the bytes, so the
     * file postImage sends next is JPEG whatever the source format was.
     */
    private void getPhotoFileName() {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            byte[] buffer = baos.toByteArray();
            if (buffer != null) {
                FileOutputStream fos = new FileOutputStream(tempFile);
                fos.write(buffer);
                fos.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result counts only with RESULT_OK. The photo is already in tempFile, so it is
        // downscaled, rewritten and uploaded in that order.
        if (requestCode == PHOTO_REQUEST_TAKEPHOTO && resultCode == RESULT_OK) {// 手机拍照
            try {
                mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                getPhotoFileName();
                postImage();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == PHOTO_REQUEST_GALLERY) {// 相册
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                ImgLoad.loadImg(uri.toString(), new ILoadImg.CallBack() {
                    @Override
                    public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                        try {
                            // The loaded bitmap is written to tempFile's own path first, so the
                            // same downscale, rewrite and upload steps as the camera branch can
                            // run on a file.
                            BitmapUtils.writeToSdcard(loadedImage, tempFile.getParent() + File.separator, tempFile.getName());
                            mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                            getPhotoFileName();
                            postImage();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void loadFail() {

                    }
                });
            }
        }
        // Forwarded to the superclass for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Two steps: a multipart upload of tempFile under field name "image" to the user's service
     * URL, then a setUp(2, url) call that stores the returned URL. The progress dialog is closed
     * on every exit: upload error, non-"0" error field, IOException, or end() of the second
     * request.
     */
    private void postImage() {
        DialogUtil.showRoundProcessDialog(mActivity, getResources().getString(R.string.toast_post_image));
        try {
            OkHttpClientManager.postAsyn(UserModel.getUser().getServiceUrl() + ApiOld.setCustomerImage(UserModel.getUser().getSupplierId()), new OkHttpClientManager.ResultCallback<ImageSuccessBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtil.showToast(mActivity, "图片上传失败");
                    DialogUtil.closeRoundProcessDialog();
                }

                @Override
                public void onResponse(final ImageSuccessBean result) {
                    Log.e("", result.toString());
                    // Only an error field of exactly "0" counts as success; any other value shows
                    // the server message and ends the flow.
                    if (result.getError().equals("0")) {
                        handleNet(Api.getApiService().setUp(2, result.getUrl()), new NetCallBack<Object>() {
                            @Override
                            public void doSuccess(Object vo) {
                                // The server returns a path relative to the service URL, so the
                                // cached portrait is the two joined before the image view reloads.
                                UserModel.getUser().setPortrait(UserModel.getUser().getServiceUrl() + result.getUrl());
                                ImgLoad.loadImg(UserModel.getUser().getPortrait(), ivPortrait, R.mipmap.ic_setting_portrait);
                            }

                            @Override
                            public void end() {
                                DialogUtil.closeRoundProcessDialog();
                            }
                        });
                    } else {
                        ToastUtil.showToast(mActivity, result.getMessage());
                        DialogUtil.closeRoundProcessDialog();
                    }
                }
            }, tempFile, "image");
        } catch (IOException e) {
            DialogUtil.closeRoundProcessDialog();
            e.printStackTrace();
        }
    }
}
