// Stand-in for the old library's FrescoUtils: turns an image address into a Uri for SimpleDraweeView.
package com.smart.library.util;

import android.net.Uri;

public class FrescoUtils {
    public static Uri setUri(String url) {
        return Uri.parse(url == null ? "" : url);
    }
}
