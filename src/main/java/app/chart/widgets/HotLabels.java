/*
 * Lays out clickable labels for hot stocks on a price curve and routes a tap on one to a stock
 * page. computeRange splits the bounds into six equal rows. drawLabels places each item's box
 * beside its point, in the nearest row where the box neither overlaps the previous box in that row
 * nor covers any point of the curve. If no row qualifies it falls back to the least-covered row,
 * then draws a leader line and an icon at the point. The boxes drawn are kept in hitItems, which
 * onTouch tests against.
 */
package app.chart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.MotionEvent;

import app.chart.ChartViewport;
import chart.render.ChartRenderer;
import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class HotLabels extends ChartRenderer<HotLabels.HotLabelItem> {

    public List<Float> prices;
    public List<RectF> cellRects = new ArrayList<>();
    private final float iconSize;
    private final Paint paint;
    private final int gap;
    private float textSize;
    private RectF iconRect = new RectF();
    /**
     * Right edge of the last box placed in each row during the current pass; a new box in that row
     * must start at or after it.
     */
    private SparseArray<Float> lastRightByRow = new SparseArray<>();
    /**
     * Maps the number of curve points covered to the row tried; filled by fitsInRow, and kept
     * sorted so the first key is the smallest count.
     */
    private TreeMap<Integer, Integer> rowByCount = new TreeMap<>();
    private RectF hitRect = new RectF();
    /**
     * Rebuilt on each draw, so touches test the boxes of the latest frame.
     */
    private HashMap<RectF, HotLabelItem> hitItems = new HashMap<>();

    public HotLabels(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Theme.T3);
        paint.setStrokeWidth(1f);

        textSize = DpUtil.dpToPx(context, 10f);

        gap = DpUtil.dpToPx(context, 2f);
        iconSize = context.getResources().getDimension(R.dimen.px11);
    }

    private int colorForLevel(int lv) {
        switch (lv) {
            case 1:
                return Theme.C2;
            case 2:
                return Theme.C4;
        }

        return Theme.SP16;
    }

    @Override
    public float[] computeRange() {
        cellRects.clear();
        // 选取6个row做hot显示
        // 先按比例把bounds分割
        float rowHeight = bounds.height() / 6;
        float y = bounds.top;
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                cellRects.add(new RectF(bounds.left, y, bounds.right, y + rowHeight));
                y += rowHeight;
                continue;
            }

            cellRects.add(new RectF(bounds.left, y, bounds.right, y + rowHeight));
            y += rowHeight;
        }
        return null;
    }

    public void drawLabels(Canvas canvas) {
        hitItems.clear();
        if (ArrayUtils.isEmptyList(cellRects)) return;

        lastRightByRow.clear();

        for (HotLabelItem item : items) {
            String text = item.name;
            paint.setColor(colorForLevel(item.level));
            float textWidth = paint.measureText(text);
            float w = textWidth + gap * 2;

            int index = item.pointIndex;
            float centerX = viewport.getItemCenter(index);

            float[] pp = ChartViewport.mapPoint(matrix, centerX, viewport.negateValue(item.price));

            float left, right;
            boolean toRightFirst = true;

            // A box wider than the room to the right of the point is placed to its left instead,
            // ending at the point.
            if (pp[0] + w > bounds.right) {
                toRightFirst = false;

                // 试试考左边
                left = pp[0] - w;
                right = pp[0];
            } else {
                left = pp[0];
                right = pp[0] + w;
            }

            // 所有的row按pp.y做一个近远排序
            List<Integer> ll = sortRowsByDistance(pp[0], pp[1]);
            int index2 = 0;
            int row = -1;
            rowByCount.clear();

            while (index2 < 6) {
                int r = ll.get(index2);
                Float last = lastRightByRow.get(r);
                if (last == null) last = 0f;

                // A row is taken only if the box starts after that row's last box, lies within the
                // row horizontally and covers no curve point.
                if (left >= last && right <= cellRects.get(r).right) {
                    if (left >= cellRects.get(r).left && fitsInRow(left, right, r)) {
                        row = r;
                        break;
                    }
                }

                index2++;
            }

            // Picks the row with the fewest covered points; for equal counts, the later and
            // farther row overwrites the earlier one in rowByCount. Row 5 is used when no row
            // reached fitsInRow.
            if (row == -1) {
                // 直接取能占用最少的row
                row = 5;
                if (rowByCount.keySet().iterator().hasNext())
                    row = rowByCount.get(rowByCount.keySet().iterator().next());
            }

            // 本行绘制
            RectF rf = cellRects.get(row);

            RectF drawRect = new RectF();
            drawRect.left = left;
            drawRect.top = rf.top + gap;
            drawRect.right = right;
            drawRect.bottom = rf.bottom - gap;

            hitItems.put(new RectF(drawRect), item);

            // 记录row最新占用
            lastRightByRow.put(row, right);

            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(drawRect, paint);

            paint.setStyle(Paint.Style.FILL);
            DpUtil.drawText(canvas, text, paint, drawRect, 4352, true);

            // 指示线
            paint.setStyle(Paint.Style.STROKE);
            // The box always starts or ends at the point's x, so the leader line is vertical; it
            // leaves from the box edge facing the point.
            float x1 = toRightFirst ? drawRect.left : drawRect.right;
            float y1 = drawRect.centerY() > pp[1] ? drawRect.top : drawRect.bottom;
            canvas.drawLine(x1, y1, x1, pp[1], paint);

            // 根据指示点画icon
            iconRect.set(
                    x1 - iconSize / 2,
                    pp[1] - iconSize / 2,
                    x1 + iconSize / 2,
                    pp[1] + iconSize / 2
            );

            // Level 2 items get the green icon, and all others get the default one.
            DpUtil.drawDrawable(context, canvas,
                    item.level == 2 ? R.mipmap.ic_hot_bk_circle_green : R.mipmap.ic_hot_bk_circle,
                    iconRect,
                    iconSize,
                    iconSize);
        }
    }

    // 计算当前项在各个row可显示范围是否不被阻挡;最大的显示范围
    public boolean fitsInRow(float left, float right, int row) {

        int countItems = 0;

        // 将x位置转为显示范围的idx
        float f = viewport.unscale(ChartViewport.unmapPoint(matrix, left, 0f)[0]);
        float l = viewport.unscale(ChartViewport.unmapPoint(matrix, right, 0f)[0]);

        RectF rf = cellRects.get(row);
        hitRect.left = left;
        hitRect.top = rf.top + gap;
        hitRect.right = right;
        hitRect.bottom = rf.bottom - gap;


        int index = (int) f;
        while (index <= l) {
            // 看是否有位置的price,会在hot范围中
            if (index >= 0 && index < prices.size()) {
                float[] pp = ChartViewport.mapPoint(matrix, viewport.scale(index), viewport.negateValue(prices.get(index)));
                // Tests the full row rectangle, not the inset hitRect, so a point in the row's gap
                // margin also counts.
                if (rf.contains(pp[0], pp[1])) {
                    if (row != 6)
                        countItems++;
                }
            }

            index++;
        }

        rowByCount.put(countItems, row);

        return countItems == 0;
    }

    private List<Integer> sortRowsByDistance(float x, float y) {
        List<Object[]> items = new ArrayList<>();
        int index = 0;
        for (RectF rf : cellRects) {
            items.add(new Object[]{index, Math.abs(y - rf.centerY())});
            index++;
        }

        // 按y-r.centerY从小到大排
        Collections.sort(items, (o1, o2) -> Float.compare((float) o1[1], (float) o2[1]));
        List<Integer> r = new ArrayList<>();
        for (Object[] item : items) {
            r.add((Integer) item[0]);
        }

        return r;
    }


    @Override
    public void draw(Canvas canvas) {
        // Applied on every draw, since setTextSize only stores the value.
        paint.setTextSize(textSize);
        // With no prices, nothing is laid out and hitItems is emptied.
        if (ArrayUtils.isEmptyList(prices)) {
            hitItems.clear();
            return;
        }

        // An exception stops the pass at the failing item; boxes already laid out stay hittable.
        try {
            drawLabels(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A down event inside any box is consumed here, so super.onTouch does not see it.
                for (RectF rf : hitItems.keySet()) {
                    if (rf.contains(event.getX(), event.getY())) {
                        return true;
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                for (RectF rf : hitItems.keySet()) {
                    if (rf.contains(event.getX(), event.getY())) {
                        HotLabelItem item = hitItems.get(rf);

                        // Opens the stock page for the tapped label with its stockId and index 0,
                        // then logs the click.
                        AppRouter.pageRoute(140000)
                                .withParams("goodIds", "" + item.stockId)
                                .withParams("currentIndex", 0)
                                .open();

                        UBLogger.logEvent("YDRDBKClick");
                        return true;
                    }
                }
            }
            break;
        }
        return super.onTouch(event);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }


    public static class HotLabelItem {
        /**
         * pointIndex and price are filled by GroupChart.setHotItems from the timeKey match; level
         * picks the color and icon.
         */
        public int pointIndex;
        public String name;
        public int stockId;
        public int timeKey;
        public float price;
        public int level;
    }

}
