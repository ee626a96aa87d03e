package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.widget.NestedScrollView;

import cn.galvizo.ProgressBarProvider;
import cn.galvizo.data.GGParam;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * The tab strip under the quote block (新闻, 公告, 研报) and its page. The strip in the scrolling
 * page is the anchor; a copy of it (the sticky view, hidden until the page scrolls the anchor
 * under the title bar) sits at the top of the screen's frame. The page below the strip is kept at
 * the content height, so the strip can always be scrolled up to the top.
 */
public class QuoteStickyBarCtrl {
    static final String[] TABS = {"新闻", "公告", "研报"};

    public interface OnQuoteReadyListener {
        void onQuoteReady();
    }

    public interface OnStickyStateListener {
        default void onStickyChanged(boolean sticky) {
        }
    }

    private final Context context;
    private final ViewGroup wrapper;
    private final LinearLayout anchorView;
    private final LinearLayout stickyView;
    private final FrameLayout contentView;
    private OnQuoteReadyListener quoteReadyListener;
    private OnStickyStateListener stickyStateListener;
    private ProgressBarProvider progressBarProvider;
    private GGParam goodsParam;
    private int selected;
    private boolean paused;

    public QuoteStickyBarCtrl(ViewGroup wrapper, Context context) {
        this.context = context;
        this.wrapper = wrapper;
        anchorView = buildTabs();
        stickyView = buildTabs();
        stickyView.setVisibility(View.GONE);
        contentView = new FrameLayout(context);
        wrapper.addView(anchorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        wrapper.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup frame = findFrame(wrapper);
        if (frame != null) {
            frame.addView(stickyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40), Gravity.TOP));
        }
        select(0);
    }

    /** The first frame around the scrolling page that is not itself a scroll view. */
    private static ViewGroup findFrame(View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            if (parent instanceof FrameLayout && !(parent instanceof ScrollView) && !(parent instanceof NestedScrollView)) {
                return (ViewGroup) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private LinearLayout buildTabs() {
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.background));
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        return tabs;
    }

    void select(int index) {
        selected = index;
        for (LinearLayout tabs : new LinearLayout[]{anchorView, stickyView}) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                ((TextView) tabs.getChildAt(i)).setTextColor(i == index
                        ? ThemeUtils.getColor(context, ThemeRes.ListColorKeys.upColor)
                        : ThemeUtils.getColor(context, ThemeRes.ListColorKeys.axisText));
            }
        }
    }

    public View getAnchorView() {
        return anchorView;
    }

    public View getStickyView() {
        return stickyView;
    }

    public void setOnQuoteReadyListener(OnQuoteReadyListener listener) {
        this.quoteReadyListener = listener;
    }

    public void setOnStickyStateListener(OnStickyStateListener listener) {
        this.stickyStateListener = listener;
    }

    public void setProgressBarProvider(ProgressBarProvider provider) {
        this.progressBarProvider = provider;
    }

    /** Keeps the page under the strip at least this high. */
    public void setContentHeight(int height) {
        contentView.setMinimumHeight(Math.max(0, height));
        contentView.requestLayout();
    }

    public void setGoods(GGParam param) {
        this.goodsParam = param;
        reload();
    }

    /** Shows the selected tab again for the goods and tells the screen the block is ready. */
    public void reload() {
        if (goodsParam == null || paused) {
            return;
        }
        select(selected);
        if (quoteReadyListener != null) {
            wrapper.post(new Runnable() {
                @Override
                public void run() {
                    if (quoteReadyListener != null) {
                        quoteReadyListener.onQuoteReady();
                    }
                }
            });
        }
    }

    public void refresh() {
        reload();
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        paused = true;
        quoteReadyListener = null;
        ViewParent parent = stickyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(stickyView);
        }
    }
}
