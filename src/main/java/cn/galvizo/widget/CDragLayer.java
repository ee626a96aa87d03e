/*
 * Frame layout that turns touch input into drag events after startDrag is called. It records the
 * pointer at each intercepted ACTION_DOWN so startDrag can report where the drag began. While
 * dragging, it intercepts the gesture and maps each move, up and cancel to ACTION_DRAGGING,
 * ACTION_DROP or ACTION_DRAG_EXITED for its single listener, which CDragController installs. Each
 * event is a pooled CDragEvent that is recycled as soon as the listener returns.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root view group hosting the views that can be dragged
 * 
 */
public class CDragLayer extends FrameLayout {

    public CDragLayer(Context context) {
        super(context);
    }

    public CDragLayer(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CDragLayer(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * Set by startDrag and cleared on up or cancel. While true, touches are intercepted instead of
     * going to children.
     */
    private boolean mDraging = false;
    private float mLastMotionX = 0.0f;
    private float mLastMotionY = 0.0f;
    private float mLastMotionRawX = 0.0f;
    private float mLastMotionRawY = 0.0f;
    private View mTargetView = null;

    private CDragController.COnDragDropListener mDragListener = null;

    /**
     * Sends ACTION_DRAG_STARTED synchronously, using the position from the last ACTION_DOWN seen
     * in onInterceptTouchEvent. mDraging is set even when no listener exists.
     */
    public void startDrag(View start){
        mDraging = true;
        mTargetView = start;
        if (mDragListener != null){
            CDragController.CDragEvent event = CDragController.CDragEvent
                    .obtainEvent(mLastMotionX, mLastMotionY, mLastMotionRawX, mLastMotionRawY, mTargetView);
            event.mAction = CDragController.CDragEvent.ACTION_DRAG_STARTED;
            mDragListener.onDrag(mTargetView, event);
            event.recycle();
        }
    }

    void setOnDragDropListener(CDragController.COnDragDropListener listener){
        mDragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK){
        case MotionEvent.ACTION_DOWN:
            mLastMotionX = ev.getX();
            mLastMotionY = ev.getY();
            mLastMotionRawX = ev.getRawX();
            mLastMotionRawY = ev.getRawY();
            break;
        // An up seen here sends ACTION_DROP and clears mDraging whenever a listener is set,
        // whether or not startDrag was called.
        case MotionEvent.ACTION_UP:
            if (mDragListener != null){
                CDragController.CDragEvent event = CDragController.CDragEvent.obtainEvent(ev);
                event.mTarget = mTargetView;
                event.mAction = CDragController.CDragEvent.ACTION_DROP;
                mDragListener.onDrag(mTargetView, event);
                event.recycle();

                mDraging = false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mDraging){
                // Once dragging, ancestors such as a scrolling parent are asked not to take over
                // the gesture.
                this.getParent().requestDisallowInterceptTouchEvent(true); // Disallow parent to intercept motion event, cause child receive it.
            }
            break;
        }
        // Returning true while dragging routes the rest of the gesture to onTouchEvent.
        return mDraging ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (!mDraging)
            result = super.onTouchEvent(ev);
        else {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            // ACTION_DOWN is ignored while dragging, because the start is reported only by
            // startDrag.
            if (action != MotionEvent.ACTION_DOWN){
                if (mDragListener != null){
                    CDragController.CDragEvent event = CDragController.CDragEvent.obtainEvent(ev);
                    event.mTarget = mTargetView;
                    switch (action){
                    case MotionEvent.ACTION_CANCEL:
                        event.mAction = CDragController.CDragEvent.ACTION_DRAG_EXITED;
                        break;
                    case MotionEvent.ACTION_UP:
                        event.mAction = CDragController.CDragEvent.ACTION_DROP;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        event.mAction = CDragController.CDragEvent.ACTION_DRAGGING;
                        break;
                    }
                    // Keeps the last motion values current, so a later startDrag without a new
                    // intercepted down uses the latest pointer.
                    mLastMotionX = ev.getX();
                    mLastMotionY = ev.getY();
                    mLastMotionRawX = ev.getRawX();
                    mLastMotionRawY = ev.getRawY();
                    mDragListener.onDrag(mTargetView, event);
                    event.recycle();

                    // When this motion event has completed, the drag will be dismiss
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
                        // After an up or cancel, ancestors may intercept again.
                        this.getParent().requestDisallowInterceptTouchEvent(false); // Allow parent to intercept again
                        mDraging = false;
                    }
                }
            }
            // Once this event has ended the drag, it also goes through the normal FrameLayout
            // handling.
            result = mDraging ? true : super.onTouchEvent(ev);
        }
        return result;
    }
}
