package cn.galvizo.level2.util;

import android.text.TextUtils;

import data.DataUtils;
import data.Field;
import data.Goods;

/**
 * Colours of quote values: rising values take the up colour (Theme.C1), falling values the down
 * colour (Theme.C3), unchanged or missing values a neutral colour. "ZD" and "PoM" (plus or minus)
 * colour a value by its sign; "LastClose" compares a price with the previous close.
 */
public class ColorUtils {

    /**
     * Colours of the four order sizes of the capital game chart (super large, large, medium,
     * small), indexed by Theme.style.
     */
    public static final int[][] ZJBY = new int[][]{
            {0xFFE84C3D, 0xFFF5A623, 0xFF4A90E2, 0xFF1DBF60},
            {0xFFE84C3D, 0xFFF5A623, 0xFF4A90E2, 0xFF1DBF60}};

    private static final int[] PRICE_FIELDS = {Field.PRICE.param, Field.OPEN.param, Field.HIGH.param,
            Field.LOW.param, Field.AVERAGE.param, Field.SETTLEMENT.param, Field.SETTLEMENT_PRC.param};

    /**
     * Returns color with its alpha set to percent (0-100) of full opacity.
     */
    public static int formatColor(int percent, int color) {
        int alpha = Math.max(0, Math.min(255, percent * 255 / 100));
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    // ---- sign of a value ----

    /**
     * 1 for a positive value, -1 for a negative one, 0 for zero, empty or no value ("--").
     */
    static int sign(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String s = value.trim();
        boolean nonZero = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '1' && c <= '9') {
                nonZero = true;
                break;
            }
        }
        if (!nonZero) {
            return 0;
        }
        return s.startsWith("-") ? -1 : 1;
    }

    private static int sign(double value) {
        return value > 0 ? 1 : value < 0 ? -1 : 0;
    }

    private static int colorOfSign(int sign, int flatColor) {
        return sign > 0 ? Theme.C1 : sign < 0 ? Theme.C3 : flatColor;
    }

    private static boolean isPriceField(int fieldId) {
        for (int id : PRICE_FIELDS) {
            if (id == fieldId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sign of the change of goods' field: a price field is compared with the previous close, any
     * other field by the sign of its value.
     */
    private static int changeSign(Goods goods, int fieldId) {
        if (goods == null) {
            return 0;
        }
        String value = goods.getValue(fieldId);
        if (isPriceField(fieldId)) {
            return compare(value, goods.getValue(Field.CLOSE.param));
        }
        return sign(value);
    }

    private static int compare(String price, String lastClose) {
        if (sign(price) == 0 || sign(lastClose) == 0) {
            return 0;
        }
        return sign(DataUtils.convertToDouble(price.replace(",", "")) - DataUtils.convertToDouble(lastClose.replace(",", "")));
    }

    // ---- by sign ----

    public static int getColorByZD(String value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    public static int getColorByZD(int value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    public static int getColorByZD(long value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    public static int getColorByZD(double value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    public static int getColorByZD(Goods goods, int fieldId) {
        return colorOfSign(changeSign(goods, fieldId), Theme.T1);
    }

    /**
     * Colour of the change shown in the quote screen's title bar.
     */
    public static int getColorByZDQuoteTitle(String value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    public static int getColorByPoM(String value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    public static int getColorByPoM(int value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    public static int getColorByPoM(long value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    public static int getColorByPoM(Goods goods, int fieldId) {
        return colorOfSign(goods == null ? 0 : sign(goods.getValue(fieldId)), Theme.T1);
    }

    public static int getSignColor(String value) {
        return colorOfSign(sign(value), Theme.T1);
    }

    /**
     * Colour of a trade's direction: positive for a buy, negative for a sell.
     */
    public static int getTradeDirectionColor(int direction) {
        return colorOfSign(sign(direction), Theme.T1);
    }

    // ---- against the previous close ----

    public static int getColorByLastClose(String price, String lastClose) {
        return colorOfSign(compare(price, lastClose), Theme.T1);
    }

    public static int getColorByLastClose(int price, int lastClose) {
        return colorOfSign(price == 0 || lastClose == 0 ? 0 : sign(price - lastClose), Theme.T1);
    }

    public static int getColorByLastClose(Goods goods, int fieldId) {
        if (goods == null) {
            return Theme.T1;
        }
        return colorOfSign(compare(goods.getValue(fieldId), goods.getValue(Field.CLOSE.param)), Theme.T1);
    }

    // ---- by field ----

    /**
     * Text colour of goods' field: a price field against the previous close, a change field by
     * its sign; defaultColor for unchanged values and for fields that carry no change.
     */
    public static int getTextColor(Goods goods, Field field, int defaultColor) {
        if (goods == null || field == null || !isChangeField(field)) {
            return defaultColor;
        }
        return colorOfSign(changeSign(goods, field.param), defaultColor);
    }

    /**
     * Background colour of goods' field, as getTextColor.
     */
    public static int getBgColor(Goods goods, Field field, int defaultColor) {
        return getTextColor(goods, field, defaultColor);
    }

    private static boolean isChangeField(Field field) {
        return isPriceField(field.param) || "%".equals(field.format) || field.param == Field.ZD.param;
    }

    /**
     * Background colour of a change-percent cell: up, down or the flat colour (Theme.C16).
     */
    public static int getZDFBgColor(Goods goods, int fieldId) {
        return colorOfSign(changeSign(goods, fieldId), Theme.C16);
    }

    public static int getZDFBgColor_normal(Goods goods, int fieldId) {
        return colorOfSign(changeSign(goods, fieldId), Theme.C16);
    }

    // ---- fixed colours ----

    public static int getYellowColor() {
        return Theme.C8;
    }

    /**
     * Colours of the indicator lines (MA5, MA10, MA20, ...), in order.
     */
    public static int[] getIndRgb() {
        return new int[]{Theme.C14, Theme.C11, Theme.C15, Theme.C5, Theme.C12, Theme.C6};
    }
}
