/*
 * Draws a fund-distribution donut chart for one security. setLongHu takes the newest entry of a
 * DataLongHu, turns its buy and sell order volumes into eight PieSlice entries (four buy sizes,
 * then four sell sizes), and stores the buy total, sell total and net inflow before invalidating.
 * onDraw paints the buy half on the right of the ring and the sell half on the left, covers the
 * middle with a smaller circle that carries the net-inflow label, adds a seven-row legend on each
 * side and finally the title. Radius and bottomGap are set only in onLayout, so correct drawing
 * depends on a layout pass having run.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.quote.pojo.DataLongHu;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PieView extends View {
    // 特大红，大红，中红，小红
    public static final int[][] buyColors = {
            {
                    -755844, -964272, -1237980, -2614751
            }, {
            -40864, -5619648, -8441808, -11198432
    }
    };
    // 特大绿，大绿，中绿，小绿
    public static final int[][] sellColors = {
            {
                    -10040707, -13387438, -16734425, -16739037
            }, {
            -16719648, -16733526, -16744577, -16755371
    }
    };
    /**
     * Labels drawn inside the legend squares: extra-large, large, medium and small.
     */
    public static final String[] sizeLabels = {"特", "大", "中", "小"};
    private Paint paint;
    private float radius;
    private long totalVolume;
    /**
     * Sum of the four buy volumes. Each buy wedge gets its share of 180 degrees of this total, and
     * a zero total makes drawPie and drawLegend skip the buy side.
     */
    private long buyTotal;
    private long sellTotal;
    /**
     * Empty until setLongHu runs, and onDraw draws nothing while it is empty. After that it holds
     * eight entries: indices 0 to 3 are buys from small to extra-large, and 4 to 7 are sells from
     * extra-large to small.
     */
    private List<PieSlice> slices;
    private Context context;
    /**
     * One wedge: a volume and the fill colour chosen for it in setLongHu.
     */
    public class PieSlice {
        public long volume;
        public int color;
    }
    private Goods goods;
    /**
     * Distance in pixels between the lowest point of the pie and the bottom of the view, set to
     * 8dp in onLayout.
     */
    private int bottomGap;
    // 净流入
    private long netInflow;
    private float spacing;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The baseline is the absolute difference between the descent and ascent magnitudes plus 6dp,
     * which places the title just below the top edge at x = 1.
     */
    private void drawTitle(Canvas canvas) {
        paint.setColor(Theme.T1);
        paint.setTextSize(Theme.getDimm(R.dimen.S8)* Theme.UI_SCALE.get());
        paint.measureText("资金分布");
        float y = Math.abs(Math.abs(paint.descent()) - Math.abs(paint.ascent()));
        canvas.drawText("资金分布", 1, y + DisplayUtil.getInstance().dip2px(context, 6f), paint);

    }

    /**
     * Canvas angles grow clockwise from 3 o'clock, so negative sweeps from the bottom put the buy
     * wedges on the right half and sweeps from the top put the sells on the left. Each half adds
     * up to 180 degrees.
     */
    private void drawPie(Canvas canvas) {

        // 买入从正下方开始,卖出从正上方开始,都按逆时针方向画
        float buyStartAngle = 90.0f;
        float sellStartAngle = -90.0f;

        float centerX = getCenterXandY()[0];
        float centerY = getCenterXandY()[1];
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // 设置画笔为无线条的风格
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < slices.size(); i++) {
            PieSlice slice = slices.get(i);
            long value = slice.volume;
            int color = slice.color;
            // 设置画笔颜色
            paint.setColor(color);
            // The first half of the list is the buy side. Example: buy volumes 100, 100, 200 and 0
            // give buyTotal 400 and sweeps of 45, 45, 90 and 0; the zero wedge is not drawn and
            // leaves the start angle unchanged. A zero total skips the side and avoids dividing by
            // zero.
            if (buyTotal != 0 && i < slices.size() / 2) {
                float sweepAngle = (float) value / buyTotal * 180;
                if (sweepAngle != 0) {
                    canvas.drawArc(rectF, buyStartAngle, -sweepAngle, true, paint);
                }
                // 更新开始的角度
                buyStartAngle -= sweepAngle;
            } else if (sellTotal != 0 && i >= slices.size() / 2) {
                float sweepAngle = (float) value / sellTotal * 180;
                if (sweepAngle != 0) {
                    canvas.drawArc(rectF, sellStartAngle, -sweepAngle, true, paint);
                }
                // 更新开始的角度
                sellStartAngle -= sweepAngle;
            }
        }
        // A background-coloured circle at 70% of the radius turns the pie into a ring and leaves
        // room for the centre labels.
        float radius = getRadiusInner();

        paint.setColor(Theme.B16);// 画一个闭塞
        canvas.drawCircle(centerX,centerY,radius,paint);
        drawCenterLabels(canvas,centerX,centerY);

    }

    /**
     * An i of 1 draws the buy legend anchored at the rect's left; any other value draws the sell
     * legend, whose squares start at x = 1. The rect is split into seven equal rows, and rows 0,
     * 2, 4 and 6 hold the four sizes with the odd rows as spacing.
     */
    private void drawLegend(Canvas canvas, RectF leftOrRight, int i) {
        float itemHeight = (leftOrRight.bottom - leftOrRight.top) / 7;
        float width = itemHeight * 0.70f * Theme.UI_SCALE.get();
        int currentColor = 0;
        int len = 7;
        paint.setTextSize(DisplayUtil.getInstance().sp2px(context, 14f)* Theme.UI_SCALE.get());
        boolean isBuy = (i == 1) ? true : false;
        int k = -1;
        for (int j = 0; j < len; j++) {
            if (j % 2 == 0) {
                k++;
                currentColor = isBuy ? buyColors[Theme.style][k] : sellColors[Theme.style][k];
                paint.setColor(currentColor);
                RectF rectF = null;
                if (k == 0) {
                    rectF = isBuy ? new RectF(leftOrRight.left, leftOrRight.top, leftOrRight.left + width + 1, leftOrRight.top + width) : new RectF(1, leftOrRight.top, width + 1, leftOrRight.top + width);
                } else {
                    // The square's top sits 2k rows down. For example, with itemHeight 30 the
                    // medium square (k = 2) starts 120 px below the rect top.
                    rectF = isBuy ? new RectF(leftOrRight.left, leftOrRight.top + k * 2 * itemHeight, leftOrRight.left + width + 1, leftOrRight.top + k * 2 * itemHeight + width) : new RectF(1, leftOrRight.top + k * 2 * itemHeight, width + 1, leftOrRight.top + k * 2 * itemHeight + width);
                }
                canvas.drawRect(rectF, paint);// 画小矩形框
                // 将特大,大,中小画到小矩形中
                paint.setTextSize(DisplayUtil.getInstance().sp2px(context, 10f)* Theme.UI_SCALE.get());
                float start = paint.measureText(sizeLabels[k]);
                paint.setColor(Color.WHITE);
                // 求出文字行距
                float spacing = Math.abs(Math.abs(paint.descent()) - Math.abs(paint.ascent()));
                float offsetY = rectF.height() - spacing;
                float offsetX = rectF.width() - start;
                // Centres the label in the square by moving it right by half the spare width and
                // raising the baseline by half the spare height.
                canvas.drawText(sizeLabels[k], rectF.left + offsetX / 2, rectF.bottom - offsetY / 2, paint);
                long volume = 0;
                if (isBuy) {
                    // Legend rows run from extra-large down, so buys read slices 3, 2, 1, 0 and
                    // sells read 4 to 7, matching the order built in setLongHu.
                    volume = slices.get(3 - k).volume;
                } else {
                    volume = slices.get(k + 4).volume;
                }

                String content = "";
                // formatVolume needs the exchange and category of goods, so a plain zero is shown
                // until goods is set.
                if (goods == null) {
                    content = 0 + "手";
                } else {
                    content = DataUtils.formatVolume(volume, goods.getExchange(),
                            goods.getCategory()) + "手";
                }
                paint.setTextSize(DisplayUtil.getInstance().sp2px(context, 13f)* Theme.UI_SCALE.get());
                paint.measureText(content);
                // The width of a sample two-digit percentage reserves the right-hand column; the
                // volume text gets the space between the square and that column.
                float maxWidth = paint.measureText("44%");
                // delta stretches the text rects from square height to full row height while
                // keeping them centred on the square.
                float delta = (itemHeight - rectF.height()) / 2;

                if (buyTotal != 0 && isBuy) {
                    paint.setColor(Theme.T1);
                    // The share is rounded to two decimals through a formatted string, scaled by
                    // 100 and truncated. For example, 137 of 400 is 0.3425, which becomes 0.34 and
                    // shows as 34%. Locale.CHINA keeps a dot separator that Float.valueOf can
                    // parse.
                    float buyPrecent = (float) Double.parseDouble(String.valueOf(volume)) / buyTotal;
                    String precentString = (int) (Float.valueOf(String.format(Locale.CHINA,"%.2f",buyPrecent))*100)+"%";
                    RectF percentRect = new RectF(
                            leftOrRight.right - maxWidth,
                            rectF.top - delta,
                            leftOrRight.right,
                            rectF.bottom + delta);
                    DrawUtils.drawText(canvas,precentString,paint,percentRect,65792,true);
                }

                if(sellTotal != 0 && !isBuy){
                    paint.setColor(Theme.T1);
                    float sellPrecent = (float) Double.parseDouble(String.valueOf(volume)) / sellTotal;
                    String precentString = (int) (Float.valueOf(String.format(Locale.CHINA,"%.2f",sellPrecent))*100)+"%";
                    RectF percentRect = new RectF(
                            leftOrRight.right - maxWidth,
                            rectF.top - delta,
                            leftOrRight.right,
                            rectF.bottom + delta);
                    DrawUtils.drawText(canvas,precentString,paint,percentRect,65792,true);
                }
                // This is the same colour drawCenterLabels uses for a positive net inflow on the
                // buy side, and for a negative one on the sell side.
                paint.setColor(isBuy?Theme.C1:Theme.C3);
                RectF centerTextRect = new RectF(
                        rectF.right + 8,
                        rectF.top-delta,
                        leftOrRight.right - maxWidth,
                        rectF.bottom+delta);

                DrawUtils.drawText(canvas,content,paint,centerTextRect,65792,true);



            }
        }

    }

    /**
     * Both rects are as wide as the inner circle and 10dp tall, placed 8 px above and below the
     * centre: the upper one holds the caption and the lower one the net inflow. The value is drawn
     * only once goods is set, because formatJL needs its exchange and category.
     */
    private void drawCenterLabels(Canvas canvas,float cx,float cy){

        RectF rectLeft = new RectF(cx - getRadiusInner(),cy - 8 - DisplayUtil.dip2px(context,10f),cx + getRadiusInner(),cy - 8);
        paint.setTextSize(DisplayUtil.getInstance().sp2px(context,11f)* Theme.UI_SCALE.get());
        paint.setColor(Theme.T1);
        DrawUtils.drawText(canvas,"主力净流",paint,rectLeft,4352,true);
        RectF rectRight = new RectF(cx - getRadiusInner(),cy + 8,cx + getRadiusInner(),cy + 8 + DisplayUtil.dip2px(context,10f));
        paint.setTextSize(DisplayUtil.getInstance().sp2px(context,11f)* Theme.UI_SCALE.get());
        if(netInflow == 0)
            paint.setColor(Theme.T1);
        else if(netInflow > 0)
            paint.setColor(Theme.C1);
        else
            paint.setColor(Theme.C3);
        if (goods != null)
            DrawUtils.drawText(canvas, DataUtils.formatJL(netInflow, goods.exchange, goods.category), paint, rectRight, 4352, true);

    }
    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Centre x is half the measured width, computed with integer division. Centre y puts the
     * lowest point of the pie bottomGap above the bottom edge: height 300, radius 96 and a 24 px
     * gap give y 180.
     */
    private float[] getCenterXandY() {
        float[] xy = new float[2];
        float radius = getRadius();
        float centerX = getMeasuredWidth() / 2;
        float centerY = getHeight() - radius - bottomGap;

        xy[0] = centerX;
        xy[1] = centerY;

        return xy;
    }

    private float getRadius() {
        return radius;
    }

    private float getRadiusInner() {
        return radius * 0.7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Before any data is bound, nothing is drawn, not even the title.
        if (slices.size() < 1) {
            return;
        }
        canvas.save();
        drawPie(canvas);
        canvas.restore();
        float centerX = getCenterXandY()[0];
        float centerY = getCenterXandY()[1];
        // Each legend area spans 1.2 radii above and below the centre and stops 1.3 radii from it,
        // leaving a gap beside the ring. The left area starts at x = 1 and the right one ends at
        // width - 1.
        RectF leftRectf = new RectF(1, centerY - (float) (radius * 1.2), centerX - (float) (radius * 1.3), centerY + (float) (radius * 1.2));

        RectF rightRectf = new RectF(centerX + (float) (radius * 1.3), centerY - (float) (radius * 1.2), getWidth() - 1, centerY + (float) (radius * 1.2));

        //画主力流出
        drawLegend(canvas, leftRectf, 2);
        //画主力流入
        drawLegend(canvas, rightRectf, 1);
        //绘制标题
        drawTitle(canvas);

    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bootom) {
        // The pie diameter is 64% of the laid-out height (bottom minus top), so a view 300 px tall
        // gets radius 96.
        float width = bootom - top;
        radius = width * 0.64f / 2;
        bottomGap = DrawUtils.dpToPx(getContext(), 8f);
    }

    /**
     * Returns without changes when the binding, its value or netInflows is null or empty.
     * Otherwise it rebuilds every slice and total and then redraws.
     */
    public void setLongHu(ObservableField<DataLongHu> bind) {

        if (bind == null)
            return;

        DataLongHu dataLongHu = bind.get();
        if (dataLongHu == null)
            return;

        if (dataLongHu.netInflows == null || dataLongHu.netInflows.length < 1) {
            return;
        }

        totalVolume = 0;
        slices.clear();
        // Only the last entry is read.
        DataLongHu.LongHu data = dataLongHu.netInflows[dataLongHu.netInflows.length - 1];

        long buytotal = 0;
        long sellTotal = 0;
        long buyAmount = 0;
        long sellAmount = 0;
        long netInflow = 0;
        long buyVolSec[] = new long[4];
        long sellVolSec[] = new long[4];

        // 主力买入金额: 大单加特大单
        buyAmount += data.buyOrderAmtL;
        buyAmount += data.buyOrderAmtXL;

        // Buy volumes are stored from small to extra-large, and the colour index 3 - i reverses
        // that so extra-large gets column 0.
        buyVolSec[0] = data.buyOrderVolS;
        buyVolSec[1] = data.buyOrderVolM;
        buyVolSec[2] = data.buyOrderVolL;
        buyVolSec[3] = data.buyOrderVolXL;

        for (int i = 0; i < buyVolSec.length; i++) {
            long volume = buyVolSec[i];
            PieSlice slice = new PieSlice();
            slice.volume = volume;
            slice.color = buyColors[Theme.style][buyColors[Theme.style].length - 1 - i];
            slices.add(slice);
            buytotal += volume;
        }

        // 主力卖出金额: 大单加特大单
        sellAmount += data.sellOrderAmtL;
        sellAmount += data.sellOrderAmtXL;

        // Sell volumes are stored from extra-large to small, so colour column i lines up directly.
        sellVolSec[0] = data.sellOrderVolXL;
        sellVolSec[1] = data.sellOrderVolL;
        sellVolSec[2] = data.sellOrderVolM;
        sellVolSec[3] = data.sellOrderVolS;
        for (int i = 0; i < sellVolSec.length; i++) {
            long volume = sellVolSec[i];
            PieSlice slice = new PieSlice();
            slice.volume = volume;
            slice.color = sellColors[Theme.style][i];
            slices.add(slice);
            sellTotal += volume;
        }

        // The net figure uses amounts rather than volumes and only large and extra-large orders.
        // For example, buy amounts 500 + 300 against sell amounts 400 + 100 give +300.
        netInflow = buyAmount - sellAmount;
        totalVolume = buytotal + sellTotal;
        this.buyTotal = buytotal;
        this.sellTotal = sellTotal;
        this.netInflow = netInflow;

        invalidate();
    }

    /**
     * Every constructor ends here, creating the shared paint and an empty slice list.
     */
    public PieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Theme.digtalTypeFace);
        spacing = 8f;
        buyTotal = 0;
        sellTotal = 0;
        slices = new ArrayList<>();
        setContext(context);

    }
}
