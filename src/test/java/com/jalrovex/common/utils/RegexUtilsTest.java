/*
 * Fixes what isPhoneNum and isNum accept, including spaces, wrong lengths, letters, empty strings
 * and null, which must return false and not throw.
 */
package com.jalrovex.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {

    @Test
    public void phoneNumbers() {
        assertTrue(RegexUtils.isPhoneNum("13800138000"));
        // Spaces around an otherwise valid number are accepted.
        assertTrue(RegexUtils.isPhoneNum(" 19912345678 "));
        // A second digit of 2 is rejected, while 3 and 9 pass; the next two lines check that 10
        // and 12 digits fail.
        assertFalse(RegexUtils.isPhoneNum("12800138000"));
        assertFalse(RegexUtils.isPhoneNum("1380013800"));
        assertFalse(RegexUtils.isPhoneNum("138001380001"));
        assertFalse(RegexUtils.isPhoneNum("1380013800a"));
        assertFalse(RegexUtils.isPhoneNum(""));
        assertFalse(RegexUtils.isPhoneNum(null));
    }

    @Test
    public void numbers() {
        assertTrue(RegexUtils.isNum("6"));
        // Leading zeros pass, while a decimal point or a sign fails, so only plain digit strings
        // count as numbers.
        assertTrue(RegexUtils.isNum("0123"));
        assertFalse(RegexUtils.isNum("1.5"));
        assertFalse(RegexUtils.isNum("-1"));
        assertFalse(RegexUtils.isNum(""));
        assertFalse(RegexUtils.isNum(null));
    }
}
