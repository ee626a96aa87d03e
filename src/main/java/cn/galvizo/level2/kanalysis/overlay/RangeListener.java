/*
 * Receives selected start and end candle indices, or two nulls.
 */
package cn.galvizo.level2.kanalysis.overlay;

public interface RangeListener {
    void onRangeChanged(Integer startTime, Integer endTime);
}
