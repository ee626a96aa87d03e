/*
 * Caches the Goods rows of a quote grid with paging and refresh fields. Callers can look up a row
 * by id, copy out every id, reset each row's opened value, or swap in a new list object. The
 * list-handling methods lock on the instance, except getGoodsByCode and gridDataToArray, which do
 * not take the lock.
 */
package cn.galvizo.data;

import java.util.Iterator;
import java.util.Vector;

public class CGridData implements CDataInterface {

	private static final long serialVersionUID = 1152568735065469635L;

	protected static final String TAG = CGridData.class.getSimpleName();

	/**
	 * 是否是闭市时间
	 */
	public boolean m_bOutOfTest = false;

	/** 闭市标志 */
	public boolean m_bClosed = false;

	public Vector<Goods> m_rGridData = new Vector<Goods>();
	public int m_nTotal = 0;
	public byte m_bGroup = 0;
	public int m_nLine = 0;
	/** 行情 分割时用到*/
	public int m_nOffset = 0;
	/** 记录最后刷新时间 */
	public int m_nLastFreshTime = 0;
	/**
	 * Starts as an empty array rather than null.
	 */
	public int[] m_arrStockCode = { };

    private boolean m_bFromMemoryCache;

    

	public synchronized Vector<Goods> getGridData() {
		return m_rGridData;
	}

	public synchronized String getGridDataString() {
		if (m_rGridData == null) {
			return "null";
		}
		int nSize = m_rGridData.size();
		StringBuffer oBuffer = new StringBuffer();
		oBuffer.append("[ ").append("array size : ").append(nSize).append(" {");

		Goods oGoods = null;
		for (int nIndex = 0; nIndex < nSize; nIndex++) {
			oGoods = m_rGridData.get(nIndex);
			oBuffer.append("\n");
			oBuffer.append(oGoods.toString());
		}
		oBuffer.append("} ]");
		return oBuffer.toString();
	}

	@Override
	public String toString() {
		return getGridDataString();
	}

	public synchronized boolean isEmptyData() {
		return m_rGridData == null || m_rGridData.size() == 0;
	}

	public synchronized boolean isFromMemoryCache() {
		return m_bFromMemoryCache;
	}

	public synchronized void setFromMemoryCache(boolean fromMemoryCache) {
		m_bFromMemoryCache = fromMemoryCache;
	}
	
	/**
	 * 将缓存的数据全部改为未打开的
	 */
	public synchronized void resetAllGoodsOpen(){
		// The closed flag is cleared even when the list is empty, because this runs before the
		// early return.
		m_bClosed = false;
		if(m_rGridData == null || m_rGridData.size() == 0){
			return;
		}
		for(Goods goods : m_rGridData){
			if(goods != null){
				// Each non-null row gets an opened value of 0, and null entries are skipped.
				goods.setOpenedValue((short)0);
			}
		}
	}
	
	/**
	 * 用新的列表替换缓存的数据列表, 元素不变
	 */
	public synchronized void cloneAllGoods(){
		if(m_rGridData == null || m_rGridData.size() == 0){
			return;
		}
		try {
			// References are copied into a new Vector, so the cached list object changes but the
			// Goods objects stay shared. Anyone still holding the old Vector keeps seeing the old
			// list.
			Vector<Goods> v = new Vector<Goods>();
			for(Goods goods : m_rGridData){
				v.add(goods);
			}
			// The catch below swallows any exception. In that case m_rGridData keeps its old list.
			m_rGridData = v;
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 根据股票代码，从缓存中找到对应的股票对象(有多个时取最后一个)
	 * @param code
	 * @return
	 */
	public Goods getGoodsByCode(int code){
		// The scan does not stop at a match, so with duplicate ids the last one wins. The result
		// is null for an empty list or when no id matches.
		Goods good = null;
		if(m_rGridData == null || m_rGridData.size() == 0){
			return good;
		}
		try {
			for(Goods goods : m_rGridData){
				if(goods.id == code){
					good = goods;
				}
			}
		} catch (Exception e) {
			
		}
		
		return good;
	}
	
	/**
	 * 将m_rGridData中的数据全部转换为 int[]
	 * @return
	 */
	public int[] gridDataToArray(){
		// The array length follows the list size, so a null list gives an empty array.
		int dataSize = 0;
		if(m_rGridData != null){
			dataSize = m_rGridData.size();
		}
		
		// 创建与数组
		int[] retIntArray = new int[dataSize];
		
		if(dataSize > 0){
			int index = 0;
			Goods goods = null;
			for(Iterator<Goods> it = m_rGridData.iterator(); it.hasNext();){
				goods = it.next();
				
				// Ids are copied in list order. For example, rows with ids 5 and 9 give {5, 9}.
				retIntArray[index] = goods.id;
				
				index++;
			}
		}
		
		return retIntArray;
	}
}
