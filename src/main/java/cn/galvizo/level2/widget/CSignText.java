/*
 * Shows text with a trend marker drawn at its right edge, choosing an up, down or flat drawable
 * from an integer sign. getCompoundPaddingRight reserves room for the marker so the text stops
 * short of it, and onDraw paints the marker over that reserved strip after the text. setGoods
 * derives the sign from the goods' ZF value and the text and color from the configured Field, so
 * setField must be called first; with no field it returns after computing the sign and changes
 * nothing.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.galvizo.level2.R.styleable;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

public class CSignText extends AppCompatTextView {
    private Drawable fairSign = null;
    private Drawable upSign = null;
    private Drawable downSign = null;
    private Drawable currentSign = null;
    private int signVisibility = VISIBLE;
    /**
     * 1 selects the up drawable, -1 the down drawable, anything else the flat one; it starts at 0
     * with fairSign already current, so a first setSign(0) returns early without changing
     * anything.
     */
    private int sign = 0;
    private float density;
    private Field signField;
    private boolean showArrow; //是否显示箭头,默认不显示

    public CSignText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CSignText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CSignText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        final Resources resources = getResources();
        density = resources.getDisplayMetrics().density;

        upSign = resources.getDrawable(Theme.up_sign);
        downSign = resources.getDrawable(Theme.down_sign);
        fairSign = resources.getDrawable(R.mipmap.fair_sign);
        currentSign = fairSign;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.CSignText);
            // Index 0 of the styleable holds the marker visibility; without attributes it stays
            // VISIBLE.
            signVisibility = typedArray.getInt(0, VISIBLE);
            typedArray.recycle();
        }

        setTextColor(Theme.T1);
        // ORs CENTER_VERTICAL into the existing gravity bits; onDraw reads the vertical bits of
        // the result to place the marker.
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
    }

    public void setTextAndSign(CharSequence text, int sign) {
        setText(text);

        setSign(sign);
    }

    @Override
    public int getCompoundPaddingRight() {
        int padding = super.getCompoundPaddingRight();
        if (signVisibility != GONE) {
            // Adds a 4dp gap plus the marker width, e.g. density 2 and a 24px drawable give 8 + 24
            // = 32 extra px; the float sum is truncated back to int by the compound assignment.
            padding += 4 * density + currentSign.getIntrinsicWidth();
        }

        return padding;
    }

    public int getSign() {
        return this.sign;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // INVISIBLE also skips drawing, but only GONE drops the padding, so INVISIBLE leaves an
        // empty gap where the marker would be.
        if (signVisibility != VISIBLE) {
            return;
        }

        int width, height, bottom, top, right, left;
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        Drawable drawable = currentSign;
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();

        switch (gravity) {
            case Gravity.CENTER_VERTICAL:
                // Example: view height 60 and drawable height 20 give top 20 and bottom 40.
                top = (getHeight() - height) / 2;
                bottom = top + height;
                break;

            case Gravity.BOTTOM:
                bottom = getHeight();
                top = bottom - height;
                break;

            case Gravity.TOP:
            default:
                top = 0;
                bottom = top + height;
        }

        // Anchored to the view's right edge, ignoring padding, inside the strip reserved by
        // getCompoundPaddingRight.
        right = getWidth();
        left = right - width;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void setField(Field field) {
        this.signField = field;
    }

    public void setGoods(Goods goods) {
        if (goods == null) return;
        String ZF = goods.getValue(Field.ZF.param);
        int sign = 0;
        if (!TextUtils.isEmpty(ZF)) {
            // Positive maps to 1 and negative to -1; zero or an empty ZF keeps 0, while
            // non-numeric text makes Float.valueOf throw NumberFormatException out of this method.
            float signValue = Float.valueOf(ZF);
            if (signValue > 0) {
                sign = 1;
            } else if (signValue < 0) {
                sign = -1;
            }
        }
        if (signField == null) return;
        String text = DataUtils.getFormatData(goods, signField);
        setTextAndSign(text, sign);
        int color = ColorUtils.getTextColor(goods, signField, -1);
        setTextColor(color);
        // The arrow is set only for sign 1 or -1; for 0 any compound drawable set earlier stays in
        // place.
        if (showArrow) {
            if (sign == 1) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_v3_4_arrowup_red, 0);
            } else if (sign == -1) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_v3_4_arrowdown_green, 0);
            }
        }
    }

    /**
     * 是否显示箭头,默认不显示
     *
     * @param showArrow
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Set the type of the sign.
     *
     * @param sign type of the sign. 1=up, 0=fair, -1=down.
     */
    public void setSign(int sign) {
        if (this.sign == sign) {
            return;
        }

        this.sign = sign;

        int color = Theme.T1;
        // Any value other than 1 or -1 picks the flat drawable but is still stored unchanged in
        // sign.
        switch (sign) {
            case 1:
                currentSign = upSign;
                color = Theme.C1;
                break;

            case -1:
                currentSign = downSign;
                color = Theme.C3;
                break;

            default:
                currentSign = fairSign;
                break;
        }
    }

    /**
     * Set visibility of sign drawable.
     *
     * @param visibility the visibility of sign drawable.
     */
    public void setSignDrawableVisibility(int visibility) {
        if (signVisibility == visibility) {
            return;
        }

        signVisibility = visibility;
        // Only a redraw is requested here, with no layout pass.
        invalidate();
    }
}
