/*
 * Carries the parameters of a grid-style quote request: market, code, direction, paging offset and
 * count, field ids, extra field ids and display settings, plus client-side load and retry
 * bookkeeping. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order. The load flags, retry count, extra values, flagged state and batch size are not part
 * of that stream. buildHashKey and dataTypeAsString turn the code, the market and, for the hash
 * key, optionally the display mode, direction and ids into keys. isAvailable combines the
 * inherited active and locked flags with a weekday trading-time check. Most accessors lock on the
 * instance, but the limit, style and bookkeeping accessors do not.
 */
package com.galvizo.pack.param.quote;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.ChartDrawer;
import com.galvizo.data.quote.GoodsTypeHelper;
import com.galvizo.pack.param.YMDataParam;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/***
 * 表格型数据请求参数.
 */
public class YMGridDataParam extends YMDataParam {

    /**
     * Public static byte codes: style starts at GROUP_TYPE_DEFAULT, and displayMode starts at
     * DISPLAY_DEFAULT, which isDefaultDisplayMode tests against DISPLAY_NONE.
     */
    public static byte GROUP_TYPE_DEFAULT = 0;
    public static byte GROUP_TYPE_OTHER = 1;
    public static byte FLAG_OFF = 0;
    public static byte FLAG_ON = 1;
    public static byte DISPLAY_NONE = 0;
    public static byte DISPLAY_DEFAULT = 1;

    /**
     * Stored as a short but written to the parcel as an int, then cast back to short when it is
     * read.
     */
    private short offset = 0;
    private int count = 0;

    private byte subtype = 0;

    private byte style = GROUP_TYPE_DEFAULT;

    private byte mode = 0;

    // 当前选中指标
    private int index = 0;

    private boolean enabled = false;

    private int limit = 15;

    private byte market;


    private String code;

    /**
     * Only its sign matters to flipOrder; its absolute value goes into buildHashKey unless
     * ignoreDirect is set.
     */
    private byte direction;


    /**
     * null means no extra ids were set. writeToParcel marks that case with a 0 byte so the reader
     * keeps it null, and getExtraIds and getExtraIdsCount report it as empty.
     */
    private int[] extraIds = null;

    // 数据字段
    private int[] ids = new int[0];
    /**
     * setIds and setExtraValues replace null with an empty array, so these two arrays stay
     * non-null; the arrays passed in are stored as given, not copied.
     */
    private int[] extraValues = new int[0];

    // 内部标志
    private boolean flagged;
    // 是否已加载
    private boolean loaded = false;
    // 是否已加载完毕
    private boolean finished = false;

    // 当前超时次数
    private int retryCount = 0;

    /**
     * Part of buildHashKey, so two requests that differ only in display mode get different keys;
     * in this class only the Parcel constructor changes it from its default.
     */
    private int displayMode = DISPLAY_DEFAULT;

    // 请求批量大小
    private byte batchSize = 42;


    public YMGridDataParam() {
        super(21429);
    }

    /**
     * Parcel的构造方法，注意顺序
     *
     * @param parcel
     */
    protected YMGridDataParam(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes: base fields, market, code, direction,
        // offset, index, count, subtype, style, mode, limit, display mode, ids, enabled, then the
        // optional extra ids. A change to one side must be mirrored on the other, or every later
        // field is read from the wrong position.
        super(parcel);
        market = parcel.readByte();
        code = parcel.readString();
        direction = parcel.readByte();
        offset = (short) parcel.readInt();
        index = parcel.readInt();
        count = parcel.readInt();
        subtype = parcel.readByte();
        style = parcel.readByte();
        mode = parcel.readByte();
        limit = parcel.readInt();
        displayMode = parcel.readInt();
        int iLen = parcel.readInt();
        ids = new int[iLen];
        for (int i = 0; i < iLen; i++) {
            ids[i] = parcel.readInt();
        }
        // enabled travels as a one-element boolean array, so the buffer must have length 1 to
        // match what readBooleanArray expects.
        boolean[] enbBuf = new boolean[1];
        parcel.readBooleanArray(enbBuf);
        enabled = enbBuf[0];
        // A nonzero marker byte means extra ids follow. The explicit length read here sizes the
        // array, and readIntArray then consumes the length that writeIntArray stored itself before
        // the values.
        if (parcel.readByte() != 0) {
            iLen = parcel.readInt();
            extraIds = new int[iLen];
            parcel.readIntArray(extraIds);
        }
    }

    /**
     * Hash key built from code, market and display mode.
     *
     * @return
     */
    public final synchronized int buildHashKey(boolean ignoreDirect, boolean appendIDs) {
        // Concatenates the fields with no separator and hashes the resulting string. For example,
        // code "600000", market -1, display mode 1, direction -1, ignoreDirect false and appendIDs
        // false give "600000111". A null code appends the text "null", and Math.abs widens the
        // byte first, so -128 becomes 128.
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.code);
        buffer.append(Math.abs(this.market));
        buffer.append(this.displayMode);

        if (!ignoreDirect) {
            buffer.append(Math.abs(this.direction));
        }

        // Each id is appended in array order, so the same ids in a different order give a
        // different key.
        if (appendIDs) {
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    buffer.append(ids[i]);
                }
            }
        }

        return buffer.toString().hashCode();
    }

    public final int getLimit() {
        return limit;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final synchronized int getIndex() {
        return index;
    }

    public final synchronized void setIndex(int index) {
        this.index = index;
    }

    public final synchronized byte getMode() {
        return mode;
    }

    public final synchronized void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this object.
     */
    public final synchronized int[] getIds() {
        return ids;
    }

    /**
     * 返回扩展字段值.
     *
     * @return namely extra values
     */
    public final synchronized int[] getExtraValues() {
        return extraValues;
    }

    public final synchronized byte getMarket() {
        return market;
    }

    public final synchronized String getCode() {
        return code;
    }

    public final synchronized int getCount2() {
        return count;
    }

    public final synchronized short getOffset() {
        return offset;
    }

    public final synchronized byte getDirection() {
        return direction;
    }

    public final synchronized byte getSubtype() {
        return subtype;
    }

    /**
     *
     * @param ids
     */
    public final synchronized void setIds(int[] ids) {
        this.ids = (ids == null ? (new int[0]) : ids);
    }

    public final synchronized void setExtraValues(int[] extraValues) {
        this.extraValues = (extraValues == null ? (new int[0])
                : extraValues);
    }

    /**
     * 设置扩展字段ID.
     *
     * @param extraIds extra ids
     */
    public final synchronized void setExtraIds(int[] extraIds) {
        // Unlike setIds, this keeps null as null, which leaves the extra ids out of the parcel and
        // makes isExtraIdsEmpty true.
        this.extraIds = extraIds;
    }

    /**
     *
     * @param group
     */
    public final synchronized void setMarket(byte group) {
        this.market = group;
    }

    /**
     *
     * @param string
     */
    public final synchronized void setCode(String string) {
        this.code = string;
    }

    /**
     *
     * @param i
     */
    public final synchronized void setCount(int i) {
        this.count = i;
    }

    /**
     *
     * @param offset
     */
    public final synchronized void setOffset(short offset) {
        this.offset = offset;
    }

    /**
     *
     * @param direction
     */
    public final synchronized void setDirection(byte direction) {
        this.direction = direction;
    }

    public final synchronized void setSubtype(byte subtype) {
        this.subtype = subtype;
    }

    public final synchronized boolean isEnabled() {
        return enabled;
    }

    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A new empty array is returned when none is set, so callers never get null; a set array is
     * returned itself, not copied.
     */
    public final synchronized int[] getExtraIds() {
        if (extraIds != null) {
            return extraIds;
        }
        return new int[0];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first so that super(parcel) in the Parcel constructor consumes its
        // part before the fields below.
        super.writeToParcel(dest, flags);
        dest.writeByte(market);
        dest.writeString(code);

        dest.writeByte(direction);
        dest.writeInt(offset);
        dest.writeInt(index);
        dest.writeInt(count);
        dest.writeByte(subtype);
        dest.writeByte(style);
        dest.writeByte(mode);
        dest.writeInt(limit);
        dest.writeInt(displayMode);
        dest.writeInt(ids.length);
        for (int i = 0; i < ids.length; i++) {
            dest.writeInt(ids[i]);
        }
        // isEnabled takes the instance lock, while the rest of this method reads fields directly.
        dest.writeBooleanArray(new boolean[]{isEnabled()});
        boolean flag = (extraIds != null);
        dest.writeByte((byte) (flag ? 1 : 0));
        if (flag) {
            // The length is written here and again by writeIntArray; the constructor reads both,
            // one explicitly and one inside readIntArray.
            dest.writeInt(extraIds.length);
            dest.writeIntArray(extraIds);
        }
    }

    /**
     * Used by Parcel to rebuild instances through the protected constructor.
     */
    public static final Parcelable.Creator<YMGridDataParam> CREATOR = new Parcelable.Creator() {

        @Override
        public final YMGridDataParam createFromParcel(Parcel in) {
            return new YMGridDataParam(in);
        }

        @Override
        public final YMGridDataParam[] newArray(int size) {
            return new YMGridDataParam[size];
        }
    };

    public final synchronized boolean isMarketValid() {
        return GoodsTypeHelper.isValidMarket((short) market);
    }

    public final synchronized boolean isCustomMarket() {
        return market == 12;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());
        buf.append("  Group : ");
        buf.append(getMarket());
        buf.append("  GroupName : ");
        buf.append(getCode());
        buf.append("  offset : ");
        buf.append(getOffset());
        return buf.toString();
    }

    /**
     * 翻转字段
     */
    public final synchronized void flipOrder(short order) {
        // Runs only when direction and order have opposite signs; if either is zero the product is
        // 0 and nothing changes. Otherwise extraIds is reversed in place, e.g. direction 1 and
        // order -1 turn [3, 5, 7] into [7, 5, 3], and direction becomes order narrowed to a byte.
        if (direction * order < 0) {
            // With no extra ids an empty array is reversed, but the direction still changes.
            int[] base = (extraIds == null ? new int[0] : extraIds);
            int len = base.length;
            int key = 0;
            // Swaps mirror pairs up to the middle; an odd-length array leaves its middle element
            // in place.
            for (int i = 0; i < len / 2; i++) {
                key = base[i];
                base[i] = base[len - i - 1];
                base[len - i - 1] = key;
            }
            direction = (byte) order;
        }
    }

    /**
     * 判断当前请求对象是否处于有效时间段.
     * <p/>
     * <strong>Caution:</strong><br/>请确保传递的参数准确<br/>否则可能造成判定错误！
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    public final synchronized boolean isAvailable() {
        // active and locked are inherited fields. An inactive request is never available, an
        // unlocked active one always is, and only an active locked one depends on the clock.
        if (!active) {
            return false;
        }

        if (!locked) {
            return true;
        }

        return isOpenNow();
    }

    /**
     * 判定当前时间是否接近交易时段.
     *
     * @return
     */
    private synchronized boolean isOpenNow() {
        // Starts true, so if an exception is thrown before isOpenAt returns, the request counts as
        // open; any exception is swallowed.
        boolean yes = true;
        try {
            Date dt = new Date();
            // Formats the current local time as HHmmss and parses it as a number, e.g. 09:30:05
            // becomes "093005" and then 93005, so leading zeros drop out.
            String bf = new SimpleDateFormat("HHmmss").format(dt);
            int range = Integer.parseInt(bf);
            yes = isOpenAt(range);
            int day_of_week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // Saturday and Sunday override the trading-time result, so weekends are reported
            // closed.
            if (day_of_week == Calendar.SUNDAY || day_of_week == Calendar.SATURDAY) {
                yes = false;
            }
        } catch (Exception e) {
        }

        return yes;
    }

    /**
     * @param range
     * @return if specific time is not during open time range
     */
    private synchronized boolean isBlockedAt(int range) {
        // Passes the HHmmss number, a 0 second argument and the market widened to short to
        // ChartDrawer.isClosedTime; isOpenAt negates the result.
        return ChartDrawer.isClosedTime(range, 0, (short) market);
    }

    /**
     * 判定指定时间是否接近交易时段.
     *
     * @param range
     * @return
     */
    private synchronized boolean isOpenAt(int range) {
        return !isBlockedAt(range);
    }

    /**
     * @return code followed by the absolute market value
     */
    @Override
    public final String dataTypeAsString() {
        StringBuffer buf = new StringBuffer();
        buf.append(code);
        // For code "600000" and market -1 this gives "6000001"; unlike buildHashKey, it leaves out
        // display mode, direction and ids.
        buf.append(Math.abs(market));
        return buf.toString();
    }

    /**
     * @return style
     */
    public final byte getStyle() {
        return style;
    }

    /**
     * @param style
     */
    public final void setStyle(byte style) {
        this.style = style;
    }

    /**
     * @return true if extra-ids is empty or null
     */
    public final boolean isExtraIdsEmpty() {
        if (extraIds == null || extraIds.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * 标志已加载数据包
     */
    public final void markLoaded() {
        // These bookkeeping flags are plain unlocked fields and are not written to the parcel, so
        // a rebuilt request starts unloaded and unfinished with a zero retry count.
        loaded = true;
    }

    /**
     * 标志加载完毕
     */
    public final void markFinished() {
        finished = true;
    }

    /**
     * 改变超时计数
     *
     * @param retryCount
     */
    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * 返回超时计数
     *
     * @return
     */
    public final int getRetryCount() {
        return retryCount;
    }

    /**
     * 返回扩展字段数目
     *
     * @return
     */
    public final int getExtraIdsCount() {
        return extraIds == null ? 0 : extraIds.length;
    }

    /**
     * 标记是默认显示模式，还是其它.
     *
     * @return
     */
    public final boolean isDefaultDisplayMode() {
        // True only when displayMode equals DISPLAY_NONE (0); a new instance holds
        // DISPLAY_DEFAULT, so this returns false unless the parcel supplied 0.
        return displayMode == DISPLAY_NONE;
    }

    /**
     * 返回获取批量
     *
     * @return
     */
    public final int getBatchSize() {
        // Widens the byte field, which starts at 42 and is not changed anywhere in this class.
        return batchSize;
    }

    /**
     *
     * @param set
     */
    public final void setFlagged(boolean set) {
        this.flagged = set;
    }

    public final boolean isFlagged() {
        return flagged;
    }
}
