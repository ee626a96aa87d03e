/*
 * Vertical line shape data fixed at one date, with shapeType SHAPE_STRAIGHT_LINE_V.
 */
package cn.galvizo.level2.kanalysis.paintdata;

/*
 * 垂直线
 */
public class StraightLineVPaintData extends BasePaintData {
    public long date;

    public StraightLineVPaintData(long date) {
        this();
        this.date = date;
    }

    public StraightLineVPaintData() {
        shapeType = SHAPE_STRAIGHT_LINE_V;
    }
}
