/*
 * A ScrollView that reports two things: each vertical scroll offset to any number of
 * OnScrollChangedListener, and a coarse status to one OnScrollStatusChangedListener. Touch moves
 * send STATUS_TOUCHMOVE at once. Lifting the finger starts a loop on mHandler that rechecks the
 * offset every mDetectTime ms. It reports STATUS_IDLE once a check finds the offset equal to the
 * one recorded at the previous check, so motion after the finger lifts still counts as moving.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class YMStrongScrollView extends ScrollView
{
    /**
     * Listeners are called in the order added; a listener added twice is called twice.
     */
    private ArrayList<OnScrollChangedListener> mOnScrollListener = new ArrayList<OnScrollChangedListener>();
    //////////////////////////////////检测是否停止滑动的listener
    /// 滑动过程监听函数的检测以及滑动时间间隔的设置

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_TOUCHMOVE = 1;
    /**
     * Offset recorded at the last idle check. It starts at 0 and carries over between gestures.
     */
    private int lastY = 0; //来记录竖直方向上次滑动的距离
    private int mDetectTime = 1000;  // 时间间隔

    /**
     * Bound to the looper of the thread that constructs the view. Messages arriving while the view
     * is not VISIBLE are dropped, which ends any idle loop without a status report.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            if (getVisibility() == VISIBLE)
            {
                //如果控件可见
                super.handleMessage(msg);
                final View view = (View) msg.obj;
                switch (msg.what)
                {
                    case STATUS_IDLE: // 停止滑动
                        // Example: lifting at scrollY 500 with lastY 0 does not match, so a
                        // recheck is queued for 1000 ms and lastY becomes 500. If the offset is
                        // still 500 then, IDLE is reported and the loop stops.
                        if (lastY == view.getScrollY())
                        {
                            //相等,已停止滑动,通知空闲状态
                            if (mScrollStatusChangedListener != null)
                            {
                                mScrollStatusChangedListener.onStatusChanged(STATUS_IDLE);
                            }
                        }
                        else
                        {
                            // 激活消息
                            mHandler.removeMessages(STATUS_IDLE);
                            // Pending idle checks are removed first, so this path keeps at most
                            // one queued.
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(STATUS_IDLE, view), mDetectTime);
                            // 记录当前的滑动位置的坐标
                            lastY = view.getScrollY();
                        }
                        break;
                    case STATUS_TOUCHMOVE: // 开始滑动
                        if (mScrollStatusChangedListener != null)
                        {
                            mScrollStatusChangedListener.onStatusChanged(STATUS_TOUCHMOVE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public YMStrongScrollView(Context context)
    {
        super(context);
        init();
    }

    public YMStrongScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public YMStrongScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {

        // This installs the view's touch listener; a later setOnTouchListener call replaces it and
        // stops the status reports.
        setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_UP)
                {  //抬起时
                    // 开始倒计时
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(STATUS_IDLE, v), mDetectTime);
                }
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    // Sent on every move event, so the status listener hears TOUCHMOVE many times
                    // during a drag; returning false below lets ScrollView still handle and scroll
                    // on each event.
                    mHandler.sendMessage(mHandler.obtainMessage(STATUS_TOUCHMOVE, v));
                }
                return false;
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean result = super.dispatchTouchEvent(ev);
        return result;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical offset in pixels.
        for (OnScrollChangedListener li : mOnScrollListener)
            li.onVerticalScrollChanged(t);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Posted to run on a later message. It re-sends the current offset to every listener after
        // a size change, although no scroll event occurred, then redraws.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                for (OnScrollChangedListener li : mOnScrollListener)
                    li.onVerticalScrollChanged(getScrollY());
                invalidate();
            }
        });
    }

    public void addOnScrollChangedListener(OnScrollChangedListener l)
    {
        mOnScrollListener.add(l);
    }

    public void setOnScrollStatusChangedListener(OnScrollStatusChangedListener scrollStatusChange)
    {
        mScrollStatusChangedListener = scrollStatusChange;
    }

    /**
     * Single status listener; while it is null no status is reported.
     */
    private OnScrollStatusChangedListener mScrollStatusChangedListener = null;

    public interface OnScrollStatusChangedListener
    {
        public void onStatusChanged(int status);
    }


    // 通知竖直方向的滑动偏移
    public static interface OnScrollChangedListener
    {
        void onVerticalScrollChanged(int y);
    }

}
