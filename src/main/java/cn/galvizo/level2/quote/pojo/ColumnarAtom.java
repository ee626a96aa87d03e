/*
 * One bar or point of a chart series, with open/high/close/low prices, amount, volume, shares,
 * time, a buy/sell flag and a color tag. Each constructor fills a different subset of fields, and
 * any field it skips keeps its default. The single-value constructors store the value in mClose,
 * so line-style series read their value from there.
 */
package cn.galvizo.level2.quote.pojo;

/**
 * K线、走势、多股、分线图、数据表数据中单个数据原子
 */

public class ColumnarAtom
{
	/**
	 * 无买卖标志
	 */
	public static final int BS_DEFAULT = -39321;
	/**
	 * Starts at BS_DEFAULT, which marks the absence of a buy/sell flag.
	 */
	public int mBSFlag = BS_DEFAULT;
	public boolean isHollow = false;    // 是否是阳棒
	/**
	 * 开盘价
	 */
	public float mOpen = 0f;
	/**
	 * 最高价
	 */
	public float mHigh = 0f;
	/**
	 * 收盘价
	 */
	public float mClose = 0f;
	/**
	 * 最低价
	 */
	public float mLow = 0f;
	/**
	 * 成交金额
	 */
	public long mAmount = 0;
	/**
	 * 成交量
	 */
	public long mVolume = 0;
	/**
	 * 持仓量
	 */
	public long mShares = 0;
	/**
	 * 上挂下挂正负图标
	 */
	public Object mTag = null;
	/**
	 * 时间
	 */
	public int mTime = 0;
	public String mColorTag;

	public ColumnarAtom()
	{
	}

	/**
	 * Parameter order is open, high, close, low, not open, high, low, close; swapping the last two
	 * puts the wrong price into mClose.
	 */
	public ColumnarAtom(float open, float high, float close, float low, long amount, long volume, long shares)
	{
		mOpen = open;
		mHigh = high;
		mClose = close;
		mLow = low;
		mAmount = amount;
		mVolume = volume;
		mShares = shares;
	}

	public ColumnarAtom(float open, float high, float close, float low)
	{
		mOpen = open;
		mHigh = high;
		mClose = close;
		mLow = low;
	}

	/**
	 * A plain value goes into mClose; the other prices stay 0.
	 */
	public ColumnarAtom(float value)
	{
		mClose = value;
	}

	public ColumnarAtom(float value, String colorTag)
	{
		mClose = value;
		mColorTag = colorTag;
	}

	public ColumnarAtom(float value, String colorTag, int time)
	{
		mClose = value;
		mColorTag = colorTag;
		mTime = time;
	}

	public ColumnarAtom(float value, int time)
	{
		mClose = value;
		mTime = time;
	}
}
