/*
 * Plain holder for buy and sell amounts and order counts, plus five-point coordinate and value
 * arrays. The constructor sets these to fixed sizes of 4 and 5.
 */
package cn.galvizo.data;

/**
 * 资金参与情况 的点位数据
 */
public class ZiJinData {
	public static final String TAG = ZiJinData.class.getSimpleName();

	/**
	 * 动态买入和卖出交易的委托笔数
	 * */
	public int m_nOrderCountDynamic;

	public long m_lSumBuyAmt;

	public long[] buyAmt;

	public long m_lSumSellAmt;

	public long[] sellAmt;

	/** 委托买入总笔数 */
	public int m_nSumBuyOrder;
	/** 委托卖出总笔数 */
	public int m_nSumSellOrder;

	/**
	 * 资金动向坐标组
	 */
	public int[] zijinDate;
	/**
	 * 资金动向的值
	 */
	public long[] zijinValue;

	public ZiJinData() {
		super();
		buyAmt = new long[4];
		sellAmt = new long[4];
		zijinDate = new int[5];
		zijinValue = new long[5];
		initOrderCount();
	}

	/**
	 * 重置买入、卖出金额数组
	 */
	public void initOrderCount() {
		// Replaces both arrays with new zero-filled ones, so references taken earlier keep their
		// old values.
		buyAmt = new long[4];

		sellAmt = new long[4];
	}

}
