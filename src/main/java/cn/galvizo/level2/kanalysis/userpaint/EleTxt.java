/*
 * Draws a text note on the K-line chart and lets the user drag it there. The note's position is
 * stored as a bar date and a price value, not as screen pixels. initPaintDataByTouch sets that
 * position from a touch. onDraw turns the date and value back into screen points, measures the
 * text and keeps its box in textArea. getTouchDistance and the ACTION_DOWN case of doOnTouchEvent
 * hit-test that box, so the note can only be picked once it has been drawn. While it is held,
 * onTouchMove moves the date by whole bars and the value by the price the finger has moved.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.view.MotionEvent;

import chart.CoorSpec;
import chart.element.KlineElement;
import cn.galvizo.level2.kanalysis.paintdata.TxtPaintData;

/**
 * 文本标注: the text record anchored at one bar (date) and price (value); its top-left corner sits
 * on that point. Dragging the text moves it by whole bars and by price.
 */
public class EleTxt extends BaseElePaint<TxtPaintData> {

    /** Text size in sp for FONT_SMALL, FONT_MEDIUM and FONT_LARGE. */
    private static final float[] FONT_SIZES_SP = {12, 15, 18};
    /**
     * A drag is in progress while touchControlType holds this value; -1 means no drag.
     */
    private static final int TOUCH_TEXT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen box of the text from the last onDraw, emptied when the record is empty; every hit
     * test reads it.
     */
    private final RectF textArea = new RectF();
    /**
     * Reused as the lookup key for getKPosByDate; only its date is set.
     */
    private final KlineElement.KData tKData = new KlineElement.KData();

    private int touchControlType = -1;
    private final float[] touchDownXy = new float[2];
    /**
     * Press state: the bar index, the price under the finger and the note's value at ACTION_DOWN;
     * each move is measured against these.
     */
    private int touchDownPos;
    private float touchDownYValue;
    private float touchDownValue;

    public EleTxt(Context context, int id) {
        this(context, id, null);
    }

    public EleTxt(Context context, int id, String tag) {
        super(context, new TxtPaintData(), id, tag);
    }

    @Override
    public void initPaintDataByTouch(float screenX, float screenY) {
        super.initPaintDataByTouch(getFixEdgeX(screenX), getFixEdgeY(screenY));
        // Maps the edge-clamped touch point to a bar index and a price.
        SuperCoor coor = screenXyBindKline(getElementKline().coorSpec, getFixEdgeX(screenX), getFixEdgeY(screenY));
        TxtPaintData pd = getPaintData();
        pd.value = coor.valueY;
        pd.date = getElementKline().getData(coor.pos).date;
    }

    /** 0 inside the text's box (as last drawn), null elsewhere. */
    @Override
    public Float getTouchDistance(MotionEvent event) {
        if (!isInKEleArea(event)) {
            return null;
        }
        return textArea.contains(event.getX(), event.getY()) ? 0f : null;
    }

    @Override
    public boolean doOnTouchEvent(MotionEvent event) {
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return false;
        }
        // Moves and ups that follow a press outside the text return false and leave the event to
        // others.
        if (event.getAction() != MotionEvent.ACTION_DOWN && touchControlType == -1) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!textArea.contains(event.getX(), event.getY())) {
                    touchControlType = -1;
                    return false;
                }
                touchControlType = TOUCH_TEXT;
                touchDownXy[0] = event.getX();
                touchDownXy[1] = event.getY();
                tKData.date = getPaintData().date;
                touchDownPos = getKPosByDate(tKData);
                // Keeps the finger's price at the press, so moves add only the change and the text
                // does not jump to the finger.
                touchDownYValue = coorSpec.yToValue(CoorSpec.toOrigin(getElementKline().matrix, 0, event.getY())[1]);
                touchDownValue = getPaintData().value;
                return true;
            case MotionEvent.ACTION_MOVE:
                return onTouchMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchControlType = -1;
                return true;
            default:
                return true;
        }
    }

    private boolean onTouchMove(MotionEvent event) {
        float x = getFixEdgeX(event);
        float y = getFixEdgeY(event);
        boolean moved = false;
        // Whole bars from the press point, kept within the data.
        int steps = (int) ((x - touchDownXy[0]) / coorSpec.getItemWidth());
        if (steps < 0) {
            // Stops at the first bar: pressed at index 3, steps -5 becomes -3.
            steps = -Math.min(touchDownPos, -steps);
        } else {
            // Stops at the last bar: 100 bars, pressed at 97, steps 5 becomes 2, so index 99.
            steps = Math.min(steps, getElementKline().datas.size() - 1 - touchDownPos);
        }
        KlineElement.KData target = getElementKline().getData(touchDownPos + steps);
        // Also catches the finger coming back to the press column, which sets the press bar's date
        // again.
        if (steps != 0 || (target != null && getPaintData().date != target.date)) {
            getPaintData().date = target.date;
            moved = true;
        }
        if (y != touchDownXy[1]) {
            float value = screenXyBindKline(coorSpec, x, y).valueY;
            // Press value 10.0 with 10.5 under the finger; the finger now at 11.0 gives 10.5.
            getPaintData().value = touchDownValue + (value - touchDownYValue);
            moved = true;
        }
        return moved;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return;
        }
        TxtPaintData pd = getPaintData();
        if (TextUtils.isEmpty(pd.record)) {
            textArea.setEmpty();
            return;
        }
        tKData.date = pd.date;
        int pos = getKPosByDate(tKData);
        // The text's top-left corner goes at the bar's x and the value's y.
        float[] p = CoorSpec.toScreen(getElementKline().matrix, coorSpec.indexToX(pos), coorSpec.valueToY(pd.value));

        int font = Math.max(TxtPaintData.FONT_SMALL, Math.min(TxtPaintData.FONT_LARGE, pd.fontSize));
        // Converts sp to pixels: 15 sp at a scaledDensity of 2.0 is 30 px.
        paint.setTextSize(FONT_SIZES_SP[font] * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(pd.lineColor());
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height.
        textArea.set(p[0], p[1], p[0] + paint.measureText(pd.record), p[1] + fm.descent - fm.ascent);

        canvas.save();
        // The text is cut off at the chart border rather than drawn over nearby panels.
        canvas.clipRect(getkBorderArea(), Region.Op.INTERSECT);
        // The baseline lies one ascent below the top, so the glyphs start at the anchor.
        canvas.drawText(pd.record, textArea.left, textArea.top - fm.ascent, paint);
        // In edit mode the box is outlined in the text colour.
        if (isEditStatus) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawRect(textArea, paint);
        }
        canvas.restore();
    }

    @Override
    public float[] preDraw() {
        return null;
    }
}
