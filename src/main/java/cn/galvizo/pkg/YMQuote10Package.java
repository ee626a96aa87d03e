/*
 * Builds the request for one goods' ten-level order book and decodes the reply into the shared
 * Goods record held by YMDataMemory. writeData sends the goods id, a zero int and a permission
 * mask. readData reads a flag byte whose bits decide which sections follow, then fills
 * GoodsQuote10Data with sell levels, buy levels and two optional price lists. The inherited
 * isValidate field is cleared when a request is written and set again when a reply is read.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.BitEncode.XInt32;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsQuote10Data;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 10档行情
 */
public class YMQuote10Package extends YMGoodsPackage {
    private static final String TAG = YMQuote10Package.class.getSimpleName();

    public YMQuote10Package(YMUser user, int goodID, int countPage) {
        super(user, goodID, countPage);
    }

    @Override
    public void writeData(YMDataOutputStream outputStream) {
        isValidate = false;

        try {
            outputStream.writeInt(goodsID);
            outputStream.writeInt(0);
            // 是否需要实档属性？
            long reqAuthority = FeatureFlags.isEnabled("shidang") ? 4096L : 0L;
            // The eight-byte mask is 4096 only when the "shidang" feature flag is on, otherwise 0.
            outputStream.writeLong(reqAuthority);
        } catch (Exception e) {

        }
    }

    @Override
    public short getDataType() {
        return 21805;
    }

    @Override
    protected int getSessionId() {
        return 0;
    }

    @Override
    public boolean readData(YMDataInputStream inputStream) {
        isValidate = true;
        try {
            int goodsID = inputStream.readInt();
            Goods goods = YMDataMemory.getInstance().getGoods(goodsID);
            // The Goods is marked as having ten-level data, and its 50-slot price arrays are
            // reallocated and reset through initQuote10Data before the id is compared, so this
            // happens for whatever id the reply carries.
            GoodsQuote10Data quote10 = goods.getQuote10Data();
            goods.m_bQuote10Data = true;
            quote10.m_nSellPrice = new int[50];
            quote10.m_nBuyPrice = new int[50];
            quote10.initQuote10Data();
            // Only a reply for the requested id clears the old levels and parses the rest; for
            // other ids readData still returns true.
            if (goodsID == this.goodsID) {

                quote10.clearData();
                byte nUpdate = inputStream.readByte();
                // Bit 0x40 only sets the Level-2 flag and ends with success, and a flag byte of 0
                // ends with nothing more read.
                if ((nUpdate & 0x40) != 0) {
                    quote10.m_bQuote10Level2 = true;
                    return true;
                }
                if (nUpdate == 0) {
                    return true;
                }
                // Bit 0x02 puts the previous close and the name first; an empty name keeps the
                // current one.
                if ((nUpdate & 0x02) != 0) {
                    goods.put(Goods.ID.CLOSE, inputStream.readInt());
                    String goodsName = inputStream.readNameString();
                    if (!TextUtils.isEmpty(goodsName))
                        goods.name = goodsName;

                }

                quote10.m_nCountDynamic = inputStream.readInt();

                if ((nUpdate & 0x08) != 0)
                    quote10.m_bQuoteIndexData = true;
                else
                    quote10.m_bQuoteIndexData = false;

                if ((nUpdate & 0x10) != 0)
                    goods.setClosed((short) 8);
                else
                    goods.setOpened((short) 8);

                // 卖方十档
                int count = inputStream.readInt();
                // Sell levels are right-aligned so the last one lands in slot 9: with count 5 they
                // fill m_pnMMP[5..9], and each volume arrives as a long wrapped in XInt32.
                for (int i = 0; i < count; ++i) {
                    quote10.m_pnMMP[10 - count + i] = inputStream.readInt();
                    long val = inputStream.readLong();
                    quote10.m_pxMMPVol[10 - count + i] = new XInt32(val).GetValue();
                }
                // 买方十档
                count = inputStream.readInt();
                // Buy levels start at slot 10, so count 3 fills slots 10, 11 and 12.
                for (int i = 0; i < count; ++i) {
                    quote10.m_pnMMP[i + 10] = inputStream.readInt();
                    long val = inputStream.readLong();
                    quote10.m_pxMMPVol[i + 10] = new XInt32(val).GetValue();
                }

                // Both price lists are optional and are read only while bytes remain; at most 50
                // entries of each are stored, even if the count read is larger.
                if (inputStream.available() > 0) {
                    quote10.m_nBuyCount = inputStream.readInt();
                    for (int i = 0; i < quote10.m_nBuyCount && i < 50; ++i) {
                        quote10.m_nBuyPrice[i] = inputStream.readInt();
                    }
                }

                if (inputStream.available() > 0) {
                    quote10.m_nSellCount = inputStream.readInt();
                    for (int i = 0; i < quote10.m_nSellCount && i < 50; ++i) {
                        quote10.m_nSellPrice[i] = inputStream.readInt();
                    }
                }

            }
        } catch (Exception e) {
            // Any exception while reading makes readData report false.
            return false;
        }
        return true;
    }

}
