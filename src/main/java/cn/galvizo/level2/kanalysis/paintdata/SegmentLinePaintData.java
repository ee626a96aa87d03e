/*
 * Line segment shape data between two date/value points p0 and p1, with shapeType set to
 * SHAPE_SEGMENT_LINE.
 */
package cn.galvizo.level2.kanalysis.paintdata;

/**
 * Package: cn.galvizo.level2.kanalysis.paintdata
 */
public class SegmentLinePaintData extends BasePaintData {
    public long p0Date;
    public float p0Value;

    public long p1Date;
    public float p1Value;

    public SegmentLinePaintData() {
        shapeType = SHAPE_SEGMENT_LINE;
    }

    /**
     * Unlike the ray and parallel constructors, this one takes the dates as long, so no widening
     * happens here.
     */
    public SegmentLinePaintData(long p0Date, float p0Value, long p1Date, float p1Value) {
        this();
        this.p0Date = p0Date;
        this.p0Value = p0Value;

        this.p1Date = p1Date;
        this.p1Value = p1Value;
    }
}
