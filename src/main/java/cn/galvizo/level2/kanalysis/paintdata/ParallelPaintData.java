/*
 * Parallel-line shape data defined by three date/value points p0, p1 and p2, with shapeType set to
 * SHAPE_PARALLEL.
 */
package cn.galvizo.level2.kanalysis.paintdata;

public class ParallelPaintData extends BasePaintData {
    public long p0Date;
    public float p0Value;

    public long p1Date;
    public float p1Value;

    public long p2Date;
    public float p2Value;

    public ParallelPaintData() {
        shapeType = SHAPE_PARALLEL;
    }

    /**
     * Each int date is widened into its long field, and each date is paired with the value in the
     * same argument position.
     */
    public ParallelPaintData(int p0Date, float p0Value, int p1Date,
                             float p1Value, int p2Date, float p2Value) {
        this();
        this.p0Value = p0Value;
        this.p0Date = p0Date;
        this.p1Value = p1Value;
        this.p1Date = p1Date;
        this.p2Value = p2Value;
        this.p2Date = p2Date;
    }
}
