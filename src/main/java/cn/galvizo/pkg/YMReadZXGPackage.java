/*
 * Builds the request that fetches the user's saved stock list and parses the reply into goods ids,
 * refreshing names on the Goods records returned by YMDataMemory. writeData clears both sync flags
 * on UserOptionalStockInfo, and readData sets them again only when the reply parses without an
 * exception. Call writeData before readData on the same instance.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.data.Goods;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class YMReadZXGPackage
extends YMPackage {
    public int nZXGDate;
    public int nZXGTime;
    public String responseMsg;
    public int responseCode = -1;
    public ArrayList<Integer> goods = new ArrayList<>();
    /**
     * Taken once from the YMDataMemory singleton when the instance is created. Both writeData and
     * readData change its flags.
     */
    private UserOptionalStockInfo optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();

    public YMReadZXGPackage(YMUser user) {
        super(user);
        this.m_nRequestType = 3701;
    }

    @Override
    public void writeData(YMDataOutputStream stream) {
        this.isValidate = false;
        this.optionalStockInfo.m_bSynchronizedZXG = false;
        this.optionalStockInfo.updateZXGStates = false;
        try {
            int sessionId = this.user.sessionId;
            short loginType = this.user.loginType;
            // The credentials written depend on getDataType(). For example, 2906 takes the middle
            // branch and sends the encoded UID and login type; doubleUserType and userId are added
            // only from 2907. Below 2905, only the encoded user name is sent.
            if (this.getDataType() >= 3701) {
                stream.writeDESString(this.user.userName, sessionId);  //用户名
                stream.writeShort(loginType);                          //登录方式
                stream.writeString(this.user.zxgId);                   //终端id原始值
                stream.writeString(this.user.pwd);                     //密码
                stream.writeString(this.user.zxgLPid);                 //产品ID
            } else if (this.getDataType() >= 2905) {
                stream.writeDESString(this.user.getUID(), sessionId);
                stream.writeShort(loginType);
                if (this.getDataType() >= 2907) {
                    stream.writeShort(this.user.doubleUserType);
                    stream.writeString(this.user.userId);
                }
            } else {
                stream.writeDESString(this.user.userName, sessionId);
            }
        }
        catch (Exception e) {
            // empty catch block
        }
    }

    @Override
    public boolean readData(YMDataInputStream stream) {
        boolean success = true;
        this.isValidate = true;
        try {
            this.responseCode = stream.readInt();
            this.responseMsg = stream.readString();
            // Date, time and entries follow only when the code is 0. Any other code leaves the
            // list and timestamps untouched, but the sync flags below are still set.
            if (this.responseCode == 0) {
                this.nZXGDate = stream.readInt();
                this.nZXGTime = stream.readInt();
                int count = stream.readInt();
                for (int index = 0; index < count; ++index) {
                    int goodsId;
                    // Each entry is an id, a name and one trailing byte that is read and dropped.
                    // An empty name leaves the existing Goods name as it is.
                    Goods goods = YMDataMemory.getInstance().getGoods(goodsId = stream.readInt());
                    String string = stream.readString();
                    if (!TextUtils.isEmpty(string)) {
                        goods.name = trimInnerSpaceStr(string);
                    }
                    // Ids are appended and the list is not cleared here, so reading twice on one
                    // instance accumulates both replies.
                    this.goods.add(goodsId);
                    stream.readByte();
                }
            }   
            this.optionalStockInfo.m_bSynchronizedZXG = true;
            this.optionalStockInfo.updateZXGStates = true;
        }
        catch (Exception e) {
            success = false;
        }
        return success;
    }

}
