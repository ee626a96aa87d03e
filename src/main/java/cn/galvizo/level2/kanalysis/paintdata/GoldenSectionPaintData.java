/*
 * Golden section shape data holding a top value valueT and a bottom value valueB, with shapeType
 * set to SHAPE_GOLDEN_SECTION.
 */
package cn.galvizo.level2.kanalysis.paintdata;

public class GoldenSectionPaintData extends BasePaintData {
    public float valueT;//T上
    public float valueB;//B下

    public GoldenSectionPaintData() {
        shapeType = SHAPE_GOLDEN_SECTION;
    }

    public GoldenSectionPaintData(float valueT, float valueB) {
        this();
        this.valueT = valueT;
        this.valueB = valueB;
    }
}
