/*
 * One point of a yield series: a trade-day label and its glyield value.
 */
package cn.galvizo.level2.mncg.pojo;

public class MncgUserYieldDataItem {
    //交易日
	public String tradedateformat;
    //指数收益
	public double glyield;
}
