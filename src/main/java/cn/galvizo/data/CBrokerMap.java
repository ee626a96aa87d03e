/*
 * Serializable record of three strings, text, pinyin and telephone, each starting empty.
 */
package cn.galvizo.data;

import java.io.Serializable;

public class CBrokerMap implements Serializable {
    private static final long serialVersionUID = -7869607048891826975L;
    public String m_strText = "";

    public String m_strPinyin = "";
    public String m_strTel = "";
}
