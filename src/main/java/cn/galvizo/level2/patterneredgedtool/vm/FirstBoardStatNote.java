/*
 * Holds a fixed Chinese note explaining how average post-first-board gains are computed.
 */
package cn.galvizo.level2.patterneredgedtool.vm;

public class FirstBoardStatNote {

    public String description = "首板后平均涨幅统计：统计个股范围，是近20个交易日，首板涨停的个股，起始价是首板收盘价，以期间最高价计算，剔除全天一字板个股";
}
