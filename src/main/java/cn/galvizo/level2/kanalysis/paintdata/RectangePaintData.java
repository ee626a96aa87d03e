/*
 * Rectangle shape data given by two corner points, dateLB/valueLB and dateRT/valueRT, with
 * shapeType set to SHAPE_RECTANGLE.
 */
package cn.galvizo.level2.kanalysis.paintdata;

/*
 * 矩形画图对象数据模型
 */
public class RectangePaintData extends BasePaintData {
    public long dateLB;
    public float valueLB;

    public long dateRT;
    public float valueRT;

    public RectangePaintData() {
        shapeType = SHAPE_RECTANGLE;
    }

    /**
     * int dates are widened into the long corner fields.
     */
    public RectangePaintData(int dateLB, float valueLB, int dateRT,
                             float valueRT) {
        this();
        this.dateLB = dateLB;
        this.valueLB = valueLB;
        this.dateRT = dateRT;
        this.valueRT = valueRT;
    }
}
