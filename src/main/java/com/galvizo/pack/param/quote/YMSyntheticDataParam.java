/*
 * Request parameter for derived data that adds a write sequence and four flags (adjusted, visible,
 * active, expanded) to the base request. writeToParcel appends the sequence and then each flag as
 * a 0 or 1 byte after the base fields. dataTypeAsString appends the same flags as digits, and
 * hashCode hashes that string.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;

import com.galvizo.pack.param.YMDataParam;

/**
 * 衍生（合成）型 请求.
 */
public class YMSyntheticDataParam extends YMDataParam {
    // 数据写入顺序
    private int sequence;

    private boolean adjusted = false;

    private boolean visible = true;

    private boolean active2 = true;

    // 默认处于展开模式
    private boolean expanded = true;

    public YMSyntheticDataParam() {
        super(25203);
    }

   
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(sequence);
        // Each flag takes one byte, 1 for true and 0 for false, in the order adjusted, visible,
        // active, expanded; a reader must follow the same order.
        dest.writeByte((byte) (adjusted ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (active2 ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
    }

    /**
     * 返回写入顺序
     *
     * @return
     */
    public final int getSequence() {
        return sequence;
    }

    /**
     * 判定可见性
     *
     * @return
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * 判定是否是已经修正的请求
     *
     * @return
     */
    public final boolean isAdjusted() {
        return adjusted;
    }

    /**
     * 判定是否是组内激活
     *
     * @return
     */
    public final boolean isActive() {
        return active2;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void resetSequence() {
        sequence = 0;
    }

    /**
     * 设置可见性
     */
    public final void makeVisible() {
        // makeVisible and activate only ever set true; nothing in this class clears these flags.
        visible = true;
    }

    /**
     * 设置激活
     */
    public final void activate() {
        active2 = true;
    }

    /**
     * @return base data type followed by the adjusted, visible, active and expanded flags
     */
    @Override
    public final String dataTypeAsString() {
        StringBuffer buf = new StringBuffer();
        // With the default flags (adjusted false, the rest true) the tail is "0111"; the sequence
        // is not included.
        buf.append(super.dataTypeAsString());
        // Tail
        buf.append(adjusted ? 1 : 0);
        buf.append(visible ? 1 : 0);
        buf.append(active2 ? 1 : 0);
        buf.append(expanded ? 1 : 0);

        return buf.toString();
    }

    /**
     * @return the hash code of data-type
     */
    @Override
    public int hashCode() {
        // Two instances with the same base type string and flags hash alike, whatever their
        // sequence.
        return dataTypeAsString().hashCode();
    }
}
