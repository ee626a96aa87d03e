/*
 * Draws a vertical line at a stored bar date across the K-line area's full height and lets the
 * user drag it sideways from bar to bar. preDraw turns the date into a bar position cached in
 * linePos, and both onDraw and getTouchDistance read that cached position, so preDraw has to run
 * first in each frame. onDraw draws nothing when that bar is outside the visible range. Touch
 * moves map the finger's x to a bar and store that bar's date, keeping the old date when getData
 * returns null.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import cn.galvizo.level2.kanalysis.paintdata.StraightLineVPaintData;

import chart.CoorSpec;
import chart.element.KlineElement;

/**
 * 垂直线段，横向自由移动，但是不能纵向移动
 */
public class EleStraightLineV extends BaseElePaint<StraightLineVPaintData> {

    private Path path = new Path();
    private Paint paint = new Paint();

    /**
     * Reusable lookup key: only its date is set before getKPosByDate.
     */
    private KlineElement.KData tKData = new KlineElement.KData();
    /**
     * Bar position of data.date, set by preDraw; -1 until preDraw first runs.
     */
    private int linePos = -1;
    /**
     * Edit anchor at the vertical middle of the line.
     */
    private RectF anchorLeftRight = new RectF();

    private int touchControlType = -1;

    public EleStraightLineV(Context context, int id) {
        this(context, id, null);

        paint.setAntiAlias(true);
    }

    public EleStraightLineV(Context context, int klineid, String eleName) {
        super(context, new StraightLineVPaintData(), klineid, eleName);

        paint.setAntiAlias(true);
    }

    // 根据触摸位置更新直线所在的日期，返回数据是否发生变化
    private boolean onTouchMove(MotionEvent event) {
        if (touchControlType == 1) {
            StraightLineVPaintData data = getPaintData();

            // 将屏幕坐标点逆转换为K线坐标点
            float[] pp = CoorSpec.toOrigin(getElementKline().matrix, getFixEdgeX(event), 0f);
            // The cast truncates to a bar index. If getData returns null for that position, the
            // date is kept and false is returned.
            int xPos = (int) coorSpec.xToIndex(pp[0]);
            if (getElementKline() != null) {
                KlineElement.KData item = getElementKline().getData(xPos);
                if (item != null && data.date != item.date) {
                    data.date = item.date;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean doOnTouchEvent(MotionEvent event) {
        // 不处理数据为空或不可见状态
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN || touchControlType != -1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down is accepted within a distance of 20. It then falls through to
                    // ACTION_MOVE, so the line snaps to the touched bar at once.
                    Float distance = getTouchDistance(event);
                    if (distance == null || distance > 20) {
                        touchControlType = -1;
                        return false;
                    } else {
                        touchControlType = 1;
                    }

                case MotionEvent.ACTION_MOVE:
                    return onTouchMove(event);

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchControlType = -1;
                    break;

                default:
                    break;
            }

            return true;
        }

        return false;
    }

    @Override
    public Float getTouchDistance(MotionEvent event) {
        if (!isInKEleArea(event)) {
            return null;
        }

        if (isEditStatus) {
            if (PaintUtil.pointDistance(anchorLeftRight.centerX(), anchorLeftRight.centerY(), event.getX(), event.getY())
                    < getAnchorTouchRange()) {
                return 0f;
            }
        }

        // Uses linePos from the last preDraw; the hit line runs from the area's top edge to its
        // bottom edge at that bar's screen x.
        float x = coorSpec.indexToX(linePos);
        float[] pp = CoorSpec.toScreen(getElementKline().matrix, x, 0);

        return (float) PaintUtil.point2Line(event.getX(), event.getY(), pp[0], getkBorderArea().top, pp[0],
                getkBorderArea().bottom);
    }

    @Override
    public void initPaintDataByTouch(float xT, float yT) {
        super.initPaintDataByTouch(getFixEdgeX(xT), getFixEdgeY(yT));

        StraightLineVPaintData data = getPaintData();

        // 将屏幕坐标点逆转换为K线坐标点
        float[] pp = CoorSpec.toOrigin(getElementKline().matrix, getFixEdgeX(xT), 0f);
        // Only the x of the mapped point matters; the tapped bar's date becomes the line's date.
        int xPos = (int) getElementKline().coorSpec.xToIndex(pp[0]);

        if (getElementKline() != null) {
            KlineElement.KData item = getElementKline().getData(xPos);
            if (item != null) {
                data.date = item.date;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 不处理数据为空或不可见状态
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return;
        }

        int minPos = coorSpec.getStartIndex();
        int maxPos = coorSpec.getEndIndex();

        path.reset();

        // Drawing is skipped when the bar is out of view; anchorLeftRight is not updated in that
        // case.
        if (minPos <= linePos && linePos <= maxPos) {
            float x = coorSpec.indexToX(linePos);
            float[] pp = CoorSpec.toScreen(getElementKline().matrix, x, 0);

            path.moveTo(pp[0], getkBorderArea().top);
            path.lineTo(pp[0], getkBorderArea().bottom);

            float cy = (getkBorderArea().top + getkBorderArea().bottom) / 2;

            // 绘制锚点位置
            setAnchor(anchorLeftRight, pp[0], cy);

            canvas.save();

            // 设置K线组件窗口边领
            canvas.clipRect(getkBorderArea(), Region.Op.INTERSECT);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getPaintData().lineColor());
            paint.setStrokeWidth(getPaintData().lineWidth());
            canvas.drawPath(path, paint);

            // 编辑状态绘制钮点
            if (isEditStatus) {
                path.reset();
                path.addRect(anchorLeftRight, Path.Direction.CCW);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(getPaintData().lineColor());
                paint.setStrokeWidth(getPaintData().lineWidth());
                canvas.drawPath(path, paint);
            }

            canvas.restore();
        }
    }

    @Override
    public float[] preDraw() {
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return null;
        }

        StraightLineVPaintData data = getPaintData();

        tKData.date = data.date;
        // Resolves the date once per frame for onDraw and getTouchDistance; returns null because
        // nothing else is precomputed.
        linePos = getKPosByDate(tKData);

        return null;
    }
}
