/*
 * A ScrollView that reports vertical offset changes and a begin, scrolling, finish scroll state to
 * optional listeners. Touches set a scrolling flag and post a delayed finish message to a
 * main-looper Handler, which clears the flag and moves SCROLLING to FINISH. onScrollChanged moves
 * FINISH to BEGIN to SCROLLING while the flag is set. Once the flag is clear, computeScroll posts
 * a shorter finish after the offset stops changing.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class CNestedScrollView extends ScrollView {

    private boolean mIsScrolling = false;

    /**
     * Absolute horizontal and vertical travel since the last down, plus the last pointer position,
     * used only to tell whether a gesture is mostly horizontal.
     */
    private float xDistance, yDistance, xLast, yLast;

    /**
     * Offset seen at the previous computeScroll, so the next call can tell whether the view moved.
     */
    private int mScrollY;

    public static final int STATE_BEGIN_SCROLL = 1;

    public static final int STATE_SCROLLING = 2;

    public static final int STATE_FINISH_SCROLL = 3;

    private static final int MSG_FINISH = 2;

    /**
     * Starts at FINISH so the first touch-driven scroll reports BEGIN.
     */
    private int mCurrState = STATE_FINISH_SCROLL;

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(ViewGroup view, int newState);
    }


    public interface OnScrollChangedListener {
        void onScrollChanged(ViewGroup view, int l, int oldL);
    }

    private OnScrollChangedListener mScrollChangedListener = null;

    private OnScrollStateChangedListener mScrollStateChangedListener = null;

    public CNestedScrollView(Context context) {
        super(context);

        init(context, null);
    }

    public CNestedScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(context, attrs);
    }

    public CNestedScrollView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Descendants never receive focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mScrollY = getScrollY();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mScrollChangedListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        mScrollStateChangedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean suInterceptTouchEvent = false;
        // If super throws, the result stays false but the switch below still tracks the gesture.
        try {
            suInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException iae) {
            //没做处理
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                mIsScrolling = true;

                xDistance = yDistance = 0f;

                xLast = ev.getX();

                yLast = ev.getY();

                break;

            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();

                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);

                yDistance += Math.abs(curY - yLast);

                xLast = curX;

                yLast = curY;

                // E.g. a move from (0,0) to (30,10) gives xDistance 30 over yDistance 10, so false
                // is returned at once and the finish message is not rescheduled.
                if (xDistance > yDistance) {
                    return false;
                }
                // mostly vertical movement: reschedule the finish message like UP/CANCEL
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // Removing first keeps only one finish pending, so the state finishes 300 ms after
                // the last up, cancel or vertical move.
                if (mHandler.hasMessages(MSG_FINISH)) {

                    mHandler.removeMessages(MSG_FINISH);

                }
                mHandler.sendEmptyMessageDelayed(MSG_FINISH, 300);
                break;
            default:
                break;
        }

        return suInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean retValue = super.onTouchEvent(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Distances are not reset here; only the intercept path tracks them.
                mIsScrolling = true;
                break;

            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_UP:

                if (mHandler.hasMessages(MSG_FINISH)) {

                    mHandler.removeMessages(MSG_FINISH);

                }

                mHandler.sendEmptyMessageDelayed(MSG_FINISH, 300);

                break;
        }

        return retValue;
    }

    @Override
    public void computeScroll() {

        super.computeScroll();

        //scrolly没有变化
        final int oldY = mScrollY;

        final int newY = getScrollY();

        mScrollY = newY;

        // Once the flag is clear, each pass drops the pending finish and re-posts it below only if
        // the offset did not change.
        if (!mIsScrolling && mHandler.hasMessages(MSG_FINISH)) {

            mHandler.removeMessages(MSG_FINISH);

        }

        if (newY == oldY && mCurrState == STATE_SCROLLING) {

            if (!mIsScrolling && !mHandler.hasMessages(MSG_FINISH)) {
                // So FINISH arrives 200 ms after the last pass that saw no movement, as long as
                // none follows.
                mHandler.sendEmptyMessageDelayed(MSG_FINISH, 200);
            }
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolls made while the flag is clear and the state is FINISH report no state; offset
        // changes still reach the scroll listener.
        if (mIsScrolling && mCurrState == STATE_FINISH_SCROLL) {
            mCurrState = STATE_BEGIN_SCROLL;

            if (mScrollStateChangedListener != null) {
                mScrollStateChangedListener.onScrollStateChanged(this, mCurrState);
            }
        }

        // BEGIN lasts only within this call, so the first change reports BEGIN then SCROLLING, and
        // each later change reports SCROLLING again.
        if (mCurrState == STATE_BEGIN_SCROLL) {
            mCurrState = STATE_SCROLLING;
        }

        if (mCurrState == STATE_SCROLLING && mScrollStateChangedListener != null) {
            mScrollStateChangedListener.onScrollStateChanged(this, mCurrState);
        }

        // Horizontal-only changes are skipped because t equals oldt.
        if (mScrollChangedListener != null && t != oldt) {
            mScrollChangedListener.onScrollChanged(this, t, oldt);
        }
    }

    /**
     * Bound to the main looper, so state callbacks from the finish message run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH: {
                    mIsScrolling = false;

                    // FINISH is reported only from SCROLLING; in any other state the message just
                    // clears the flag.
                    if (mCurrState == STATE_SCROLLING) {
                        mCurrState = STATE_FINISH_SCROLL;
                        if (mScrollStateChangedListener != null) {
                            mScrollStateChangedListener.onScrollStateChanged(CNestedScrollView.this, mCurrState);
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        }

    };

}
