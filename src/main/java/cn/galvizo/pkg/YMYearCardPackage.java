/*
 * Sends a year-card recharge request built from the public fields. The reply's code and message go
 * into a COperationTipMsg under one of two titles. Fill the string fields, m_nSessionID and
 * m_nMajorVersion before the request is built.
 */
package cn.galvizo.pkg;

import cn.galvizo.data.COperationTipMsg;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

public class YMYearCardPackage
extends YMPackage {
    protected static final String TAG = YMYearCardPackage.class.getSimpleName();
    public String m_strYearCardNum = "";
    public String m_strUserName = "";
    public String m_strYearCardPwd = "";
    public String m_strYMProductId = "";
    public String m_strYMProductPwd = "";
    public int m_nSessionID;
    public int m_nMajorVersion;
    public COperationTipMsg tipMsg = new COperationTipMsg();

    public YMYearCardPackage(YMUser user, int m_nRequestType) {
        super(user);
        this.m_nRequestType = m_nRequestType;
    }

    @Override
    public void writeData(YMDataOutputStream stream) {
        this.isValidate = false;
        try {
            // The user name is encoded with m_nSessionID, not the user's own session id; getData
            // copies the same value into the header.
            stream.writeDESString(this.m_strUserName, this.m_nSessionID);
            stream.writeString(this.m_strYearCardNum);
            stream.writeString(this.m_strYearCardPwd);
            stream.writeInt(this.m_nMajorVersion);
            stream.writeString(this.m_strYMProductId);
            stream.writeString(this.m_strYMProductPwd);
        }
        catch (Exception e) {
            // empty catch block
        }
    }

    @Override
    public synchronized boolean readData(YMDataInputStream stream) {
        boolean success = true;
        this.isValidate = true;
        try {
            this.tipMsg.m_nErrorCode = stream.readInt();
            this.tipMsg.m_strMessage = stream.readString();
            // Code 0 gets the success title and any other code gets the error title. The server's
            // message is kept either way.
            if (this.tipMsg.m_nErrorCode == 0) {
                this.tipMsg.m_strTitle = "\u5e74\u5361\u5145\u503c";
            } else {
                this.tipMsg.m_strTitle = "\u9519\u8bef\u63d0\u793a";
            }
        }
        catch (Exception e) {
            success = false;
        }
        return success;
    }

    @Override
    public byte[] getData() {
        // Set before super.getData() so that the header built there carries this session id.
        this.m_header.m_nSessionID = this.m_nSessionID;
        return super.getData();
    }
}
