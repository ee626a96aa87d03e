/*
 * A header cell that draws its column title centered in its area, followed by an arrow for the
 * current sort direction. The title comes from the Field in spec.key, using alias or else name,
 * unless a SortOption passed as the first spec arg supplies a label. The owning header view calls
 * setSort and reads getSort, getSortLoop and isSortAble; setArea must run before onDraw so the
 * text area exists.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.level2.util.Theme;

import data.Field;

public class PatternerHeader extends Cell {

    /**
     * Holds SORT_DEFAULT (0), SORT_ASC (1) or SORT_DSC (-1) and starts at 0, meaning unsorted.
     */
    protected int sort = 0;
    private Paint paint;
    private RectF areaName;

    public static final int SORT_ASC = 1;
    public static final int SORT_DEFAULT = SORT_ASC - 1;
    public static final int SORT_DSC = -1;

    protected SortOption param;

    public PatternerHeader(Context context, CellSpec spec) {
        super(context, spec);
        init();

        Object[] args = spec.args;
        if (args != null) {
            // Only the first arg is read; when args is non-null it must hold at least one element,
            // and that element must be a SortOption.
            param = (SortOption) args[0];
        }

    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // 12.48dp goes through the screen-width scaling in dpToPx and is then multiplied by
        // Theme.UI_SCALE.
        paint.setTextSize(DrawUtils.dpToPx(context, 12.48f) * Theme.UI_SCALE.getValue());
        paint.setColor(Theme.T3);
    }

    @Override
    public void bindData(Object item, int position) {
        super.bindData(item, position);
    }

    public int getSort() {
        return sort;
    }

    /**
     * Null means the header has no loop of its own, and the header views then fall back to their
     * default loop.
     */
    public int[] getSortLoop() {
        if (param == null) {
            return null;
        }
        return param.sortLoop;
    }

    public boolean isSortAble() {
        if (param == null) {
            // Without a SortOption, every header counts as sortable.
            return true;
        }
        return param.sortable;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Field headerField = (Field) spec.key;
        // spec.key must be a Field; the name is used when alias is null or empty.
        String text = TextUtils.isEmpty(headerField.alias) ? headerField.name : headerField.alias;

        if (param != null && !TextUtils.isEmpty(param.label)) {
            text = param.label;
        }

        // For example, a title "Price" with SORT_DSC is drawn as "Price↓".
        switch (sort) {
            case SORT_DSC:
                text = text + "↓";
                break;
            case SORT_ASC:
                text = text + "↑";
                break;
            case SORT_DEFAULT:
                text = "" + text;
                break;
            default:
                // 未知的排序值不绘制表头文字
                text = "";
                break;
        }

        if (sort != SORT_DEFAULT) {
            paint.setColor(Theme.T3);
        } else {
            paint.setColor(Theme.T3);
        }

        // 4352 = 0x1100：水平、垂直均居中
        DrawUtils.drawText(canvas, text, paint, areaName, 4352,
                false);
    }


    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        // A separate copy, so later changes to areaContent do not move the title; it stays null
        // until setArea is called.
        areaName = new RectF(areaContent.left, areaContent.top, areaContent.right, areaContent.bottom);
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public static class SortOption {

        public int[] sortLoop;
        public String label;
        public boolean sortable;

        public SortOption(String headerText, boolean sortable) {
            label = headerText;
            this.sortable = sortable;
        }

        /**
         * Returns this so it can be chained onto the constructor.
         */
        public SortOption withSortLoop(int[] sortLoop) {
            this.sortLoop = sortLoop;
            return this;
        }
    }

}
