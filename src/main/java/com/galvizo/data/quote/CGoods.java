/*
 * Holds one instrument's quote snapshot as public price, volume, count and flag fields, and turns
 * a numeric data type id into a single long value through getValue. Derived ids are computed on
 * demand from stored fields. Examples are percent changes, averages, buy/sell imbalance and price
 * ladder entries, which may come from the plain price and volume arrays or from the attached
 * Quote10 data. Attached holders (bar, minute, day, order count, Quote10, DPTJ, financial, tip and
 * DS info data) stay null until their getter creates them. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. A static helper turns the current HHmmss time
 * and weekday into an integer status code for a code's market.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.galvizo.frag.BaseFragment2;

import com.galvizo.BitEncode.XInt32;
import com.galvizo.data.ChartDrawer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every constructor sets the same defaults: empty name, decimals 10, rating "无", stockType 1,
 * twenty-slot price and volume arrays, and fresh XInt32 holders. So most XInt32 fields are
 * non-null unless a caller assigns null to them.
 */
public class CGoods implements Parcelable, Serializable {

    private static final String TAG = CGoods.class.getSimpleName();

    public int code;
    public String name;
    public int prevClose;
    public int close;
    public int reference;
    public int open;
    public int high;
    public int low;
    public int lastPrice;
    public int tradeCount;
    public int latestPrice;
    public int basePrice;
    public int defaultLimit;
    public int lowLimit;
    public int rise;
    public int ratioCachedA;
    public int ratioCachedB;
    public int ratioOverride;
    public XInt32 volume;
    public XInt32 amount;
    public long volumeTotal;
    public long outerVol;
    public long innerVol;
    public long bigOrderVol;
    public long smallOrderVol;
    public long bigBuyVol;
    public long bigSellVol;
    public long midOrderVol;
    public long extraVol;
    public long highOrderVol;
    public long lowOrderVol;
    public int tickCount;
    public int dealCount;
    public int dealCountBuy;
    public int dealCountSell;
    public int orderNum;
    public XInt32 lastSettle;
    public XInt32 avgPrice;
    public byte subscribeFlag;
    public int ratioA;
    public int turnoverRate;
    public int wavePercent;
    public XInt32 floatShares;
    public XInt32 totalShares;
    public XInt32 sellVolume;
    public String nameAbbr;
    public boolean isFund;
    public boolean isIndexed;
    public boolean isLimited;
    public String industry;
    public byte dataType;
    public byte subType;
    public byte statType;
    public byte stockType;

    public int dealTotal;
    public int maxUnit;

    /**
     * Bit set changed only through setFlag, clearFlag, resetFlags and validate. It crosses the
     * parcel as an int and is cast back to short when read.
     */
    private short flags;
    public boolean hasFlagSet;
    public short sequence;
    public int decimals;

    public boolean halted;
    public boolean delisted;
    public XInt32 lowerLimit;
    public XInt32 upperLimit;
    public XInt32 netFlow;
    public XInt32 bidVolume;
    public int bidCount;
    public XInt32 askVolume;
    public XInt32 tickSpread;
    public String rating;
    public long timestamp;

    public int indexA;
    public int indexB;
    public int indexC;
    public int indexD;
    public int indexE;
    public int indexF;
    public int indexG;
    public int indexH;
    public int indexI;
    public int indexJ;

    /**
     * Created lazily by getBarData; it is one of six holders that writeToParcel always writes, so
     * it is non-null after a round trip.
     */
    private CGoodsBarData barData;
    public CGoodsMinuteData minuteData;
    public CDayData dayData;

    /**
     * Parallel arrays of 20 slots each. getValue maps ids 51 to 70 onto priceArray and ids 71 to
     * 90 onto volumeArray. The buy and sell sums read volumeArray slots 5 to 14, and toString
     * walks both arrays with one index, so volumeArray must be at least as long as priceArray.
     */
    public int[] priceArray;
    public XInt32[] volumeArray;

    public int[] ints;

    private CGoodsDPTJData dptjData;
    private CGoodsFinancialData financialData;
    private CGoodsInfoFromDS infoFromDs;
    private CGoodsTipData tipData;
    public XInt32 turnover;
    public XInt32 holdings;

    private GoodsExtraData extraData;
    private CGoodsOrderCountData orderCountData;
    private CGoodsQuote10Data quote10Data;
    public boolean useQuote10;

    /**
     * Order matters: getValue id 31 ranks a rating by its position in the reversed copy of this
     * array.
     */
    public static final String[] RATINGS = new String[]{"A+", "A", "A-", "B+", "B", "B-", "C+", "C", "C-", "D+", "D", "D-", "无"};
    public static final ArrayList<String> REVERSED_RATINGS = new ArrayList<String>();
    public static final Creator<CGoods> CREATOR;

    static {
        // Fills the list back to front, so "无" lands at index 0 and "A+" at index 12.
        REVERSED_RATINGS.clear();
        for (int i = RATINGS.length - 1; i >= 0; i--) {
            REVERSED_RATINGS.add(RATINGS[i]);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds the copy through the no-argument constructor instead of super.clone. Fields not
        // assigned below, such as the lazily created holders, turnover, holdings, stockType,
        // halted, delisted, hasFlagSet and useQuote10, keep the constructor defaults in the copy.
        CGoods goods = new CGoods();
        goods.code = this.code;
        // A null string in the source becomes "" in the copy rather than null; the same holds for
        // nameAbbr, industry and rating.
        goods.name = this.name == null ? "" : new String(this.name);
        goods.flags = this.flags;
        goods.sequence = this.sequence;
        goods.decimals = this.decimals;
        goods.prevClose = this.prevClose;
        goods.close = this.close;
        goods.reference = this.reference;
        goods.open = this.open;
        goods.high = this.high;
        goods.low = this.low;
        goods.lastPrice = this.lastPrice;
        goods.tradeCount = this.tradeCount;
        goods.latestPrice = this.latestPrice;
        goods.basePrice = this.basePrice;
        goods.defaultLimit = this.defaultLimit;
        goods.lowLimit = this.lowLimit;
        goods.rise = this.rise;
        goods.ratioCachedA = this.ratioCachedA;
        goods.ratioCachedB = this.ratioCachedB;
        goods.ratioOverride = this.ratioOverride;
        goods.volume = this.volume == null ? new XInt32() : this.volume.copy();
        goods.amount = this.amount == null ? new XInt32() : this.amount.copy();
        goods.volumeTotal = this.volumeTotal;
        goods.outerVol = this.outerVol;
        goods.innerVol = this.innerVol;
        goods.bigOrderVol = this.bigOrderVol;
        goods.smallOrderVol = this.smallOrderVol;
        goods.bigBuyVol = this.bigBuyVol;
        goods.bigSellVol = this.bigSellVol;
        goods.midOrderVol = this.midOrderVol;
        goods.extraVol = this.extraVol;
        goods.highOrderVol = this.highOrderVol;
        goods.lowOrderVol = this.lowOrderVol;
        goods.tickCount = this.tickCount;
        goods.dealCount = this.dealCount;
        goods.dealCountBuy = this.dealCountBuy;
        goods.dealCountSell = this.dealCountSell;
        goods.orderNum = this.orderNum;
        goods.lastSettle = this.lastSettle == null ? new XInt32() : this.lastSettle.copy();
        goods.avgPrice = this.avgPrice == null ? new XInt32() : this.avgPrice.copy();
        goods.subscribeFlag = this.subscribeFlag;
        goods.ratioA = this.ratioA;
        goods.turnoverRate = this.turnoverRate;
        goods.wavePercent = this.wavePercent;
        goods.floatShares = this.floatShares.copy();
        goods.totalShares = this.totalShares == null ? new XInt32() : this.totalShares.copy();
        goods.sellVolume = this.sellVolume == null ? new XInt32() : this.sellVolume.copy();
        goods.tickSpread = this.tickSpread == null ? new XInt32() : this.tickSpread.copy();
        goods.lowerLimit = this.lowerLimit == null ? new XInt32() : this.lowerLimit.copy();
        goods.nameAbbr = this.nameAbbr == null ? "" : new String(this.nameAbbr);
        goods.isFund = this.isFund;
        goods.isIndexed = this.isIndexed;
        goods.isLimited = this.isLimited;
        goods.industry = this.industry == null ? "" : new String(this.industry);
        goods.dataType = this.dataType;
        goods.subType = this.subType;
        goods.statType = this.statType;
        // The copy takes the source arrays' lengths. Each non-null volume slot is copied through
        // XInt32.copy, so the two objects share no holders, and null slots stay null.
        goods.priceArray = new int[this.priceArray.length];
        for (int i = 0; i < this.priceArray.length; i++) {
            goods.priceArray[i] = this.priceArray[i];
        }
        goods.volumeArray = new XInt32[this.volumeArray.length];
        for (int i = 0; i < this.volumeArray.length; i++) {
            goods.volumeArray[i] = this.volumeArray[i] == null ? null : this.volumeArray[i].copy();
        }
        goods.indexA = this.indexA;
        goods.indexB = this.indexB;
        goods.indexC = this.indexC;
        goods.indexD = this.indexD;
        goods.indexE = this.indexE;
        goods.indexF = this.indexF;
        goods.indexG = this.indexG;
        goods.indexH = this.indexH;
        goods.indexI = this.indexI;
        goods.indexJ = this.indexJ;
        goods.bidVolume = this.bidVolume == null ? new XInt32() : this.bidVolume.copy();
        goods.bidCount = this.bidCount;
        goods.askVolume = this.askVolume == null ? new XInt32() : this.askVolume.copy();
        goods.netFlow = this.netFlow == null ? new XInt32() : this.netFlow.copy();
        goods.upperLimit = this.upperLimit == null ? new XInt32() : this.upperLimit.copy();
        goods.lowerLimit = this.lowerLimit == null ? new XInt32() : this.lowerLimit.copy();
        goods.tickSpread = this.tickSpread == null ? new XInt32() : this.tickSpread.copy();
        goods.rating = this.rating == null ? "" : new String(this.rating);
        goods.timestamp = this.timestamp;
        goods.dealTotal = this.dealTotal;
        goods.maxUnit = this.maxUnit;
        return goods;
    }

    /**
     * volumeArray slots start null here; sumBuyVolumes, sumSellVolumes and the id 71 to 90 lookup
     * in getValue all treat a null slot as zero or missing.
     */
    public CGoods() {
        ints = null;
        this.flags = 0;
        this.name = "";
        this.nameAbbr = "";
        this.decimals = 10;
        this.volume = new XInt32();
        this.amount = new XInt32();
        this.lastSettle = new XInt32();
        this.avgPrice = new XInt32();
        this.floatShares = new XInt32();
        this.totalShares = new XInt32();
        this.sellVolume = new XInt32();
        this.bidVolume = new XInt32();
        this.askVolume = new XInt32();
        this.netFlow = new XInt32();
        this.upperLimit = new XInt32();
        this.lowerLimit = new XInt32();
        this.tickSpread = new XInt32();
        this.rating = "无";
        this.timestamp = 0;
        this.stockType = (byte) 1;
        this.barData = null;
        this.minuteData = null;
        this.dayData = null;
        this.halted = false;
        this.delisted = false;
        this.financialData = null;
        this.tipData = null;
        this.orderCountData = null;
        this.quote10Data = null;
        this.priceArray = new int[20];
        this.volumeArray = new XInt32[20];
        this.dptjData = null;
        this.extraData = null;
        this.infoFromDs = null;
        this.turnover = new XInt32();
        this.holdings = new XInt32();
        this.useQuote10 = false;
    }

    /**
     * Applies the same defaults as the no-argument constructor, then overwrites code and name. A
     * null szGoodsName is stored as is, and isEmpty then reports true.
     */
    public CGoods(int nGoodsCode, String szGoodsName) {
        ints = null;
        this.flags = 0;
        this.name = "";
        this.nameAbbr = "";
        this.decimals = 10;
        this.volume = new XInt32();
        this.amount = new XInt32();
        this.lastSettle = new XInt32();
        this.avgPrice = new XInt32();
        this.floatShares = new XInt32();
        this.totalShares = new XInt32();
        this.sellVolume = new XInt32();
        this.bidVolume = new XInt32();
        this.askVolume = new XInt32();
        this.netFlow = new XInt32();
        this.upperLimit = new XInt32();
        this.lowerLimit = new XInt32();
        this.tickSpread = new XInt32();
        this.rating = "无";
        this.timestamp = 0;
        this.stockType = (byte) 1;
        this.barData = null;
        this.minuteData = null;
        this.dayData = null;
        this.halted = false;
        this.delisted = false;
        this.financialData = null;
        this.tipData = null;
        this.orderCountData = null;
        this.quote10Data = null;
        this.priceArray = new int[20];
        this.volumeArray = new XInt32[20];
        this.dptjData = null;
        this.extraData = null;
        this.infoFromDs = null;
        this.turnover = new XInt32();
        this.holdings = new XInt32();
        this.useQuote10 = false;
        this.code = nGoodsCode;
        this.name = szGoodsName;
    }

    /**
     * Starts from the shared defaults so that fields absent from the parcel, such as minuteData,
     * dayData and infoFromDs, still end up in a defined state. Every read below must mirror
     * writeToParcel one for one: inserting or reordering a field on one side only shifts every
     * later value.
     */
    private CGoods(Parcel in) {
        ints = null;
        this.flags = 0;
        this.name = "";
        this.nameAbbr = "";
        this.decimals = 10;
        this.volume = new XInt32();
        this.amount = new XInt32();
        this.lastSettle = new XInt32();
        this.avgPrice = new XInt32();
        this.floatShares = new XInt32();
        this.totalShares = new XInt32();
        this.sellVolume = new XInt32();
        this.bidVolume = new XInt32();
        this.askVolume = new XInt32();
        this.netFlow = new XInt32();
        this.upperLimit = new XInt32();
        this.lowerLimit = new XInt32();
        this.tickSpread = new XInt32();
        this.rating = "无";
        this.timestamp = 0;
        this.stockType = (byte) 1;
        this.barData = null;
        this.minuteData = null;
        this.dayData = null;
        this.halted = false;
        this.delisted = false;
        this.financialData = null;
        this.tipData = null;
        this.orderCountData = null;
        this.quote10Data = null;
        this.priceArray = new int[20];
        this.volumeArray = new XInt32[20];
        this.dptjData = null;
        this.extraData = null;
        this.infoFromDs = null;
        this.turnover = new XInt32();
        this.holdings = new XInt32();
        this.useQuote10 = false;
        this.code = in.readInt();
        this.name = in.readString();
        // Both values were written as ints by writeToParcel, so the cast back to short restores
        // them.
        this.flags = (short) in.readInt();
        this.sequence = (short) in.readInt();
        this.decimals = in.readInt();
        this.prevClose = in.readInt();
        this.close = in.readInt();
        this.reference = in.readInt();
        this.open = in.readInt();
        this.high = in.readInt();
        this.low = in.readInt();
        this.lastPrice = in.readInt();
        this.tradeCount = in.readInt();
        this.latestPrice = in.readInt();
        this.basePrice = in.readInt();
        this.defaultLimit = in.readInt();
        this.lowLimit = in.readInt();
        this.rise = in.readInt();
        this.ratioCachedA = in.readInt();
        this.ratioCachedB = in.readInt();
        this.ratioOverride = in.readInt();
        // XInt32 fields cross the parcel as a single int each and are rebuilt here through the int
        // constructor.
        this.volume = new XInt32(in.readInt());
        this.amount = new XInt32(in.readInt());
        this.volumeTotal = in.readLong();
        this.outerVol = in.readLong();
        this.innerVol = in.readLong();
        this.bigOrderVol = in.readLong();
        this.smallOrderVol = in.readLong();
        this.bigBuyVol = in.readLong();
        this.bigSellVol = in.readLong();
        this.midOrderVol = in.readLong();
        this.extraVol = in.readLong();
        this.highOrderVol = in.readLong();
        this.lowOrderVol = in.readLong();
        this.tickCount = in.readInt();
        this.dealCount = in.readInt();
        this.dealCountBuy = in.readInt();
        this.dealCountSell = in.readInt();
        this.orderNum = in.readInt();
        this.lastSettle = new XInt32(in.readInt());
        this.avgPrice = new XInt32(in.readInt());
        this.subscribeFlag = in.readByte();
        this.ratioA = in.readInt();
        this.turnoverRate = in.readInt();
        this.wavePercent = in.readInt();
        this.floatShares = new XInt32(in.readInt());
        this.totalShares = new XInt32(in.readInt());
        this.sellVolume = new XInt32(in.readInt());
        this.tickSpread = new XInt32(in.readInt());
        this.lowerLimit = new XInt32(in.readInt());
        this.rating = in.readString();
        this.nameAbbr = in.readString();
        // A byte of 1 means true and any other byte means false; z starts true and is cleared when
        // the third byte is not 1.
        boolean z = true;
        this.isFund = in.readByte() == (byte) 1;
        this.isIndexed = in.readByte() == (byte) 1;
        if (in.readByte() != (byte) 1) {
            z = false;
        }
        this.isLimited = z;
        this.industry = in.readString();
        this.dataType = in.readByte();
        this.subType = in.readByte();
        this.statType = in.readByte();
        // Reads into the existing 20-slot array. Parcel.readIntArray requires the written length
        // to match, so the writer's priceArray must also hold 20 entries.
        in.readIntArray(this.priceArray);
        // The longs arrive in a temporary array whose length is this object's volumeArray length,
        // which is 20. Every slot then gets a non-null XInt32, unlike a freshly constructed
        // object.
        long[] vol = new long[this.volumeArray.length];
        in.readLongArray(vol);
        for (int i = 0; i < this.volumeArray.length; i++) {
            if (this.volumeArray[i] != null) {
                this.volumeArray[i].setValue(vol[i]);
            } else {
                this.volumeArray[i] = new XInt32();
                this.volumeArray[i].setValue(vol[i]);
            }
        }
        this.indexA = in.readInt();
        this.indexB = in.readInt();
        this.indexC = in.readInt();
        this.indexD = in.readInt();
        this.indexE = in.readInt();
        this.indexF = in.readInt();
        this.indexG = in.readInt();
        this.indexH = in.readInt();
        this.indexI = in.readInt();
        this.indexJ = in.readInt();
        this.bidVolume = new XInt32(in.readInt());
        this.bidCount = in.readInt();
        this.askVolume = new XInt32(in.readInt());
        this.netFlow = new XInt32(in.readInt());
        this.upperLimit = new XInt32(in.readInt());
        this.lowerLimit = new XInt32(in.readInt());
        this.tickSpread = new XInt32(in.readInt());
        // rating, tickSpread and lowerLimit appear twice in the stream, and the later read wins;
        // the writer emits them twice in the same positions.
        this.rating = in.readString();
        this.timestamp = in.readLong();
        // writeToParcel always writes an instance for each of these six holders, even a fresh
        // empty one, so after unparcelling they are non-null.
        this.orderCountData = (CGoodsOrderCountData) in.readParcelable(CGoodsOrderCountData.class.getClassLoader());
        this.quote10Data = (CGoodsQuote10Data) in.readParcelable(CGoodsMinuteData.class.getClassLoader());
        this.barData = (CGoodsBarData) in.readParcelable(CGoodsBarData.class.getClassLoader());
        this.dptjData = (CGoodsDPTJData) in.readParcelable(CGoodsDPTJData.class.getClassLoader());
        this.financialData = (CGoodsFinancialData) in.readParcelable(CGoodsFinancialData.class.getClassLoader());
        this.tipData = (CGoodsTipData) in.readParcelable(CGoodsTipData.class.getClassLoader());
        this.dealTotal = in.readInt();
        this.maxUnit = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Emptiness depends only on name: a default-constructed object counts as empty until a
     * non-empty name is set.
     */
    public boolean isEmpty() {
        return this.name == null || this.name.length() == 0;
    }

    public static void init() {
    }

    // Returns the quote value selected by a data type id.
    public long getValue(short index) {
        long sum;
        switch (index) {
            case (short) -11:
            case (short) 12:
                return this.volumeTotal;
            // If netFlow is null or zero, this derives a signed imbalance from the five buy slots
            // against the five sell slots, in ten-thousandths with the magnitude rounded half up.
            // For example, buys 300 and sells 100 give 200 × 10000 / 400 + 0.5 = 5000.5, which
            // truncates to 5000. Equal sums or a total of 0 fall through and return flow, which is
            // then 0.
            case (short) -7:
                long flow = this.netFlow != null ? this.netFlow.longValue() : 0L;
                if (flow == 0 || this.netFlow == null) {
                    long buys2 = sumBuyVolumes();
                    long sells2 = sumSellVolumes();
                    long sum2 = buys2 + sells2;
                    if (sum2 > 0) {
                        if (buys2 > sells2) {
                            return (long) (((((double) (buys2 - sells2)) * 10000.0d) / ((double) sum2)) + 0.5d);
                        } else if (buys2 < sells2) {
                            return -(long) (((((double) (sells2 - buys2)) * 10000.0d) / ((double) sum2)) + 0.5d);
                        }
                    }
                }
                return flow;
            // Raw difference of the same five-slot sums, with no scaling; it is 0 from a side
            // whose slots contain a null.
            case (short) -6:
                return sumBuyVolumes() - sumSellVolumes();
            // Clamped at zero: volume 800 and lastSettle 1000 give 0, while volume 1500 gives 500.
            case (short) -5:
                return (this.volume == null || this.lastSettle == null) ? 0 : (this.volume.longValue() - this.lastSettle.longValue()) >= 0 ? (this.volume.longValue() - this.lastSettle.longValue()) : 0;
            case (short) -2:
                return (long) this.code;
            case (short) 0:
                return (long) this.close;
            case (short) 1:
                return (long) this.open;
            case (short) 2:
                return (long) this.latestPrice;
            case (short) 3:
                return (long) this.high;
            case (short) 4:
                return (long) this.low;
            case (short) 5:
                return this.volume != null ? this.volume.longValue() : 0;
            // For codes the market helper reports as index market, the stored amount is scaled by
            // 1000 before it is returned.
            case (short) 6:
                if (this.amount != null) {
                    return GoodsMarketUtil.isIndexMarket((long) this.code) ? this.amount.longValue() * 1000 : this.amount.longValue();
                } else {
                    return 0;
                }
            case (short) 13:
                return this.outerVol;
            case (short) 14:
                return this.innerVol;
            case (short) 15:
                return this.bigOrderVol;
            case (short) 16:
                return this.smallOrderVol;
            case (short) 17:
                return this.bigBuyVol;
            case (short) 18:
                return this.bigSellVol;
            case (short) 19:
                return this.midOrderVol;
            case (short) 20:
                return this.highOrderVol;
            case (short) 21:
                return this.lowOrderVol;
            case (short) 22:
                return (long) this.tickCount;
            case (short) 24:
                return (long) this.dealCount;
            case (short) 25:
                return (long) this.dealCountBuy;
            case (short) 26:
                return (long) this.dealCountSell;
            case (short) 27:
                return (long) this.dealTotal;
            case (short) 28:
            case (short) 1001:
                return (long) this.indexI;
            case (short) 29:
            case (short) 1009:
                return this.upperLimit != null ? this.upperLimit.longValue() : 0;
            case (short) 30:
            case (short) 1004:
                return this.lowerLimit != null ? this.lowerLimit.longValue() : 0;
            // Rank by position in REVERSED_RATINGS: "A+" gives 12, "无" gives 0, and a rating not
            // in the list gives -1 from indexOf.
            case (short) 31:
                return (long) REVERSED_RATINGS.indexOf(this.rating);
            // Average amount per unit of volume, with divisors chosen by code. For shares codes
            // below 1000000, amount 50000 and volume 100 give 500 / 10 = 50. For index market
            // codes the volume is multiplied by 30 before dividing. Zero or negative volume
            // returns 0.
            case (short) 39:
                long ave;
                long vol = this.volume != null ? this.volume.longValue() : 0;
                if (vol > 0) {
                    if ((this.code / 1000000 == 0 && GoodsMarketUtil.isShares(this.code))) {
                        ave = (this.amount.longValue() / vol) / 10;
                    } else if (GoodsMarketUtil.isIndexMarket((long) this.code)) {
                        ave = this.amount.longValue() / (vol * 30);
                    } else {
                        ave = this.amount.longValue() / vol;
                    }
                } else {
                    ave = 0;
                }
                return ave;
            case (short) 40:
                return (long) this.rise;
            // Absolute change from the latest price to close, or to bigBuyVol for index market
            // codes. It is 0 when either operand is not positive.
            case (short) 41:
                if (GoodsMarketUtil.isIndexMarket((long) this.code)) {
                    return (this.latestPrice <= 0 || this.bigBuyVol <= 0) ? 0 : ((long) this.latestPrice) - this.bigBuyVol;
                } else {
                    return (this.latestPrice <= 0 || this.close <= 0) ? 0 : ((long) this.latestPrice) - ((long) this.close);
                }
            // Relative change in ten-thousandths, rounded away from zero by adding or subtracting
            // 5 before the final division by 10. The reference is close (bigBuyVol for index
            // market codes) for id 42, and the reference field for id 93. For example, latest 1050
            // over 1000 gives (50 × 100000 / 1000 + 5) / 10 = 500, and latest 950 gives -500.
            case (short) 42:
            case (short) 93:
                int ref;
                if (index == (short) 42) {
                    if (GoodsMarketUtil.isIndexMarket((long) this.code)) {
                        ref = (int) this.bigBuyVol;
                    } else {
                        ref = this.close;
                    }
                } else {
                    ref = this.reference;
                }
                if (this.latestPrice <= 0 || ref <= 0) {
                    return 0;
                }
                if (((long) this.latestPrice) > ref) {
                    return ((((((long) this.latestPrice) - ref) * 100000) / ref) + 5) / 10;
                } else if (((long) this.latestPrice) < ref) {
                    return ((((((long) this.latestPrice) - ref) * 100000) / ref) - 5) / 10;
                } else {
                    return 0;
                }
            // A non-zero ratioOverride wins. Otherwise this is the (high - low) / close spread
            // with the same rounding as ids 42 and 93. For example, high 1100, low 1000 and close
            // 1000 give (10000 + 5) / 10 = 1000.
            case (short) 46:
                if (this.ratioOverride != 0) {
                    return (long) this.ratioOverride;
                } else if (this.close <= 0 || this.high <= 0 || this.low <= 0) {
                    return 0;
                } else {
                    if (this.high > this.low) {
                        return ((((((long) this.high) - ((long) this.low)) * 100000) / ((long) this.close)) + 5) / 10;
                    } else if (this.high < this.low) {
                        return ((((((long) this.high) - ((long) this.low)) * 100000) / ((long) this.close)) - 5) / 10;
                    } else {
                        return 0;
                    }
                }
            // Same scaled, rounded change as id 42, measured against basePrice instead.
            case (short) 48:
                if (this.latestPrice <= 0 || this.basePrice <= 0) {
                    return 0;
                }
                if (((long) this.latestPrice) > ((long) this.basePrice)) {
                    return ((((((long) this.latestPrice) - ((long) this.basePrice)) * 100000) / ((long) this.basePrice)) + 5) / 10;
                } else if (((long) this.latestPrice) < ((long) this.basePrice)) {
                    return ((((((long) this.latestPrice) - ((long) this.basePrice)) * 100000) / ((long) this.basePrice)) - 5) / 10;
                } else {
                    return 0;
                }
            // For types outside isSpecialType, both ids 49 and 50 return defaultLimit unchanged.
            // For the listed types, close 1000 gives 1100, or 1050 when the name starts with ST or
            // *ST. The products are formed in int arithmetic before the cast to long.
            case (short) 49:
                if (!isSpecialType(this.code)) {
                    return (long) this.defaultLimit;
                }
                if (isSt()) {
                    return (long) ((this.close * 105) / 100);
                } else {
                    return (long) ((this.close * 110) / 100);
                }
            // Mirror of id 49 below close: 900, or 950 for ST names when close is 1000.
            case (short) 50:
                if (!isSpecialType(this.code)) {
                    return (long) this.defaultLimit;
                }
                if (isSt()) {
                    return (long) ((this.close * 95) / 100);
                } else {
                    return (long) ((this.close * 90) / 100);
                }
            // A non-zero ratioCachedA is returned as is. Otherwise volume over floatShares in
            // ten-thousandths, rounded half up: volume 2500 over 100000 shares gives 250.
            // Non-positive share counts give 0.
            case (short) 91:
                if (this.ratioCachedA != 0) {
                    return (long) this.ratioCachedA;
                }
                if (this.floatShares != null) {
                    sum = this.floatShares.longValue();
                } else {
                    sum = 0;
                }
                if (sum > 0) {
                    return (long) (((((double) this.volume.longValue()) * 10000.0d) / ((double) sum)) + 0.5d);
                } else {
                    return 0;
                }
            // Like id 91, but the numerator adds sellVolume to volume, and ratioCachedB is the
            // cached override.
            case (short) 92:
                if (this.ratioCachedB != 0) {
                    return (long) this.ratioCachedB;
                }
                if (this.floatShares != null) {
                    sum = this.floatShares.longValue();
                } else {
                    sum = 0;
                }
                if (sum > 0) {
                    return (long) (((((double) (this.volume.longValue() + this.sellVolume.longValue())) * 10000.0d) / ((double) sum)) + 0.5d);
                } else {
                    return 0;
                }
            case (short) 94:
                return (long) this.orderNum;
            case (short) 97:
                return (long) this.ratioA;
            case (short) 98:
                return (long) this.turnoverRate;
            case (short) 99:
                return (long) this.wavePercent;
            case (short) 104:
                return (long) this.maxUnit;
            case (short) 201:
                return (long) this.indexJ;
            case (short) 202:
                return this.bidVolume != null ? this.bidVolume.longValue() : 0;
            case (short) 203:
                return (long) this.bidCount;
            case (short) 204:
                return this.askVolume != null ? this.askVolume.longValue() : 0;
            case (short) 990:
                return (long) this.indexA;
            case (short) 991:
                return (long) this.indexB;
            case (short) 992:
                return (long) this.indexC;
            case (short) 993:
                return (long) this.indexD;
            case (short) 994:
                return (long) this.indexE;
            case (short) 995:
                return (long) this.indexF;
            case (short) 1007:
                return this.lowerLimit != null ? this.tickSpread.longValue() : 0;
            case (short) 1027:
                return this.avgPrice != null ? this.avgPrice.longValue() : 0;
            case (short) 1029:
                return this.lastSettle != null ? this.lastSettle.longValue() : 0;
            // Id 51 maps to slot 19 and id 70 to slot 0; likewise id 71 maps to volume slot 19 and
            // id 90 to slot 0. So ascending ids walk the arrays from the end.
            default:
                boolean canUseQuote10;
                int[] priceArray = this.priceArray;
                XInt32[] volumeArray = this.volumeArray;
                // The Quote10 arrays replace the plain arrays only when useQuote10 is set and
                // quote10Data already exists; getValue never creates it.
                if (!this.useQuote10 || this.quote10Data == null) {
                    canUseQuote10 = false;
                } else {
                    canUseQuote10 = true;
                }
                if (canUseQuote10) {
                    priceArray = this.quote10Data.queueFlags;
                    volumeArray = this.quote10Data.queueValues;
                }
                if (index >= 51 && index <= 70) {
                    return (long) priceArray[70 - index];
                }
                // A null volume slot yields 0 rather than an exception.
                if (index >= 71 && index <= 90 && volumeArray[90 - index] != null) {
                    return volumeArray[90 - index].longValue();
                }
                return 0;
        }
    }

    /**
     * Calls GoodsTypeHelper.typeOf up to six times for the same code. The result is true only for
     * types 1, 2, 3, 4, 9 and -14.
     */
    private static boolean isSpecialType(int code) {
        return GoodsTypeHelper.typeOf(code) == 1 || GoodsTypeHelper.typeOf(code) == 2 || GoodsTypeHelper.typeOf(code) == 3 || GoodsTypeHelper.typeOf(code) == 4 || GoodsTypeHelper.typeOf(code) == 9 || GoodsTypeHelper.typeOf(code) == -14;
    }

    /**
     * Matching is case-insensitive through toUpperCase. A null or empty name is never ST. Any name
     * beginning with "ST" also matches, since the "*ST" test only adds the starred form.
     */
    private boolean isSt() {
        return !TextUtils.isEmpty(this.name) && (this.name.toUpperCase().startsWith("*ST") || this.name.toUpperCase().startsWith("ST"));
    }

    /**
     * Both this and isTestMode return false unconditionally.
     */
    public static boolean isDebug() {
        return false;
    }

    public static boolean isTestMode() {
        return false;
    }

    public boolean isSpecialMarket() {
        return GoodsMarketUtil.isSpecialMarketCode(this.code);
    }

    /**
     * Despite its name, this only reports whether the code is a futures code.
     */
    public boolean isMarketFlag() {
        return GoodsMarketUtil.isFutures((long) this.code);
    }

    /**
     * Sums volumeArray slots 5 to 9, which getValue exposes as ids 81 to 85. Any single null slot
     * makes the whole sum 0. It always reads the plain array, never the Quote10 one.
     */
    private long sumBuyVolumes() {
        if (this.volumeArray[9] == null || this.volumeArray[8] == null || this.volumeArray[7] == null || this.volumeArray[6] == null || this.volumeArray[5] == null) {
            return 0L;
        }
        return (((this.volumeArray[9].longValue() + this.volumeArray[8].longValue()) + this.volumeArray[7].longValue()) + this.volumeArray[6].longValue()) + this.volumeArray[5].longValue();
    }

    /**
     * Sums slots 10 to 14, exposed as ids 76 to 80, with the same all-or-nothing null rule as the
     * buy side.
     */
    private long sumSellVolumes() {
        if (this.volumeArray[10] == null || this.volumeArray[11] == null || this.volumeArray[12] == null || this.volumeArray[13] == null || this.volumeArray[14] == null) {
            return 0L;
        }
        return (((this.volumeArray[10].longValue() + this.volumeArray[11].longValue()) + this.volumeArray[12].longValue()) + this.volumeArray[13].longValue()) + this.volumeArray[14].longValue();
    }

    public short getMarketType() {
        return GoodsTypeHelper.typeOf(this.code);
    }

    /**
     * This holder is not parcelled or cloned, so it must be rebuilt after either operation.
     */
    public CGoodsInfoFromDS getInfoFromDs() {
        if (this.infoFromDs == null) {
            this.infoFromDs = new CGoodsInfoFromDS();
        }
        return this.infoFromDs;
    }

    public CGoodsOrderCountData getOrderCountData() {
        if (this.orderCountData == null) {
            this.orderCountData = new CGoodsOrderCountData();
        }
        return this.orderCountData;
    }

    public CGoodsBarData getBarData() {
        if (this.barData == null) {
            this.barData = new CGoodsBarData();
        }
        return this.barData;
    }

    public void setBarData(CGoodsBarData barData) {
        this.barData = barData;
    }

    /**
     * The first call creates the holder marked inactive; every later call on an existing holder
     * marks it active again. So merely calling the getter changes that state.
     */
    public CGoodsMinuteData getMinuteData() {
        if (this.minuteData == null) {
            this.minuteData = new CGoodsMinuteData();
            this.minuteData.setActive(false);
        } else {
            this.minuteData.setActive(true);
        }
        return this.minuteData;
    }

    public CDayData getDayData() {
        if (this.dayData == null) {
            this.dayData = new CDayData();
        }
        return this.dayData;
    }

    /**
     * Days are keyed by flag × 1000 + type. For example, flag 2 and type 5 give key 2005. Keys
     * stay distinct only while type is in 0 to 999. This call creates dayData as a side effect.
     */
    public CDayData.CDays getDays(short type, byte flag) {
        return getDayData().days.get((flag * 1000) + type);
    }

    /**
     * Returns null when no days exist for the pair. Otherwise the K-line gets goodsInfos looked up
     * by type alone, not by the combined key.
     */
    public CGoodsKLineData getKLine(short type, byte flag, byte flag2) {
        CGoodsKLineData data = null;
        CDayData.CDays days = getDays(type, flag);
        if (days != null) {
            data = days.toKLineData(flag2);
        }
        if (!(data == null || this.dayData == null || this.dayData.goodsInfos == null)) {
            data.goodsInfos = this.dayData.goodsInfos.get(type);
        }
        return data;
    }

    /**
     * Registers the new entry under the same flag × 1000 + type key that getDays reads, so later
     * lookups find it.
     */
    public CDayData.CDays getOrCreateDays(short type, byte flag) {
        CDayData.CDays days = getDays(type, flag);
        if (days != null) {
            return days;
        }
        days = new CDayData.CDays();
        days.code = type;
        days.flag = flag;
        getDayData().days.put((flag * 1000) + type, days);
        return days;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int i = 1;
        dest.writeInt(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.flags);
        dest.writeInt(this.sequence);
        dest.writeInt(this.decimals);
        dest.writeInt(this.prevClose);
        dest.writeInt(this.close);
        dest.writeInt(this.reference);
        dest.writeInt(this.open);
        dest.writeInt(this.high);
        dest.writeInt(this.low);
        dest.writeInt(this.lastPrice);
        dest.writeInt(this.tradeCount);
        dest.writeInt(this.latestPrice);
        dest.writeInt(this.basePrice);
        dest.writeInt(this.defaultLimit);
        dest.writeInt(this.lowLimit);
        dest.writeInt(this.rise);
        dest.writeInt(this.ratioCachedA);
        dest.writeInt(this.ratioCachedB);
        dest.writeInt(this.ratioOverride);
        // XInt32 values cross the parcel through intValue and are rebuilt on the other side with
        // the int constructor.
        dest.writeInt(this.volume.intValue());
        dest.writeInt(this.amount.intValue());
        dest.writeLong(this.volumeTotal);
        dest.writeLong(this.outerVol);
        dest.writeLong(this.innerVol);
        dest.writeLong(this.bigOrderVol);
        dest.writeLong(this.smallOrderVol);
        dest.writeLong(this.bigBuyVol);
        dest.writeLong(this.bigSellVol);
        dest.writeLong(this.midOrderVol);
        dest.writeLong(this.extraVol);
        dest.writeLong(this.highOrderVol);
        dest.writeLong(this.lowOrderVol);
        dest.writeInt(this.tickCount);
        dest.writeInt(this.dealCount);
        dest.writeInt(this.dealCountBuy);
        dest.writeInt(this.dealCountSell);
        dest.writeInt(this.orderNum);
        dest.writeInt(this.lastSettle.intValue());
        dest.writeInt(this.avgPrice.intValue());
        dest.writeByte(this.subscribeFlag);
        dest.writeInt(this.ratioA);
        dest.writeInt(this.turnoverRate);
        dest.writeInt(this.wavePercent);
        dest.writeInt(this.floatShares.intValue());
        dest.writeInt(this.totalShares.intValue());
        dest.writeInt(this.sellVolume.intValue());
        dest.writeInt(this.tickSpread.intValue());
        dest.writeInt(this.lowerLimit.intValue());
        dest.writeString(this.rating);
        dest.writeString(this.nameAbbr);
        dest.writeByte((byte) (this.isFund ? 1 : 0));
        dest.writeByte((byte) (this.isIndexed ? 1 : 0));
        // i starts at 1 and drops to 0 when isLimited is false, matching the byte test on the read
        // side.
        if (!this.isLimited) {
            i = 0;
        }
        dest.writeByte((byte) i);
        dest.writeString(this.industry);
        dest.writeByte(this.dataType);
        dest.writeByte(this.subType);
        dest.writeByte(this.statType);
        dest.writeIntArray(this.priceArray);
        // Null slots are written as 0, so they come back as XInt32 holders holding 0 rather than
        // as nulls.
        long[] vol = new long[this.volumeArray.length];
        int index = 0;
        for (XInt32 value : this.volumeArray) {
            if (value != null) {
                vol[index] = value.longValue();
            } else {
                vol[index] = 0;
            }
            index++;
        }
        dest.writeLongArray(vol);
        dest.writeInt(this.indexA);
        dest.writeInt(this.indexB);
        dest.writeInt(this.indexC);
        dest.writeInt(this.indexD);
        dest.writeInt(this.indexE);
        dest.writeInt(this.indexF);
        dest.writeInt(this.indexG);
        dest.writeInt(this.indexH);
        dest.writeInt(this.indexI);
        dest.writeInt(this.indexJ);
        dest.writeInt(this.bidVolume.intValue());
        dest.writeInt(this.bidCount);
        dest.writeInt(this.askVolume.intValue());
        dest.writeInt(this.netFlow.intValue());
        dest.writeInt(this.upperLimit.intValue());
        dest.writeInt(this.lowerLimit.intValue());
        dest.writeInt(this.tickSpread.intValue());
        // rating, lowerLimit and tickSpread are written a second time here because the reader
        // consumes them twice at the same positions; removing one side breaks every later field.
        dest.writeString(this.rating);
        dest.writeLong(this.timestamp);
        // A null holder is replaced by a fresh empty instance, so the reader always finds an
        // object. Non-null holders go through their getters, which return them unchanged.
        if (this.orderCountData == null) {
            dest.writeParcelable(new CGoodsOrderCountData(), flags);
        } else {
            dest.writeParcelable(getOrderCountData(), flags);
        }
        if (this.quote10Data == null) {
            dest.writeParcelable(new CGoodsQuote10Data(), flags);
        } else {
            dest.writeParcelable(getQuote10Data(), flags);
        }
        if (this.barData == null) {
            dest.writeParcelable(new CGoodsBarData(), flags);
        } else {
            dest.writeParcelable(getBarData(), flags);
        }
        if (this.dptjData == null) {
            dest.writeParcelable(new CGoodsDPTJData(), flags);
        } else {
            dest.writeParcelable(getDptjData(), flags);
        }
        if (this.financialData == null) {
            dest.writeParcelable(new CGoodsFinancialData(), flags);
        } else {
            dest.writeParcelable(getFinancialData(), flags);
        }
        if (this.tipData == null) {
            dest.writeParcelable(new CGoodsTipData(), flags);
        } else {
            dest.writeParcelable(getTipData(), flags);
        }
        dest.writeInt(this.dealTotal);
        dest.writeInt(this.maxUnit);
    }

    /**
     * Unlike getInfoFromDs, this never creates the DS holder and returns null until that holder
     * exists.
     */
    public CGoodsInfoData getInfoData(short flag) {
        if (this.infoFromDs != null) {
            return this.infoFromDs.getOrCreateData(flag);
        }
        return null;
    }

    /**
     * Creating this holder does not by itself affect getValue: the Quote10 arrays are used only
     * when useQuote10 is also true.
     */
    public CGoodsQuote10Data getQuote10Data() {
        if (this.quote10Data == null) {
            this.quote10Data = new CGoodsQuote10Data();
        }
        return this.quote10Data;
    }

    public CGoodsDPTJData getDptjData() {
        if (this.dptjData == null) {
            this.dptjData = new CGoodsDPTJData();
        }
        return this.dptjData;
    }

    public CGoodsFinancialData getFinancialData() {
        if (this.financialData == null) {
            this.financialData = new CGoodsFinancialData();
        }
        return this.financialData;
    }

    public CGoodsTipData getTipData() {
        if (this.tipData == null) {
            this.tipData = new CGoodsTipData();
        }
        return this.tipData;
    }

    @Override
    public String toString() {
        // Prints each price with the volume at the same index, treating null volume slots as 0.
        StringBuffer sb = new StringBuffer();
        sb.append("[ hashCode : " + hashCode() + "\n { goodsInfo, code : ").append(this.code).append("\n name : ").append(this.name).append("\n high : ").append(this.high).append("\n open : ").append(this.open).append("\n low : ").append(this.low).append("\n close : ").append(this.close).append("\n");
        sb.append("price array is : \n");
        if (this.priceArray != null) {
            for (int i = 0; i < this.priceArray.length; i++) {
                sb.append("price " + i + " : ").append(this.priceArray[i]).append(" volumn : ").append(this.volumeArray[i] == null ? 0 : this.volumeArray[i].longValue()).append("\n");
            }
        } else {
            sb.append("null");
        }
        sb.append("}\n").append("]\n");
        return sb.toString();
    }

    /**
     * Drops the minute and day caches and clears flag 64, along with flag 2 through
     * clearMinuteData; other flags are left alone.
     */
    public void clearCache() {
        clearMinuteData();
        if (this.dayData != null) {
            this.dayData.days.clear();
            this.dayData = null;
        }
        clearFlag((short) 64);
    }

    /**
     * Empties the minute list before dropping the reference, so any other holder of that object
     * also sees it empty.
     */
    public void clearMinuteData() {
        if (this.minuteData != null) {
            this.minuteData.minutes.clear();
            this.minuteData = null;
        }
        clearFlag((short) 2);
    }

    /**
     * Subtracts the mask only when every bit in it is set. For example, flags 6 with mask 2 become
     * 4, while flags 2 with mask 3 stay 2.
     */
    public void clearFlag(short flag) {
        if ((this.flags & flag) == flag) {
            this.flags = (short) (this.flags - flag);
        }
    }

    /**
     * Bitwise OR, so setting an already-set bit is a no-op.
     */
    public void setFlag(short flag) {
        this.flags = (short) (this.flags | flag);
    }

    /**
     * These hasFlag methods each test a single bit of the same field and need every bit of that
     * value to be set.
     */
    public boolean hasFlagOne() {
        return (this.flags & 1) == 1;
    }

    public boolean hasFlagEight() {
        return (this.flags & 8) == 8;
    }

    public boolean hasFlagTwo() {
        return (this.flags & 2) == 2;
    }

    public boolean hasFlagFour() {
        return (this.flags & 4) == 4;
    }

    public boolean hasFlagSixteen() {
        return (this.flags & 16) == 16;
    }

    /**
     * Clears every bit at once, the same effect validate has on a failed check.
     */
    public void resetFlags() {
        this.flags = (short) 0;
    }

    public boolean hasFlag32() {
        return (this.flags & 32) == 32;
    }

    public boolean hasFlag64() {
        return (this.flags & 64) == 64;
    }

    /**
     * A negative sequence skips the check entirely. Otherwise the flags are wiped whenever
     * ChartDrawer.checkStatus rejects this code and its type.
     */
    public void validate(int sequence) {
        if (sequence >= 0 && !ChartDrawer.checkStatus(sequence, this.code, GoodsTypeHelper.typeOf(this.code))) {
            this.flags = (short) 0;
        }
    }

    // Times are encoded as HHmmss integers.
    public static int getTradingStatus(int code) {
        Calendar c;
        // A positive cached value is used as the current time. Otherwise the time is built from
        // the Calendar hour-of-day, minute and second fields, so 14:05:09 becomes 140509.
        int cNow = BaseFragment2.cachedTime;
        if (cNow <= 0) {
            c = Calendar.getInstance();
            cNow = ((c.get(11) * 10000) + (c.get(12) * 100)) + c.get(13);
        }
        // Default thresholds are 93000 to open, 113000 to 130000 for the midday window, and 150000
        // to close. Futures codes move the midday start to 120000 and the close to 160000. Index
        // market codes open at 91500 and close at 151500.
        int dawn0 = 113000;
        int morningOpen = 93000;
        int closeTime = 150000;
        if (GoodsMarketUtil.isFutures((long) code)) {
            dawn0 = 120000;
            closeTime = 160000;
        } else if (GoodsMarketUtil.isIndexMarket((long) code)) {
            morningOpen = 91500;
            closeTime = 151500;
        }
        // Status 5 covers the last 1500 before open: for the default open, 92000 gives 5 and 91000
        // gives 2. Times after close give 2. Times strictly between the midday bounds give 4.
        // Anything else, including exactly the open or close time, stays 3.
        int status = 3;
        if (cNow < morningOpen) {
            if (cNow > morningOpen - 1500) {
                status = 5;
            } else {
                status = 2;
            }
        } else if (cNow > closeTime) {
            status = 2;
        } else if (cNow > dawn0 && cNow < 130000) {
            status = 4;
        }
        if (status != 2) {
            c = Calendar.getInstance();
            // Weekends force 2.
            // This reads the real clock even when cachedTime was used.
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            // The weekend override applies only when the time checks did not already give 2.
            if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                status = 2;
            }
        }
        return status;
    }

    static {

        // Assigned in a second static block, which runs after the ratings block; both must finish
        // before CREATOR is usable.
        CREATOR = new Creator<CGoods>() {
            @Override
            public CGoods createFromParcel(Parcel in) {
                return new CGoods(in);
            }

            @Override
            public CGoods[] newArray(int size) {
                return new CGoods[size];
            }
        };
    }

}
