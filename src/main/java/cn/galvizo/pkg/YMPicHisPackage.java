/*
 * Builds the request for one product's history bars (candlesticks) and indicator series, and
 * decodes the reply into the shared Goods object. writeData writes version-dependent header
 * fields, then the period, requested bar count, local date range and the MA, VMA and chosen
 * indicator parameters. readData checks the reply's product id and period against the request,
 * updates the product's prior close, name, expiry flags and volume, then reads a bit-packed stream
 * in which each bar's date, prices, MA, VMA and indicator values are coded as differences from the
 * previous bar. readVMAData and readIndData keep those previous values in SparseArrays created by
 * one readData call, so they must run once per bar in bar order. m_bFresh is set from the reply
 * and sent again by the next writeData.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.data.DataInd;
import cn.galvizo.data.DataKline;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsInfo;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Vector;

// 请求某个产品的历史K线及指标数据
public class YMPicHisPackage extends YMGoodsPackage {
    protected static final String TAG = YMPicHisPackage.class.getSimpleName();
    /**
     * Default for klineSize; writeData sends the count as a short, so it must stay within the
     * short range.
     */
    public static final int MAX_DAY = 280;// 最多返回的数据条数
    public Goods.PERIOD period = Goods.PERIOD.Kline_day;//当前请求的K线时间单位
    public short klineSize = (short) MAX_DAY;//请求的K线条数

    /**
     * Sent by writeData as the first and last local bar dates, both in the header and again after
     * the indicator parameters.
     */
    private int nDateFirst;
    private int nDateLast;
    /**
     * Sent as a single byte, so only its low 8 bits reach the server.
     */
    private int bCheckSum;

    // 更新标志,由应答中的0x10位置为0或1
    public byte m_bFresh = 0;

    /**
     * Sent only when m_nRequestType is 21215 or higher.
     */
    public byte m_bCQ = 0;

    /**
     * Copied from reply flag bits 0x80 (level 1) and 0x40 (level 2) each time a reply carries flag
     * 0x04.
     */
    private boolean m_bLevel1OverdueDate;
    private boolean m_bLevel2OverdueDate;
    // 商品信息列表
    private Vector<GoodsInfo> goodsInfos;
    /**
     * ma and ind must be set before writeData unless the product is an open fund, and before
     * readData in every case. ma.value.length fixes how many MA series are decoded per bar. vma is
     * reloaded from the user's VMA settings inside writeData.
     */
    public Goods.IND ma, vma, ind;//需要参与计算的MA参数, IND参数
    public short positionVersion;//持仓线版本号
    /**
     * Filled only for product id 300 with a position-line indicator; the array length is the count
     * read from the reply.
     */
    public String[] positionLineData;//持仓线标签内容

    public YMPicHisPackage(YMUser user, int goodID, int nRequestType) {
        super(user, goodID, nRequestType);
    }

    /**
     * Field order and the version thresholds must match what the server parses. An exception
     * leaves the stream partly written and is not reported.
     */
    @Override
    public void writeData(YMDataOutputStream dos) {
        // Stays false until readData runs.
        isValidate = false;
        try {

            // Each threshold on m_nRequestType adds a field, so a request of type 21225 carries
            // the locate flag, m_bCQ and the timestamp, in that order.
            if (m_nRequestType >= 21221) {
                // Always 0 here, so the server is not asked to handle the tail part.
                int nLocatedSiteKline = 0;//1处理尾部分,0不处理
                dos.writeInt(nLocatedSiteKline);
            }

            if (m_nRequestType >= 21215)
                dos.writeByte(m_bCQ);

            // 时间戳
            if (m_nRequestType >= 21223) {
                long t = FeatureFlags.source.currentTime();
                dos.writeLong(t);
            }
            dos.writeInt(goodsID);//从服务器取哪只股票的K线
            dos.writeByte(1);// 后复权设置
            dos.writeByte(m_bFresh);// 更新包数据设置
            dos.writeInt(0);//pGood->cMaxClientDate
            dos.writeInt(0);///pGood->cMaxOffLineDate
            // Compression is requested only for open funds.
            if (GoodsUtils.IsOpenFund())
                dos.writeByte((byte) 1);//isEnableCompress 数据是否压缩
            else
                dos.writeByte((byte) 0);//isEnableCompress 数据是否压缩
            dos.writeByte((byte) period.id);//Kind 从服务器取的K线类型(日K,周K,月K,1分,5分,15分,30分,60分)
            dos.writeShort(klineSize);//nSubBlockCount 从服务器取的K线条数
            dos.writeInt(nDateFirst);//cMinDate 本地有的第一根K线的时间,如果本地没有则取0
            dos.writeInt(nDateLast);//cMaxDate 本地有的最后一根K线
            dos.writeByte(bCheckSum);//nCheckSum; 本地没有数据时为0
            // Open funds send no MA, VMA or indicator parameters and no repeated date range.
            if (!GoodsUtils.IsOpenFund()) {// 场外基金不存在各类指标
                dos.writeIndParams(ma.value);
                // vma is replaced from the user here, and readData later reads this same object's
                // value.length, so a reply should be decoded by the package that sent the request.
                if (getDataType() > 21209) {
                    vma = user.getIND(Goods.IND.VMA);
                    dos.writeIndParams(vma.value);
                }
                dos.writeByte(ind.getIndValue());//m_bindtype
                dos.writeIndParams(ind.value);
                dos.writeInt(nDateFirst);
                dos.writeInt(nDateLast);
            }

        } catch (Exception e) {

        }
    }

    private void logValues(String log, short[] values) {
        if (values != null) {
            int len = values.length;
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < len; ++i) {
                sb.append(values[i]);
                if (i < len - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
    }

    private void logValues(String log, int[] values) {
        if (values != null) {
            int len = values.length;
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < len; ++i) {
                sb.append(values[i]);
                if (i < len - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
    }

    private void logValues(String log, long[] values) {
        if (values != null) {
            int len = values.length;
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < len; ++i) {
                sb.append(values[i]);
                if (i < len - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }
    }

    @Override
    public boolean readData(YMDataInputStream dis) {
        // Set before any check, so replies that are ignored or fail to decode still count as
        // handled.
        isValidate = true;
        try {
            int requestID = dis.readInt();//读出股票ID是否与数据包中相同
            // Computed once and passed to readVMAData to decide whether VMA values are scaled by
            // 100.
            boolean postAR = isNormal();

            // The period byte is read before the id check, so both header fields are consumed even
            // when the reply is ignored.
            byte periodId = dis.readByte();// 周期
            // A reply for another product or period is skipped without touching any Goods data.
            if (requestID != goodsID)
                return true;
            if (periodId != this.period.id)
                return true;
            Goods pGood = YMDataMemory.getInstance().getGoods(requestID);
            // Updates to the shared Goods object happen under its lock, so other threads that lock
            // it see either the old kline list or the finished one.
            synchronized (pGood) {

                // Minutes added per intraday bar when no explicit offset is sent: period ids 100
                // to 103 give 5, 15, 30 and 60. Id 104 and any other id keep 1.
                int interValue = 1;
                switch (period.id) {
                    case 100:
                        interValue = 5;
                        break;
                    case 101:
                        interValue = 15;
                        break;
                    case 102:
                        interValue = 30;
                        break;
                    case 103:
                        interValue = 60;
                        break;
                    case 104:
                        interValue = 1;
                        break;
                }

                // 处理持仓线数据
                if (this.ind.isPostionLine() && m_nRequestType >= 21217 && requestID == 300) {
                    positionVersion = dis.readShort();
                    short dyStartPos = dis.readShort();
                    if (dyStartPos > 0) {
                        positionLineData = new String[dyStartPos];
                        for (short nPos = 0; nPos < dyStartPos; nPos++) {
                            positionLineData[nPos] = dis.readString();
                        }
                    }
                }

                // Flag bits: 0x04 data present, 0x08 prior close and name follow, 0x80 and 0x40
                // expired levels, 0x20 no MA or indicator data, 0x10 freshness. A value of 0
                // returns before m_bFresh is updated.
                byte cFlag = dis.readByte();// 功能
                if (cFlag == 0)
                    return true;
                if ((cFlag & 0x04) != 0) {
                    // 是否有昨收
                    if ((cFlag & 0x08) != 0) {
                        int zs = dis.readInt();
                        pGood.put(Goods.ID.CLOSE, zs);
                        String sGoodName = dis.readNameString();

                        // An empty name keeps the name already stored.
                        if (!TextUtils.isEmpty(sGoodName)) {
                            pGood.name = sGoodName;
                        }
                    }
                    // 是否过期
                    if ((cFlag & 0x80) != 0) {
                        pGood.m_bOutofTest = true;
                    } else {
                        pGood.m_bOutofTest = false;
                    }
                    boolean bLevel2OverDate = false;
                    if ((cFlag & 0x40) != 0) {
                        bLevel2OverDate = true;
                    }
                    m_bLevel1OverdueDate = pGood.m_bOutofTest;
                    m_bLevel2OverdueDate = bLevel2OverDate;

                    // The permission end time is present only when at least one expiry bit is set.
                    if (pGood.m_bOutofTest || bLevel2OverDate) {
                        int nPermissionEndTime = dis.readInt();
                        pGood.put(Goods.ID.BS_OVERDATE, nPermissionEndTime);
                    }

                    // 商品信息的个数
                    int nInfoCount = dis.readInt();
                    // Rebuilt from scratch on each reply, so earlier entries are dropped even when
                    // the count is 0.
                    goodsInfos = new Vector<GoodsInfo>();
                    for (int i = 0; i < nInfoCount; i++) {
                        int nInfolbxh = dis.readInt();// 商品信息在本类型自己的唯一标识号
                        long nTimeInfo = dis.readLong();// 取出时间

                        GoodsInfo ci = new GoodsInfo((short) 500, pGood.id, nTimeInfo, 0, nInfolbxh, "",
                                "");

                        goodsInfos.add(ci);
                    }

                    boolean bClearAllData = false;
                    if ((cFlag & 0x20) != 0)
                        bClearAllData = true;

                    // Every field from here on is read bit by bit in a fixed order; a read that is
                    // added, dropped or reordered shifts all later values.
                    BitStream Plot = new BitStream(dis);
                    // 成交量和成交额
                    byte cData = (byte) Plot.ReadDWORD(1, true);
                    if (cData == 1) {
                        long xEsNew = Plot
                                .DecodeXInt32(BitStream.BC_DYNA_VOL_DIFF, 0, false)
                                .GetValue();
                        pGood.put(Goods.ID.VOLUMN, xEsNew);
                        long xMatchSumAmount = Plot
                                .DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false)
                                .GetValue();
                        pGood.put(Goods.ID.AMOUNT, xMatchSumAmount);
                    }
                    int indCount = 0;// 指标数据的组数
                    // 是否有MA,kdj等技术指标
                    if (!bClearAllData) {
                        //ma值的入包
                        int[] tempdata = null;
                        tempdata = new int[ma.value.length];
                        for (int i = 0; i < tempdata.length; i++) {
                            cData = (byte) Plot.ReadDWORD(1, true);
                            if (cData != 0)
                                tempdata[i] = Plot.DecodeData(BitStream.BC_DAY_NUMBER, 0, false);// ma的第一根位置index
                        }

                        ma.indexFirst = tempdata;
                        if (getDataType() > 21209) {
                            //vma值的入包
                            tempdata = new int[vma.value.length + 1];
                            for (int i = 0; i < tempdata.length; i++) {
                                cData = (byte) Plot.ReadDWORD(1, true);
                                if (cData != 0)
                                    tempdata[i] = Plot.DecodeData(BitStream.BC_DAY_NUMBER, 0, false);// vma的第一根位置index
                            }

                            vma.indexFirst = tempdata;
                        }
                        // After an 8-bit presence flag, a 3-bit field plus one gives 1 to 8
                        // indicator groups; for example bits 010 give 3.
                        cData = (byte) Plot.ReadDWORD(8, true);//是否有指标数据
                        if (cData != 0) {
                            indCount = Plot.ReadDWORD(3, true) + 1;//需要读取多少组指标数据
                            tempdata = new int[indCount];
                            for (int i = 0; i < tempdata.length; i++) {
                                cData = (byte) Plot.ReadDWORD(1, true);
                                if (cData != 0)
                                    tempdata[i] = Plot.DecodeData(BitStream.BC_DAY_NUMBER, 0, false);// 指标的第一根位置index
                            }
                            this.ind.indexFirst = tempdata;
                        }


                    }
                    // 历史日线包的解码
                    int cLoop = Plot.DecodeData(BitStream.BC_DAY_NUMBER, 0, false);
                    if (cLoop > 0) {

                        byte cSite = (byte) Plot.ReadDWORD(1, true);// 价格放大倍数标志

                        // A set bit means prices were sent at one tenth of their scale, so each
                        // decoded price is multiplied by 10.
                        byte cMulti = cSite == 0 ? (byte) 1 : (byte) 10;

                        // Both maps are keyed by series index and hold the previous bar's raw
                        // value for that series, which the next bar is decoded against.
                        SparseArray<Long> lastDate = new SparseArray<>();//上一根K线的VMA值
                        SparseArray<Long> lastData = new SparseArray<>();//上一根K线的指标值

                        int nLastDate = 0;
                        short nLastTime = 0;
                        int nLastPrice = 0;
                        long nLastAmt = 0;
                        int nLastHsl = 0;
                        long nLastBigAmt = 0;
                        DataKline dk = null;
                        ArrayList<DataKline> dps = new ArrayList<DataKline>();
                        // The new list replaces any stored list for this period before it is
                        // filled, so readers under the same lock see only completed replies.
                        pGood.klines.put(period, dps);

                        // Holds raw, unscaled MA values across bars, because each bar's MA is
                        // coded as a difference from the same MA on the previous bar.
                        int[] tempdata = new int[ma.value.length];//用于存储这一组ma值,下一组的值基于它偏移

                        for (int byLoop = 0; byLoop < cLoop; byLoop++) {// 循环解析每一根K线
                            dk = new DataKline();//一根K线
                            dps.add(dk);
                            byte bs = 0;
                            int nHsl = 0;
                            long nBigAmt = 0;
                            int nCurDate = 0;
                            int nTempDate;
                            // Period ids below 100 carry a date only; ids of 100 and above also
                            // carry a time of day.
                            if (period.id < 100) {
                                nTempDate = Plot.DecodeData(BitStream.BC_DAY_TIME, nLastDate, false);
                                nCurDate = GoodsUtils.GetDate(nTempDate);
                            } else {
                                // The day is coded against the previous bar's coded day. When it
                                // changes, the time restarts at 0, and each bar then adds either
                                // an explicit minute offset or interValue.
                                nTempDate = Plot.DecodeData(BitStream.BC_DAY_TIME_MIND, nLastDate,
                                        false);
                                int nDay = GoodsUtils.GetDate(nTempDate);
                                if (nTempDate != nLastDate) {
                                    nLastTime = 0;
                                } else {
                                    nTempDate = nLastDate;
                                }
                                byte nDateMode = (byte) Plot.ReadDWORD(1, true);//是否带分钟偏移量
                                if (nDateMode != 0) {
                                    int nBias = Plot.DecodeData(BitStream.BC_DAY_TIME_MINM, 0, false);//偏移量
                                    nLastTime = GoodsUtils.AddMinutes(nLastTime, (short) nBias);
                                } else {
                                    nLastTime = GoodsUtils.AddMinutes(nLastTime, (short) interValue);//上一根线的时间加上时间间隔就是这一根的时间
                                }
                                // Packs the day, less 20000000, ahead of four digits for the time
                                // built by AddMinutes.
                                nCurDate = (nDay - 20000000) * 10000 + nLastTime;
                            }
                            // A bar with this bit set carries no price, volume or MA data, and its
                            // open, high, low and close all stay 0.
                            byte cTemp = (byte) Plot.ReadDWORD(1, true);//为0时带有价格数据


                            int nCurCollection = 0;
                            int nCurPrice = 0;
                            long nAmount = 0;
                            int zgjg = 0;
                            int zdjg = 0;
                            int kpjg = 0;

                            if (cTemp == 0) {
                                // The first bar's close is absolute and later closes are
                                // differences from the previous raw close. nLastPrice stays
                                // unscaled so the next difference is applied correctly.
                                if (byLoop == 0) {
                                    nLastPrice = Plot.DecodeData(BitStream.BC_MINDAY_PRICE, 0, false);
                                } else {
                                    nLastPrice = Plot.DecodeData(
                                            BitStream.BC_MINDAY_PRICE_DIFFS, nLastPrice, false);
                                }

                                nCurPrice = nLastPrice * cMulti;
                                // For open funds these raw values are kept only when flag 0x20
                                // stops the block below from setting open, high and low.
                                if (GoodsUtils.IsOpenFund()) {//场外基金的收盘价和周期无关
                                    zgjg = nLastPrice;
                                    zdjg = nLastPrice;
                                    kpjg = nLastPrice;
                                }

                                int nUpdwn = Plot.ReadDWORD(1, true);// 涨跌标志
                                int cMark = Plot.ReadDWORD(1, true);// 交易状态
                                // The trade-state bit gives 1 or 2 and the up-down bit sets the
                                // sign; for example nUpdwn 0 and cMark 0 give -2.
                                bs = (byte) (cMark == 0 ? 2 : 1);// BS的值
                                bs = (byte) (nUpdwn == 0 ? -bs : bs);


                                if (m_nRequestType >= 21217) {
                                    //交易额
                                    if (byLoop == 0) {
                                        nLastAmt = Plot
                                                .DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false)
                                                .GetValue();
                                    } else {
                                        nLastAmt = Plot
                                                .DecodeXInt32(BitStream.BC_DYNA_AMNT_DIFF, nLastAmt, false)
                                                .GetValue();
                                    }
                                    // Amounts arrive in thousands; a decoded 250 is stored as
                                    // 250000.
                                    nAmount = 1000L * nLastAmt;
                                } else {
                                    nAmount = 0;
                                }

                                // Both branches decode the same way. nLastHsl starts at 0, so the
                                // first bar's value is also read against 0 and each later one
                                // against the previous bar.
                                if (m_nRequestType >= 21225) {
                                    if (byLoop == 0) {
                                        nHsl = Plot.DecodeData(BitStream.BC_MIN_TRADENUM, nLastHsl, false);
                                    } else {
                                        nHsl = Plot.DecodeData(BitStream.BC_MIN_TRADENUM, nLastHsl, false);
                                    }
                                    nBigAmt = Plot.DecodeXInt32(BitStream.BC_AMT_DIFF,
                                            nLastBigAmt, false).GetValue();

                                    nLastHsl = nHsl;
                                    nLastBigAmt = nBigAmt;
                                } else {
                                    nBigAmt = 0;
                                    nHsl = 0;
                                }
                                if (!bClearAllData) {
                                    cData = (byte) Plot.ReadDWORD(1, true);
                                    // High and low are coded against the close, and open against
                                    // the low. Each is scaled by cMulti only after decoding, so
                                    // the raw low is the base for open.
                                    if (cData != 0) {// 是否带最高、最低、开盘价
                                        zgjg = Plot.DecodeData(
                                                BitStream.BC_MINDAY_PRICE_DIFF, nLastPrice, false)
                                                * cMulti;

                                        nCurCollection = Plot.DecodeData(
                                                BitStream.BC_MINDAY_PRICE_DIFF, nLastPrice, true);
                                        zdjg = nCurCollection * cMulti;
                                        kpjg = Plot.DecodeData(
                                                BitStream.BC_MINDAY_PRICE_DIFF, nCurCollection, false)
                                                * cMulti;
                                    } else {
                                        zgjg = nCurPrice;
                                        zdjg = nCurPrice;
                                        kpjg = nCurPrice;
                                    }

                                    DataInd maInd = new DataInd();
                                    dk.putInd(ma, maInd);
                                    // The first bar's MA values are coded against its close, and
                                    // later bars against the same MA on the previous bar.
                                    for (int i = 0; i < ma.value.length; i++) {
                                        if (0 == byLoop) {
                                            tempdata[i] = Plot.DecodeData(
                                                    BitStream.BC_MINDAY_PRICE_DIFF, nLastPrice, false);
                                        } else {
                                            tempdata[i] = Plot.DecodeData(
                                                    BitStream.BC_MINDAY_PRICE_DIFFS, tempdata[i], false);
                                        }
                                        maInd.put(i, tempdata[i] * cMulti);
                                    }
                                    // 末尾追加日期
                                    maInd.put(maInd.size(), nCurDate);
                                    if (m_nRequestType > 21209) {
                                        readVMAData(dk, lastDate, postAR, Plot, byLoop);
                                    }
                                }
                            } else {
                                zgjg = kpjg = zdjg = nCurPrice;
                            }
                            if (!bClearAllData) {
                                // Indicator groups are read for every bar, including bars without
                                // price data, because the stream holds them regardless of the
                                // price bit.
                                readIndData(dk, lastData, byLoop, indCount, Plot);
                            }
                            dk.put(DataKline.ID.CLOSE, nCurPrice);
                            dk.put(DataKline.ID.OPEN, kpjg);
                            dk.put(DataKline.ID.HIGH, zgjg);
                            dk.put(DataKline.ID.LOW, zdjg);
                            dk.put(DataKline.ID.BS, bs);
                            dk.put(DataKline.ID.AMOUNT, nAmount);
                            dk.put(DataKline.ID.TIME, nCurDate);
                            dk.put(DataKline.ID.HSL, nHsl);
                            dk.put(DataKline.ID.BIGAMT, nBigAmt);
                            // Keeps the coded day, not nCurDate, as the base for the next bar's
                            // date.
                            nLastDate = nTempDate;
                        }
                    }
                }
                // Bit 0x10 set means fresh data, so the next request sends 0; otherwise it sends
                // 1.
                if ((cFlag & 0x10) != 0) {
                    m_bFresh = 0;

                } else {
                    m_bFresh = 1;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Decodes vma.value.length + 1 volume series for one bar and stores them under vma. On the
     * first bar each value is read against the value just decoded for the previous slot, starting
     * from 0. On later bars each value is read against the same slot on the previous bar, held in
     * lastDate. When postAR is true, stored values are multiplied by 100 but the raw value is kept
     * as the next base.
     */
    private void readVMAData(DataKline dk, SparseArray<Long> lastDate,
                             boolean postAR, BitStream Plot, int byLoop)
            throws Exception {
        long nCurValue = 0;
        DataInd dlc = new DataInd();
        int vmaSize = vma.value.length + 1;
        for (int i = 0; i < vmaSize; i++) {// valid MA + cjl
            if (0 == byLoop) {//第一根线首值
                nCurValue = Plot.DecodeXInt32(BitStream.BC_DAY_VOL, nCurValue, false).GetValue();
            } else {//后面的值基于上一根的偏移量
                nCurValue = Plot.DecodeXInt32(BitStream.BC_DAY_VOL, lastDate.get(i).longValue(), false).GetValue();
            }
            lastDate.put(i, nCurValue);
            if (postAR)
                dlc.put(i, nCurValue * 100);// 扩大100倍
            else
                dlc.put(i, nCurValue);
        }
        dk.putInd(vma, dlc);
    }

    /**
     * Decodes count groups of the selected indicator for one bar, choosing the codec from the
     * indicator type. The first bar is read against 0 and later bars against lastData. The local
     * ind shadows the field, which still chooses the codec. For the position line, each group is
     * an 8-bit raw value, and lastData keeps theVal instead, which stays 0 when every group is a
     * position-line byte. The bar's DataInd is attached at the end.
     */
    private void readIndData(DataKline dk, SparseArray<Long> lastData, int byLoop, int count,
                             BitStream Plot) throws Exception {
        long theVal = 0;
        DataInd ind = new DataInd();
        byte nPostionValue = 0;

        for (int j = 0; j < count; j++) {
            if (0 == byLoop) {
                if (this.ind.isSame(Goods.IND.VMA)) {
                    theVal = Plot.DecodeXInt32(BitStream.BC_DAY_VOL, 0, false).GetValue();
                } else if (this.ind.isSame(Goods.IND.MACD)) {
                    theVal = Plot.DecodeXInt32(BitStream.BC_EXP_MACD, 0, false).GetValue();
                } else if (this.ind.isSame(Goods.IND.VR)) {
                    theVal = Plot.DecodeXInt32(BitStream.BC_EXP_VR, 0, false).GetValue();
                } else if (this.ind.isSame(Goods.IND.ZJLB)
                        || this.ind.isSame(Goods.IND.ZJBY)
                        || this.ind.isSame(Goods.IND.BIGDDBL)
                        || this.ind.isSame(Goods.IND.CMJS)
                        || this.ind.isSame(Goods.IND.CJZJ)
                        || this.ind.isSame(Goods.IND.SHZJ)
                        || this.ind.isSame(Goods.IND.DHZJ)) {
                    theVal = Plot.DecodeXInt32(BitStream.BC_AMT, 0, false).GetValue();
                } else {
                    if (this.ind.isPostionLine() && m_nRequestType >= 21217 && goodsID == 300) {
                        nPostionValue = (byte) Plot.ReadDWORD(8, true);
                    } else {
                        theVal = Plot.DecodeXInt32(BitStream.BC_EXP_KDJ, 0, false).GetValue();
                    }

                }
                lastData.put(j, theVal);
            } else {

                if (this.ind.isSame(Goods.IND.VMA)) {
                    theVal = Plot.DecodeXInt32(BitStream.BC_DAY_VOL, lastData.get(j).longValue(), false).GetValue();
                } else if (this.ind.isSame(Goods.IND.MACD)) {
                    theVal = Plot.DecodeXInt32(BitStream.BC_EXP_MACD, lastData.get(j).longValue(), false).GetValue();
                } else if (this.ind.isSame(Goods.IND.VR)) {
                    theVal = Plot.DecodeXInt32(BitStream.BC_EXP_VR_DIFF, lastData.get(j).longValue(), false).GetValue();
                } else if (this.ind.isSame(Goods.IND.ZJLB)
                        || this.ind.isSame(Goods.IND.ZJBY)
                        || this.ind.isSame(Goods.IND.BIGDDBL)
                        || this.ind.isSame(Goods.IND.CMJS)
                        || this.ind.isSame(Goods.IND.CJZJ)
                        || this.ind.isSame(Goods.IND.SHZJ)
                        || this.ind.isSame(Goods.IND.DHZJ)) {
                    theVal = Plot.DecodeXInt32(BitStream.BC_AMT_DIFF, lastData.get(j).longValue(), false).GetValue();
                } else {
                    if (this.ind.isPostionLine() && m_nRequestType >= 21217 && goodsID == 300) {
                        nPostionValue = (byte) Plot.ReadDWORD(8, true);
                    } else {
                        theVal = Plot.DecodeXInt32(BitStream.BC_EXP_KDJ_DIFF, lastData.get(j).longValue(), false).GetValue();
                    }
                }
                lastData.put(j, theVal);
            }
            if (this.ind.isSame(Goods.IND.VMA)) {
                // 扩大100倍
                if (isNormal())
                    ind.put(j, theVal * 100);
                else
                    ind.put(j, theVal);
            } else if (this.ind.isPostionLine() && m_nRequestType >= 21217 && goodsID == 300) {
                ind.put(j, nPostionValue);
            } else {
                ind.put(j, theVal);
            }

            // Derived lines are recomputed after every group, so the last pass sets the final
            // value and replaces any decoded value at that index. MACD's third line is 2*(first -
            // second): 500 and 300 give 400.
            if (this.ind.isSame(Goods.IND.MACD)) {
                // MACD是三个柱子
                long va = ind.get(0);
                long vb = 0;
                if (ind.data.size() > 1)
                    vb = ind.get(1);
                ind.put(2, 2 * (va - vb));
            } else if (this.ind.isSame(Goods.IND.KDJ)) {
                long va = ind.get(0);
                long vb = 0;
                if (ind.data.size() > 1)
                    vb = ind.get(1);
                // The J line is 3K - 2D: K 60 and D 50 give 80.
                ind.put(2, 3 * va - 2 * vb);
            } else if (this.ind.isSame(Goods.IND.CCI)) {
                // The cast applies to 100.0 before the multiply, so the reference lines are 100000
                // and -100000, the same scale of 1000 per unit used by the other fixed levels.
                ind.put(1, (long) 100.0 * 1000);
                ind.put(2, (long) -100.0 * 1000);
            } else if (this.ind.isSame(Goods.IND.LTSH)) {
                ind.put(1, (long) 20.0 * 1000);
                ind.put(2, (long) 50.0 * 1000);
                ind.put(3, (long) 80.0 * 1000);
            } else if (this.ind.isSame(Goods.IND.QSDD)) {
                ind.put(6, (long) 90.0 * 1000);
                ind.put(5, (long) 80.0 * 1000);
                ind.put(4, (long) 20.0 * 1000);
                ind.put(3, (long) 10.0 * 1000);
            }

        }

        dk.putInd(this.ind, ind);
    }


    /**
     * True only when none of the IsZS, IsQZ, IsFutureGoods and IsZQ checks match goodsID. readData
     * and readIndData use it to decide whether volume-type values are multiplied by 100.
     */
    public boolean isNormal() {
        return !GoodsUtils.IsZS(goodsID) && !GoodsUtils.IsQZ(goodsID)
                && !GoodsUtils.IsFutureGoods(goodsID)
                && !GoodsUtils.IsZQ(goodsID);
    }

    @Override
    protected int getSessionId() {
        return 0;
    }

}
