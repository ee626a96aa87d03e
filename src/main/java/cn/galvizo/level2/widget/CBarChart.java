/*
 * Draws a bar chart from a ScaledDataSource over the view's children. Each item gets an
 * equal-width slot with an optional label at the bottom. Above the label sits a bar scaled against
 * the source maximum, with rounded top corners and a horizontal color gradient. setAdapter calls
 * refresh, which caches the item count and maximum, widens the minimum bar width to fit data
 * labels and invalidates; drawContent draws with those cached values. Nothing is drawn until the
 * count is positive and the maximum exceeds 0.001. Both passes reuse the single DataItem from
 * getPaintTextWrapper, which is reset each time it is fetched.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.galvizo.level2.util.Theme;

public class CBarChart extends CChart<ScaledDataSource> {

    /**
     * Changed only by setAdapter; refresh and getAdapter read it.
     */
    private ScaledDataSource adapter = null;
    /*最大值*/
    private float maxValue = 0f;
    /*数据量*/
    private int dataCount = 0;
    /*柱子颜色*/
    private int[] barColors = new int[]{0xff429eeb, 0xff3088d1};
    /*柱子的最小宽度*/
    private float barMinWidth = 25f;
    /*文字的大小*/
    private float nameTextSize = 13f;

    /**
     * Label color used when an item's color is 0.
     */
    private int nameColor = Color.GRAY;

    /**
     * Radius in dp; drawContent multiplies it by density before drawing.
     */
    private float barTopRadius = 2f;

    //画笔
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CBarChart(Context context) {
        super(context);
        initPaint();
    }

    public CBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * ************  测量  ************
     */


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * ************  绘制  ************
     */

    private void drawBar(Canvas canvas, float x1, float y1, float x2, float y2, float radius, Paint paint, String name) {
        // 设置渐变
        final float height = y2 - y1;
        // The text color set by drawContent is kept so the label below is drawn in it rather than
        // in the bar color.
        int oldColor = paint.getColor();
        // With two or more colors, the bar gets a left-to-right gradient across its width. With
        // one color, it gets a plain fill. A null or empty array leaves the paint's current color
        // for the bar.
        if (barColors != null && barColors.length > 0) {
            if (barColors.length > 1) {
                LinearGradient linearGradient = new LinearGradient(x1, 0, x2, 0, barColors, null, Shader.TileMode
                        .CLAMP);
                paint.setShader(linearGradient);
            } else {
                paint.setColor(barColors[0]);
            }
        }
        // 绘制
        Resources res = getResources();
        // Density turns the 4 dp label padding below into pixels.
        float density = res.getDisplayMetrics().density;
        // 绘制柱子
        final Rect rect = new Rect();

        // A bar of zero height is drawn as a line along its bottom edge.
        if (height == 0) { // 如果高度为0，则只画线
            // 绘制线
            canvas.drawLine(x1, y2, x2, y2, paint);
        } else { // 画矩形
            // 绘制底部是直线，顶部是弧线的矩形

            RectF rectF = new RectF();
            // The outline runs up the left side to y1, through two quarter arcs of the given
            // radius and across the top, then down the right side. The top edge therefore sits one
            // radius above y1.
            Path path = new Path();
            path.moveTo(x1, y2); // 左下角的点
            path.lineTo(x1, y1); // 左侧直线
            // 画左侧弧线
            rectF.left = x1;
            rectF.top = y1 - radius;
            rectF.right = x1 + radius * 2;
            rectF.bottom = y1 + radius;

            // The arc box spans y1 - radius to y1 + radius, so the 180° start point is (x1, y1)
            // and the arc ends at (x1 + radius, y1 - radius).
            path.arcTo(rectF, 180, 90);

            // 画顶部直线
            path.lineTo(x2 - radius, y1 - radius);
            // 画右侧弧线
            rectF.left = x2 - radius * 2;
            rectF.right = x2;

            // Starts at 270° on the right box and ends at (x2, y1), ready for the straight right
            // side.
            path.arcTo(rectF, 270, 90);

            // 画右侧直线
            path.lineTo(x2, y2);
            // 闭合
            path.close();

            canvas.drawPath(path, paint);

        }
        // 置空渐变色
        paint.setShader(null);

        // 绘制name
        paint.getTextBounds(name, 0, name.length(), rect);
        // The shader was cleared above, so the label is drawn in a plain color and not in the bar
        // gradient.
        int textHeight = rect.height();
        float centerX = x1 + (x2 - x1) / 2f;
        float padding = 4 * density;

        // This baseline centers the text inside the bar. For example, y1 = 100, height = 100 and
        // text height 20 give 100 + 40 + 20 = 160.
        float centerYBottom = y1 + (height - textHeight) / 2f + textHeight;
        // If the text does not fit within the bar height minus padding, the baseline moves to
        // padding above the bar top (y2 - height is y1).
        if (textHeight >= height - padding) { // 矩形高度太小，字体显示不下的时候
            centerYBottom = y2 - height - padding;
        }

        // Restores the color drawContent set for the data text, so the label uses it.
        paint.setColor(oldColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(name, centerX, centerYBottom, paint);
    }

    private void drawLabel(Canvas canvas, float x, float y, Paint paint, String label) {
        canvas.drawText(label, x, y, paint);
    }

    private void initPaint() {
        barPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void drawContent(Canvas canvas) {
        // Goes through getAdapter(), so a subclass that overrides it changes the data source.
        ScaledDataSource adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // dataCount and maxValue are set only by updateBarMinWidth, so nothing is drawn before
        // setAdapter or refresh runs.
        if (dataCount <= 0) {
            return;
        }
        if (maxValue <= 0.001) {
            return;
        }

        Resources res = getResources();
        // 系统屏幕密度
        float density = res.getDisplayMetrics().density;
        // scaledDensity is the sp-to-pixel factor. Item text sizes are in sp and are multiplied by
        // it and by the theme's UI scale.
        float textSize = res.getDisplayMetrics().scaledDensity;
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // The radius is converted from dp to pixels.
        float radius = barTopRadius * density;

        // The stored width is in dp and converted to pixels here.
        float minBarWidth = barMinWidth * density;
        // 绘制柱状图
        float averageWidth = width / dataCount;
        // 绘制

        Rect rect = new Rect();

        // Slot i starts at averageWidth * i. averageWidth comes from integer division of width by
        // the count, so for example 1000 px over 3 items gives 333 px slots.
        for (int i = 0; i < dataCount; i++) {
            // 计算绘制位置
            float startX = averageWidth * i;
            // 获取名字
            DataItem dataItem = getPaintTextWrapper();
            // getName fills the shared DataItem with the label, its size in sp in value (0 means
            // nameTextSize) and its color (0 means nameColor).
            adapter.getName(i, dataItem);
            // Without a label, the bar area reaches down to the view bottom.
            float nameEnd = height;
            if (!TextUtils.isEmpty(dataItem.label)) {
                // 计算文字大小
                float nameSize = dataItem.value <= 0 ? nameTextSize : dataItem.value;
                float nameHeight = nameSize * textSize * Theme.UI_SCALE.get();
                // 计算文字颜色
                int textColor = dataItem.color != 0 ? dataItem.color : nameColor;

                // 获取名字宽度
                barPaint.setTextSize(nameHeight);
                barPaint.setColor(textColor);
                barPaint.getTextBounds(dataItem.label, 0, dataItem.label.length(), rect);
                barPaint.setTextAlign(Paint.Align.LEFT);
                // The requested size is replaced by the measured text height, which decides where
                // the bar area ends.
                nameHeight = rect.height();
                // 绘制名字
                float padding = 4 * density;
                // Centers the label horizontally in its slot, with its baseline padding above the
                // view bottom.
                float textLeft = startX + (averageWidth - rect.width()) / 2f;
                float textBottom = height - padding;
                drawLabel(canvas, textLeft, textBottom, barPaint, dataItem.label);

                // The bar area ends at the top of the label text.
                nameEnd = textBottom - nameHeight;
            }
            // 获取数据
            adapter.getData(i, dataItem);
            // 数据高度
            float dataHeight = dataItem.size;
            // 数据文字大小
            float dataSize = dataItem.value;
            // 数据文字颜色
            int dataTextColor = dataItem.color;
            // After getData, this code reads size as the bar value, value as the data text size in
            // sp, and color as the data text color.
            barPaint.setTextSize(dataSize * textSize * Theme.UI_SCALE.get());
            barPaint.setColor(dataTextColor);

            // Bars are barMinWidth wide and centered in their slot.
            float barStartX = startX + (averageWidth - minBarWidth) / 2f;
            float barEndX = barStartX + minBarWidth;
            float padding = 4 * density;
            float textBottom = nameEnd;

            // The bar height is a share of the space above the label minus two paddings, scaled so
            // the maximum fills 90% of it. For example, 400 px with 8 px padding and value 50 of
            // max 100 gives 384 * 0.45 = 172.8 px.
            dataHeight = (textBottom - padding - padding) * (dataHeight / maxValue * 0.9f);
            // The bar bottom sits one padding above the label top.
            float barEnd = textBottom - padding;
            float barTop = barEnd - dataHeight;
            // Passes the data label, which drawBar draws inside or above the bar.
            drawBar(canvas, barStartX, barTop, barEndX, barEnd, radius, barPaint, dataItem.label);
        }

    }

    /**
     * ************  操作  ************
     */

    /**
     * 刷新暂时只对adapter变动刷新
     */
    public void refresh() {
        // 更新barMinWidth
        updateBarMinWidth();
    }

    /**
     * 更新barMinWidth
     */
    public void updateBarMinWidth() {
        // The count and maximum are read before any measuring, so drawContent has them even when
        // no item has a label.
        ScaledDataSource adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        this.dataCount = this.adapter.getDataCount();
        maxValue = this.adapter.getMax();

        Resources res = getResources();
        float density = res.getDisplayMetrics().density;
        float barMinWidth = this.barMinWidth * density;
        float textSize = res.getDisplayMetrics().scaledDensity;
        DataItem dataItem = getPaintTextWrapper();
        Rect rect = new Rect();

        // Each data label's width plus 4 dp on both sides is a candidate width. For example, a 60
        // px label at density 2 needs 60 + 16 = 76 px, and the widest candidate wins.
        for (int i = 0; i < dataCount; i++) {
            adapter.getData(i, dataItem);
            //获取名字
            if (!TextUtils.isEmpty(dataItem.label)) {
                // 获取名字宽度
                barPaint.setTextSize(dataItem.value * textSize * Theme.UI_SCALE.get());
                barPaint.getTextBounds(dataItem.label, 0, dataItem.label.length(), rect);
                // Measured at the same size drawContent uses for data text, so the label fits the
                // bar.
                barMinWidth = Math.max(rect.width() + 4 * density * 2, barMinWidth);
            }
        }

        // The width is converted back to dp and only grows here. Later narrower labels keep the
        // wider width found before.
        if (barMinWidth / density != this.barMinWidth) {
            this.barMinWidth = Math.max(barMinWidth / density, this.barMinWidth);
        }

        // 绘制
        invalidate();
    }

    /**
     * 设置柱子颜色
     *
     * @param colors
     */
    public void setBarColor(int[] colors) {
        // A null or empty array leaves bars in the paint's own color (see drawBar).
        this.barColors = colors;
        invalidate();
    }

    /**
     * 设置柱子最小宽度
     *
     * @param dpValue
     */
    public void setBarMinWidth(float dpValue) {
        // A later refresh can widen this value but never narrow it.
        this.barMinWidth = dpValue;
        invalidate();
    }

    /**
     * 设置柱子顶部圆角大小
     *
     * @param dpValue
     */
    public void setBarTopRadiusSize(float dpValue) {
        // In dp; converted to pixels at draw time.
        this.barTopRadius = dpValue;
        invalidate();
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    public void setNameColor(int color) {
        this.nameColor = color;
        invalidate();
    }


    @Override
    public ScaledDataSource getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ScaledDataSource adapter) {
        // A new adapter is recounted and remeasured through refresh before the redraw.
        this.adapter = adapter;
        // 刷新
        refresh();
    }

}
