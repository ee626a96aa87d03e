/*
 * Item decoration that reserves space after each item and paints the theme's divider drawable into
 * it, beneath the items. The constructor reads the drawable from the theme and validates the
 * orientation. getItemOffsets and onDraw both branch on that orientation, so the reserved gap and
 * the painted strip match. setDivider swaps the drawable for later passes and returns this for
 * chaining.
 */
package cn.galvizo.hvscroll.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws dividers with the theme's listDivider drawable. Vertical dividers are drawn, and reserved,
 * 0.65dp tall; horizontal ones take the drawable's intrinsic width.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Index 0 of the TypedArray read in the constructor corresponds to this single attribute.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int orientation;
    private Context context;

    public DividerItemDecoration(Context ct, int orientation) {
        context = ct;
        final TypedArray a = ct.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable is read and must not be used after
        // this.
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Converts with the display density and truncates toward zero. For example, 0.65dp is 1.95px
     * at density 3.0, giving 1px, and 1.3px at density 2.0, also giving 1px.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Each divider spans the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops before the last attached child, so the bottom-most visible child gets no divider
        // drawn, although getItemOffsets still reserves its gap.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Starts just below the child's bottom margin, inside the gap that getItemOffsets
            // reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dpToPx(0.65f);
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Unlike drawVertical, every attached child gets a divider, placed after its right margin
        // and spanning the padded height.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public DividerItemDecoration setDivider(Drawable divider) {
        this.divider = divider;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // HORIZONTAL reserves the divider width to the right of each item; otherwise the height
        // drawVertical draws is reserved below it.
        if (orientation == LinearLayout.HORIZONTAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, dpToPx(0.65f));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.HORIZONTAL) {
            drawHorizontal(c, parent, state);
        } else {
            drawVertical(c, parent, state);
        }
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayout constants are accepted. Because the constructor calls this,
        // any other value throws IllegalArgumentException at construction.
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
