package cn.galvizo.level2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.level2.R.styleable;
import cn.galvizo.pf.R;

import java.util.Objects;

/**
 * Radio group that builds its RadioButtons from string items and tracks the checked item by child
 * index. Horizontal orientation uses its own flow layout with optional wrapping and equal-width
 * slots; vertical orientation falls back to LinearLayout.
 */
public class CRadioGroup extends RadioGroup {
    /**
     * A listener for the changed check state of the specified index of this group.
     */
    public interface OnCheckedIndexChangeListener {
        /**
         * Called when the checked radio button has changed.
         *
         * @param index The index of the newly checked radio button
         */
        void onCheckedIndexChanged(int index);
    }

    /**
     * The internal listener dispatches the check-changed to multiple listeners.
     */
    private class CheckChangeDispatcher implements OnCheckedChangeListener {

        /**
         * Set the listener that will be notified when the checked state changes.
         */
        OnCheckedChangeListener listener = null;

        /**
         * Set the listener that will be notified when the checked index changes.
         */
        OnCheckedIndexChangeListener indexListener = null;

        /**
         * Forwards every change to the plain listener first. It fires the index listener only when
         * the checked child's index differs from checkedIndex.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (listener != null) {
                listener.onCheckedChanged(group, checkedId);
            }

            int count = getChildCount();
            if (count <= 0) {
                return;
            }

            for (int i = 0; i < count; i++) {
                int id = getChildAt(i).getId();
                // check() sets checkedIndex before calling super.check, so its own change stops
                // here and the index listener is not notified twice.
                if (checkedId != id || checkedIndex == i) {
                    continue;
                }
                checkedIndex = i;
                if (indexListener != null) {
                    indexListener.onCheckedIndexChanged(checkedIndex);
                }
                break;
            }
        }
    }

    /**
     * The height of radio-item. The default value is WRAP_CONTENT.
     */
    private int lineHeight = LayoutParams.WRAP_CONTENT;

    /**
     * The orientation of the layout.
     */
    private int orientation = HORIZONTAL;

    /**
     * Set the gravity of the layout.
     */
    private int gravity = Gravity.NO_GRAVITY;

    /**
     * The index of the checking radio.
     */
    private int checkedIndex = -1;

    /**
     * Whether all items share the same width.
     */
    private boolean fixedPitch;

    /**
     * Set to wrap all of children in the given number by column-wise.
     */
    private int wrapThreshold = -1;

    /**
     * The size of the radio-caption.
     */
    private float textSize = 0;

    /**
     * The resource reference to use.
     */
    private Resources resources;

    /**
     * A special listener to dispatch the change-ChECK to multiple listeners.
     */
    private CheckChangeDispatcher changeDispatcher = null;

    /**
     * The packed size of the layout(0xffffffff00000000 of width and
     * 0x00000000ffffffff of height)
     */
    private long packedSize = 0;


    public CRadioGroup(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Every item gets the same colour, button drawable, text size and gravity. The index argument
     * does not change the result.
     */
    protected RadioButton createRadioButton(int index) {

        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setTextColor(resources.getColorStateList(R.color.textcolor_black));
        radioButton.setButtonDrawable(R.drawable.cradio); //设置按钮样式
        // Left padding is 20dp converted to pixels, for example 40px at density 2.0.
        radioButton.setPadding((int) (20 * getContext().getResources().getDisplayMetrics().density), 0, 0, 0);
        radioButton.setTextSize(textSize);
        radioButton.setGravity(gravity);

        return radioButton;
    }

    /**
     * Reads the styled attributes. The text size is read in pixels and then divided by density
     * because RadioButton.setTextSize(float) takes scaled units. For example, 28px at density 2.0
     * becomes 14.
     */
    private void initAttributes(final Context context, AttributeSet attrs) {
        resources = getResources();
        textSize = resources.getDimension(R.dimen.default_radiogroup_text_size);

        int defaultSet = -1;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.CRadioGroup);
            for (int i = 0, iMax = typedArray.getIndexCount(); i < iMax; i++) {
                int attr = typedArray.getIndex(i);
                // These cases are positions in the CRadioGroup styleable array, so they must keep
                // that array's attribute order.
                switch (attr) {
                    case 1: // orientation
                        orientation = typedArray.getInt(attr, HORIZONTAL);
                        break;
                    case 2: // gravity
                        gravity = typedArray.getInt(attr, Gravity.NO_GRAVITY);
                        break;
                    case 5: // text size
                        textSize = typedArray.getDimension(attr, textSize);
                        break;
                    case 4: // line height
                        lineHeight = typedArray.getLayoutDimension(attr, LayoutParams.WRAP_CONTENT);
                        break;
                    case 6: // wrap threshold
                        wrapThreshold = typedArray.getInt(attr, -1);
                        break;
                    case 0: // fixed pitch
                        fixedPitch = typedArray.getBoolean(attr, false);
                        break;
                    case 3: // items
                        defaultSet = typedArray.getResourceId(attr, -1);
                        break;
                }
            }
            typedArray.recycle();
        }

        // get the size of sp.
        textSize /= getResources().getDisplayMetrics().density;

        // Set the given items.
        if (defaultSet != -1) {
            // This runs before changeDispatcher exists. It works because setItems ends with
            // check(-1), which returns before changeDispatcher is read.
            setItems(defaultSet);
        }

        changeDispatcher = new CheckChangeDispatcher();
        // Registered through super because this class's setOnCheckedChangeListener only stores the
        // listener inside the dispatcher.
        super.setOnCheckedChangeListener(changeDispatcher);
    }

    /**
     * Takes a child index, not a view id. An index equal to the current one, a negative index or
     * an index at or past the child count is ignored. The index listener is called directly here.
     */
    @Override
    public void check(int id) {
        if (id == checkedIndex) {
            return;
        }

        int count = getChildCount();
        if (id < 0 || id >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int itemId = getChildAt(i).getId();
            if (id == i) {
                // Must be set before super.check so the dispatcher sees no index change.
                checkedIndex = id;
                super.check(itemId);

                if (changeDispatcher.indexListener != null) {
                    changeDispatcher.indexListener.onCheckedIndexChanged(checkedIndex);
                }

                break;
            }
        }
    }

    @Override
    public void clearCheck() {
        checkedIndex = -1;
        super.clearCheck();
    }

    /**
     * Returns the checked child index, or -1 when nothing is checked, not a view id.
     */
    public int getCheckId() {
        return checkedIndex;
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    /**
     * Get the height of line.
     *
     * @return the height of radio-item.
     */
    public int getLineHeight() {
        return lineHeight;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    /**
     * Get the number of the wrap-threshold.
     *
     * @return The number of the wrap-threshold.
     */
    public int getWrapOfThreshold() {
        return wrapThreshold;
    }

    /**
     * Horizontal flow layout. Items go left to right and move to a new row when the right edge
     * passes r. With fixedPitch each item takes an equal slot of (r - l) / wrapThreshold.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getOrientation() == VERTICAL) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        int itemCount = getChildCount();
        if (itemCount <= 0) {
            return;
        }

        int baseY = t;
        // Centres the content using the height packed in onMeasure. For example, t=0, b=120 and a
        // measured height of 80 give baseY=20.
        if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
            baseY += (b - t - (int) (packedSize & 0xffffffffL)) / 2;
        }

        boolean fixed = this.fixedPitch;
        int threshold = this.wrapThreshold;
        int itemX = l;
        int itemY = baseY;

        // Top-padding.
        int paddingTop = getPaddingTop();
        itemY += paddingTop;

        // Fixed-width of pitch.
        int itemWidth = threshold != 0 ? (r - l) / threshold : 0;

        // Layout all items.
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            itemX += lp.leftMargin;
            itemY += lp.topMargin;

            // The width of layout-item.
            int actualWidth = itemWidth;
            // Without fixedPitch the slot is the child's own width plus its right margin.
            if (!fixed) {
                actualWidth = lp.rightMargin + childWidth;
            }

            int actualHeight = lp.bottomMargin + childHeight;

            // Wrap the layout-item to the new line.
            int x = itemX + childWidth + lp.rightMargin;
            // The row advances by this item's height including its bottom margin, and x restarts
            // at l plus this item's left margin.
            if (x > r) {
                itemX = l + lp.leftMargin;
                itemY += actualHeight;
            }

            int nextX = itemX + actualWidth;
            int nextY = itemY + actualHeight;
            child.layout(itemX, itemY, nextX, nextY);

            itemX = nextX;
        }
    }

    /**
     * Horizontal measure. Children get a width spec of the full width, or width/threshold when
     * fixedPitch is set and the width is bounded. The group's size follows the rows they form.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == VERTICAL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Cleared on every pass, so onLayout only ever reads the size from the latest horizontal
        // measure.
        packedSize = 0;
        long packedMeasuredSize = packedSize;

        int fixedHeight = lineHeight;
        int itemWidth = 0;
        int innerWidth = 0;
        int allWidth = 0;
        int maxWidth = 0;
        int allHeight = 0;
        int limitWidth = 0;

        int threshold = wrapThreshold;

        int innerWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int innerHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();

        // While the measure-mode of the width is not UNSPECIFIED, the width of
        // the children is split evenly only if fixed-pitch is true.
        if (innerWidthMode != MeasureSpec.UNSPECIFIED && fixedPitch && threshold > 0) {
            // For example, 720px with threshold 3 gives each child at most 240px.
            innerWidth = widthSize / threshold;
        } else {
            innerWidth = widthSize;
        }

        // The height while the fixed-height was set.
        int childHeightMode = innerHeightMode;
        int childHeightSize = heightSize;
        // A positive lineHeight forces every child to that exact height. Zero or WRAP_CONTENT
        // keeps the parent's height spec.
        if (fixedHeight > 0) {
            childHeightMode = MeasureSpec.EXACTLY;
            childHeightSize = fixedHeight;
        }

        // Measure and calculate the size of all children layout.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(innerWidth, innerWidthMode);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);

            measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            itemWidth = childWidth + lp.rightMargin + lp.leftMargin;

            // limitWidth is the room left in the current row. It starts at 0, so the first item
            // always opens the first row.
            if (threshold < 1) {// The natural wrap just like Linear-Layout.
                if (itemWidth <= limitWidth) {
                    limitWidth -= itemWidth;
                    allWidth += itemWidth;
                    continue;
                }
                // Starts a new row. The finished row's width is kept in maxWidth, and the row
                // height is lineHeight if set, else this child's height.
                limitWidth = widthSize - getPaddingLeft() - itemWidth - getPaddingRight();
                maxWidth = Math.max(maxWidth, allWidth);
                allHeight += fixedHeight > 0 ? fixedHeight : childHeight;
                allWidth = itemWidth;
            } else {// Wrap just by the given threshold value.
                int rowWidth = allWidth + itemWidth;
                // Rows hold exactly threshold items. The first column adds the row height and the
                // last column closes the row. With threshold 1 every item is column 0.
                int column = i % threshold;
                if (column == 0) {
                    allHeight += childHeight;
                    allWidth = rowWidth;
                } else if (column == threshold - 1) {
                    maxWidth = Math.max(maxWidth, rowWidth);
                    allWidth = itemWidth;
                } else {
                    allWidth = rowWidth;
                }
            }
        }

        // The max width of this group.
        int width = Math.max(maxWidth, allWidth);

        // EXACTLY uses the spec size, AT_MOST caps the content width by it, and UNSPECIFIED takes
        // the larger of the two.
        switch (innerWidthMode) {
            case MeasureSpec.EXACTLY:
                innerWidth = widthSize;
                break;

            case MeasureSpec.AT_MOST:
                innerWidth = Math.min(widthSize, width);
                break;

            case MeasureSpec.UNSPECIFIED:
                innerWidth = Math.max(widthSize, width);
                break;

            default:
                innerWidth = 0;
        }

        switch (innerHeightMode) {
            case MeasureSpec.EXACTLY:
                break;

            case MeasureSpec.AT_MOST:
                heightSize = Math.min(heightSize, allHeight);
                break;

            case MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED height is also at least lineHeight.
                heightSize = Math.max(fixedHeight, Math.max(heightSize, allHeight));
                break;

            default:
                heightSize = 0;
        }

        // Width in the high 32 bits, height in the low 32 bits.
        packedMeasuredSize |= innerWidth;
        // Width goes in the high 32 bits and height in the low 32 bits. For example, 720x96 packs
        // to (720L << 32) | 96.
        packedMeasuredSize <<= 32;
        packedMeasuredSize |= heightSize;

        packedSize = packedMeasuredSize;

        // Set the measured size of this layout.
        setMeasuredDimension(innerWidth, heightSize);
    }

    /**
     * Use fixed size to measure a single widget of the group just if fixed-pitch
     * is true. Give this value, we can see a lined pitch radio-buttons.
     *
     * @param fixed fixed-pitch to measure each layout.
     */
    public void setFixedPitch(boolean fixed) {
        // A change alters child measure specs, so layout is requested.
        if (fixedPitch == fixed) {
            return;
        }

        fixedPitch = fixed;
        requestLayout();
        invalidate();
    }

    @Override
    public void setGravity(int gravity) {
        if (this.gravity == gravity) {
            return;
        }

        // Only the vertical and horizontal centre bits are kept. The equality check above compares
        // against the unmasked value.
        this.gravity = gravity;

        // Only support this two gravity.
        this.gravity &= Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child must be a RadioButton here, or the cast throws.
            RadioButton button = (RadioButton) getChildAt(i);
            button.setGravity(this.gravity);
        }
    }

    /**
     * Set the caption of each subscript item.
     *
     * @param items array of each item.
     */
    public void setItems(String[] items) {
        // Replaces all items. Any old selection is cleared first. An empty array leaves the group
        // empty, and a null array throws at items.length.
        int currentCount = getChildCount();
        int count = items.length;
        if (currentCount > 0) {
            clearCheck();
            removeAllViews();
        }

        if (count > 0) {
            getContext();
            for (int i = 0; i < count; i++) {
                RadioButton button = createRadioButton(i);
                button.setText(items[i]);

                // Each item is WRAP_CONTENT wide with a fixed 10px left margin.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = 10;
                addView(button, layoutParams);
            }
        }

        // checkedIndex is -1 after the reset above, so the new items start unchecked.
        check(checkedIndex);
    }

    /**
     * Values of zero or less let the parent's height spec decide child height in onMeasure.
     */
    public void setLineHeight(int lineHeight) {
        if (this.lineHeight == lineHeight) {
            return;
        }

        this.lineHeight = lineHeight;
        requestLayout();
    }

    /**
     * Stored in the dispatcher rather than replacing it, so index tracking keeps working.
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        changeDispatcher.listener = l;
    }

    /**
     * Set the listener to listen more information than RadioGroup system-provided.
     *
     * @param l the listener which will listen the check-change event.
     */
    public void setOnCheckedIndexChangeListener(OnCheckedIndexChangeListener l) {
        changeDispatcher.indexListener = l;
    }

    /**
     * The stored value is what getOrientation returns, and it chooses between the custom
     * horizontal code and LinearLayout's own.
     */
    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;

        if (wrapThreshold < 2) {
            super.setOrientation(VERTICAL);
        }

        super.setOrientation(orientation);
    }

    /**
     * Set the size of the caption.
     *
     * @param size the size of the caption.
     */
    public void setTextSize(float size) {
        // Taken as-is in setTextSize(float) units. Unlike the XML attribute, no density conversion
        // is applied. Only RadioButton children are updated.
        textSize = size;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setTextSize(textSize);
            }
        }
    }

    /**
     * Set the items by the string array resource Id.
     *
     * @param itemsId ID of string array resource.
     */
    public void setItems(int itemsId) {
        String[] items = resources.getStringArray(itemsId);
        setItems(items);
    }

    /**
     * Set the items by the multiple string resources.
     *
     * @param itemsIds array of string resources.
     */
    public void setItems(int[] itemsIds) {
        // A null array throws. An empty array only logs a warning and keeps the current items.
        Objects.requireNonNull(itemsIds, "The set of the title can not be null");

        int length = itemsIds.length;
        if (length > 0) {
            String[] items = new String[length];
            for (int i = 0; i < length; i++) {
                items[i] = resources.getString(itemsIds[i]);
            }

            setItems(items);
        } else {
            Log.w("CSettingRadioGroup", "The set of the title is empty");
        }
    }

    /**
     * Set the narrow wrap-threshold.
     *
     * @param threshold the narrow wrap-threshold.
     */
    public void setWrapOfThreshold(int threshold) {
        // Capped at 3 with no lower bound. Values below 1 make onMeasure wrap by available width
        // instead of by count.
        int max = 3;
        if (threshold > max) {
            threshold = max;
        }

        if (wrapThreshold == threshold) {
            return;
        }

        wrapThreshold = threshold;
        requestLayout();
    }
}
