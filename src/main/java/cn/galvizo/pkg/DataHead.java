/*
 * Packet header of twelve bytes, sent as two shorts then two ints in big-endian order; read and
 * write use the same field order and silently swallow any stream error.
 */
package cn.galvizo.pkg;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class DataHead {

	public final static short HEAD_ID = 0x3122;
	public short m_sHeadID;
	public short m_sDataType;		//包类型
	public int m_nSessionID;		//包号
	public int m_nDataLength;		//包长度

	public DataHead() 
	{
		m_sHeadID = HEAD_ID;
	}

	public void write(DataOutputStream outStream)
	{
		try
		{
			// Writes the constant HEAD_ID, not m_sHeadID, so changing that field has no effect on
			// what is sent.
			outStream.writeShort(HEAD_ID);
			outStream.writeShort(m_sDataType);
			outStream.writeInt(m_nSessionID);
			outStream.writeInt(m_nDataLength);
		}
		catch (Exception e) 
		{
		}
	}

	public void read(DataInputStream inStream)
	{
		try 
		{
			// The incoming head id is skipped, not checked, so m_sHeadID keeps the constant set by
			// the constructor.
			inStream.readShort();
			m_sDataType = inStream.readShort();
			m_nSessionID = inStream.readInt();
			m_nDataLength = inStream.readInt();
		} 
		catch (Exception e) 
		{
		}
	}
}
