/*
 * Builds a byte array by writing through a DataOutputStream layered over a ByteArrayOutputStream,
 * and getBytes returns everything written so far. Every write method except writeBytes' sibling
 * writeStringByUitls checks for a closed writer and throws NullPointerException. writeString and
 * writeStringByDES share one string layout: a 16-bit char count followed by each char as two
 * big-endian bytes. writeStringByDES first passes non-empty text through DES_PLUS.Str2Des.
 */
package cn.galvizo.data;

import cn.galvizo.BitEncode.DES_PLUS;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * 发送数据类
 */
public class DataWriter {

	protected String m_strWriterName = null;
	public ByteArrayOutputStream m_bytOutStream = null;
	protected DataOutputStream m_dosStream;

	public DataWriter() {
		Init();
	}

	public DataWriter(String WriterName) {
		m_strWriterName = WriterName;

		Init();
	}

	/**
	 * Both constructors call this, so the two streams are always non-null until Close; the
	 * DataOutputStream must wrap the byte stream that getBytes reads.
	 */
	private void Init() {
		
		m_bytOutStream = null;
		m_bytOutStream=new ByteArrayOutputStream();

		m_dosStream = null;
		m_dosStream = new DataOutputStream(m_bytOutStream);
	}

	/**
	 * Close clears all three fields whether or not closing threw, so getBytes afterwards returns
	 * an empty array and the write methods throw.
	 */
	public void Close() {

		try {
			m_bytOutStream.close();
			m_dosStream.close();
		} catch (Exception e) {
		}

		m_strWriterName = null;
		m_bytOutStream = null;
		m_dosStream = null;
	}

	/**
	 * toByteArray returns a new array each time holding every byte since Init; for example, after
	 * writeInt(1) it holds the four bytes 00 00 00 01.
	 */
	public byte[] getBytes() {

		if (m_bytOutStream == null) {
			return new byte[] {};
		}

		byte[] bytData = m_bytOutStream.toByteArray();
		return bytData != null ? bytData : (new byte[] {});
	}

	public void writeBytes(byte[] bytData) throws Exception {
		if (m_dosStream == null) {
			throw new NullPointerException("{DataWriter} writeBytes error.");
		}

		m_dosStream.write(bytData);
	}

	public void writeInt(int nData) throws Exception {
		if (m_dosStream == null) {
			throw new NullPointerException(
					"{DataWriter} writeInt error, Stream is null");
		}

		m_dosStream.writeInt(nData);
	}

	public void writeByte(byte bData) throws Exception {
		if (m_dosStream == null) {
			throw new NullPointerException(
					"{DataWriter} writeInt error, Stream is null");
		}

		m_dosStream.writeByte(bData);
	}

	public void writeShort(short sData) throws Exception {
		if (m_dosStream == null) {
			throw new NullPointerException(
					"{DataWriter} writeInt error, Stream is null");
		}

		m_dosStream.writeShort(sData);
	}

	public void writeString(String strSource) throws Exception {
		if (m_dosStream == null) {
			throw new NullPointerException(
					"{DataWriter} writeInt error, Stream is null");
		}
		writeStringByUitls(strSource);
	}

	/**
	 * The int key is passed to Str2Des as its decimal text, e.g. 7 becomes "7". An empty string
	 * skips encryption and writes only a zero length.
	 */
	public void writeStringByDES(String strData, int nDESKey) throws Exception {
		if (m_dosStream == null) {
			throw new NullPointerException(
					"{DataWriter} writeInt error, Stream is null");
		}

		if (strData.length() > 0) {
			strData = DES_PLUS.Str2Des(strData, String.valueOf(nDESKey));
		}

		writeStringByUitls(strData);
	}

	/**
	 * The char count must fit in a short, so at most 32767 chars. For example, "ab" is written as
	 * 00 02 00 61 00 62, six bytes. This method does not check for a closed writer itself.
	 */
	public void writeStringByUitls(String str) throws Exception {

		try {

			char[] strChar = str.toCharArray();

			// 先写长度，再逐个写字符
			short sLen = (short) strChar.length;

			m_dosStream.writeShort(sLen);
			for (short i = 0; i < sLen; i++) {
				m_dosStream.writeChar(strChar[i]);
			}
			
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Returns the live stream for direct writes into the same buffer, or null after Close.
	 */
	public DataOutputStream getDataOutputStream() {

		return m_dosStream;
	}

	/**
	 * writeUTF prefixes the byte length, not the char count, and encodes in modified UTF-8, so
	 * this output is only readable by readStringOld and not by readString.
	 */
	public void writeStringOld(String strData) throws Exception {
		if (m_dosStream == null) {
			throw new NullPointerException(
					"{DataWriter} writeInt error, Stream is null");
		}
		m_dosStream.writeUTF(strData);
	}
}
