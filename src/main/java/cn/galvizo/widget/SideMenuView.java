package cn.galvizo.widget;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Home screen side menu: a SlidingPaneLayout whose first child is the menu panel and second the
 * content. Opening by a swipe can be switched off (setScrollOpen(false)); openPane/closePane still
 * work, and an open pane can always be swiped closed.
 */
public class SideMenuView extends SlidingPaneLayout {

    private boolean scrollOpen = true;

    public SideMenuView(Context context) {
        super(context);
    }

    public SideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface PanelSlideListener extends SlidingPaneLayout.PanelSlideListener {
    }

    /**
     * @param scrollOpen 是否允许滑动打开侧边菜单
     */
    public void setScrollOpen(boolean scrollOpen) {
        this.scrollOpen = scrollOpen;
    }

    public boolean isScrollOpen() {
        return scrollOpen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollOpen && !isOpen()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollOpen && !isOpen()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
