/*
 * Holds the shared result of an information query or a tip query: operation type and text, an
 * out-of-test flag and message, an info type and a vector of GoodsInfo items. isValidate accepts
 * the data only when the vector holds at least one item and m_sInfoType is nonzero, so a freshly
 * constructed instance is invalid.
 */
package cn.galvizo.data;

import java.util.Vector;

// 资讯查询和提示查询的公共数据
public class GoodsInfoData
{
	public short m_sOperType;
	public String m_strOperText;
	public boolean m_bOutOfTest;
	public String m_strOutofTest;
	public short m_sInfoType;

	public Vector<GoodsInfo> m_rInfoArray;

	public GoodsInfoData()
	{
		m_sOperType = 0;
		m_strOperText = "";
		m_bOutOfTest = false;
		m_strOutofTest = "";
		m_sInfoType = 0;

		m_rInfoArray = new Vector<GoodsInfo>();
	}

	/**
	 * Returns "null" for a null vector; otherwise it gives the size followed by each item's
	 * toString on its own line.
	 */
	private String getChildSparseArrayString(Vector<GoodsInfo> childInfo)
	{
		if (childInfo == null)
			return "null";
		int size = childInfo.size();
		StringBuffer sb = new StringBuffer("[ array size : " + size + " {");
		for (int i = 0; i < size; i++)
		{
			GoodsInfo info = childInfo.get(i);
			sb.append("\n");
			sb.append(info.toString());
		}
		sb.append("} ]");
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return getChildSparseArrayString(m_rInfoArray);
	}
	
	public boolean isValidate(){
		int infoDataArraySize = 0;
		if (m_rInfoArray == null){
			infoDataArraySize = 0;
		} else {
				infoDataArraySize = m_rInfoArray.size();
		}
		if(infoDataArraySize == 0 || m_sInfoType == 0){
			return false;
		}
		return true;
	}
}
