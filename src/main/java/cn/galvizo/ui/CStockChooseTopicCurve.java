/*
 * Draws a two-series line chart of integer rates (an index series and a theme-block series), with
 * a title, a legend, axes with arrowheads, horizontal grid lines, percentage tick labels and the
 * first and last dates. setCurveData finds the minimum and maximum rate, derives six descending
 * tick values in hundredths of a percent, sorts the entries by date and splits them by history
 * type into indexHistory and blockHistory. onLayout must run before onDraw, since it fills the
 * padding and content limits that onDraw uses to place the chart edges, and drawHistoryCurve in
 * turn reads those edges. One shared Paint is reset and reconfigured before each drawing step, and
 * the text-metric helpers measure with whatever text size it holds at that moment.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.galvizo.data.json.StockChooserZTTZKLineJsonData;
import cn.galvizo.pf.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 选股主题曲线控件
 */
public class CStockChooseTopicCurve extends RelativeLayout {

    /**
     * 绘图的上下文
     */
    private Context context;

    /**
     * 绘图视图的上、左边距
     */
    private float paddingTop;
    private float paddingLeft;

    /**
     * 绘图视图右边缘、下边缘的位置
     */
    private float contentRight;
    /**
     * Set in onLayout as the view width or height minus both paddings on that axis, and used as
     * the right and bottom limits of drawing.
     */
    private float contentBottom;

    /**
     * 坐标系顶部、Y轴所在的位置
     */
    private float chartTop;
    private float chartLeft;

    /**
     * 绘图坐标系右边缘、底部所在的位置
     */
    private float chartRight;
    private float chartBottom;

    /**
     * 指数名称与主题板块名称
     */
    private final String indexName = "上证指数";
    private String blockName = "";

    /**
     * 主题曲线标题文字
     */
    private final String titleText = "主题涨跌表现";

    /**
     * 标题行中心的Y轴坐标
     */
    private float titleY;


    /**
     * 刻度总数，相邻刻度之间共5格
     */
    private final int scaleCount = 6;
    /**
     * The widest expected tick label; its width sets the gutter left of the Y axis and the strip
     * (sampleWidth) kept free at the right of the plot.
     */
    private final String sampleRateText = "-00.00%";

    /**
     * The list given to setCurveData, sorted in place by date; onDraw takes its first and last
     * entries for the date labels and skips the curves when it is null or empty.
     */
    private ArrayList<StockChooserZTTZKLineJsonData.RateHistory> curveData;

    /**
     * 分类后的指数的结果集
     */
    private ArrayList<StockChooserZTTZKLineJsonData.RateHistory> indexHistory;

    /**
     * 用于间距的字符串
     */
    private final String spaceText = " ";

    /**
     * 分类后的主题板块的结果集
     */
    private ArrayList<StockChooserZTTZKLineJsonData.RateHistory> blockHistory;

    /**
     * Colours stay 0, which Android treats as fully transparent, until the matching setters are
     * called.
     */
    private int blockCurveColor;
    private int indexCurveColor;
    private int titleTextColor;
    private int otherTextColor;
    private int coordinateLineColor;
    private int divideLineColor;
    /**
     * These dimensions come only from XML attributes; with the one-argument constructor they all
     * stay 0.
     */
    private float titleTextSize;
    private float textSize;
    private float titleSpacing;
    private float legendSpacing;
    private float rightMargin;

    /**
     * 用于测量日期宽度的样本文本
     */
    private final String dateSampleText = "0000-00-00";

    /**
     * 坐标轴箭头的半宽
     */
    private final int arrowLength = 6;

    /**
     * 坐标轴箭头沿轴线方向的长度
     */
    private final float arrowOffset = (float) (arrowLength * Math.tan(Math.toRadians(50)));

    /**
     * 曲线区域顶部相对于坐标系顶部的偏移
     */
    private float plotOffset = 0.0F;

    /**
     * 曲线区域右侧预留的宽度
     */
    private float sampleWidth = 0.0F;

    /**
     * 刻度值（已乘以100），按降序排列
     */
    private ArrayList<Integer> tickValues = new ArrayList<>();

    /**
     * 图例中线条的粗细
     */
    private final float legendStrokeWidth = 5.0F;

    /**
     * 图例中线条的长度
     */
    private final float legendLineLength = 30.0F;

    /**
     * 曲线线条的粗细
     */
    private final float curveStrokeWidth = 3.0F;

    /**
     * 坐标轴的线条粗细
     */
    private final float axisStrokeWidth = 2.0F;

    /**
     * 刻度间隔的数量
     */
    private final int gridLineCount = scaleCount - 1;

    /**
     * Shared by all drawing and by getTextHeight/getTextAscent, so each block sets the text size
     * before it measures anything.
     */
    private Paint paint = new Paint();

    private void initAttributes(Context context, AttributeSet attrs) {
        // A RelativeLayout is a ViewGroup, which skips onDraw by default; without this call the
        // chart would never be drawn.
        setWillNotDraw(false);
        
        this.context = context;

        indexHistory = new ArrayList<>();
        blockHistory = new ArrayList<>();

        if (null != attrs) {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.CStockChooseTopicCurve);

            // Values are read by position, so positions 0 to 4 must match the attribute order: 0
            // title spacing, 1 legend spacing, 2 right margin, 3 title text size, 4 text size.
            legendSpacing = typedArray.getDimension(1, 0.0F);
            rightMargin = typedArray.getDimension(2, 0.0F);
            titleSpacing = typedArray.getDimension(0, 0.0F);
            titleTextSize = typedArray.getDimension(3, 0.0F);
            textSize = typedArray.getDimension(4, 0.0F);

            // The TypedArray must not be read after recycle.
            typedArray.recycle();
        }

        paint.setTextSize(textSize);
        // Space under chartTop kept for the Y-axis arrowhead plus one text line, so the top grid
        // line and its label sit below the arrow; it is computed once and does not follow later
        // size changes.
        plotOffset = arrowOffset + getTextHeight();
        sampleWidth = paint.measureText(sampleRateText);
    }

    public CStockChooseTopicCurve(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CStockChooseTopicCurve(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * 加载曲线数据
     *
     * @param curveData
     */
    public void setCurveData(ArrayList<StockChooserZTTZKLineJsonData.RateHistory> curveData) {
        // With null or empty data only the reference changes: tick values and both series keep
        // their previous contents, so onDraw still prints the old tick labels.
        this.curveData = curveData;

        if (null != this.curveData && this.curveData.size() > 0) {
            // Starting at the opposite extremes lets the first rate replace both.
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;

            for (int i = 0; i < this.curveData.size(); i++) {
                // Rates are in hundredths of a percent; onDraw prints 1234 as 12.34%.
                int rate = this.curveData.get(i).getRate(); // 获取当前的值

                if (rate > max) // 判断是否为最大值
                {
                    max = rate;
                }

                if (rate < min) // 判断是否为最小值
                {
                    min = rate;
                }
            }

            // 对最大值、最小值、间隔值进行变换
            {
                int upBound = 0;
                int downBound = 0;

                // 刻度间距,已乘以100
                int scaleSpacing = 0;

                // 最大值等于最小值的特殊情形
                if (max == min) {
                    // All rates equal to zero: the range is fixed at 0 to 100, shown as 0.00% to
                    // 1.00%.
                    if (min == 0) {
                        upBound = 100;
                        downBound = 0;
                    } else {
                        // All rates equal and non-zero: widen by 1.1 times the value on each side,
                        // e.g. 200 gives bounds 420 and -20.
                        upBound = (int) (max + Math.abs(max) * 1.1);
                        downBound = (int) (min - Math.abs(min) * 1.1);
                    }
                } else {
                    // 预留距离
                    int space = (int) ((max - min) * 0.1f);

                    // The margin is 10% of the range, truncated; e.g. min -150 and max 350 give a
                    // margin of 50 and bounds 400 and -200.
                    upBound = max + space;
                    downBound = min - space;
                }

                // Integer division: bounds 400 and -200 give a spacing of 120; a remainder is
                // lost, which is why the last tick takes upBound directly. A range under 5 gives a
                // spacing of 0, so the first five ticks all equal downBound.
                scaleSpacing = (upBound - downBound) / gridLineCount;

                tickValues.clear();

                // 处理共scaleCount个刻度值
                for (int i = 0; i < scaleCount; i++) {
                    // 最顶部刻度对应最大边界
                    // 最底部刻度对应最小边界
                    if (i == scaleCount - 1) {
                        tickValues.add(upBound);
                    } else {
                        tickValues.add(scaleSpacing * i + downBound);
                    }
                }

                // Descending order puts upBound first (top grid line) and downBound last (drawn at
                // chartBottom); drawHistoryCurve reads its bounds from these two ends.
                Collections.sort(tickValues, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        if (lhs > rhs) {
                            return -1;
                        } else if (lhs < rhs) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }

            // 将curveData进行按日期升序排序
            Collections.sort(this.curveData, new Comparator<StockChooserZTTZKLineJsonData.RateHistory>() {
                @Override
                public int compare(StockChooserZTTZKLineJsonData.RateHistory lhs, StockChooserZTTZKLineJsonData.RateHistory rhs) {
                    // Plain string comparison; it matches time order for zero-padded
                    // year-month-day text like dateSampleText.
                    return lhs.getDate().compareTo(rhs.getDate());
                }
            });

            // 将指数与主题板块的结果集分开
            indexHistory.clear();
            // Cleared only here, after the null check, so empty input leaves the previous series
            // in place.
            blockHistory.clear();

            for (StockChooserZTTZKLineJsonData.RateHistory item : this.curveData) {
                // Entries of any other type join neither curve but still count toward the bounds
                // and the date labels.
                if (item.getHistoryType() == 0) {
                    indexHistory.add(item);
                } else if (item.getHistoryType() == 1) {
                    blockHistory.add(item);
                }
            }
        }
    }

    /**
     * 设置主题板块名称
     *
     * @param blockName 主题板块名称，不能为null
     */
    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setBlockCurveColor(int blockCurveColor) {
        this.blockCurveColor = blockCurveColor;
    }

    public void setIndexCurveColor(int indexCurveColor) {
        this.indexCurveColor = indexCurveColor;
    }

    public void setOtherTextColor(int otherTextColor) {
        this.otherTextColor = otherTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setDivideLineColor(int divideLineColor) {
        this.divideLineColor = divideLineColor;
    }

    public void setCoordinateLineColor(int coordinateLineColor) {
        this.coordinateLineColor = coordinateLineColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // No transform is applied before restore, so this only keeps save and restore balanced.
        canvas.save();

        // 绘制左上角的标识图片和标题
        {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(titleTextSize);

            // titleY is the middle of the first text line at the title size; the legend lines
            // reuse it later after the text size has changed.
            titleY = paddingTop + getTextHeight() / 2;

            Bitmap titleDotBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.estock_img_notice_point);
            // The dot's left edge sits at paddingLeft and it is centred vertically on titleY.
            canvas.drawBitmap(titleDotBmp, paddingLeft, titleY - titleDotBmp.getHeight() / 2, paint);

            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(titleTextSize);
            paint.setColor(titleTextColor);

            // Baseline at paddingTop plus the ascent, so the tops of the glyphs meet paddingTop.
            float textY = paddingTop + getTextAscent();
            // With centre alignment x is the title's middle: dot width plus paddingLeft plus
            // titleSpacing plus half the title width puts its left edge titleSpacing after the
            // dot.
            float titleCenterX = titleDotBmp.getWidth() + paddingLeft + titleSpacing + paint.measureText(titleText) / 2;

            canvas.drawText(titleText, titleCenterX, textY, paint);
        }

        // The paint still holds titleTextSize here, so the legend baselines line up with the title
        // baseline even though the legend text is drawn smaller.
        float legendTextY = paddingTop + getTextAscent();

        // 绘制右上角图例
        {
            // 绘制上证指数的图例
            {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setTextSize(textSize);
                paint.setColor(otherTextColor);

                // Right alignment makes this the x where the index name ends.
                float right = contentRight - rightMargin;

                canvas.drawText(indexName, right, legendTextY, paint);

                paint.reset();
                paint.setAntiAlias(true);
                paint.setTextSize(textSize);
                paint.setColor(indexCurveColor);
                paint.setStrokeWidth(legendStrokeWidth);

                // The legend line sits left of the name, separated from it by the width of two
                // spaces.
                float lineLeft = right - (paint.measureText(indexName) + paint.measureText("  ") + legendLineLength);
                float lineY = titleY;

                canvas.drawLine(lineLeft, lineY, lineLeft + legendLineLength, lineY, paint);
            }

            // 绘制主题板块的图例
            {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setTextSize(textSize);
                paint.setColor(otherTextColor);

                // The block entry's right edge is the left end of the index entry's line minus
                // legendSpacing, measured at the same text size.
                float right = contentRight - rightMargin - (paint.measureText(indexName) + paint.measureText("  ")
                        + legendLineLength) - legendSpacing;

                canvas.drawText(blockName, right, legendTextY, paint);

                paint.reset();
                paint.setAntiAlias(true);
                paint.setTextSize(textSize);
                paint.setColor(blockCurveColor);
                paint.setStrokeWidth(legendStrokeWidth);

                // Same layout as the index entry, taken from the end of the block name.
                float lineLeft = right - (paint.measureText(blockName) + paint.measureText("  ") + legendLineLength);
                float lineY = titleY;

                canvas.drawLine(lineLeft, lineY, lineLeft + legendLineLength, lineY, paint);
            }
        }

        // 绘制坐标轴
        {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(axisStrokeWidth);
            // Set before the getTextHeight calls below, which measure through this same paint;
            // chartTop then leaves 2.5 lines for the title and legend.
            paint.setTextSize(textSize);

            // 需预留刻度值、日期标签的空间
            chartTop = paddingTop + getTextHeight() * 2.5F;
            // Leaves room for the widest tick label plus one space before the Y axis.
            chartLeft = paddingLeft + paint.measureText(sampleRateText) + paint.measureText(spaceText);

            chartRight = contentRight;
            // Half a line is kept under the X axis; the date labels are drawn below it.
            chartBottom = contentBottom - getTextHeight() / 2;

            paint.setColor(coordinateLineColor);

            // y轴
            canvas.drawLine(chartLeft, chartTop, chartLeft, chartBottom, paint);
            // Each arrowhead is two strokes reaching arrowLength to the side and arrowOffset (6 ×
            // tan 50°, about 7.15 px) along the axis.
            canvas.drawLine(chartLeft, chartTop, chartLeft + arrowLength, chartTop + arrowOffset, paint);
            canvas.drawLine(chartLeft, chartTop, chartLeft - arrowLength, chartTop + arrowOffset, paint);

            // x轴
            canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, paint);
            canvas.drawLine(chartRight, chartBottom, chartRight - arrowOffset, chartBottom + arrowLength, paint);
            canvas.drawLine(chartRight, chartBottom, chartRight - arrowOffset, chartBottom - arrowLength, paint);

            // 曲线区域的右边界线
            canvas.drawLine(chartRight - sampleWidth, chartTop + plotOffset, chartRight - sampleWidth, chartBottom, paint);

            /* 水平分隔线 */

            paint.setColor(divideLineColor);

            // 刻度间隔
            float gap = (chartBottom - (chartTop + plotOffset)) / gridLineCount;

            // Five lines, one at the top of each gap; the lowest interval is closed by the X axis
            // itself.
            for (int i = 0; i < scaleCount - 1; i++) {
                canvas.drawLine(chartLeft, chartTop + plotOffset + i * gap, chartRight - sampleWidth, chartTop + plotOffset + i * gap, paint);
            }

            /* y轴刻度 */
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(otherTextColor);

            // 刻度文本的右边缘，与chartLeft间隔一个spaceText
            float left = chartLeft - paint.measureText(spaceText);

            for (int i = 0; i < scaleCount; i++) {
                // Always two decimals: 1234 prints as "12.34%" and -5 as "-0.05%".
                DecimalFormat decimalDigits = new DecimalFormat("#0.00");

                if (i < tickValues.size() - 1) {
                    // The baseline offset of ascent minus half the line height places the text
                    // roughly centred on its grid line.
                    canvas.drawText(decimalDigits.format((float) tickValues.get(i) / 100) + "%",
                            left, chartTop + plotOffset + i * gap + (getTextAscent() - getTextHeight() / 2), paint);
                } else if (i == tickValues.size() - 1) {
                    // The last tick value is drawn with its baseline on the X axis, and the loop
                    // ends there; an empty tickValues list draws no labels.
                    canvas.drawText(decimalDigits.format((float) tickValues.get(i) / 100) + "%",
                            left, chartBottom, paint);
                    break;
                }
            }

            // 显示起始日期与当前日期
            paint.setTextAlign(Paint.Align.CENTER);

            // Dates need at least two entries; the first is centred half a date width right of
            // chartLeft, and the last ends at the left side of the right strip.
            if (null != curveData && curveData.size() >= 2) {
                // Baseline is half a line below the X axis plus a further third of a line.
                float dateLabelY = chartBottom + getTextHeight() / 2;

                // 日期标签额外的下移量
                float insideOffset = getTextHeight() / 3;

                // 放置日期标签
                canvas.drawText(curveData.get(0).getDate(), chartLeft + paint.measureText(dateSampleText) / 2,
                        dateLabelY + insideOffset, paint);

                canvas.drawText(curveData.get(curveData.size() - 1).getDate(),
                        chartRight - sampleWidth - paint.measureText(dateSampleText) / 2,
                        dateLabelY + insideOffset, paint);
            }
        }

        // 绘制数据曲线
        {
            if (null != curveData && curveData.size() != 0) {
                paint.reset();
                paint.setAntiAlias(true);
                // The stroke width is set once here; drawHistoryCurve changes only the colour, so
                // both series share it.
                paint.setStrokeWidth(curveStrokeWidth);

                // The index curve is drawn first, so the block curve lies on top where they cross.
                drawHistoryCurve(canvas, 0); // 绘制指数曲线
                drawHistoryCurve(canvas, 1); // 绘制板块曲线
            }
        }

        canvas.restore();
    }

    /**
     * 绘制历史曲线
     *
     * @param canvas
     * @param curveType 绘制指数曲线或命中板块曲线
     */
    private void drawHistoryCurve(Canvas canvas, int curveType) {
        // 将历史曲线分为指数曲线、命中板块曲线分别进行绘制
        int color = 0;

        // Chooses the series and colour by type; any other type returns without drawing.
        ArrayList<StockChooserZTTZKLineJsonData.RateHistory> sourceCurveData = null;

        if (0 == curveType) {
            color = indexCurveColor;
            sourceCurveData = indexHistory;
        } else if (1 == curveType) {
            color = blockCurveColor;
            sourceCurveData = blockHistory;
        } else {
            return;
        }

        // 当前节点的X、Y轴坐标
        float pointX = 0F;
        float pointY = 0F;

        // 上一节点的X、Y轴坐标
        float lastX = 0F;
        float lastY = 0F;

        for (int i = 0; i < sourceCurveData.size(); i++) {
            StockChooserZTTZKLineJsonData.RateHistory item = sourceCurveData.get(i);
            paint.setColor(color);

            // Points are spread evenly by index, not by date: 5 points on a 400 px plot starting
            // at x=50 fall at 50, 150, 250, 350 and 450, and the last is pinned to the plot's
            // right edge.
            if (i == sourceCurveData.size() - 1) {
                pointX = chartRight - sampleWidth;
            } else {
                pointX = (chartRight - sampleWidth - chartLeft) * i / (sourceCurveData.size() - 1) + chartLeft;
            }

            int value = item.getRate();

            // 按比例计算Y轴的值
            int upBound = tickValues.get(0);
            // tickValues holds its bounds at its two ends because of the descending sort, and it
            // is filled whenever curveData holds data.
            int downBound = tickValues.get(tickValues.size() - 1);

            float start = chartTop + plotOffset;
            float end = chartBottom;

            float locationY;

            if (upBound - downBound != 0) {
                // Linear interpolation: upBound maps to start and downBound to end. Bounds 400 and
                // -200 with start 100 and end 400 put a value of 100 at (300·400 + 300·100)/600 =
                // 250.
                locationY = ((upBound - value) * end + (value - downBound) * start)
                        / (upBound - downBound);
            } else {
                // Guards against division by zero when both bounds are equal.
                locationY = start;
            }

            // Clamps the point into the plot area.
            if (locationY < chartTop + plotOffset) {
                locationY = chartTop + plotOffset;
            } else if (locationY > chartBottom) {
                locationY = chartBottom;
            }

            pointY = locationY;

            // The first point starts from itself, so its first segment has zero length.
            if (i == 0) {
                lastX = pointX;
                lastY = pointY;
            }

            // 当只有一个点时，应绘制线段
            if (1 == sourceCurveData.size()) {
                // A single point is drawn as a horizontal line across the whole plot width at its
                // level.
                lastX = chartLeft;
                pointX = chartRight - sampleWidth;
            }

            canvas.drawLine(lastX, lastY, pointX, pointY, paint);

            lastX = pointX;
            lastY = pointY;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        // E.g. a width of 1080 with 20 px padding on each side gives 1040; the value is not
        // shifted by paddingLeft.
        contentRight = getWidth() - paddingLeft - getPaddingRight();
        contentBottom = getHeight() - paddingTop - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Without an exact width: AT_MOST is capped at the screen width, and UNSPECIFIED takes the
        // screen width.
        if (widthMode != MeasureSpec.EXACTLY) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(screenWidth, widthSize);
            } else {
                widthSize = screenWidth;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact height the default is a third of the screen height, e.g. 1920 gives
        // 640, which AT_MOST may lower further.
        if (heightMode != MeasureSpec.EXACTLY) {
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight / 3;

            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(height, heightSize);
            } else {
                heightSize = height;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 获取以paint作画的固定模板文字的高度
     */
    private float getTextHeight() {
        // Rounded-up line height plus 2 px at the paint's current size; ascent -28 and descent 7.4
        // give ceil(35.4) + 2 = 38.
        float textHeight = (float) (Math.ceil(-paint.ascent() + paint.descent()) + 2.0);

        return textHeight;
    }

    /**
     * 获取以paint作画的固定模板文字上端到绘制基准线的高度
     */
    private float getTextAscent() {
        float textAscent = -paint.ascent();

        return textAscent;
    }
}
