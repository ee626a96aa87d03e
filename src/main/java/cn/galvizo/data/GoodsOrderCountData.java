/*
 * Holds order-count figures for the buy and sell sides: total order counts and amounts, plus
 * amounts split into four size tiers. The constructor calls initOrderCount to give both tier
 * arrays four slots, and toString relies on that when it formats indexes 0 to 3.
 */
package cn.galvizo.data;

/**
 * 
 * 委托数数据
 * 
 */

public class GoodsOrderCountData
{
	static public final String TAG = GoodsOrderCountData.class.getSimpleName();

	/**
	 * 总买单数
	 */
	public int m_nSumBuyOrder;

	/**
	 * 总买金额
	 */
	public long m_lSumBuyAmt;

	/**
	 * 总卖单数
	 */
	public int m_nSumSellOrder;

	/**
	 * 总卖金额
	 */
	public long m_lSumSellAmt;

	/**
	 * 买金额(4档，超、大、中、小)
	 */
	public long[] m_lBuyAmt;

	/**
	 * 卖金额(4档，超、大、中、小)
	 */
	public long[] m_lSellAmt;

	/**
	 * 委托数据是否有动态(0/1)
	 */
	public int m_nOrderCountDynamic;

	/**
	 * 委托数据非测试原因
	 */
	public String m_strOrderCountOutofTest;

	public GoodsOrderCountData()
	{
		initOrderCount();
	}

	/**
	 * Calling this again replaces both arrays with new zero-filled ones, discarding earlier tier
	 * amounts; the totals and the counts are not touched.
	 */
	public void initOrderCount()
	{
		m_lBuyAmt = new long[4];
		m_lSellAmt = new long[4];
	}

	@Override
	public String toString()
	{
		return getOrderCountString();
	}

	/**
	 * 输出成字符串
	 */
	private String getOrderCountString()
	{
		StringBuffer string = new StringBuffer();
		string.append("总买单数 : " + m_nSumBuyOrder).append("\n");
		string.append("总买金额 : " + m_lSumBuyAmt).append("\n");
		// Indexes 0 to 3 are the super, large, medium and small tiers, so each array must hold at
		// least four entries.
		string.append(
				String.format("委买    超 : %d 大 : %d 中 : %d 小 : %d ",
						m_lBuyAmt[0], m_lBuyAmt[1], m_lBuyAmt[2], m_lBuyAmt[3]))
				.append("\n");
		string.append("总卖单数 : " + m_nSumSellOrder).append("\n");
		string.append("总卖金额 : " + m_lSumSellAmt).append("\n");
		string.append(
				String.format("委卖    超 : %d 大 : %d 中 : %d 小 : %d ",
						m_lSellAmt[0], m_lSellAmt[1], m_lSellAmt[2],
						m_lSellAmt[3])).append("\n");

		return string.toString();
	}

}
