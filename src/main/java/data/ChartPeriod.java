/*
 * Lists the chart periods, each with a display label and an integer id.
 */
package data;

public enum ChartPeriod {

	/**
	 * Intraday views take negative ids, minute bars their minute count, and day and longer bars
	 * multiples of 10000.
	 */
	FS("分时", -1),
	FS5Day("五日", -2),
	Kline_day("日K", 10000),
	Kline_week("周K", 20000),
	Kline_h("60分", 60),
	Kline_30min("30分", 30),
	Kline_min("1分", 1),
	Kline_5min("5分", 5),
	Kline_15min("15分", 15),
	Kline_month("月K", 30000),
	Kline_120min("120分", 120),
	Kline_qtr("季", 40000),
	Kline_year("年", 60000);
	public int id;
	public String name;

	private ChartPeriod(String name, int id) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
