/*
 * Measures and empties the app's internal cache directory and, when there is one, its external
 * cache directory. Sizes are summed recursively over files and shown in 1024-based units. Clearing
 * deletes each directory's contents depth-first but keeps the cache directories themselves.
 */
package com.jalrovex.common.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部和外部缓存目录）
 */
public class CacheUtils {

    public static String getTotalCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) size += sizeOf(dir);
        return formatSize(size);
    }

    public static void clearAllCache() {
        for (File dir : cacheDirs()) {
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) delete(f);
        }
    }

    private static File[] cacheDirs() {
        File external = AppUtils.getApp().getExternalCacheDir();
        File internal = AppUtils.getApp().getCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and then only the
        // internal directory is used.
        return external == null ? new File[]{internal} : new File[]{internal, external};
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, which is then counted by its length.
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) size += sizeOf(f);
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        // Children are deleted first because File.delete fails on a directory that is not empty.
        if (files != null) for (File f : files) delete(f);
        file.delete();
    }

    /** 如 0B、512B、1.5KB、2.25MB */
    static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides by 1024 until the value is below 1024 or TB is reached, e.g. 1536 gives 1.5 and
        // "1.5KB", and 2359296 gives 2304, then 2.25 and "2.25MB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
