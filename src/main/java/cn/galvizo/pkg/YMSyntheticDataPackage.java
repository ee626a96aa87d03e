/*
 * Requests a market summary and fills a SyntheticData with group rise counts, two reserve goods
 * with amounts, and a closed state. writeData sends the last refresh time and four 0/1 bytes for
 * the need flags. readData expects a layout that follows those same flags, so needGoodsName must
 * keep its value between the two calls. Reading also sets names and amounts on Goods records
 * returned by YMDataMemory.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.BitEncode.XInt32;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.SyntheticData;
import cn.galvizo.data.SyntheticElement;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

public class YMSyntheticDataPackage
extends YMPackage {
    public SyntheticData resutData;
    public boolean needHotGoods = false;
    public boolean needGoodsName = true;
    public boolean needSZJS = true;
    public boolean needZJJL = true;
    public int lastFreshTime;
    public boolean m_bClosed = false;

    public YMSyntheticDataPackage(YMUser user) {
        super(user);
        // Created once here and reused across reads; group entries from each reply are written
        // into its m_rGoodsData.
        this.resutData = new SyntheticData(SyntheticData._GOODS_NUM_OF_SZJS);
        this.m_nRequestType = 25203;
    }

    @Override
    public void writeData(YMDataOutputStream stream) {
        this.isValidate = false;
        try {
            stream.writeInt(this.lastFreshTime);
            stream.writeByte(this.needHotGoods ? 1 : 0);
            stream.writeByte(this.needGoodsName ? 1 : 0);
            stream.writeByte(this.needSZJS ? 1 : 0);
            stream.writeByte(this.needZJJL ? 1 : 0);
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
            SyntheticElement syntheticElement;
            int index;
            int count = SyntheticData._GOODS_NUM_OF_SZJS;
            // With the request type set in the constructor, this branch is taken and 10 group
            // entries are read, so m_rGoodsData must hold at least 10 slots.
            if (this.m_nRequestType >= 25203) {
                count = 10;
            }
            YMDataMemory yMDataMemory = YMDataMemory.getInstance();
            // Bit 0 marks the group and reserve block, and bit 1 marks the closed state. For
            // example, flags 3 reads the block and then marks closed, flags 2 only marks closed,
            // and 0 reads nothing more.
            byte flags = stream.readByte();
            String secondName = null;
            if ((flags & 1) != 0) {
                int amount;
                Goods[] reserveData;
                stream.readByte();
                byte hasGroups = stream.readByte();
                // Groups come all or none. A nonzero byte means count entries, each a group id, a
                // skipped string and a rise count.
                if (hasGroups != 0) {
                    index = 0;
                    while (index < count) {
                        syntheticElement = new SyntheticElement();
                        int groupId = stream.readInt();
                        stream.readString();
                        int riseNum = stream.readInt();
                        syntheticElement.setGroup(GoodsUtils.getGroupByID(groupId));
                        syntheticElement.setRiseNum(riseNum);
                        this.resutData.m_rGoodsData[index] = syntheticElement;
                        ++index;
                    }
                }
                // A nonzero byte introduces two reserve goods. Each is an id, an amount wrapped in
                // XInt32 and, only when needGoodsName is set, a name.
                if (stream.readByte() != 0) {
                    reserveData = this.resutData.m_rGoodsReserveData;
                    Goods goods2 = yMDataMemory.getGoods(stream.readInt());
                    reserveData[0] = goods2;
                    amount = stream.readInt();
                    XInt32 xInt32 = new XInt32(amount);
                    String firstName = null;
                    if (this.needGoodsName) {
                        firstName = stream.readNameString();
                    }
                    // The amount is stored under BIGAMT only when the id maps to a Goods record.
                    if (this.resutData.m_rGoodsReserveData[0] != null) {
                        this.resutData.m_rGoodsReserveData[0].put(Goods.ID.BIGAMT, xInt32.GetValue());
                    }
                    if (!TextUtils.isEmpty(firstName)) {
                        this.resutData.m_rGoodsReserveData[0].name = firstName;
                    }
                    reserveData = this.resutData.m_rGoodsReserveData;
                    Goods goods3 = yMDataMemory.getGoods(stream.readInt());
                    reserveData[1] = goods3;
                    amount = stream.readInt();
                    XInt32 xInt322 = new XInt32(amount);
                    if (this.needGoodsName) {
                        secondName = stream.readNameString();
                    }
                    if (this.resutData.m_rGoodsReserveData[1] != null) {
                        this.resutData.m_rGoodsReserveData[1].put(Goods.ID.BIGAMT, xInt322.GetValue());
                    }
                    if (!TextUtils.isEmpty(secondName)) {
                        this.resutData.m_rGoodsReserveData[1].name = secondName;
                    }
                }
            }
            if ((flags & 2) != 0) {
                this.m_bClosed = true;
                if (this.resutData != null) {
                    this.resutData.m_bClosed = true;
                }
            }
        }
        catch (Exception e) {
            success = false;
        }
        return success;
    }

}
