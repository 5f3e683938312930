/*
 * Starts the system camera or image picker for a result. The camera writes its photo into a file
 * the caller supplies, shared through a FileProvider content URI.
 */
package com.jalrovex.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class CameraUtils {

    /**
     * 拍照，照片存到file
     */
    public static void takePhotoFromCamera(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus a fixed suffix. getUriForFile throws if no
        // provider with that authority is declared or the file lies outside its configured paths.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AppUtils.getAppPackageName() + ".JSharefileprovider", file));
        // Lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选择，结果的data.getData()为图片地址
     */
    public static void takePhotoGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
