/*
 * Holds one batch of Goods rows for a grid, together with a ranking array and two time values, and
 * renders the rows as text through toString. The array and time fields are public and are filled
 * by callers.
 */
package cn.galvizo.data;

import java.util.Vector;

public class CGridBigAmtData implements CDataInterface {

	private static final long serialVersionUID = 8032298123428207696L;

	protected static final String TAG = CGridBigAmtData.class.getSimpleName();

	/**
	 * 异动数据
	 */
	public Vector<Goods> m_rGridData = new Vector<Goods>();

	/**
	 * 涨跌幅排行
	 */
	public int[] m_nZDFArray = null;

	/**
	 * 表明当前数据是几点几分的数据
	 */
	public int m_nSourceAMt = 0;

	/** 请求那边传递过来的开始时间 */
	public int m_nServerTime = 0;

	public boolean isEmptyData() {
		return m_rGridData == null || m_rGridData.size() == 0;
	}

	public Vector<Goods> getGridData() {
		return m_rGridData;
	}

	/**
	 * The result is "[ array size : n {", then one line per Goods from its toString, then "} ]".
	 * An empty list gives "[ array size : 0 {} ]", and a null list gives "null".
	 */
	public String getGridDataString() {
		if (m_rGridData == null)
			return "null";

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

}
