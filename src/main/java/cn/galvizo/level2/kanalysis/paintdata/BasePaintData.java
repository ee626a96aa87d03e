/*
 * Base data model for a user-drawn chart shape. Each subclass constructor sets shapeType to one
 * SHAPE_ code. iLineColor and iLineWidth hold indices that lineColor() and lineWidth() resolve
 * against palettes filled once from the theme when the class loads. clone() makes a shallow field
 * copy that keeps the same tag.
 */
package cn.galvizo.level2.kanalysis.paintdata;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 画图数据模型基类
 */

public class BasePaintData implements Cloneable {
    public static final int SHAPE_NONE = 0;

    public static final int SHAPE_STRAIGHT_LINE_H = 1; //水平
    public static final int SHAPE_STRAIGHT_LINE_V = 2; //垂直

    public static final int SHAPE_RAY_ONE_SIDE = 3; //射线
    public static final int SHAPE_PARALLEL = 4; //平行线

    public static final int SHAPE_RECTANGLE = 5; //矩形

    public static final int SHAPE_ARROW_UP = 6; //箭头
    public static final int SHAPE_ARROW_DOWN = 7; //箭头

    public static final int SHAPE_TXT = 8;//文本标注
    public static final int SHAPE_GOLDEN_SECTION = 9;//黄金分割
    public static final int SHAPE_SEGMENT_LINE = 10;//线段

    /**
     * Six theme colors in palette order; iLineColor indexes into this list.
     */
    public static final List<Integer> LINE_COLORS = new ArrayList<Integer>();

    /**
     * Three theme stroke widths; iLineWidth indexes into this list.
     */
    public static final List<Integer> LINE_WIDTH = new ArrayList<Integer>();

    public int shapeType = SHAPE_NONE;

    public int iLineColor = 0;//画线颜色
    public int iLineWidth = 0;//线条宽度

    public String getTag() {
        return tag;
    }

    /**
     * BaseElePaint sets this through setTag, so the data and its drawing element carry the same
     * identifier.
     */
    private String tag = "";//对象唯一值

    static {

        LINE_COLORS.clear();
        LINE_COLORS.add(Theme.getColor(R.color.k_analysis_color1));
        LINE_COLORS.add(Theme.getColor(R.color.k_analysis_color2));
        LINE_COLORS.add(Theme.getColor(R.color.k_analysis_color3));
        LINE_COLORS.add(Theme.getColor(R.color.k_analysis_color4));
        LINE_COLORS.add(Theme.getColor(R.color.k_analysis_color5));
        LINE_COLORS.add(Theme.getColor(R.color.k_analysis_color6));

        LINE_WIDTH.clear();
        LINE_WIDTH.add(Theme.getDimm(R.dimen.px2));
        LINE_WIDTH.add(Theme.getDimm(R.dimen.px4));
        LINE_WIDTH.add(Theme.getDimm(R.dimen.px8));

    }

    /**
     * An index outside the palette falls back to the first color, e.g. iLineColor 6 or -1 both
     * yield the color at index 0.
     */
    public int lineColor() {
        if (iLineColor >= 0 && iLineColor < LINE_COLORS.size()) {
            return LINE_COLORS.get(iLineColor);
        } else {
            return LINE_COLORS.get(0);
        }
    }

    /**
     * Same fallback as lineColor: iLineWidth 3 is past the three widths and yields the width at
     * index 0.
     */
    public int lineWidth() {
        if (iLineWidth >= 0 && iLineWidth < LINE_WIDTH.size()) {
            return LINE_WIDTH.get(iLineWidth);
        } else {
            return LINE_WIDTH.get(0);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Object.clone throws CloneNotSupportedException only for classes that are not Cloneable, so
     * the null return is not reached for this class or its subclasses.
     */
    @Override
    public BasePaintData clone() {
        BasePaintData basePaintData = null;
        try {
            basePaintData = (BasePaintData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return basePaintData;
    }
}
