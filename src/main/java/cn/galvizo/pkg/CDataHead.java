/*
 * Writes and reads a fixed 12-byte packet header in big-endian order: a constant marker, data
 * type, session ID and data length.
 */
package cn.galvizo.pkg;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CDataHead {
	public static final short m_sHeadID = 12578; // ID:0x3122
	public short m_sDataType; // 数据包类型
	public int m_nSessionID; // 会话ID
	public int m_nDataLength; // 数据长度

	public void write(DataOutputStream out) {
		try {
			out.writeShort(m_sHeadID);
			out.writeShort(m_sDataType);
			out.writeInt(m_nSessionID);
			out.writeInt(m_nDataLength);
		} catch (Exception e) {
		}
	}

	public void read(DataInputStream in) {
		try {
			// Consumes the two marker bytes so the later fields line up; the value is discarded.
			in.readShort(); // m_sHeadID
			m_sDataType = in.readShort();
			m_nSessionID = in.readInt();
			m_nDataLength = in.readInt();
		} catch (Exception e) {
		}
	}
}
