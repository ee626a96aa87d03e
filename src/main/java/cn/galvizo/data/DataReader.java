/*
 * Reads big-endian ints, shorts, bytes and strings from a DataInputStream, either passed in or
 * built over a byte array. After Close clears the stream, each checked read throws
 * NullPointerException and available reports 0. readString goes through CToolsUtils.ReadString,
 * while readStringOld reads the stream's own modified-UTF-8 format, so the caller must match
 * whichever format the writer used.
 */
package cn.galvizo.data;

import cn.galvizo.datatools.CToolsUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 数据读取类
 */
public class DataReader {
	protected String m_strReaderName = null;
	protected DataInputStream m_inStream = null;

	public DataReader(DataInputStream inputStream) {
		this.m_inStream = null;
		this.m_inStream = inputStream;
	}

	public DataReader(String ReaderName, byte[] buff) {
		this.m_strReaderName = null;

		this.m_strReaderName = ReaderName;

		ByteArrayInputStream tempByteInputS = new ByteArrayInputStream(buff);

		m_inStream = null;
		m_inStream = new DataInputStream(tempByteInputS);
	}

	/**
	 * If close throws, the exception is swallowed and the reset below is skipped, so the stream
	 * reference is kept.
	 */
	public void Close() {
		// 无论抛不抛异常 都会执行这句，所以放开头
		m_strReaderName = null;
		
		try {
			if (m_inStream != null) {
				m_inStream.close();
			}
			
			m_inStream = null;
		} catch (Exception e) {
		}
	}
	
	/**
	 * 读取剩余可读字节数
	 */

	public int available() {
		// Returns 0 for a closed reader and for an IOException as well as for an exhausted stream,
		// so a 0 does not prove the data was fully read.
		if (m_inStream != null) {
			try {
				return m_inStream.available();
			} catch (IOException e) {
			}
		}
		return 0;
	}

	public int readInt() throws Exception {
		if (m_inStream == null) {
			throw new NullPointerException("readInt error.");
		}
		return m_inStream.readInt();
	}

	public byte readByte() throws Exception {
		if (m_inStream == null) {
			throw new NullPointerException("readByte error.");
		}
		return m_inStream.readByte();
	}

	public short readShort() throws Exception {
		if (m_inStream == null) {
			throw new NullPointerException("readShort error.");
		}
		return m_inStream.readShort();
	}

	public String readString() throws Exception {
		if (m_inStream == null) {
			throw new NullPointerException("readString error.");
		}
		return readStringByUtils();
	}

	/**
	 * Unlike readString, this has no closed-reader check and hands the current stream, possibly
	 * null, straight to CToolsUtils.
	 */
	public String readStringByUtils() {
		return CToolsUtils.ReadString(m_inStream);
	}

	public String readStringOld() throws Exception {
		if (m_inStream == null) {
			throw new NullPointerException("readString error.");
		}
		return m_inStream.readUTF();
	}

}
