/*
 * Makes a RecyclerView with a LinearLayoutManager take a gesture's touch stream from its children
 * once a move arrives while the list does not show every item completely. Before that, it leaves
 * the stream to the children. touchState carries the gesture's phase between calls.
 */
package cn.galvizo.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RecyclerViewCanInterrupt extends RecyclerView {

    private static final int STATE_DOWN = 1;
    private static final int STATE_MOVING = 2;

    public RecyclerViewCanInterrupt(Context context) {
        this(context, null);
    }

    public RecyclerViewCanInterrupt(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewCanInterrupt(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public boolean interruptEnabled;
    private int touchState;

    /**
     * A first position of -1 also counts as top, so an empty list or one with no fully visible
     * item reports true. A null manager reports false.
     */
    public boolean isAtTop(LinearLayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = layoutManager;
            return linearLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0;
        }
        return false;
    }

    /**
     * With zero items both sides are -1, so an empty list reports bottom.
     */
    public boolean isAtBottom(LinearLayoutManager layoutManager) {
        return layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchState = STATE_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                // This is true unless the list is at top and bottom at once. MOVING then lasts
                // until the next ACTION_DOWN, since ACTION_UP does not reset it.
                if (!isAtTop(layoutManager) || !isAtBottom(layoutManager)) {
                    touchState = STATE_MOVING;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        //如果是down事件,则肯定不拦截
        return touchState != STATE_DOWN;
    }
}
