/*
 * Order-book depth: sell and buy levels as price/volume pairs, plus per-level large-order
 * summaries in orders. All prices are stored as ints.
 */
package cn.galvizo.level2.quote.pojo;

/**
 * 十档行情、AB同价数据对象
 */

public class DataTen
{
	/**
	 * 十档卖价
	 */
	public MarketData[] selling;
	/**
	 * 十档买价
	 */
	public MarketData[] buying;
	/**
	 * 档位大单数据对象
	 */
	public MatrixData[] orders;

	public static class MarketData
	{
		/**
		 * 成交量
		 */
		public long volume;
		/**
		 * 价格
		 */
		public int price;
	}

	/**
	 * One level's large-order summary: order count, level, direction, price, volume and an array
	 * of individual large-order volumes.
	 */
	public static class MatrixData
	{
		/**
		 * 十个档位委托笔数摘要(大单标示)
		 */
		public long totalOrderNum;
		/**
		 * 档位级别
		 */
		public int tradeLevel;
		/**
		 * 买卖方向
		 */
		public int tradeDirection;
		/**
		 * 档位价格
		 */
		public int price;
		/**
		 * 十个档位大单委托量
		 */
		public long volume;
		/**
		 * 十档18个大单委托量
		 */
		public int[] top50OrderVol;
	}
}
