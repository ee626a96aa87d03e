/*
 * Lets the user draw and drag a line segment on a K-line chart, storing each end as a bar date
 * plus a chart value so the segment stays on the same bars and prices when the chart scrolls or
 * rescales. onDraw converts both stored ends to screen points and stores anchor squares around
 * them. doOnTouchEvent and getTouchDistance hit-test against those last-drawn anchors. A touch
 * down picks one mode: drag the first end, drag the second end, or move the whole segment.
 * touchControlType keeps that mode across move events until up or cancel resets it to -1.
 * initPaintDataByTouch builds a default segment from a single tap.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import cn.galvizo.level2.kanalysis.paintdata.SegmentLinePaintData;

import chart.CoorSpec;
import chart.element.KlineElement;

/**
 * 线段所处K线窗内，可以横向和纵向自由移动
 * 线段等同于独立的一个区域，横向和纵向都能自由 移动，在当前区域中自由移动
 */
public class EleSegmentLine extends BaseElePaint<SegmentLinePaintData> {

    /**
     * Values of touchControlType for dragging the first end, the second end, or the whole segment;
     * -1 means no drag is active.
     */
    public static final int CONTROL_TYPE_P0 = 1;
    public static final int CONTROL_TYPE_P1 = 2;
    public static final int CONTROL_TYPE_LINE = 3;

    /**
     * Distance in bars from the tapped first end to the second end of a newly created segment.
     */
    public static final int DEFAULT_XPOS_GAP = 10;
    /**
     * Size of the screen slope (pixel change in y per pixel in x) of a new segment;
     * initPaintDataByTouch picks its sign.
     */
    public static final float DEFAULT_LINE_SLOPE = 0.5f;

    private Path path = new Path();
    private Paint paint = new Paint();
    private RectF anchorP0 = new RectF();
    private RectF anchorP1 = new RectF();
    /**
     * Reusable lookup key: only its date is set before each getKPosByDate call, so no object is
     * allocated per event or per frame.
     */
    private KlineElement.KData tKData = new KlineElement.KData();

    private int touchControlType = -1;
    /**
     * Screen point of the touch down. Whole-segment moves measure the total offset from here
     * rather than from the previous move event, so truncation to whole bars does not build up over
     * many events.
     */
    private float[] touchDownXy = new float[2];
    private float touchDownYValue = 0f;
    /**
     * Bar positions and values of both ends taken at touch down for a whole-segment move; each
     * move event rebuilds the ends from these plus the total offset.
     */
    int touchDownP0Pos = 0;
    int touchDownP1Pos = 0;
    float touchDownValueP0y = 0;
    float touchDownValueP1y = 0;

    public EleSegmentLine(Context context, int id) {
        this(context, id, null);
    }

    public EleSegmentLine(Context context, int klineid, String eleName) {
        super(context, new SegmentLinePaintData(), klineid, eleName);

        paint.setAntiAlias(true);
    }

    // 根据当前触摸类型更新端点或整条线段的位置，返回数据是否发生变化
    private boolean onTouchMove(MotionEvent event) {
        // 触摸销毁状态快速返回
        if (touchControlType == -1) {
            return false;
        }

        // Adjusted touch coordinates are mapped to a bar position and value; end drags snap to
        // that bar's date.
        float x = getFixEdgeX(event);
        float y = getFixEdgeY(event);

        SuperCoor superCoor = screenXyBindKline(coorSpec, x, y);

        SegmentLinePaintData data = getPaintData();

        if (touchControlType == CONTROL_TYPE_P0) {
            // Returns false when the end already sits on this bar and value, so the caller can
            // skip a redraw.
            if (data.p0Date == getElementKline().getData(superCoor.pos).date && data.p0Value == superCoor.valueY) {
                return false;
            }

            data.p0Date = getElementKline().getData(superCoor.pos).date;
            data.p0Value = superCoor.valueY;
        } else if (touchControlType == CONTROL_TYPE_P1) {
            if (data.p1Date == getElementKline().getData(superCoor.pos).date && data.p1Value == superCoor.valueY) {
                return false;
            }

            data.p1Date = getElementKline().getData(superCoor.pos).date;
            data.p1Value = superCoor.valueY;
        } else if (touchControlType == CONTROL_TYPE_LINE) {
            boolean changed = false;
            float xOffset = x - touchDownXy[0];
            float yOffset = y - touchDownXy[1];

            // Whole bars moved, truncated toward zero. With an item width of 12, an offset of 30
            // gives 2, and an offset of -11 gives 0 (no horizontal move).
            int posOffset = (int) (xOffset / coorSpec.getItemWidth());

            if (Math.abs(posOffset) > 0) {
                int p0Pos = touchDownP0Pos;
                int p1Pos = touchDownP1Pos;
                int destPos = 0;

                // The clamp depends on which end is leftmost: a left move goes at most to bar 0
                // for that end, and a right move stops when the rightmost end reaches the last
                // bar. Example: ends at 3 and 8 in 20 bars. posOffset -5 gives destPos -3 (ends 0
                // and 5); posOffset 15 gives min(15, 11) = 11 (ends 14 and 19).
                if (touchDownP0Pos < touchDownP1Pos) {
                    if (posOffset < 0) {
                        // 左移
                        destPos = -Math.min(touchDownP0Pos, -posOffset);
                    } else {
                        // 右移
                        destPos = Math.min(posOffset, getElementKline().datas.size() - 1 - touchDownP1Pos);
                    }

                    p0Pos = touchDownP0Pos + destPos;
                    p1Pos = touchDownP1Pos + destPos;

                    data.p0Date = (getElementKline().datas.get(p0Pos)).date;
                    data.p1Date = getElementKline().datas.get(p1Pos).date;
                } else {
                    if (posOffset < 0) {
                        // 左移
                        destPos = -Math.min(touchDownP1Pos, -posOffset);
                    } else {
                        // 右移
                        destPos = Math.min(posOffset, getElementKline().datas.size() - 1 - touchDownP0Pos);
                    }

                    p0Pos = touchDownP0Pos + destPos;
                    p1Pos = touchDownP1Pos + destPos;

                    data.p0Date = (getElementKline().datas.get(p0Pos)).date;
                    data.p1Date = getElementKline().datas.get(p1Pos).date;
                }

                // A destPos clamped to 0 counts as no horizontal change.
                if (Math.abs(destPos) > 0) {
                    changed = true;
                }
            } else if (Math.min(touchDownP0Pos, touchDownP1Pos) >= 0 && data.p0Date != getElementKline().datas.get(touchDownP0Pos).date) {
                data.p0Date = getElementKline().datas.get(touchDownP0Pos).date;
                data.p1Date = getElementKline().datas.get(touchDownP1Pos).date;
                changed = true;
            }

            // 纵向移动
            if (Math.abs(yOffset) > 0) {
                // Both values shift by the same value difference measured from touch down, so the
                // segment keeps its slope in value terms.
                float yValueOffset = superCoor.valueY - touchDownYValue;
                data.p0Value = touchDownValueP0y + yValueOffset;
                data.p1Value = touchDownValueP1y + yValueOffset;
            } else {
                // With no vertical offset, only the horizontal result decides whether the data
                // changed.
                return changed;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public boolean doOnTouchEvent(MotionEvent event) {
        // 不处理数据为空或不可见状态
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return false;
        }

        // Only a down event can start handling. Later events are consumed only while a drag mode
        // is active, and otherwise are left for other elements.
        if (event.getAction() == MotionEvent.ACTION_DOWN || touchControlType != -1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownXy[0] = event.getX();
                    touchDownXy[1] = event.getY();

                    // 判断是否在edit定位IV范围内
                    if (PaintUtil.pointDistance(anchorP0.centerX(), anchorP0.centerY(), event.getX(), event.getY())
                            < getAnchorTouchRange()) {
                        // The first anchor is tested before the second, so when both are in range
                        // the first end is dragged.
                        touchControlType = CONTROL_TYPE_P0;
                    } else if (PaintUtil.pointDistance(anchorP1.centerX(), anchorP1.centerY(), event.getX(),
                            event.getY()) < getAnchorTouchRange()) {
                        touchControlType = CONTROL_TYPE_P1;
                    } else {
                        // 判断是否触摸在线段附近
                        float distance = (float) PaintUtil.point2Line(event.getX(), event.getY(), anchorP0.centerX(),
                                anchorP0.centerY(), anchorP1.centerX(), anchorP1.centerY());

                        // A line grab needs a point-to-line distance below 20 and positive
                        // twoLineAngle results taken from each end; getTouchDistance applies the
                        // same angle test.
                        double angle0 = PaintUtil.twoLineAngle(anchorP0.centerX(), anchorP0.centerY(), anchorP1.centerX(),
                                anchorP1.centerY(), event.getX(), event.getY());
                        double angle1 = PaintUtil.twoLineAngle(anchorP1.centerX(), anchorP1.centerY(), anchorP0.centerX(),
                                anchorP0.centerY(), event.getX(), event.getY());

                        if (distance < 20 && angle0 > 0 && angle1 > 0) {
                            touchControlType = CONTROL_TYPE_LINE;

                            // Snapshot the value under the finger and both ends' bar positions and
                            // values, so that each move is computed from this starting state.
                            SuperCoor superCoor = this.screenXyBindKline(coorSpec, event.getX(), event.getY());
                            touchDownYValue = superCoor.valueY;

                            tKData.date = getPaintData().p0Date;
                            touchDownP0Pos = getKPosByDate(tKData);
                            tKData.date = getPaintData().p1Date;
                            touchDownP1Pos = getKPosByDate(tKData);

                            touchDownValueP0y = getPaintData().p0Value;
                            touchDownValueP1y = getPaintData().p1Value;
                        } else {
                            touchControlType = -1;
                            return false;
                        }
                    }
                // ACTION_DOWN reaches here without a break, so the down event itself runs
                // onTouchMove; an end grab snaps that end to the touched bar at once.
                case MotionEvent.ACTION_MOVE:
                    return onTouchMove(event);

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up or cancel ends the drag; the event is still reported as handled.
                    touchControlType = -1;
                    break;
            }

            return true;
        }

        return false;
    }

    @Override
    public Float getTouchDistance(MotionEvent event) {
        // Returns null for a miss. In edit mode it returns 0 for an anchor hit, so anchor hits
        // always rank below any line distance. Otherwise it returns the distance to the line.
        if (!isInKEleArea(event)) {
            return null;
        }

        // 先判断是否编辑状态，是编辑状态，在判断是否在edit两点定位IV范围内
        if (isEditStatus) {
            if (PaintUtil.pointDistance(anchorP0.centerX(), anchorP0.centerY(), event.getX(), event.getY())
                    < getAnchorTouchRange()) {
                // 如果改点在两个钮点范围内，一律返回0，最小值插断
                return 0f;
            }
            if (PaintUtil.pointDistance(anchorP1.centerX(), anchorP1.centerY(), event.getX(), event.getY())
                    < getAnchorTouchRange()) {
                // 如果改点在两个钮点范围内，一律返回0，最小值插断
                return 0f;
            }
        }


        // If the angle test fails at either end, the touch is a miss (null) rather than being
        // measured against the line through both ends.
        double angle0 = PaintUtil.twoLineAngle(anchorP0.centerX(), anchorP0.centerY(), anchorP1.centerX(),
                anchorP1.centerY(), event.getX(), event.getY());
        double angle1 = PaintUtil.twoLineAngle(anchorP1.centerX(), anchorP1.centerY(), anchorP0.centerX(),
                anchorP0.centerY(), event.getX(), event.getY());
        if (angle0 > 0 && angle1 > 0) {
            return (float) PaintUtil.point2Line(event.getX(), event.getY(), anchorP0.centerX(), anchorP0.centerY(),
                    anchorP1.centerX(), anchorP1.centerY());
        }

        return null;
    }

    @Override
    public void initPaintDataByTouch(float xT, float yT) {
        float x = getFixEdgeX(xT);
        float y = getFixEdgeY(yT);

        super.initPaintDataByTouch(x, y);

        SegmentLinePaintData data = getPaintData();

        BaseElePaint.SuperCoor superCoor = screenXyBindKline(getElementKline().coorSpec, x, y);
        // The first end takes the tapped bar's date and the value under the finger.
        data.p0Date = getElementKline().getData(superCoor.pos).date;
        data.p0Value = superCoor.valueY;

        int visibleMaxPos = getElementKline().coorSpec.getEndIndex();
        int visibleMinPos = getElementKline().coorSpec.getStartIndex();
        int visibleCenterPos = (visibleMaxPos + visibleMinPos) / 2;
        // The second end is placed DEFAULT_XPOS_GAP bars toward the centre of the visible range,
        // then clamped to that range. Example with visible bars 100..160 (centre 130): a tap at
        // 155 gives 145, and a tap at 100 gives 110. With visible bars 100..105, a tap at 100
        // gives min(110, 105) = 105.
        int p1Pos = superCoor.pos <= visibleCenterPos ? superCoor.pos + DEFAULT_XPOS_GAP : superCoor.pos - DEFAULT_XPOS_GAP;
        if (superCoor.pos <= visibleCenterPos) {
            p1Pos = Math.min(p1Pos, visibleMaxPos);
        } else {
            p1Pos = Math.max(p1Pos, visibleMinPos);
        }
        data.p1Date = getElementKline().getData(p1Pos).date;
        // 当鼠标点在下面，则线段往上，当鼠标点在上面，线段往下
        float[] yRange = getElementKline().coorSpec.getValueRange(getElementKline().getGroup());
        float centerY = (yRange[0] + yRange[1]) / 2;
        float slope = DEFAULT_LINE_SLOPE;
        // The sign is chosen so the segment heads toward the vertical middle of the value range.
        // For a tap above the middle with the second end to its right, the slope is -0.5, which
        // moves the second end down the screen in the formula below.
        if (((superCoor.valueY >= centerY) && (data.p0Date <= data.p1Date))
                || ((superCoor.valueY < centerY) && (data.p0Date > data.p1Date))) {
            slope = -DEFAULT_LINE_SLOPE;
        }

        // 初始化逆底坐标点相应的屏幕坐标点
        float p1x = CoorSpec.toScreen(getElementKline().matrix, getElementKline().coorSpec.indexToX(p1Pos), 0f)[0];
        // Line through the tap with the chosen slope, where b is its intercept, so p1y = screenY -
        // slope*(p1x - screenX). Example: slope -0.5, tap at (200, 100) and p1x 260 give p1y 130.
        float b = superCoor.screenY - slope * superCoor.screenX;
        float p1y = superCoor.screenY - (slope * p1x + b - superCoor.screenY);

        // 转换位值
        superCoor = screenXyBindKline(getElementKline().coorSpec, p1x, p1y);
        data.p1Value = superCoor.valueY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 不处理数据为空或不可见状态
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return;
        }

        SegmentLinePaintData data = getPaintData();

        tKData.date = data.p0Date;
        // Each end goes from date to bar position to chart x, and from value to chart y, then to
        // screen through the K-line matrix.
        int xPos = getKPosByDate(tKData);
        float x0 = coorSpec.indexToX(xPos);
        float y0 = coorSpec.valueToY(data.p0Value);

        float[] pp0 = CoorSpec.toScreen(getElementKline().matrix, x0, y0);

        tKData.date = data.p1Date;
        xPos = getKPosByDate(tKData);
        float x1 = coorSpec.indexToX(xPos);
        float y1 = coorSpec.valueToY(data.p1Value);

        float[] pp1 = CoorSpec.toScreen(getElementKline().matrix, x1, y1);

        // 绘制锚点位置
        setAnchor(anchorP0, pp0[0], pp0[1]);
        setAnchor(anchorP1, pp1[0], pp1[1]);

        // 绘制直线
        path.reset();
        path.moveTo(pp0[0], pp0[1]);
        path.lineTo(pp1[0], pp1[1]);

        // Save and restore around the clip so it does not affect later drawing on the shared
        // canvas.
        canvas.save();

        // 设置K线组件窗口边领
        canvas.clipRect(getkBorderArea(), Region.Op.INTERSECT);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getPaintData().lineColor());
        paint.setStrokeWidth(getPaintData().lineWidth());
        canvas.drawPath(path, paint);

        // 编辑状态绘制两端钮点
        if (isEditStatus) {
            // In edit mode both anchor squares are filled in the line colour.
            path.reset();
            path.addRect(anchorP0, Path.Direction.CCW);
            path.addRect(anchorP1, Path.Direction.CCW);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(getPaintData().lineColor());
            paint.setStrokeWidth(getPaintData().lineWidth());
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    @Override
    public float[] preDraw() {
        // Nothing is precomputed, because onDraw resolves both ends itself.
        return null;
    }

}
