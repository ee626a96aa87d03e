/*
 * Holds a titled list of tip strings; toString puts each tip on its own line, adds a newline only
 * where a tip lacks one, and trims the result.
 */
package cn.galvizo.data;

import java.util.Vector;

public class GoodsTip
{
	public String m_strTitle;
	public Vector<String> m_rTipArray;

	public GoodsTip()
	{
		m_strTitle = "";
		m_rTipArray = new Vector<String>();
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		for (String tip : m_rTipArray)
		{
			sb.append(tip);
			if (!tip.endsWith("\n"))
				sb.append("\n");
		}
		return sb.toString().trim();
	}
}
