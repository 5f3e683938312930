/*
 * Finds the app's external files directory and hands a file to another app for viewing through a
 * chooser.
 */
package com.jalrovex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    /**
     * 应用的文件目录，以分隔符结尾
     */
    public static String getFileDir() {
        return AppUtils.getApp().getExternalFilesDir(null).getPath() + File.separator;
    }

    /**
     * 用其他应用打开文件
     */
    public static void openFile(String path, Context context) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".JSharefileprovider", file),
                type == null ? "*/*" : type);
        // Lets the chosen app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "打开文件"));
    }
}
