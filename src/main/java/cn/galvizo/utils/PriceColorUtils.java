package cn.galvizo.utils;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;

/**
 * Rise and fall colours of quote values: the rise colour above the reference, the fall colour below
 * it, the flat colour when equal or when the value is missing (0). Colours come from the current
 * skin (ThemeRes.ListColorKeys UP, DOWN and FAIR).
 */
public class PriceColorUtils {

    private static int upColor() {
        return ThemeUtils.getColor(ThemeRes.ListColorKeys.UP);
    }

    private static int downColor() {
        return ThemeUtils.getColor(ThemeRes.ListColorKeys.DOWN);
    }

    private static int flatColor() {
        return ThemeUtils.getColor(ThemeRes.ListColorKeys.FAIR);
    }

    private static int colorOfSign(long sign) {
        return sign > 0 ? upColor() : sign < 0 ? downColor() : flatColor();
    }

    /** value against reference; a zero value has no price yet and gets the flat colour. */
    public static int getColorByCompare(long value, long reference) {
        if (value == 0) {
            return flatColor();
        }
        return colorOfSign(Long.compare(value, reference));
    }

    /** A close against the previous one (the reference of a bar). */
    public static int getChangeColor(long value, long reference) {
        return getColorByCompare(value, reference);
    }

    /** A trade price against the previous close. */
    public static int getPriceColor(int price, long close) {
        return getColorByCompare(price, close);
    }

    /**
     * Colour of one field of goods: changes (涨跌, 涨幅, 涨速, 基差, 差幅) by their sign; prices
     * against the previous close (the previous settlement for futures); any other field flat.
     */
    public static int getColor(Goods goods, Goods.ID id) {
        if (goods == null || id == null) {
            return flatColor();
        }
        long value = GoodsUtils.GetValue(goods, id);
        if (id.equals(Goods.ID.ZD) || id.equals(Goods.ID.ZDF) || id.equals(Goods.ID.ZHANGSU)
                || id.equals(Goods.ID.JICHA) || id.equals(Goods.ID.JICHA_PER)) {
            return colorOfSign(value);
        }
        if (id.isPrice() || id.isSellP()) {
            Goods.ID closeId = GoodsUtils.IsFutureGoods(goods.id) ? Goods.ID.SETTLEMENT_PER : Goods.ID.CLOSE;
            if (id.equals(closeId)) {
                return flatColor();
            }
            return getColorByCompare(value, goods.get(closeId));
        }
        return flatColor();
    }

    public static int getGoodsColor(Goods goods, Goods.ID id) {
        return getColor(goods, id);
    }

    public static int getPriceColor(Goods goods, Goods.ID id) {
        return getColor(goods, id);
    }

    public static int getFieldColor(Goods goods, Goods.ID id) {
        return getColor(goods, id);
    }

    public static int getColorByGoods(Goods goods, Goods.ID id) {
        return getColor(goods, id);
    }
}
