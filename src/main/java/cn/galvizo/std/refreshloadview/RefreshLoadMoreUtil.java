/*
 * Decides whether a scrollable view sits at its top or bottom edge. It handles RecyclerView,
 * ScrollView and AbsListView, and answers true for any other view type. For RecyclerView, both
 * public methods delegate to checkEdgeItem, which asks the layout manager which items are
 * completely visible and compares them with the first or last adapter position. When no item is
 * completely visible, it falls back to the edge item's own bounds. Everything is static and no
 * state is kept between calls.
 */
package cn.galvizo.std.refreshloadview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

public final class RefreshLoadMoreUtil {

    /**
     * Tells checkEdgeItem which fallback to apply when no item is completely visible; OTHER
     * matches neither fallback branch.
     */
    private enum Type {
        TOP, BOTTOM, OTHER
    }

    public static boolean isAtTop(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            // An empty list counts as being at the top, so a pull from the top edge is allowed
            // even with no items.
            if (rv.getLayoutManager().getItemCount() == 0) {
                return true;
            }
            return checkEdgeItem(rv, true, 0, Type.TOP);
        } else if (view instanceof ScrollView) {
            if (view.getScrollY() == 0)
                return true;
            else
                return false;
        } else if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            if (absListView.getCount() == 0) {
                return true;
            } else if (absListView.getFirstVisiblePosition() == 0) {
                View firstVisibleChild = absListView.getChildAt(0);
                if (firstVisibleChild != null) {
                    // With position 0 showing, the list is at the top only when that child's top
                    // sits exactly on the top padding; scrolled by 5px the difference is -5 and
                    // the method falls through to false.
                    return (firstVisibleChild.getTop() - absListView.getPaddingTop()) == 0;
                }
            }
        } else if (view instanceof View) {
            return true;
        }
        return false;
    }

    public static boolean isAtBottom(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            // Unlike isAtTop, an empty list is never at the bottom.
            if (rv.getLayoutManager().getItemCount() == 0) {
                return false;
            }
            // Checks the last adapter position, e.g. 20 items gives index 19.
            return checkEdgeItem(rv, false, rv.getAdapter().getItemCount() - 1, Type.BOTTOM);
        } else if (view instanceof ScrollView) {
            ScrollView sv = (ScrollView) view;
            int height = sv.getHeight();
            int scrollY = sv.getScrollY();
            int measuredHeight = sv.getMeasuredHeight();
            // Compares the scroll offset plus the visible height against the view's own measured
            // height.
            return scrollY + height >= measuredHeight;
        } else if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            if (absListView.getCount() == 0) {
                return false;
            } else if (absListView.getLastVisiblePosition() == absListView
                    .getCount() - 1) {
                View bottomChildView = absListView.getChildAt(absListView
                        .getChildCount() - 1);
                if (bottomChildView != null) {
                    // The last child counts as reaching the bottom when its bottom edge plus its
                    // own bottom padding fits inside the list's height.
                    return bottomChildView.getBottom()
                            + bottomChildView.getPaddingBottom() <= view
                            .getHeight();
                }
            }
        } else if (view instanceof View) {
            return true;
        }
        return false;
    }

    /**
     * checkIndex is the adapter position that must be completely visible; checkFirst picks the
     * first-versus-last lookup and index picks the fallback branch.
     */
    private static boolean checkEdgeItem(RecyclerView rv, boolean checkFirst, int checkIndex, Type index) {
        int size = rv.getAdapter().getItemCount();
        if (checkIndex < 0 || checkIndex >= size) {
            return false;
        }
        int[] positions = null;
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager subclass, so both share the single-position
        // lookup.
        if (manager instanceof LinearLayoutManager || manager instanceof GridLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) manager;
            int firstVisiblePosition;
            if (checkFirst) {
                firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition();
                positions = new int[]{firstVisiblePosition,};
            } else {
                firstVisiblePosition = lm.findLastCompletelyVisibleItemPosition();
                positions = new int[]{firstVisiblePosition,};
            }
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) manager;
            if (checkFirst) {
                // Staggered grids report one position per span, so the array has one entry per
                // span and any of them may match.
                positions = lm.findFirstCompletelyVisibleItemPositions(null);
            } else {
                positions = lm.findLastCompletelyVisibleItemPositions(null);
            }
        }
        final int len = positions.length;
        // Returns true as soon as any reported position equals checkIndex; e.g. two spans
        // reporting {0, 1} match checkIndex 0 at the top.
        for (int i = 0; i < len; i++) {
            int firstVisiblePosition = positions[i];
            if (checkIndex == firstVisiblePosition) {
                return true;
            } else if (-1 == firstVisiblePosition) {
                // no completely visible item: check whether the edge item touches the edge
                if (index == Type.TOP && checkIndex == 0) {
                    // The top fallback needs the holder for position 0 to be attached; its top
                    // minus the top decoration must be exactly 0, meaning the item starts at the
                    // list's top edge.
                    final RecyclerView.ViewHolder holder = rv.findViewHolderForPosition(checkIndex);
                    if (holder != null) {
                        int topDip = rv.getLayoutManager().getTopDecorationHeight(holder.itemView);
                        if ((holder.itemView.getTop() - topDip) == 0) {
                            return true;
                        }
                    }
                } else if (index == Type.BOTTOM && size - 1 == checkIndex) {
                    final RecyclerView.ViewHolder holder = rv.findViewHolderForPosition(checkIndex);
                    if (holder != null) {
                        int bottomDip = rv.getLayoutManager().getBottomDecorationHeight(holder.itemView);
                        int bottom = holder.itemView.getBottom();
                        // The bottom fallback needs the last item's bottom plus its bottom
                        // decoration to equal the RecyclerView's height exactly.
                        if (rv.getHeight() == (bottom + bottomDip)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
