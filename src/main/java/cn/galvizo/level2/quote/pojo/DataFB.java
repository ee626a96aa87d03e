package cn.galvizo.level2.quote.pojo;

/**
 * 数据表Bid数据对象
 */

public class DataFB
{

	/**
	 * 数据对象
	 */
	public FB[] tickByTicks;
	/**
	 * 数据表Bid数据对象
	 */
	public static class FB
	{
		public long tradeNo; //成交序号
		public int time;    // 时间
		public int price;    //成交价格
		public long volume;    //现量
		public long holdVolume;    //持仓量
		public int trade_direction;    //买卖方向
		/**
		 * When a flag is false, the matching field stays at its default 0.
		 */
		public boolean hasTradeNo;    //标记是否有成交序号属性
		public boolean hasHoldVolume;    //标记是否有持仓量属性
	}
}
