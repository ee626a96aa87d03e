package cn.galvizo.fund.data;

/**
 * 基金曲线上的一个点：日期（yyyy-MM-dd）、原始值与按比例放大后的整数值（FundCurveView 按 rate 画线）。
 */
public class CurveData {

	public String date = "";

	public double percent;

	public int rate;
}
