/*
 * Decides, for each drag, whether a horizontally scrollable table inside the pager keeps a
 * sideways drag or the pager turns pages. ViewPager asks canScroll before it starts a page drag,
 * and its default implementation walks child views recursively through this method. CoorScrollView
 * and HLScrollView instances under the finger are therefore judged by their ScrollHelper's scroll
 * state, and every other view by the default rules.
 */
package cn.galvizo.level2.main.marketnew.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.hvscroll.scroll.ScrollHelper;
import cn.galvizo.level2.main.master.views.GpcRecyclerView;
import cn.galvizo.pf.R;

public class MarketViewPager extends ViewPager {
    public MarketViewPager(@NonNull Context context) {
        super(context);
    }

    public MarketViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, final int dx, int x, int y) {
        if (v != null) {
            boolean canDragRight;
            boolean canDragLeft;
            if (v instanceof CoorScrollView) {
                CoorScrollView corValue = ((CoorScrollView) v);
                ScrollHelper scrollHelper = corValue.getScrollHelper();
                ScrollInfos scrollInfos = scrollHelper.getScrollInfo();
                View topContent = corValue.findViewById(R.id.rvTop);
                // For a CoorScrollView, the recycler with id rvTop is checked first. A leftward
                // drag (dx < 0) goes to the pager unless isAtBottom holds at the touch point, and
                // a rightward drag (dx > 0) goes to the pager unless hasHiddenTop holds.
                if (topContent != null && topContent instanceof GpcRecyclerView) {
                    GpcRecyclerView topRc = ((GpcRecyclerView) topContent);
                    if (dx < 0 && !topRc.isAtBottom( x, y)) {
// => 检查顶部状态
                        return false;
                    }
                    if (dx > 0 && !topRc.hasHiddenTop( x, y)) {
// => 检查顶部状态
                        return false;
                    }
                }
                // When the helper reports isAtEdge, the drag goes to the pager in either
                // direction.
                if (scrollHelper.isAtEdge()) {
                    return false;
                }
                // The table keeps the drag only if it can move that way and the touch is over its
                // children: dx > 0 needs scrollX above 1, and dx < 0 needs scrollX below
                // leftPadding. Example: scrollX 0 with dx 8 makes canDragLeft false, so the pager
                // pages.
                canDragRight = !(scrollInfos.scrollX >= scrollInfos.leftPadding) || (dx >= 0);
                canDragLeft = (scrollInfos.scrollX > 1) || (dx <= 0);
                return canDragRight && canDragLeft && scrollHelper.isTouchInChildren( x, y);
            }else if (v instanceof HLScrollView) {
                ScrollHelper scrollHelper = ((HLScrollView) v).getScrollHelper();
                ScrollInfos scrollInfos = scrollHelper.getScrollInfo();
                canDragRight = !(scrollInfos.scrollX >= scrollInfos.leftPadding) || (dx >= 0);
                canDragLeft = (scrollInfos.scrollX > 1) || (dx <= 0);
                return canDragRight && canDragLeft && scrollHelper.isTouchInChildren( x, y);
            }

        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
