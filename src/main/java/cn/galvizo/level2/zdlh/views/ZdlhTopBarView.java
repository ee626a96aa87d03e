/*
 * Draws a bar chart with one column per entry: a gradient bar whose height follows a whole-number
 * percent out of 100, the percent text above it, a style label at the bottom, and an optional rule
 * under the bars. setValues copies the entries, parses their percents through collectPercents and
 * builds four rectangle arrays from the size stored by onLayout. onLayout calls setValues again
 * whenever the bounds change, so data set before the first layout gets its real geometry then.
 * onDraw only paints the stored rectangles. A tap released over a column reports that column's
 * index to OnStickClickListener.
 */
package cn.galvizo.level2.zdlh.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zdlh.pojo.BigNewsColumnarViewInfo;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class ZdlhTopBarView extends LinearLayout {

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint stylePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path fillPath = new Path();
    private Context context;

    /**
     * 上下左右坐标及高度
     */
    private int layoutTop, layoutBottom, layoutLeft, layoutRight, topOffset, viewHeight;

    /**
     * barWidth is the bar's fixed width; barPadding is the space on each side of a bar inside its
     * column, set in setValues; textPadding is added above and below each text line.
     */
    private int barWidth, barPadding, textPadding;

    /**
     * Parallel arrays with one entry per column, rebuilt on every setValues call.
     */
    private RectF[] barBounds, percentBounds, fillBounds, styleBounds;

    /**
     * Index of the column found by the last successful hitTestBar. It stays -1 until a hit, and a
     * miss leaves it unchanged.
     */
    private int selectedIndex = -1;

    /**
     * Bar height scale: a percent of 100 fills the full space between the text rows.
     */
    private final float maxPercent = 100;

    private List<BigNewsColumnarViewInfo> columnInfos = new ArrayList<>();

    /**
     * Parsed percents, filled by collectPercents from columnInfos.
     */
    private List<Integer> percentValues = new ArrayList<>();

    /**
     * Gradient colours as ARGB ints; onDraw passes the same two literal values to its
     * LinearGradient.
     */
    private final int gradientStartColor = -3911422;

    private final int gradientEndColor = -16555;

    /**
     * When true, onDraw adds a horizontal rule along the bottom of the bars.
     */
    private boolean needLineBottom;

    private OnStickClickListener stickClickListener;

    public ZdlhTopBarView(Context context) {
        this(context, null);
    }

    public ZdlhTopBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZdlhTopBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.context = context;

        barWidth = Theme.getDimm(R.dimen.px50);
        textPadding = Theme.getDimm(R.dimen.px6);

        // Both paints get the same size, which lets onDraw draw the style labels with percentPaint
        // as well.
        float textSize = Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.getScale();

        percentPaint.setTextSize(textSize);
        float percentTextWidth = percentPaint.measureText("100%");
        stylePaint.setTextSize(textSize);
        float styleTextWidth = stylePaint.measureText("\u9910\u841d\u535c\u695e\u6216");
    }

    private boolean hitTestBar(float x, float y) {
        // Comparisons are strict, so a point exactly on a column edge misses. barBounds is null
        // until setValues has run.
        if (barBounds != null) {
            int size = barBounds.length;
            for (int i = 0; i < size; i++) {
                if (barBounds[i] != null
                        && barBounds[i].left < x && barBounds[i].right > x
                        && barBounds[i].top < y && barBounds[i].bottom > y) {
                    // Side effect: records the hit column for onTouchEvent to report.
                    selectedIndex = i;
                    return true;
                }
            }
        }
        return false;
    }

    //解析数据，挑选出百分比的数据存入percentValues
    private void collectPercents() {
        percentValues.clear();
        for (int i = 0; i < columnInfos.size(); i++) {
            BigNewsColumnarViewInfo item = columnInfos.get(i);
            // Entries with an empty percentInfo are skipped and add nothing to percentValues.
            if (!TextUtils.isEmpty(item.percentInfo)) {
                // Integer.valueOf accepts only whole numbers such as "35"; text such as "35.5"
                // throws NumberFormatException.
                percentValues.add(Integer.valueOf(item.percentInfo));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setValues has parsed at least one percent.
        if (!ArrayUtils.isEmptyList(percentValues)) {
            int size = percentValues.size();
            for (int i = 0; i < size; i++) {
                //使用path填充渐变区域
                fillPath.reset();
                fillPath.addRect(fillBounds[i], Path.Direction.CCW);

                fillPaint.setColor(Theme.C1);
                // The gradient runs from the bar's bottom-left corner to its top-right corner, and
                // CLAMP holds the end colours past those points.
                fillPaint.setShader(
                        new LinearGradient(
                                fillBounds[i].left, fillBounds[i].bottom, fillBounds[i].right, fillBounds[i].top,
                                new int[]{-3911422, -16555}, null, Shader.TileMode.CLAMP));
                canvas.drawPath(fillPath, fillPaint);
                // Clears the shader so the paint carries no gradient outside this step.
                fillPaint.setShader(null);

                //每项对应的百分比文字
                percentPaint.setColor(Theme.C7);
                DrawUtils.drawText(canvas, columnInfos.get(i).percentInfo + "%", percentPaint, percentBounds[i],
                        4352, true
                );

                //每项对应的各个风格文字
                percentPaint.setColor(Theme.T1);
                DrawUtils.drawText(canvas, columnInfos.get(i).percentStyle, percentPaint, styleBounds[i],
                        4352, true
                );
            }

            // Every fill ends at viewHeight - styleTextHeight, so the first bar's bottom serves
            // all columns. The rule is inset by half a barPadding at each end.
            if (needLineBottom) {
                linePaint.setColor(Theme.L2);
                canvas.drawLine(
                        layoutLeft + barPadding / 2, fillBounds[0].bottom - 1,
                        layoutRight - barPadding / 2, fillBounds[0].bottom, linePaint);
            }

        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean handled = false;
        // ACTION_DOWN is intercepted only when it lands in a column; ACTION_MOVE and ACTION_UP are
        // always intercepted.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();

                handled = hitTestBar(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            //保存自定义view的上下左右坐标
            this.layoutTop = top;
            this.layoutBottom = bottom;
            this.layoutLeft = left;
            this.topOffset = (top - this.layoutTop);
            this.layoutRight = right;
            this.viewHeight = (bottom - top);
            if (!ArrayUtils.isEmptyList(columnInfos)) {

                // Passes a copy because setValues clears this.columnInfos before addAll. Passing
                // the field itself would empty it first and then copy nothing.
                List<BigNewsColumnarViewInfo> infos = new ArrayList<>();
                infos.addAll(columnInfos);
                setValues(infos);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts. Returning true for every event keeps the gesture coming to this
        // view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            // hitTestBar sets selectedIndex before the listener reads it, so the index reported is
            // the column under the lift point.
            if (hitTestBar(x, y) && stickClickListener != null && selectedIndex != -1) {
                stickClickListener.onStickClick(selectedIndex);
            }
        }

        return true;
    }

    public void setNeedLineBottom(boolean needLineBottom) {
        this.needLineBottom = needLineBottom;
    }

    public interface OnStickClickListener {
        void onStickClick(int position);
    }

    public void setStickClickListener(OnStickClickListener stickClickListener) {
        this.stickClickListener = stickClickListener;
    }

    public void setValues(List<BigNewsColumnarViewInfo> columnInfos) {
        // An empty list is ignored and the previous columns and geometry stay.
        if (!ArrayUtils.isEmptyList(columnInfos)) {
            this.columnInfos.clear();
            this.columnInfos.addAll(columnInfos);

            collectPercents();

            // size is at least 1 here because the list passed the empty check, so the width
            // division below cannot divide by zero.
            int size = columnInfos.size();
            barBounds = new RectF[size];
            percentBounds = new RectF[size];
            fillBounds = new RectF[size];
            styleBounds = new RectF[size];

            // Before the first onLayout these fields are 0, so every rectangle collapses until
            // onLayout calls setValues again.
            int viewWidth = layoutRight - layoutLeft;
            int viewHeight = this.viewHeight - topOffset;
            // Integer division: a width of 400 with 3 columns gives 133 each, leaving 1 px unused
            // on the right.
            int itemWidth = viewWidth / size;
            barPadding = (itemWidth - barWidth) / 2;

            // One text line's height from ascent and descent, plus textPadding above and below.
            float percentTextHeight = Math.abs(percentPaint.ascent()) + Math.abs(percentPaint.descent()) + textPadding * 2;

            //最大百分比的top位置
            float maxPercentTop = topOffset + percentTextHeight;

            float styleTextHeight = Math.abs(stylePaint.ascent()) + Math.abs(stylePaint.descent()) + textPadding * 2;

            for (int i = 0; i < size; i++) {
                float percent = Integer.valueOf(percentValues.get(i));
                float ratio = percent / maxPercent;

                barBounds[i] = new RectF();
                percentBounds[i] = new RectF();
                fillBounds[i] = new RectF();
                styleBounds[i] = new RectF();

                float barTop = 0;
                int left = i * itemWidth;
                int right = left + itemWidth;

                // Maps the percent onto the space between the two text rows. Example: viewHeight
                // 300 and text heights of 40 give 220 px; 50% yields y=300-110=190, and 100%
                // yields y=80.
                float y = viewHeight - ratio * (viewHeight - styleTextHeight - percentTextHeight);

                // If the percent text would start above topOffset (for example, 120% gives y=36
                // and 36-40<0), barTop is pinned to maxPercentTop.
                if (y - percentTextHeight < topOffset) {
                    barTop = maxPercentTop;
                } else {
                    barTop = y;
                }

                // The hit area is the full column from 0 to viewHeight, not just the
                // filled bar.
                barBounds[i].set(left, 0, right, viewHeight);

                //绘制百分比数字的区域
                percentBounds[i].set(left, (int) (barTop - percentTextHeight - styleTextHeight),
                        right, (int) barTop - styleTextHeight
                );

                // The filled bar runs from the bottom of the percent box down to the top of the
                // style row, inset by barPadding on each side.
                fillBounds[i].set(left + barPadding, percentBounds[i].bottom, right - barPadding, (int) (viewHeight - styleTextHeight));

                //绘制百分比数字对应的风格文字的区域
                styleBounds[i].set(left, (int) (viewHeight - styleTextHeight), right, viewHeight);
            }

            // Redraws with the new rectangles.
            invalidate();
        }
    }
}
