/*
 * Net-inflow table rows. Each LongHu holds a time, sell and buy order counts, sell/buy volumes and
 * amounts split into four order sizes (XL, L, M, S), and a total amount.
 */
package cn.galvizo.level2.quote.pojo;

/**
 * 数据表龙虎数据对象
 */

public class DataLongHu
{
	/**
	 * 数据对象
	 */
	public LongHu[] netInflows;

	/**
	 * 数据表龙虎数据对象
	 */
	public static class LongHu
	{
		// 日期时间
		public int dateTime;
		// 交易次数
		public long sellOrderNum;
		public long buyOrderNum;
		// 超大单成交量
		public long sellOrderVolXL;
		public long buyOrderVolXL;
		/**
		 * The L, M and S fields follow the same sell/buy pairing as the XL pair above.
		 */
		public long sellOrderVolL;
		public long buyOrderVolL;
		public long sellOrderVolM;
		public long buyOrderVolM;
		public long sellOrderVolS;
		public long buyOrderVolS;
		/**
		 * The Amt fields are the amount counterparts of the Vol fields, in the same four sizes and
		 * sell/buy order.
		 */
		public long sellOrderAmtXL;
		public long buyOrderAmtXL;
		public long sellOrderAmtL;
		public long buyOrderAmtL;
		public long sellOrderAmtM;
		public long buyOrderAmtM;
		public long sellOrderAmtS;
		public long buyOrderAmtS;
		public long amount;
	}
}
