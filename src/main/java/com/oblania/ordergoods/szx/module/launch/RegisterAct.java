/*
 * Drives a registration or join-request form whose fields are fetched from the currently selected
 * supplier's server. initPage loads the field rows, and the multi-type adapter binds each row by
 * item type: plain text, address, password with confirmation, or photo slots. Typed values are
 * written back into the row objects, while the address, confirmation password and uploaded images
 * live in activity fields. Address text comes from device location or from AddressSelectAct, and
 * each photo is recompressed into tempFile and uploaded before being recorded in imgUrlList. On
 * submit, check validates the rows, the values are sent as a JSON array, and registerComplete
 * either opens the main screen or returns RESULT_OK.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.ApiOld;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.CameraBean;
import com.oblania.ordergoods.bean.ImageSuccessBean;
import com.oblania.ordergoods.bean.MapModel;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.utils.FileUtils;
import com.oblania.ordergoods.utils.LocationManager;
import com.oblania.ordergoods.view.BitmapCompress;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BitmapUtils;
import com.jalrovex.common.utils.CameraUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ListUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.RegexUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.dialog.LoadDialog;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.ActionSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 注册加入
 */

public class RegisterAct extends ListAct<BaseMultiAdapter<LauchVo.Register>> {
    /**
     * Request codes for the camera and gallery results, kept apart from the 1000 used for the
     * address picker in onActivityResult.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 5;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 6;// 从相册中选择

    /**
     * Read from the launching intent with a default of 1; 1 means join request (title and success
     * dialog), any other value means plain registration, and the value is also sent to the server
     * on submit.
     */
    private int type;
    private SupplierVo supplierVo;
    /**
     * Created anew whenever the user picks camera or gallery; both photo result branches read it
     * and postImage uploads its contents, so it must be set before those results arrive.
     */
    private File tempFile;
    private Bitmap mBitmap;

    /**
     * Set only by a successful location fix; while null, submit sends an empty address detail and
     * "0" for both coordinates.
     */
    private MapModel mapModel;
    private String province;
    private String city;
    private String area;
    private String street;
    /**
     * Province, city, area and street joined without separators; it stays empty until a location
     * fix or picker result arrives, and check treats empty as no area chosen.
     */
    private String currentArea = "";
    /**
     * Text of the second password field, compared against the password row's value in check.
     */
    private String psw;

    /**
     * Photo slot size and padding, converted from dp to pixels once per activity.
     */
    private int imgSize = DimenUtils.dp2px(70);
    private int imgPadding = DimenUtils.dp2px(5);
    /**
     * Adapter positions recorded during binding so that async callbacks can refresh just that row;
     * -1 means the row has not been bound yet.
     */
    private int addressPosition = -1;// 地址位置
    private int currentPosition;// 当前位置
    private int imgPosition = -1;// 图片位置
    /**
     * Index of the tapped photo slot, which decides whether an upload replaces an entry or is
     * appended.
     */
    private int imgClickPosition = -1;// 点击的图片位置
    /**
     * After the first tap on the address row this is true, and later taps open the picker instead
     * of asking for location.
     */
    private boolean hasInitPosition;

    /**
     * Uploaded images in upload or slot order; each entry holds the full URL for display and the
     * server-relative URL for submit.
     */
    protected ArrayList<CameraBean> imgUrlList = new ArrayList<>();

    /**
     * Started for result so the caller receives RESULT_OK when registration ends without automatic
     * login.
     */
    public static void action(int type, Activity mContext, int requestCode) {
        Intent intent = new Intent(mContext, RegisterAct.class);
        intent.putExtra("type", type);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_register;
    }

    @Override
    protected BaseMultiAdapter<LauchVo.Register> initAdapter() {
        // Item types 0 to 3 select the text, address, password and image layouts; the adapter
        // starts empty and is filled by initPage.
        return new BaseMultiAdapter<LauchVo.Register>(null) {
            {
                addItemType(0, R.layout.item_regisiter);
                addItemType(1, R.layout.item_regisiter_address);
                addItemType(2, R.layout.item_regisiter_psw);
                addItemType(3, R.layout.item_regisiter_img);
            }

            @Override
            protected void convert(BaseViewHolder helper, final LauchVo.Register item) {
                // An FMust of 1 shows the required marker on the row and, for address and password
                // rows, on their second marker too.
                int must = item.getFMust();
                helper.setVisible(R.id.tv_must, must == 1)
                        .setText(R.id.tv_caption, item.getFCaption());

                if (item.getItemType() == 3) {// 图片上传
                    // Remembered so postImage can refresh this row after an upload.
                    imgPosition = helper.getAdapterPosition();

                    LinearLayout imgLayout = helper.getView(R.id.ll_img);
                    // Rebinding the same view would otherwise add a second set of slots next to
                    // the old ones.
                    imgLayout.removeAllViews();

                    // One slot per FPhotoQty; slot i shows imgUrlList entry i when it exists and
                    // the add icon otherwise, e.g. FPhotoQty 3 with one upload shows one image and
                    // two add icons.
                    for (int i = 0; i < item.getFPhotoQty(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
                        imageView.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
                        imageView.setImageResource(R.mipmap.ic_add_picture);

                        imgLayout.addView(imageView);

                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stored before the picker dialog opens, because postImage runs
                                // much later and needs to know which slot started it.
                                imgClickPosition = position;
                                clickImg();
                            }
                        });

                        if (i < imgUrlList.size()) {
                            ImgLoad.loadImg(imgUrlList.get(i).getUrl(), imageView);
                        }
                    }
                } else {
                    XEditText valueEdit = helper.getView(R.id.et_value);
                    valueEdit.setHint(item.getFTip());
                    valueEdit.setOnXTextChangeListener(null);// 复用的行不能把值写回上一项
                    valueEdit.setText(item.getFValue());
                    // Every keystroke is copied into the item bound now, so at submit getFValue
                    // holds the current text without reading views.
                    valueEdit.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            item.setFValue(s.toString());
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    switch (item.getItemType()) {
                        case 1:// 地址选择
                            // Kept so initPosition can refresh this row when a location fix
                            // arrives.
                            addressPosition = helper.getAdapterPosition();
                            helper.setVisible(R.id.tv_must_area, must == 1)
                                    .setText(R.id.tv_value_area, currentArea);
                            break;
                        case 2:// 再次输入
                            helper.setVisible(R.id.tv_must_re, must == 1);
                            XEditText valueEditRe = helper.getView(R.id.et_value_re);
                            valueEditRe.setHint(item.getFTip());
                            // The confirmation field writes to psw, not to the item, so the item
                            // keeps only the first password.
                            valueEditRe.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    psw = s.toString();
                                }
                            });
                            break;
                    }
                }
            }
        };
    }

    @Override
    protected void initPage() {
        // Fields are fetched from the selected supplier's own service URL and id; on success the
        // list goes to initData to fill the adapter.
        handleNet(Api.getApiTempService(supplierVo.getServiceUrl()).joinListGet(supplierVo.getSupplierId()), new NetCallBack<List<LauchVo.Register>>(mActivity) {
            @Override
            public void doSuccess(List<LauchVo.Register> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the title is chosen; a missing extra behaves as a join request.
        this.type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setTitle("申请加入");
        } else {
            setTitle("注册");
        }

        // The selected supplier must be known before initPage, which builds the request URL from
        // it.
        supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LauchVo.Register vo = listAdapter.getData().get(position);
                // Only address rows react to row taps; photo slots have their own click listeners
                // and text rows are edited in place.
                if (vo.getItemType() == 1) {
                    if (hasInitPosition) {// 已经初始化地址信息
                        // Remembered so the picker result with code 1000 refreshes this row.
                        currentPosition = position;
                        AddressSelectAct.action(province, city, area, street, mActivity, 1000);
                    } else {// 尚未初始化地址信息
                        // Set before the permission check, so even if permission is refused the
                        // next tap goes straight to the picker.
                        hasInitPosition = true;
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                            initPosition();
                        } else {
                            // A non-cancelable explanation comes first; only its button triggers
                            // the system request, and a refusal does nothing further.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setTitle("位置权限使用说明");
                            builder.setMessage("为了分配最近的客服人员，需要获取您当前位置。");
                            builder.setCancelable(false);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new RxPermissions(mActivity).request(Manifest.permission.ACCESS_FINE_LOCATION
                                            , Manifest.permission.ACCESS_COARSE_LOCATION)
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    if (aBoolean) {
                                                        initPosition();
                                                    }
                                                }
                                            });
                                }
                            });
                            builder.create().show();
                        }
                    }
                }
            }
        });

        // Called last so supplierVo and the click listener are ready before the field list
        // arrives.
        initPage();
    }

    /**
     * Asks LocationManager for a single fix and stores its parts; a failure is ignored, leaving
     * any earlier values.
     */
    protected void initPosition() {
        new LocationManager(mActivity).location(new LocationManager.MyLocationListener() {
            @Override
            public void onLocation(MapModel zone) {
                mapModel = zone;
                province = zone.getProvince();
                city = zone.getCity();
                area = zone.getArea();
                street = zone.getStreet();
                currentArea = province + city + area + street;
                // If the fix arrives before the address row is bound, no refresh is needed because
                // binding reads currentArea.
                if (addressPosition != -1) {
                    listAdapter.notifyItemChanged(addressPosition);
                }
            }

            @Override
            public void onLocationFailure() {
            }
        });
    }

    /**
     * 点击图片
     */
    private void clickImg() {
        // Position 0 in the sheet is the camera and position 1 is the gallery, matching the switch
        // below.
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, stringItems, null);
        dialog.isTitleShow(false).layoutAnimation(null).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Camera capture needs CAMERA and storage write access; the photo is
                        // written straight into a fresh temp file.
                        new RxPermissions(mActivity).request(Manifest.permission.CAMERA
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            tempFile = FileUtils.createTmpFile(mActivity);
                                            CameraUtils.takePhotoFromCamera(mActivity, tempFile, PHOTO_REQUEST_TAKEPHOTO);
                                        } else {
                                            ToastUtil.showToast(mActivity, "未打开相机权限");
                                        }
                                    }
                                });

                        break;
                    case 1:
                        new RxPermissions(mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            // The gallery also needs a temp file, because the
                                            // chosen image is later copied there before upload.
                                            tempFile = FileUtils.createTmpFile(mActivity);
                                            CameraUtils.takePhotoGallery(mActivity, PHOTO_REQUEST_GALLERY);
                                        } else {
                                            ToastUtil.showToast(mActivity, "未打开存储权限");
                                        }
                                    }
                                });

                        break;
                }
                // Closed at once; the permission answer and the picker result both arrive
                // asynchronously afterwards.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no loading dialog is shown for them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    try {
                        // Opened here and closed by postImage's callbacks or by the catch blocks
                        // on failure.
                        LoadDialog.show(mActivity);
                        mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                        // Overwrites tempFile with the recompressed bitmap before it is uploaded.
                        getPhotoFileName();
                        postImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LoadDialog.close();
                    }
                    break;

                case PHOTO_REQUEST_GALLERY:
                    // A result without a URI does nothing.
                    if (data.getData() != null) {
                        LoadDialog.show(mActivity);
                        ImgLoad.loadImg(data.getData().toString(), new ILoadImg.CallBack() {
                            @Override
                            public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                                try {
                                    // The decoded gallery image is written to tempFile's folder
                                    // under its name, then follows the same path as a camera
                                    // photo.
                                    BitmapUtils.writeToSdcard(loadedImage, tempFile.getParent() + File.separator, tempFile.getName());
                                    mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                                    getPhotoFileName();
                                    postImage();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    LoadDialog.close();
                                }
                            }

                            @Override
                            public void loadFail() {
                                LoadDialog.close();
                            }
                        });
                    }
                    break;
                // Address picker result; the four parts replace the located ones and the tapped
                // row is redrawn.
                case 1000:// 选择位置返回
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    area = data.getStringExtra("area");
                    street = data.getStringExtra("street");
                    currentArea = province + city + area + street;
                    listAdapter.notifyItemChanged(currentPosition);
                    break;
            }
        }
    }

    /**
     * 存储图片
     */
    private void getPhotoFileName() {
        // Encodes mBitmap as JPEG at quality 100 and replaces tempFile's contents; write errors
        // are only logged, so postImage then uploads whatever tempFile already holds.
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] photoBytes = baos.toByteArray();
            if (photoBytes != null) {
                try (FileOutputStream out = new FileOutputStream(tempFile)) {
                    out.write(photoBytes);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void postImage() {
        try {
            // Multipart upload of tempFile under the form field "image" to the supplier's service
            // URL plus the path from ApiOld.setCustomerImage.
            OkHttpClientManager.postAsyn(supplierVo.getServiceUrl() + ApiOld.setCustomerImage(supplierVo.getSupplierId())
                    , new OkHttpClientManager.ResultCallback<ImageSuccessBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            PLog.e(e.toString());
                            ToastUtil.showToast(mActivity, "图片上传失败");
                            LoadDialog.close();
                        }

                        @Override
                        public void onResponse(ImageSuccessBean result) {
                            PLog.e(result.toString());
                            // An error code of "0" means success; any other value shows the server
                            // message and leaves imgUrlList unchanged.
                            if (result.getError().equals("0")) {
                                CameraBean bean = new CameraBean();
                                bean.setCamera(false);
                                // The full URL is kept for display and the relative one for the
                                // submit request.
                                bean.setUrl(supplierVo.getServiceUrl() + result.getUrl());
                                bean.setNoSeverUrl(result.getUrl());
                                // An existing slot is replaced in place, otherwise the image is
                                // appended; e.g. with two images, tapping slot 0 replaces the
                                // first, while tapping slot 4 appends a third at index 2.
                                if (imgClickPosition < imgUrlList.size()) {
                                    imgUrlList.remove(imgClickPosition);
                                    imgUrlList.add(imgClickPosition, bean);
                                } else {
                                    imgUrlList.add(bean);
                                }
                                ToastUtil.showToast(mActivity, getResources().getString(R.string.toast_post_image_Success));
                                // Redraws the image row using the position recorded during
                                // binding.
                                listAdapter.notifyItemChanged(imgPosition);
                            } else {
                                ToastUtil.showToast(mActivity, result.getMessage());
                            }
                            // Closed on both branches, since the dialog was opened before the
                            // upload began.
                            LoadDialog.close();
                        }
                    }, tempFile, "image");

        } catch (IOException e) {
            e.printStackTrace();
            LoadDialog.close();
        }
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (check()) {
                    // Only the server-relative URLs are joined for the request.
                    String imgs = ListUtils.list2String(imgUrlList, new ListUtils.CallBack<CameraBean>() {
                        @Override
                        public Object getValue(CameraBean item) {
                            return item.getNoSeverUrl();
                        }
                    });

                    JsonArray jsonArray = new JsonArray();
                    String phone = "";
                    // Rows are sent in adapter order; the phone row is also captured as the login
                    // name, the address row gets the area prefix, and photo rows are skipped
                    // because their images travel in imgs.
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        LauchVo.Register item = listAdapter.getData().get(i);
                        String value = item.getFValue();
                        if ("FPhone".equals(item.getFFieldName())) {
                            phone = item.getFValue();
                        } else if ("FAddress".equals(item.getFFieldName())) {
                            // E.g. currentArea "XYZ" and a typed detail "Room 1" give "XYZRoom 1".
                            value = currentArea + item.getFValue();
                        } else if (item.getFPhotoQty() > 0) {
                            continue;
                        }

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("FFieldName", item.getFFieldName());
                        jsonObject.addProperty("FValue", value);
                        jsonArray.add(jsonObject);
                    }
                    // A final copy so the success callback can use the phone number.
                    final String tel = phone;

                    // Besides the rows, the request carries the images, the location fix or its
                    // defaults, a machine id and type.
                    handleNet(Api.getApiTempService(supplierVo.getServiceUrl()).joinListSet(supplierVo.getSupplierId(), imgs,
                            mapModel != null ? mapModel.getAddressDetails() : ""
                            , mapModel != null ? mapModel.getLongitude() : "0"
                            , mapModel != null ? mapModel.getLatitude() : "0"
                            , PhoneUtils.getMachineId(), jsonArray.toString(), type), new NetCallBack<ValueStrVo>() {
                        @Override
                        public void doSuccess(final ValueStrVo vo) {
                            // The phone becomes the stored user name and the saved password is
                            // cleared on the supplier entry.
                            supplierVo.setFUserName(tel);
                            supplierVo.setFPassword("");
                            // For a join request a success dialog shows the contact number from
                            // FValue3, and completion runs only after that dialog is dismissed.
                            if (type == 1) {// 申请加入
                                View successView = View.inflate(mActivity, R.layout.dia_register_success, null);
                                final Dialog successDialog = new AlertDialog.Builder(mActivity).setView(successView).create();
                                successDialog.show();
                                successDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                // Tapping anywhere on the dialog view dismisses it, which in turn
                                // triggers registerComplete.
                                successView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        successDialog.dismiss();
                                    }
                                });

                                TextView telView = (TextView) successView.findViewById(R.id.tv_tel);
                                telView.setText(vo.getFValue3());
                                TextViewUtils.setTextViewUnderLine(telView);
                                // The number is underlined and dials when tapped.
                                telView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PhoneUtils.call(vo.getFValue3(), mActivity);
                                    }
                                });

                                successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        registerComplete(vo, tel);
                                    }
                                });
                            } else {
                                registerComplete(vo, tel);
                            }
                        }
                    });
                }
                break;
        }
    }

    private void registerComplete(ValueStrVo vo, String tel) {
        // An FValue1 of "1" means immediate login, using FValue2 as the user id; any other value
        // returns RESULT_OK to the caller and closes this screen.
        if ("1".equals(vo.getFValue1())) {// 直接登录
            toastSuccess("注册成功！");
            UserVo user = UserModel.getUser();
            user.setId(vo.getFValue2());
            user.setUserName(tel);
            user.setIsTempUser(0);
            // The main screen is started, but this activity is not finished here.
            MainAct.action(mActivity);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Rows are checked in adapter order and the first failure shows a toast and returns false. The
     * phone format is checked whether or not the row is required.
     */
    private boolean check() {
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            LauchVo.Register item = listAdapter.getData().get(i);
            if ("FPhone".equals(item.getFFieldName()) && !RegexUtils.isPhoneNum(item.getFValue())) {
                toastFail("请填写正确的手机号！");
                return false;
            }
            if (item.getFMust() == 1) {
                if ("FAddress".equals(item.getFFieldName()) && TextUtils.isEmpty(currentArea)) {
                    toastFail("请选择所在地区！");
                    return false;
                }
                // If the confirmation field was never typed, psw is null and the comparison fails,
                // reporting a mismatch.
                if ("FMailLoginPwd".equals(item.getFFieldName()) && !item.getFValue().equals(psw)) {
                    toastFail("密码不一致！");
                    return false;
                }
                // A required photo row needs exactly FPhotoQty uploads; e.g. FPhotoQty 2 with one
                // upload shows the message with 2.
                if (item.getFPhotoQty() > 0 && imgUrlList.size() != item.getFPhotoQty()) {
                    toastFail(String.format("需要上传%s张图片！", item.getFPhotoQty()));
                    return false;
                }
                // Photo rows are exempt here because their own value is never used; the tip text
                // doubles as the error message.
                if (TextUtils.isEmpty(item.getFValue()) && item.getFPhotoQty() == 0) {
                    toastFail(item.getFTip());
                    return false;
                }
            }
        }
        return true;
    }
}
