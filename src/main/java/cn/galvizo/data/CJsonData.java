/*
 * Serializable base that records the source URL of a piece of data. setSourceUrl turns null into
 * an empty string, but the constructor stores its argument as given.
 */
package cn.galvizo.data;

import java.io.Serializable;

public class CJsonData implements Serializable {

	private static final long serialVersionUID = -1907602670431419240L;

	private String m_strSourceUrl = "";

	public CJsonData() {

	}

	public CJsonData(String strSourceUrl) {
		
		m_strSourceUrl = strSourceUrl;
		
	}

	public String getSourceUrl() {
		return m_strSourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		m_strSourceUrl = (sourceUrl == null) ? "" : sourceUrl;
	}
}
