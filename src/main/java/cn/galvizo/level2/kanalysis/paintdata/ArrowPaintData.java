package cn.galvizo.level2.kanalysis.paintdata;

/**
 * Only DIR_DOWN gives the down shape. Any other value, including an unknown one, keeps the up
 * shape.
 */
public class ArrowPaintData extends BasePaintData {
    /*
     * 箭头
     * 两种方向：上涨、下跌
     */
    public static final int DIR_UP = 0;

    public static final int DIR_DOWN = 1;

    public float value;
    public long date;
    public int direction = DIR_UP;

    public ArrowPaintData() {
        shapeType = SHAPE_ARROW_UP;
    }

    /**
     * The shape is picked from direction here, and the direction field is set to the given value.
     */
    public ArrowPaintData(int direction) {
        this();
        this.direction = direction;
        if (direction == DIR_DOWN){
            shapeType = SHAPE_ARROW_DOWN;
        }else {
            shapeType = SHAPE_ARROW_UP;
        }
    }

    public ArrowPaintData(float value, int date, int direction) {
        this(direction);
        this.value = value;
        this.date = date;
        this.direction = direction;
    }
}
