/*
 * Draws a user-placed up or down arrow on a K-line chart and lets the user drag it. The tip is
 * stored as a candle date and a price value in ArrowPaintData. onDraw finds the candle by binary
 * search on that date, maps the tip to screen, strokes the arrow scaled by the chart zoom and
 * saves its padded bounding box in anchorArrow. A touch-down inside that box starts a drag that
 * moves the date by whole candle widths and the value by the price difference from the touch-down
 * point, so hit tests use the box from the last draw.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import cn.galvizo.level2.kanalysis.paintdata.ArrowPaintData;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ScreenUtils;
import cn.galvizo.pf.R;

import chart.CoorSpec;
import chart.element.KlineElement;

/**
 * 箭头 不带点
 *
 */

public class EleArrow extends BaseElePaint<ArrowPaintData> {

    /**
     * Reused on every draw and reset first, for the arrow strokes and then for the edit frame.
     */
    private Path path = new Path();

    /**
     * Bounds for the chart scale factor applied to arrow size and stroke width.
     */
    private static final float SCALE_MAX = 1.6f;
    private static final float SCALE_MIN = 0.5f;
    private static final int DEFAULT_ARROW_W = Theme.getDimm(R.dimen.px30);
    private static final int DEFAULT_ARROW_H = Theme.getDimm(R.dimen.px45);
    private static final int ARROW_LINE_WIDTH = ScreenUtils.dp2px(3.0f);
    private Paint paint = new Paint();
    private RectF anchorArrow = new RectF();

    public EleArrow(Context context, int id) {
        this(context, id, null);
    }

    /**
     * -1 means no drag is active; doOnTouchEvent ignores every event except ACTION_DOWN while it
     * is -1.
     */
    private int touchControlType = -1; //1 代表移动整个点坐标
    private static final int TOUCH_ANCHOR_ARROW = 1;
    private float[] touchDownXy = new float[2];
    private float touchDownYValue = 0;

    /**
     * Candle index and value at touch-down; each move is applied as an offset from these, not from
     * the previous move.
     */
    int touchDownArrowPos = 0;//记录按下时候点位置
    float touchDownArrowValue = 0; //记录按下时候点的值
    /**
     * Reused search key for getKPosByDate; only its date is filled in.
     */
    private KlineElement.KData tKData = new KlineElement.KData();

    /**
     * Starts with a default ArrowPaintData, which points up.
     */
    public EleArrow(Context context, int id, String tag) {
        super(context, new ArrowPaintData(), id, tag);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Any touch inside the padded arrow box reports the same fixed distance; null means the arrow
     * was not hit.
     */
    @Override
    public Float getTouchDistance(MotionEvent event) {
        if (!isInKEleArea(event)) {
            return null;
        }

        if (anchorArrow.contains(event.getX(), event.getY())) {
            return 19.7f;
        }
        return null;
    }

    @Override
    public void initPaintDataByTouch(float screenX, float screenY) {
        super.initPaintDataByTouch(getFixEdgeX(screenX), getFixEdgeY(screenY));
        ArrowPaintData defaultData = getPaintData();
        SuperCoor coor = screenXyBindKline(getElementKline().coorSpec, getFixEdgeX(screenX),
                getFixEdgeY(screenY));
        defaultData.value = coor.valueY;
        defaultData.date = getElementKline().getData(coor.pos).date;
    }

    private static final float[] DASH_INTERVALES = new float[]{4, 4, 4, 4};
    private DashPathEffect DASH_EFFECT = new DashPathEffect(DASH_INTERVALES, 1);

    /**
     * Returns false without a K-line element or border area, and false for a touch-down outside
     * the arrow box.
     */
    @Override
    public boolean doOnTouchEvent(MotionEvent event) {
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN && touchControlType == -1) {
            return false;
        }
        switch (event.getAction()) {
            // ACTION_DOWN has no break, so after recording the start state it falls through to
            // onTouchMove, which computes the drag at zero offset.
            case MotionEvent.ACTION_DOWN:
                touchDownXy[0] = event.getX();
                touchDownXy[1] = event.getY();
                if (anchorArrow.contains(event.getX(), event.getY())) {
                    touchControlType = TOUCH_ANCHOR_ARROW;
                    tKData.date = getPaintData().date;
                    touchDownArrowPos = getKPosByDate(tKData);
                    // Only y is converted here; the price under the finger at touch-down is the
                    // base for later value offsets.
                    float[] xyP = CoorSpec.toOrigin(getElementKline().matrix, 0, event.getY());
                    touchDownYValue = coorSpec.yToValue(xyP[1]);
                    touchDownArrowValue = getPaintData().value;
                } else {
                    touchControlType = -1;
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                return onTouchMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchControlType = -1;
                return true;
            default:
                break;
        }
        return true;
    }

    /**
     * Whole candle steps come from the x offset divided by the item width and are clamped so the
     * index stays between 0 and the last data index. For example, with item width 10, a move of
     * -35 gives -3 steps; from index 2 that is clamped to -2, which lands on index 0. The new
     * value is the touch-down value plus the price change under the finger.
     */
    private boolean onTouchMove(MotionEvent event) {
        if (touchControlType == -1) {
            return false;
        }
        boolean handled = false;
        if (touchControlType == TOUCH_ANCHOR_ARROW) {

            float moveX = getFixEdgeX(event);
            float fixYScreen = getFixEdgeY(event);

            SuperCoor coor = screenXyBindKline(coorSpec, moveX, fixYScreen);
            ArrowPaintData p0 = getPaintData();

            float xMargin = moveX - touchDownXy[0];
            float yMargin = fixYScreen - touchDownXy[1];
            int stepRange = (int) ((xMargin) / coorSpec.getItemWidth());
            int steps = 0;
            if (stepRange < 0) {//向左滑动
                steps = -Math.min((touchDownArrowPos), -stepRange);
            } else {
                steps = Math.min(stepRange, getElementKline().datas.size() - 1 - touchDownArrowPos);
            }

            KlineElement.KData target = getElementKline().getData(touchDownArrowPos + steps);
            // The date is also updated when steps is 0 if the candle at the touch-down index
            // differs from the stored date.
            if (Math.abs(steps) > 0 || (target != null && p0.date != target.date)) {
                p0.date = target.date;
                handled = true;
            }

            if (Math.abs(yMargin) > 0) {
                float alen = (coor.valueY - touchDownYValue);
                p0.value = touchDownArrowValue + alen;

                handled = true;
            }

        }

        return handled;
    }

    /**
     * Does nothing until a K-line element and border area are set. The tip is mapped from candle
     * index and price through the K-line matrix.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return;
        }
        ArrowPaintData p = getPaintData();
        tKData.date = p.date;
        int pos = getKPosByDate(tKData);
        float[] p0Screen = CoorSpec.toScreen(getElementKline().matrix, coorSpec.indexToX(pos), coorSpec.valueToY(p.value));

        float f_width;
        float f_height;

        path.reset();
        // The chart scale is clamped to 0.5 to 1.6, e.g. 2.0 becomes 1.6 and 0.3 becomes 0.5.
        float scale = coorSpec.getScale();
        scale = Math.max(SCALE_MIN, scale);
        scale = Math.min(SCALE_MAX, scale);

        f_width = DEFAULT_ARROW_W * scale;
        f_height = DEFAULT_ARROW_H * scale;

        // Screen y grows downward, so a positive height puts the shaft below the tip and the arrow
        // points up; the negated height flips it for DIR_DOWN.
        if (p.direction == ArrowPaintData.DIR_DOWN) {
            f_height = -f_height;
        }

        // Two head strokes run from the tip to half the width on each side at one third of the
        // height, and the shaft runs from the tip along the full height.
        path.moveTo(p0Screen[0], p0Screen[1]);
        path.lineTo(p0Screen[0] - f_width / 2, p0Screen[1] + f_height / 3);
        path.moveTo(p0Screen[0], p0Screen[1]);
        path.lineTo(p0Screen[0] + f_width / 2, p0Screen[1] + f_height / 3);

        path.moveTo(p0Screen[0], p0Screen[1]);
        path.lineTo(p0Screen[0], p0Screen[1] + f_height);

        // Drawing is clipped to the border area, and the save is undone by the restore at the end.
        canvas.save();
        canvas.clipRect(getkBorderArea(), Region.Op.INTERSECT);
        //绘图
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getPaintData().lineColor());
        paint.setStrokeWidth(ARROW_LINE_WIDTH * scale);

        canvas.drawPath(path, paint);

        // min and max keep the box valid when the height is negative. inset(-5, -5) grows it by 5
        // pixels on each side, and this box is the hit area for touches.
        anchorArrow.set(p0Screen[0] - f_width / 2, Math.min(p0Screen[1], p0Screen[1] + f_height), p0Screen[0] + f_width / 2, Math.max(p0Screen[1], p0Screen[1] +
                f_height));

        anchorArrow.inset(-5, -5);
        // In edit mode a dashed frame is drawn around the hit box. The path effect is cleared
        // afterwards so the next arrow stroke is solid.
        if (isEditStatus) {
            path.reset();
            path.addRect(anchorArrow, Path.Direction.CCW);
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(DASH_EFFECT);
            paint.setColor(Theme.L2);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
        }

        canvas.restore();
    }

    /**
     * Returns null; the position is worked out in onDraw from the paint data instead.
     */
    @Override
    public float[] preDraw() {
        //绘图之前刷新data
        return null;
    }
}
