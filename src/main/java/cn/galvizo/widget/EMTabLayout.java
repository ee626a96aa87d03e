/*
 * Turns a RecyclerView into a tab strip with a rounded underline under the current tab's text,
 * animated while a ViewPager is swiped. indicatorStart and indicatorEnd are the line's x ends in
 * this view: scrolling shifts them, an idle scroll or the current tab's first layout recomputes
 * them, and the pager listener stretches them between two tabs. currentPosition changes only when
 * a swipe settles.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class EMTabLayout extends RecyclerView {

    public EMTabLayout(@NonNull Context context) {
        super(context);
        initScrollListener();
    }

    public EMTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public EMTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    private float indicatorHeight = Theme.getDimm(R.dimen.px6);
    public float indicatorStart = -1;
    public float indicatorEnd = -1;

    private Paint indicatorPaint = new Paint();

    private int currentPosition;

    /**
     * Brings the tab fully into view. At or before the first fully visible tab, the tab before it
     * goes to the left edge (clamped at 0); past the last, the strip shifts by the visible count.
     * Example: tabs 2 to 5 fully visible give diff 4, and position 7 puts tab 4 first.
     */
    private void scrollToItemVisible(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        if (lm == null) {
            return;
        }

        int start = lm.findFirstCompletelyVisibleItemPosition();
        int end = lm.findLastCompletelyVisibleItemPosition();
        int diff = end - start + 1;

        if (position <= start) {
            lm.scrollToPositionWithOffset(Math.max(position - 1, 0), 0);
        } else if (position > end) {
            lm.scrollToPositionWithOffset(position - diff + 1, 0);
        }
    }

    /**
     * Searches depth-first: the view itself if it is a TextView, else the first TextView among its
     * descendants, else null.
     */
    private TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);

                TextView result = findTextView(child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Measures from one tab's text start to the next tab's text end when the two are adjacent;
     * each tab gives its width less its inset. A 100 px tab with 60 px text gives 80, and a 120 px
     * tab with 40 px text gives 80, so 160. The int += truncates the float parts.
     */
    private float computeOffsetX(View currentItem, View itemToBe) {
        int offsetX = 0;
        if (itemToBe != null) {
            offsetX += itemToBe.getMeasuredWidth() - getTextInset(itemToBe);
        }
        if (currentItem != null) {
            offsetX += (currentItem.getMeasuredWidth() - getTextInset(currentItem));
        }
        return offsetX;
    }

    /**
     * Half the width the text leaves free, which is where the text starts if it is centered; 0
     * without a TextView.
     */
    private float getTextInset(View view) {
        TextView textView = findTextView(view);
        if (textView == null) {
            return 0;
        }
        return (view.getMeasuredWidth() - measureTextWidth(textView)) / 2f;
    }

    private float measureTextWidth(View v) {
        TextView textView = findTextView(v);
        if (textView == null) {
            return 0;
        }
        Paint paint = textView.getPaint();
        return paint.measureText(textView.getText().toString());
    }

    private void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == SCROLL_STATE_IDLE) {
                    updateIndicator();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the line under its tab as the strip scrolls; updateIndicator resets any
                // drift once scrolling is idle.
                indicatorStart -= dx;
                indicatorEnd -= dx;
            }
        });
    }

    /**
     * Sets the line to the current tab's text bounds without a redraw, and does nothing while that
     * tab has no view.
     */
    public void updateIndicator() {
        LayoutManager lm = getLayoutManager();
        View v = lm.findViewByPosition(currentPosition);
        if (v == null) {
            return;
        }

        float textInset = getTextInset(v);
        indicatorStart = v.getLeft() + textInset;
        indicatorEnd = v.getRight() - textInset;
    }

    /**
     * Same as updateIndicator, plus a null layout manager check and a redraw.
     */
    public void refreshIndicator() {
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }
        View v = lm.findViewByPosition(currentPosition);

        if (v == null) {
            return;
        }

        indicatorStart = v.getLeft() + getTextInset(v);
        indicatorEnd = v.getRight() - getTextInset(v);
        postInvalidate();
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);

        int position = getChildAdapterPosition(child);
        if (position == currentPosition) {
            // Removes itself on the current tab's first layout. It places the line only if the
            // line is still at the initial -1, so a position already set is kept.
            child.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    child.removeOnLayoutChangeListener(this);
                    if (indicatorStart == -1f) {
                        updateIndicator();
                    }
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStrokeWidth(indicatorHeight);
        indicatorPaint.setColor(Theme.SP15);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is indicatorHeight thick and centered one stroke above the bottom; round caps
        // add half a stroke past each end.
        canvas.drawLine(indicatorStart, getMeasuredHeight() - indicatorHeight,
                indicatorEnd, getMeasuredHeight() - indicatorHeight, indicatorPaint);
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setupWithViewPager(final ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("tabmm", "position: " + position);
                Log.d("tabmm", "positionOffset: " + positionOffset);
                Log.d("tabmm", "positionOffsetPixels: " + positionOffsetPixels);

                LayoutManager lm = getLayoutManager();
                if (lm == null) {
                    return;
                }
                View current = lm.findViewByPosition(currentPosition);
                // position is the left page of the pair. Equal to currentPosition means a swipe
                // toward the next tab, targeting position + 1; otherwise the target is position
                // itself.
                boolean left2Right = (currentPosition == position);
                View itemToBe = lm.findViewByPosition(position + (left2Right ? 1 : 0));
                View preItem = lm.findViewByPosition(position);
                if (preItem == null) {
                    return;
                }
                float offsetPart = computeOffsetX(current, itemToBe);
                float preWidth = measureTextWidth(itemToBe);

                // Offset 0 means the pager rests on position: it becomes the current tab and the
                // line snaps to its text.
                if (positionOffset == 0) {
                    currentPosition = position;

                    indicatorStart = preItem.getLeft() + getTextInset(preItem);
                    indicatorEnd = preItem.getRight() - getTextInset(preItem);
                } else if (positionOffset < 0.5) {
                    View temp = left2Right ? current : itemToBe;

                    indicatorStart = temp.getLeft() + getTextInset(temp);
                    double width1;
                    if (!left2Right) {
                        float preItemWidth = measureTextWidth(itemToBe);
                        width1 = preItemWidth + (offsetPart - preItemWidth)
                                * Math.sin(positionOffset * Math.PI);
                    } else {
                        float currentItemWidth = measureTextWidth(current);
                        width1 = currentItemWidth + (offsetPart - currentItemWidth)
                                * Math.sin(positionOffset * Math.PI);
                    }

                    indicatorEnd = indicatorStart + (float) width1;
                } else {
                    // Second half: the right end stays, after first moving to itemToBe's text end
                    // when going right. The width shrinks toward itemToBe's text width as the sine
                    // falls to 0 at offset 1, and the start is truncated to an int.
                    if (left2Right) {
                        indicatorEnd = itemToBe.getRight() - getTextInset(itemToBe);
                    }
                    indicatorStart = (int) (indicatorEnd - (float) (preWidth + (offsetPart - preWidth) *
                            Math.sin(positionOffset * Math.PI)));
                }

                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition is left alone here; it changes once the swipe settles at offset
                // 0.
                scrollToItemVisible(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }
}
