/*
 * Header cell driven by a GpcHeaderParam that draws the column label, a sort arrow and a sort
 * background much as CellHeader does, with special handling for two fields. Columns whose Field
 * param matches GPC_TIME or NAME never show an arrow or a sort background. The NAME column also
 * gets an unscaled text size and its own text alignment. It also draws a funnel-shaped filter
 * icon, filled while the param is selected, a small filled triangle and a vertical divider line.
 * The param can come from the spec's first arg or be replaced later through setParam. Sort state
 * comes only through setSort.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.Field;

/**
 * 表头分组元组中的单元格对象
 */
public class CellHeaderGpc extends Cell {
    //排序，默认
    public static final int SORT_DEFAULT = 0;

    //降序
    public static final int SORT_DSC = -1;

    //升序
    public static final int SORT_ASC = 1;

    protected RectF areaName;
    protected int sort = SORT_DEFAULT;// 当前排序状态
    protected Paint paint;

    /**
     * Reused for the filter icon outline and reset after each draw, so its segments do not pile up
     * across frames.
     */
    protected Path path = new Path();
    protected RectF icRectF = new RectF();

    /**
     * Sizes are read from resources once per instance: gaps, icon box, stroke, triangle and
     * divider line.
     */
    private final float gapWidth = Theme.getDimm(R.dimen.px8);

    private final float icWidth = Theme.getDimm(R.dimen.px23);
    private final float icHeight = Theme.getDimm(R.dimen.px26);
    private final float wH = Theme.getDimm(R.dimen.px8);
    private final float strokeWidth = Theme.getDimm(R.dimen.px2);


    private Path pathTrangle = new Path();
    private float wHtrangle = Theme.getDimm(R.dimen.px12);
    private float gapTrangleAndName = Theme.getDimm(R.dimen.px6);

    private float wLine = Theme.getDimm(R.dimen.px1);
    private float hLine = Theme.getDimm(R.dimen.px26);
    protected GpcHeaderParam param; // CellSpec.args[0]

    public CellHeaderGpc(Context context, CellSpec def) {
        super(context, def);
        init();
        if (def.args != null) {
            param = (GpcHeaderParam) def.args[0];
        }
    }

    /**
     * 初始化属性
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Theme.T3);
    }

    @Override
    public void bindData(Object data, int pos) {
        super.bindData(data, pos);
    }

    public GpcHeaderParam getParam() {
        return param;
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
     * 是否可以按条件筛选
     *
     * @return
     */
    public boolean isFilterable() {
        return param == null || param.filterable;
    }

    /**
     * 获取表头是否可以排序
     *
     * @return
     */
    public boolean isSortAble() {
        return param == null || param.sortable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Field k = (Field) spec.key;
        String name = TextUtils.isEmpty(k.alias) ? k.name : k.alias;
        // A non-empty label in the param overrides the Field's alias or name.
        if (param != null && !TextUtils.isEmpty(param.label)) {
            name = param.label;
        }
        // The NAME column keeps a fixed 13dp text size; every other column scales with the theme.
        if (k == Field.NAME) {
            paint.setTextSize(DrawUtils.dpToPx(context, 13));
        } else {
            paint.setTextSize(DrawUtils.dpToPx(context, 13) * Theme.UI_SCALE.get());
        }


        // The text starts with a space in every case; a sort value outside the three constants
        // leaves only that space.
        String text = " ";
        switch (sort) {
            case SORT_ASC:
                text += name +
                        (k.param == Field.GPC_TIME.param || k.param == Field.NAME.param ? "" : "↑");
                break;
            case SORT_DSC:
                text += name + (k.param == Field.GPC_TIME.param || k.param == Field.NAME.param ? "" : "↓");
                break;
            case SORT_DEFAULT:
                text = " " + name;
                break;
        }

        // nameHalf receives the pixel bounds of the final text, which size the sort background
        // below.
        paint.getTextBounds(text, 0, text.length(), nameHalf);

        if (sort != SORT_DEFAULT) {
            if (k.param != Field.GPC_TIME.param && k.param != Field.NAME.param) {
                float paddingleft = 12;
                float iconW = 66;//图标展示宽度
                float textW = nameHalf.width() + DrawUtils.dpToPx(context, paddingleft);//标题文字宽
                // Example: 40dp of text plus 12dp gives 52dp, raised to 66dp and capped at the
                // cell width; unlike CellHeader, the result is then multiplied by the UI scale.
                float w = Math.min(Math.max(textW, DrawUtils.dpToPx(context, iconW)), area.width());//展示宽度
                DrawUtils.drawDrawable(context, canvas, Theme.sp_pm_sort, area, w * Theme.UI_SCALE.get(), DrawUtils.dpToPx(context, 24) * Theme.UI_SCALE.get());//show ico2 sort
            }
            paint.setColor(Theme.T3);
        } else {
            paint.setColor(Theme.T3);
        }
        // The NAME column passes its own alignment flag and a false last argument to drawText.
        if (k.param != Field.NAME.param) {
            DrawUtils.drawText(canvas, text, paint, areaName, 4352, true);// show text
        } else {
            DrawUtils.drawText(canvas, text, paint, areaName, 1048832, false);// show text
        }

        // Style and stroke width are saved so the shared paint leaves this block as it entered,
        // apart from its colour.
        Paint.Style tempStyle = paint.getStyle();

        if (k.param == Field.NAME.param) {
            float tempWidth = paint.getStrokeWidth();
            paint.setStrokeWidth(strokeWidth);
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            // The icon sits just right of the measured text: half a gap past the text width, then
            // one more gap, with its top pushed down by half a gap.
            float left = rect.width() + gapWidth / 2;
            icRectF.set(left + gapWidth, areaContent.centerY() - icHeight / 2 + gapWidth / 2,
                    left + gapWidth + icWidth, areaContent.centerY() + icHeight / 2);

            if (param.selected) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Theme.C7);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Theme.T3);
            }

            // Traces a funnel: a full-width top edge that narrows to a stem wH wide, running to
            // the bottom, whose left side ends wH/2 higher.
            path.moveTo(icRectF.left, icRectF.top);
            path.lineTo(icRectF.right, icRectF.top);
            path.lineTo(icRectF.centerX() + wH / 2, icRectF.top + wH * 1.2f);
            path.lineTo(icRectF.centerX() + wH / 2, icRectF.bottom);
            path.lineTo(icRectF.centerX() - wH / 2, icRectF.bottom - wH / 2);
            path.lineTo(icRectF.centerX() - wH / 2, icRectF.top + wH * 1.2f);
            path.close();

            // Drawn only when filterable; the path is reset either way so the next draw starts
            // empty.
            if (param.filterable) {
                canvas.drawPath(path, paint);
            }
            path.reset();

            //draw trangle
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Theme.T3);

            // triX starts at the centre of the text bounds; for labels without 名称, the
            // right-angled triangle sits one gap plus its own width to the left, hanging below the
            // vertical centre.
            float triX = rect.centerX();
            if (!name.contains("名称")) {
                triX = triX - gapTrangleAndName - wHtrangle;
                float triCenY = areaContent.centerY();
                pathTrangle.moveTo(
                        triX + wHtrangle,
                        triCenY
                );
                pathTrangle.lineTo(
                        triX + wHtrangle,
                        triCenY + wHtrangle
                );
                pathTrangle.lineTo(
                        triX,
                        triCenY + wHtrangle
                );
                pathTrangle.close();

                paint.setColor(Theme.T3);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(pathTrangle, paint);
                pathTrangle.reset();
            }


            //draw line
            paint.setColor(Theme.L2);
            paint.setStrokeWidth(wLine);
            // The divider is hLine tall, centred vertically on the content area, one gap right of
            // the text bounds' centre.
            canvas.drawLine(
                    rect.centerX() + gapWidth,
                    areaContent.centerY() - hLine / 2,
                    rect.centerX() + gapWidth,
                    areaContent.centerY() + hLine / 2,
                    paint);
            paint.setStyle(tempStyle);
            paint.setStrokeWidth(tempWidth);
        }
    }

    /**
     * Reused across draws to hold the measured text bounds.
     */
    private Rect nameHalf = new Rect();

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        Field k = (Field) spec.key;
        if (k == Field.NAME) {
            areaName = new RectF(areaContent.left, areaContent.top, areaContent.right, areaContent.bottom);
        } else {
            // Non-NAME columns inset the name area by three gaps on each side; the NAME column
            // uses the full content area.
            areaName = new RectF(areaContent.left + gapWidth * 3, areaContent.top, areaContent.right - gapWidth * 3, areaContent.bottom);
        }

    }

    public void setParam(GpcHeaderParam param) {
        this.param = param;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * 表头参数
     */
    public static class GpcHeaderParam {

        public String label;// 表头名称

        public int[] sortLoop;// 排序的循环循序

        public boolean sortable;// 是否可以排序

        /**
         * Defaults to true, so a param must opt out; with no param, isFilterable also reports
         * true.
         */
        public boolean filterable = true;// 可以按条件筛选

        public boolean selected;// 已经按条件筛选

        public boolean enabled;

        public GpcHeaderParam(String label, boolean sortable) {
            this.label = label;
            this.sortable = sortable;
        }
    }
}
