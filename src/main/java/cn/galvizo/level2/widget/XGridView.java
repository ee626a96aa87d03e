package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * The grid of the column-edit menu: a GridView that measures all its rows, so it sits inside a
 * scrolling page at full height.
 */
public class XGridView extends GridView {
    public XGridView(Context context) {
        this(context, null);
    }

    public XGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Told each time the dragged item passes over another position. */
    public interface OnItemChangeListener {
        void onItemChange(int from, int to);
    }

    private boolean dragable;
    private OnItemChangeListener itemChangeListener;
    private int dragPosition = INVALID_POSITION;

    /** While true, pressing an item and moving the finger drags it to the position under the finger. */
    public void setDragable(boolean dragable) {
        this.dragable = dragable;
        dragPosition = INVALID_POSITION;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        itemChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragable) {
            return super.onTouchEvent(ev);
        }
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
                    if (itemChangeListener != null) {
                        itemChangeListener.onItemChange(dragPosition, position);
                    }
                    dragPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
