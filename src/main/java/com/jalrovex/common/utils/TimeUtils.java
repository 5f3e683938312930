/*
 * Parses and formats date-time strings with strict, whole-string SimpleDateFormat parsing, and
 * builds lists of formatted dates starting today. timeStr2DateAuto normalises separators and then
 * tries each entry of PATTERNS in turn. The other converters build on it or on parse.
 */
package com.jalrovex.common.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeUtils {
    /**
     * Tried in this order; a string matches only if a pattern consumes all of it.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 按格式解析整个字符串，不符时为null
     */
    private static Date parse(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(time, position);
        // Plain parse would accept trailing text. Comparing the stop index to the length rejects
        // it, so a date-plus-time string fails the date-only pattern. On failure the index stays
        // 0, and an empty string yields a null date anyway.
        return position.getIndex() == time.length() ? date : null;
    }

    /**
     * 自动识别 yyyy-MM-dd[ HH:mm[:ss]]（也认"/"和"T"分隔），不能识别时为null
     */
    public static Date timeStr2DateAuto(String time) {
        // time must be non-null. A value shaped like yyyy/MM/ddTHH:mm:ss becomes yyyy-MM-dd
        // HH:mm:ss.
        String s = time.trim().replace('/', '-').replace('T', ' ');
        // Drops fractional seconds. A '.' in the first position is left in place, so that string
        // fails every pattern.
        if (s.indexOf('.') > 0) s = s.substring(0, s.indexOf('.'));
        for (String pattern : PATTERNS) {
            Date date = parse(s, pattern);
            if (date != null) return date;
        }
        return null;
    }

    /** 毫秒时间戳，不能识别时为0 */
    public static long timeStr2TimeStamp(String time) {
        Date date = timeStr2DateAuto(time);
        // 0 doubles as the "unrecognised" marker, so callers cannot tell it apart from the epoch
        // itself.
        return date == null ? 0 : date.getTime();
    }

    public static String timeStr2TimeStr(String time, String fromPattern, String toPattern) {
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(parse(time, fromPattern));
    }

    /** yyyy-MM-dd */
    public static String date2DateStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** 当前时间，秒 */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** 从今天起days天，yyyy-MM-dd */
    public static List<String> getFutureDateList(int days) {
        return futureDates(days, "yyyy-MM-dd");
    }

    /** 从今天起days天，如 01月05日 星期五 */
    public static List<String> getFuturetDateAndWeekList(int days) {
        return futureDates(days, "MM月dd日 EEEE");
    }

    private static List<String> futureDates(int days, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        List<String> list = new ArrayList<>();
        // Starts with today. A days value of 0 or less gives an empty list; days 3 gives today,
        // tomorrow and the day after, with month and year rollover handled by Calendar.
        for (int i = 0; i < days; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
