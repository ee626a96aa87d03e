/*
 * Lets the user place, draw and drag a rectangle on a candlestick (K-line) chart. Its two opposite
 * corners are stored in the paint data as a date plus a price value (LB for bottom-left, RT for
 * top-right), so the shape stays tied to candles as the chart scrolls or zooms. onDraw turns those
 * into screen points through the chart's coordinate spec and matrix and records four corner
 * anchors. The touch code hit-tests against those anchors, so a draw must run before a touch can
 * pick a corner. A touch-down selects a corner or the body, and each later move rewrites the paint
 * data from the finger position.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import cn.galvizo.level2.kanalysis.paintdata.RectangePaintData;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import chart.CoorSpec;
import chart.element.KlineElement;

public class EleRectangle extends BaseElePaint<RectangePaintData> {
    /**
     * Default side length, in pixels, of a newly placed rectangle; it sets both the candle span
     * and the height.
     */
    public static final float RECT_W = Theme.getDimm(R.dimen.px200);
    private Path path = new Path();
    private Paint paint = new Paint();

    /**
     * Small squares centred on the four screen corners, refreshed on every onDraw and used both
     * for hit-testing and as edit handles.
     */
    private RectF anchorLB = new RectF();
    private RectF anchorLT = new RectF();
    private RectF anchorRB = new RectF();
    private RectF anchorRT = new RectF();

    /**
     * Reused probe: only its date is set before each getKPosByDate lookup, so no object is
     * allocated per call.
     */
    private KlineElement.KData tKData = new KlineElement.KData();

    public EleRectangle(Context context, int id) {
        this(context, id, null);
    }

    public EleRectangle(Context context, int id, String name) {
        super(context, new RectangePaintData(), id, name);

        paint.setAntiAlias(true);
    }


    /**
     * Which part a drag is moving; touchControlType holds one of these, or -1 when no drag is
     * active.
     */
    public static final int CONTROL_TYPE_LB = 1;
    public static final int CONTROL_TYPE_LT = 2;
    public static final int CONTROL_TYPE_RT = 3;
    public static final int CONTROL_TYPE_RB = 4;
    public static final int CONTROL_TYPE_BOXIN = 5;

    private int touchControlType = -1;
    /**
     * Raw screen point of the touch-down; body drags measure their horizontal shift from it.
     */
    private float[] touchDownXy = new float[2];
    private float touchDownYValue = 0;

    /**
     * Snapshot taken at touch-down for a body drag: the candle positions of both corner dates and
     * both values, so each move is applied to the start state rather than added up.
     */
    int touchDownLPos = 0;
    int touchDownRPos = 0;
    float touchDownValueTy = 0;
    float touchDownValueBy = 0;

    @Override
    public boolean doOnTouchEvent(MotionEvent event) {
        // Ignores events when there is no chart or drawing area, and ignores moves and ups that
        // did not start with a recognised touch-down.
        if (null == getElementKline() || getkBorderArea().isEmpty() ||
                (event.getAction() != MotionEvent.ACTION_DOWN && touchControlType == -1)) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag; the event is still reported as handled.
                touchControlType = -1;
                touchDownXy[0] = Float.MIN_VALUE;
                touchDownXy[1] = Float.MIN_VALUE;
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownXy[0] = event.getX();
                touchDownXy[1] = event.getY();
                // Corners are tested in the order LB, LT, RT, RB, so when anchors overlap on a
                // tiny rectangle the earlier one wins.
                if (PaintUtil.pointDistance(anchorLB.centerX(), anchorLB.centerY(), event.getX(), event.getY()) < getAnchorTouchRange()) {
                    touchControlType = CONTROL_TYPE_LB;
                } else if (PaintUtil.pointDistance(anchorLT.centerX(), anchorLT.centerY(), event.getX(), event.getY()) < getAnchorTouchRange()) {
                    touchControlType = CONTROL_TYPE_LT;
                } else if (PaintUtil.pointDistance(anchorRT.centerX(), anchorRT.centerY(), event.getX(), event.getY()) < getAnchorTouchRange()) {
                    touchControlType = CONTROL_TYPE_RT;
                } else if (PaintUtil.pointDistance(anchorRB.centerX(), anchorRB.centerY(), event.getX(), event.getY()) < getAnchorTouchRange()) {
                    touchControlType = CONTROL_TYPE_RB;
                } else if (new RectF(Math.min(anchorLB.centerX(), anchorRT.centerX()),
                        Math.min(anchorRT.centerY(), anchorLB.centerY()),
                        Math.max(anchorLB.centerX(), anchorRT.centerX()),
                        Math.max(anchorRT.centerY(), anchorLB.centerY())).contains(event.getX(), event.getY())) {
                    touchControlType = CONTROL_TYPE_BOXIN;

                    tKData.date = getPaintData().dateLB;
                    touchDownLPos = getKPosByDate(tKData);
                    tKData.date = getPaintData().dateRT;
                    touchDownRPos = getKPosByDate(tKData);

                    // Maps the screen y back through the matrix to chart space and then to a
                    // price, so later moves can take a value difference.
                    float[] yAreas = CoorSpec.toOrigin(getElementKline().matrix, 0, event.getY());
                    touchDownYValue = coorSpec.yToValue(yAreas[1]);
                    touchDownValueTy = getPaintData().valueRT;
                    touchDownValueBy = getPaintData().valueLB;
                } else {
                    // A touch outside the shape is not consumed, leaving it to other handlers.
                    touchControlType = -1;
                    return false;
                }
                // falls through to handle the initial position as a move
            case MotionEvent.ACTION_MOVE:
                // Touch-down also runs the move logic, so a grabbed corner snaps to the finger at
                // once.
                return onTouchMove(event);
        }
        return true;
    }

    private boolean onTouchMove(MotionEvent event) {
        if (touchControlType == -1) {
            return false;
        }
        // The finger position goes through getFixEdgeX/Y before being bound to a candle position
        // and value.
        float fixTouchDownX = getFixEdgeX(event);
        float fixTouchDownY = getFixEdgeY(event);

        SuperCoor superCoor = screenXyBindKline(coorSpec, fixTouchDownX, fixTouchDownY);
        RectangePaintData paintData = getPaintData();

        switch (touchControlType) {
            case CONTROL_TYPE_LB:
                // Each corner case rewrites only the date and value that corner owns: LB sets
                // dateLB and valueLB, LT pairs dateLB with valueRT, RT sets both RT fields, RB
                // pairs dateRT with valueLB. False is returned when nothing changed.
                if (paintData.dateLB == ((KlineElement.KData) getElementKline().getData(superCoor.pos)).date &&
                        paintData.valueLB == superCoor.valueY) {
                    return false;
                }
                paintData.dateLB = ((KlineElement.KData) getElementKline().getData(superCoor.pos)).date;
                paintData.valueLB = superCoor.valueY;
                return true;
            case CONTROL_TYPE_LT:
                if (paintData.dateLB == ((KlineElement.KData) getElementKline().getData(superCoor.pos)).date &&
                        paintData.valueRT == superCoor.valueY) {
                    return false;
                }
                paintData.dateLB = ((KlineElement.KData) getElementKline().getData(superCoor.pos)).date;
                paintData.valueRT = superCoor.valueY;
                return true;
            case CONTROL_TYPE_RT:
                if (paintData.dateRT == ((KlineElement.KData) getElementKline().getData(superCoor.pos)).date &&
                        paintData.valueRT == superCoor.valueY) {
                    return false;
                }
                paintData.dateRT = ((KlineElement.KData) getElementKline().getData(superCoor.pos)).date;
                paintData.valueRT = superCoor.valueY;
                return true;
            case CONTROL_TYPE_RB:
                if (paintData.dateRT == ((KlineElement.KData) getElementKline().getData(superCoor.pos)).date &&
                        paintData.valueLB == superCoor.valueY) {
                    return false;
                }
                paintData.dateRT = ((KlineElement.KData) getElementKline().getData(superCoor.pos)).date;
                paintData.valueLB = superCoor.valueY;
                return true;
            case CONTROL_TYPE_BOXIN:
                boolean rlt = false;
                float deltaX = fixTouchDownX - touchDownXy[0];
                float deltaY = fixTouchDownY - touchDownXy[1];

                // 识别x轴移动
                int deltaK = (int) (deltaX / coorSpec.getItemWidth());
                // The shift counts whole candles, truncated toward zero: with item width 10, a
                // drag of 25 gives 2 and -25 gives -2, while 9 gives 0 and moves nothing.
                if (Math.abs(deltaK) > 0) {
                    int leftP = Math.min(touchDownLPos, touchDownRPos);
                    int rightP = Math.max(touchDownLPos, touchDownRPos);

                    // Clamped so the box stays within the data: moving left stops when the left
                    // edge reaches index 0; moving right with 100 candles, rightP 97 and deltaK 5
                    // gives min(5, 2) = 2.
                    if (deltaK < 0) {
                        deltaK = -Math.min(leftP, -deltaK);
                    } else {
                        deltaK = Math.min(deltaK, getElementKline().datas.size() - 1 - rightP);
                    }

                    // Both positions move by the same amount, so the width in candles is kept.
                    int newPosL = touchDownLPos + deltaK;
                    int newPosR = touchDownRPos + deltaK;
                    paintData.dateLB = getElementKline().datas.get(newPosL).date;
                    paintData.dateRT = getElementKline().datas.get(newPosR).date;

                    if (Math.abs(deltaK) > 0) {
                        rlt = true;
                    }
                }

                // 识别y轴移动
                if (Math.abs(deltaY) > 0) {
                    // The value shift is measured from the price under the finger at touch-down
                    // and added to the saved values, so the box keeps its height in price.
                    float dY = superCoor.valueY - touchDownYValue;
                    paintData.valueLB = touchDownValueBy + dY;
                    paintData.valueRT = touchDownValueTy + dY;
                    rlt = true;
                }


                return rlt;
        }
        return true;
    }

    @Override
    public Float getTouchDistance(MotionEvent event) {
        // Null means this touch does not hit the shape at all.
        if (!isInKEleArea(event)) {
            return null;
        }

        // 编辑态触发范围
        if (isEditStatus) {
            // In edit state a touch near any anchor reports distance 0, below the 19.9 reported
            // for the body.
            if (PaintUtil.pointDistance(anchorLB.centerX(), anchorLB.centerY(), event.getX(), event.getY()) < getAnchorTouchRange()) {
                return 0F;
            } else if (PaintUtil.pointDistance(anchorLT.centerX(), anchorLT.centerY(), event.getX(), event.getY()) < getAnchorTouchRange()) {
                return 0F;
            } else if (PaintUtil.pointDistance(anchorRB.centerX(), anchorRB.centerY(), event.getX(), event.getY()) < getAnchorTouchRange()) {
                return 0F;
            } else if (PaintUtil.pointDistance(anchorRT.centerX(), anchorRT.centerY(), event.getX(), event.getY()) < getAnchorTouchRange()) {
                return 0F;
            }
        }

        float left = Math.min(anchorLB.centerX(), anchorRT.centerX());
        float top = Math.min(anchorRT.centerY(), anchorLB.centerY());
        float right = Math.max(anchorLB.centerX(), anchorRT.centerX());
        float bottom = Math.max(anchorRT.centerY(), anchorLB.centerY());
        RectF closetLine = new RectF(left, top, right, bottom);

        // 线条触发范围
        if (closetLine.width() < 20) {
            closetLine.inset((closetLine.width() - 20) / 2, 0);
        }
        if (closetLine.height() < 20) {
            closetLine.inset(0, (closetLine.height() - 20) / 2);
        }
        if (closetLine.contains(event.getX(), event.getY())) {
            return 20 - 0.1F;
        }

        return null;
    }

    @Override
    public float[] preDraw() {
        return null;
    }

    @Override
    public void initPaintDataByTouch(float x, float y) {
        super.initPaintDataByTouch(getFixEdgeX(x), getFixEdgeY(y));

        SuperCoor superCoor = screenXyBindKline(getElementKline().coorSpec, getFixEdgeX(x), getFixEdgeY(y));
        if (null == superCoor) {
            return;
        }
        // Candle span for RECT_W pixels: with RECT_W 200 and item width 10, kRange is 20, so the
        // box starts 10 candles left of the touch.
        int kRange = (int) (RECT_W / getElementKline().coorSpec.getItemWidth());
        // Kept within the visible range first; the min with endIndex - kRange runs last, so it
        // wins when the two limits conflict, and posL/posR then clamp to the data bounds.
        int startPos = Math.max(getElementKline().coorSpec.getStartIndex(), superCoor.pos - kRange / 2);
        startPos = Math.min(getElementKline().coorSpec.getEndIndex() - kRange, startPos);
        int posL = Math.max(0, startPos);
        int posR = Math.min(getElementKline().datas.size() - 1, startPos + kRange);

        // centerY is in fact the top edge: half of RECT_W above the touch, clamped so the box
        // starts below the K area top and its bottom stays above the border bottom.
        float centerY = Math.max(superCoor.screenY - RECT_W / 2, getKEleArea().top);
        centerY = Math.min(getkBorderArea().bottom - RECT_W, centerY);

        RectangePaintData paintData = getPaintData();
        paintData.dateLB = getElementKline().datas.get(posL).date;
        // The bottom screen edge becomes valueLB and the top edge becomes valueRT, each mapped
        // back through the matrix to a price.
        float[] rYAreas = CoorSpec.toOrigin(getElementKline().matrix, 0, centerY + RECT_W);
        float rValueY = getElementKline().coorSpec.yToValue(rYAreas[1]);

        paintData.valueLB = rValueY;
        paintData.dateRT = getElementKline().datas.get(posR).date;
        float[] rYAreas1 = CoorSpec.toOrigin(getElementKline().matrix, 0, centerY);
        float rValueY1 = getElementKline().coorSpec.yToValue(rYAreas1[1]);
        paintData.valueRT = rValueY1;

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == getElementKline() || getkBorderArea().isEmpty()) {
            return;
        }

        RectangePaintData paintData = getPaintData();

        // Each corner goes from date to candle index to chart x, and from value to chart y, then
        // through the matrix to screen coordinates.
        tKData.date = paintData.dateLB;
        int kPos1 = getKPosByDate(tKData);
        float kX1 = coorSpec.indexToX(kPos1);
        float kY1 = coorSpec.valueToY(paintData.valueLB);
        float[] pos1 = CoorSpec.toScreen(getElementKline().matrix, kX1, kY1);

        tKData.date = paintData.dateRT;
        int kPos2 = getKPosByDate(tKData);
        float kX2 = coorSpec.indexToX(kPos2);
        float kY2 = coorSpec.valueToY(paintData.valueRT);
        float[] pos2 = CoorSpec.toScreen(getElementKline().matrix, kX2, kY2);

        // The path is built from the two corners alone, so it forms a rectangle whichever way
        // round they lie.
        path.reset();
        path.moveTo(pos1[0], pos1[1]);
        path.lineTo(pos1[0], pos2[1]);
        path.lineTo(pos2[0], pos2[1]);
        path.lineTo(pos2[0], pos1[1]);
        path.close();

        // Anchors are refreshed here, so touch hit-tests use the most recently drawn geometry.
        setAnchor(anchorLB, pos1[0], pos1[1]);
        setAnchor(anchorLT, pos1[0], pos2[1]);
        setAnchor(anchorRB, pos2[0], pos1[1]);
        setAnchor(anchorRT, pos2[0], pos2[1]);

        canvas.save();
        // The clip keeps the drawing inside the border area; the restore at the end undoes it.
        canvas.clipRect(getkBorderArea(), Region.Op.INTERSECT);

        paint.setStyle(Paint.Style.FILL);
        // The fill uses a colour derived from the line colour through ColorUtils.formatColor(20,
        // …) and is drawn before the outline, so the stroke sits on top.
        paint.setColor(ColorUtils.formatColor(20, getPaintData().lineColor()));
        canvas.drawPath(path, paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getPaintData().lineColor());
        paint.setStrokeWidth(getPaintData().lineWidth());
        canvas.drawPath(path, paint);

        if (isEditStatus) {
            // In edit state the path is reused to draw the four anchor squares.
            path.reset();
            path.addRect(anchorLB, Path.Direction.CCW);
            path.addRect(anchorLT, Path.Direction.CCW);
            path.addRect(anchorRB, Path.Direction.CCW);
            path.addRect(anchorRT, Path.Direction.CCW);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(getPaintData().lineColor());
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }
}
