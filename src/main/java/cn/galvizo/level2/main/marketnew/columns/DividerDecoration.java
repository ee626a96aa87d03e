/*
 * Static helpers that paint one divider drawable beside a list item view. Each places the divider
 * outside the item's margins and sizes it from the drawable's intrinsic width or height. Every
 * method computes a rectangle, sets it as the drawable's bounds and draws it onto the given
 * canvas, so the caller passes the canvas, the item and its margin params on each draw pass.
 */
package cn.galvizo.level2.main.marketnew.columns;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerDecoration {
    /**
     * Band under the bottom margin, widened by one divider width on each side. For example, item
     * left 100, leftMargin 8 and divider width 2 give left 90.
     */
    public static void drawExtendedHorizontal(Canvas canvas, Drawable divider, View itemView, ViewGroup.MarginLayoutParams params) {
        final int left = itemView.getLeft() - params.leftMargin - divider.getIntrinsicWidth();
        final int right = itemView.getRight() + params.rightMargin + divider.getIntrinsicWidth();
        final int top = itemView.getBottom() + params.bottomMargin;
        final int bottom = top + divider.getIntrinsicHeight();

        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Same band as the extended form, but spanning only from the left margin edge to the right
     * margin edge.
     */
    public static void drawHorizontal(Canvas canvas, Drawable divider, View itemView, ViewGroup.MarginLayoutParams params) {
        final int left = itemView.getLeft() - params.leftMargin;
        final int right = itemView.getRight() + params.rightMargin;
        final int top = itemView.getBottom() + params.bottomMargin;
        final int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Strip just left of the left margin, one divider wide, running from one divider height above
     * the top margin to one below the bottom margin.
     */
    public static void drawExtendedVertical(Canvas canvas, Drawable divider, View itemView, ViewGroup.MarginLayoutParams params) {
        final int top = itemView.getTop() - params.topMargin - divider.getIntrinsicHeight();
        final int bottom = itemView.getBottom() + params.bottomMargin + divider.getIntrinsicHeight();
        final int left = itemView.getLeft() - params.leftMargin - divider.getIntrinsicWidth();
        final int right = left + divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Strip just right of the right margin. Unlike drawHorizontal, it is still lengthened by the
     * divider height at both ends.
     */
    public static void drawVertical(Canvas canvas, Drawable divider, View itemView, ViewGroup.MarginLayoutParams params) {
        final int top = itemView.getTop() - params.topMargin - divider.getIntrinsicHeight();
        final int bottom = itemView.getBottom() + params.bottomMargin + divider.getIntrinsicHeight();
        final int left = itemView.getRight() + params.rightMargin;
        final int right = left + divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }
}
