/*
 * Holds ten-level buy and sell order-book data: level counts, price queues, two 20-entry
 * order-ratio arrays and status flags. m_pnMMP is sized 20 by its initializer, and initQuote10Data
 * allocates m_pxMMPVol. The price arrays are not allocated in this class and must be assigned
 * before clearData, which indexes them without null checks; getQuote10String prints "null" for a
 * missing array instead.
 */
package cn.galvizo.data;

/**
 * 
 * 买10卖10相关数据
 * 
 */
public class GoodsQuote10Data
{
	/**
	 * 买档次数
	 */
	public int m_nBuyCount;

	/**
	 * 买档队列
	 */
	public int[] m_nBuyPrice;

	/**
	 * 卖档次数
	 */
	public int m_nSellCount;

	/**
	 * 卖档队列
	 */
	public int[] m_nSellPrice;

	/**
	 * 委比
	 */
	public int m_pnMMP[] = new int[20];

	/**
	 * 委比参考量
	 */
	public long m_pxMMPVol[];

	/**
	 * 买10卖10是否有level2数据
	 */
	public boolean m_bQuote10Level2;
	
	
	/**
	 * 指数数据
	 */
	public boolean m_bQuoteIndexData;

	/**
	 * 买卖盘数据是否有动态(0/1)
	 */
	public int m_nCountDynamic;

	public GoodsQuote10Data()
	{
	
		initQuote10Data();
	}

	/**
	 * 初始化买10、卖10、委比数据
	 */
	public void initQuote10Data()
	{
		// Each call swaps in a new 20-entry m_pxMMPVol, while m_pnMMP is kept and zeroed in place.
		m_pxMMPVol = new long[20];

		for (int i = 0; i < m_pxMMPVol.length; i++)
		{
			m_pxMMPVol[i] = 0;
		}
		if (m_pnMMP != null)
		{
			for (int i = 0; i < m_pnMMP.length; i++)
			{
				m_pnMMP[i] = 0;
			}
		}
	}

	/**
	 * 输出成字符串
	 */
	public String getQuote10String()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("buyCount : ");
		sb.append(m_nBuyCount);
		sb.append("\n");

		sb.append("buyPrice queue : \n");
		if (m_nBuyPrice != null)
		{
			// The break is tested after printing, so entries 0 through m_nBuyCount are shown,
			// within the array length; for example, a count of 3 prints four lines, indexes 0 to
			// 3.
			for (int i = 0; i < m_nBuyPrice.length; i++)
			{
				sb.append("buy queue " + i + " : ");
				sb.append(m_nBuyPrice[i]);
				sb.append("  ");
				sb.append("\n");
				if (i >= m_nBuyCount)
					break;
			}
		} else
		{
			sb.append("null");
		}
		
		sb.append("\n");
		sb.append("sellCount : ");
		sb.append(m_nSellCount);
		sb.append("\n");

		sb.append("sellPrice queue : \n");
		if (m_nSellPrice != null)
		{
			for (int i = 0; i < m_nSellPrice.length; i++)
			{
				sb.append("sell queue " + i + " : ");
				sb.append(m_nSellPrice[i]);
				sb.append("  ");
				sb.append("\n");
				if (i >= m_nSellCount)
					break;
			}
		} else
		{
			sb.append("null");
		}

		sb.append("\n");
		
		return sb.toString();
	}

	/**
	 * 输出数据成字串
	 * 
	 * @return 字串
	 */
	public String toString()
	{
		return getQuote10String();
	}

	
	
	/**
	 * 清除一次请求的数据
	 */
	public void clearData(){
		// Clears only the array contents; the counts, flags and array sizes stay as they were.
		for (int i = 0; i < m_pnMMP.length; i++)
		{
			m_pnMMP[i] = 0;
		}

		for (int i = 0; i < m_pxMMPVol.length; i++)
		{
			m_pxMMPVol[i] = 0;
		}
		for (int i = 0; i < m_nBuyPrice.length; i++)
		{
			m_nBuyPrice[i] = 0;
		}
		for (int i = 0; i < m_nSellPrice.length; i++)
		{
			m_nSellPrice[i] = 0;
		}
	}
}
