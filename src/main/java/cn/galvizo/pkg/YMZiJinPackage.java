/*
 * Requests buy and sell figures for one goods id and fills a new ZiJinData with totals and a
 * per-day series. The reply is parsed only when its id matches goodsID; otherwise ziJinData is
 * left as it was. Fixed fields come first from the data stream. A BitStream on the same stream
 * then decodes the daily series, whose values are coded relative to earlier ones.
 */
package cn.galvizo.pkg;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.ZiJinData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

public class YMZiJinPackage
extends YMGoodsPackage {
    public ZiJinData ziJinData;

    public YMZiJinPackage(YMUser user, int m_nRequestType, int goodsID) {
        super(user, m_nRequestType, goodsID);
        this.m_nRequestType = m_nRequestType;
        this.goodsID = goodsID;
    }

    @Override
    public void writeData(YMDataOutputStream stream) {
        this.isValidate = false;
        try {
            // The user's rightPay and rightHight from the YMUser singleton come before the goods
            // id, followed by a zero int and a zero byte.
            stream.writeInt(YMUser.instance.rightPay);
            stream.writeLong(YMUser.instance.rightHight);
            stream.writeInt(this.goodsID);
            stream.writeInt(0);
            stream.writeByte(0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized boolean readData(YMDataInputStream stream) {
        boolean success = true;
        this.isValidate = true;
        try {
            int id = stream.readInt();
            Goods goods = YMDataMemory.getInstance().getGoods(this.goodsID);
            if (id == this.goodsID) {
                this.ziJinData = new ZiJinData();
                byte flags = stream.readByte();
                // 0 and 64 both have bit 0 clear, so the block is parsed exactly when bit 0 is
                // set. Bit 2 adds the dynamic order count, and bit 4 marks state 4 closed rather
                // than open on the Goods record.
                if (flags != 64 && flags != 0 && (flags & 1) != 0) {
                    if ((flags & 4) != 0) {
                        this.ziJinData.m_nOrderCountDynamic = stream.readInt();
                    }
                    if ((flags & 0x10) != 0) {
                        goods.setClosed((short) 4);
                    } else {
                        goods.setOpened((short) 4);
                    }
                    // One byte and two ints are skipped before the buy totals.
                    stream.readByte();
                    stream.readInt();
                    stream.readInt();
                    this.ziJinData.m_nSumBuyOrder = stream.readInt();
                    this.ziJinData.m_lSumBuyAmt = stream.readLong();
                    // buyAmt and sellAmt must each hold at least 4 entries.
                    for (int index = 0; index < 4; ++index) {
                        this.ziJinData.buyAmt[index] = stream.readLong();
                    }
                    this.ziJinData.m_nSumSellOrder = stream.readInt();
                    this.ziJinData.m_lSumSellAmt = stream.readLong();
                    for (int index = 0; index < 4; ++index) {
                        this.ziJinData.sellAmt[index] = stream.readLong();
                    }
                    BitStream bitStream = new BitStream(stream);
                    int dayCount = bitStream.DecodeData(BitStream.BC_DAY_NUMBER, 0, false);
                    // A day count of zero or less skips the series and leaves zijinDate and
                    // zijinValue untouched.
                    if (dayCount > 0) {
                        bitStream.ReadDWORD(1, true);
                        int price = 0;
                        int time = 0;
                        for (int day = 0; day < dayCount; ++day) {
                            // time is passed back as the base, so each day's time is decoded
                            // relative to the previous day's, starting from 0. zijinDate must hold
                            // dayCount entries.
                            time = bitStream.DecodeData(BitStream.BC_DAY_TIME, time, false);
                            int date = GoodsUtils.GetDate(time);
                            this.ziJinData.zijinDate[day] = date;
                            // the price fields are decoded only to advance the bit stream
                            if ((byte) bitStream.ReadDWORD(1, true) == 0) {
                                // The first day's price is absolute and later days use a
                                // difference from the last decoded price. A day whose flag bit is
                                // set decodes no price and leaves that base unchanged.
                                if (day == 0) {
                                    price = bitStream.DecodeData(BitStream.BC_MINDAY_PRICE, 0, false);
                                } else {
                                    price = bitStream.DecodeData(BitStream.BC_MINDAY_PRICE_DIFFS, price, false);
                                }
                                bitStream.ReadDWORD(1, true);
                                bitStream.ReadDWORD(1, true);
                                if ((byte) bitStream.ReadDWORD(1, true) != 0) {
                                    bitStream.DecodeData(BitStream.BC_MINDAY_PRICE_DIFF, price, false);
                                    int diff = bitStream.DecodeData(BitStream.BC_MINDAY_PRICE_DIFF, price, true);
                                    bitStream.DecodeData(BitStream.BC_MINDAY_PRICE_DIFF, diff, false);
                                }
                            }
                            long amount;
                            // Two amounts are decoded per day with a base of 0, and only the first
                            // is kept in zijinValue. Day 0 uses the BC_AMT coding and later days
                            // use BC_AMT_DIFF.
                            if (day == 0) {
                                amount = bitStream.DecodeXInt32(BitStream.BC_AMT, 0L, false).GetValue();
                                bitStream.DecodeXInt32(BitStream.BC_AMT, 0L, false).GetValue();
                            } else {
                                amount = bitStream.DecodeXInt32(BitStream.BC_AMT_DIFF, 0L, false).GetValue();
                                bitStream.DecodeXInt32(BitStream.BC_AMT_DIFF, 0L, false).GetValue();
                            }
                            this.ziJinData.zijinValue[day] = amount;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            success = false;
        }
        return success;
    }

}
