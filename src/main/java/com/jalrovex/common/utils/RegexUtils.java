/*
 * Checks strings against precompiled patterns; null is always rejected.
 */
package com.jalrovex.common.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern NUM = Pattern.compile("\\d+");
    // 大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    /** 是否全为数字 */
    public static boolean isNum(String s) {
        // matches() must cover the whole string, so "" and "12a" fail, while isPhoneNum trims
        // spaces first.
        return s != null && NUM.matcher(s).matches();
    }

    public static boolean isPhoneNum(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }
}
