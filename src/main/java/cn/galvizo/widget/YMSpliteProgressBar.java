package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress bar split into equal segments (the sign-in screen's run of days in a row): the first
 * `progress` segments are filled, the others drawn empty, with a small gap between segments.
 */
public class YMSpliteProgressBar extends View {

    private static final int SEGMENTS = 7;

    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public YMSpliteProgressBar(Context context) {
        this(context, null);
    }

    public YMSpliteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        donePaint.setColor(0xFFF5A623);
        restPaint.setColor(0xFFE5E5E5);
    }

    /** Fills the first progress segments (kept between 0 and the segment count). */
    public void setProgess(int progress) {
        this.progress = Math.max(0, Math.min(SEGMENTS, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (200 * density), widthMeasureSpec);
        int height = resolveSize((int) (8 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 2 * getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float segment = (width - gap * (SEGMENTS - 1)) / SEGMENTS;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2;
        for (int i = 0; i < SEGMENTS; i++) {
            float left = getPaddingLeft() + i * (segment + gap);
            rect.set(left, top, left + segment, bottom);
            canvas.drawRoundRect(rect, radius, radius, i < progress ? donePaint : restPaint);
        }
    }
}
