/*
 * Horizontal scroll view for a menu bar that forwards each scroll change to an optional listener.
 * Callers can queue an x position with requestScrollX, and the next onDraw applies it with
 * scrollTo and then marks both pending values as -1. Because both fields start at 0, the first
 * draw scrolls to the origin.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/*
菜单栏专用HorizontalScrollView
*/
public class QuoteMenuScrollView extends HorizontalScrollView {

    /**
     * A value of -1 means nothing is pending; the initial 0 counts as pending.
     */
    private int pendingScrollX;
    private int pendingScrollY;

    private OnScrollChangedListener scrollListener;





    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; with none set, only the superclass handling runs.
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        scrollListener = l;
    }
    public QuoteMenuScrollView(Context context) {
        super(context);
    }

    public QuoteMenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applied on the next onDraw, not immediately; y is forced to 0, so even a negative x passes
     * the check in onDraw.
     */
    public final void requestScrollX(int x) {
        pendingScrollX = x;
        pendingScrollY = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Either coordinate being non-negative triggers the scroll, and both are cleared
        // afterwards so it runs once per request.
        if (pendingScrollX >= 0 || pendingScrollY >= 0) {
            scrollTo(pendingScrollX, pendingScrollY);
            pendingScrollX = -1;
            pendingScrollY = -1;
        }
    }


    /**
     * 滚动监听器
     */
    public interface OnScrollChangedListener {
        /**
         * 发生滚动
         *
         * @param cX 当前左边坐标
         * @param cY 当前上边坐标
         */
        void onScrolled(int cX, int cY);
    }

}
