package com.jalrovex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.jalrovex.common.component.PLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * 把图片以jpg存到 dirPath/fileName
     */
    public static void writeToSdcard(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            PLog.e(e.toString());
        }
    }

    /**
     * 把图片文件存入系统相册
     */
    public static boolean saveImageToGallery(Context context, String imgPath) {
        try {
            File file = new File(imgPath);
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null) != null;
        } catch (FileNotFoundException e) {
            return false;
        }
    }
}
