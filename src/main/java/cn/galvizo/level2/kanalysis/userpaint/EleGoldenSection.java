/*
 * Draws two horizontal price lines across the chart's border area, with dashed golden-section
 * levels between them and a price label on each level, and lets the user drag either line or the
 * whole band. Both lines are stored in the paint data as prices (valueT, valueB). Each frame,
 * onDraw turns them into screen y through coorSpec and the chart matrix, and it records the two
 * anchor rectangles. The touch methods hit-test against those rectangles, so they use the last
 * drawn frame. initPaintDataByTouch seeds the band when the element is first placed.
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

import cn.galvizo.level2.kanalysis.paintdata.GoldenSectionPaintData;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.TextStyleUtils;
import cn.galvizo.utils.DpUtil;
import cn.galvizo.pf.R;

import data.DataUtils;

import chart.CoorSpec;

/**
 * 黄金分割线
 */
public class EleGoldenSection extends BaseElePaint<GoldenSectionPaintData> {
    
    /**
     * Fractions of the distance from the top line toward the bottom line; each one yields a dashed
     * level and a label showing the fraction times 100 as a percent, e.g. 0.618 shows as 61.8.
     */
    private static final float[] SECTION_STEP = {0.191f, 0.382f, 0.5f, 0.618f};
    
    public static final float RECT_H = Theme.getDimm(R.dimen.px350);
    public static final float LABEL_H = Theme.getDimm(R.dimen.px34);
    
    private Path path = new Path();
    private Path pathDashSection = new Path();
    private Paint paint = new Paint();
    
    private Paint paintLabel = new Paint();
    private RectF rectSectionLabel = new RectF();
    
    /**
     * Anchor squares centred on the two lines at the horizontal middle of the border area; onDraw
     * sets them and the hit tests read them until the next draw.
     */
    private RectF anchorUpDownT = new RectF();
    private RectF anchorUpDownB = new RectF();
    private DashPathEffect DASH_EFFECT = new DashPathEffect(new float[] {6, 5, 6, 5}, 2);
    
    /**
     * Passed with category to DataUtils.formatPrice when the label prices are formatted; the
     * setters below replace the defaults.
     */
    private int exchange = 0;
    private long category = 2;
    
    public EleGoldenSection(Context context, int level) {
        this(context, level, null);
    }
    
    public EleGoldenSection(Context context, int level, String extraId) {
        super(context, new GoldenSectionPaintData(), level, extraId);
        paint.setAntiAlias(true);
        paintLabel.setAntiAlias(true);
    }
    
    @Override
    public float[] preDraw() {
        return null;
    }
    
    public static final int CONTROL_TYPE_T = 1;
    public static final int CONTROL_TYPE_B = 2;
    public static final int CONTROL_TYPE_IN = 3;
    /**
     * -1 means no drag is in progress, and while it holds, every action other than ACTION_DOWN is
     * refused.
     */
    private int touchControlType = -1;
    /**
     * Touch-down point and the band's values at touch-down; a band drag offsets from these
     * snapshots instead of adding up per-move deltas, so dragging back to the start restores the
     * original values.
     */
    private float[] touchDownXy = new float[2];
    private float touchDownYValue = 0;
    float touchDownTopYValue = 0;
    float touchDownBottomYValue = 0;
    
    @Override
    public boolean doOnTouchEvent(MotionEvent event) {
        
        if (getElementKline() == null || getkBorderArea().isEmpty())
            return false;
        
        // Moves and ups only count after an accepted ACTION_DOWN; otherwise the event is reported
        // as not handled.
        if (event.getAction() != MotionEvent.ACTION_DOWN && touchControlType == -1)
            return false;
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Float f = getTouchDistance(event);
                // getTouchDistance gives 0 near an anchor and 19.89 inside the band, both under
                // this threshold of 20; null or anything larger ends the gesture here.
                if (f == null || f > 20.0F) {
                    touchControlType = -1;
                    return false;
                }
                
                touchDownXy[0] = event.getX();
                touchDownXy[1] = event.getY();
                
                float rg = getAnchorTouchRange();
                float d;
                
                // The top anchor is tested first, so when both anchors are in range the top line
                // is the one dragged.
                d = PaintUtil.pointDistance(anchorUpDownT.centerX(), anchorUpDownT.centerY(), event.getX(), event.getY());
                if (d < rg)
                    touchControlType = CONTROL_TYPE_T;
                else {
                    d = PaintUtil.pointDistance(anchorUpDownB.centerX(), anchorUpDownB.centerY(), event.getX(), event.getY());
                    if (d < rg)
                        touchControlType = CONTROL_TYPE_B;
                    else {
                        // 是否落在上下两条线之间
                        boolean result =
                                (anchorUpDownT.centerY() <= event.getY() && event.getY() <= anchorUpDownB.centerY()) || (anchorUpDownT.centerY() >= event.getY()
                                        && event.getY() >= anchorUpDownB.centerY());
                        if (result) {
                            touchControlType = CONTROL_TYPE_IN;
                            // The price under the finger and both line values are snapshotted for
                            // the CONTROL_TYPE_IN drag in onTouchMove.
                            SuperCoor cd = screenXyBindKline(coorSpec, event.getX(), event.getY());
                            touchDownYValue = cd.valueY;
                            touchDownTopYValue = getPaintData().valueT;
                            touchDownBottomYValue = getPaintData().valueB;
                        } else {
                            touchControlType = -1;
                            return false;
                        }
                    }
                }
                
            // ACTION_DOWN has no break and falls through here, so an accepted down is passed
            // straight to onTouchMove, which may already set a grabbed line to the finger's price.
            case MotionEvent.ACTION_MOVE:
                return onTouchMove(event);
            
            case MotionEvent.ACTION_UP:
                GoldenSectionPaintData pd = getPaintData();
                float[] yValueRights = null;
                // On release the band is kept at least 1/20 of the "kprice" value range tall by
                // moving only valueT: with a range of 10 to 30, h is 1, so valueT 12.0 and valueB
                // 12.4 give valueT = 12.4 - 1 = 11.4; the case then falls through to clear the
                // drag state.
                yValueRights = coorSpec.getValueRange("kprice");
                float h = (yValueRights[1] - yValueRights[0]);
                h = h / 20;
                if (Math.abs(pd.valueT - pd.valueB) - h < 0) {
                    if (pd.valueT < pd.valueB) {
                        pd.valueT = pd.valueB - h;
                    } else
                        pd.valueT = pd.valueB + h;
                }
            
            case MotionEvent.ACTION_CANCEL:
                touchControlType = -1;
                return true;
            
            default:
                return true;
        }
    }
    
    /**
     * Returns a pseudo-distance for picking this element: 0 on an anchor (checked only in edit
     * status), a fixed 19.89 anywhere between the two lines, and null elsewhere or outside the K
     * area.
     */
    @Override
    public Float getTouchDistance(MotionEvent event) {
        
        if (!isInKEleArea(event))
            return null;
        
        if (isEditStatus) {
            float rg = getAnchorTouchRange();
            float d;
            
            d = PaintUtil.pointDistance(anchorUpDownT.centerX(), anchorUpDownT.centerY(), event.getX(), event.getY());
            if (d < rg)
                return 0f;
            d = PaintUtil.pointDistance(anchorUpDownB.centerX(), anchorUpDownB.centerY(), event.getX(), event.getY());
            if (d < rg)
                return 0f;
        }
        
        boolean result = (anchorUpDownT.centerY() <= event.getY() && event.getY() <= anchorUpDownB.centerY()) || (anchorUpDownT.centerY() >= event.getY()
                && event.getY() >= anchorUpDownB.centerY());
        if (result)
            return 19.89f;
        
        return null;
    }
    
    private boolean onTouchMove(MotionEvent event) {
        // The coordinates from getFixEdgeX/Y, not the raw event, are mapped to a price.
        float fixX = getFixEdgeX(event);
        float fixY = getFixEdgeY(event);
        
        SuperCoor cd = screenXyBindKline(coorSpec, fixX, fixY);
        
        GoldenSectionPaintData pd = getPaintData();
        
        if (touchControlType == CONTROL_TYPE_T) {
            // True only when the value actually changes, so an unchanged move is reported as not
            // handled.
            if (pd.valueT != cd.valueY) {
                pd.valueT = cd.valueY;
                return true;
            }
        } else if (touchControlType == CONTROL_TYPE_B) {
            if (pd.valueB != cd.valueY) {
                pd.valueB = cd.valueY;
                return true;
            }
        } else if (touchControlType == CONTROL_TYPE_IN) {
            // The pixel delta only gates the update; the shift itself is in price units: with 15.0
            // at touch-down and 15.5 now, both lines move 0.5 from their snapshots.
            float dy = fixY - touchDownXy[1];
            if (Math.abs(dy) > 0) {
                dy = cd.valueY - touchDownYValue;
                pd.valueT = touchDownTopYValue + dy;
                pd.valueB = touchDownBottomYValue + dy;
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public void initPaintDataByTouch(float x, float y) {
        x = getFixEdgeX(x);
        y = getFixEdgeY(y);
        super.initPaintDataByTouch(x, y);
        
        SuperCoor superCoor = screenXyBindKline(getElementKline().coorSpec, x, y);
        if (superCoor == null)
            return;
        // Centres a RECT_H-tall band on the touch, with its top no higher than the K area top and
        // its bottom no lower than the border bottom, which is applied last: touch y 500, RECT_H
        // 350, area top 0 and border bottom 600 give top = min(250, 325) = 250 and bottom 600.
        float top = Math.max(superCoor.screenY - RECT_H / 2, getKEleArea().top);
        top = Math.min(getkBorderArea().bottom - RECT_H, top);
        
        
        GoldenSectionPaintData pd = getPaintData();
        
        // Screen y goes back through the chart matrix with toOrigin before yToValue; valueB comes
        // from the band's bottom edge and valueT from its top.
        float[] xy = CoorSpec.toOrigin(getElementKline().matrix, 0, RECT_H + top);
        pd.valueB = getElementKline().coorSpec.yToValue(xy[1]);
        xy = CoorSpec.toOrigin(getElementKline().matrix, 0, top);
        pd.valueT = getElementKline().coorSpec.yToValue(xy[1]);
    }
    
    public void setExchange(int exchange) {
        this.exchange = exchange;
    }
    
    public void setCategory(long category) {
        this.category = category;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        
        if (getElementKline() == null || getkBorderArea().isEmpty())
            return;
        
        GoldenSectionPaintData pd = getPaintData();
        
        path.reset();
        // Values go through valueToY and then the matrix to screen, the reverse of
        // initPaintDataByTouch; both anchors sit at the horizontal middle.
        float left = (getkBorderArea().left + getkBorderArea().right) / 2;
        float yT = coorSpec.valueToY(pd.valueT);
        yT = CoorSpec.toScreen(getElementKline().matrix, 0, yT)[1];

        path.moveTo(getkBorderArea().left, yT);
        path.lineTo(getkBorderArea().right, yT);
        setAnchor(anchorUpDownT, left, yT);

        float yB = coorSpec.valueToY(pd.valueB);
        yB = CoorSpec.toScreen(getElementKline().matrix, 0, yB)[1];

        path.moveTo(getkBorderArea().left, yB);
        path.lineTo(getkBorderArea().right, yB);
        setAnchor(anchorUpDownB, left, yB);

        pathDashSection.reset();
        // Both the level y and the label price run from the top line toward the bottom line:
        // valueT 12, valueB 10 and rate 0.382 give 12 - 2 * 0.382 = 11.236 at 38.2% of the pixel
        // gap below yT.
        float hr = yB - yT;
        float hv = pd.valueT - pd.valueB;
        for (float heightRate : SECTION_STEP) {
            float y = yT + hr * heightRate;
            pathDashSection.moveTo(getkBorderArea().left, y);
            pathDashSection.lineTo(getkBorderArea().right, y);
        }

        canvas.save();
        canvas.clipRect(getkBorderArea(), Region.Op.INTERSECT);//不被覆盖在y轴区域
        
        // The shared paint keeps the dash effect from the section lines, so it is cleared here
        // before the solid lines and again before the anchors.
        paint.setPathEffect(null);
        
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getPaintData().lineColor());
        paint.setStrokeWidth(getPaintData().lineWidth());
        canvas.drawPath(path, paint);

        paint.setPathEffect(DASH_EFFECT);
        canvas.drawPath(pathDashSection, paint);

        paintLabel.setTextSize(Theme.getDimm(R.dimen.S3));
        for (float heightRate : SECTION_STEP) {
            float y = yT + hr * heightRate;
            float v = pd.valueT - hv * heightRate;
            String label =
                    DataUtils.mDecimalFormat1.format(heightRate * 100) + "% (" + DataUtils.formatPrice(v, exchange, category) + ")";
            int textW = TextStyleUtils.measureTextWidth(label, paintLabel);
            // The label box starts at the area's left edge and sits LABEL_H tall right above its
            // level, 20 px wider than the text, then moves 5 right and 5 up; a C5 rounded
            // background is drawn first, then T5 text.
            rectSectionLabel.set(getkBorderArea().left, y - LABEL_H, getkBorderArea().left + 20 + textW, y);
            rectSectionLabel.offset(5, -5);
            
            paintLabel.setColor(Theme.C5);
            canvas.drawRoundRect(rectSectionLabel, 5, 5, paintLabel);
            paintLabel.setColor(Theme.T5);
            DpUtil.drawText(canvas, label, paintLabel, rectSectionLabel, 4352, false);

        }

        // In edit status the anchors are drawn as filled squares, reusing path after the solid
        // lines have already been drawn from it.
        if (isEditStatus) {
            path.reset();
            path.addRect(anchorUpDownT, Path.Direction.CCW);
            path.addRect(anchorUpDownB, Path.Direction.CCW);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(getPaintData().lineColor());
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }
}
