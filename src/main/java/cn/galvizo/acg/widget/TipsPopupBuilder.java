/*
 * Setters only record values. show builds a fresh TextView and PopupWindow on each call, so one
 * builder can show the same tip several times.
 */
package cn.galvizo.acg.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Builds a tip popup: one block of text on a rounded coloured box, shown below an anchor view and
 * closed by a touch outside it. Sizes are in pixels. The margins keep the box away from the
 * screen edges; without them the box wraps its text.
 */
public class TipsPopupBuilder {

    private final Context context;
    private int backgroundColor = 0xFF4F4F4F;
    private int textColor = 0xFFFFFFFF;
    /**
     * 0 keeps the TextView's default text size; only a positive value is applied.
     */
    private int textSize;
    private CharSequence text = "";
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private float lineSpacingExtra = 0f;
    private float lineSpacingMultiplier = 1f;
    private int marginLeft, marginRight;
    private int offset;

    public TipsPopupBuilder(Context context) {
        this.context = context;
    }

    public TipsPopupBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** Text size in pixels. */
    public TipsPopupBuilder setTextSize(int size) {
        textSize = size;
        return this;
    }

    public TipsPopupBuilder setText(CharSequence text) {
        // Null becomes empty, so show never passes null to setText.
        this.text = text == null ? "" : text;
        return this;
    }

    public TipsPopupBuilder setLineSpacing(float extra, float multiplier) {
        lineSpacingExtra = extra;
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TipsPopupBuilder setPadding(int padding) {
        // Sets all four sides; the single-side setters can then override one side.
        paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
        return this;
    }

    public TipsPopupBuilder setPaddingHorizontal(int padding) {
        paddingLeft = paddingRight = padding;
        return this;
    }

    public TipsPopupBuilder setPaddingVertical(int padding) {
        paddingTop = paddingBottom = padding;
        return this;
    }

    /**
     * Alias of setPaddingVertical.
     */
    public TipsPopupBuilder setVerticalPadding(int padding) {
        return setPaddingVertical(padding);
    }

    public TipsPopupBuilder setPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    public TipsPopupBuilder setPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    public TipsPopupBuilder setMarginLeft(int margin) {
        marginLeft = margin;
        return this;
    }

    public TipsPopupBuilder setMarginRight(int margin) {
        marginRight = margin;
        return this;
    }

    public TipsPopupBuilder setLeftMargin(int margin) {
        return setMarginLeft(margin);
    }

    public TipsPopupBuilder setRightMargin(int margin) {
        return setMarginRight(margin);
    }

    /** Gap between the anchor's bottom and the popup, in pixels. */
    public TipsPopupBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public PopupWindow show(View anchor) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        GradientDrawable box = new GradientDrawable();
        box.setColor(backgroundColor);
        // Corner radius of 4 dp converted to pixels: density 3 gives 12 px.
        box.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        textView.setBackgroundDrawable(box);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Either margin switches from wrapping the text to a fixed width: a 1080 px screen with
        // margins 30 and 30 gives 1020.
        if (marginLeft > 0 || marginRight > 0) {
            width = context.getResources().getDisplayMetrics().widthPixels - marginLeft - marginRight;
        }
        // Focusable, so the popup takes touch focus while it is shown.
        PopupWindow popup = new PopupWindow(textView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is what lets PopupWindow close on an outside touch on
        // older Android releases.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        int[] location = new int[2];
        // Screen coordinates, so the offset below works whatever parent the anchor sits in.
        anchor.getLocationOnScreen(location);
        // The x offset is relative to the anchor's left edge. Subtracting the anchor's screen x
        // puts the popup marginLeft from the screen edge: an anchor at 200 with margin 30 gives
        // -170. Without a left margin the popup lines up with the anchor.
        popup.showAsDropDown(anchor, marginLeft > 0 ? marginLeft - location[0] : 0, offset);
        return popup;
    }

    /**
     * Alias of show.
     */
    public PopupWindow showAt(View anchor) {
        return show(anchor);
    }
}
