/*
 * Loads exchange trading hours and daylight-saving rules from two JSON assets, read through the
 * Application given to setApplication, and expresses exchange times on the +8 clock (480 minutes).
 * getExchangeSession builds a TradeSession from the hours config, shifts its times by the zone
 * difference, then moves them an hour earlier when today falls in the exchange's summer period.
 * Both configs are parsed lazily into static fields. The string helpers apply the zone offset and
 * daylight hour to single times, and formatSessionTime appends a session's opening time to a date
 * before converting.
 */
package data;

import android.app.Application;
import android.text.TextUtils;

import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.sky.libs.utils.FileIoUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class TradeTimeUtils {

    /**
     * Shared by computeRuleDate to turn the found day into a yyyyMMdd integer.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Each config stays null until it parses, so a failed read is attempted again on the next
     * call.
     */
    private static JSONObject tradeTimeConfig = null;
    private static JSONObject daylightConfig = null;


    private static Application appContext;

    public static void setApplication(Application application) {
        appContext = application;
    }

    public static TradeSession getExchangeSession(int exchangeId, long goodsCategory) {
        TradeSession session = buildExchangeSession(exchangeId, goodsCategory);
        if (session == null) {
            // 如果配置文件读取失败，则忽略
            return null;
        }
        //将时区按照+8归一化
        normalizeTimeZone(session);
        //将夏令时的时间，返回到标准时间
        int isDaylightSaving = getDaylightFlag(session.dstRule, session.timeZone);
        // Only flag 1 shifts; 0 and the -2 failure value leave the times unchanged.
        if (isDaylightSaving == 1) {
            shiftBackOneHour(isDaylightSaving, session);
        }
        return session;
    }

    /**
     * Uses ExchangeId_Default unless ExchangeId_<id> exists and has either no Category or a
     * Category matching goodsCategory.
     */
    public static TradeSession buildExchangeSession(int exchangeId, long goodsCategory) {
        if (tradeTimeConfig == null) {
            String json = FileIoUtil.readAssetText(appContext, "config_exchange_tradetime.json");
            try {
                tradeTimeConfig = new JSONObject(json);
            } catch (Exception ignore) {
            }
        }
        if (tradeTimeConfig == null) {
            // 如果配置文件读取失败，则忽略
            return null;
        }
        String exchangeKey = "ExchangeId_" + exchangeId;
        JSONObject exchangeObj = tradeTimeConfig.optJSONObject("ExchangeId_Default");
        if (tradeTimeConfig.has(exchangeKey)) {
            JSONObject subObj = tradeTimeConfig.optJSONObject(exchangeKey);
            if (!subObj.has("Category")) {
                exchangeObj = subObj;
            } else {
                // Category is a hex literal: stripping 0x and L turns 0x10L into 10, which parses
                // as 16.
                long category = Long.parseLong(subObj.optString("Category").replace("0x", "").replace("L", ""), 16);
                if (DataUtils.isCategory(goodsCategory, category)) {
                    exchangeObj = subObj;
                }
            }
        }

        TradeSession session = new TradeSession();
        session.description = exchangeObj.optString("Description");
        session.weekTrade = exchangeObj.optString("WeekTrade");
        // Offsets are in minutes; a missing TimeZone stays 0, which normalizeTimeZone shifts by
        // 480 as offset zero.
        if (exchangeObj.has("TimeZone")) {
            session.timeZone = DataUtils.convertToInt(exchangeObj.optString("TimeZone"));
        }
        if (exchangeObj.has("TimeShift")) {
            session.timeShift = DataUtils.convertToInt(exchangeObj.optString("TimeShift"));
        }


        // From and To bound the trading day; PauseFrom and PauseTo mark an optional break.
        JSONObject sessionObj = exchangeObj.optJSONObject("TradingSessions");
        session.sessionFrom = DataUtils.convertToInt(sessionObj.optString("From"));
        session.sessionTo = DataUtils.convertToInt(sessionObj.optString("To"));

        if (sessionObj.has("PauseFrom")) {
            session.pauseFrom = DataUtils.convertToInt(sessionObj.optString("PauseFrom"));
        }
        if (sessionObj.has("PauseTo")) {
            session.pauseTo = DataUtils.convertToInt(sessionObj.optString("PauseTo"));
        }

        // Durations use the config's own clock and are not recomputed after the later shifts.
        session.sessionMinutes = DateUtils.minutesBetween(session.sessionFrom, session.sessionTo);
        // Without both break ends the pause fields stay -1 and the break counts stay 0, so
        // tradeMinutes equals sessionMinutes.
        if (session.pauseFrom != -1 && session.pauseTo != -1) {
            session.pauseMinutes = DateUtils.minutesBetween(session.pauseFrom, session.pauseTo);
            session.morningMinutes = DateUtils.minutesBetween(session.sessionFrom, session.pauseFrom);//开盘到午休的分钟数
            session.afternoonMinutes = DateUtils.minutesBetween(session.pauseTo, session.sessionTo);//午休结束到收盘的分钟数
        }
        session.tradeMinutes = session.sessionMinutes - session.pauseMinutes;
        if (exchangeObj.has("DST")) {
            session.dstRule = exchangeObj.optString("DST");
        }

        return session;
    }

    /**
     * Returns 1 when today's date in the exchange zone falls in the rule's summer period, 0 when
     * it does not or the rule is absent, and -2 when the config or the date is unavailable.
     */
    private static int getDaylightFlag(String exchangeName, int timeZone) {
        if (daylightConfig == null) {
            String json = FileIoUtil.readAssetText(appContext, "config_daylight_saving_time.json");
            try {
                daylightConfig = new JSONObject(json);
            } catch (Exception ignore) {
            }
        }
        if (daylightConfig == null) {
            // 如果配置文件读取失败，则忽略
            return -2;
        }
        if (daylightConfig.has(exchangeName)) {
            JSONObject winterObj = daylightConfig.optJSONObject(exchangeName).optJSONObject("Winter");
            JSONObject summerObj = daylightConfig.optJSONObject(exchangeName).optJSONObject("Summer");
            //计算获取当前时区的日期
            int nowDate = DateUtils.getCurrentDate(DateUtils.getTimeZone(timeZone));
            if (nowDate == 0) {
                return -2;
            }
            int nowYear = nowDate / 10000;// 获取当前年份
            int summerDate = computeRuleDate(nowYear, summerObj.optInt("Month"), summerObj.optInt("Week"), summerObj.optInt("Day"));
            int winterDate = computeRuleDate(nowYear, winterObj.optInt("Month"), winterObj.optInt("Week"), winterObj.optInt("Day"));
            // Summer before winter means daylight time lies between the two dates; otherwise it
            // wraps the year end, running from the summer date to December and from January until
            // the winter date.
            if (winterDate > summerDate) {
                if (nowDate >= summerDate && nowDate < winterDate) {
                    return 1;
                }
            } else {
                if (nowDate >= summerDate || nowDate < winterDate) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Returns, as yyyyMMdd, the day matching a rule: week -1 picks the month's last such weekday,
     * other values that week of the month; day 0 is Sunday, since Calendar numbers Sunday 1.
     */
    public static int computeRuleDate(int year, int month, int week, int day) {
        int dayWeek = day + 1;//转换为 Calendar 的星期值
        Date date;
        Calendar calendar = new GregorianCalendar();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置每周一是一周的第一天
        calendar.setMinimalDaysInFirstWeek(1);//第一周最少 1 天
        calendar.set(Calendar.YEAR, year);//设置当前的年
        calendar.set(Calendar.MONTH, month - 1);//设置当前月(将月份设为0-11，对应着1-12月)
        if (week == -1) {//最后一周
            // Starting at day 1 stops a current day of 29 to 31 from spilling into the next month
            // when the target month is shorter.
            calendar.set(Calendar.DAY_OF_MONTH, 1);//设置当前月的第一天
            calendar.add(Calendar.MONTH, 1);//设置当前月+1
            calendar.add(Calendar.DAY_OF_MONTH, -1);//设置当前月的最后一天(用下个月的第一天减去1天就是当前月的最后一天了)
            int realDay = calendar.get(Calendar.DAY_OF_WEEK);//得到当前月的最后一天是周几(值范围是1-7)
            // Example: the last day is Wednesday (4); Sunday (1) gives -3, three days back, while
            // Friday (6) gives 2, so the date moves back 5 days.
            int zoneday = dayWeek - realDay;//计算得到数值相差多少(有正负)
            if (zoneday > 0) {//目标星期在最后一天之后，需往前推到上一周
                calendar.add(Calendar.DAY_OF_MONTH, -(7 - zoneday));//zoneday为正数，这里的值永远是负数
            } else {//目标星期在最后一天当周之内
                calendar.add(Calendar.DAY_OF_MONTH, zoneday);
            }
            date = calendar.getTime();
        } else {//非最后一周，设置第几周和星期几
            // Weeks start Monday and week 1 holds the 1st, so for Sunday week n is the month's nth
            // Sunday.
            calendar.set(Calendar.WEEK_OF_MONTH, week);
            calendar.set(Calendar.DAY_OF_WEEK, dayWeek);
            date = calendar.getTime();
        }

        return DataUtils.convertToInt(dateFormat.format(date));
    }


    /**
     * Shifts by 480 minus (timeZone + timeShift): timeZone -300 with no TimeShift moves times 780
     * minutes forward.
     */
    private static void normalizeTimeZone(TradeSession session) {
        // 默认中国时区(8*60 分钟)，计算需要调整的时间
        int shiftNormal = -(session.timeZone + session.timeShift) + 8 * 60;
        if (shiftNormal == 0) {
            return;
        }
        session.sessionFrom = DateUtils.addMinutes(session.sessionFrom, shiftNormal);
        session.sessionTo = DateUtils.addMinutes(session.sessionTo, shiftNormal);

        // Shifting the break only when both ends are set keeps the -1 markers intact.
        if (session.pauseFrom != -1 && session.pauseTo != -1) {
            session.pauseFrom = DateUtils.addMinutes(session.pauseFrom, shiftNormal);
            session.pauseTo = DateUtils.addMinutes(session.pauseTo, shiftNormal);
        }
    }

    /**
     * Moves every set time 60 minutes earlier; any flag but 1 leaves the session alone.
     */
    private static void shiftBackOneHour(int isDaylightSaving, TradeSession session) {

        if (isDaylightSaving != 1) {
            return;
        }

        session.sessionFrom = DateUtils.addMinutes(session.sessionFrom, -60);
        session.sessionTo = DateUtils.addMinutes(session.sessionTo, -60);

        if (session.pauseFrom != -1 && session.pauseTo != -1) {
            session.pauseFrom = DateUtils.addMinutes(session.pauseFrom, -60);
            session.pauseTo = DateUtils.addMinutes(session.pauseTo, -60);
        }
    }

    /**
     * Trading hours of one exchange; pauseFrom and pauseTo stay -1 without a break, and the minute
     * counts are durations.
     */
    public static class TradeSession {

        public String description;
        public String weekTrade;
        public int timeZone;
        public int timeShift;
        public int sessionFrom;
        public int sessionTo;
        public int pauseFrom = -1;
        public int pauseTo = -1;
        public int sessionMinutes = 0;
        public int morningMinutes = 0;
        public int afternoonMinutes = 0;
        public int pauseMinutes = 0;
        public int tradeMinutes;
        public String dstRule;
    }

    //////////以下是时间转化部分////////////

    /**
     * 将时间从起始时区转换到 +8 时区
     * 起始时区 timeZone
     * 调整时间 timeShift
     */
    public static String shiftTimeString(String time, int timeZone, int timeShift, String dstRule) {

        // For timeZone 540 and timeShift 0 this is -60, and daylight time takes it to -120.
        int shift = -(timeZone + timeShift) + 8 * 60;

        if (!TextUtils.isEmpty(dstRule)) {
            if (getDaylightFlag(dstRule, timeZone) == 1) {//当日日期在夏令时中
                shift -= 60;
            }
        }

        if (shift != 0) {
            return "" + DateUtils.addMinutes(DataUtils.convertToInt(time), shift);
        }
        return time;
    }

    /**
     * Parses timeStr with dstFormat in the exchange zone and formats it with srcFormat in
     * DateUtils.defaultTimeZone, so the formatters carry the zone change and only timeShift and
     * the daylight hour are added by hand.
     */
    public static String convertTime(String timeStr, String dstFormat, String srcFormat,
                                     int timeZone, int timeShift, String dstRule) {
        if (TextUtils.isEmpty(timeStr) || timeStr.equals("0")) {
            return "";
        }
        SimpleDateFormat sdfDst = new SimpleDateFormat(dstFormat);
        SimpleDateFormat sdfSrc = new SimpleDateFormat(srcFormat);
        TimeZone zone = DateUtils.getTimeZone(timeZone);
        sdfDst.setTimeZone(zone);
        sdfSrc.setTimeZone(DateUtils.defaultTimeZone);

        int shift = -timeShift;
        try {
            Date date = sdfDst.parse(timeStr);
            date = new Date(date.getTime());
            if (!TextUtils.isEmpty(dstRule)) {
                if (getDaylightFlag(dstRule, timeZone) == 1) {//当日日期在夏令时中
                    shift -= 60;
                }
            }
            if (shift != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(zone);
                calendar.setTime(date);
                calendar.add(Calendar.MINUTE, shift);
                date = calendar.getTime();
            }

            return sdfSrc.format(date);
        } catch (ParseException ignore) {
        }
        // A string that does not fit dstFormat gives an empty result instead of an exception.
        return "";
    }


    /**
     * 按交易时段配置转换合约的时间串格式
     * 起始时区 timeZone
     * 调整时间 timeShift
     */
    public static String formatSessionTime(String time, boolean short4Year, String galleryFormat,
                                           TradeSession tradeSession) {
        if (TextUtils.isEmpty(time) || time.equals("0") || tradeSession == null) {
            return "";
        }

        // 年含4位和2位
        String dstFormat = short4Year ? "yyMMddHHmm" : "yyyyMMddHHmm";

        String srcFormat;
        // A true short4Year means a two-digit year and an input already holding the time;
        // otherwise the input is only the date.
        if (short4Year) {
            srcFormat = time;
        } else {//补4位开盘时间到时间串的后面
            DecimalFormat decimalFormat = new DecimalFormat("0000");
            // Pads the session open to four digits, so 930 becomes 0930 and an eight-digit date
            // reaches the twelve digits yyyyMMddHHmm expects.
            srcFormat = time + decimalFormat.format(tradeSession.sessionFrom);
        }

        // galleryFormat is the output pattern; the session supplies the zone, shift and daylight
        // rule.
        return convertTime(srcFormat, dstFormat, galleryFormat,
                tradeSession.timeZone, tradeSession.timeShift, tradeSession.dstRule);
    }
}
