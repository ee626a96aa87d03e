/*
 * Sends a change to the user's saved stock list, made of an operation code and the listed goods
 * ids, and reads back a status for each id. The goods list carries ids out in writeData; after
 * readData it holds the ids the reply accepted. writeData clears updateZXGStates on
 * UserOptionalStockInfo, and readData sets it again when the code is not negative.
 */
package cn.galvizo.pkg;

import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.io.IOException;
import java.util.ArrayList;

public class YMUpdateZXGPackage
extends YMPackage {
    private static final String TAG = YMUpdateZXGPackage.class.getSimpleName();
    public int updateDate;
    public int updateTime;
    public int responseCode;
    public int operation;
    public ArrayList<Integer> goods;
    public String responseMsg;
    private UserOptionalStockInfo optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();

    public YMUpdateZXGPackage(YMUser user, int m_nRequestType) {
        super(user);
        this.goods = new ArrayList<>();
        this.m_nRequestType = m_nRequestType;
    }

    @Override
    public void writeData(YMDataOutputStream stream) throws IOException {
        this.isValidate = false;
        this.optionalStockInfo.updateZXGStates = false;
        try {
            String uid = this.user.getUID();
            int sessionId = this.user.sessionId;
            // getDataType() is fixed at 3801 below, so this branch and the trailing credentials
            // branch are always taken.
            if (this.getDataType() >= 3005) {
                stream.writeShort(this.user.loginType);
            }
            stream.writeDESString(uid, sessionId);
            // Two zero ints sit between the encoded UID and the operation code.
            stream.writeInt(0);
            stream.writeInt(0);
            stream.writeShort(this.operation);
            stream.writeInt(this.goods.size());
            int index = 0;
            while (index < this.goods.size()) {
                stream.writeInt(this.goods.get(index).intValue());
                ++index;
            }
            if (this.getDataType() >= 3801) {
                stream.writeString(this.user.zxgId);
                stream.writeString(this.user.pwd);
                stream.writeString(this.user.zxgLPid);
            }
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
            this.responseCode = stream.readInt();
            this.responseMsg = stream.readString();
            // Any non-negative code, not just 0, carries a date, a time and entries.
            if (this.responseCode >= 0) {
                this.updateDate = stream.readInt();
                this.updateTime = stream.readInt();
                int count = stream.readInt();
                // The list is cleared before the loop, so the contains check only sees ids added
                // earlier in this same reply. For example, 601 with status 0 followed by 601 with
                // status 2 leaves 601 out.
                this.goods.clear();
                if (count > 0) {
                    String string = "";
                    int index = 0;
                    while (index < count) {
                        int goodsId = stream.readInt();
                        int status = stream.readInt();
                        String message = stream.readString();
                        if (status == 1) {
                            message = "\u5339\u914d\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u3002";
                        }
                        // a status of 0 means the goods was accepted
                        if (status != 0) {
                            if (this.goods != null && this.goods.contains(goodsId)) {
                                this.goods.remove(Integer.valueOf(goodsId));
                            }
                        } else if (status == 0) {
                            this.goods.add(goodsId);
                        }
                        // Each entry adds one line: the id, two spaces and the message.
                        // responseMsg is replaced by these lines only when count is positive; with
                        // zero entries the server's message stays.
                        string = string + goodsId + "  " + message + "\n";
                        ++index;
                    }
                    this.responseMsg = string;
                }
                this.optionalStockInfo.updateZXGStates = true;
            }
        }
        catch (Exception e) {
            success = false;
        }
        return success;
    }

    @Override
    public short getDataType() {
        return 3801;
    }

}
