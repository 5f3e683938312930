/*
 * Writes bitmaps to JPEG files and copies image files into the system media gallery.
 */
package com.jalrovex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.jalrovex.common.component.PLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * 把图片以jpg存到 dirPath/fileName
     */
    public static void writeToSdcard(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // Creates any missing directories. The result is ignored, so a directory that cannot be
        // made shows up as an IOException when the stream opens, and that exception is logged.
        dir.mkdirs();
        // try-with-resources closes the stream even when compress fails; quality 100 is the
        // highest JPEG quality.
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
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        // Returns false when the file cannot be decoded or insertImage returns no URI; the file
        // name becomes the gallery title.
        return bitmap != null && MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, new File(imgPath).getName(), null) != null;
    }
}
