/*
 * Holds hint text for quote screens: one settable tip and two fixed explanatory texts.
 */
package cn.galvizo.level2.quote.vm;

public class QuoteTips {
    public String tip;
    public String detailTip = "通过逐笔还原分时成交明细，以近10天交易日的特大单，大单，中单，小单的数据为参考。";
    public String flowTip = "实时统计当日主力资金最新动向，红色表示净流入，绿色表示净流出";

    public void setTip(String tip) {
        this.tip = tip;
    }
}
