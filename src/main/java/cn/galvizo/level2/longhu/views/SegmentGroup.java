/*
 * Styles a RadioGroup's children as joined segments: each child gets a two-state text color and a
 * checked/unchecked background whose fill, stroke and corner radii come from theme defaults
 * overridden by XML attributes. Constructors fill the defaults, read attributes over them, then
 * build a CornerRadiusHelper with the resulting radius. updateBackground, run after inflation,
 * styles every child, asks getEdgeState through the helper which corners to round, and sets
 * negative margins so neighbouring borders overlap. Color setters only store values until
 * updateBackground runs again, and setOnInterceptListener lets a callback take over checking on
 * touch.
 */
package cn.galvizo.level2.longhu.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.log.DebugLog;

public class SegmentGroup extends RadioGroup {

    /**
     * Interface definition for a callback to be invoked when a view has tried to be checked.
     */
    public interface InterceptListener {
        /**
         * Called when a child view has been touched and may be checked.
         * If this method returns false, the view is clicked.
         * If this method returns true, you should take over the task of checking the view.
         *
         * @param group The child view that was just touched.
         */
        boolean onIntercept(View group);
    }

    /**
     * Field initializers run after the super constructor, so getResources() is already usable here
     * and res is ready before initDefaults.
     */
    private Resources res = getResources();
    private int defaultCheckedTextColor;
    private int defaultUncheckedTextColor;
    private int defaultTextSize;
    private int defaultBorderWidth;
    private int defaultBorderColor;
    private int defaultCornerRadius;
    private int defaultCheckedBgColor;
    private int defaultUncheckedBgColor;

    //Set the properties
    private int checkedTextColor;
    private int uncheckedTextColor;
    private float textSize;
    private int borderWidth;
    private int borderColor;
    private int cornerRadius;
    private int checkedBgColor;
    private int uncheckedBgColor;

    private CornerRadiusHelper cornerHelper;
    private InterceptListener interceptListener;

    public SegmentGroup(Context context) {
        super(context);
        // initDefaults must run first because readAttributes uses the defaults as fallbacks, and
        // the helper needs the final cornerRadius.
        initDefaults(res);
        readAttributes(null);
        cornerHelper = new CornerRadiusHelper(cornerRadius);
    }

    public SegmentGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same order as the one-argument constructor; here attrs carries the values from the XML
        // tag.
        initDefaults(res);
        readAttributes(attrs);
        cornerHelper = new CornerRadiusHelper(cornerRadius);
    }

    /**
     * Returns -1 if no visible child precedes the index, 1 if no visible child follows it, 2 if
     * neither, else 0.
     */
    private int getEdgeState(int index, int count) {
        // An index outside the children counts as a middle segment. A lone visible child returns
        // 2.
        if (index < 0 || index >= count) {
            return 0;
        }

        int i;
        View view;
        boolean isFirst = true;
        boolean isLast = true;

        // Walks backward to the nearest visible child; invisible and gone children are skipped, so
        // a hidden first segment passes the rounded edge to the next one. E.g. children [gone, A,
        // B] with index 1: nothing visible before, B visible after, so the result is -1.
        for (i = index - 1; i >= 0; i--) {
            view = getChildAt(i);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                isFirst = false;
                break;
            }
        }
        for (i = index + 1; i < count; i++) {
            view = getChildAt(i);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                isLast = false;
                break;
            }
        }

        if (isFirst) {
            return isLast ? 2 : -1;
        }

        if (isLast) {
            return 1;
        }

        return 0;
    }

    /**
     * Theme colors and dimensions converted to pixels; each one is the fallback readAttributes
     * uses when the attribute is absent.
     */
    private void initDefaults(Resources res) {
        defaultCheckedTextColor = Theme.T5;
        defaultUncheckedTextColor = Theme.T1;
        defaultTextSize = (int) res.getDimension(R.dimen.S3);
        defaultBorderWidth = DisplayUtil.dpToPx(1.0F);
        defaultBorderColor = Theme.L2;
        defaultCornerRadius = DisplayUtil.dpToPx(5.0F);
        defaultCheckedBgColor = Theme.C1;
        defaultUncheckedBgColor = Theme.B1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML are added after the constructor runs, so the first styling pass
        // happens here.
        updateBackground();
    }

    private void readAttributes(AttributeSet attrs) {
        // Reads through the context theme with no default style, so with null attrs every getter
        // below returns its default.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, cn.galvizo.level2.R.styleable.SegmentGroup, 0, 0);

        try {
            // Indices are raw positions in the SegmentGroup styleable; each must match that
            // array's attribute order.
            checkedTextColor = attributes.getColor(4, defaultCheckedTextColor);
            uncheckedTextColor = attributes.getColor(8, defaultUncheckedTextColor);
            // Rounded to whole pixels, then stored in the float textSize.
            textSize = attributes.getDimensionPixelSize(6, defaultTextSize);
            // The float from getDimension is truncated to int.
            borderWidth = (int) attributes.getDimension(2, defaultBorderWidth);
            borderColor = attributes.getColor(0, defaultBorderColor);
            cornerRadius = (int) attributes.getDimension(1, defaultCornerRadius);
            checkedBgColor = attributes.getColor(3, defaultCheckedBgColor);
            uncheckedBgColor = attributes.getColor(7, defaultUncheckedBgColor);
        } finally {
            //Release the TypedArray so that it can be reused.
            attributes.recycle();
        }
    }

    /**
     * Reapplies style and margins to every child; call it again after any setter or after adding
     * children, since nothing else restyles them.
     */
    public void updateBackground() {
        DebugLog.debug("Segment", "updateBackground:", toString());
        View view;
        // Counts all children, hidden ones included; hidden children get styled too but don't
        // affect which corners visible ones get.
        int visibleChildCount = super.getChildCount();
        int index;

        for (index = 0; index < visibleChildCount; index++) {
            view = getChildAt(index);
            // Casts to TextView for the log, and applyButtonStyle casts to Button, so every child
            // must be a Button.
            DebugLog.debug("Segment", "btn:", ((TextView) view).getText().toString());

            applyButtonStyle(view);

            final int edgeState = getEdgeState(index, visibleChildCount);
            boolean isLast = edgeState == 1;

            //LayoutParams
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) view.getLayoutParams();
            RadioGroup.LayoutParams tempParams = params;
            // Fresh params keep only width, height and weight, so margins and gravity set earlier
            // on the child are replaced on each run.
            params = new RadioGroup.LayoutParams(tempParams.width, tempParams.height, tempParams.weight);

            // A negative trailing margin of borderWidth pulls the next segment back over this
            // one's stroke, so two borders draw as one; e.g. with borderWidth 3px, child 2 starts
            // 3px before child 1 ends. The child with edge state 1 keeps margin 0.
            if (this.getOrientation() == HORIZONTAL) {
                params.setMargins(0, 0, isLast ? 0 : -borderWidth, 0);
            } else {
                params.setMargins(0, 0, 0, isLast ? 0 : -borderWidth);
            }

            view.setLayoutParams(params);
        }
    }

    /**
     * Builds a fresh text color list and background for one child; the view must be a Button and
     * both shape resources must load as GradientDrawable, else the casts throw ClassCastException.
     */
    public void applyButtonStyle(View view) {
        int checkedResourceId = cornerHelper.getCheckedDrawableRes();
        int uncheckedResourceId = cornerHelper.getUncheckedDrawableRes();

        // The unchecked spec comes first; a ColorStateList uses the first spec the view's state
        // matches, and these two never overlap.
        ColorStateList textColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        uncheckedTextColor,
                        checkedTextColor
                }
        );

        Button button = (Button) view;
        button.setTextColor(textColorStateList);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // mutate() keeps color, stroke and radius changes off the shared resource state, so
        // buttons and other users of the same drawable don't restyle each other.
        Drawable checkedDrawable = res.getDrawable(checkedResourceId).mutate();
        Drawable uncheckedDrawable = res.getDrawable(uncheckedResourceId).mutate();

        ((GradientDrawable) checkedDrawable).setColor(checkedBgColor);
        ((GradientDrawable) checkedDrawable).setStroke(borderWidth, borderColor);
        ((GradientDrawable) uncheckedDrawable).setColor(uncheckedBgColor);
        ((GradientDrawable) uncheckedDrawable).setStroke(borderWidth, borderColor);
        ((GradientDrawable) checkedDrawable).setCornerRadii(cornerHelper.getCornerRadii(view));
        ((GradientDrawable) uncheckedDrawable).setCornerRadii(cornerHelper.getCornerRadii(view));

        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{-android.R.attr.state_checked}, uncheckedDrawable);
        bg.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);

        // setBackground exists only from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
    }

    public void setBorderColor(int borderColor) {
        // Only stored; applied at the next updateBackground.
        this.borderColor = borderColor;
    }

    public void setCheckedBgColor(int checkedBgColor) {
        // Only stored, like setBorderColor.
        this.checkedBgColor = checkedBgColor;
    }

    public void setCheckedTextColor(int checkedTextColor) {
        // Only stored; the text color list is rebuilt at the next updateBackground.
        this.checkedTextColor = checkedTextColor;
    }

    /**
     * Register a callback to be invoked when this SegmentGroup's child was tried to be checked.
     *
     * @param listener the callback to call on intercept event
     */
    public void setOnInterceptListener(final InterceptListener listener) {
        // The field is kept, but the touch handlers below use the parameter they captured.
        this.interceptListener = listener;
        // Only current children get a touch listener, and each one replaces any touch listener the
        // child had; children added later aren't covered.
        int visibleChildCount = super.getChildCount();

        for (int i = 0; i < visibleChildCount; i++) {
            getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Uses the captured listener, not the field, so passing null leaves handlers
                    // that do nothing. A true result consumes the down, so the rest of the gesture
                    // never reaches the view. A false result clicks the view at once and also
                    // consumes the down.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                        if (listener.onIntercept(v)) {
                            return true;
                        } else {
                            v.performClick();
                            return true;
                        }
                    }

                    // Other events, and all events when the listener is null, go on to the view's
                    // normal handling.
                    return false;
                }
            });
        }
    }

    public void setTextSizePx(float textSizePx) {
        // Also stored for later restyling; only RadioButton children change now, the rest on the
        // next updateBackground.
        textSize = textSizePx;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton)
                ((RadioButton) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    public void setUncheckedBgColor(int uncheckedBgColor) {
        // Only stored, like setBorderColor.
        this.uncheckedBgColor = uncheckedBgColor;
    }

    public void setUncheckedTextColor(int uncheckedTextColor) {
        // Only stored, like setCheckedTextColor.
        this.uncheckedTextColor = uncheckedTextColor;
    }

    /**
     * Chooses corner radii arrays by a child's edge state and the group orientation; all six
     * arrays are built once from the radius passed in, which is cornerRadius at construction.
     */
    private class CornerRadiusHelper {

        /**
         * 0.1dp in pixels, e.g. 0.3px at density 3, used for inner corners instead of zero.
         */
        private final float smallRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, SegmentGroup.this.getResources().getDisplayMetrics());// 基本不圆滑处理,比圆角重要
        private int lastIndex = -1;
        private float radius;//圆角弧度

        private final float[] firstRadii;//第一个
        private final float[] lastRadii;//最后一个
        private final float[] middleRadii;//中间
        private final float[] singleRadii;//仅仅一个
        private final float[] firstVerticalRadii;//第一个
        private final float[] lastVerticalRadii;//最后一个
        public CornerRadiusHelper(float radius) {
            this.radius = radius;
            // Each array is four x/y pairs, top-left, top-right, bottom-right, bottom-left, as
            // GradientDrawable.setCornerRadii expects; horizontal first rounds the left corners,
            // last the right ones.
            firstRadii = new float[]{radius, radius, smallRadius, smallRadius, smallRadius, smallRadius, radius, radius};
            lastRadii = new float[]{smallRadius, smallRadius, radius, radius, radius, radius, smallRadius, smallRadius};
            middleRadii = new float[]{smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius};
            singleRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            // Vertical variants round the top corners of the first child and the bottom corners of
            // the last.
            firstVerticalRadii = new float[]{radius, radius, radius, radius, smallRadius, smallRadius, smallRadius, smallRadius};
            lastVerticalRadii = new float[]{smallRadius, smallRadius, smallRadius, smallRadius, radius, radius, radius, radius};
        }

        private int indexOfView(View view) {
            return indexOfChild(view);
        }

        /**
         * For three visible horizontal children, index 0 gives state -1 and firstRadii, 2 gives 1
         * and lastRadii, 1 gives middleRadii; a view not in the group has index -1, state 0 and
         * gets middleRadii.
         */
        private float[] computeRadiiForIndex(int index) {
            final int count = getChildCount();
            final int edge = getEdgeState(index, count);
            // A lone visible child is rounded on all corners.
            if (count == 1 || edge == 2) {
                return singleRadii;
            }
            if (edge == -1) {
                return getOrientation() == HORIZONTAL ? firstRadii : firstVerticalRadii;
            }
            if (edge == 1) {
                return getOrientation() == HORIZONTAL ? lastRadii : lastVerticalRadii;
            }
            return middleRadii;
        }

        public float[] getCornerRadii(View view) {
            int index = indexOfView(view);
            return computeRadiiForIndex(index);
        }

        public int getCheckedDrawableRes() {
            return R.drawable.shape_segment_radio_checked;
        }

        public int getUncheckedDrawableRes() {

            return R.drawable.shape_segment_radio_unchecked;
        }
    }
}
