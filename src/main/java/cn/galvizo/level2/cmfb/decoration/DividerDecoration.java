package cn.galvizo.level2.cmfb.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a thin line under the rows of a vertical list. mode 0 leaves the last row without a line,
 * any other mode draws one under every row. The line is as high as the drawable's own height, or
 * half a dp when the drawable has none (a ColorDrawable).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int mode;
    private final int defaultHeight;
    private Drawable drawable;

    public DividerDecoration(Context context, int mode) {
        this.mode = mode;
        this.defaultHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics()));
    }

    public DividerDecoration setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    private int lineHeight() {
        int h = drawable == null ? -1 : drawable.getIntrinsicHeight();
        return h > 0 ? h : defaultHeight;
    }

    private boolean hasLine(RecyclerView parent, View child) {
        if (drawable == null) {
            return false;
        }
        if (mode != 0) {
            return true;
        }
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(parent, view) ? lineHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            drawable.setBounds(left, top, right, top + lineHeight());
            drawable.draw(c);
        }
    }
}
