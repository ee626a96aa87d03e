/*
 * Touches pass through `onInterceptTouchEvent` first. It records where the finger went down, and
 * it claims the gesture once the finger has moved past the touch slop in a direction the content
 * can still go. `onTouchEvent` then drags the content and, on release, decides whether the pull
 * fires. `pull` is the state the two methods share. `loading` is set when a pull fires and blocks
 * new pulls until `finishLoad`. `init` must be called first, or no pull is ever intercepted.
 */
package cn.galvizo.std.refreshloadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh and pull-up-to-load-more container around one content view (its first child).
 * Pulling down while the content is at its top fires onRefresh, pulling up while it is at its
 * bottom fires onLoadMore (only while more can be loaded); finishLoad ends either.
 */
public class RefreshLoadMoreLayout extends FrameLayout {

    public interface OnRefreshLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public static class Config {
        final OnRefreshLoadMoreListener listener;

        public Config(OnRefreshLoadMoreListener listener) {
            this.listener = listener;
        }
    }

    private Config config;
    /**
     * While false, upward pulls are never intercepted; pulling down to refresh still works.
     */
    private boolean canLoadMore = true;
    /**
     * Set when a pull fires; while true `onInterceptTouchEvent` returns false, so no second pull
     * can start before `finishLoad`.
     */
    private boolean loading;
    private float downY;
    private int pull; // 1 pulling down, -1 pulling up, 0 none
    private final int touchSlop;

    public RefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance in pixels the finger must travel before a move counts as a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void init(Config config) {
        this.config = config;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Ends a refresh or a load-more and puts the content back in place. */
    public void finishLoad() {
        // Clearing this lets `onInterceptTouchEvent` start new pulls again.
        loading = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        // Before `init`, during a load, or with no child, every touch goes on to the content
        // untouched.
        if (config == null || loading || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Example: with slop 16, a move of dy = 20 while the content is at its top sets
                // pull = 1, and returning true takes the gesture from the content.
                if (dy > touchSlop && RefreshLoadMoreUtil.isAtTop(content)) {
                    pull = 1;
                } else if (dy < -touchSlop && canLoadMore && RefreshLoadMoreUtil.isAtBottom(content)) {
                    pull = -1;
                }
                return pull != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        // With no pull direction chosen, the touch is handled as a plain `FrameLayout` would.
        if (pull == 0 || content == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content moves half the finger distance, clamped to the pull's direction. A
                // down-pull with dy = 300 shifts it 150px; dy = -40 during a down-pull leaves it
                // at 0.
                content.setTranslationY(pull > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                return true;
            case MotionEvent.ACTION_UP:
                // Example: height 800 gives threshold 100, so the finger must travel more than
                // 200px for the pull to fire.
                int threshold = getHeight() / 8;
                boolean fire = pull > 0 ? dy / 2 > threshold : -dy / 2 > threshold;
                // The direction is copied before `pull` is reset, so the next gesture starts from
                // none.
                int direction = pull;
                pull = 0;
                if (fire) {
                    // The content stays shifted while loading; `finishLoad` moves it back.
                    loading = true;
                    if (direction > 0) {
                        config.listener.onRefresh();
                    } else {
                        config.listener.onLoadMore();
                    }
                } else {
                    // A pull short of the threshold snaps straight back.
                    content.setTranslationY(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                content.setTranslationY(0);
                return true;
        }
        return true;
    }
}
