/*
 * Data for one fund-flow list row, with two helpers that build two-line streak labels.
 */
package cn.galvizo.level2.north_south_fund;

public class HgtFundItem extends HgtFundBaseItem {

    public String stockCode;
    public String stockName;
    public long netAmount = 0L;

    public int rank = 0;
    public long buyAmount = 0L;

    public long timestamp;
    //连续买多天数
    public int streakDays;
    public int level;
    public int sellCount;
    public int status;

    public String getStreakText() {
        return "连买\n" + streakDays + "天";
    }

    public String getDirectionStreakText() {
        // A zero or negative netAmount reads as selling, e.g. netAmount -5 with streakDays 3 gives
        // "连卖\n3天".
        return "连" + (netAmount > 0L ? "买" : "卖") + "\n" + streakDays + "天";
    }


}
