/*
 * Turns raw touch events into a horizontal scroll offset, a pinch zoom factor, taps and long
 * presses, and reports them to a GestureCallback. handleTouch first feeds every event to a
 * GestureDetector for taps, double taps and long press, then runs its own state machine. While
 * dragging, the scroll offset may run from viewport.minScroll-100 up to 100; on release, an
 * OverScroller flings it or springs it back within minScroll to 0. The view's computeScroll must
 * call computeScroll so fling frames reach scrollTo. setViewport must come before any move or
 * release, since bounds and zoom limits are read from the viewport.
 */
package app.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * Turns touches into scroll, pinch-zoom and long-press. The state leaves idle for only one of
 * these and returns to idle on ACTION_UP or ACTION_CANCEL.
 */
public class GestureController {
    GestureCallback listener;
    private View view ;
    private ChartViewport viewport;

    /**
     * onScroll2 receives the absolute offset passed to scrollTo, and onZoom receives the total
     * zoom, not a step.
     */
    public static abstract class GestureCallback {
        protected abstract void onZoom(float z);
        protected void onRelease(MotionEvent event) {}
        protected abstract void onDoubleTap2(MotionEvent event);
        protected abstract void onLongPress2(float x, float y);
        protected abstract void onScroll2(int delta);
        protected abstract void onSingleTap(MotionEvent event);
    }

    public GestureController(View view) {
        this.view = view;
        initialize();
    }

    public OverScroller scroller;
    private GestureDetector detector;
    private int touchSlop;
    /**
     * Distance between the first two pointers; the event must have at least two.
     */
    private float pinchDistance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }
    /**
     * touchSlop is the platform distance in pixels a finger must move before a drag counts. The
     * VelocityTracker is obtained once and cleared after each gesture.
     */
    private void initialize() {
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        touchSlop = configuration.getScaledTouchSlop();

        scroller = new OverScroller(view.getContext());

        detector = new GestureDetector(view.getContext(),  gestureListener);

        detector.setOnDoubleTapListener(doubleTapListener);

        velocityTracker = VelocityTracker.obtain();
    }

    /**
     * Each frame of a running fling pushes the current x through scrollTo, which invalidates the
     * view and so asks for another frame.
     */
    public void computeScroll () {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
        }

    }
    public void scrollTo(int amount) {
        scrollOffset = amount;
        if (listener != null)
            listener.onScroll2(amount);

        view.invalidate();
    }
    public float getScrollOffset() {
        return scrollOffset;
    }
    public float getZoom() {
        return zoom;
    }

    private final int stateIdle= 0;
    private final int statePinch = 1;
    private final int stateScroll = 2;
    private final int stateLongPress = 3;
    private int state = stateIdle;
    /**
     * Position at ACTION_DOWN, used to measure movement against touchSlop.
     */
    private float downX;
    private float downY;
    /**
     * Down x plus the offset at down, so the offset during a drag is startScroll minus the current
     * x. For example, offset -200 and down at 300 give 100; at finger x 350 the offset is -250.
     */
    private float startScroll;
    private float startDistance;
    private float scrollOffset;
    private float zoom = 1;
    /**
     * Factor the current pinch applies to zoom; it is multiplied into zoom only on release.
     */
    private float pinchScale;
    private boolean outOfBounds;
    private VelocityTracker velocityTracker;
    /**
     * The scroll state is entered only when this is true.
     */
    private boolean horizontalOnly;
    private GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            if (listener != null)
                listener.onDoubleTap2(motionEvent);
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }
    };
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (listener != null)
                listener.onSingleTap(motionEvent);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // The parent is told not to intercept even when another gesture is active.
            view.getParent().requestDisallowInterceptTouchEvent(true);

            // A long press starts only from idle; later moves keep reporting its position.
            if (state != stateIdle) return;
            state = stateLongPress;

            if (listener != null)
                listener.onLongPress2(motionEvent.getX(),motionEvent.getY());
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }


    };
    /**
     * Turns a relative factor into one that keeps zoom*factor within the viewport limits. For
     * example, zoom 1, max 3 and factor 4 return 3; factor 0.1 with min 0.25 returns 0.25.
     */
    public float clampZoom(float factor) {
        final float value = Math.max(Math.min(factor*zoom , viewport.getMaxZoom()), viewport.getMinZoom());
        factor = value / zoom;
        return factor;
    }

    private boolean enabled = true;

    /** A disabled controller leaves every touch to the view. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns true for every event while enabled, so the view keeps receiving the rest of the
     * gesture.
     */
    public boolean handleTouch(MotionEvent event) {
        if (!enabled) return false;
        detector.onTouchEvent(event);
        // A second pointer starts a pinch only from idle, so it cannot take over an active scroll
        // or long press.
        if (state == stateIdle) {
            if (event.getPointerCount() == 2) {
                state = statePinch;
                startDistance = pinchDistance(event);
                pinchScale = 1;
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // getAction keeps the pointer index bits, so secondary pointer down and up events match no
        // case below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling so the finger takes over at the current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = event.getX();
                downY = event.getY();
                startScroll = downX + scrollOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);

                if (state == stateIdle) {
                    float dx = Math.abs(downX - event.getX());
                    float dy = Math.abs(downY - event.getY());

                    if (horizontalOnly) {
                        // A drag becomes a scroll only when it is mostly horizontal and past the
                        // slop.
                        if (dx > dy && dx > touchSlop) {
                            state = stateScroll;
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (state == stateLongPress && listener != null) {
                    listener.onLongPress2(event.getX(), event.getY());
                }
                if (state == stateScroll) {
                    final int delta = (int) (startScroll - event.getX());
                    // Allows 100 px of overscroll each way. For example, minScroll -960 and delta
                    // -1200 give -1060.
                    int scroll = (int) Math.max(Math.min(delta, 100), viewport.minScroll-100);
                    scrollTo(scroll);
                }
                if (state == statePinch && event.getPointerCount() == 2) {
                    final float distance = pinchDistance(event);
                    // The ratio of current to starting finger distance, clamped to the zoom
                    // limits.
                    pinchScale = clampZoom(distance / startDistance);

                    // The listener gets a tentative zoom, and scrollBy gets the offset scaled by
                    // the same factor so edgeOffset follows it.
                    if (listener != null) {
                        listener.onZoom(pinchScale *zoom);
                        viewport.scrollBy(pinchScale *scrollOffset);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (state == stateScroll) {
                    velocityTracker.computeCurrentVelocity(1000);
                    final int velocity = (int) velocityTracker.getXVelocity();
                    // A release past either bound springs back instead of flinging.
                    if (scrollOffset > 0 ||  scrollOffset < viewport.minScroll)
                        outOfBounds = true;

                    if (!outOfBounds) {
                        // The velocity is negated because moving the finger right lowers the
                        // offset; the last two arguments allow 100 px of overscroll.
                        scroller.fling((int) scrollOffset, 0, -velocity, 0, (int) viewport.minScroll, 0, 0, 0, 100, 100);
                        view.invalidate();
                    } else {
                        scroller.springBack((int) scrollOffset, 0, (int) viewport.minScroll, 0, 0, 0);
                        view.invalidate();
                    }
                    outOfBounds = false;
                }

                view.getParent().requestDisallowInterceptTouchEvent(false);

                if (state == statePinch) {
                    // Commits the pinch by scaling zoom and scroll offset by the same factor.
                    zoom *= pinchScale;
                    scrollOffset *= pinchScale;
                }

                velocityTracker.clear();
                downX = 0;
                downY = 0;
                state = stateIdle;

                if (listener != null)
                    listener.onRelease(event);
                break;
        }
        return true;
    }

    public GestureController setHorizontalOnly(boolean horizontalOnly) {
        this.horizontalOnly = horizontalOnly;
        return this;
    }


    /**
     * Copies the viewport's zoom so pinch factors start from it.
     */
    public void setViewport(ChartViewport viewport) {
        this.viewport = viewport;
        zoom = viewport.getZoom();
    }

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setListener(GestureCallback listener) {
        this.listener = listener;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
