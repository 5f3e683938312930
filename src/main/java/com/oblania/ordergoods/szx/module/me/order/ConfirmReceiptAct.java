/*
 * Runs the goods-acceptance screen for one order. initPage loads the order's lines and header
 * totals, and the rows let the user tick each line or edit its memo. Each tick or memo change is
 * sent to the server for orderId. allList feeds the photo grid: uploaded images come first and the
 * camera tile stays last, so postImage inserts before that tile and both the confirm handler and
 * the preview skip the final entry. Confirming requires every line's FCheckOk to be non-zero. It
 * then posts the memo, the joined image paths and orderId, opens GoodsAssessAct and finishes with
 * RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.ApiOld;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.CameraBean;
import com.oblania.ordergoods.bean.ImageSuccessBean;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.order.vo.ConfirmReceiptPageVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.old.PreViewActivity;
import com.oblania.ordergoods.szx.old.adapter.UpLoadImageAdapter;
import com.oblania.ordergoods.utils.FileUtils;
import com.oblania.ordergoods.view.BitmapCompress;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.NewGridView;
import com.squareup.okhttp.Request;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BitmapUtils;
import com.jalrovex.common.utils.CameraUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.dialog.LoadDialog;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * List activity whose rows are ConfirmReceiptPageVo.Data goods lines; the view fields below are
 * assigned by ConfirmReceiptAct_ViewBinding.
 */
public class ConfirmReceiptAct extends ListAct<BaseAdapter<ConfirmReceiptPageVo.Data>> {

    AppCompatTextView tvOrderId;
    AppCompatCheckBox cbAll;
    AppCompatTextView tvExplain;
    AppCompatTextView tvSumAmount;
    AppCompatTextView tvAmount;
    AppCompatTextView tvAmountAux;
    AppCompatTextView tvConfirm;
    XEditText etMemo;
    NewGridView gvPic;

    /**
     * Set by the last successful initPage load; while it is still null, onViewClicked ignores
     * every click.
     */
    private ConfirmReceiptPageVo confirmReceiptPageVo;
    /**
     * Read from the "value" extra written by action; it defaults to 0 when the extra is absent.
     */
    private int orderId;
    /**
     * Request codes compared in onActivityResult; PHOTO_REQUEST_TAKEPHOTO is the code handed to
     * the camera launch in initCamerData.
     */
    private static final int PHOTO_REQUEST_GALLERY = 6;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 5;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Target the camera writes into and the file postImage uploads; it is replaced by a fresh temp
     * file after each successful upload.
     */
    private File tempFile;
    /**
     * Size-reduced photo that getPhotoFileName re-encodes back into tempFile before upload.
     */
    private Bitmap mBitmap;
    private UpLoadImageAdapter gridadapter;
    /**
     * Photo grid contents: uploaded images in upload order, followed by cameraSelect, which must
     * remain the last element.
     */
    protected ArrayList<CameraBean> allList = new ArrayList<CameraBean>();
    private CameraBean cameraSelect = new CameraBean();

    @Override
    protected BaseAdapter<ConfirmReceiptPageVo.Data> initAdapter() {
        // Binds each row; ticks and memo taps are only registered here and are handled by the
        // child-click listener set in onCreate.
        return new BaseAdapter<ConfirmReceiptPageVo.Data>(R.layout.item_confirm_receipt) {
            @Override
            protected void convert(final BaseViewHolder helper, ConfirmReceiptPageVo.Data item) {
                CheckBox cbSelect = helper.getView(R.id.cb_select);
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImageView ivGift = helper.getView(R.id.iv_gift);
                // Shows a 1-based row number, so adapter position 0 displays "1".
                helper.setText(R.id.tv_position, helper.getAdapterPosition() + 1 + "")
                        .setText(R.id.tv_name, item.getFName())
                        .setText(R.id.tv_code, item.getFBarcode())
                        .setText(R.id.tv_memo, item.getFMemo())
                        .setText(R.id.tv_user_memo, item.getFCheckMemo())
                        .setText(R.id.tv_amount, item.getFQty());

                TextView tvMemo = helper.getView(R.id.tv_memo);
                // The memo line is collapsed when it is null or empty, so rows without a memo take
                // no space.
                if (TextUtils.isEmpty(item.getFMemo()))
                    tvMemo.setVisibility(View.GONE);
                else
                    tvMemo.setVisibility(View.VISIBLE);
                // Only FCheckOk == 1 shows as ticked; any other value shows unticked.
                cbSelect.setChecked(item.getFCheckOk() == 1);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                // The gift icon appears only when FPreSend is 1.
                ivGift.setVisibility(item.getFPreSend() == 1 ? View.VISIBLE : View.GONE);
                helper.addOnClickListener(R.id.cb_select)
                        .addOnClickListener(R.id.ll_memo);
            }
        };
    }

    /**
     * Linear scan that collects the rows whose FCheckOk is 1, keeping adapter order.
     */
    private List<ConfirmReceiptPageVo.Data> getSelectData() {
        List<ConfirmReceiptPageVo.Data> selectList = new ArrayList();
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getFCheckOk() == 1) {
                selectList.add(listAdapter.getData().get(i));
            }
        }
        return selectList;
    }

    private void initTopData() {
        List<ConfirmReceiptPageVo.Data> selectList = getSelectData();
        // Example: 3 of 3 rows ticked leaves the all box checked, 2 of 3 clears it, and an empty
        // list (0 of 0) also clears it.
        cbAll.setChecked(selectList.size() == listAdapter.getData().size() && selectList.size() != 0);
    }

    @Override
    protected void initPage() {
        // Fetches the page for orderId. On success it stores vo, fills the header, and only then
        // passes the goods list to initData, so initTopData sees the new rows.
        handleNet(Api.getApiService().getConfirmReceiptPageData(orderId), new NetCallBack<ConfirmReceiptPageVo>(loadLayout) {
            @Override
            public void doSuccess(ConfirmReceiptPageVo vo) {
                confirmReceiptPageVo = vo;
                tvOrderId.setText("№: " + vo.getFBillNo());
                tvAmount.setText("数量：" + vo.getFSumQty());
                tvAmountAux.setText("辅量：" + vo.getFSumAuxQty());
                // The format string takes FCount in place of %s to show the number of distinct
                // goods.
                tvSumAmount.setText(String.format("共%s个单品", vo.getFCount()));
                if (TextUtils.isEmpty(vo.getFRemark())) {
                    tvExplain.setVisibility(View.GONE);
                } else {
                    tvExplain.setVisibility(View.VISIBLE);
                    tvExplain.setText(vo.getFRemark());
                }
                initData(vo.getFGoodsList());
                initTopData();
            }
        });
    }

    /**
     * Opens the screen for a result with request code 1000, passing orderId under the "value" key
     * that onCreate reads.
     */
    public static void action(int orderId, Activity activity) {
        Intent intent = new Intent(activity, ConfirmReceiptAct.class);
        intent.putExtra("value", orderId);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The list never scrolls vertically by itself.
        return new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("货品验收");
        // orderId must be read before initPage runs at the end of this method, because every
        // request uses it.
        orderId = getIntent().getIntExtra("value", 0);
        // Builds the photo grid and its camera tile before any upload can happen.
        initCamerData();
        listView.addItemDecoration(new SpacingItemDecoration(1.0f));
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ConfirmReceiptPageVo.Data data = listAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cb_select:
                        // The new status is read from the row's check box (ticked gives 1). The
                        // model is only changed in doSuccess, so a failed request leaves FCheckOk
                        // as it was.
                        final int status = ((AppCompatCheckBox) listAdapter.getViewByPosition(position, R.id.cb_select)).isChecked() ? 1 : 0;
                        handleNet(Api.getApiService().confirmReceipt(orderId, data.getFOrder(), status), new NetCallBack<Object>() {
                            @Override
                            public void doSuccess(Object vo) {
                                data.setFCheckOk(status);
                                // Re-evaluates the all box after a single row changes.
                                initTopData();
                            }
                        });
                        break;

                    case R.id.ll_memo:
                        // The dialog returns the edited text through the view's tag. The model and
                        // the list are updated at once, before the server call, whose success
                        // handler does nothing.
                        ViewHelper.showInputDialog(data.getFCheckMemo(), new ViewHelper.ConfirmListener() {
                            @Override
                            public void confirm(View view) {
                                data.setFCheckMemo(view.getTag().toString());
                                listAdapter.notifyDataSetChanged();
                                handleNet(Api.getApiService().setGoodsCheckMemo(orderId, data.getFOrder(), data.getFCheckMemo()), new NetCallBack<Object>() {
                                    @Override
                                    public void doSuccess(Object vo) {
                                    }
                                });
                            }
                        }, mActivity);
                        break;
                }

            }
        });
        initPage();
    }

    @Override
    public void onViewClicked(View view) {
        // Clicks are ignored until the page has loaded.
        if (confirmReceiptPageVo == null) return;
        switch (view.getId()) {
            case R.id.cb_all:
                // Sends -1 in place of a goods id so one request sets every line. The status is
                // taken from cbAll's state after the click, and on success every row is given that
                // same value.
                handleNet(Api.getApiService().confirmReceipt(orderId, -1, cbAll.isChecked() ? 1 : 0), new NetCallBack<Object>() {
                    @Override
                    public void doSuccess(Object vo) {
                        for (int i = 0; i < listAdapter.getData().size(); i++) {
                            listAdapter.getData().get(i).setFCheckOk(cbAll.isChecked() ? 1 : 0);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                });
                break;

            case R.id.tv_confirm:
                // Stops at the first row whose FCheckOk is 0: it shows a toast, scrolls to that
                // row and returns without opening the dialog.
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (listAdapter.getData().get(i).getFCheckOk() == 0) {
                        toastFail("存在未验收单品");
                        listView.smoothScrollToPosition(i);
                        return;
                    }
                }
                View diaView = View.inflate(mActivity, R.layout.dia_confirm, null);
                final Dialog dialog = new AlertDialog.Builder(mActivity).setView(diaView).create();
                dialog.show();
                TextView tvDes = (TextView) diaView.findViewById(R.id.tv_des);
                tvDes.setText("是否确认收货？");
                TextView btnNo = (TextView) diaView.findViewById(R.id.btn_no);
                TextView btnYes = (TextView) diaView.findViewById(R.id.btn_yes);
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The default "[]" is sent only if allList is empty. With just the camera
                        // tile, the loop adds nothing and the else branch yields an empty string.
                        String imageUrls = "[]";

                        if (allList.size() != 0) {
                            // Join uploaded image paths, skipping the trailing camera item
                            StringBuilder stringBuilder = new StringBuilder();
                            // Stops before the last entry, which is the camera tile. Example:
                            // paths a and b plus the tile build "a,b,".
                            for (int i = 0; i < allList.size() - 1; i++) {
                                stringBuilder.append(allList.get(i).getNoSeverUrl());
                                stringBuilder.append(",");
                            }

                            if (stringBuilder.length() > 1) {
                                // Drops the trailing comma, so "a,b," becomes "a,b".
                                imageUrls = stringBuilder.substring(0,stringBuilder.length() - 1);
                            } else {
                                imageUrls = stringBuilder.toString();
                            }
                        }
                        // Posts the trimmed memo, the joined paths and orderId. The ResponseVo
                        // overload shows the server message, opens GoodsAssessAct with code 1000,
                        // then sets RESULT_OK and finishes.
                        handleNet(Api.getApiService().deliveryConfirm(etMemo.getTrimmedString(), imageUrls, orderId), new NetCallBack<Object>(mActivity) {
                            @Override
                            public void doSuccess(ResponseVo<Object> info) {
                                toastSuccess(info.getMsg());
                                GoodsAssessAct.action(orderId, mActivity, 1000);
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void doSuccess(Object obj) {

                            }
                        });
                        // The dialog closes as soon as the request is sent, without waiting for
                        // the response.
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Camera result: tempFile already holds the shot. It is reduced into mBitmap,
            // re-encoded over tempFile and uploaded.
            case PHOTO_REQUEST_TAKEPHOTO:
                // 当选择拍照时调用
                if (resultCode != RESULT_OK) break;
                try {
                    mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                    getPhotoFileName();
                    postImage();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            // Gallery result: the chosen URI is loaded as a bitmap and written to tempFile's own
            // directory and name, then the same reduce, re-encode and upload steps follow.
            case PHOTO_REQUEST_GALLERY:
                // 当选择从本地获取图片时
                if (resultCode == RESULT_OK && data.getData() != null) {

                    ImgLoad.loadImg(data.getData().toString(), new ILoadImg.CallBack() {
                        @Override
                        public void loadSuccess(String uri, View v, Bitmap bitmap) {
                            try {
                                BitmapUtils.writeToSdcard(bitmap, tempFile.getParent() + File.separator, tempFile.getName());
                                mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                                getPhotoFileName();
                                postImage();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void loadFail() {

                        }
                    });
                }
                break;
        }
        // The super call runs for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Encodes mBitmap as JPEG at quality 100 and overwrites tempFile, so the upload sends the
     * size-reduced image rather than the original file.
     */
    private void getPhotoFileName() {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] photodata = baos.toByteArray();
            if (photodata != null) {
                FileOutputStream fos = new FileOutputStream(tempFile);
                fos.write(photodata);
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows a load dialog and posts tempFile as the multipart field "image" to the user's service
     * URL plus the setCustomerImage path for the supplier. The dialog is closed on error, on every
     * response and on IOException.
     */
    private void postImage() {
        LoadDialog.show(this);
        try {
            OkHttpClientManager.postAsyn(UserModel.getUser().getServiceUrl()
                            + ApiOld.setCustomerImage(UserModel.getUser().getSupplierId()),
                    new OkHttpClientManager.ResultCallback<ImageSuccessBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtil.showToast(mActivity, "图片上传失败");
                            LoadDialog.close();
                        }

                        @Override
                        public void onResponse(ImageSuccessBean response) {
                            Log.e("", response.toString());
                            // An error field of "0" counts as success; any other value shows the
                            // server message and adds nothing to the grid.
                            if (response.getError().equals("0")) {
                                // A fresh temp file keeps the next capture from overwriting the
                                // file just uploaded.
                                tempFile = FileUtils.createTmpFile(mActivity);
                                CameraBean camera = new CameraBean();
                                camera.setCamera(false);
                                // The display URL is the service URL plus the returned path, while
                                // only the bare path is kept for the confirm request.
                                camera.setUrl(UserModel.getUser().getServiceUrl() + response.getUrl());
                                camera.setNoSeverUrl(response.getUrl());
                                // Inserting at size - 1 keeps the camera tile last. Example:
                                // [tile] becomes [img, tile].
                                allList.add(allList.size() - 1, camera);
                                ToastUtil.showToast(mActivity, getResources().getString(R.string.toast_post_image_Success));
                                gridadapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(mActivity, response.getMessage());
                            }
                            LoadDialog.close();
                        }
                    }, tempFile, "image");
        } catch (IOException e) {
            e.printStackTrace();
            LoadDialog.close();
        }
    }

    /**
     * Creates the first temp file, seeds allList with the camera tile and attaches the grid
     * adapter to the shared allList.
     */
    private void initCamerData() {

        tempFile = FileUtils.createTmpFile(mActivity);

        cameraSelect.setCamera(true);     //相机按钮
        cameraSelect.setUrl("");
        allList.add(cameraSelect);
        gridadapter = new UpLoadImageAdapter(mActivity, allList);
        gvPic.setAdapter(gridadapter);
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long
                    id) {
                // Tapping the camera tile asks for CAMERA and WRITE_EXTERNAL_STORAGE. Only when
                // both are granted does it shoot into tempFile with code 5; otherwise it shows a
                // toast.
                if (allList.get(position).isCamera()) {
                    new RxPermissions(mActivity)
                            .request(Manifest.permission.CAMERA, Manifest.permission
                                            .WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        CameraUtils.takePhotoFromCamera(mActivity, tempFile,
                                                PHOTO_REQUEST_TAKEPHOTO);//去拍照
                                    } else {
                                        ToastUtil.showToast(mActivity, "未打开相机权限");
                                    }
                                }
                            });
                } else {//进入大图预览界面
                    Bundle bundle = new Bundle();
                    ArrayList<String> imageList = new ArrayList<String>();
                    // Collects every URL except the last, which is the camera tile. Because photos
                    // precede the tile, the tapped position still indexes the right image.
                    for (int i = 0; i < allList.size(); i++) {
                        if (i != allList.size() - 1) {
                            imageList.add(allList.get(i).getUrl());
                        }
                    }
                    bundle.putInt("position", position);
                    bundle.putStringArrayList("imageList", imageList);
                    IntentUtil.mStartActivityWithBundle(mActivity, PreViewActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_confirm_receipt;
    }
}
