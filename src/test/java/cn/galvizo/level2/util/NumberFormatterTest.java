/*
 * Checks the number and date formatters against fixed inputs under Robolectric: large values
 * scaled to 万 or 亿, unit strings normalised, server date strings reshaped, and prices and
 * percentages rounded.
 */
package cn.galvizo.level2.util;

import static org.junit.Assert.assertEquals;

import cn.galvizo.level2.main.shtohkcurrency.constant.DateFormatUtils;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest {

    /** Volumes and amounts read as plain, 万 or 亿, with one more decimal for positive values. */
    @Test
    public void largeNumbersInWanAndYi() {
        // 9999 is just under 10000, so it stays unscaled, sign included.
        assertEquals("9999", NumberFormatter.formatLargeNumber(9999, 2));
        assertEquals("-9999", NumberFormatter.formatLargeNumber(-9999, 2));
        // 10000 scales to exactly 1万 and prints with no decimals.
        assertEquals("1万", NumberFormatter.formatLargeNumber(10000, 2));
        assertEquals("12.346万", NumberFormatter.formatAmount(123456));
        // -123456 / 10000 = -12.3456, rounded to the two decimals asked for.
        assertEquals("-12.35万", NumberFormatter.formatLargeNumber(-123456, 2));
        // 123456789 / 100000000 = 1.23456789; as a positive value it keeps three decimals.
        assertEquals("1.235亿", NumberFormatter.formatLargeNumber(123456789, 2));
        assertEquals("123456.789亿", NumberFormatter.formatLargeNumber(12345678901234L, 2));
        // 15000万 equals 1.5亿, so the figure is converted to 亿 with two decimals.
        assertEquals("1.50", NumberFormatter.normalizeUnit("15000万"));
        assertEquals("3.2", NumberFormatter.normalizeUnit("3.2亿"));
    }

    /** Server dates (yyyyMMdd, HH:mm:ss:SSS) and prices shown on the trade screens. */
    @Test
    public void datesAndPrices() {
        assertEquals("2024/03/05", MncgFormatter.formatDate("20240305"));
        // A string that is not a yyyyMMdd date comes back unchanged.
        assertEquals("bad", MncgFormatter.formatDate("bad"));
        assertEquals("03/05 09:31", MncgFormatter.formatDateTime("20240305", "09:31:02:120"));
        assertEquals("12.35", MncgFormatter.formatPrice(12.345001));
        assertEquals("2.50%", MncgFormatter.formatPercent(2.5));
        assertEquals("2024-03-05\u8d77", DateFormatUtils.formatDate("20240305", "\u8d77"));
        assertEquals("(2024-03-05)", DateFormatUtils.formatDateParen("20240305", ")"));
        assertEquals("2024", DateFormatUtils.formatDate("2024", "\u8d77"));
    }
}
