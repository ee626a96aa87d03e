/*
 * Draws a parallel channel on a K-line chart: two parallel lines and the shaded band between them,
 * defined by three points, each stored as a bar date plus a price value. onDraw maps the points to
 * screen pixels, extends the P0–P1 line and its parallel through P2 to the chart border, fills the
 * band and strokes both lines. The anchor rectangles and line endpoints saved by onDraw are reused
 * by getTouchDistance and doOnTouchEvent for hit tests, so touches only work correctly after at
 * least one draw. initPaintDataByTouch places a first channel around the touched bar, and drags
 * then rewrite the paint data so the next draw shows the change.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import cn.galvizo.level2.kanalysis.paintdata.ParallelPaintData;
import cn.galvizo.level2.util.ColorUtils;

import chart.CoorSpec;
import chart.element.KlineElement;

//通道线
public class EleParallel extends BaseElePaint<ParallelPaintData> {
    /**
     * Half of this gap, 8 bars, is placed on each side of the touched bar when the channel is
     * first created.
     */
    public static final int DEFAULT_XPOS_GAP = 16;    //默认间隔

    //控制点
    public static final int CONTROL_TYPE_P0 = 1;//控制点P0
    public static final int CONTROL_TYPE_P1 = 2;//控制点P1
    public static final int CONTROL_TYPE_P2 = 3;//控制点P2
    public static final int CONTROL_TYPE_LINE = 4;//直线
    private Path path = new Path();
    private Paint paint = new Paint();
    //控制点位置
    private RectF anchorP0 = new RectF();
    private RectF anchorP1 = new RectF();
    private RectF anchorP2 = new RectF();
    /**
     * Reusable lookup key: only its date is set before each getKPosByDate call, so no new object
     * is made per lookup.
     */
    private KlineElement.KData tKData = new KlineElement.KData();
    /**
     * Written by onDraw as border-clipped endpoints and read by the touch hit tests, so they
     * always describe the last drawn frame.
     */
    float line1StartX, line1EndX, line1StartY, line1EndY;//过P0、P1的直线
    float line2StartX, line2EndX, line2StartY, line2EndY;//过P2的平行线
    /**
     * -1 means no drag is active; any other value names the part grabbed at ACTION_DOWN.
     */
    private int touchControlType = -1;
    private float[] touchDownXy = new float[2];//按下时的坐标

    //触摸到直线时的各个数据值
    private float touchDownYValue = 0;
    int touchDownP0Pos = 0, touchDownP1Pos = 0, touchDownP2Pos = 0;
    float touchDownValueP0y = 0, touchDownValueP1y = 0, touchDownValueP2y = 0;

    public EleParallel(Context context, int type) {
        this(context, type, null);
    }


    public EleParallel(Context context, int type, String group) {
        super(context, new ParallelPaintData(), type, group);
        paint.setAntiAlias(true);
    }

    @Override
    public float[] preDraw() {
        return null;
    }

    /**
     * For an anchor, the point snaps to the date and value under the finger, and false is returned
     * when that equals the stored point, so no redraw is requested. For the band, whole-bar and
     * value offsets from the press snapshot are applied to all three points.
     */
    private boolean onTouchMove(MotionEvent event) {
        if (touchControlType == -1) return false;
        boolean needInvalidate = false;
        float toucTx = getFixEdgeX(event), toucTy = getFixEdgeY(event);
        SuperCoor coor = screenXyBindKline(coorSpec, toucTx, toucTy);
        ParallelPaintData paintData = getPaintData();
        if (touchControlType == CONTROL_TYPE_P0) {
            if (paintData.p0Date == getElementKline().getData(coor.pos).date &&
                    paintData.p0Value == coor.valueY) {
                return needInvalidate;
            }
            paintData.p0Date = getElementKline().getData(coor.pos).date;
            paintData.p0Value = coor.valueY;
            needInvalidate = true;
        } else if (touchControlType == CONTROL_TYPE_P1) {
            if (paintData.p1Date == getElementKline().getData(coor.pos).date &&
                    paintData.p1Value == coor.valueY) {
                return needInvalidate;
            }
            paintData.p1Date = getElementKline().getData(coor.pos).date;
            paintData.p1Value = coor.valueY;
            needInvalidate = true;
        } else if (touchControlType == CONTROL_TYPE_P2) {
            if (paintData.p2Date == getElementKline().getData(coor.pos).date &&
                    paintData.p2Value == coor.valueY) {
                return needInvalidate;
            }
            paintData.p2Date = getElementKline().getData(coor.pos).date;
            paintData.p2Value = coor.valueY;
            needInvalidate = true;
        } else if (touchControlType == CONTROL_TYPE_LINE) {
            float dx = toucTx - touchDownXy[0], dy = toucTy - touchDownXy[1];

            // The cast truncates toward zero, e.g. item width 10: dx 25 gives 2 bars and dx -9
            // gives 0, so small horizontal jitter does not move the channel.
            int offsetPos = (int) (dx / coorSpec.getItemWidth());
            if (Math.abs(offsetPos) > 0) {
                int minPos = Math.min(Math.min(touchDownP0Pos, touchDownP1Pos), touchDownP2Pos);
                int maxPos = Math.max(Math.max(touchDownP0Pos, touchDownP1Pos), touchDownP2Pos);
                if (offsetPos < 0) {
                    // Leftward shifts are capped at the leftmost point's index, e.g. minPos 1 with
                    // offset -3 becomes -1, so no index goes below 0.
                    offsetPos = -Math.min(minPos, -offsetPos);
                } else {
                    // Rightward shifts stop the rightmost point at the last bar, e.g. 100 bars,
                    // maxPos 97, offset 5 gives min(5, 2) = 2.
                    offsetPos = Math.min(offsetPos, getElementKline().datas.size() - 1 - maxPos);
                }
                int posP0 = touchDownP0Pos + offsetPos;
                int posP1 = touchDownP1Pos + offsetPos;
                int posP2 = touchDownP2Pos + offsetPos;
                paintData.p0Date = getElementKline().datas.get(posP0).date;
                paintData.p1Date = getElementKline().datas.get(posP1).date;
                paintData.p2Date = getElementKline().datas.get(posP2).date;
                needInvalidate = needInvalidate || Math.abs(offsetPos) > 0;
            }

            if (Math.abs(dy) > 0) {
                // Uses the chart-value difference, not pixels, so all three points keep their
                // relative values while the channel moves.
                float offsetValue = coor.valueY - touchDownYValue;
                paintData.p0Value = touchDownValueP0y + offsetValue;
                paintData.p1Value = touchDownValueP1y + offsetValue;
                paintData.p2Value = touchDownValueP2y + offsetValue;
                needInvalidate = true;
            }
        }

        return needInvalidate;
    }

    @Override
    public boolean doOnTouchEvent(MotionEvent event) {
        if (getElementKline() == null) return false;
        // Only ACTION_DOWN can start a gesture; later events are handled only while a drag is
        // active.
        if (event.getAction() == MotionEvent.ACTION_DOWN || touchControlType != -1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownXy[0] = event.getX();
                    touchDownXy[1] = event.getY();
                    // Anchors are tested in order P0, P1, P2, then the band, so the first match
                    // wins when anchors overlap.
                    if (PaintUtil.pointDistance(anchorP0.centerX(), anchorP0.centerY(), event.getX(), event.getY()) < BaseElePaint.getAnchorTouchRange()) {
                        touchControlType = CONTROL_TYPE_P0;
                    } else if (PaintUtil.pointDistance(anchorP1.centerX(), anchorP1.centerY(), event.getX(), event.getY()) < BaseElePaint.getAnchorTouchRange()) {
                        touchControlType = CONTROL_TYPE_P1;
                    } else if (PaintUtil.pointDistance(anchorP2.centerX(), anchorP2.centerY(), event.getX(), event.getY()) < BaseElePaint.getAnchorTouchRange()) {
                        touchControlType = CONTROL_TYPE_P2;
                    } else if (PaintUtil.isPointInRect(event.getX(), event.getY(), line1StartX, line1StartY, line1EndX, line1EndY, line2EndX, line2EndY, line2StartX, line2StartY)) {
                        touchControlType = CONTROL_TYPE_LINE;
                        touchDownYValue = screenXyBindKline(coorSpec, event.getX(), event.getY()).valueY;
                        tKData.date = getPaintData().p0Date;
                        touchDownP0Pos = getKPosByDate(tKData);
                        tKData.date = getPaintData().p1Date;
                        touchDownP1Pos = getKPosByDate(tKData);
                        tKData.date = getPaintData().p2Date;
                        touchDownP2Pos = getKPosByDate(tKData);
                        touchDownValueP0y = getPaintData().p0Value;
                        touchDownValueP1y = getPaintData().p1Value;
                        touchDownValueP2y = getPaintData().p2Value;
                    } else {
                        // A press that hits nothing clears the state and reports the event as
                        // unhandled.
                        touchControlType = -1;
                        return false;
                    }
                // ACTION_DOWN falls through with no break, so the press itself goes through
                // onTouchMove. A grabbed anchor snaps to the touched bar at once, while a band
                // grab has dx and dy of zero and moves nothing.
                case MotionEvent.ACTION_MOVE:
                    return onTouchMove(event);
                case MotionEvent.ACTION_UP:
                // Up and cancel end the drag and fall out to return true.
                case MotionEvent.ACTION_CANCEL:
                    touchControlType = -1;
            }
            return true;
        }
        return false;
    }

    @Override
    public Float getTouchDistance(MotionEvent event) {
        if (isInKEleArea(event) && !getkBorderArea().isEmpty()) {
            //检测触摸点与控制点的位置关系
            if (isEditStatus) {
                double touch2P0 = PaintUtil.pointDistance(anchorP0.centerX(), anchorP0.centerY(), event.getX(), event.getY());
                if (touch2P0 < BaseElePaint.getAnchorTouchRange()) {
                    return 0f;
                }

                double touch2P1 = PaintUtil.pointDistance(anchorP1.centerX(), anchorP1.centerY(), event.getX(), event.getY());
                if (touch2P1 < BaseElePaint.getAnchorTouchRange()) {
                    return 0f;
                }

                double touch2P2 = PaintUtil.pointDistance(anchorP2.centerX(), anchorP2.centerY(), event.getX(), event.getY());
                if (touch2P2 < BaseElePaint.getAnchorTouchRange()) {
                    return 0f;
                }
            }

            //P2到直线P0P1的距离小于20时，按触摸点到直线P0P1的距离计算
            double distP2toLine = PaintUtil.point2Line(anchorP2.centerX(), anchorP2.centerY(), anchorP0.centerX(), anchorP0.centerY(), anchorP1.centerX(), anchorP1.centerY());
            if (distP2toLine < 20) {
                double dist = PaintUtil.point2Line(event.getX(), event.getY(), line1StartX, line1StartY, line1EndX, line1EndY);
                return (float) dist;
            }
            if (PaintUtil.isPointInRect(event.getX(), event.getY(), line1StartX, line1StartY, line1EndX, line1EndY, line2EndX, line2EndY, line2StartX, line2StartY)) {
                // Any touch inside the band reports the same distance, whatever its true distance
                // to an edge.
                return 20f;
            }
        }
        return null;
    }

    @Override
    public void initPaintDataByTouch(float touchX, float touchY) {
        float x = getFixEdgeX(touchX);
        float y = getFixEdgeY(touchY);
        super.initPaintDataByTouch(x, y);
        ParallelPaintData paintData = getPaintData();

        int pos = screenXyBindKline(getElementKline().coorSpec, x, y).pos; // 得到触摸点当前的k线pos

        int maxPos = getElementKline().coorSpec.getEndIndex(); //最后一条k线的pos
        int minPos = getElementKline().coorSpec.getStartIndex(); //第一条k线的pos
        // Example with bars 0–99 visible: a touch on bar 50 gives sPos 42, ePos 58 and centerPos
        // 50.
        int sPos = Math.max(pos - DEFAULT_XPOS_GAP / 2, minPos); //起始点pos, 取最小值和（当前触摸点往前8个k线）中的较大者
        int ePos = Math.min(pos + DEFAULT_XPOS_GAP / 2, maxPos); //结束点pos, 取最大值和（当前触摸点往后8个k线）中的较小者

        // When the start is pinned to the first visible bar and there is room, it moves in one
        // bar. Example: touch bar 3 gives sPos 0, ePos 11, then sPos 1 and centerPos 6.
        if (sPos == minPos && sPos < ePos - 1 && ePos < maxPos - 1) ++sPos;
        int centerPos = (sPos + ePos) / 2; //中心点pos等于起始点和结束点取中间值
        paintData.p0Date = getElementKline().getData(sPos).date; //起始点的日期，相应的k线数据下标为sPos对应的日期
        paintData.p1Date = getElementKline().getData(ePos).date;
        paintData.p2Date = getElementKline().getData(centerPos).date; //第三个点的日期

        float[] values = getElementKline().coorSpec.getValueRange(getElementKline().getGroup()); // 获取当前窗口所有k线数据里的最大和最小值
        // The visible range is split into sixths. Example: range 10 to 40 gives a step of 5, P0
        // 20, P1 30, and P2 = max(25 - 10, 10) = 15, so P2 sits two steps below the midpoint but
        // never under the range minimum.
        float yAverage = (values[1] - values[0]) / 6;
        paintData.p0Value = values[0] + yAverage * 2;
        paintData.p1Value = values[0] + yAverage * 4;
        yAverage = Math.max((paintData.p0Value + paintData.p1Value) / 2 - yAverage * 2, values[0]);
        paintData.p2Value = yAverage;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getElementKline() == null || getkBorderArea().isEmpty()) return;
        ParallelPaintData paintData = getPaintData();
        tKData.date = paintData.p0Date;
        int t0Pos = getKPosByDate(tKData);
        // Bar index and value go through coorSpec into chart coordinates, then through the kline
        // matrix into screen pixels.
        float[] p0Xy = CoorSpec.toScreen(getElementKline().matrix, coorSpec.indexToX(t0Pos), coorSpec.valueToY(paintData.p0Value));

        tKData.date = paintData.p1Date;
        int t1Pos = getKPosByDate(tKData);
        float[] p1Xy = CoorSpec.toScreen(getElementKline().matrix, coorSpec.indexToX(t1Pos), coorSpec.valueToY(paintData.p1Value));

        tKData.date = paintData.p2Date;
        int t2Pos = getKPosByDate(tKData);
        float[] p2Xy = CoorSpec.toScreen(getElementKline().matrix, coorSpec.indexToX(t2Pos), coorSpec.valueToY(paintData.p2Value));

        //计算控制点
        BaseElePaint.setAnchor(anchorP0, p0Xy[0], p0Xy[1]);
        BaseElePaint.setAnchor(anchorP1, p1Xy[0], p1Xy[1]);
        BaseElePaint.setAnchor(anchorP2, p2Xy[0], p2Xy[1]);

        // 计算两条直线的坐标点
        double k = PaintUtil.calca(p0Xy[0], p0Xy[1], p1Xy[0], p1Xy[1]);
        if (Double.isNaN(k)) {
            line1StartX = p0Xy[0];
            line1StartY = getkBorderArea().top;
            line1EndX = p0Xy[0];
            line1EndY = getkBorderArea().bottom;

            line2StartX = p2Xy[0];
            line2StartY = getkBorderArea().top;
            line2EndX = p2Xy[0];
            line2EndY = getkBorderArea().bottom;
        } else if (Math.abs(k) > 5) {
            line1StartY = getkBorderArea().top;
            line1StartX = (float) PaintUtil.calcx(p0Xy[0], p0Xy[1], p1Xy[0], p1Xy[1], line1StartY);
            line1EndY = getkBorderArea().bottom;
            line1EndX = (float) PaintUtil.calcx(p0Xy[0], p0Xy[1], p1Xy[0], p1Xy[1], line1EndY);

            // The parallel keeps slope k and passes through P2, so its intercept is y2 - k·x2;
            // e.g. k 0.5 through (100, 200) gives 150.
            double b2 = (float) (p2Xy[1] - k * p2Xy[0]);
            line2StartY = getkBorderArea().top;
            line2StartX = (float) PaintUtil.calcx(k, b2, line2StartY);
            line2EndY = getkBorderArea().bottom;
            line2EndX = (float) PaintUtil.calcx(k, b2, line2EndY);
        } else {
            line1StartX = getkBorderArea().left;
            line1StartY = (float) PaintUtil.calcy(p0Xy[0], p0Xy[1], p1Xy[0], p1Xy[1], line1StartX);
            line1EndX = getkBorderArea().right;
            line1EndY = (float) PaintUtil.calcy(p0Xy[0], p0Xy[1], p1Xy[0], p1Xy[1], line1EndX);

            double b2 = (float) (p2Xy[1] - k * p2Xy[0]);
            line2StartX = getkBorderArea().left;
            line2StartY = (float) PaintUtil.calcy(k, b2, line2StartX);
            line2EndX = getkBorderArea().right;
            line2EndY = (float) PaintUtil.calcy(k, b2, line2EndX);
        }

        canvas.save();
        // The clip keeps the band and lines inside the chart border; restore at the end removes it
        // for later drawing.
        canvas.clipRect(getkBorderArea(), Region.Op.INTERSECT);
        //画区域
        path.reset();
        path.moveTo(line1StartX, line1StartY);
        path.lineTo(line1EndX, line1EndY);
        path.lineTo(line2EndX, line2EndY);
        path.lineTo(line2StartX, line2StartY);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.formatColor(20, getPaintData().lineColor()));
        canvas.drawPath(path, paint);


        //画直线
        path.reset();
        path.moveTo(line1StartX, line1StartY);
        path.lineTo(line1EndX, line1EndY);
        // moveTo starts a separate subpath, so no segment joins the two lines when stroked.
        path.moveTo(line2StartX, line2StartY);
        path.lineTo(line2EndX, line2EndY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getPaintData().lineColor());
        paint.setStrokeWidth(getPaintData().lineWidth());
        canvas.drawPath(path, paint);

        //画端点的矩形
        if (isEditStatus) {
            path.reset();
            path.addRect(anchorP0, Path.Direction.CCW);
            path.addRect(anchorP1, Path.Direction.CCW);
            path.addRect(anchorP2, Path.Direction.CCW);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(getPaintData().lineColor());
            paint.setStrokeWidth(getPaintData().lineWidth());
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }
}
