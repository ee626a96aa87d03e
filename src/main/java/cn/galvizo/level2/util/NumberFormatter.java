/*
 * Formats numbers into compact strings using the 万 (10^4) and 亿 (10^8) units. formatLargeNumber
 * scales a long and formats it through one shared NumberFormat, whose fraction digits are reset on
 * each call. formatAmount fixes the fraction digits at two, and normalizeUnit converts a
 * 万-suffixed string to the 亿 scale.
 */
package cn.galvizo.level2.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 统一数字格式化
 */
public class NumberFormatter {
    private static NumberFormat numberFormat = NumberFormat.getNumberInstance();// 缓存

    /**
     * 格式化金额
     */
    public static String formatAmount(long amt) {
        return formatLargeNumber(amt, 2);
    }
    /**
     * For example, "5000万" gives "0.50", and "3.2亿" gives "3.2" with its unit removed. Text
     * without either unit is returned unchanged, and a non-numeric remainder throws
     * NumberFormatException.
     */
    public static String normalizeUnit(String input){
        if (input.contains("万")){
            String replace = input;
            replace=replace.replace("万","");
            float value = (float) Double.parseDouble(replace) / 10000f;
            return String.format(Locale.CHINA, "%.2f", value);
        }else if(input.contains("亿")){
            String replace = input;
            replace=replace.replace("亿","");
            return replace;
        }
        return input;
    }
    /**
     * 格式化大数字（成交量、流入流出、金额都行）：
     * 9999-以内，原样
     * 10,000-9999,9999，显示多少万；10,000,0000-无限，显示多少亿。
     * maxFractionDigits为小数位最大位数，正数时多保留一位。
     */
    public static String formatLargeNumber(long num, int maxFractionDigits) {
        if ((num >= 0 && num < 10000) || (num <= 0 && num > -10000)) {
            return String.valueOf(num);
        }

        boolean hundredMillion = false;
        double value;

        if (num > 0) {
            if (num < 100000000) {
                value = (double) num / 10000d;
            } else {
                value = (double) num / 100000000d;
                hundredMillion = true;
            }
            // Positive values get one extra fraction digit. For example, 123456789 with 2 digits
            // becomes 1.23456789 亿, shown as "1.235亿", while -56789 becomes "-5.68万".
            maxFractionDigits++;
        } else {
            if (num > -100000000) {
                value = (double) num / 10000d;
            } else {
                value = (double) num / 100000000d;
                hundredMillion = true;
            }
        }

        numberFormat.setMaximumFractionDigits(maxFractionDigits);

        // Grouping separators are stripped. For example, 123456789012 becomes 1234.56789012 亿,
        // formatted as "1,234.568" and returned as "1234.568亿".
        return (numberFormat.format(value) + (hundredMillion ? "亿" : "万")).replace(",", "");
    }
}
