/*
 * Draws a column title, with an optional sort arrow and sort background icon. The title comes from
 * the spec's key, a Field, using its alias when it is non-empty and its name otherwise. A
 * non-empty name in the HeaderParam taken from the spec's first arg overrides both. Sort state is
 * set from outside through setSort and only read back while drawing. getSortLoop and isSortAble
 * expose the param's settings, and a header without a param counts as sortable.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.level2.util.Theme;

import data.Field;

/**
 * 表头分组元组中的单元格对象
 */
public class CellHeader extends Cell {
    //排序，默认
    public static final int SORT_DEFAULT = 0;

    //降序
    public static final int SORT_DSC = -1;

    //升序
    public static final int SORT_ASC = 1;

    protected RectF areaName;

    protected int sort = SORT_DEFAULT;// 当前排序状态

    protected int textSize;
    protected Paint paint;

    /**
     * Passed to DrawUtils.drawText as its alignment flag; subclasses may overwrite it before the
     * parent draws.
     */
    protected int gravity = 4352;//文字展示方向
    protected HeaderParam param; // CellSpec.args[0]

    public CellHeader(Context context, CellSpec def) {
        super(context, def);
        init();
        if (def.args != null) {
            // Only the first arg is read, and it must be a HeaderParam, or the cast throws.
            param = (HeaderParam) def.args[0];
        }
    }

    /**
     * 初始化属性
     */
    private void init() {
        textSize = DrawUtils.dpToPx(context, 13);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Theme.T3);
    }

    @Override
    public void bindData(Object data, int pos) {
        super.bindData(data, pos);
    }

    /**
     * 根据绑定属性获取表头名称
     *
     * @return
     */
    protected String getName() {

        Field k = (Field) spec.key;
        String name = TextUtils.isEmpty(k.alias) ? k.name : k.alias;
        if (param != null && !TextUtils.isEmpty(param.name)) {
            name = param.name;
        }
        return name;
    }

    /**
     * 获取排序状态
     *
     * @return
     */
    public int getSort() {
        return sort;
    }

    /**
     * 获取排序的循环顺序
     *
     * @return
     */
    public int[] getSortLoop() {
        return param == null ? null : param.sortLoop;
    }

    /**
     * 获取表头是否可以排序
     *
     * @return
     */
    public boolean isSortAble() {
        // A missing param means sortable; otherwise the param's flag decides.
        return param == null || param.sortable;
    }

    /**
     * 绘制表头逻辑
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The scale is read on every draw, so a change to the theme scale shows on the next
        // redraw.
        paint.setTextSize(textSize * Theme.UI_SCALE.get());
        String text = getName();
        // Any sort value other than the three constants draws no text at all.
        switch (sort) {
            case SORT_ASC:
                text += "↑";
                break;
            case SORT_DSC:
                text += "↓";
                break;
            case SORT_DEFAULT:
                text = "" + text;
                break;
            default:
                text = "";
                break;
        }
        if (sort != SORT_DEFAULT) {
            float paddingleft = 12;
            float iconW = 66;//图标展示宽度
            float textW = paint.measureText(text) + DrawUtils.dpToPx(context, paddingleft);//标题文字宽
            // Example: 40dp of text plus 12dp padding gives 52dp, which is raised to the 66dp
            // minimum and then capped at the cell width.
            float w = Math.min(Math.max(textW, DrawUtils.dpToPx(context, iconW)), area.width());//展示宽度

            DrawUtils.drawDrawable(context, canvas, Theme.sp_pm_sort, area, w, DrawUtils.dpToPx(context, 24) * Theme.UI_SCALE.get());//show ico2 sort

            paint.setColor(Theme.T3);
        } else {
            paint.setColor(Theme.T3);
        }

        DrawUtils.drawText(canvas, text, paint, areaName, gravity, true);// show text
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        // areaName is a fresh copy of areaContent, so a subclass can move its edges while drawing
        // without touching areaContent.
        areaName = new RectF(areaContent.left, areaContent.top, areaContent.right, areaContent.bottom);
    }

    /**
     * 设置排序状态
     *
     * @param sort
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * 表头参数
     */
    public static class HeaderParam {

        public String name;// 表头名称

        public int[] sortLoop;// 排序的循环循序

        public boolean sortable;// 是否可以排序

        public HeaderParam(String name, boolean sortable) {
            this.name = name;
            this.sortable = sortable;
        }

        public HeaderParam setSortLoop(int[] loop) {
            this.sortLoop = loop;
            return this;
        }
    }
}
