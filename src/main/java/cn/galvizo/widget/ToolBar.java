/*
 * Builds a strip of tappable items (text buttons, image buttons, and text buttons carrying a count
 * badge or a dot) inside a content LinearLayout, with optional left and right arrow views around a
 * horizontal scroller. The child views are looked up once the XML has been inflated, so every add
 * method needs that inflation to have finished first. Each add call wraps the new button in its
 * own cell, appends it to mVtToolBtns and its listener to mVtListeners at the same index, and then
 * refreshes the arrows. The click handlers, setSelectItem and performItemClick all share
 * mLastSelectedIndex to track which item is selected. The styling setters change only the buttons
 * that are added afterwards.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;

import java.util.Vector;

/**
 * 标题栏中间部分控件的布局
 */
public class ToolBar extends LinearLayout {
    /**
     * 所有控件数组
     */
    protected Vector<View> mVtToolBtns = new Vector<View>();
    /**
     * 所有监听实例
     */
    protected Vector<View.OnClickListener> mVtListeners = new Vector<View.OnClickListener>();

    /**
     * When true, tapping a different item moves the selected state (and the selected text colour)
     * to it, and tapping the current item again does nothing; when false, every tap reaches the
     * item's listener.
     */
    private boolean mItemSelectable = false;
    /**
     * 上次选中索引
     */
    private int mLastSelectedIndex = -1;

    /**
     * Padding and margins are raw pixel values copied onto each button as it is created, so
     * changing them later leaves existing buttons untouched.
     */
    private int mPaddingLeft = 5;
    private int mPaddingTop = 0;
    private int mPaddingRight = 5;
    private int mPaddingBottom = 0;

    private int mMarginLeft = 0;
    private int mMarginTop = 0;
    private int mMarginRight = 0;
    private int mMarginBottom = 0;
    /**
     * The selected colour defaults to the same white as the normal colour, so selection shows no
     * colour change until setSelectedItemColor supplies a different one.
     */
    private int mItemTextColor = Color.WHITE;
    private int mItemSelectedTextColor = Color.WHITE;
    /**
     * Passed to TextView.setTextSize(float), which reads the value as sp.
     */
    private int mItemTextSize = 14;

    /**
     * Filled in by create(); stays null when the inflated layout has no view with the matching id.
     */
    private ImageView mIvNaviLeft = null;
    private ImageView mIvNaviRight = null;

    /**
     * Container that every add method appends cells to; it is null until create() has run.
     */
    private LinearLayout mContent = null;
    private YMHorizontalScrollView mScrollView = null;
    /**
     * The arrows appear or become enabled only when the item count exceeds this value: with the
     * default 4, adding the fifth item turns them on.
     */
    private int mVisiableItemNum = 4;
    /**
     * Fixed cell size in pixels, used only when mIsItemFill is false; 0 means wrap content.
     */
    private int mItemWidth = 0;
    private int mItemHeight = 0;
    /**
     * In fill mode each cell gets weight 1, so the cells split the strip's length equally.
     */
    private boolean mIsItemFill = true;
    private boolean mIsAlwaysShowNaviBtns = false;

    public ToolBar(Context context) {
        super(context);
        initWidget(context);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    /**
     * Empty hook called from both constructors, before any inflated children exist and before a
     * subclass's own field initialisers have run.
     */
    protected void initWidget(Context context) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookup must wait until inflation is finished, because the XML children do not
        // exist before this point.
        create();
    }

    private void create() {
        mIvNaviLeft = (ImageView) findViewById(R.id.titlebar_iv_navileft);
        mIvNaviRight = (ImageView) findViewById(R.id.titlebar_iv_naviright);
        mContent = (LinearLayout) findViewById(R.id.titlebar_ll_content);

        // The cast requires the view with this id to be a YMHorizontalScrollView; when the id is
        // absent the scroll listener is simply not installed.
        mScrollView = (YMHorizontalScrollView) findViewById(R.id.titlebar_hsv_scroll);
        if (mScrollView != null) {
            //滚动条监听
            mScrollView.setOnScrollChangedListener(new YMHorizontalScrollView.OnScrollChangedListener() {

                @Override
                public void onScrollToRight() {
                    if( mIvNaviRight != null )
                    {
                        mIvNaviRight.setEnabled(false);
                    }
                }

                @Override
                public void onScrollToLeft() {
                    if( mIvNaviLeft != null )
                    {
                        mIvNaviLeft.setEnabled(false);
                    }
                }

                @Override
                public void onScroll() {
                    if( mIvNaviRight != null )
                    {
                        mIvNaviRight.setEnabled(true);
                    }
                    if( mIvNaviLeft != null )
                    {
                        mIvNaviLeft.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * 设置图片按钮
     *
     * @param resId      资源Id
     * @param resBgId    背景图资源Id
     * @param clickLsner 监听
     * @return 图片(ImageView)
     */
    public ImageView addImageToolButton(int resId, int resBgId, final View.OnClickListener clickLsner) {
        // Recreates the list if a subclass has set it to null, so the add below always has a
        // target.
        if (mVtToolBtns == null) {
            mVtToolBtns = new Vector<View>();
        }

        LinearLayout.LayoutParams lp = null;

        // Chooses the outer cell's size. In fill mode the cell matches the parent across the axis
        // and shares the length through weight 1; otherwise it uses the fixed item size, or wraps
        // when that size is 0. For example, horizontal with fill off and mItemWidth 120 gives a
        // 120 px wide cell that wraps in height.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (mIsItemFill) {
                lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = 1.0f;
            } else {
                if (mItemHeight == 0) {
                    lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, mItemHeight);
                }
            }
        } else {
            if (mIsItemFill) {
                lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1.0f;
            } else {
                if (mItemWidth == 0) {
                    lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new LinearLayout.LayoutParams(mItemWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }

        // The wrapper centres the button, while the item margins sit on the button inside the
        // wrapper rather than on the cell.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = mMarginLeft;
        params.rightMargin = mMarginRight;
        params.topMargin = mMarginTop;
        params.bottomMargin = mMarginBottom;
        // Passing -1 for resId or resBgId skips setting the image or the background.
        ImageView btn = createImageButton(params, resId, resBgId, clickLsner);
        //设置内边距
        btn.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);

        layout.addView(btn);

        mContent.addView(layout);
        // The button (not its wrapper) and its listener are appended together, so index i in both
        // lists matches the i-th child of mContent; the selection logic and performItemClick
        // depend on this pairing.
        mVtToolBtns.add(btn);
        mVtListeners.add(clickLsner);

        // Recomputed on every add because the arrows depend on the item count.
        resetNaviBtns();

        return btn;
    }

    /**
     * 设置按钮
     *
     * @param szCaption  标题
     * @param resBgId    背景图资源Id
     * @param clickLsner 监听
     * @return 按钮(TextView)
     */
    public TextView addToolButton(String szCaption, int resBgId, final View.OnClickListener clickLsner) {
        // In horizontal fill mode the width is -1, the value of MATCH_PARENT, so together with
        // weight 1 the cells stretch equally; all other cases wrap.
        if (mIsItemFill && getOrientation() != LinearLayout.VERTICAL) {
            return addToolButton(szCaption, resBgId, -1, clickLsner);
        } else {
            return addToolButton(szCaption, resBgId, LinearLayout.LayoutParams.WRAP_CONTENT, clickLsner);
        }
    }

    /**
     * 设置按钮
     *
     * @param szCaption  标题
     * @param resBgId    背景图资源Id
     * @param clickLsner 监听
     * @return 按钮(TextView)
     */
    public TextView addToolButton(String szCaption, int resBgId, int width, final View.OnClickListener clickLsner) {
        if (mVtToolBtns == null) {
            mVtToolBtns = new Vector<View>();
        }

        LinearLayout.LayoutParams lp = null;

        // The given width sets the cell's width in every case except horizontal non-fill mode with
        // a non-zero mItemWidth, where mItemWidth overrides it.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (mIsItemFill) {
                lp = new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = 1.0f;
            } else {
                if (mItemHeight == 0) {
                    lp = new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new LinearLayout.LayoutParams(width, mItemHeight);
                }
            }

        } else {
            if (mIsItemFill) {
                lp = new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1.0f;
            } else {
                if (mItemWidth == 0) {
                    lp = new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new LinearLayout.LayoutParams(mItemWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params;

        // In fill mode the TextView matches its wrapper along the strip's axis (width when
        // horizontal, height when vertical), so the tappable area spans the whole cell in that
        // direction.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (mIsItemFill) {
                params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

            } else {
                params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            if (mIsItemFill) {
                params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        params.leftMargin = mMarginLeft;
        params.rightMargin = mMarginRight;
        params.topMargin = mMarginTop;
        params.bottomMargin = mMarginBottom;
        TextView btn = createButton(params, szCaption, resBgId, clickLsner);
        //设置内边距
        btn.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        btn.setGravity(Gravity.CENTER);
        // Keeps each caption on one line so that a long caption cannot make its cell taller than
        // the others.
        btn.setSingleLine(true);

        layout.addView(btn);
        mContent.addView(layout);
        mVtToolBtns.add(btn);
        mVtListeners.add(clickLsner);

        resetNaviBtns();
        return btn;
    }

    /**
     * 设置右上角带数字的按钮
     *
     * @param szCaption  标题
     * @param resBgId    背景图资源Id
     * @param clickLsner 监听
     * @return 小圆点(TextView)
     */
    public TextView addToolCountButton(String szCaption, int resBgId, final View.OnClickListener clickLsner) {
        if (mVtToolBtns == null) {
            mVtToolBtns = new Vector<View>();
        }

        // The button fills its FrameLayout cell, minus the item margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = mMarginLeft;
        params.rightMargin = mMarginRight;
        params.topMargin = mMarginTop;
        params.bottomMargin = mMarginBottom;
        TextView btn = createCountButton(params, szCaption, clickLsner);
        //设置内边距
        btn.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        btn.setGravity(Gravity.CENTER);
        btn.setSingleLine(true);

        // Any negative id skips the background. createCountButton accepts no background, so the
        // background is applied here instead.
        if (resBgId >= 0) {
            btn.setBackgroundResource(resBgId);
        }

        // 添加小圆点
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        // A 20 sp square badge pinned to the top-right corner; it is added after the button, so it
        // draws on top of it.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(size, size);
        param.gravity = Gravity.RIGHT | Gravity.TOP;
        TextView textCountview = new TextView(getContext());
        textCountview.setLayoutParams(param);
        textCountview.getPaint().setFakeBoldText(true);
        textCountview.setGravity(Gravity.CENTER);
        textCountview.setTextSize(11);
        textCountview.setTextColor(Color.WHITE);

        // Count cells always take weight 1 and match the parent, ignoring mIsItemFill, mItemWidth
        // and mItemHeight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        FrameLayout layout = new FrameLayout(getContext());
        layout.setLayoutParams(layoutParams);
        layout.addView(btn);
        layout.addView(textCountview);

        mContent.addView(layout);
        // The button, not the badge, is stored, so selection and clicks act on the button; the
        // badge is returned so the caller can set the count text.
        mVtToolBtns.add(btn);
        mVtListeners.add(clickLsner);

        resetNaviBtns();
        return textCountview;
    }

    /**
     * 设置带小圆点功能按钮
     *
     * @param szCaption  标题
     * @param resBgId    背景图资源Id
     * @param clickLsner 监听
     * @return 小圆点(ImageView)
     */
    public ImageView addNewFuncButton(String szCaption, int resBgId, final View.OnClickListener clickLsner) {
        if (mVtToolBtns == null) {
            mVtToolBtns = new Vector<View>();
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = mMarginLeft;
        params.rightMargin = mMarginRight;
        params.topMargin = mMarginTop;
        params.bottomMargin = mMarginBottom;
        TextView btn = createCountButton(params, szCaption, clickLsner);
        //设置内边距
        btn.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        btn.setGravity(Gravity.CENTER);
        btn.setSingleLine(true);

        if (resBgId >= 0) {
            btn.setBackgroundResource(resBgId);
        }

        // 添加小圆点
        int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, getResources().getDisplayMetrics());
        // The sizes are converted from sp; with a scaledDensity of 3.0 the dot is 30 px, and its
        // margins are 15 px from the top and 36 px from the right. The int cast truncates any
        // fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(size, size);
        param.setMargins(0, marginTop, marginRight, 0);
        param.gravity = Gravity.RIGHT | Gravity.TOP;
        ImageView textCountview = new ImageView(getContext());
        textCountview.setLayoutParams(param);
        // The dot is returned so the caller can show or hide it; the list keeps the button
        // underneath.
        textCountview.setImageResource(R.drawable.icon_v3_4_point);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        FrameLayout layout = new FrameLayout(getContext());
        layout.setLayoutParams(layoutParams);
        layout.addView(btn);
        layout.addView(textCountview);

        mContent.addView(layout);
        mVtToolBtns.add(btn);
        mVtListeners.add(clickLsner);

        resetNaviBtns();
        return textCountview;
    }


    /**
     * 设置字体大小
     *
     * @param size
     */
    public void setItemTextSize(int size) {
        // Read only by buttons created afterwards.
        mItemTextSize = size;
    }

    /**
     * 设置字体颜色
     *
     * @param color 颜色值
     */
    public void setItemTextColor(int color) {
        mItemTextColor = color;
    }

    /**
     * 设置可见按钮数
     */
    public void setVisiableItemNum(int count) {
        // The new threshold takes effect at the next add or clear, because resetNaviBtns runs only
        // from those calls.
        mVisiableItemNum = count;
    }

    public void setAlwaysShowNaviBtns(boolean bAlways) {
        mIsAlwaysShowNaviBtns = bAlways;
    }

    /**
     * 重设导航按钮
     */
    private void resetNaviBtns() {
        // Always-shown mode leaves both arrows visible and marks them usable only through the
        // enabled state. Left starts disabled, and right is enabled only when the items overflow:
        // with a threshold of 4, five items give left off and right on, while four give both off.
        // This branch requires both arrows to exist in the layout.
        if (this.mIsAlwaysShowNaviBtns) {
            this.mIvNaviLeft.setVisibility(View.VISIBLE);
            this.mIvNaviRight.setVisibility(View.VISIBLE);
            if (mVtToolBtns.size() > mVisiableItemNum) {
                this.mIvNaviLeft.setEnabled(false);
                this.mIvNaviRight.setEnabled(true);

            } else if (mVtToolBtns.size() <= mVisiableItemNum) {
                this.mIvNaviLeft.setEnabled(false);
                this.mIvNaviRight.setEnabled(false);

            }
        } else {
            // Otherwise the arrows are visible only while the items overflow; INVISIBLE keeps the
            // space they take up, so the content does not shift when they toggle.
            if( mVtToolBtns.size() > mVisiableItemNum )
            {
                if( mIvNaviLeft != null )
                {
                    mIvNaviLeft.setVisibility(View.VISIBLE);
                }
                if( mIvNaviRight != null )
                {
                    mIvNaviRight.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if( mIvNaviLeft != null )
                {
                    mIvNaviLeft.setVisibility(View.INVISIBLE);
                }
                if( mIvNaviRight != null )
                {
                    mIvNaviRight.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private ImageView createImageButton(LinearLayout.LayoutParams params, int resId, int resBgId, final View.OnClickListener clickLsner) {
        final ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(params);
        // -1 means no background and no image.
        if (resBgId != -1) {
            iv.setBackgroundResource(resBgId);
        }

        if (resId != -1) {
            iv.setImageResource(resId);
        }

        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it stays correct no matter how many
                // items were added after this one.
                int index = mVtToolBtns.indexOf(iv);

                // Tapping the already selected item reaches the listener only when selection is
                // off.
                if (mLastSelectedIndex == index) {
                    if (!mItemSelectable && clickLsner != null) {
                        //自己设置选中的情况下，如果点击的是自己需要响应点击作出相应处理
                        clickLsner.onClick(v);
                    }
                } else {
                    // The listener runs before the selection state changes, so getSelectedIndex
                    // inside the listener still returns the previous item.
                    if (clickLsner != null) {
                        clickLsner.onClick(v);
                    }
                    if (mItemSelectable) {
                        // The bounds check skips the deselection step when the previous index is
                        // -1 or when the list has shrunk since it was stored.
                        if (mLastSelectedIndex >= 0 && mLastSelectedIndex <= mVtToolBtns.size() - 1) {
                            mVtToolBtns.get(mLastSelectedIndex).setSelected(false);
                            if (mVtToolBtns.get(mLastSelectedIndex) instanceof TextView) {
                                ((TextView) (mVtToolBtns.get(mLastSelectedIndex))).setTextColor(mItemTextColor);
                            }
                        }
                        iv.setSelected(true);
                    }
                    // The index is recorded even when selection is off. For example, tapping item
                    // 2 twice with selection off fires the listener through the else branch and
                    // then through the equal-index branch.
                    mLastSelectedIndex = index;
                }
            }
        });
        return iv;
    }

    protected TextView createButton(LinearLayout.LayoutParams params, String caption, int resBgId, final View.OnClickListener clickLsner) {
        final TextView tv = new TextView(getContext());
        if (caption != null) {
            tv.setText(caption);
        }

        // Size, colour and gravity come from the current field values, so later setter calls do
        // not restyle this button.
        tv.setTextSize(mItemTextSize);
        tv.setTextColor(mItemTextColor);
        tv.setGravity(Gravity.CENTER);

        tv.setLayoutParams(params);

        if (resBgId != -1) {
            tv.setBackgroundResource(resBgId);
        }

        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int index = mVtToolBtns.indexOf(tv);

                // Tag为1010的按钮每次点击都响应，即使点击的是当前选中项
                if (v.getTag() instanceof Integer && ((Integer) v.getTag()) == 1010) {

                    if (clickLsner != null) {
                        clickLsner.onClick(v);
                    }
                } else {
                    if (mLastSelectedIndex == index) {
                        if (!mItemSelectable && clickLsner != null) {
                            //自己设置选中的情况下，如果点击的是自己需要响应点击作出相应处理
                            clickLsner.onClick(v);
                        }
                        // Returning here skips the selection update, so re-tapping the selected
                        // item changes no state.
                        return;
                    } else {
                        if (clickLsner != null) {
                            clickLsner.onClick(v);
                        }
                    }
                }

                // With selection on, the previous item reverts to mItemTextColor and this one
                // takes mItemSelectedTextColor. Example: selected index 0, tap item 1: the
                // listener fires, item 0 is unhighlighted, item 1 is highlighted and the index
                // becomes 1; tapping item 1 again then does nothing.
                if (mItemSelectable) {
                    if (mLastSelectedIndex >= 0 && mLastSelectedIndex <= mVtToolBtns.size() - 1) {
                        mVtToolBtns.get(mLastSelectedIndex).setSelected(false);
                        if (mVtToolBtns.get(mLastSelectedIndex) instanceof TextView) {
                            ((TextView) (mVtToolBtns.get(mLastSelectedIndex))).setTextColor(mItemTextColor);
                        }
                    }
                    tv.setSelected(true);
                    tv.setTextColor(mItemSelectedTextColor);
                }
                mLastSelectedIndex = index;
            }
        });

        return tv;
    }

    /**
     * Same flow as the image button, but it also recolours the text; the caller applies the
     * background because this method takes none.
     */
    protected TextView createCountButton(FrameLayout.LayoutParams params, String caption, final View.OnClickListener clickLsner) {
        final TextView tv = new TextView(getContext());
        if (caption != null) {
            tv.setText(caption);
        }

        tv.setTextSize(mItemTextSize);
        tv.setTextColor(mItemTextColor);
        tv.setGravity(Gravity.CENTER);

        tv.setLayoutParams(params);

        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int index = mVtToolBtns.indexOf(tv);

                if (mLastSelectedIndex == index) {
                    if (!mItemSelectable && clickLsner != null) {
                        //自己设置选中的情况下，如果点击的是自己需要响应点击作出相应处理
                        clickLsner.onClick(v);
                    }
                } else {
                    if (clickLsner != null) {
                        clickLsner.onClick(v);
                    }

                    if (mItemSelectable) {
                        if (mLastSelectedIndex >= 0 && mLastSelectedIndex <= mVtToolBtns.size() - 1) {
                            mVtToolBtns.get(mLastSelectedIndex).setSelected(false);
                            if (mVtToolBtns.get(mLastSelectedIndex) instanceof TextView) {
                                ((TextView) (mVtToolBtns.get(mLastSelectedIndex))).setTextColor(mItemTextColor);
                            }
                        }
                        tv.setSelected(true);
                        tv.setTextColor(mItemSelectedTextColor);
                    }
                    mLastSelectedIndex = index;
                }
            }
        });

        return tv;
    }

    protected TextView createButton(LinearLayout.LayoutParams params) {
        // Creates a bare button with no caption, background or listener; it is added to neither
        // the layout nor the lists.
        return createButton(params, null, -1, null);
    }

    /**
     * 清空标题
     */
    public void clearToolButtons() {
        // Removes every cell; the per-item lists are cleared below, so indices start from 0 again.
        mContent.removeAllViews();
        mContent.removeAllViewsInLayout();
        // Resetting the index stops setSelectItem and the click handlers from touching a stale
        // position.
        mLastSelectedIndex = -1;
        if (mVtToolBtns != null) {
            mVtToolBtns.clear();
        }
        mVtListeners.clear();

        // With zero items the arrows go back to hidden, or to both disabled in always-shown mode.
        resetNaviBtns();
    }

    /**
     * 清空所有按钮
     */
    public void onDestory() {
        this.clearToolButtons();
    }

    public void setItemSelectable(boolean b) {
        // Gates only the tap handling; setSelectItem highlights an item regardless of this flag.
        mItemSelectable = b;
    }

    public boolean isItemSelectable() {
        return mItemSelectable;
    }

    public void setItemFill(boolean itemFill) {
        this.mIsItemFill = itemFill;
    }

    public void setSelectItem(TextView tv) {
        // A view that is not in the list yields -1, which the int overload ignores.
        setSelectItem(mVtToolBtns.indexOf(tv));
    }

    public void setSelectedItemColor(int color) {
        // The current selection keeps its old colour until an item is selected again.
        this.mItemSelectedTextColor = color;
    }

    public void setSelectItem(int index) {
        // A negative index is ignored and the current selection is kept.
        if (index < 0) {
            return;
        }

        // The previous item is unhighlighted before the new index is validated, so an index past
        // the end clears the highlight but leaves mLastSelectedIndex unchanged. No listener fires
        // on this path.
        if (mLastSelectedIndex >= 0 && mLastSelectedIndex <= mVtToolBtns.size() - 1) {
            mVtToolBtns.get(mLastSelectedIndex).setSelected(false);
            if (mVtToolBtns.get(mLastSelectedIndex) instanceof TextView) {
                ((TextView) (mVtToolBtns.get(mLastSelectedIndex))).setTextColor(mItemTextColor);
            }
        }

        if (index >= 0 && index <= mVtToolBtns.size() - 1) {
            mVtToolBtns.get(index).setSelected(true);
            if (mVtToolBtns.get(index) instanceof TextView) {
                ((TextView) (mVtToolBtns.get(index))).setTextColor(mItemSelectedTextColor);
            }

            mLastSelectedIndex = index;
        }
    }

    /**
     * 获取选中项的索引号
     *
     * @return 选中项索引号
     */
    public int getSelectedIndex() {
        // Returns -1 while nothing is selected.
        return mLastSelectedIndex;
    }

    /**
     * 获取选中项
     *
     * @return 选中项
     */
    public View getSelectedItem() {
        // With nothing selected the index is -1, and Vector.get throws
        // ArrayIndexOutOfBoundsException, so call this only after a selection exists.
        return mVtToolBtns.get(getSelectedIndex());
    }

    public void performItemClick(int index) {
        // Indices outside 0 to size-1 are ignored silently.
        if (index >= 0 && index <= mVtToolBtns.size() - 1) {
            if (index == mLastSelectedIndex) {
                // For the current item the stored listener is called directly, because the click
                // handler's equal-index branch would skip the listener when selection is on.
                View.OnClickListener listener = mVtListeners.get(index);
                if (listener != null) {
                    listener.onClick(mVtToolBtns.get(index));
                }

            } else {
                // Any other item goes through its click handler, so the listener fires and the
                // selection moves exactly as if the user had tapped it.
                mVtToolBtns.get(index).performClick();
            }
        }
    }

    public void setItemPaddings(int left, int top, int right, int bottom) {
        // The values are in pixels and apply only to buttons added afterwards.
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setItemMargins(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public int getNaviLeftWidth() {
        // Measures the arrow's drawable bounds (right minus left), not the view's own width; it
        // returns 0 only when the arrow view is missing, and the arrow must hold a drawable.
        return mIvNaviLeft == null ? 0 : mIvNaviLeft.getDrawable().getBounds().right - mIvNaviLeft.getDrawable().getBounds().left;
    }

    public int getNaviRightWidth() {
        return mIvNaviRight == null ? 0 : mIvNaviRight.getDrawable().getBounds().right - mIvNaviRight.getDrawable().getBounds().left;
    }

    // 以sp为单位设置画笔的文字字号
    public void setTextSize(Paint paint, float size) {
        // Treats the size as sp; for example, 14 at a scaledDensity of 2 becomes 28 px on the
        // paint.
        setTextSize(paint, TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Set the default text size to a given unit and value. See {@link android.util.TypedValue} for the possible dimension units.
     *
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    public void setTextSize(Paint paint, int unit, float size) {
        Context c = getContext();
        Resources r;

        // Falls back to the system resources so that conversion still works without a context.
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();

        setRawTextSize(paint, TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    private void setRawTextSize(Paint paint, float size) {
        // Skips the set when the paint already has this size.
        if (size != paint.getTextSize()) {
            paint.setTextSize(size);
        }
    }

}
