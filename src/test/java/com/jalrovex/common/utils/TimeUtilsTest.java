/*
 * Tests TimeUtils: automatic parsing of the date-time formats listed here, strict rejection of
 * impossible or non-date text, conversion between patterns, and lists of upcoming dates that start
 * today.
 */
package com.jalrovex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeUtilsTest {
    /**
     * Renders a date to the second, so each parse result can be compared as one string.
     */
    private static String full(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    @Test
    public void autoParseKnowsServerFormats() {
        // A date alone parses to midnight; 2024 is a leap year, so 29 February is valid.
        assertEquals("2024-02-29 00:00:00", full(TimeUtils.timeStr2DateAuto("2024-02-29")));
        assertEquals("2024-03-05 14:30:00", full(TimeUtils.timeStr2DateAuto("2024-03-05 14:30")));
        assertEquals("2024-03-05 14:30:15", full(TimeUtils.timeStr2DateAuto("2024/03/05 14:30:15")));
        // The T separator and the milliseconds part are accepted, and the milliseconds are zero
        // here.
        assertEquals("2024-03-05 14:30:15", full(TimeUtils.timeStr2DateAuto("2024-03-05T14:30:15.000")));
        // 2023 has no 29 February, so parsing must be strict and return null instead of rolling
        // over to 1 March.
        assertNull(TimeUtils.timeStr2DateAuto("2023-02-29"));
        assertNull(TimeUtils.timeStr2DateAuto("明天"));
        Date date = TimeUtils.timeStr2DateAuto("2024-03-05 14:30:15");
        // The timestamp helper and automatic parsing agree to the millisecond.
        assertEquals(date.getTime(), TimeUtils.timeStr2TimeStamp("2024-03-05 14:30:15"));
        assertEquals("2024-03-05", TimeUtils.date2DateStr(date));
    }

    @Test
    public void convertsBetweenFormats() {
        // timeStr2TimeStr parses with the first pattern and formats with the second, so it can
        // also extract one field such as HH or mm.
        assertEquals("2024-03-05", TimeUtils.timeStr2TimeStr("2024-03-05 09:40", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));
        assertEquals("09", TimeUtils.timeStr2TimeStr("2024-03-05 09:40", "yyyy-MM-dd HH:mm", "HH"));
        assertEquals("40", TimeUtils.timeStr2TimeStr("2024-03-05 09:40", "yyyy-MM-dd HH:mm", "mm"));
    }

    @Test
    public void futureDaysStartToday() {
        List<String> dates = TimeUtils.getFutureDateList(7);
        List<String> weeks = TimeUtils.getFuturetDateAndWeekList(7);
        // A request for 7 days gives exactly 7 entries, the first of which is today.
        assertEquals(7, dates.size());
        assertEquals(TimeUtils.date2DateStr(new Date()), dates.get(0));
        long day = TimeUtils.timeStr2TimeStamp(dates.get(6)) - TimeUtils.timeStr2TimeStamp(dates.get(5));
        // Neighbouring dates lie one day apart, within an hour's tolerance for a daylight saving
        // shift.
        assertTrue(Math.abs(day - 24 * 3600 * 1000L) <= 3600 * 1000L);
        // Week entries start with MM月dd日, six characters; for 2024-03-06 that is 03月06日.
        assertEquals(dates.get(1).substring(5, 7) + "月" + dates.get(1).substring(8) + "日", weeks.get(1).substring(0, 6));
        assertTrue(weeks.get(1).contains("星期"));
        // getCurrentTime is in seconds and within one second of the system clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - TimeUtils.getCurrentTime()) <= 1);
    }
}
