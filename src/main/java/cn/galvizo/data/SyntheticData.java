/*
 * Holds an array of SyntheticElement sized by the constructor, two reserved Goods slots, the last
 * refresh time and a memory-cache flag. The constructor also overwrites the static
 * _GOODS_NUM_OF_SZJS, so that value reflects the most recently built instance.
 */
package cn.galvizo.data;

/**
 * 商品信息
 * 
 */

public class SyntheticData {
	public static final int _GOODS_NUM_OF_SJJL = 2;	/*涨跌家数(沪+深)*/
	public static int _GOODS_NUM_OF_SZJS = 10; /*中金上所的股票指数*/
	private static final long serialVersionUID = 7602668502466470012L;
	protected final static String TAG = SyntheticData.class.getSimpleName();
	public boolean m_bClosed = false;
	public SyntheticElement[] m_rGoodsData;// 商品行情数据
	public Goods[] m_rGoodsReserveData = new Goods[_GOODS_NUM_OF_SJJL];
	
	/*采集数据完毕后，系统的时间*/
	public int m_nLastFreshTime = 0;			
	public SyntheticData(int nGoodsNumOfSzjs){
		_GOODS_NUM_OF_SZJS = nGoodsNumOfSzjs;
		// The array starts with every slot null; callers fill the elements.
		m_rGoodsData = new SyntheticElement[nGoodsNumOfSzjs];
	}

	@Override
	public String toString() {

		return super.toString();
	}
	
	public synchronized boolean isEmptyData() {
		// True when the array is null or has length 0; null elements do not count as empty.
		return !(m_rGoodsData != null && m_rGoodsData.length != 0);
	}
	/*是否来自内存缓存*/
	private boolean m_bFromMemoryCache;
	
	/**
	 * 获取来自内存的缓存
	 */
	public synchronized boolean isFromMemoryCache(){
		return m_bFromMemoryCache;
	}
	/**
	 * 设置来自内存的缓存
	 */
	public synchronized void setFromMemoryCache(boolean bFromMemoryCache){
		m_bFromMemoryCache = bFromMemoryCache;
	}
}
