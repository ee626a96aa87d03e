/*
 * Requests one goods' quote and decodes the reply into its Goods record from YMDataMemory. After
 * the id match and a flag byte, bit 0x02 adds static fields, 0x04 a dynamic section, 0x10 the
 * trading-status switch and 0x20 futures handling. Plain fields are read only once getDataType()
 * reaches a given threshold, so their order must match the sender. The rest is a BitStream whose
 * static part stores share, volume or futures limits, and whose dynamic part either sets prices
 * and volumes outright or adds deltas to the values already stored. getPrecent turns a price and a
 * base into a rounded change in hundredths of a percent.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.BitEncode.XInt32;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

public class YMQuotePackage extends YMGoodsPackage {
    private static final String TAG = YMQuotePackage.class.getSimpleName();

    public YMQuotePackage(YMUser user, int goodID, int countPage) {
        super(user, goodID, countPage);
    }

    @Override
    public void writeData(YMDataOutputStream outputStream) {
        isValidate = false;

        try {
            outputStream.writeInt(goodsID);
            outputStream.writeInt(0);
            outputStream.writeInt(0);
            outputStream.writeByte(2);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean readData(YMDataInputStream inputStream) {
        isValidate = true;
        try {
            int goodsID = inputStream.readInt();
            // Replies for another id are skipped entirely and still return true.
            if (goodsID == this.goodsID) {
                Goods goods = YMDataMemory.getInstance().getGoods(goodsID);
                // The Goods monitor is held while every field is written, so code that also locks
                // on this Goods never sees a half-updated record.
                synchronized (goods) {
                    // The 20-slot order book arrays are replaced on every matching reply, before
                    // any flag is checked.
                    goods.mmp = new int[20];
                    goods.m_pxMMPVol = new long[20];
                    byte nUpdate = inputStream.readByte();
                    if (nUpdate != 0) {
                        boolean bStatic = false;
                        int closePrice = 0;
                        int countStatic = 0;
                        // Decoded prices are multiplied by unit; it drops to 1 when the dynamic
                        // section's scale bit is 0.
                        int unit = 10;

                        if ((nUpdate & 0x02) != 0) {
                            bStatic = true;
                            countStatic = inputStream.readInt();
                            closePrice = inputStream.readInt();
                            goods.put(Goods.ID.CLOSE, closePrice);
                            String goodsName = inputStream.readNameString();
                            if (!TextUtils.isEmpty(goodsName))
                                goods.name = goodsName;

                            // Each threshold below adds fields that sit on the wire in exactly
                            // this order, so reading one out of step shifts every later value.
                            if (getDataType() >= 21107) {
                                goods.m_strNameCode = inputStream.readString();
                            }

                            if (getDataType() >= 21103) {
                                goods.put(Goods.ID.JBM_SJLT, new XInt32(
                                        (long) inputStream.readInt()).GetValue());
                                goods.put(Goods.ID.SYL, new XInt32(
                                        (long) inputStream.readInt()).GetValue());
                            }
                            if (getDataType() >= 21105) {
                                XInt32 tmp1 = new XInt32();
                                tmp1.SetRawData(inputStream.readInt());
                                goods.put(Goods.ID.BIGAMT, tmp1.GetValue());
                                String rank = inputStream.readString();
                                // RANK stores the position of the rank string in
                                // GoodsUtils.rankAry, which is -1 when the string is not found
                                // there.
                                goods.put(Goods.ID.RANK, GoodsUtils.rankAry.indexOf(rank));
                            }
                            if (getDataType() >= 21109) {
                                // 是否停牌
                                byte isTingPai = inputStream.readByte();
                                goods.put(Goods.ID.isTingPai, isTingPai);
                                // The suspension message is present only when the flag byte is
                                // non-zero.
                                if (isTingPai != 0x00) {
                                    goods.m_strTingPaiInfo = inputStream.readString();
                                }
                            }
                            if (getDataType() >= 21111) {
                                goods.put(Goods.ID.pHigh52week, inputStream.readInt());
                                goods.put(Goods.ID.pLow52week, inputStream.readInt());
                            }
                        }

                        if (getDataType() < 21113 && goods.get(Goods.ID.m_xAveVol5) > 0) {
                            int id = goods.id;
                        }

                        boolean bDynamic = false;
                        int countDynamic = 0;
                        // Bit 0x04 announces the dynamic block; its count is read here, while the
                        // block itself is bit-packed further on.
                        if ((nUpdate & 0x04) != 0) {
                            countDynamic = inputStream.readInt();
                            bDynamic = true;
                        }
                        if (getDataType() >= 21113) {
                            goods.put(Goods.ID.LIANGBI, inputStream.readInt());// 更新量比
                        }
                        if (getDataType() >= 21115) {
                            // The string is passed to isRZRQ and only its boolean result is kept.
                            goods.isRZRQ = isRZRQ(inputStream.readString());
                        }
                        if (getDataType() >= 21119) {
                            goods.put(Goods.ID.TTMSYL, inputStream.readInt());// 更新动态市盈率
                            goods.put(Goods.ID.TTMSXL, inputStream.readInt());
                            XInt32 tmp1 = new XInt32();
                            tmp1.SetRawData(inputStream.readInt());
                            goods.put(Goods.ID.ZFX, tmp1.GetValue());// 振幅
                        }

                        if (getDataType() >= 21121) {
                            XInt32 tmp1 = new XInt32();
                            tmp1.SetRawData(inputStream.readInt());
                            goods.put(Goods.ID.JBM_SJL, tmp1.GetValue());// 更新市净率
                            XInt32 tmp2 = new XInt32();
                            tmp2.SetRawData(inputStream.readInt());
                            goods.put(Goods.ID.SY, tmp2.GetValue());
                            XInt32 tmp3 = new XInt32();
                            tmp3.SetRawData(inputStream.readInt());
                            goods.put(Goods.ID.JBM_JZC, tmp3.GetValue());
                        }

                        // Both stay 0 for data types below 21123, which keeps the five- and
                        // ten-day change step at the end from running.
                        long nXsdj5 = 0;
                        long nXsdj10 = 0;
                        if (getDataType() >= 21123) {
                            nXsdj5 = (long) inputStream.readInt();
                            nXsdj10 = (long) inputStream.readInt();
                        }

                        // 0x20 selects the futures layout of the bit fields, and 0x10 sets status
                        // bit 1 to closed, otherwise opened.
                        boolean bFutures = (nUpdate & 0x20) != 0 ? true : false;
                        boolean m_nLimit = (nUpdate & 0x10) != 0 ? true : false;
                        if (m_nLimit)
                            goods.setClosed((short) 1);
                        else
                            goods.setOpened((short) 1);

                        // From here the bytes are read bit by bit, so every Decode and ReadDWORD
                        // call must follow the sender's sequence, even where the value is thrown
                        // away.
                        BitStream bitStream = new BitStream(inputStream);
                        if (bStatic) {
                            // Stocks store share, five-day average volume and a four-day volume
                            // sum; futures store limit-up, limit-down and both settlements against
                            // closePrice, reuse the two volume ids for previous position and new
                            // opens, then previous open interest.
                            if (!bFutures) {
                                if (getDataType() >= 21125) {
                                    // 这两个字段只读取，不保存
                                    bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, closePrice, false);
                                    bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, closePrice, true);
                                }
                                goods.put(Goods.ID.m_xLTG,
                                        bitStream.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false).GetValue());
                                goods.put(Goods.ID.m_xAveVol5,
                                        bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL, 0, false).GetValue());
                                goods.put(Goods.ID.m_xSumVol4,
                                        bitStream.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false).GetValue());
                                goods.put(Goods.ID.countStatic, countStatic);
                            } else {
                                goods.put(Goods.ID.PriceZT,
                                        bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, closePrice, false)); // 更新期货涨停
                                goods.put(Goods.ID.PriceDT,
                                        bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, closePrice, false)); // 更新期货跌停
                                goods.put(Goods.ID.SETTLEMENT_PER,
                                        bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, closePrice, false)); // 更新期货昨结算
                                goods.put(Goods.ID.SETTLEMENT,
                                        bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, closePrice, false)); // 更新结算
                                goods.put(Goods.ID.m_xAveVol5,
                                        bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL, 0, false).GetValue());// 期货昨持仓
                                goods.put(Goods.ID.m_xSumVol4,
                                        bitStream.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false).GetValue());// 期货新开仓
                                long l = bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue();
                                goods.put(Goods.ID.OPENINTEREST_PER, l); // 更新持仓
                            }
                        }

                        if (bDynamic) {
                            // Three single-bit flags: a zero time bit selects the full branch, a
                            // set one the incremental branch; the MMP bit is handed to ExpandMMP,
                            // and the scale bit sets unit.
                            byte bNeedTime = (byte) bitStream.ReadDWORD(1, true);
                            byte bNeedMMP = (byte) bitStream.ReadDWORD(1, true);
                            byte bDestScale = (byte) bitStream.ReadDWORD(1, true);
                            if (bDestScale == 0) unit = 1;

                            if (bNeedTime == 0) {
                                goods.put(Goods.ID.m_nTime, bitStream.ReadDWORD(18, true));
                                // Example: closePrice 12340 with unit 10 gives a base of 1234, and
                                // each decoded price is multiplied back by 10 before it is stored.
                                int nLast = closePrice / unit;
                                int nH, nO, nL, nP;
                                // The decodes are chained: open uses the scaled close as base,
                                // high and low use open (low with the third argument true), and
                                // the last price uses low, so their order cannot change.
                                nO = bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, nLast, false);
                                nH = bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFF, nO, false);
                                nL = bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFF, nO, true);
                                nP = bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFF, nL, false) * unit;

                                goods.put(Goods.ID.OPEN, nO * unit);
                                goods.put(Goods.ID.HIGH, nH * unit);
                                goods.put(Goods.ID.LOW, nL * unit);
                                goods.put(Goods.ID.PRICE, nP);
                                // ZD falls back to 0 when either the new price or the close is not
                                // positive.
                                goods.put(Goods.ID.ZD, nP > 0 && closePrice > 0 ? nP - closePrice : 0);
                                if (bFutures) {
                                    // Futures measure the change against the previous settlement,
                                    // read in the static block of this reply or kept from an
                                    // earlier one; stocks use the close.
                                    long settMent_Per = goods.get(Goods.ID.SETTLEMENT_PER);
                                    long zdf = getPrecent(nP, settMent_Per);
                                    goods.put(Goods.ID.ZDF, zdf);

                                } else {
                                    goods.put(Goods.ID.ZDF, getPrecent(nP, closePrice));
                                }

                                // A set bit decodes volume and amount with base 0 and may add
                                // rise/equal/fall counts; a clear bit decodes amount against an
                                // estimate and may carry order book data.
                                byte bNeedVOL_AMT = (byte) bitStream.ReadDWORD(1, true);
                                if (bNeedVOL_AMT != 0) {
                                    long l = bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL, 0, false).GetValue();
                                    goods.put(Goods.ID.VOLUMN, l);
                                    long Am = bitStream.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false)
                                            .GetValue(); // 成交金额
                                    goods.put(Goods.ID.AMOUNT, Am);

                                    byte bNeedTradeNum = (byte) bitStream.ReadDWORD(1, true);
                                    if (bNeedTradeNum != 0) {
                                        goods.put(Goods.ID.RISE_NUM,
                                                bitStream.DecodeData(BitStream.BC_DYNA_TRADENUM, 0, false));
                                        goods.put(Goods.ID.EQUAL_NUM,
                                                bitStream.DecodeData(BitStream.BC_DYNA_TRADENUM, 0, false));
                                        goods.put(Goods.ID.FALL_NUM,
                                                bitStream.DecodeData(BitStream.BC_DYNA_TRADENUM, 0, false));
                                    }
                                } else {
                                    long l = bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL, 0, false).GetValue();
                                    goods.put(Goods.ID.VOLUMN, l);
                                    // The estimate is the mid of high and low times volume times
                                    // unit, e.g. high 1250, low 1230, volume 100, unit 10 gives
                                    // 1240*100*10 = 1,240,000; the halving is integer division.
                                    long A = (nH + nL) / 2 * l * unit;
                                    XInt32 xAmnt0 = new XInt32(A);
                                    long Am = bitStream.DecodeXInt32(BitStream.BC_DYNA_AMNT, xAmnt0.GetValue(), false)
                                            .GetValue(); // 成交金额
                                    goods.put(Goods.ID.AMOUNT, Am);

                                    // With the poll bit set, a second bit chooses ExpandVirtualMMP
                                    // or ExpandMMP, which also receives the bNeedMMP flag.
                                    byte bNeedPoll = (byte) bitStream.ReadDWORD(1, true);
                                    if (bNeedPoll != 0) {
                                        byte bNeedVPoll = (byte) bitStream.ReadDWORD(1, true);
                                        if (bNeedVPoll != 0)
                                            bitStream.ExpandVirtualMMP(goods, unit);
                                        else
                                            bitStream.ExpandMMP(goods, bNeedMMP, unit);
                                    }
                                }

                                // Inner volume, current volume and its 2-bit marker are read in
                                // both sub-branches; storing the marker minus 1 gives values from
                                // -1 to 2.
                                goods.put(Goods.ID.NEIPAN,
                                        bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL, 0, false).GetValue());
                                goods.put(Goods.ID.CURVOL,
                                        bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL_DIFF, 0, false).GetValue());
                                goods.put(Goods.ID.m_bCurVol, bitStream.ReadDWORD(2, true) - 1);
                                if (bFutures) {
                                    long l = bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue();
                                    goods.put(Goods.ID.CUR_OI, l);
                                    goods.put(Goods.ID.TODAY_OI,
                                            bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue());
                                    goods.put(Goods.ID.OPENINTEREST,
                                            bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue());
                                    goods.put(Goods.ID.JICHA_PER,
                                            bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue());
                                    goods.put(Goods.ID.JICHA,
                                            bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue());
                                }

                                // Hong Kong goods carry one more price, decoded against the scaled
                                // close and discarded only to consume its bits.
                                if (GoodsUtils.IsHK(goods.id)) {
                                    bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, nLast, false);
                                }
                            } else {
                                // tpGoods is a scratch copy holding the volume from before this
                                // update, plus the buy/sell counts and order book entries, so
                                // later steps can compare against them.
                                Goods tpGoods = new Goods(goods.id, "");
                                tpGoods.put(Goods.ID.VOLUMN, goods.get(Goods.ID.VOLUMN));

                                tpGoods.m_bNumBuy = goods.m_bNumBuy;
                                tpGoods.m_bNumSell = goods.m_bNumSell;
                                for (int j = 0; j < 20; j++) {
                                    tpGoods.mmp[j] = goods.mmp[j];
                                    tpGoods.m_pxMMPVol[j] = goods.m_pxMMPVol[j];
                                }

                                // The time arrives as seconds to add to the stored m_nTime through
                                // GoodsUtils.AddSeconds.
                                long m_lAbsent = bitStream.DecodeData(BitStream.BC_DYNA_TIMEDIFF, 0, false);
                                goods.put(Goods.ID.m_nTime, GoodsUtils.AddSeconds((int) goods.get(Goods.ID.m_nTime),
                                        (int) m_lAbsent)); // 更新时间

                                // Values 1 to 3 mean price only, price and low, and price and
                                // high; 0 leaves all four prices unchanged.
                                byte bPrice = (byte) bitStream.ReadDWORD(3, true);// 为4时同时有现价、最高、最低、开盘
                                int m_nL1 = 0, m_nH1 = 0, m_nO1 = 0;
                                if (bPrice > 0) {
                                    // Each price is decoded with its stored value scaled down by
                                    // unit as the base, e.g. a stored 12340 with unit 10 gives
                                    // base 1234.
                                    m_nL1 = (int) (goods.get(Goods.ID.PRICE) / unit);
                                    int nP = bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, m_nL1, false);
                                    goods.put(Goods.ID.PRICE, nP * unit);
                                    if (bPrice == 2 || bPrice == 4) {
                                        m_nL1 = (int) (goods.get(Goods.ID.LOW) / unit);
                                        int nL = bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, m_nL1, false);
                                        goods.put(Goods.ID.LOW, nL * unit);
                                    }
                                    if (bPrice >= 3) {
                                        m_nH1 = (int) (goods.get(Goods.ID.HIGH) / unit);
                                        int nH = bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, m_nH1, false);
                                        goods.put(Goods.ID.HIGH, nH * unit);
                                        if (bPrice == 4) {
                                            m_nO1 = (int) (goods.get(Goods.ID.OPEN) / unit);
                                            int nO = bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, m_nO1, false);
                                            goods.put(Goods.ID.OPEN, nO * unit);
                                        }
                                    }
                                }

                                // As in the full branch, a set bit updates volume and amount on
                                // their stored values and may add trade counts, and a clear bit
                                // estimates the amount and may carry order book changes.
                                byte bVOL_AMNT = (byte) bitStream.ReadDWORD(1, true);
                                if (bVOL_AMNT != 0) {
                                    byte bOnly_Am = (byte) bitStream.ReadDWORD(1, true);
                                    if (bOnly_Am != 0) {
                                        long i = goods.get(Goods.ID.VOLUMN);
                                        long l = bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL_DIFF, i, false).GetValue();
                                        goods.put(Goods.ID.VOLUMN, l);
                                        long Am = goods.get(Goods.ID.AMOUNT);
                                        long m = bitStream.DecodeXInt32(BitStream.BC_DYNA_AMNT, Am, false).GetValue();
                                        goods.put(Goods.ID.AMOUNT, m);
                                    }
                                    bOnly_Am = (byte) bitStream.ReadDWORD(1, true);
                                    if (bOnly_Am != 0) {
                                        goods.put(Goods.ID.RISE_NUM,
                                                bitStream.DecodeData(BitStream.BC_DYNA_TRADENUM, 0, false));
                                        goods.put(Goods.ID.EQUAL_NUM,
                                                bitStream.DecodeData(BitStream.BC_DYNA_TRADENUM, 0, false));
                                        goods.put(Goods.ID.FALL_NUM,
                                                bitStream.DecodeData(BitStream.BC_DYNA_TRADENUM, 0, false));
                                    }
                                } else {
                                    byte bOnly_Am = (byte) bitStream.ReadDWORD(1, true);
                                    long Vol = 0;
                                    if (bOnly_Am != 0) {
                                        long i = goods.get(Goods.ID.VOLUMN);
                                        long l = bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL_DIFF, i, false).GetValue();
                                        goods.put(Goods.ID.VOLUMN, l);
                                        // Example: volume 1000 before and 1200 now, price 1250 and
                                        // stored amount 5,000,000 give Vol 200 and an amount base
                                        // of 200*1250+5,000,000 = 5,250,000.
                                        Vol = goods.get(Goods.ID.VOLUMN) - tpGoods.get(Goods.ID.VOLUMN);
                                        long Am = Vol * goods.get(Goods.ID.PRICE) + goods.get(Goods.ID.AMOUNT);
                                        XInt32 xAmnt = new XInt32(Am);
                                        Am = bitStream.DecodeXInt32(BitStream.BC_DYNA_AMNT_DIFF, xAmnt.GetValue(), false)
                                                .GetValue();
                                        goods.put(Goods.ID.AMOUNT, Am);
                                    }
                                    bOnly_Am = (byte) bitStream.ReadDWORD(1, true);
                                    if (bOnly_Am != 0) {
                                        byte bNeedVPoll = (byte) bitStream.ReadDWORD(1, true);
                                        // These overloads also receive tpGoods, the copy taken
                                        // before this update.
                                        if (bNeedVPoll != 0) bitStream.ExpandVirtualMMP(goods, tpGoods, unit);
                                        else bitStream.ExpandMMP(goods, tpGoods, bNeedMMP, unit);
                                    }
                                }

                                // Without this bit, inner volume, current volume, its marker and
                                // the futures open-interest fields keep their earlier values.
                                if ((byte) bitStream.ReadDWORD(1, true) != 0)// 内盘
                                {
                                    long i = goods.get(Goods.ID.NEIPAN);
                                    long l = bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL_DIFF, i, false).GetValue();
                                    goods.put(Goods.ID.NEIPAN, l);
                                    goods.put(Goods.ID.m_xCurVol,
                                            bitStream.DecodeXInt32(BitStream.BC_DYNA_VOL_DIFF, 0, false).GetValue());
                                    goods.put(Goods.ID.m_bCurVol, bitStream.ReadDWORD(2, true) - 1);
                                    if (bFutures) {
                                        long l2 = bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false)
                                                .GetValue();
                                        goods.put(Goods.ID.CUR_OI, l2);
                                        goods.put(Goods.ID.TODAY_OI,
                                                bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue());
                                        goods.put(Goods.ID.OPENINTEREST,
                                                bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue());
                                        goods.put(Goods.ID.JICHA_PER,
                                                bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue());
                                        goods.put(Goods.ID.JICHA,
                                                bitStream.DecodeXInt32(BitStream.BC_DYNA_QH_OI_DIFF, 0, false).GetValue());
                                    }
                                    if (GoodsUtils.IsHK(goodsID)) {
                                        // As in the full branch, Hong Kong goods carry one extra
                                        // price, here decoded against the stored close and
                                        // dropped.
                                        long close = goods.get(Goods.ID.CLOSE) / unit;
                                        bitStream.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, (int) close, false);
                                    }
                                }
                            }
                            // countDynamic is stored only when bit 0x04 was set.
                            goods.put(Goods.ID.countDynamic, countDynamic);
                        }

                        // 指数无
                        if (nXsdj5 > 0) {
                            long price = goods.get(Goods.ID.PRICE);
                            goods.put(Goods.ID.ZDF5, getPrecent(price, nXsdj5));
                            goods.put(Goods.ID.ZDF10, getPrecent(price, nXsdj10));
                        }
                    }
                }

            }
        } catch (Exception e) {

        }

        return true;
    }

    // 相对 base 的涨跌幅（万分比），四舍五入
    private long getPrecent(long price, long base) {
        // The result is 0 when price or base is not positive or when they are equal. Example:
        // price 1050, base 1000 gives (50*100000/1000+5)/10 = 500; price 950 gives (-5000-5)/10 =
        // -500, because integer division truncates toward zero, so the rounding is symmetric.
        long precent = 0;
        if (price > 0 && base > 0) {
            if (price > base) {
                precent = ((price - base) * 100000 / base + 5) / 10;
            } else if (price < base) {
                precent = ((price - base) * 100000 / base - 5) / 10;
            }
        }
        return precent;
    }

}
