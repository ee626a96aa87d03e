/*
 * Draws a centred row of dots, one per real item of the bound AutoScrollViewPager, with the dot of
 * the selected page in the fill paint and the rest in the page paint. setViewPager registers the
 * view as the pager's page listener and takes its current item. onPageSelected then stores each
 * new position and redraws. The measured size follows from the real count, the dot radius, the gap
 * and the padding, and the selected dot is the page position modulo the real count.
 */
package cn.galvizo.level2.widget.AutoViewPager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.widget.AutoViewPager.AutoScrollViewPager;

/**
 * Row of dots under a banner pager, one per real item (the pager's real count), the current one
 * filled with the fill colour and the others with the page colour.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AutoScrollViewPager viewPager;
    private int currentPage;
    private float radius;
    private float gap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and gap are 3 dp and 6 dp turned into pixels, so with density 2 they are 6 px and
        // 12 px.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        fillPaint.setColor(0xFFFFFFFF);
        pagePaint.setColor(0x88FFFFFF);
    }

    public void setColors(int fillColor, int pageColor) {
        fillPaint.setColor(fillColor);
        pagePaint.setColor(pageColor);
        invalidate();
    }

    /**
     * The pager must not be null, since a listener is added to it directly; the old pager loses
     * this listener so it stops moving the dots.
     */
    public void setViewPager(AutoScrollViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // A new layout pass is requested because the measured width depends on the new pager's
        // real count.
        requestLayout();
        invalidate();
    }

    private int getRealCount() {
        return viewPager == null ? 0 : viewPager.getRealCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getRealCount();
        // Width is count diameters plus count - 1 gaps: 5 dots of radius 6 px with 12 px gaps give
        // 60 + 48 = 108 px plus padding; with count 0, max keeps the gap term at 0, so only
        // padding is left.
        int w = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        // Height is one dot diameter plus vertical padding, whatever the count.
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getRealCount();
        // No dots are drawn for zero or one real item, although measure still reserves the size
        // worked out for that count.
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * gap;
        // x starts at the centre of the first dot so the row sits in the middle: a 200 px view
        // with a 108 px row gives 46 + 6 = 52.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        // The modulo maps a repeating adapter's position to its real item: position 5003 with 5
        // real items selects dot 3.
        int selected = currentPage % count;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selected ? fillPaint : pagePaint);
            x += radius * 2 + gap;
        }
    }

    /**
     * Scroll offsets are ignored, so the fill jumps to the new dot only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The raw position is kept; the modulo is applied only when drawing.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
