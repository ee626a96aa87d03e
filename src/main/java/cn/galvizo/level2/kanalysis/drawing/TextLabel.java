/*
 * Draws a coloured multi-line text annotation anchored at a candle period and a price, and lets
 * the user drag it. draw maps the anchor to the screen, stacks the lines downward from it and
 * records textBounds. getPriceAt and onTouch2 hit-test against textBounds, so the label cannot be
 * grabbed until it has been drawn with non-empty text. On ACTION_DOWN, onTouch2 captures the
 * starting candle index, price and touch position. updateDrag then moves the anchor by whole
 * candles horizontally and by the price delta under the finger vertically. onDrag instead places
 * the anchor directly at the hit-tested point.
 */
package cn.galvizo.level2.kanalysis.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.chart.ChartViewport;
import chart.render.CandleSeries.Candle;
import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.kanalysis.KAnalysisVM;
import cn.galvizo.level2.kanalysis.model.TextParam;
import cn.galvizo.level2.util.TextStyleUtils;
import cn.galvizo.level2.util.Theme;

/**
 * 支持设置颜色，可以拖动
 *
 */
public class TextLabel extends IndicatorView<TextParam> {

    private Path path = new Path();
    private Paint paint = new Paint();

    /**
     * Screen rectangle of the whole text block plus 5 px padding, as of the last draw. It stays
     * empty until text has been drawn.
     */
    private RectF textBounds = new RectF();
    private Candle tempPoint = new Candle();
    /**
     * Dash pattern for the selection outline only; it is cleared after use so text drawing is not
     * dashed.
     */
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{4, 4, 4, 4}, 1);
    private RectF labelBounds = new RectF();

    public TextLabel(Context context, int indicatorType) {
        this(context, indicatorType, null);
    }

    public TextLabel(Context context, int indicatorType, String seriesName) {
        super(context, new TextParam(), indicatorType, seriesName);
        paint.setAntiAlias(true);
    }

    @Override
    public Float getPriceAt(MotionEvent event) {
        if (!isInBounds(event)) {
            return null;
        }
        if (textBounds.contains(event.getX(), event.getY())) {
            // A fixed hit value inside the text block; any other point reports no hit.
            return 19.8f;
        }
        return null;
    }

    @Override
    public void onDrag(float x, float y) {
        // A point outside the clip area snaps to its centre, so the anchor is never placed outside
        // the drawable region.
        if (!getClipRect().contains(x, y)) {
            x = getClipRect().centerX();
            y = getClipRect().centerY();
        }
        super.onDrag(x, y);

        TextParam model = getModel();
        HitInfo hitInfo = hitTest(getChart().viewport, x, y);
        model.price = hitInfo.price;
        Candle item = getChart().getItem(hitInfo.index);
        model.index = item.period;
    }

    @Override
    public void draw(Canvas canvas) {
        if (getChart() == null || getBounds().isEmpty()) {
            return;
        }
        TextParam model = getModel();
        tempPoint.period = model.index;
        int index = findIndex(tempPoint);
        float xp = viewport.getItemCenter(index);
        // The price is negated before mapping to match the chart's flipped y axis, which puts the
        // anchor at the top-left of the first line.
        float[] mapped = ChartViewport.mapPoint(getChart().matrix, xp, viewport.negateValue(model.price));
        if (!TextUtils.isEmpty(model.text)) {
            canvas.save();
            canvas.clipRect(getBounds(), Region.Op.INTERSECT);
            String[] texts = model.text.split("\n");
            paint.setTextSize(KAnalysisVM.getLineWidth(model.style));
            paint.setColor(model.getColor());
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.STROKE);

            float maxWidth = 0;
            // Line pitch is 90% of the font height, so multi-line text is set slightly tighter
            // than the paint's natural spacing.
            float height = TextStyleUtils.fontHeight(paint) * 0.9f;
            for (int i = 0; i < texts.length; i++) {
                maxWidth = Math.max(TextStyleUtils.measureTextWidth(texts[i], paint), maxWidth);
                // Each line's box starts at anchor y + i × pitch. Its width uses the widest line
                // seen so far, not the width of the whole block.
                labelBounds.set(mapped[0],
                        mapped[1] + (i * height),
                        mapped[0] + maxWidth,
                        mapped[1] + ((i + 1) * height));

                DpUtil.drawText(canvas, texts[i], paint, labelBounds, 1048832, false);
            }

            // textBounds covers every line at the final maximum width. inset(-5, -5) grows it 5 px
            // on each side to make the label easier to grab.
            textBounds.set(mapped[0], mapped[1], mapped[0] + maxWidth, mapped[1] + height * texts.length);
            textBounds.inset(-5, -5);

            if (selected) {
                path.reset();
                path.addRect(textBounds, Path.Direction.CCW);
                paint.setStrokeWidth(2);
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(dashEffect);
                paint.setColor(Theme.L2);
                canvas.drawPath(path, paint);
                paint.setPathEffect(null);
            }

            canvas.restore();
        }
    }

    /**
     * Text labels add nothing to the price range used for axis scaling.
     */
    @Override
    public float[] computeRange() {
        return null;
    }

    private int dragState = -1;
    private float[] touchDownPos = new float[2];

    private boolean updateDrag(MotionEvent event) {
        if (dragState == -1) {
            return false;
        }
        boolean modified = false;
        if (dragState == 1) {
            float x = touchX(event), y = touchY(event);
            HitInfo hitInfo = hitTest(viewport, x, y);
            TextParam model = getModel();
            float dx = x - touchDownPos[0];
            float dy = y - touchDownPos[1];

            // The horizontal drag is converted into whole candles, truncating toward zero. A move
            // shorter than one candle width keeps the start candle.
            float j = dx / viewport.getScaledUnit();
            int skip = (int) j;
            int activeSkip;
            // Clamping keeps the target within the item list. Example: startIndex 3 and a 50 px
            // left drag with 10 px per candle give skip -5, clamped to -3, which is item 0.
            if (skip < 0) {
                activeSkip = -Math.min(startIndex, -skip);
            } else {
                activeSkip = Math.min(skip, getChart().items.size() - 1 - startIndex);
            }
            Candle candle = getChart().getItem(startIndex + activeSkip);
            // Even with no skip, the period is re-synced if the model no longer matches the candle
            // at startIndex.
            if (Math.abs(activeSkip) > 0 || (candle != null && model.index != candle.period)) {
                model.index = candle.period;
                modified = true;
            }

            if (Math.abs(dy) > 0) {
                // Moves by the price change under the finger since the press, not to the finger's
                // price, so the label keeps its offset from the touch point.
                float sdy = hitInfo.price - startY;
                model.price = startValue + sdy;
                modified = true;
            } else if (model.price != startValue) {
                model.price = startValue;
                modified = true;
            }
        }
        return modified;
    }

    /**
     * Price under the finger at ACTION_DOWN; updateDrag subtracts it from later hit-test prices.
     */
    private float startY = 0;
    /**
     * Anchor item index at ACTION_DOWN, used as the base for horizontal skips.
     */
    int startIndex = 0;
    /**
     * Anchor price at ACTION_DOWN.
     */
    float startValue = 0;

    @Override
    public boolean onTouch2(MotionEvent event) {
        if (getChart() == null || getBounds().isEmpty()) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN && dragState == -1) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPos[0] = event.getX();
                touchDownPos[1] = event.getY();
                // Only a press inside the last drawn text block starts a drag; other presses are
                // left for other handlers.
                if (!textBounds.contains(event.getX(), event.getY())) {
                    dragState = -1;
                    return false;
                }
                tempPoint.period = getModel().index;
                startIndex = findIndex(tempPoint);
                // Only the y coordinate is needed. It goes through the inverse matrix and
                // negateCoord so that it is in the same space as the hit-test price.
                float[] pos = ChartViewport.unmapPoint(getChart().matrix, 0, event.getY());
                startY = viewport.negateCoord(pos[1]);
                startValue = getModel().price;
                dragState = 1;
                // 按下后继续按移动处理
            case MotionEvent.ACTION_MOVE:
                return updateDrag(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragState = -1;
                return true;
        }
        return true;
    }

}
