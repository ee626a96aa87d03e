package cn.galvizo.level2.quote.pojo;

/**
 * 数据表买入委托、卖出委托、买四价格、卖四价格数据对象
 */

public class DataMRTS
{
	/**
	 * 限定下取值数且无时间属性
	 */
	public long[] time;
	/**
	 * 数据对象
	 */
	public MRTS[] mrts;

	/**
	 * 数据表买入委托、卖出委托、买四价格、卖四价格数据对象
	 */
	public static class MRTS
	{
		/**
		 * 数据name
		 */
		public String name;
		/**
		 * 数据域
		 */
		public String[] data;
	}
}
