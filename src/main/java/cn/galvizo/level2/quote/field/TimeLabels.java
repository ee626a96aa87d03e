/*
 * Builds the time text shown on charts for a goods, using the trading session that TradeTimeUtils
 * returns for its exchange and category. formatTimeValue and getTimeLabels pad the HHmm-style ints
 * to seconds by appending "00" before calling DateUtils.formatTime. formatDateLabel picks a
 * date-only or date-and-time pattern from the chart period.
 */
package cn.galvizo.level2.quote.field;

import cn.galvizo.level2.util.DateUtils;

import data.ChartPeriod;
import data.DataUtils;
import data.Goods;
import data.TradeTimeUtils;
import data.TradeTimeUtils.TradeSession;

import java.util.ArrayList;
import java.util.List;

public class TimeLabels {

    /**
     * For time 930, the string "930" is shifted for the session's zone, time shift and DST rule,
     * then "00" is appended. Without a session, "93000" goes straight to formatTime.
     */
    public static String formatTimeValue(Goods building, int time) {
        TradeSession tradableSession = TradeTimeUtils.buildExchangeSession(building.exchange, building.category);
        if (tradableSession != null) {
            return DateUtils.formatTime(TradeTimeUtils.shiftTimeString(String.valueOf(time), tradableSession.timeZone, tradableSession.timeShift, tradableSession.dstRule) + "00");
        } else {
            return DateUtils.formatTime(time + "00");
        }
    }

    public static String formatDateLabel(Goods building, ChartPeriod period, String time) {
        TradeSession tradableSession = TradeTimeUtils.buildExchangeSession(building.exchange, building.category);
        // The five period-based K-line periods format with a date-only pattern and false as the
        // second argument. Every other period shows month, day and time.
        if (period == ChartPeriod.Kline_day || period == ChartPeriod.Kline_week || period == ChartPeriod.Kline_month ||
                period == ChartPeriod.Kline_qtr || period == ChartPeriod.Kline_year) {
            return TradeTimeUtils.formatSessionTime(time, false, "yyyy/MM/dd", tradableSession);
        } else {
            return TradeTimeUtils.formatSessionTime(time, true, "MM/dd HH:mm", tradableSession);
        }
    }

    /**
     * Returns two labels, session start and end. When the pause applies, it returns four, with the
     * pause start and end placed between them.
     */
    public static String[] getTimeLabels(Goods building) {
        TradeSession tradableSession =
                TradeTimeUtils.getExchangeSession(building.exchange, building.category);

        List<String> list = new ArrayList<String>();
        list.add(DateUtils.formatTime(tradableSession.sessionFrom + "00"));

        // The pause labels are added only for goods where isCnGoods holds and both category tests
        // fail.
        if (DataUtils.isCnGoods(building.exchange) && !DataUtils.isCategory(8388608L, building.category) &&
                !DataUtils.isCategory(2147483648L, building.category)) {
            // -1 marks a session without a midday pause
            if (tradableSession.pauseFrom != -1 && tradableSession.pauseTo != -1) {
                // The trailing space keeps the pause-start text distinct from the pause-end text
                // when both render the same time.
                list.add(DateUtils.formatTime(tradableSession.pauseFrom + "00") + " ");
                list.add(DateUtils.formatTime(tradableSession.pauseTo + "00"));
            }
        }

        list.add(DateUtils.formatTime(tradableSession.sessionTo + "00"));

        return list.toArray(new String[0]);
    }
}
