/*
 * Horizontally scrolling tab strip: setData stores the titles and optional left icons, then posts
 * addItems to a Handler so the rows are rebuilt after the current message finishes. addItems
 * builds one horizontal LinearLayout of ItemView cells, each holding a single TextView, and sizes
 * every cell to the screen width divided by at most four visible tabs. Tapping an unselected cell
 * notifies the listener and stores the index in currentSelect. updateViewPadding then recolours
 * the texts and sets each cell's selected state, which ItemView reads to draw a notch in its
 * bottom line. upate rebuilds only when the title count changed and otherwise just refreshes.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;

/**
 * 通用标题栏标题部分--导航标题切换
 */
public class YMSubTitleBar extends HorizontalScrollView {
    private static final int MAX_SHOW_COUNT = 4;
    /**
     * Resolved once when the class loads; each constructor reads only its intrinsic height.
     */
    private static int selectDrawable = ThemeUtil.getDrawableId(ResIds.ResValues.SELECT_ICON);
    private Handler mHandle = new Handler();
    private LinearLayout mContent;
    private LinearLayout mDividerLayout;
    String[] bkInfoList;
    Drawable[] leftDrawables;
    private int currentSelect;
    private int drawableHeight;
    /**
     * Title count recorded the last time upate rebuilt the rows; it starts at 0, so the first
     * upate with a non-empty list always rebuilds.
     */
    private int oldChildSize = 0;

    public YMSubTitleBar(Context context) {
        super(context);
        drawableHeight = getResources().getDrawable(selectDrawable).getIntrinsicHeight();
    }

    public YMSubTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawableHeight = getResources().getDrawable(selectDrawable).getIntrinsicHeight();
    }

    public void setData(String[] infoList, Drawable[] drawables) {
        this.bkInfoList = infoList;
        this.leftDrawables = drawables;
        mHandle.post(new Runnable() {
            @Override
            public void run() {
                addItems();
            }
        });
    }

    public void setData(String[] infoList) {
        setData(infoList, null);
    }

    private void addItems() {
        // A HorizontalScrollView takes a single direct child, so the previous content row must be
        // removed before the new one is added.
        this.removeAllViews();

        mContent = new LinearLayout(getContext());
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setBackgroundColor(ThemeUtil.getColor(getContext(), ResIds.Colors.BACKGROUND));

        FrameLayout.LayoutParams layoutParams01 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mContent.setLayoutParams(layoutParams01);
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(mContent);

        int defalutShowCount = 0;
        if (bkInfoList != null) {
            // Caps the visible count at MAX_SHOW_COUNT, e.g. 6 titles give 4, so on a 1080 px
            // screen each cell is 270 px wide and the 1620 px row scrolls; 3 titles give 360 px
            // cells that exactly fill the width.
            defalutShowCount = bkInfoList.length < MAX_SHOW_COUNT ? bkInfoList.length : MAX_SHOW_COUNT;
        }

        int width = getResources().getDisplayMetrics().widthPixels;
        // This one LayoutParams instance is shared by every cell, so all cells get the same width.
        FrameLayout.LayoutParams layoutParams02 = new FrameLayout.LayoutParams(width / defalutShowCount, LayoutParams.MATCH_PARENT);
        layoutParams02.gravity = Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams layoutParams03 = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams03.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams layoutParams04 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams04.gravity = Gravity.CENTER;


        for (int i = 0; i < bkInfoList.length; i++) {
            final ItemView itemView = new ItemView(getContext());
            itemView.setGravity(Gravity.CENTER);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setPadding(2, 8, 2, 6);
            itemView.setBackgroundColor(ThemeUtil.getColor(getContext(), ResIds.Colors.BACKGROUND));

            String text = bkInfoList[i];
            TextView itemText = new TextView(getContext());
            itemText.setTextSize(14);
            itemText.setTextColor(i == currentSelect ? ThemeUtil.getColor(this.getContext(), ResIds.Colors.TEXT_SELECTED) : ThemeUtil.getColor(this
                    .getContext(), ResIds.Colors.TEXT_NORMAL));
            itemText.setText(text);

            // leftDrawables is indexed in parallel with bkInfoList, so when it is non-null it must
            // be at least as long as the title array.
            if (leftDrawables != null && leftDrawables[i] != null) {
                Drawable drawable = leftDrawables[i];
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // explicitly from its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemText.setCompoundDrawables(drawable, null, null, null);
            }

            itemText.setGravity(Gravity.CENTER);
            itemText.setLayoutParams(layoutParams04);
            itemView.addView(itemText);
            itemView.setLayoutParams(layoutParams02);
            mContent.addView(itemView);

            // Copies the loop index into a final local so the anonymous listener can capture it.
            final int temp = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Clicks on the already-selected cell do nothing; the listener runs before
                    // currentSelect changes, so inside the callback currentSelect still holds the
                    // previous index.
                    if (currentSelect != temp) {
                        mOnItemClickListener.onItemClick(temp);
                        currentSelect = temp;
                        updateViewPadding();
                    }
                }
            });

        }
        updateViewPadding();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener item) {
        this.mOnItemClickListener = item;
    }


    /**
     * 设置现在才显示在第几个
     */
    public void setCurrentSelect(int loc) {
        // Only stores the index; nothing is redrawn until addItems or updateViewPadding runs.
        currentSelect = loc;
    }

    public void updateViewPadding() {

        // Child i corresponds to bkInfoList[i] because addItems adds the cells in array order;
        // mContent exists only after addItems has run.
        for (int i = 0; i < mContent.getChildCount(); i++) {
            LinearLayout itemLayout = (LinearLayout) mContent.getChildAt(i);
            if (itemLayout == null) {
                continue;
            }
            String text = bkInfoList[i];
            TextView itemText = (TextView) itemLayout.getChildAt(0);
            if (itemText != null) {
                itemText.setText(text);
                itemText.setTextColor(i == currentSelect ? ThemeUtil.getColor(this.getContext(), ResIds.Colors.TEXT_SELECTED)
                        : ThemeUtil.getColor(this.getContext(), ResIds.Colors.TEXT_NORMAL));
            }

            // ItemView.dispatchDraw checks this selected state when it draws the notch.
            itemLayout.setSelected(currentSelect == i);
        }
    }

    class ItemView extends LinearLayout {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ItemView(Context context) {
            super(context);
        }

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children are drawn first so the line is painted over them.
            super.dispatchDraw(canvas);
            int childCount = getChildCount();
            if (childCount == 0) {
                return;
            }
            int w = getMeasuredWidth();
            // childW equals w, so start is 0 and the line spans the full cell width.
            int childW = getMeasuredWidth();
            int mid = w / 2;
            int start = (w - childW) / 2;
            int end = getBottom();
            // The notch uses the bottom padding, 6 px from addItems, as both its half-width and
            // its height.
            float le = getPaddingBottom();

            mPaint.setColor(ThemeUtil.getColor(getContext(), ResIds.Colors.LINE_COLOR));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);

            // bottom line, with a small triangular notch under the selected item
            Path p = new Path();
            p.moveTo(start, end);
            // For a 270 px cell: mid 135, so the path runs (0,end) to (129,end), up to
            // (135,end-6), down to (141,end), then on to (270,end).
            if (isSelected()) {
                p.lineTo(mid - le, end);
                p.lineTo(mid, end - le);
                p.lineTo(mid + le, end);
            }
            p.lineTo((start + childW), end);

            canvas.drawPath(p, mPaint);
        }
    }

    public void upate() {
        // A changed count needs new cells; the same count only needs text and colour refreshed on
        // the existing cells.
        int length = bkInfoList.length;
        if (length != oldChildSize) {
            this.oldChildSize = length;
            addItems();
        } else {
            updateViewPadding();
        }
    }
}
