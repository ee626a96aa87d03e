/*
 * Text annotation shape data placing the string record at a date/value point, with a font size
 * code and shapeType SHAPE_TXT.
 */
package cn.galvizo.level2.kanalysis.paintdata;

public class TxtPaintData extends BasePaintData {

    /**
     * Codes stored in fontSize; a new object starts at FONT_MEDIUM.
     */
    public static final int FONT_SMALL = 0;
    public static final int FONT_MEDIUM = 1;
    public static final int FONT_LARGE = 2;

    public String record = "";
    public float value;
    public int fontSize = FONT_MEDIUM;
    public long date;

    public TxtPaintData() {
        shapeType = SHAPE_TXT;
    }

    /**
     * The int date is widened into the long field; fontSize keeps its FONT_MEDIUM default.
     */
    public TxtPaintData(float value, int date, String record) {
        this();
        this.value = value;
        this.date = date;
        this.record = record;
    }

}
