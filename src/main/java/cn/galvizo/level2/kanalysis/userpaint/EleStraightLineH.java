/*
 * Draws a horizontal line across the full width of the K-line area at a stored chart value and
 * lets the user drag it only up and down. The value is converted to a screen y in onDraw, and back
 * from the touch y in onTouchMove and initPaintDataByTouch, so the line stays on the same price
 * when the chart rescales. onDraw places one anchor at the horizontal middle of the line.
 * getTouchDistance hit-tests against that anchor and the line, and touchControlType holds the drag
 * state from down to up or cancel.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import cn.galvizo.level2.kanalysis.paintdata.StraightLineHPaintData;

import chart.CoorSpec;

/**
 * 水平直线，不能横向移动
 */
public class EleStraightLineH extends BaseElePaint<StraightLineHPaintData> {

    private Path path = new Path();
    private Paint paint = new Paint();
    /**
     * Single edit anchor at the line's horizontal midpoint, refreshed on each draw.
     */
    private RectF anchorUpDown = new RectF();

    /**
     * 1 while a drag is active, -1 otherwise.
     */
    private int touchControlType = -1;

    public EleStraightLineH(Context context, int id) {
        this(context, id, null);
    }

    public EleStraightLineH(Context context, int klineid, String eleName) {
        super(context, new StraightLineHPaintData(), klineid, eleName);

        paint.setAntiAlias(true);
    }

    // 根据触摸位置更新直线的值，返回数据是否发生变化
    private boolean onTouchMove(MotionEvent event) {
        if (touchControlType == 1) {
            StraightLineHPaintData data = getPaintData();

            // Only the y of the mapped point is used; false is returned when the value is
            // unchanged, so no redraw is needed.
            float[] pp = CoorSpec.toOrigin(getElementKline().matrix, 0, getFixEdgeY(event));
            float valueY = coorSpec.yToValue(pp[1]);

            if (data.value != valueY) {
                data.value = valueY;
                return true;
            } else {
                return false;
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
                    // A down is accepted when the distance is at most 20, or 0 for an anchor hit
                    // in edit mode. It then falls through to ACTION_MOVE, so the line jumps to the
                    // finger at once.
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
            if (PaintUtil.pointDistance(anchorUpDown.centerX(), anchorUpDown.centerY(), event.getX(), event.getY())
                    < getAnchorTouchRange()) {
                return 0f;
            }
        }

        StraightLineHPaintData data = getPaintData();

        // 将位值逆转换成屏幕坐标点
        float y = coorSpec.valueToY(data.value);
        float[] pp = CoorSpec.toScreen(getElementKline().matrix, 0, y);

        // Distance to a horizontal segment spanning the area's left and right edges, so for any
        // touch inside the area only the vertical gap matters.
        return (float) PaintUtil.point2Line(event.getX(), event.getY(), getkBorderArea().left, pp[1], getkBorderArea().right, pp[1]);
    }

    @Override
    public void initPaintDataByTouch(float xT, float yT) {
        float x = getFixEdgeX(xT);
        float y = getFixEdgeY(yT);

        super.initPaintDataByTouch(x, y);

        StraightLineHPaintData data = getPaintData();

        // 将屏幕坐标点逆转换成位值
        float[] pp = CoorSpec.toOrigin(getElementKline().matrix, 0f, getFixEdgeY(yT));

        // Stores the value under the tap; x plays no part for a horizontal line.
        data.value = getElementKline().coorSpec.yToValue(pp[1]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 不处理数据为空或不可见状态
        if (getElementKline() == null || getkBorderArea().isEmpty()) {
            return;
        }

        StraightLineHPaintData data = getPaintData();

        // 将位值逆转换成屏幕坐标点
        float y = coorSpec.valueToY(data.value);
        float[] pp = CoorSpec.toScreen(getElementKline().matrix, 0, y);

        path.reset();
        path.moveTo(getkBorderArea().left, pp[1]);
        path.lineTo(getkBorderArea().right, pp[1]);

        // The anchor sits at the horizontal centre of the area, on the line.
        float cx = (getkBorderArea().left + getkBorderArea().right) / 2;

        // 绘制锚点位置
        setAnchor(anchorUpDown, cx, pp[1]);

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
            path.addRect(anchorUpDown, Path.Direction.CCW);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(getPaintData().lineColor());
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    @Override
    public float[] preDraw() {
        return null;
    }
}
