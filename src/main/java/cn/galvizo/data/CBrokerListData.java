/*
 * Serializable result holder for a vector of CBrokerMap entries, a request data type, and an error
 * message and code, all with empty defaults.
 */
package cn.galvizo.data;

import java.io.Serializable;
import java.util.Vector;

public class CBrokerListData implements Serializable {
    private static final long serialVersionUID = -905315057442692417L;
    public int m_nRequestDataType = 0;
    public Vector<CBrokerMap> m_Brokers;
    public String mErrorMsg = null;
    public int mErrorCode = 0;

    public CBrokerListData() {
        this.m_Brokers = new Vector();
    }
}
