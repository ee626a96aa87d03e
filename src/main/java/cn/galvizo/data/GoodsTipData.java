/*
 * Holds the result of a tip query: operation fields, an out-of-test message, a period and a vector
 * of GoodsTip records. isValidate(period) accepts it only when the vector is non-empty and
 * m_sPeriod equals the requested period, so the default period of -999 makes a fresh instance
 * invalid.
 */
package cn.galvizo.data;

import java.util.Vector;

public class GoodsTipData
{
	public short m_sOperType;
	public String m_strOperText;
	public boolean m_bOutofTest;
	public String m_strOutofTestMessage;
	public short m_sPeriod;

	/*
	 提示记录组
	 */
	public Vector<GoodsTip> m_rTipArray;

	public GoodsTipData()
	{
		m_sOperType = 0;
		m_strOperText = "";
		m_strOutofTestMessage = "";
		m_rTipArray = new Vector<GoodsTip>();
		m_sPeriod = -999;
	}
	
	public boolean isValidate(short period){
		int tipDataSize = 0;
		if (m_rTipArray == null){
			tipDataSize = 0;
		} else {
			tipDataSize = m_rTipArray.size();
		}
		if (tipDataSize == 0 || m_sPeriod != period){
			return false;
		}
		return true;
	}
}
