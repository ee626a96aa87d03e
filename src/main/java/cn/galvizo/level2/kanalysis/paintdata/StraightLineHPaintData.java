/*
 * Horizontal line shape data fixed at one price value, with shapeType SHAPE_STRAIGHT_LINE_H.
 */
package cn.galvizo.level2.kanalysis.paintdata;

/*
 * 水平线
 */
public class StraightLineHPaintData extends BasePaintData {
    public float value;

    public StraightLineHPaintData(float value) {
        this();
        this.value = value;
    }

    public StraightLineHPaintData() {
        shapeType = SHAPE_STRAIGHT_LINE_H;
    }

}
