/*
 * Base for an interactive drawing element over a K-line chart. It keeps its paint data as the
 * single entry of datas, gives it a tag, and converts screen touches into chart positions of a
 * referenced KlineElement. setElementKline must be called before the coordinate helpers, because
 * getKEleArea, getKPosByDate and screenXyBindKline read that element's area, data list and matrix.
 * Subclasses implement touch handling and hit distance, and use the getFixEdge helpers to clamp
 * touch points into the chart area.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import cn.galvizo.level2.kanalysis.paintdata.BasePaintData;
import cn.galvizo.level2.util.TimeUtil;

import chart.CoorSpec;
import chart.element.ChartElement;
import chart.element.KlineElement;

import java.util.Collections;

public abstract class BaseElePaint<T extends BasePaintData> extends ChartElement<T> {
    /**
     * setAnchor uses this, so an anchor is a 20 by 20 square around its point.
     */
    public static final int HALF_ANCHOR_W = 10;//锚点半宽
    public static final float TOUCH_VALIDATE_DISTANCE = 20;//点击判定宽度

    public boolean isEditStatus = false;
    public int id; // 唯一id

    public String tag = "";// 对象唯一值(时间+随机数)

    public RectF kBorderArea = new RectF();

    private KlineElement elementKline;//所参考的K线

    protected static float getAnchorTouchRange() {
        //xy touch 范围
        return 40;
    }

    public BaseElePaint(Context context) {
        super(context);
    }

    public BaseElePaint(Context context, T paintData, int id) {
        this(context, paintData, id, null);
    }

    /**
     * Replaces datas with the single given paint data. An empty or null tag is replaced by the
     * current time text followed by a random number from 0 to 999. The same tag is then written
     * into the paint data, so element and data can be matched later.
     */
    public BaseElePaint(Context context, T paintData, int id, String tag) {
        super(context);
        datas.clear();
        datas.add(paintData);
        this.id = id;
        if (TextUtils.isEmpty(tag)) {
            tag = TimeUtil.getCurrentTime() + String.valueOf((int) (Math.random() * 1000));
        }
        this.tag = tag;
        paintData.setTag(tag);
    }

    public abstract boolean doOnTouchEvent(MotionEvent event);

    public abstract Float getTouchDistance(MotionEvent event);

    public Object getValue(int dataIndex) {
        return null;
    }

    public int bindXy(float[] xy) {
        return 0;
    }

    public KlineElement getElementKline() {
        return elementKline;
    }

    /**
     * 点击时候创建默认 T 对象;依赖于screenXyBindKline方法 获取数据
     */
    public void initPaintDataByTouch(float screenX, float screenY) {
        //child: initPaintDataByTouch
    }

    protected float getFixEdgeX(MotionEvent event) {
        return getFixEdgeX(event.getX());
    }

    protected float getFixEdgeY(MotionEvent event) {
        return getFixEdgeY(event.getY());
    }

    /**
     * Clamps x to 3 pixels inside the K-line area. For example, with left 100 and right 500, x 50
     * becomes 103 and x 600 becomes 497. With no K-line element or an empty area the result is 0.
     */
    protected float getFixEdgeX(float x) {
        if (getKEleArea() == null || getKEleArea().isEmpty()) {
            return 0;
        }
        float xfix = Math.max(x, getKEleArea().left + 3);
        return Math.min(xfix, getKEleArea().right - 3);
    }

    /**
     * Clamps y to 1 pixel inside the top and bottom of the K-line area.
     */
    protected float getFixEdgeY(float y) {
        float yfix = Math.max(y, getKEleArea().top + 1);
        return Math.min(yfix, getKEleArea().bottom - 1);
    }

    /**
     * Null until setElementKline has supplied a K-line element.
     */
    protected RectF getKEleArea() {
        if (getElementKline() == null) {
            return null;
        }
        return getElementKline().area;
    }

    /**
     * 根据日期 找 K线位置
     */
    protected int getKPosByDate(KlineElement.KData tKData) {
        // Binary search on date, so the K-line datas must be sorted by ascending date. An exact
        // match gives its index; otherwise the result is negative (-(insertion point) - 1). Null
        // entries sort before any non-null entry.
        return Collections.binarySearch(getElementKline().datas, tKData, (kd1, kd2) -> {
            if (kd1 == null && kd2 == null)
                return 0;
            if (kd1 == null)
                return -1;
            if (null == kd2)
                return 1;
            return Long.compare(kd1.date, kd2.date);

        });
    }

    @SuppressWarnings("unchecked")
    public T getPaintData() {
        return datas.get(0);
    }

    public RectF getkBorderArea() {
        return kBorderArea;
    }

    /**
     * False when no K-line element is set; otherwise a plain rectangle test on the raw touch
     * point.
     */
    protected boolean isInKEleArea(MotionEvent event) {
        RectF rectF = getKEleArea();
        if (rectF == null) {
            return false;
        }
        return rectF.contains(event.getX(), event.getY());
    }

    /**
     * Result of screenXyBindKline: x is snapped to a candle, while y keeps the raw touch position
     * and also gives its price value.
     */
    public static class SuperCoor { //超级坐标

        public int pos;//对应K线节点

        public float orginX;//对应节点原始点坐标X
        public float screenX;//对应节点的屏幕坐标X
        public float orginY;//screenY 对应的原始坐标Y
        public float valueY;//节点对应价格值
        public float screenY;//传入的屏幕坐标Y
    }

    /**
     * 传入的screenX是压缩点坐标   需要求出对应节点正确x
     */
    public SuperCoor screenXyBindKline(CoorSpec coorSpec, float screenX, float screenY) {
        RectF kArea = getKEleArea();
        if (kArea == null) {
            return null;
        }
        SuperCoor coor = new SuperCoor();
        float[] xyPm = CoorSpec.toOrigin(getElementKline().matrix, screenX, screenY);
        float[] kPoints;
        int troubleIndex = Math.min(Math.max((int) coorSpec.xToIndex(xyPm[0]), coorSpec.getStartIndex()), coorSpec.getEndIndex()); // 估算坐标位于第N根K线(include 上下影线)
        kPoints = CoorSpec.toScreen(getElementKline().matrix, coorSpec.indexToX(troubleIndex), 0);

        coor.pos = troubleIndex;
        coor.orginX = coorSpec.indexToX(troubleIndex);
        coor.screenX = kPoints[0];
        coor.valueY = coorSpec.yToValue(xyPm[1]);
        coor.screenY = screenY;
        coor.orginY = xyPm[1];
        return coor;
    }

    /**
     * Sets anchor to the square of half width HALF_ANCHOR_W centred on (x, y).
     */
    public static void setAnchor(RectF anchor, float x, float y) {
        anchor.set(x - HALF_ANCHOR_W, y - HALF_ANCHOR_W, x + HALF_ANCHOR_W, y + HALF_ANCHOR_W);
    }

    public void setElementKline(KlineElement elementKline) {
        this.elementKline = elementKline;
    }

    /**
     * Copies the coordinates rather than keeping the caller's rectangle; a null argument leaves
     * the old area in place.
     */
    public void setKBorderArea(RectF rectF) {
        if (rectF != null) {
            this.kBorderArea.set(rectF.left, rectF.top, rectF.right, rectF.bottom);
        }
    }

    /**
     * Keeps datas at a single entry; the tag of the new data is not changed here.
     */
    public void setPaintData(T paintData) {
        datas.clear();
        datas.add(paintData);
    }

}
