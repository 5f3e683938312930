// Stand-in for the old library's DeviceUtils: dp to pixels with the device density.
package com.smart.library.util;

import android.content.res.Resources;

public class DeviceUtils {
    public static float dipToPx(float dip) {
        return dip * Resources.getSystem().getDisplayMetrics().density;
    }
}
