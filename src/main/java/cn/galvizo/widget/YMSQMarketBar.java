/*
 * A horizontally scrolling tab bar of text titles with one selected item. setData stores the
 * titles and posts addItems, which rebuilds one horizontal LinearLayout of ItemView cells, each
 * holding a single TextView and sized to the screen width divided by 4.5. Taps, selectItem and
 * selectItemWithOutPerform all move currentSelect, recolour the titles through updateViewPadding
 * and scroll the chosen cell into view. When the cell was already inside the bar, the next layout
 * pass runs the scroll once more. ItemView draws the underline that marks the selected cell.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.pf.R;

public class YMSQMarketBar extends HorizontalScrollView
{

    private static final float MARKET_BAR_HEIGHT_PROPORTION = 0.0625f;
    /**
     * Divisor for the cell width: a 1080 px wide screen gives 1080 / 4.5 = 240 px per cell.
     */
    private static final float MAX_SHOW_COUNT = 4.5f;
    float density;
    private LinearLayout mDividerLayout;
    private int mWidth;
    private int drawableHeight;
    private LinearLayout mContent;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the selected title, read when cells are built and compared on every tap so that
     * picking the same cell again only scrolls.
     */
    private int currentSelect = 0;
    private Handler mHandle = new Handler();
    private String[] titleStr = null;
    private int oldChildSize = 0;
    /**
     * selectedView is the last chosen cell. isScrollSuccess becomes false when scrollViewToVisible
     * found that cell already within the bar's bounds.
     */
    private View selectedView;
    private boolean isScrollSuccess = true;
    float scale;

    public YMSQMarketBar(Context context)
    {
        super(context);
        init();
    }

    public YMSQMarketBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // scrollViewToVisible may clear the flag again, but it is set back to true right after, so
        // each such selection gets exactly one retry on the next layout.
        if (!isScrollSuccess)
        {
            if (selectedView != null)
            {
                scrollViewToVisible(selectedView);
                isScrollSuccess = true;
            }

        }
    }

    /**
     * Returns width * index minus half a width for the cell at index. Example: width 240 at index
     * 3 gives 720 - 120 = 600. Returns 0 when no cells exist or index is past the last one; it is
     * also 0 for every index before layout, when getWidth is 0.
     */
    public int getPosition(int index)
    {
        int p = 0;
        if (mContent != null)
        {
            if (mContent.getChildCount() > index)
            {
                View child = mContent.getChildAt(index);
                if (child != null)
                {
                    int childWidth = child.getWidth();
                    p = childWidth * index - childWidth / 2;
                }
            }
        }
        return p;
    }

    private void init()
    {
        // Screen pixel sizes are captured once here; mWidth later sizes every cell.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        setHorizontalFadingEdgeEnabled(false);
        setHorizontalScrollBarEnabled(false);
        drawableHeight = dm.heightPixels;
        mWidth = dm.widthPixels;
        density = dm.density;
        scale = getContext().getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The rebuild is posted to the handler of the thread that created the bar, so it runs on a
     * later message rather than inside this call; titleStr must not be null by then.
     */
    public void setData(String[] titleStr)
    {
        this.titleStr = titleStr;
        mHandle.post(new Runnable()
        {

            @Override
            public void run()
            {
                addItems();
            }
        });
    }

    private void addItems()
    {
        this.removeAllViews();
        mContent = new LinearLayout(getContext());
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mContent.setLayoutParams(contentLp);
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(mContent);
        FrameLayout.LayoutParams itemLp = new FrameLayout.LayoutParams((int) (mWidth / MAX_SHOW_COUNT),
                FrameLayout.LayoutParams.MATCH_PARENT);
        itemLp.gravity = Gravity.CENTER;
        // Raw pixels, not scaled by density.
        itemLp.bottomMargin = 10;
        FrameLayout.LayoutParams lp_child = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp_child.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams lp_child2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp_child2.gravity = Gravity.CENTER;
        final int len = titleStr.length;
        for (int i = 0; i < len; i++)
        {
            // Copied per iteration so each click handler keeps its own index.
            final int temp = i;
            final ItemView item = new ItemView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setOrientation(LinearLayout.VERTICAL);
            // 6 dp of vertical padding converted to pixels, e.g. 18 px at density 3;
            // setTextSize(16) below is in sp.
            item.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
            item.setBackgroundColor(ThemeUtil.getColor(getContext(), ResIds.Colors.itemBackground));
            String btitle = titleStr[i];
            TextView btn = new TextView(getContext());
            btn.setTextSize(16);
            btn.setText(btitle);
            btn.setTextColor((i == currentSelect) ? ThemeUtil.getColor(getContext(), ResIds.Colors.selectedText) : ThemeUtil.getColor(getContext(), ResIds.Colors.normalText));
            btn.setGravity(Gravity.CENTER);
            btn.setLayoutParams(lp_child2);

            item.setSelected(i == currentSelect);
            item.addView(btn);
            item.setLayoutParams(itemLp);
            mContent.addView(item);
            item.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The listener runs before currentSelect changes, so during onItemClick the
                    // field still holds the old index.
                    if (currentSelect != temp)
                    {
                        onItemClickListener.onItemClick(temp);
                        currentSelect = temp;
                        updateViewPadding();
                    }

                    selectedView = v;
                    scrollViewToVisible(selectedView);

                }
            });
        }

    }

    /**
     * Uses the screen coordinates of the cell and of the bar. Example: cell right edge 1300 and
     * bar right edge 1080 scroll by +220. A cell starting left of the bar gives a negative scroll.
     * A cell fully inside moves nothing and only clears isScrollSuccess.
     */
    private void scrollViewToVisible(View view)
    {
        int[] itemLocation = new int[2];
        view.getLocationOnScreen(itemLocation);
        /**
         * View右侧坐标
         */
        int itemRight = itemLocation[0] + view.getMeasuredWidth();

        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        /**
         * 父容器右侧坐标
         */
        int parentRight = parentLocation[0] + getMeasuredWidth();
        if (itemRight > parentRight)
        {
            this.smoothScrollBy(itemRight - parentRight, 0);
        }
        else if (itemLocation[0] < parentLocation[0])
        {
            this.smoothScrollBy(itemLocation[0] - parentLocation[0], 0);
        }
        else
        {
            isScrollSuccess = false;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the index, with no redraw; it takes effect when addItems next builds the cells.
     */
    public void setCurrentSelect(int currentSelect)
    {
        this.currentSelect = currentSelect;
    }

    /**
     * Fires a real click so the listener is notified and the bar scrolls, as with a user tap.
     * Nothing happens for the current index or one out of range. addItems must already have run so
     * that mContent exists.
     */
    public void selectItem(int position)
    {
        if (currentSelect == position)
        {
            return;
        }

        if (position < mContent.getChildCount() && position >= 0)
        {
            View v = mContent.getChildAt(position);
            v.performClick();//自动调用了set selected true
        }
    }

    /**
     * Same state change as a tap, but the listener is not told. position is not range-checked
     * here, so it must be a valid cell index.
     */
    public void selectItemWithOutPerform(int position)
    {
        if (currentSelect == position)
        {
            return;
        }
        else
        {
            currentSelect = position;
            updateViewPadding();
            selectedView = mContent.getChildAt(position);
            scrollViewToVisible(selectedView);

        }
    }

    /**
     * Sets the selected state and the title colour of every cell. It relies on addItems'
     * structure: each child is a LinearLayout whose first child is the TextView.
     */
    private void updateViewPadding()
    {
        for (int i = 0; i < mContent.getChildCount(); i++)
        {
            LinearLayout v = (LinearLayout) mContent.getChildAt(i);
            v.setSelected(currentSelect == i);
            TextView tv = (TextView) v.getChildAt(0);
            tv.setTextColor((i == currentSelect) ? ThemeUtil.getColor(getContext(), ResIds.Colors.selectedText) : ThemeUtil.getColor(getContext(), ResIds.Colors.normalText));
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(int item);
    }

    /**
     * Cell that draws a line along its bottom edge after its children, marking whether it is
     * selected.
     */
    class ItemView extends LinearLayout
    {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ItemView(Context context)
        {
            super(context);
        }

        public ItemView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        @Override
        protected void dispatchDraw(Canvas canvas)
        {
            super.dispatchDraw(canvas);
            if (getChildCount() == 0)
                return;

            // Both widths come from getMeasuredWidth, so sx is 0 and the line spans the whole
            // cell.
            int cw = this.getMeasuredWidth();
            int pw = this.getMeasuredWidth();

            int sx = (cw - pw) / 2;
            // The line's y is getBottom(), the cell's bottom edge in its parent's coordinates.
            int sy = this.getBottom();

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setFakeBoldText(true);

            // Selected cells use a stroke width from a dimension resource and the
            // selectedUnderline colour; the rest use a 2 px stroke in normalUnderline.
            if (this.isSelected())
            {
                mPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.sq_nav_select_height));
                mPaint.setColor(ThemeUtil.getColor(getContext(), ResIds.Colors.selectedUnderline));
                canvas.drawLine(sx, sy, sx + pw, sy, mPaint);
            }
            else
            {
                mPaint.setStrokeWidth(2);
                mPaint.setColor(ThemeUtil.getColor(getContext(), ResIds.Colors.normalUnderline));
                canvas.drawLine(sx, sy, sx + pw, sy, mPaint);
            }

        }

    }
}
