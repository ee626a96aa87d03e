/*
 * Draws a ray that starts at one control point, passes through a second and runs on to the edge of
 * the chart's border area, and lets the user drag either point or the whole ray. Each point is
 * stored as a bar date plus a price, so it stays on its bar when the chart scrolls. onDraw turns
 * dates into bar indices with getKPosByDate, maps them through coorSpec and the chart matrix, and
 * records the anchor rectangles that the touch code hit-tests. initPaintDataByTouch places both
 * points when the ray is created; doOnTouchEvent picks a drag mode on ACTION_DOWN, and onTouchMove
 * applies it.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import cn.galvizo.level2.kanalysis.paintdata.OneSideRayPaintData;

import chart.CoorSpec;
import chart.element.KlineElement;

/**
 * 射线（只有一边的斜线）
 * 控点： 起点、方向点
 */
public class EleOneSideRay extends BaseElePaint<OneSideRayPaintData> {
    
    //默认方向点偏移起点的x坐标间隔
    public static final int DEFAULT_XPOS_GAP = 10;
    //起始方向点默认斜率，可上可下
    public static final float DEFAULT_LINE_SLOPE = 0.5F;
    
    private Path path = new Path();
    private Paint paint = new Paint();
    private RectF anchorP0 = new RectF();
    private RectF anchorP1 = new RectF();
    /**
     * Reused as a lookup key: only its date is set before each getKPosByDate call.
     */
    private KlineElement.KData tKData = new KlineElement.KData();
    
    public EleOneSideRay(Context context, int level) {
        this(context, level, null);
    }
    
    public EleOneSideRay(Context context, int level, String extraId) {
        super(context, new OneSideRayPaintData(), level, extraId);
        paint.setAntiAlias(true);
    }
    
    @Override
    public float[] preDraw() {
        return null;
    }
    
    public static final int CONTROL_TYPE_P0 = 1;
    public static final int CONTROL_TYPE_P1 = 2;
    public static final int CONTROL_TYPE_LINE = 3;
    /**
     * -1 means no drag is in progress, and while it holds, every action other than ACTION_DOWN is
     * refused.
     */
    private int touchControlType = -1;
    /**
     * Touch-down screen point and price; a line drag offsets from these and the snapshots below,
     * not from the previous move.
     */
    private float[] touchDownXy = new float[2];
    private float touchDownYValue = 0;
    // 值控点初始坐标位置
    int touchDownP0Pos = 0;
    int touchDownP1Pos = 0;
    // 值控点初始价格
    float touchDownValueP0y = 0;
    float touchDownValueP1y = 0;
    
    @Override
    public boolean doOnTouchEvent(MotionEvent event) {
        if (getElementKline() == null || getkBorderArea().isEmpty())
            return false;
        
        if (event.getAction() != MotionEvent.ACTION_DOWN && touchControlType == -1)
            return false;
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored before the hit tests so that a line drag can measure its pixel offset
                // from this point.
                touchDownXy[0] = event.getX();
                touchDownXy[1] = event.getY();
                
                float rg = getAnchorTouchRange();
                double d;
                // Order of tests: P0 anchor, then P1 anchor, then the ray itself; the first match
                // wins.
                d = PaintUtil.pointDistance(anchorP0.centerX(), anchorP0.centerY(), event.getX(), event.getY());
                if (d < rg) {
                    touchControlType = CONTROL_TYPE_P0;
                } else {
                    d = PaintUtil.pointDistance(anchorP1.centerX(), anchorP1.centerY(), event.getX(), event.getY());
                    if (d < rg) {
                        touchControlType = CONTROL_TYPE_P1;
                    } else {
                        // 是否靠近射线本身
                        d = PaintUtil.point2Line(event.getX(), event.getY(), anchorP0.centerX(), anchorP0.centerY(), anchorP1.centerX(), anchorP1.centerY());
                        // The ray is hit when the touch lies within 20 px of the line through both
                        // anchors and twoLineAngle against p0→p1 is positive.
                        double atp = PaintUtil.twoLineAngle(anchorP0.centerX(), anchorP0.centerY(), anchorP1.centerX(), anchorP1.centerY(), event.getX(), event.getY());
                        if (d < 20.0F && atp > 0) {
                            touchControlType = CONTROL_TYPE_LINE;
                            SuperCoor cd = screenXyBindKline(coorSpec, event.getX(), event.getY());
                            touchDownYValue = cd.valueY;
                            tKData.date = getPaintData().p0Date;
                            // Both bar indices and prices are snapshotted so that
                            // CONTROL_TYPE_LINE moves shift from the touch-down state.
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
                }
            // Accepted downs fall through to onTouchMove, which may already move a grabbed point
            // to the bar and price under the finger.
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
    
    @Override
    public Float getTouchDistance(MotionEvent event) {
        if (!isInKEleArea(event))
            return null;
        
        if (isEditStatus) {
            float rg = getAnchorTouchRange();
            float d = PaintUtil.pointDistance(anchorP0.centerX(), anchorP0.centerY(), event.getX(), event.getY());
            if (d < rg)
                return 0f;
            
            d = PaintUtil.pointDistance(anchorP1.centerX(), anchorP1.centerY(), event.getX(), event.getY());
            if (d < rg)
                return 0f;
        }
        
        // Only touches for which twoLineAngle is positive get a value, the perpendicular distance
        // to the line through both anchors; in edit status an anchor hit returns 0 first.
        double atp = PaintUtil.twoLineAngle(anchorP0.centerX(), anchorP0.centerY(), anchorP1.centerX(), anchorP1.centerY(), event.getX(), event.getY());
        if (atp > 0)
            return (float) PaintUtil.point2Line(event.getX(), event.getY(), anchorP0.centerX(), anchorP0.centerY(), anchorP1.centerX(), anchorP1.centerY());
        
        return null;
    }
    
    private boolean onTouchMove(MotionEvent event) {
        if (touchControlType == -1)
            return false;
        
        float dx = getFixEdgeX(event);
        float dy = getFixEdgeY(event);
        
        SuperCoor cd = screenXyBindKline(coorSpec, dx, dy);
        
        OneSideRayPaintData pd = getPaintData();
        if (touchControlType == CONTROL_TYPE_P0) {
            // A moved point takes the date of the bar under the finger and that price; an
            // unchanged pair returns false, otherwise control reaches the final return true.
            if (pd.p0Date == ((KlineElement.KData) getElementKline().getData(cd.pos)).date && pd.p0Value == cd.valueY)
                return false;
            
            pd.p0Date = ((KlineElement.KData) getElementKline().getData(cd.pos)).date;
            pd.p0Value = cd.valueY;
        } else if (touchControlType == CONTROL_TYPE_P1) {
            if (pd.p1Date == ((KlineElement.KData) getElementKline().getData(cd.pos)).date && pd.p1Value == cd.valueY)
                return false;
            
            pd.p1Date = ((KlineElement.KData) getElementKline().getData(cd.pos)).date;
            pd.p1Value = cd.valueY;
        } else if (touchControlType == CONTROL_TYPE_LINE) {
            // Both offsets are measured from the touch-down point, so each move recomputes the
            // whole shift.
            dx = dx - touchDownXy[0];
            dy = dy - touchDownXy[1];
            boolean flag = false;
            // Whole bars to shift. The int cast truncates toward zero, so with coorSpec.getItemWidth()
            // returning 10, a dx of 25 gives 2, -25 gives -2 and anything under 10 gives 0.
            int pos = (int) (dx / coorSpec.getItemWidth());
            if (Math.abs(pos) > 0) {
                // The shift is clamped so neither point leaves 0..datas.size()-1; the left point
                // limits a leftward shift and the right one a rightward shift: with p0 at 3, p1 at
                // 8 and 10 bars, pos -5 becomes -3 (p0 to 0, p1 to 5) and pos 4 becomes 1.
                if (touchDownP0Pos < touchDownP1Pos) {
                    if (pos < 0) {
                        pos = -Math.min(touchDownP0Pos, -pos);
                    } else
                        pos = Math.min(pos, getElementKline().datas.size() - 1 - touchDownP1Pos);
                    
                    int p0, p1;
                    p0 = touchDownP0Pos + pos;
                    p1 = touchDownP1Pos + pos;
                    pd.p0Date = getElementKline().datas.get(p0).date;
                    pd.p1Date = getElementKline().datas.get(p1).date;
                    
                } else {
                    // Same clamp, with p1 as the left point: p1 at 2 turns pos -5 into -2.
                    if (pos < 0) {
                        pos = -Math.min(touchDownP1Pos, -pos);
                    } else
                        pos = Math.min(pos, getElementKline().datas.size() - 1 - touchDownP0Pos);
                    
                    int p0, p1;
                    p0 = touchDownP0Pos + pos;
                    p1 = touchDownP1Pos + pos;
                    pd.p0Date = getElementKline().datas.get(p0).date;
                    pd.p1Date = getElementKline().datas.get(p1).date;
                }
                flag = Math.abs(pos) > 0;
            } else if (Math.min(touchDownP0Pos, touchDownP1Pos) >= 0 && (pd.p0Date != getElementKline().datas.get(touchDownP0Pos).date || pd.p1Date != getElementKline().datas.get(touchDownP1Pos).date)) {
                pd.p0Date = getElementKline().datas.get(touchDownP0Pos).date;
                pd.p1Date = getElementKline().datas.get(touchDownP1Pos).date;
                flag = true;
            }
            
            // The price shift also works from touch-down values: 20.0 at touch-down and 21.5 now
            // put both prices at their snapshots plus 1.5.
            if (Math.abs(dy) > 0) {
                
                dy = cd.valueY - touchDownYValue;
                pd.p0Value = touchDownValueP0y + dy;
                pd.p1Value = touchDownValueP1y + dy;
                flag = true;
            }
            
            return flag;
        } else {
            return false;
        }
        
        return true;
    }
    
    @Override
    public void initPaintDataByTouch(float x, float y) {
        x = getFixEdgeX(x);
        y = getFixEdgeY(y);
        super.initPaintDataByTouch(x, y);
        
        OneSideRayPaintData pd = getPaintData();
        SuperCoor cd = screenXyBindKline(getElementKline().coorSpec, x, y);
        
        pd.p0Date = ((KlineElement.KData) getElementKline().getData(cd.pos)).date;
        pd.p0Value = cd.valueY;
        // first holds getEndIndex() and last holds getStartIndex(); p1 goes DEFAULT_XPOS_GAP bars
        // toward the far side of that span and is capped at its end: with 100 and 160 the centre
        // is 130, so bar 120 puts p1 at 130 and bar 155 puts it at 145.
        int first = getElementKline().coorSpec.getEndIndex();
        int last = getElementKline().coorSpec.getStartIndex();
        int center = (last + first) / 2;
        int hitX = cd.pos;
        if (hitX <= center) {
            hitX += DEFAULT_XPOS_GAP;
            hitX = Math.min(hitX, first);
        } else {
            hitX -= DEFAULT_XPOS_GAP;
            hitX = Math.max(hitX, last);
        }
        pd.p1Date = ((KlineElement.KData) getElementKline().getData(hitX)).date;
        float valueMin = 0, valueMax = 0;
        float[] yValueRights = null;
        // The midline of the group's value range sets the default slope: -0.5 when the touch is at
        // or above it and p1's date is not earlier, or below it and p1's date is earlier; 0.5
        // otherwise.
        yValueRights = getElementKline().coorSpec.getValueRange(getElementKline().getGroup());
        valueMin = yValueRights[0];
        valueMax = yValueRights[1];
        float valueKlineCentY = (valueMax + valueMin) / 2;
        
        float slope = DEFAULT_LINE_SLOPE;
        if ((cd.valueY >= valueKlineCentY && pd.p0Date <= pd.p1Date) || cd.valueY < valueKlineCentY && pd.p0Date > pd.p1Date)
            slope *= -1;
        
        // Only x of xys is used; p1's screen y reduces to screenY - slope * (x - screenX): slope
        // -0.5, touch x 200 and p1 x 300 put p1 50 px below the touch, and that screen point is
        // mapped back to a price.
        float[] xys = CoorSpec.toScreen(getElementKline().matrix, getElementKline().coorSpec.indexToX(hitX), 0);
        float c = (cd.screenY - slope * cd.screenX);
        x = xys[0];
        y = cd.screenY - ((slope * x + c) - cd.screenY);
        pd.p1Value = screenXyBindKline(getElementKline().coorSpec, x, y).valueY;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        if (getElementKline() == null || getkBorderArea().isEmpty())
            return;
        
        OneSideRayPaintData pd = getPaintData();
        
        tKData.date = pd.p0Date;
        int pos = getKPosByDate(tKData);
        // Each point goes from date to bar index to chart x, and from price to chart y, then
        // through the matrix to screen; the anchors set below feed the touch code.
        float xp0 = coorSpec.indexToX(pos);
        float yp0 = coorSpec.valueToY(pd.p0Value);
        
        float[] p0 = CoorSpec.toScreen(getElementKline().matrix, xp0, yp0);
        
        tKData.date = pd.p1Date;
        pos = getKPosByDate(tKData);
        xp0 = coorSpec.indexToX(pos);
        yp0 = coorSpec.valueToY(pd.p1Value);
        
        float[] p1 = CoorSpec.toScreen(getElementKline().matrix, xp0, yp0);
        setAnchor(anchorP0, p0[0], p0[1]);
        setAnchor(anchorP1, p1[0], p1[1]);
        
        double ratio = 0;
        
        path.reset();
        path.moveTo(p0[0], p0[1]);
        
        // calca picks how far the ray is extended: NaN draws it straight up or down from p0, a
        // magnitude above 5 meets the top and bottom edges through calcx, and anything else meets
        // the left and right edges through calcy.
        ratio = PaintUtil.calca(p0[0], p0[1], p1[0], p1[1]);
        if (Double.isNaN(ratio)) {
            // p0 and p1 share the same x here; the ray is drawn to the bottom edge when p1 is
            // below p0, or to the top edge when p1 is above, only if p0 is not already past that
            // edge.
            if (p0[1] < p1[1] && p0[1] < getkBorderArea().bottom) {
                // 向下延长至底部y
                path.lineTo(p0[0], getkBorderArea().bottom);
            } else if (p0[1] > p1[1] && p0[1] > getkBorderArea().top) {
                // 向上延长至顶部y
                path.lineTo(p0[0], getkBorderArea().top);
            }
        }

        else if (Math.abs(ratio) > 5) {
            // 趋近y
            float y0 = getkBorderArea().top, x0 = (float) PaintUtil.calcx(p0[0], p0[1], p1[0], p1[1], y0);
            float y1 = getkBorderArea().bottom, x1 = (float) PaintUtil.calcx(p0[0], p0[1], p1[0], p1[1], y1);
            // Each edge point is appended only when twoLineAngle for it against p0→p1 is within
            // 0.1 of 1; if none passes, the path holds just its start point.
            if (Math.abs(PaintUtil.twoLineAngle(p0[0], p0[1], p1[0], p1[1], x0, y0) - 1) < 0.1f) {
                path.lineTo(x0, y0);
            }
            if (Math.abs(PaintUtil.twoLineAngle(p0[0], p0[1], p1[0], p1[1], x1, y1) - 1) < 0.1f) {
                path.lineTo(x1, y1);
            }
        } else {
            // 趋近x
            float x0 = getkBorderArea().left, y0 = (float) PaintUtil.calcy(p0[0], p0[1], p1[0], p1[1], x0);
            float x1 = getkBorderArea().right, y1 = (float) PaintUtil.calcy(p0[0], p0[1], p1[0], p1[1], x1);
            // Same filter for the left and right edge points.
            if (Math.abs(PaintUtil.twoLineAngle(p0[0], p0[1], p1[0], p1[1], x0, y0) - 1) < 0.1f) {
                path.lineTo(x0, y0);
            }
            if (Math.abs(PaintUtil.twoLineAngle(p0[0], p0[1], p1[0], p1[1], x1, y1) - 1) < 0.1f) {
                path.lineTo(x1, y1);
            }
        }
        
        canvas.save();
        // Clipping cuts off anything drawn past the border area, including anchor squares at its
        // edges.
        canvas.clipRect(getkBorderArea(), Region.Op.INTERSECT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getPaintData().lineColor());
        paint.setStrokeWidth(getPaintData().lineWidth());
        canvas.drawPath(path, paint);
        
        
        // In edit status both anchors are drawn as filled squares, reusing path after the ray has
        // been drawn.
        if (isEditStatus) {
            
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
    
    
}
