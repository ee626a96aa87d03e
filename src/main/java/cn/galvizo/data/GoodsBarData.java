/*
 * Holds a list of GoodsBar records with a start marker and a total count; a new instance starts at
 * -1 and 0 with an empty list, and toString prints the total followed by each record.
 */
package cn.galvizo.data;

import java.util.Vector;

public class GoodsBarData {

	public int m_nBarStart;
	public int m_nBarTotal;
	public Vector<GoodsBar> m_rBargainList; // 分笔表

	public GoodsBarData() {

		m_nBarStart = -1;
		m_nBarTotal = 0;
		m_rBargainList = new Vector<GoodsBar>();
	}

	/**
	 * 得到所有分笔拼接的字符串
	 */
	private String getBargainString() {

		StringBuffer buffer = new StringBuffer();
		buffer.append("bargain data is : \n");
		
		buffer.append("total : ").append(m_nBarTotal).append("\n");

		// The list field is public and can be set to null, which prints "null." instead of
		// records.
		if (m_rBargainList != null) {
			for (GoodsBar GoodsBarData : m_rBargainList) {
				buffer.append(GoodsBarData.toString());
			}
		} else {
			buffer.append("null.");
		}

		return buffer.toString();
	}

	@Override
	public String toString() {
		return getBargainString();
	}

}
