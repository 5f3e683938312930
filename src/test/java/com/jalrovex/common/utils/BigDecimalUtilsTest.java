/*
 * Tests BigDecimalUtils: null, blank or unparsable text becomes zero, money arithmetic on the
 * parsed values stays exact, and getFormat rounds half up to two places and drops trailing zeros,
 * for text, BigDecimal, double and int input.
 */
package com.jalrovex.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigDecimal;

public class BigDecimalUtilsTest {

    @Test
    public void blankOrBadTextCountsAsZero() {
        assertEquals(0, BigDecimalUtils.string2BigDecimal0(null).signum());
        assertEquals(0, BigDecimalUtils.string2BigDecimal0(" ").signum());
        assertEquals(0, BigDecimalUtils.string2BigDecimal0("abc").signum());
        assertEquals(0, BigDecimalUtils.object2BigDecimal0(null).signum());
        // Surrounding spaces and thousands separators are dropped and the scale of the text is
        // kept; assertEquals uses BigDecimal.equals, which also compares scale.
        assertEquals(new BigDecimal("1234.50"), BigDecimalUtils.string2BigDecimal0(" 1,234.50 "));
    }

    @Test
    public void moneyArithmeticStaysExact() {
        // 起订金额减去已选金额（CartFra的提示）
        BigDecimal lack = BigDecimalUtils.string2BigDecimal0("100").subtract(BigDecimalUtils.string2BigDecimal0("99.9"));
        // Values parsed from text keep 100 − 99.9 at exactly 0.1.
        assertEquals("0.1", lack.toPlainString());
        // 已抵用 + 面值 × 张数（CouponSelectAct）
        BigDecimal offset = BigDecimalUtils.string2BigDecimal0("0.1").add(BigDecimalUtils.string2BigDecimal0("0.2").multiply(new BigDecimal(3)));
        assertEquals("0.7", offset.toPlainString());
        // 10.005 + 19.994 = 29.999, which rounds half up at two places to 30.00.
        assertEquals("30.00", BigDecimalUtils.object2BigDecimal0("10.005").add(BigDecimalUtils.string2BigDecimal0("19.994")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    @Test
    public void formatRoundsHalfUpToTwoPlacesAndDropsZeros() {
        // The third place 5 rounds up: 12.345 gives 12.35.
        assertEquals("12.35", BigDecimalUtils.getFormat("12.345"));
        assertEquals("12.5", BigDecimalUtils.getFormat("12.50"));
        assertEquals("3", BigDecimalUtils.getFormat(new BigDecimal("3.00")));
        // 0.004 rounds to 0.00, and dropping the zeros leaves 0.
        assertEquals("0", BigDecimalUtils.getFormat("0.004"));
        // The double -1.005 must give -1.01, so it is rounded as its decimal text reads, and half
        // up moves the magnitude away from zero.
        assertEquals("-1.01", BigDecimalUtils.getFormat(-1.005));
        assertEquals("2", BigDecimalUtils.getFormat(2));
    }
}
