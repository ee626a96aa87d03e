package chart.element;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import chart.CoorSpec;

/**
 * The candles of a K-line layer. datas are sorted by date ascending (user drawings find their bar
 * with a binary search on date). area is the screen rect the candles fill; group names the value
 * range the candles share with the drawings on them.
 */
public class KlineElement extends ChartElement<KlineElement.KData> {

    /** One bar. */
    public static class KData {
        public long date;
        public float open;
        public float high;
        public float low;
        public float close;
    }

    public RectF area = new RectF();
    private String group = "kprice";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KlineElement(Context context) {
        super(context);
    }

    public String getGroup() {
        return group;
    }

    /** {lowest low, highest high} of the visible bars, or null when none is visible. */
    @Override
    public float[] preDraw() {
        if (coorSpec == null) return null;
        float low = Float.MAX_VALUE, high = -Float.MAX_VALUE;
        for (int i = Math.max(0, coorSpec.getStartIndex()); i <= coorSpec.getEndIndex() && i < datas.size(); i++) {
            KData d = datas.get(i);
            low = Math.min(low, d.low);
            high = Math.max(high, d.high);
        }
        return low > high ? null : new float[]{low, high};
    }

    /** Rising bars are drawn hollow red, falling ones filled green, each with its wick. */
    @Override
    public void onDraw(Canvas canvas) {
        if (coorSpec == null) return;
        float half = coorSpec.getItemWidth() * 0.4f;
        for (int i = Math.max(0, coorSpec.getStartIndex()); i <= coorSpec.getEndIndex() && i < datas.size(); i++) {
            KData d = datas.get(i);
            float x = coorSpec.indexToX(i);
            float[] hi = CoorSpec.toScreen(matrix, x, coorSpec.valueToY(d.high));
            float[] lo = CoorSpec.toScreen(matrix, x, coorSpec.valueToY(d.low));
            float[] op = CoorSpec.toScreen(matrix, x, coorSpec.valueToY(d.open));
            float[] cl = CoorSpec.toScreen(matrix, x, coorSpec.valueToY(d.close));
            boolean rising = d.close >= d.open;
            paint.setColor(rising ? 0xFFFF3B30 : 0xFF34C759);
            paint.setStyle(rising ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
            float top = Math.min(op[1], cl[1]);
            float bottom = Math.max(op[1], cl[1]);
            canvas.drawLine(hi[0], hi[1], hi[0], top, paint);
            canvas.drawLine(lo[0], bottom, lo[0], lo[1], paint);
            canvas.drawRect(hi[0] - half, top, hi[0] + half, Math.max(bottom, top + 1), paint);
        }
    }
}
