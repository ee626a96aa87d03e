/*
 * Exercises ChartViewport and GestureController under Robolectric on a 100-bar viewport with 20
 * bars shown at 12 px each. The viewport test checks visible-index ranges, scroll clamping and the
 * zoom limits directly. The gesture tests feed synthetic MotionEvents through handleTouch and read
 * back what the controller reports to a recording callback and what it keeps after the finger
 * lifts.
 */
package app.chart;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartPanZoomTest {

    /** 100 bars, 20 on screen: panning shows older bars but never runs past the first or the newest bar. */
    @Test
    public void viewportPanStaysWithinTheBars() {
        ChartViewport vp = new ChartViewport();
        vp.setItemCount(100);
        vp.setStartOffset(240);           // 240 px / 12 px per bar
        vp.applyStartOffset();
        assertEquals(20f, vp.getOffset(), 0f);
        // -960 is the 80 bars left of the screen times 12 px.
        assertEquals(-960f, vp.minScroll, 0f);
        // First visible 80 = 100 - 20 bars; last is 99, the newest.
        assertEquals(80, vp.getFirstVisibleIndex());
        assertEquals(99, vp.getLastVisibleIndex());

        vp.scrollBy(-120);                // 10 bars back
        // -120 px / 12 px is 10 bars, moving the range from 80..99 to 70..89.
        assertEquals(70, vp.getFirstVisibleIndex());
        assertEquals(89, vp.getLastVisibleIndex());

        vp.scrollBy(-100000);             // stops at the first bar
        assertEquals(0, vp.getFirstVisibleIndex());
        assertEquals(19, vp.getLastVisibleIndex());

        vp.scrollBy(500);                 // stops at the newest bar
        assertEquals(80, vp.getFirstVisibleIndex());

        assertEquals(3f, vp.getMaxZoom(), 0f);      // 36 / 12
        assertEquals(0.25f, vp.getMinZoom(), 0f);   // 3 / 12
    }

    /**
     * Builds an event with one finger per x value, pointer ids 0 to n-1 and y fixed at 100; down
     * time and event time are both now.
     */
    private static MotionEvent event(int action, float... xs) {
        int n = xs.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Keeps only the latest zoom and scroll delta the controller reported; the other callbacks do
     * nothing.
     */
    private static final class Recorder extends GestureController.GestureCallback {
        float zoom;
        int scroll;
        @Override protected void onZoom(float z) { zoom = z; }
        @Override protected void onDoubleTap2(MotionEvent event) {}
        @Override protected void onLongPress2(float x, float y) {}
        @Override protected void onScroll2(int delta) { scroll = delta; }
        @Override protected void onSingleTap(MotionEvent event) {}
    }

    private static GestureController controller(Recorder rec) {
        View chart = new View(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(chart);
        // Same 100-bar viewport as the first test, so minScroll is -960 and the drag limits work
        // out to 100 and -1060.
        ChartViewport vp = new ChartViewport();
        vp.setItemCount(100);
        vp.setStartOffset(240);
        vp.applyStartOffset();
        GestureController g = new GestureController(chart).setHorizontalOnly(true);
        g.setViewport(vp);
        g.setListener(rec);
        return g;
    }

    /** A horizontal drag scrolls the chart, held to 100 px past either end (minScroll -960). */
    @Test
    public void dragScrollIsBounded() {
        Recorder rec = new Recorder();
        GestureController g = controller(rec);
        g.handleTouch(event(MotionEvent.ACTION_DOWN, 500));
        g.handleTouch(event(MotionEvent.ACTION_MOVE, 300));    // finger left: newer side
        // The drag delta is the start x minus the current x: 500 - 300 = 200, clamped to the 100
        // px overscroll.
        assertEquals(100, rec.scroll);
        g.handleTouch(event(MotionEvent.ACTION_MOVE, 3000));   // finger far right: older side
        // 500 - 3000 = -2500, clamped to -960 - 100 = -1060.
        assertEquals(-1060, rec.scroll);
        g.handleTouch(event(MotionEvent.ACTION_MOVE, 700));
        // 500 - 700 = -200 lies inside the bounds, and the release keeps it as the scroll offset.
        assertEquals(-200, rec.scroll);
        g.handleTouch(event(MotionEvent.ACTION_UP, 700));
        assertEquals(-200f, g.getScrollOffset(), 0f);
    }

    /** A pinch zooms by the finger spread, capped at the viewport's maximum, and is kept on release. */
    @Test
    public void pinchZoomIsBounded() {
        Recorder rec = new Recorder();
        GestureController g = controller(rec);
        g.handleTouch(event(MotionEvent.ACTION_DOWN, 400));
        // The second finger goes down at pointer index 1, encoded in the action's pointer-index
        // bits.
        g.handleTouch(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500));
        g.handleTouch(event(MotionEvent.ACTION_MOVE, 350, 550));   // spread 100 -> 200
        // Zoom is the current spread over the starting spread: 200 / 100.
        assertEquals(2f, rec.zoom, 1e-6f);
        g.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 1000));    // spread 1000: capped at 3
        // 1000 / 100 = 10 is held to getMaxZoom(), which is 3 (36 / 12 px).
        assertEquals(3f, rec.zoom, 1e-6f);
        g.handleTouch(event(MotionEvent.ACTION_UP, 0));
        assertEquals(3f, g.getZoom(), 1e-6f);
    }
}
