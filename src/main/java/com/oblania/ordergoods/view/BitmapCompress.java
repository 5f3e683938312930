/*
 * Loads an image file at a reduced size in two passes over the file. The first pass reads only the
 * picture's width and height, and the second decodes it with a power-of-two sample size chosen
 * from them.
 */
package com.oblania.ordergoods.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapCompress {

    /**
     * 按 2 的幂缩小读取图片, 直到宽高都不超过 maxSize（0 时为 1000 像素）
     */
    public static Bitmap revitionImageSize(String path, int maxSize) throws IOException {
        int max = maxSize > 0 ? maxSize : 1000;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        int i = 0;
        // Halves the size until both sides fit. For 4000x3000 with a maximum of 1000, it goes
        // 2000x1500, then 1000x750, so i ends at 2 and the sample size is 4.
        while ((options.outWidth >> i) > max || (options.outHeight >> i) > max) {
            i++;
        }
        options.inSampleSize = 1 << i;
        options.inJustDecodeBounds = false;
        in = new BufferedInputStream(new FileInputStream(path));
        // Returns null when BitmapFactory cannot decode the file.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
