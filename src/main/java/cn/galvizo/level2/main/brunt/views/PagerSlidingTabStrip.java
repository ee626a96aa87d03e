/*
 * Fills a horizontal scroll view with one centred TextView per title from the pager's adapter, and
 * draws an indicator line under the current tab. It tracks two positions. selectedIndex sets the
 * tab colours and changes only on page selection or a tap. currentPosition and currentOffset
 * follow each scroll callback, so the line slides between tabs while the colours switch at once.
 * No tabs appear until setViewPager is called. After the adapter changes, notifyDataSetChanged
 * rebuilds every tab and restyles it.
 */
package cn.galvizo.level2.main.brunt.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one text tab per page title, the selected tab drawn in the selected
 * text colour with an indicator line under it. Tapping a tab shows its page; paging moves the
 * indicator. The tabs share the width when they fit, else the strip scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * The page being scrolled and the fraction toward the next one; only the indicator uses these.
     */
    private int currentPosition;
    private float currentOffset;
    /**
     * The tab drawn in textSelectColor.
     */
    private int selectedIndex;

    private int indicatorColor = 0xFFFF3B30;
    private int indicatorHeight;
    private int textColor = Color.GRAY;
    private int textSelectColor = 0xFFFF3B30;
    private int textSizeSp = 14;
    private int tabPadding;

    /**
     * Kept in a field so that setViewPager can remove it from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedIndex = position;
            updateTabStyles();
            scrollToTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to at least the strip's width, so the tab weights can share out
        // the spare space.
        setFillViewport(true);
        // Lets onDraw run for this ViewGroup, which draws the indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(2);
        // a small side padding, so that five four-character titles (the community home's) fit a phone's width
        tabPadding = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds one tab per page of the pager's adapter (titles from getPageTitle) and follows its paging.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches the old pager so its paging no longer moves this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        selectedIndex = pager.getCurrentItem();
        currentPosition = selectedIndex;
        // Builds the tabs from the adapter now set on the pager; with no adapter there are none.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Every tab is created anew, so the styles are set again at the end.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // each tab takes its title's width; the width left over is shared out (fillViewport)
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabStyles();
    }

    /**
     * Shows the page of the tab at position.
     */
    public void selectTab(int position) {
        selectedIndex = position;
        // A position past the page count still recolours the tabs but does not move the pager or
        // the line.
        if (pager != null && pager.getAdapter() != null && position < pager.getAdapter().getCount()) {
            // Jumps without animation; onPageSelected then fires and repeats the styling and
            // scrolling.
            pager.setCurrentItem(position, false);
            currentPosition = position;
            currentOffset = 0;
        }
        updateTabStyles();
        scrollToTab(position);
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: strip 400 wide, tab at 600 and 100 wide, scrolls to 450. The max
            // keeps the first tabs at the start.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                tab.setTextColor(i == selectedIndex ? textSelectColor : textColor);
            }
        }
    }

    public void setPstsIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setPstsItemTextSelectColor(int color) {
        this.textSelectColor = color;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    /**
     * Text size of the tabs in sp.
     */
    public void setTextSize(int sp) {
        this.textSizeSp = sp;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // No line if the current page is past the tabs, for example after a rebuild with fewer
        // pages.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Blends toward the next tab: offset 0.25, left edges 0 and 100, gives a left of 25.
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        // The line takes the middle half of the tab.
        float inset = (right - left) / 4f;
        indicatorPaint.setColor(indicatorColor);
        int height = getHeight();
        // Sits on the strip's bottom edge, indicatorHeight (2 dp) tall.
        canvas.drawRect(left + inset, height - indicatorHeight, right - inset, height, indicatorPaint);
    }
}
