/*
 * Static helpers that turn raw order fields into display text, colors and icons. They cover
 * percent and price strings, colon-segment truncation, date and time reformatting, code trimming
 * and padding, and lookups keyed by one-letter direction flags (B, S, C) or deal flags (N, Y, T).
 * Only the two date parsers are shared state, and a parse failure falls back to returning the raw
 * input.
 */
package cn.galvizo.level2.mncg.format;

import android.content.Context;
import android.text.TextUtils;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MncgFormatter {

    /**
     * Plain mutable record for one order row; MncgSecuSharesAdapter reads its goodsId to look up
     * goods details.
     */
    public static class MncgOrderRecord {
        public int goodsId;
        public String goodsCode;
        public String goodsName;
        public String direction;
        public int statusCode;
        public String priceText;
        public int volume;
        public String time;
        public int status;
        public String date;
        public String orderNo;
        public String remark;
        public int type;
        public String statusText;
    }

    /**
     * 保留小数点后2位并加百分号
     */
    public static String formatPercent(double value) {
        // The value is printed as given, not scaled: 0.05 becomes 0.05% and 1.5 becomes 1.50%.
        return String.format(Locale.CHINA, "%.2f%%", value);
    }

    /**
     * 按冒号分段，取前2段
     */
    public static String truncateToTwoLevels(String level) {
        return truncateSegments(level, 2);
    }

    /**
     * 按冒号分段，取前number段；分段数不超过2时返回null
     */
    public static String truncateSegments(String level, int number) {
        // Null or empty input returns null without splitting.
        if (TextUtils.isEmpty(level)) {
            return null;
        }
        // String.split drops trailing empty segments, so a:b: counts as two segments and yields
        // null.
        String[] split = level.split(":");
        String order = null;

        // Only inputs with three or more segments are cut: a:b:c with number 2 gives a:b, while
        // a:b returns null rather than itself.
        if (split.length > 2) {
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < number; i++) {
                String item = split[i];
                if (i > 0) {
                    content.append(":");
                }
                content.append(item);
            }
            order = content.toString();
        }
        return order;
    }

    /**
     * Shared parsers that read dates as year, month and day digits and times as
     * hour:minute:second:millis.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.CHINA);

    /**
     * 格式化日期
     */
    public static String formatDate(String date) {
        try {
            // Any failure falls through and returns the input unchanged, including a null date,
            // whose exception is caught.
            Date parse = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            // Calendar months start at zero, hence the +1; month and day are padded to two digits.
            return String.format(Locale.CHINA, "%d/%02d/%02d", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 格式化日期和时间
     */
    public static String formatDateTime(String date, String time) {
        try {
            Date parse = dateFormat.parse(date);
            Date time1 = timeFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            Calendar calendarTime = Calendar.getInstance();
            calendarTime.setTime(time1);

            // Only month, day, hour and minute are kept, so a time of 09:30:15:000 shows as 09:30.
            return String.format(Locale.CHINA, "%02d/%02d %02d:%02d", calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendarTime.get(Calendar.HOUR_OF_DAY),
                    calendarTime.get(Calendar.MINUTE));
        } catch (Exception e) {
        }
        // On failure the two raw strings are joined with no separator.
        return date + time;
    }

    /**
     * 只取代码后六位
     */
    public static final String lastSixDigits(int value) {
        // Keeps the rightmost six characters of the decimal text, so 1000001 becomes 000001 and
        // reverses normalizeCode for small codes; shorter values come back unpadded.
        String code = "" + value;
        if (code.length() > 6) {
            int length = code.length();
            code = code.substring(length - 6, length);
        }
        return code;
    }

    /**
     * 保留小数点后2位
     */
    public static String formatPrice(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * Matching ignores case, so b maps to 1 here, and unknown or null flags give 0 rather than
     * directionValue's -1.
     */
    public static final int directionCode(String flag) {
        if ("B".equalsIgnoreCase(flag)) {
            return 1;
        } else if ("S".equalsIgnoreCase(flag)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * 买卖图标
     */
    public static int directionIcon(String flag) {
        // Unknown flags return 0, which Android never issues as a resource id.
        if ("B".equalsIgnoreCase(flag)) {
            return R.mipmap.mncg_flag_buy;
        } else if ("S".equalsIgnoreCase(flag)) {
            return R.mipmap.mncg_flag_sell;
        } else {
            return 0;
        }
    }

    /**
     * 字体颜色
     */
    public static int priceColor(Context context, double priceFull) {
        int color;
        // Only the sign picks the color: above zero is C1, below zero is C3, exactly zero is T1.
        // C1 and C3 are the same colors directionColor uses for buy and sell.
        if (priceFull > 0) {
            color = Theme.C1;
        } else if (priceFull < 0) {
            color = Theme.C3;
        } else {
            color = Theme.T1;
        }
        return color;
    }

    /**
     * 成交状态文字
     */
    public static String dealStatusText(String value) {
        String status;
        // N and Y match in any case but T only in upper case, so t and null give an empty string.
        if ("N".equalsIgnoreCase(value)) {
            status = "未成交";
        } else if ("Y".equalsIgnoreCase(value)) {
            status = "已成交";
        } else if ("T".equals(value)) {
            status = "已成交";
        } else {
            status = "";
        }
        return status;
    }

    /**
     * 买、卖、撤的索引
     */
    public static final int directionValue(String flag) {
        // Matching is case-exact, so b, s and c fall through to -1.
        if ("B".equals(flag)) {
            return 1;
        } else if ("S".equals(flag)) {
            return 2;
        } else if ("C".equals(flag)) {
            return 3;
        }
        return -1;
    }

    /**
     * 买卖颜色
     */
    public static int directionColor(String flag) {
        if ("B".equalsIgnoreCase(flag)) {
            return Theme.C1;
        } else if ("S".equalsIgnoreCase(flag)) {
            return Theme.C3;
        } else {
            return 0;
        }
    }

    /**
     * 买卖文字
     */
    public static String directionLabel(String flag) {
        if ("B".equalsIgnoreCase(flag)) {
            return "买入";
        } else if ("S".equalsIgnoreCase(flag)) {
            return "卖出";
        } else {
            return "";
        }
    }


    /**
     * 小于600000的代码加上1000000
     */
    public static int normalizeCode(int code) {
        // For example, 1 becomes 1000001, while 600000 and above pass unchanged.
        return code < 600000 ? code + 1000000 : code;
    }

}
