/*
 * One tick-by-tick row: trade number, time, price as both an int and a display string, trade
 * direction, volumes, signals and display colors. getTime hands the raw int time to
 * DateUtils.formatTime for display.
 */
package cn.galvizo.level2.quote.pojo;

import cn.galvizo.level2.util.DateUtils;

/**
 * 数据表Bid(盘口、逐笔)数据对象
 */

public class DataB {
    public long tradeNo;      // 成交序号
    public String timeShrink;    // 缩进标识
    public int time;    // 时间
    public int priceI; //成交价格(int)
    public String price;    //成交价格(String)
    public int tradeDirection;    //买卖方向
    public long volume;    //现量
    public long holdVolume;    //持仓量
    public int signAmount;    //成交量信号
    public int signPrice;    //成交价格信号

    public int dirColor;    //买卖方向颜色

    public boolean isGSQH;
    public String amount;
    public String OPENORBI;
    public String FEATURE;
    public int color;
    public String EQUAL;

    public String getTime() {
        return DateUtils.formatTime(time);

    }
}
