/*
 * Builds the path of a timestamped JPEG for camera or picked pictures, without creating the file
 * on disk. It uses the app's external pictures folder, or the internal cache folder when that
 * folder is unavailable.
 */
package com.oblania.ordergoods.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * 拍照/选图用的临时图片文件
     */
    public static File createTmpFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The timestamp counts whole seconds, so two calls within the same second return the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }
}
