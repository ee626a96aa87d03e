/*
 * Draws a column header whose label is the field's alias, or its name, unless a SortParam label
 * overrides both. An arrow is added for the current sort direction. Callers set the direction with
 * setSort and read getSort, isSortAble and getSortLoop to drive sorting. While sorted, a themed
 * background sized to the label is drawn behind the text.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;

import data.Field;

public class CellSimilarHeader extends Cell {
    /**
     * Expected to be SORT_ASC, SORT_DSC or SORT_DEFAULT; any other value matches no case and
     * leaves the label empty.
     */
    protected int sort = SORT_DEFAULT;
    private Paint paint;
    /**
     * 升序
     */
    public static final int SORT_ASC = 1;
    /**
     * 降序
     */
    public static final int SORT_DSC = -1;
    /**
     * 默认排序
     */
    public static final int SORT_DEFAULT = 0;
    protected SortParam param;
    private RectF areaName;


    public CellSimilarHeader(Context context, CellSpec spec) {
        super(context, spec);
        init();
        if (null != spec.args) {
            // The SortParam comes from the first argument. Without args, param stays null, which
            // makes the header sortable with no sort loop.
            this.param = (SortParam) spec.args[0];
        }
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Size is fixed at construction using the UI scale in force at that time.
        paint.setTextSize(DrawUtils.dpToPx(context, 13.44f) * Theme.UI_SCALE.get());
        paint.setColor(Color.WHITE);
    }

    @Override
    public void bindData(Object item, int position) {
        super.bindData(item, position);
    }

    public int getSort() {
        return sort;
    }

    public int[] getSortLoop() {
        return null == param ? null : param.sortLoop;
    }

    public boolean isSortAble() {
        return null == param ? true : param.sortAble;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String arrowInfo = "";
        // spec.key must be a Field for the cast to succeed.
        Field f = (Field) spec.key;
        String name;
        if (TextUtils.isEmpty(f.alias)) {
            name = f.name;
        } else {
            name = f.alias;
        }
        if (null != param && !TextUtils.isEmpty(param.label)) {
            name = param.label;
        }
        switch (sort) {
            case SORT_DSC:
                arrowInfo = name + "↓";
                break;
            case SORT_ASC:
                arrowInfo = name + "↑";
                break;
            case SORT_DEFAULT:
                arrowInfo = "" + name;
                break;
        }
        if (sort != SORT_DEFAULT) {
            // Background width is the label width plus 12 dp, at least 66 dp and at most the cell
            // width. With 1 dp = 1 px, a 40 px label gives 66 and a 70 px label gives 82.
            float realWidth = Math.min(Math.max(DrawUtils.dpToPx(context, 12) + paint.measureText(arrowInfo), DrawUtils.dpToPx(context, 66)), area.width());
            DrawUtils.drawDrawable(context, canvas, Theme.sp_pm_sort, area, realWidth, DrawUtils.dpToPx(context, 24));
            paint.setColor(Theme.T3);
        } else {
            paint.setColor(Theme.T3);
        }
        // Only this label gets two leading spaces and a different alignment flag from the others.
        if ("相似股".equals(name)) {
            DrawUtils.drawText(canvas, "  " + arrowInfo, paint, areaName, 1048832, false);

        } else {
            DrawUtils.drawText(canvas, arrowInfo, paint, areaName, 4352, false);

        }
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        // The label may use the whole content area.
        this.areaName = new RectF(areaContent.left, areaContent.top, areaContent.right, areaContent.bottom);
    }

    /**
     * 设置当前排序
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * 排序Bean
     */
    public static class SortParam {
        public SortParam(String label, boolean sortAble) {
            this.label = label;
            this.sortAble = sortAble;
        }

        public String label;
        public boolean sortAble;
        public int[] sortLoop;

        public SortParam setSortLoop(int[] sortLoop) {
            this.sortLoop = sortLoop;
            return this;
        }
    }
}
