/*
 * Holds an operation code, two texts, a flag and nine long values. toString prints each value with
 * its index, and isValidate reports whether any value is non-zero.
 */
package cn.galvizo.data;

public class GoodsDPTJData {

	public short m_sDPTJOperCode = -1;
	public String m_strDPTJOperText = "";
	public boolean m_bOutofTest;
	public String m_strDPTJOutofTest = "";
	public long[] m_plDPTJ = new long[9];
	
	private String getDPTJString() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < m_plDPTJ.length; ++i) {
			buffer.append("dptj [").append(i).append("] : ")
			.append(m_plDPTJ[i]).append("\n");
		}
		return buffer.toString();
	}

	@Override
	public String toString() {
		return getDPTJString();
	}

	// 只要有一个非0值即为有效
	public boolean isValidate() {
		// For example, all nine at 0 leaves count 0 and returns false, while a single 5 gives
		// count 1 and returns true.
		boolean bHave = false;
		int count = 0;
		for (int i = 0; i < m_plDPTJ.length; ++i) {
			if (m_plDPTJ[i] != 0)
				count++;
		}
		if (count != 0) {
			bHave = true;
		}
		return bHave;
	}
}
