package cn.galvizo.level2.widget.AutoViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.galvizo.widget.SideMenuView;

/**
 * Banner pager that moves to the next page every interval while auto scroll runs. A touch pauses
 * it until the finger lifts. The adapter usually repeats its items (a large count, started at
 * count * 1000); sideBuffer / realCount is the number of real items, used by the indicator.
 * While the pager is dragged, the parent set by setParent (and a bound side menu) does not take
 * the touch.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000;

    private long interval = DEFAULT_INTERVAL;
    private boolean autoScrolling;
    private boolean pausedByTouch;
    private int sideBuffer;
    private ViewGroup touchParent;
    private SideMenuView sideMenu;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling) {
                return;
            }
            if (!pausedByTouch && getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= getAdapter().getCount() ? 0 : next, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollTask);
        autoScrolling = true;
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    /** Number of real items behind a repeating adapter. */
    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public void setRealCount(int realCount) {
        this.sideBuffer = realCount;
    }

    /**
     * @return the number of real items, or the adapter's count when none was set
     */
    public int getRealCount() {
        if (sideBuffer > 0) {
            return sideBuffer;
        }
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    /** The parent whose touch handling is held off while the pager is dragged. */
    public void setParent(ViewGroup parent) {
        this.touchParent = parent;
    }

    /** A side menu that must not open while the pager is dragged. */
    public void bindSideMenu(SideMenuView sideMenu) {
        this.sideMenu = sideMenu;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            pausedByTouch = true;
            holdParents(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pausedByTouch = false;
            holdParents(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void holdParents(boolean hold) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(hold);
        }
        if (touchParent != null) {
            touchParent.requestDisallowInterceptTouchEvent(hold);
        }
        if (sideMenu != null) {
            sideMenu.requestDisallowInterceptTouchEvent(hold);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            startAutoScroll();
        }
    }
}
