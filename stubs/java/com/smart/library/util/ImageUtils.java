// Stand-in for the old library's ImageUtils: downloads an image into the public Pictures folder and toasts where it went.
package com.smart.library.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageUtils {
    public static void saveImgToSD(final String url, final Context context) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                final File file = new File(dir, System.currentTimeMillis() + ".jpg");
                String msg;
                try (InputStream in = new URL(url).openStream()) {
                    dir.mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                    MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
                    msg = "图片已保存至" + file.getPath();
                } catch (Exception e) {
                    msg = "保存失败";
                }
                final String toast = msg;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, toast);
                    }
                });
            }
        }).start();
    }
}
