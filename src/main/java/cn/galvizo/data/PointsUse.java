/*
 * Public-field record of a point use: type, time as int and text, phone and point count.
 */
package cn.galvizo.data;

public class PointsUse {
	/** 使用点数类型 */
	public short m_sPointUseType;
	/** 使用点数时间 */
	public int nTime;
	/** 时间 */
	public String m_strTime;
	/** 使用点数电话 */
	public String m_strPhone;
	/** 使用点数数 */
	public int m_nPoint;

	public int describeContents() {
		return 0;
	}
}
