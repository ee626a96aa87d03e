/*
 * Preference that shows a group of text entries, one per label from a string-array attribute, laid
 * out in one column or two. The constructor reads the styled attributes, then createArrowView
 * loads the arrow drawable and text colors. Only after that does inflateLayout build one
 * EntryTextView per label, each with its own click listener, inside a GroupLayout added to the
 * inherited preference container. GroupLayout measures and positions the entries, records divider
 * lines during layout and draws them over its children, while each EntryTextView draws the shared
 * arrow icon at its right edge. With no labels no layout is built, and groupLayout and entryViews
 * stay null.
 */
package com.galvizo.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.AttrIds;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class CEntryGroupPreference extends CPreference {
    /** 入口列表 */
    private ArrayList<String> labels = null;
    /** 入口数量 */
    private int labelCount = -1;
    /** 入口图标 */
    private ArrayList<Integer> iconIds = null;
    /** 是否两列显示 */
    private boolean showDividers = false;

    private GroupListener groupListener = null;
    private EntryListener entryListener = null;

    /** 入口控件列表 */
    private List<View> entryViews = null;
    /** 布局Layout */
    private GroupLayout groupLayout = null;
    /** 文字颜色列表 */
    private ColorStateList textColors = null;
    /** 项目图标 */
    private Drawable arrowIcon = null;
    /** 图标高度 */
    private int arrowHeight;
    /** 图标宽度 */
    private int arrowWidth;

    public CEntryGroupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // getIndex returns positions within the AttrIds.Styleable.CEntryGroupPreference array,
            // so the case labels refer to those positions, not to attribute resource ids.
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.Styleable.CEntryGroupPreference);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                case 0:
                    // 加载
                    int entriesResourceId = a.getResourceId(attr, -1);
                    if (entriesResourceId != -1) {
                        String[] _labels = getResources().getStringArray(entriesResourceId);
                        if (_labels != null) {
                            labelCount = _labels.length;
                            labels = new ArrayList<String>(labelCount);
                            for (int i1 = 0; i1 < labelCount; i1++) {
                                labels.add(_labels[i1]);
                            }
                            labelCount = labels.size();
                        }
                    }
                    break;
                case 2:
                    int iconResourceId = a.getResourceId(attr, 0);
                    if (iconResourceId != 0) {
                        // Each item's resource id is collected, with 0 for items that are not
                        // resources; the typed array is recycled whether or not it had items.
                        TypedArray icons = getResources().obtainTypedArray(iconResourceId);
                        final int icon_size = icons.length();
                        if (icon_size > 0) {
                            iconIds = new ArrayList<Integer>(icon_size);
                            for (int i1 = 0; i1 < icon_size; i1++) {
                                iconIds.add(icons.getResourceId(i1, 0));
                            }
                        }
                        icons.recycle();
                    }
                    break;
                case 1:
                    // inflateLayout passes this value to GroupLayout.setTwoColumns, so it switches
                    // the two-column layout.
                    showDividers = a.getBoolean(attr, false);
                    break;
                default:
                    break;
                }
            }
            a.recycle();
        }
        // Must run before inflateLayout, which applies textColors to every entry; reversing the
        // calls would give the entries a null color list.
        createArrowView();
        inflateLayout();
    }

    /** 创建箭头图标 */
    private void createArrowView() {
        // The intrinsic size is cached for EntryTextView.onDraw, which sizes the arrow bounds from
        // it; every entry draws this same Drawable instance.
        arrowIcon = getResources().getDrawable(R.drawable.pref_entry_anchor);
        arrowHeight = arrowIcon.getIntrinsicHeight();
        arrowWidth = arrowIcon.getIntrinsicWidth();

        textColors = getResources().getColorStateList(R.color.textcolor_black);
    }

    /** 装载填充布局 */
    private void inflateLayout() {
        if (labels != null && labels.size() > 0) {
            entryViews = new ArrayList<View>();
            final int len = labels.size();
            boolean two_columns = showDividers;

            EntryTextView textView = null;
            EntryClickListener clickListener = null;
            groupLayout = new GroupLayout(getContext());
            groupLayout.setTwoColumns(two_columns);
            for (int i = 0; i < len; i++) {
                // Each listener records the entry's position and this preference; the view's
                // entryIndex holds the same position.
                clickListener = new EntryClickListener(i, this);
                textView = new EntryTextView(getContext());
                textView.entryIndex = i;
                textView.setText(labels.get(i));
                textView.setTextColor(textColors);
                // Text size, left padding and row height come from fields inherited from
                // CPreference.
                textView.setTextSize(mLabelTextSize);
                textView.setPadding(mLabelTextPadding, 0, 0, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setOnClickListener(clickListener);
                // Children are added in label order; in two-column mode GroupLayout treats even
                // positions as the left cell and odd positions as the right cell of a row.
                groupLayout.addView(textView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, mLabelHeight));
                entryViews.add(textView);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            getPreferenceContainer().addView(groupLayout, params);
        }
    }

    @Override
    protected void onCreateView(ViewGroup parent) {
    }

    /**
     * 入口点击监听接口
     */
    public interface EntryListener {

    }

    /**
     * 布局组别
     */
    public interface GroupListener {

    }

    /**
     * 布局，带分隔条
     */
    private final class GroupLayout extends FrameLayout {
        private boolean twoColumns = false;
        /**
         * Rebuilt on every onLayout and read by dispatchDraw; null until the first layout.
         */
        private List<DividerLine> dividerLines = null;

        /**
         * Construct Method
         *
         * @param context    Context
         */
        public GroupLayout(Context context) {
            super(context);
        }

        final void setTwoColumns(boolean twoColumns) {
            // Setting the same value again does nothing; a change requests a new layout.
            if (this.twoColumns != twoColumns) {
                this.twoColumns = twoColumns;
                requestLayout();
            }
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec,
                                       int heightMeasureSpec) {
            // Without an exact width the column arithmetic is skipped and FrameLayout measures as
            // usual.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                final int view_width = MeasureSpec
                        .getSize(widthMeasureSpec);
                // In two columns each cell gets half the width, except a lone last child at an
                // even position, which takes the full width as its own row.
                int vWidth = (twoColumns) ? (view_width / 2) : view_width;
                int viewWidth = vWidth;
                int view_count = getChildCount();
                int height = 0;// 高度累加
                for (int i = 0; i < view_count; i++) {
                    View childView = getChildAt(i);
                    if (i == view_count - 1 && i % 2 == 0) {
                        vWidth = view_width;
                    }
                    measureChild(childView, vWidth, heightMeasureSpec);
                    int h = childView.getMeasuredHeight();
                    // Only the first cell of each row adds its height, so in two columns the left
                    // cell's height stands for the whole row; in one column every child adds its
                    // height.
                    if (!twoColumns || i % 2 == 0) {
                        height += h;
                    }
                    if (twoColumns && i % 2 != 0) {
                        // 下一行
                    } else {
                        vWidth = viewWidth;
                    }

                    // 分隔条占用高度
                    if (!twoColumns && i != view_count - 1) {
                        height += 1;
                    } else if (twoColumns && i % 2 == 0 && i != view_count - 1) {
                        height += 1;
                    }
                }
                setMeasuredDimension(view_width, height);
            }
        }

        @Override
        protected final void onLayout(boolean changed, int l, int t, int r,
                                      int b) {
            // The list is reused but cleared, so lines from an earlier layout pass never
            // accumulate.
            if (dividerLines == null) {
                dividerLines = new ArrayList<DividerLine>();
            } else {
                dividerLines.clear();
            }
            boolean two_columns = twoColumns;
            // 规定布局
            int vWidth = getWidth();
            int viewWidth = two_columns ? (vWidth / 2) : vWidth;
            // Positions start from the l and t passed in and advance across and down from there.
            int viewLeft = l;
            int viewTop = t;
            int viewCount = getChildCount();
            for (int i = 0; i < viewCount; i++) {
                View childView = getChildAt(i);
                int childHeight = childView.getMeasuredHeight();
                // As in onMeasure, a lone last child at an even position spans the full width.
                if (i == viewCount - 1 && i % 2 == 0) {
                    viewWidth = vWidth;
                }
                childView.layout(viewLeft, viewTop, viewLeft + viewWidth,
                        viewTop + childHeight);
                if (two_columns) {
                    // A left cell moves the next position right by one column and records a
                    // vertical divider at that edge, inset 20 px from the row's top and bottom;
                    // continue keeps viewTop unchanged so the right cell shares the row. The right
                    // cell resets viewLeft to l and falls through to advance to the next row.
                    if (i % 2 == 0) {
                        viewLeft += viewWidth;
                        DividerLine dLLeft = new DividerLine();
                        dLLeft.startX = viewLeft;
                        dLLeft.startY = viewTop + 20;
                        dLLeft.endX = viewLeft;
                        dLLeft.endY = viewTop + childHeight - 20;
                        dividerLines.add(dLLeft);
                        continue;// 下一行
                    } else {
                        viewLeft = l;
                    }
                }

                // 行间分隔条
                viewTop += childHeight;

                // A horizontal divider follows every row except the last, inset 12 px from each
                // side, and the next row starts 1 px lower to leave room for it.
                if (i != viewCount - 1) {
                    DividerLine dL = new DividerLine();
                    dL.startX = l + 12;
                    dL.startY = viewTop;
                    dL.endX = r - 12;
                    dL.endY = viewTop;
                    dividerLines.add(dL);
                    viewTop += 1;
                }
            }
        }

        @Override
        protected final void dispatchDraw(Canvas canvas) {
            // Children are drawn first, so the dividers appear on top of them.
            super.dispatchDraw(canvas);

            if (dividerLines != null && dividerLines.isEmpty() != true) {
                for (DividerLine line : dividerLines) {
                    line.draw(canvas);
                }
            }
        }
    }

    /**
     * 分隔线
     */
    private final class DividerLine {
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;
        /**
         * Each line has its own Paint, set up by the instance initializer before any constructor
         * body runs.
         */
        private Paint paint = new Paint();
        {
            paint.setColor(Color.LTGRAY);
            paint.setAntiAlias(true);
        }

        final void draw(Canvas canvas) {
            canvas.drawLine(startX, startY, endX, endY, paint);
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder
                    .append("line [ ")
                    .append(startX)
                    .append(", ")
                    .append(startY)
                    .append(" - ")
                    .append(endX)
                    .append(", ").append(endY)
                    .append("]");
            return builder.toString();
        }

    }

    /**
     * 文字域，右侧绘制箭头图标
     */
    protected final class EntryTextView extends TextView {
        /**
         * Stays -1 until inflateLayout assigns the entry's position.
         */
        int entryIndex = -1;

        public EntryTextView(Context context) {
            super(context);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            // The arrow is drawn after the text, so it lies over it. Example: a 48 px tall, 300 px
            // wide entry with a 24 × 24 arrow gets bounds left 256, top 12, right 280, bottom 36,
            // which centers it vertically and places it 20 px from the right edge.
            super.onDraw(canvas);

            // draw icon
            final int b_height = getHeight();
            final int b_width = getWidth();
            final int a_width = arrowWidth;
            final int a_height = arrowHeight;
            final int a_top = (b_height - a_height) / 2;
            final int v_right = b_width - 20;
            // 准备宽度
            arrowIcon.setBounds(v_right - a_width, a_top, v_right, a_top
                    + a_height);
            arrowIcon.draw(canvas);
        }
    }

    private final class EntryClickListener implements
            View.OnClickListener {
        /**
         * Set once in the constructor to the entry position and owning preference this listener
         * was created for.
         */
        int index = -1;
        CPreference preference = null;

        public EntryClickListener(int index, CPreference preference) {
            this.index = index;
            this.preference = preference;
        }

        @Override
        public final void onClick(View v) {
            // the listener interfaces declare no callbacks
        }

    }
}
