package data;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Kinds of goods and the text of their values.
 * Exchanges: 0 Shanghai, 1 Shenzhen, 2 global indices, 3 Beijing, 4 China futures, 5 Hong Kong,
 * 6 world currencies, 7 world commodity futures, 8 US. A category is a bit set (isCategory tests
 * a mask, see the CAT_ constants). Prices come as whole numbers of 1/10000 (chart values and
 * chip costs, as float/double, in yuan); rates (change percent, turnover...) as 1/100 of a
 * percent; volumes in shares; amounts in yuan.
 */
public class DataUtils {

    public static final int EX_SH = 0;
    public static final int EX_SZ = 1;
    public static final int EX_GLOBAL_INDEX = 2;
    public static final int EX_BJ = 3;
    public static final int EX_FUTURES = 4;
    public static final int EX_HK = 5;
    public static final int EX_FX = 6;
    public static final int EX_GLOBAL_FUTURES = 7;
    public static final int EX_US = 8;

    public static final long CAT_INDEX = 1L;
    public static final long CAT_A = 1L << 1;
    public static final long CAT_B = 1L << 2;
    public static final long CAT_KCB = 1L << 3;
    public static final long CAT_JJ = 1L << 4;
    public static final long CAT_ETF = 1L << 5;
    public static final long CAT_LOF = 1L << 6;
    public static final long CAT_FJJJ_AB = 1L << 7;
    public static final long CAT_ZQ = 1L << 8;
    public static final long CAT_SZ_ZXB = 1L << 10;
    public static final long CAT_SZ_CYB = 1L << 11;
    /** Shanghai repo (exchange 0), as the repo list asks for it. */
    public static final long CAT_SH_REPO = 1L << 23;
    /** Shenzhen repo (exchange 1). */
    public static final long CAT_SZ_REPO = 1L << 31;
    public static final long CAT_GZQH = 1L << 13;
    public static final long CAT_GPQQ = 1L << 14;
    public static final long CAT_HK_STOCK = 1L << 15;
    public static final long CAT_HK_INDEX = 1L << 16;
    public static final long CAT_HKZB = 1L << 17;
    public static final long CAT_AH = 1L << 18;
    public static final long CAT_HKSH = 1L << 19;
    public static final long CAT_XSB = 1L << 20;
    /** Third board layers besides the innovation layer (CAT_XSB): basic, compatible, selected. */
    public static final long CAT_SB_BASIC = 1L << 21;
    public static final long CAT_SB_COMPAT = 1L << 34;
    public static final long CAT_SB_SELECT = 1L << 35;
    /** Treasury bond futures (exchange 4, beside the stock index futures of CAT_GZQH). */
    public static final long CAT_GUOZAI_QH = 1L << 9;
    /** Shares in the delisting arrangement period. */
    public static final long CAT_TSZL = 1L << 36;

    /** Goods types of getQuoteType. */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_STOCK = 1;
    public static final int TYPE_INDEX = 2;
    public static final int TYPE_FUND = 3;
    public static final int TYPE_BOND = 4;
    public static final int TYPE_HK = 5;
    public static final int TYPE_FUTURES = 6;
    public static final int TYPE_OPTION = 7;
    public static final int TYPE_FOREIGN = 8;

    public static final SimpleDateFormat FORMAT_yyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    public static final DecimalFormat mDecimalFormat1 = new DecimalFormat("0.0");
    public static final DecimalFormat mDecimalFormat2 = new DecimalFormat("0.00");
    public static final DecimalFormat mDecimalFormat3 = new DecimalFormat("0.000");

    private static final String EMPTY = "--";

    // ---- kinds ----

    public static boolean isCategory(long category, long mask) {
        return (category & mask) != 0;
    }

    public static boolean isSHAllA(int exchange, long category) {
        return exchange == EX_SH && isCategory(category, CAT_A | CAT_KCB);
    }

    public static boolean isSZAllA(int exchange, long category) {
        return exchange == EX_SZ && isCategory(category, CAT_A | CAT_SZ_ZXB | CAT_SZ_CYB);
    }

    public static boolean isA(int exchange, long category) {
        return isSHAllA(exchange, category) || isSZAllA(exchange, category) || isBJS(exchange, category);
    }

    public static boolean isSH_KCB(int exchange, long category) {
        return exchange == EX_SH && isCategory(category, CAT_KCB);
    }

    public static boolean isBJS(int exchange, long category) {
        return exchange == EX_BJ && !isCategory(category, CAT_INDEX);
    }

    public static boolean isB(int exchange, long category) {
        return (exchange == EX_SH || exchange == EX_SZ) && isCategory(category, CAT_B);
    }

    public static boolean isSH_B(int exchange, long category) {
        return exchange == EX_SH && isCategory(category, CAT_B);
    }

    public static boolean isSZ_B(int exchange, long category) {
        return exchange == EX_SZ && isCategory(category, CAT_B);
    }

    public static boolean isCNIndex(int exchange, long category) {
        return (exchange == EX_SH || exchange == EX_SZ || exchange == EX_BJ) && isCategory(category, CAT_INDEX);
    }

    public static boolean isJJ(int exchange, long category) {
        return (exchange == EX_SH || exchange == EX_SZ) && isCategory(category, CAT_JJ | CAT_ETF | CAT_LOF | CAT_FJJJ_AB);
    }

    public static boolean isETFAll(int exchange, long category) {
        return (exchange == EX_SH || exchange == EX_SZ) && isCategory(category, CAT_ETF);
    }

    public static boolean isLOFAll(int exchange, long category) {
        return (exchange == EX_SH || exchange == EX_SZ) && isCategory(category, CAT_LOF);
    }

    public static boolean isFJJJAB(int exchange, long category) {
        return (exchange == EX_SH || exchange == EX_SZ) && isCategory(category, CAT_FJJJ_AB);
    }

    public static boolean isZQ(int exchange, long category) {
        return (exchange == EX_SH || exchange == EX_SZ) && isCategory(category, CAT_ZQ | CAT_SH_REPO | CAT_SZ_REPO);
    }

    public static boolean isXSB(int exchange, long category) {
        return isCategory(category, CAT_XSB);
    }

    public static boolean isGZQH(int exchange, long category) {
        return exchange == EX_FUTURES && isCategory(category, CAT_GZQH);
    }

    public static boolean isGPQQ(int exchange, long category) {
        return isCategory(category, CAT_GPQQ);
    }

    public static boolean isHK(int exchange, long category) {
        return exchange == EX_HK;
    }

    public static boolean isHK_STOCK(int exchange, long category) {
        return exchange == EX_HK && isCategory(category, CAT_HK_STOCK);
    }

    public static boolean isHK_INDEX(int exchange, long category) {
        return exchange == EX_HK && isCategory(category, CAT_HK_INDEX);
    }

    public static boolean isHKZB(int exchange, long category) {
        return exchange == EX_HK && isCategory(category, CAT_HKZB);
    }

    public static boolean isHKSH(int exchange, long category) {
        return exchange == EX_HK && isCategory(category, CAT_HKSH);
    }

    public static boolean isAH(int exchange, long category) {
        return isCategory(category, CAT_AH);
    }

    public static boolean isLOFAndETFAll(int exchange, long category) {
        return isLOFAll(exchange, category) || isETFAll(exchange, category);
    }

    /** Third board (NEEQ) shares, any layer. */
    public static boolean isSB(int exchange, long category) {
        return isCategory(category, CAT_XSB | CAT_SB_BASIC | CAT_SB_COMPAT | CAT_SB_SELECT);
    }

    public static boolean isTSZL(int exchange, long category) {
        return (exchange == EX_SH || exchange == EX_SZ) && isCategory(category, CAT_TSZL);
    }

    public static boolean isGuoZaiQH(int exchange, long category) {
        return exchange == EX_FUTURES && isCategory(category, CAT_GUOZAI_QH);
    }

    public static boolean isSHHG(int exchange, long category) {
        return exchange == EX_SH && isCategory(category, CAT_SH_REPO);
    }

    public static boolean isSZHG(int exchange, long category) {
        return exchange == EX_SZ && isCategory(category, CAT_SZ_REPO);
    }

    /** Goods of the Chinese stock exchanges (Shanghai, Shenzhen, Beijing). */
    public static boolean isCnGoods(int exchange) {
        return exchange == EX_SH || exchange == EX_SZ || exchange == EX_BJ;
    }

    public static boolean isGlobalIndex(int exchange) {
        return exchange == EX_GLOBAL_INDEX;
    }

    public static boolean isGJHL(int exchange) {
        return exchange == EX_FX;
    }

    public static boolean isGJSPQH(int exchange) {
        return exchange == EX_GLOBAL_FUTURES;
    }

    public static boolean isZGG(int exchange) {
        return exchange == EX_US;
    }

    /** BS points (buy/sell signals) exist for A shares and Chinese funds. */
    public static boolean isSupportBSZJ(int exchange, long category) {
        return isA(exchange, category) || isJJ(exchange, category);
    }

    public static int getQuoteType(int exchange, long category) {
        if (isGPQQ(exchange, category)) {
            return TYPE_OPTION;
        }
        if (isGZQH(exchange, category) || isGJSPQH(exchange) || exchange == EX_FUTURES) {
            return TYPE_FUTURES;
        }
        if (isCategory(category, CAT_INDEX) && !isHK(exchange, category) || isHK_INDEX(exchange, category) || isGlobalIndex(exchange)) {
            return TYPE_INDEX;
        }
        if (isHK(exchange, category)) {
            return TYPE_HK;
        }
        if (isJJ(exchange, category)) {
            return TYPE_FUND;
        }
        if (isZQ(exchange, category)) {
            return TYPE_BOND;
        }
        if (isA(exchange, category) || isB(exchange, category) || isXSB(exchange, category)) {
            return TYPE_STOCK;
        }
        if (isGJHL(exchange) || isZGG(exchange)) {
            return TYPE_FOREIGN;
        }
        return TYPE_OTHER;
    }

    /** The goods' kind in a short word (the search rows' tag). */
    public static String getGoodsType(int exchange, long category) {
        switch (getQuoteType(exchange, category)) {
            case TYPE_STOCK: return isB(exchange, category) ? "B股" : isXSB(exchange, category) ? "三板" : "A股";
            case TYPE_INDEX: return "指数";
            case TYPE_FUND: return "基金";
            case TYPE_BOND: return "债券";
            case TYPE_HK: return "港股";
            case TYPE_FUTURES: return "期货";
            case TYPE_OPTION: return "期权";
            case TYPE_FOREIGN: return isZGG(exchange) ? "美股" : "外汇";
            default: return "其他";
        }
    }

    public static int getQuoteTypeForNews(Goods goods) {
        return goods == null ? TYPE_OTHER : getQuoteType(goods.exchange, goods.category);
    }

    /** Digits after the point of a price. */
    public static int getPriceDigits(int exchange, long category) {
        if (isGJHL(exchange)) {
            return 4;
        }
        if (isJJ(exchange, category) || isZQ(exchange, category) || isB(exchange, category) || isHK_STOCK(exchange, category)) {
            return 3;
        }
        return 2;
    }

    /** The code part of a goods id: its last six digits (five for Hong Kong ids). */
    public static String getCodeFromId(int goodsId) {
        String id = String.valueOf(goodsId);
        if (id.length() > 6) {
            int digits = id.startsWith("5") ? 5 : 6;
            return id.substring(id.length() - digits);
        }
        return id;
    }

    // ---- numbers ----

    public static double convertToDouble(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float convertToFloat(String value) {
        return (float) convertToDouble(value);
    }

    public static long convertToLong(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return (long) convertToDouble(value);
        }
    }

    /** "1" or "true" (any case) is true; anything else, empty included, is false. */
    public static boolean convertBoolean(String value) {
        return value != null && ("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
    }

    public static int convertToInt(String value) {
        return (int) convertToLong(value);
    }

    private static boolean noValue(String value) {
        return TextUtils.isEmpty(value) || EMPTY.equals(value);
    }

    // ---- prices ----

    private static String digitsPattern(int digits) {
        StringBuilder pattern = new StringBuilder("0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return pattern.toString();
    }

    /** A price already in yuan (double and float: chart values, chip costs), with the goods' digits. */
    public static String formatPrice(double price, int exchange, long category) {
        return new DecimalFormat(digitsPattern(getPriceDigits(exchange, category))).format(price);
    }

    /** A price as the protocol sends it (long and int), in whole 1/10000 yuan. */
    public static String formatPrice(long price, int exchange, long category) {
        return formatPrice(price / 10000d, exchange, category);
    }

    public static String formatPrice(int price, int exchange, long category) {
        return formatPrice((long) price, exchange, category);
    }

    public static String formatPrice(float price, int exchange, long category) {
        return formatPrice((double) price, exchange, category);
    }

    /** A price given as text in 1/10000; empty or "--" stays "--". */
    public static String formatPrice(String price, int exchange, long category) {
        if (noValue(price)) {
            return EMPTY;
        }
        return formatPrice(convertToDouble(price) / 10000d, exchange, category);
    }

    /** A value read off a chart line (already in yuan), with the digits of the goods' prices. */
    public static String formatFocusPrice(float value, int exchange, long category) {
        if (Float.isNaN(value)) {
            return EMPTY;
        }
        return new DecimalFormat(digitsPattern(getPriceDigits(exchange, category))).format(value);
    }

    public static String formatPrice(Goods goods, int fieldId) {
        if (goods == null) {
            return EMPTY;
        }
        String value = goods.getValue(fieldId);
        if (noValue(value)) {
            return EMPTY;
        }
        return formatPrice(convertToDouble(value) / 10000d, goods.exchange, goods.category);
    }

    public static String formatPriceFocus(float price, int exchange, long category, boolean showUnit) {
        String text = formatPrice(price, exchange, category);
        return showUnit ? text + "元" : text;
    }

    // ---- rates ----

    public static String formatZDF(int zdf) {
        return (zdf > 0 ? "+" : "") + mDecimalFormat2.format(zdf / 100d) + "%";
    }

    public static String formatZDF(String zdf) {
        if (noValue(zdf)) {
            return EMPTY;
        }
        double value = convertToDouble(zdf) / 100d;
        return (value > 0 ? "+" : "") + mDecimalFormat2.format(value) + "%";
    }

    public static String formatZDF(double percent, DecimalFormat format) {
        return (percent > 0 ? "+" : "") + format.format(percent) + "%";
    }

    public static String formatZDF(Goods goods, int fieldId) {
        return formatZDF(goods == null ? null : goods.getValue(fieldId));
    }

    /** Change and change percent of the latest price against the previous close. */
    public static String formatZDAndZDF(Goods goods) {
        if (goods == null) {
            return EMPTY;
        }
        String zd = goods.getValue(Field.ZD.param);
        return (noValue(zd) ? EMPTY : formatPrice(goods, Field.ZD.param)) + "  " + formatZDF(goods, Field.ZF.param);
    }

    public static String formatValueRatio(String value) {
        if (noValue(value)) {
            return EMPTY;
        }
        return mDecimalFormat2.format(convertToDouble(value) / 100d) + "%";
    }

    public static String formatValueNonnegative(int value) {
        return value < 0 ? EMPTY : String.valueOf(value);
    }

    /** P/E ratio (1/10000); a loss (negative value) shows as "--". */
    public static String formatSYL(Goods goods, int fieldId) {
        if (goods == null) {
            return EMPTY;
        }
        String value = goods.getValue(fieldId);
        if (noValue(value) || convertToDouble(value) < 0) {
            return EMPTY;
        }
        return mDecimalFormat2.format(convertToDouble(value) / 10000d);
    }

    /** P/B ratio (1/10000). */
    public static String formatSJL(Goods goods, int fieldId) {
        String value = goods.getValue(fieldId);
        if (noValue(value)) {
            return EMPTY;
        }
        return mDecimalFormat2.format(convertToDouble(value) / 10000d);
    }

    /** The rate of a field without its sign. */
    public static String getValueABS(Goods goods, int fieldId) {
        if (goods == null) {
            return EMPTY;
        }
        String value = goods.getValue(fieldId);
        if (noValue(value)) {
            return EMPTY;
        }
        return mDecimalFormat2.format(Math.abs(convertToDouble(value)) / 100d) + "%";
    }

    /** A decimal in the pattern; an amount of 1万 or more in 万 / 亿 (the 龙虎榜 departments' sums). */
    public static String formatDecimal(double value, String pattern) {
        return Math.abs(value) >= 10000d ? withUnit(value, "") : new DecimalFormat(pattern).format(value);
    }

    // ---- volumes and amounts ----

    /** Amounts with 万 / 亿 units. */
    public static String formatAmount(long amount) {
        return withUnit(amount, "");
    }

    public static String formatAmount(Goods goods, int fieldId) {
        String value = goods == null ? null : goods.getValue(fieldId);
        return noValue(value) ? EMPTY : formatAmount(yuan(value, fieldId));
    }

    /** A field's amount in yuan: the money flows (主力净买, 5日) come in thousandths of a yuan, as the flow charts read them. */
    private static long yuan(String value, int fieldId) {
        return fieldId == Field.ZLJM.param || fieldId == Field.ZLJM5.param ? convertToLong(value) / 1000 : convertToLong(value);
    }

    /** An amount given in units of 10000 yuan, after a prefix. */
    public static String formatAmount10000(String prefix, long amountIn10000) {
        return (prefix == null ? "" : prefix) + withUnit(amountIn10000 * 10000d, "");
    }

    public static String formatFocusAmount(float amount) {
        return withUnit(amount, "");
    }

    /** Net inflow amounts keep their sign. */
    public static String formatJL(long amount, int exchange, long category) {
        return (amount > 0 ? "+" : "") + withUnit(amount, "");
    }

    public static String formatJL(long amount, int exchange, int category) {
        return formatJL(amount, exchange, (long) category);
    }

    public static String formatJL(Goods goods, int fieldId) {
        String value = goods.getValue(fieldId);
        return noValue(value) ? EMPTY : formatJL(yuan(value, fieldId), goods.exchange, goods.category);
    }

    /** Volumes: hands of 100 shares for Chinese stocks and funds, shares elsewhere. */
    public static String formatVolume(long volume, int exchange, long category) {
        boolean hands = exchange == EX_SH || exchange == EX_SZ || exchange == EX_BJ;
        return withUnit(hands ? volume / 100d : volume, "");
    }

    /** A volume given as its raw text (e.g. a field value); no value stays EMPTY. */
    public static String formatVolume(String volume, int exchange, long category) {
        return noValue(volume) ? EMPTY : formatVolume(convertToLong(volume), exchange, category);
    }

    public static String formatVolume(Goods goods, int fieldId) {
        String value = goods.getValue(fieldId);
        return noValue(value) ? EMPTY : formatVolume(convertToLong(value), goods.exchange, goods.category);
    }

    /** A volume read off a chart line, in hands for Chinese goods. */
    public static String formatFocusVolume(float volume, int exchange, long category) {
        if (Float.isNaN(volume)) {
            return EMPTY;
        }
        return withUnit(isCnGoods(exchange) ? volume / 100d : volume, "");
    }

    /** A volume in hands (shares for goods outside the Chinese exchanges), with units. */
    public static String formatVolumeShou(long volume, int exchange, long category) {
        return withUnit(getVolumeValue(volume, exchange, category), "");
    }

    /** The number shown for a volume: hands of 100 shares on the Chinese exchanges, else shares. */
    public static long getVolumeValue(long volume, int exchange, long category) {
        return isCnGoods(exchange) ? volume / 100 : volume;
    }

    /** Volume of one deal in the tick list: whole hands below 10000, units above. */
    public static String formatVolumeForDetail(long volume, int exchange, long category) {
        boolean hands = exchange == EX_SH || exchange == EX_SZ || exchange == EX_BJ;
        double value = hands ? volume / 100d : volume;
        if (Math.abs(value) < 10000) {
            return String.valueOf((long) value);
        }
        return withUnit(value, "");
    }

    private static String withUnit(double value, String suffix) {
        double abs = Math.abs(value);
        if (abs >= 100000000d) {
            return mDecimalFormat2.format(value / 100000000d) + "亿" + suffix;
        }
        if (abs >= 10000d) {
            return mDecimalFormat2.format(value / 10000d) + "万" + suffix;
        }
        return new DecimalFormat("0.##").format(value) + suffix;
    }

    // ---- by field ----

    /** The text of a field of a goods as it came, "--" when there is none. */
    public static String getValue(Goods goods, int fieldId) {
        String value = goods == null ? null : goods.getValue(fieldId);
        return noValue(value) ? EMPTY : value;
    }

    /**
     * The time a stock entered a pool (yyyyMMddHHmm, or yyyyMMdd) as "MM-dd HH:mm" ("MM-dd" for a
     * date alone).
     */
    public static String formatGPCTime(Goods goods, int fieldId) {
        String value = goods == null ? null : goods.getValue(fieldId);
        if (noValue(value) || "0".equals(value)) {
            return EMPTY;
        }
        if (value.length() >= 12) {
            return value.substring(4, 6) + "-" + value.substring(6, 8) + " " + value.substring(8, 10) + ":" + value.substring(10, 12);
        }
        if (value.length() == 8) {
            return value.substring(4, 6) + "-" + value.substring(6, 8);
        }
        return value;
    }

    /** The text of a field of a goods, formatted by what the field holds. */
    public static String getFormatData(Goods goods, Field field) {
        if (goods == null || field == null) {
            return EMPTY;
        }
        String value = goods.getValue(field.param);
        if (noValue(value)) {
            return EMPTY;
        }
        int id = field.param;
        if (id == Field.PRICE.param || id == Field.CLOSE.param || id == Field.OPEN.param || id == Field.HIGH.param
                || id == Field.LOW.param || id == Field.AVERAGE.param || id == Field.ZD.param
                || id == Field.ZT.param || id == Field.DT.param || id == Field.SETTLEMENT.param
                || id == Field.SETTLEMENT_PRC.param || id == Field.WEEK52HIGHPRICE.param || id == Field.WEEK52LOWPRICE.param
                || "price".equals(field.format)) {
            return formatPrice(goods, id);
        }
        if (id == Field.VOL.param || id == Field.XIANSHOU.param || id == Field.WAIPAN.param || id == Field.NEIPAN.param
                || id == Field.VOLUME_PANHOU.param || "volume".equals(field.format)) {
            return formatVolume(goods, id);
        }
        if (id == Field.ZJE.param || id == Field.ZSZ.param || id == Field.LTSZ.param || id == Field.AMOUNT_PANHOU.param
                || "amount".equals(field.format)) {
            return formatAmount(goods, id);
        }
        if (id == Field.ZLJM.param || id == Field.ZLJM5.param
                || "net".equals(field.format)) {
            return formatJL(goods, id);
        }
        if ("share".equals(field.format)) {
            return formatValueRatio(value);
        }
        if (id == Field.SYL.param || id == Field.SYLTTM.param) {
            return formatSYL(goods, id);
        }
        if (id == Field.SJL.param) {
            return formatSJL(goods, id);
        }
        if ("%".equals(field.format)) {
            return formatZDF(value);
        }
        if ("time".equals(field.format) && value.matches("\\d{5,6}")) {
            String time = value.length() == 5 ? "0" + value : value;
            return time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4);
        }
        return value;
    }

    /** The time of the K line under the cross line: date for day periods and longer, else time. */
    public static String formatCrossKlineTime(Goods goods, int periodId, boolean withYear) {
        if (goods == null) {
            return "";
        }
        String date = goods.getValue(Field.TRADETIME.param);
        String time = goods.getValue(Field.HMTIME.param);
        if (noValue(date)) {
            return noValue(time) ? "" : time;
        }
        String text = date;
        if (date.length() == 8) {
            text = withYear ? date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6)
                    : date.substring(4, 6) + "/" + date.substring(6);
        }
        return noValue(time) ? text : text + " " + time;
    }
}
