/*
 * Sends the user's token to renew it and reads back a result code and message. The constructor
 * sets request type 3001.
 */
package cn.galvizo.pkg;

import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.io.IOException;

public class YMTokenRenewalPackage extends YMPackage {

    public String msg;
    public int code;

    public YMTokenRenewalPackage(YMUser user) {
        super(user);
        m_nRequestType = 3001;
    }

    @Override
    public void writeData(YMDataOutputStream stream) {
        try {
            if (this.getDataType() >= 3001) {
                stream.writeString(this.user.token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean readData(YMDataInputStream stream) {
        try {
            if (this.getDataType() >= 3001) {
                this.code = stream.readInt();
                this.msg = stream.readString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns true even when an IOException stops the read; in that case code and msg keep
        // their earlier values.
        return true;
    }
}
