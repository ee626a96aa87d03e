/*
 * Lays out RadioButtons built from string arrays, either in a fixed number of columns per row or
 * flowing and wrapping by width, and reports the selection by child index as well as by view id.
 * Construction reads styleable attributes, converts the text size, optionally builds the items,
 * then installs an internal listener on the base RadioGroup. onMeasure packs the final width and
 * height into one long that onLayout reads back for vertical centring; both hand off to the base
 * layout when the stored orientation is vertical. The current index is shared by check, clearCheck
 * and the internal listener, and check sets it early so its own change is not reported twice.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * RadioGroup
 *
 *         RadioButton 的容器，继承自系统RadioGroup,
 *         增加了配置(横向、竖向，居中方式、排列行数、配置项目等)功能的接口,默认为换行等宽作为表格的布局排列RadioButton。
 */
public class CRadioGroup extends RadioGroup {
    static final private String LOG_TAG = "CSettingRadioGroup";

    /**
     * 未指定折行
     */
    public static final int UNSPECIFIED_WRAP_THRESHOLD = -1;

    /**
     * 最大允许折行数目
     */
    public static final int MAX_WRAP_THRESHOLD = 3;

    /**
     * 内容水平居中
     */
    public static final int GRAVITY_CENTER_HORIZONTAL = 0x0001;

    /**
     * 内容垂直居中
     */
    public static final int GRAVITY_CENTER_VERTICAL = 0x0010;

    /**
     * 内容不居中
     */
    public static final int GRAVITY_NO_GRAVITY = 0;

    private Resources mResources;

    /**
     * RadioButton 的排列方式，默认为横向排列
     */
    private int mOrientation = LinearLayout.HORIZONTAL;

    /**
     * 当前选择项
     */
    private int mCurrentCheckItem = -1;

    /**
     * <p>
     * 折行所能容纳的RadioButton数目，也作为并排排列的固定间距。
     * <ul>
     * <li>RadioButton 作为表格并排的容器，一旦折行，视为折入另一个行内,且作为视觉效果，尽量使彼此对齐。</li>
     * <li>即使布局宽度和高度为包裹内容，也会以本配置项为分割行，为每个RadioButton配置一个固定的长度
     * ，而非根据其自身内容进行调整，从而使最大值对齐并平均分配它们的水平或行高间距。</li>
     * </ul>
     * </p>
     */
    private int mWrapOfThreshold = UNSPECIFIED_WRAP_THRESHOLD;

    /**
     * TextView 字体大小，用float类型，以获得更精确的效果.
     */
    private float mTextSize = 0.0f;

    /**
     * 测量后的宽高值，宽在高32位，高在低32位
     */
    private long mChildSpec = 0L;

    /**
     * 水平位置
     */
    private int mGravity = Gravity.NO_GRAVITY;

    /**
     * 行高
     */
    private int mLineHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Created in init and installed as the base RadioGroup's checked-change listener; it also
     * holds both client listeners, so the public setters only write into it.
     */
    private InternalOnCheckedChangeListener mListener = null;

    public CRadioGroup(Context context) {
        super(context);
        init(context, null);
    }

    public CRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 从attrs属性中读取预配置项
     */
    private void init(Context context, AttributeSet attrs) {

        mResources = getResources();
        // Starting text size in pixels, which the styleable attribute may override before it is
        // converted below.
        mTextSize = mResources.getDimension(R.dimen.text_m);

        // -1 means no array attribute was given; items are built only when a resource id was read.
        int arrayResid = -1;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CRadioGroup);

            // 从定义文件中获取属性值
            int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                // Switches on the attribute's index within the CRadioGroup styleable; index 4 and
                // anything past 7 reach default and are ignored.
                switch (attr) {
                // 配置项数组，这样配置的话将作为子项的承载。
                case 0:
                    arrayResid = a.getResourceId(attr, -1);
                    break;
                // 定制方向，横向或竖向排列RadioButton
                case 1:
                    // Kept only in the field and not passed to the base layout; getOrientation
                    // returns this field, so LinearLayout.VERTICAL here makes measuring and layout
                    // use the base behaviour.
                    mOrientation = a.getInt(attr, 0);
                    break;
                // 定制折行，也就是一行最多能容纳多少个 RadioButton
                case 2:
                    // Read without a limit, unlike setWrapOfThreshold, which caps values above
                    // MAX_WRAP_THRESHOLD.
                    mWrapOfThreshold = a.getInt(attr, UNSPECIFIED_WRAP_THRESHOLD);
                    break;
                // 是否均分宽度
                case 3:
                    mIsFixedPitch = a.getBoolean(attr, false);
                    break;
                // 字体大小
                case 5:
                    mTextSize = a.getDimension(attr, mTextSize);
                    break;
                // 内容对齐方式
                case 6:
                    mGravity = a.getInt(attr, Gravity.NO_GRAVITY);
                    break;
                //行高
                case 7:
                    // Accepts a size or the special match/wrap constants; onMeasure forces the
                    // line height only when the value is positive.
                    mLineHeight = a.getLayoutDimension(attr, ViewGroup.LayoutParams.WRAP_CONTENT);
                    break;
                default:
                    break;
                }
            }

            a.recycle();

        }

        // Children get the size through RadioButton.setTextSize(float), which takes scaled pixels,
        // so the pixel dimension is divided by density; for example 42 px at density 3 becomes 14.
        mTextSize /= getResources().getDisplayMetrics().density;

        // 设置指定项目
        if (arrayResid != -1) {
            // The current index is still -1 here, so the check(-1) at the end of setItems returns
            // before it reaches mListener, which is created only after this call.
            setItems(arrayResid);
        }

        // 监听要覆盖系统接口，
        mListener = new InternalOnCheckedChangeListener();
        // Calls the base class directly because the public setOnCheckedChangeListener is
        // overridden to store the client listener inside mListener instead.
        super.setOnCheckedChangeListener(mListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 如果用竖向方式，仔继承系统默认的行为
        if (getOrientation() == LinearLayout.VERTICAL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Cleared because the packing at the end ORs values into it and shifts.
        mChildSpec = 0L;

        // wrap_content
        int maxWidth = 0;
        int maxHeight = 0;
        int lineHeight = mLineHeight;
        int wrapOfThreshold = mWrapOfThreshold;
        int childWidthSize = 0;
        int childHeightSize = 0;
        int lineWidth = 0;
        int remainingWidth = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childHeightMode = heightMode;

        // 等宽处理
        if (widthMode != MeasureSpec.UNSPECIFIED && mIsFixedPitch && wrapOfThreshold > 0) {
            // Fixed pitch with a known width and a positive threshold gives each child an equal
            // share, e.g. 600 px across 3 columns offers 200 px per child; otherwise every child
            // is offered the full width.
            childWidthSize = widthSize / wrapOfThreshold;
        } else {
            childWidthSize = widthSize;
        }

        // A positive line height forces every child to exactly that height; otherwise children get
        // the parent's height size with the parent's mode.
        if (lineHeight > 0) {
            childHeightSize = lineHeight;
            childHeightMode = MeasureSpec.EXACTLY;
        } else {
            childHeightSize = heightSize;
        }
        // 行内宽度
        remainingWidth = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            measureChild(child, MeasureSpec.makeMeasureSpec(childWidthSize, widthMode),
                    MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            final int childSpaceWidth = childWidth + lp.rightMargin + lp.leftMargin;

            // 等宽处理
            if (wrapOfThreshold > 0) {
                lineWidth += childSpaceWidth;

                // n is the column of child i: with threshold 3, children 0, 3 and 6 open rows and
                // add their height to maxHeight, while children 2 and 5 close rows, fold lineWidth
                // into maxWidth and restart lineWidth from that child's width.
                int n = (i % wrapOfThreshold);

                // 行首项
                if (n == 0) {
                    maxHeight += childHeight;
                } else if (n == wrapOfThreshold - 1) {
                    maxWidth = Math.max(maxWidth, lineWidth);
                    lineWidth = childSpaceWidth;
                }
            } else {
                // 折行处理
                if (childSpaceWidth <= remainingWidth) {
                    lineWidth += childSpaceWidth;
                    remainingWidth -= childSpaceWidth;
                } else {
                    maxWidth = Math.max(maxWidth, lineWidth);
                    lineWidth = childSpaceWidth;
                    maxHeight += (lineHeight > 0 ? lineHeight : childHeight);
                    // Space left on the new line after padding and this child; e.g. width 500,
                    // padding 10 on each side and a 200 px child leave 280 for the next children.
                    remainingWidth = widthSize - getPaddingLeft() - childSpaceWidth
                            - getPaddingRight();
                }
            }
        }
        // The last line is folded into the maximum only here, since no later child closes it.
        lineWidth = Math.max(maxWidth, lineWidth);
        // 调整布局宽度
        switch (widthMode) {
        // 不允许超过父布局宽度
        case MeasureSpec.AT_MOST:
            // Content width, but never more than the parent allows.
            widthSize = Math.min(widthSize, lineWidth);
            break;
        // 若填充超过指定宽度
        case MeasureSpec.UNSPECIFIED:
            widthSize = Math.max(widthSize, lineWidth);
            break;
        // 填充或指定宽度，不变
        case MeasureSpec.EXACTLY:
            break;
        default:
            widthSize = 0;
            break;
        }

        // 调整布局高度
        switch (heightMode) {
        // 不允许超过父布局高度
        case MeasureSpec.AT_MOST:
            heightSize = Math.min(heightSize, maxHeight);
            break;
        // 若填充超过指定高度
        case MeasureSpec.UNSPECIFIED:
            // lineHeight may be the negative WRAP_CONTENT constant, which the max then ignores.
            heightSize = Math.max(lineHeight, Math.max(heightSize, maxHeight));
            break;
        // 填充或指定高度，不变
        case MeasureSpec.EXACTLY:
            break;
        default:
            heightSize = 0;
            break;
        }

        // Width goes into the high 32 bits and height into the low 32 bits; e.g. 600 by 120
        // becomes (600 << 32) | 120, and onLayout gets 120 back by casting to int.
        mChildSpec |= widthSize;
        mChildSpec <<= 32;
        mChildSpec |= heightSize;
        setMeasuredDimension(widthSize, heightSize);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 如果用竖向方式，仔继承系统默认的行为
        if (getOrientation() == LinearLayout.VERTICAL) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        int count = getChildCount();
        if (count > 0) {
            int x = l;
            int y = t;
            // 垂直居中
            if ((mGravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
                // Moves the block down by half the spare height; e.g. b - t = 200 with a stored
                // height of 120 moves y down by 40.
                y = t + (b - t - (int) (mChildSpec & 0xFFFFFFFF)) / 2;
            }
            boolean isFixedPitch = mIsFixedPitch;
            int wrapOfThreshold = mWrapOfThreshold;
            int paddingTop = getPaddingTop();

            y += paddingTop;

            // Full width split into equal columns by the threshold; the pitch is used only when
            // fixed pitch is on.
            int pitch = (r - l) / wrapOfThreshold;

            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // 子视图的实际外框区域
                x = x + lp.leftMargin;
                y = y + lp.topMargin;
                // Fixed pitch puts children on a regular grid whatever their measured width;
                // otherwise each column is the child's width plus its right margin.
                int columnWidth = isFixedPitch ? pitch : width + lp.rightMargin;
                int columnHeight = height + lp.bottomMargin;

                // 折行
                if (x + width + lp.rightMargin > r) {
                    x = l + lp.leftMargin;
                    y = y + columnHeight;
                }

                // The box uses the column width rather than the measured width, so with fixed
                // pitch each child is sized to the pitch.
                child.layout(x, y, x + columnWidth, y + columnHeight);

                x += columnWidth;
            }
        }
    }

    @Override
    public void setGravity(int gravity) {

        if (mGravity != gravity) {
            mGravity = gravity;
            // Only the two centring bits are kept, the same values as GRAVITY_CENTER_HORIZONTAL
            // and GRAVITY_CENTER_VERTICAL; onLayout tests the vertical bit and each button
            // receives the masked value.
            mGravity &= (Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            int count = getChildCount();
            // Every child must be a RadioButton here, or the cast throws ClassCastException.
            for (int i = 0; i < count; i++) {
                ((RadioButton) getChildAt(i)).setGravity(mGravity);
            }
        }
    }

    @Override
    public int getGravity() {
        return mGravity;
    }

    /**
     * 切换 RadioButton
     */
    public void setItems(String[] items) {
        int childCount = this.getChildCount();
        int count = items.length;
        // 先清除已有项目
        if (childCount > 0) {
            clearCheck();
            removeAllViews();
        }
        if (count > 0) {
            Context ctx = getContext();
            for (int i = 0; i < count; i++) {
                RadioButton rb = getRadioButton(i);
                rb.setText(items[i]);
                // Each button wraps its content width, fills the parent height and gets a 10 px
                // left margin.
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.leftMargin = 10;
                lp.gravity = Gravity.CENTER_VERTICAL;
                addView(rb, lp);

            }
        }
        // check returns at its first test when given the stored index, so this call selects
        // nothing.
        check(mCurrentCheckItem);
    }
    
    /**
     * Builds one styled button; the index is not read here, and the method is protected so a
     * subclass can build buttons another way.
     */
    protected RadioButton getRadioButton(int index){
        RadioButton rb = new RadioButton(getContext());

        rb.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.RadioKeys.TextColor));
        // A transparent button hides the standard radio circle, and the themed left drawable takes
        // its place; setCompoundDrawables needs bounds, so they are set to the drawable's minimum
        // size.
        rb.setButtonDrawable(android.R.color.transparent);
        Drawable drawable = ThemeUtils.getDrawable(getContext(),
                ThemeUtils.getAttrId(ThemeRes.RadioKeys.CHECK_TREND_KLINE));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        rb.setCompoundDrawables(drawable, null, null, null);
        rb.setCompoundDrawablePadding(12);
        // Pads 5 dp on the left and 10 dp on top, converted to pixels by density.
        rb.setPadding((int)(5*getContext().getResources().getDisplayMetrics().density),(int)(10*getContext().getResources().getDisplayMetrics().density),0,0);
        rb.setTextSize(mTextSize);
        rb.setGravity(mGravity);
        return rb;
    }
    
    /**
     * Takes the units of RadioButton.setTextSize(float), scaled pixels, not the pixel dimension
     * init starts from; only RadioButton children are updated.
     */
    public void setTextSize(float textSize) {

        mTextSize = textSize;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setTextSize(mTextSize);
            }
        }
    }

    /**
     * 根据字符串列表重新构造RadioButton
     */
    public void setItems(int[] stringArray) {
        // A null or empty array leaves the existing buttons in place, whereas setItems(String[])
        // with an empty array removes them.
        if (stringArray != null) {
            int size = stringArray.length;
            if (size > 0) {

                String[] items = new String[size];

                for (int i = 0; i < size; i++) {
                    // Each element is a string resource id, looked up one by one.
                    items[i] = mResources.getString(stringArray[i]);
                }

                setItems(items);
            }
        }
    }

    /**
     * 从资源文件中读取，重置配置项。
     */
    public void setItems(int resId) {
        setItems(mResources.getStringArray(resId));
    }

    /**
     * 从0开始，配置第几项为被选择项。
     */
    @Override
    public void check(int index) {
        // Takes a zero-based position, not a view id as the base method does; repeating the
        // current index or giving one outside 0..count-1 does nothing, so clearing needs
        // clearCheck.
        if (index != mCurrentCheckItem) {
            int count = getChildCount();
            // 如果索引超过范围
            if (index < 0 || index >= count) {
                return;
            }
            for (int i = 0; i < count; i++) {
                final int id = getChildAt(i).getId();
                if (index == i) {
                    // Set before super.check so that the internal listener, fired by the base
                    // class, finds the index unchanged and does not report it a second time.
                    mCurrentCheckItem = index;
                    super.check(id);

                    if (mListener.checkedIndexChangeListener != null) {
                        mListener.checkedIndexChangeListener.onCheckedIndexChange(mCurrentCheckItem);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Returns the position of the checked child, not its view id; -1 when nothing is checked.
     */
    public int getCheckId() {
        return mCurrentCheckItem;
    }

    /**
     * 设置 RadioButton 的排列折行数目，也作为并排排列的固定间距，最大为 {@link #MAX_WRAP_THRESHOLD}。
     * 
     * @see #mWrapOfThreshold
     */
    public void setWrapOfThreshold(int wrapOfThreshold) {
        // Only an upper bound is applied; zero or a negative value leaves onMeasure flowing
        // children by width.
        if (wrapOfThreshold > MAX_WRAP_THRESHOLD) {
            wrapOfThreshold = MAX_WRAP_THRESHOLD;
        }

        if (mWrapOfThreshold != wrapOfThreshold) {
            mWrapOfThreshold = wrapOfThreshold;

            requestLayout();
        }
    }

    public int getWrapOfThreshold() {
        return mWrapOfThreshold;
    }

    private boolean mIsFixedPitch = false;

    public void setFixedPitch(boolean isFixedPitch) {
        if (mIsFixedPitch != isFixedPitch) {
            mIsFixedPitch = isFixedPitch;

            requestLayout();
            invalidate();
        }
    }

    public boolean isFixedPitch() {
        return mIsFixedPitch;
    }

    @Override
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        // 折行数小于2时先切换为竖向
        if (mWrapOfThreshold < 2) {
            super.setOrientation(LinearLayout.VERTICAL);
        }

        super.setOrientation(orientation);
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void clearCheck() {
        // Reset first, so the index is already -1 before the base class clears the button and
        // notifies listeners.
        mCurrentCheckItem = -1;
        super.clearCheck();
    }

    // 选择项改变监听事件，优先调用，且借用RadioGroup的回调，提供额外的监听事件回调
    private class InternalOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Client listeners; either may be null.
         */
        OnCheckedChangeListener checkedChangeListener = null;
        OnCheckedIndexChangeListener checkedIndexChangeListener = null;

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // The client's id-based listener runs before the index is updated.
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(group, checkedId);
            }

            int childCount = getChildCount();

            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    // Maps the checked view id to its position and reports only when it differs
                    // from the stored index, which check has already set for its own changes.
                    if (checkedId == child.getId() && mCurrentCheckItem != i) {
                        mCurrentCheckItem = i;
                        if (checkedIndexChangeListener != null) {
                            checkedIndexChangeListener.onCheckedIndexChange(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 扩展，序号形式的监听回调
     */
    public interface OnCheckedIndexChangeListener {
        // 选择项改变回调
        public void onCheckedIndexChange(int index);
    }

    /**
     * 参考系统的回调方式，选择项改变回调
     * 
     */
    public void setOnCheckedIndexChangeListener(OnCheckedIndexChangeListener listener) {
        mListener.checkedIndexChangeListener = listener;
    }

    /**
     * 选择项改变回调，覆盖掉系统的原生接口，内部与自带的方式进行混合调用
     */
    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // Stores the client listener inside the internal one instead of replacing it, so index
        // tracking keeps working.
        mListener.checkedChangeListener = listener;
    }

    // 行高

    public void setLineHeight(int lineHeight) {
        // A value of zero or below lets children take the parent's height spec in onMeasure.
        if (mLineHeight != lineHeight) {
            mLineHeight = lineHeight;
            requestLayout();
        }
    }

    public int getLineHeight() {
        return mLineHeight;
    }
}
