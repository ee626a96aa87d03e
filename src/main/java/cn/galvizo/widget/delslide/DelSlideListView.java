/*
 * Shows a row's delete_action child when that row is swiped to the left, hiding any button shown
 * earlier first. The down point is stored on ACTION_DOWN and compared on ACTION_UP. A swipe that
 * qualifies is consumed. A tap while a button is shown hides the button and calls onBack. Every
 * other touch goes on to ListView's normal handling.
 */
package cn.galvizo.widget.delslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import cn.galvizo.pf.R;

/**
 * A list whose rows can be deleted by a swipe to the left: the swipe shows the row's delete
 * button (the child with id delete_action) when the listener allows it for that position; a tap
 * elsewhere or deleteItem() hides it again.
 */
public class DelSlideListView extends ListView {

    private OnDeleteListioner deleteListener;
    private float downX;
    private float downY;
    /**
     * The delete button this view last showed, or null when none is shown.
     */
    private View shownDelete;
    /**
     * The platform's tap distance; a swipe must travel more than three times this.
     */
    private final int touchSlop;

    public DelSlideListView(Context context) {
        this(context, null);
    }

    public DelSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDeleteListioner(OnDeleteListioner listener) {
        this.deleteListener = listener;
    }

    /** The shown delete button was used: it is hidden again. */
    public void deleteItem() {
        hideDelete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The swipe must go left by more than three slops, with vertical travel under half
                // the horizontal. With a slop of 8, dx must be below -24, and a dx of -40 allows
                // |dy| under 20.
                if (-dx > touchSlop * 3 && Math.abs(dy) < Math.abs(dx) / 2) {
                    // The row is taken at the down point, so it is the row where the swipe began.
                    int position = pointToPosition((int) downX, (int) downY);
                    if (position != INVALID_POSITION && deleteListener != null && deleteListener.isCandelete(position)) {
                        // Child indexes count from the first visible position, not from the
                        // adapter's start.
                        View row = getChildAt(position - getFirstVisiblePosition());
                        View delete = row == null ? null : row.findViewById(R.id.delete_action);
                        if (delete != null) {
                            hideDelete();
                            delete.setVisibility(View.VISIBLE);
                            shownDelete = delete;
                            // Returning here means ListView never sees this up event, so no item
                            // click follows the swipe.
                            return true;
                        }
                    }
                } else if (shownDelete != null && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    // A tap only hides the shown button; the event still reaches ListView below.
                    hideDelete();
                    if (deleteListener != null) {
                        deleteListener.onBack();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void hideDelete() {
        if (shownDelete != null) {
            shownDelete.setVisibility(View.GONE);
            shownDelete = null;
        }
    }
}
