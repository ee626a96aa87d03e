/*
 * Watches a chart viewport's scroll position and tells a listener when it reaches the start of its
 * data or either side of its scroll range. Each edge event fires once. It re-arms only when the
 * position leaves that edge, moves far from where the event fired, or reset is called. Every
 * offset update also reports the viewport's current state.
 */
package cn.galvizo.level2.quote.field;

import app.chart.ChartViewport;

/**
 * 滑动边缘检测器
 */

public class ScrollEdgeDetector {

    private ChartViewport source;
    /**
     * Set once onEndReached has fired for the current stay at index 0.
     */
    private boolean reachedEnd;
    private ScrollEdgeListener listener;
    private boolean leftEdgeHit;
    private boolean rightEdgeHit;
    /**
     * Offset at which the last side event fired; the distance from it decides when side events
     * re-arm.
     */
    private int anchor;

    public ScrollEdgeDetector(ChartViewport source) {
        this.source = source;
    }

    /**
     * Clears the three flags but leaves the anchor as it was.
     */
    public void reset() {
        reachedEnd = false;
        leftEdgeHit = false;
        rightEdgeHit = false;
    }

    /**
     * Fires onEndReached when the first visible index is 0 and the viewport has items. Leaving
     * that state clears the flag, so a later return fires again.
     */
    public void notifyEdgeReached() {
        if (source.getFirstVisibleIndex() == 0 && source.getItemCount() > 0) {
            if (!reachedEnd) { // 避免左缘重复触发
                if (listener != null) listener.onEndReached();
                reachedEnd = true;
            }
        } else {
            reachedEnd = false;
        }
    }

    public void onOffset(int offset) {
        // Side 0 means at or below the viewport's minScroll, and side 1 means at or above 0; each
        // sets the anchor to the current offset.
        if (!leftEdgeHit && offset <= source.minScroll) {
            leftEdgeHit = true;
            anchor = offset;
            if (listener != null) listener.onSideReached(0);
        }

        if (!rightEdgeHit && offset >= 0) {
            rightEdgeHit = true;
            anchor = offset;
            if (listener != null) listener.onSideReached(1);
        }

        // For example, a left hit at -500 sets the anchor there; moving to -389 is 111 away, which
        // re-arms both sides and moves the anchor to 0.
        if (Math.abs(offset - anchor) > 110) {// 偏离锚点过远时重置边缘状态
            anchor = 0;
            rightEdgeHit = leftEdgeHit = false;
        }

        // Sent on every call, whether or not an edge fired.
        if (listener != null)
            listener.onStateChanged(source.getFirstVisibleIndex(), (int) source.getOffset(), source.getItemCount());
    }

    public void setListener(ScrollEdgeListener listener) {
        this.listener = listener;
    }

    public interface ScrollEdgeListener {
        void onEndReached();

        void onStateChanged(int firstVisibleIndex, int offset, int itemCount);

        void onSideReached(int side);
    }
}
