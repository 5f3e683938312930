/*
 * Converts loosely typed amounts to BigDecimal, treating null and unparseable input as zero, and
 * formats them with at most two decimals.
 */
package com.jalrovex.common.utils;

import java.math.BigDecimal;

/**
 * 金额、数量的换算
 */
public class BigDecimalUtils {

    /**
     * 字符串转BigDecimal，空或非数字时为0（忽略千分位逗号）
     */
    public static BigDecimal string2BigDecimal0(String value) {
        if (value == null) return BigDecimal.ZERO;
        try {
            // Commas are removed before parsing, so "1,234.50" becomes 1234.50, while "abc" throws
            // and falls back to zero.
            return new BigDecimal(value.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal object2BigDecimal0(Object value) {
        if (value instanceof BigDecimal) return (BigDecimal) value;
        return string2BigDecimal0(value == null ? null : value.toString());
    }

    /**
     * 保留两位小数（四舍五入），去掉末尾的0，如 12.50 -> 12.5，3.00 -> 3
     */
    public static String getFormat(Object value) {
        // E.g. 2.345 rounds half-up to 2.35, and 0.004 rounds to 0.00 and prints as "0".
        return object2BigDecimal0(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
