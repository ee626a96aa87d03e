/*
 * One-sided ray shape data defined by two date/value points, p0 and p1, with shapeType set to
 * SHAPE_RAY_ONE_SIDE.
 */
package cn.galvizo.level2.kanalysis.paintdata;

public class OneSideRayPaintData extends BasePaintData {
    public long p0Date;
    public float p0Value;

    public long p1Date;
    public float p1Value;

    public OneSideRayPaintData() {
        shapeType = SHAPE_RAY_ONE_SIDE;
    }

    /**
     * Dates arrive as int and are widened into the long fields.
     */
    public OneSideRayPaintData(int p0Date, float p0Value, int p1Date,
                               float p1Value) {
        this();
        this.p0Value = p0Value;
        this.p0Date = p0Date;
        this.p1Value = p1Value;
        this.p1Date = p1Date;
    }
}
