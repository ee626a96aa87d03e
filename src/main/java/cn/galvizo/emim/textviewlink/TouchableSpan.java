/*
 * Draws a link's text range in place of the normal glyphs and forwards taps on it to the link's
 * listeners. The constructor fixes the colour once. The text layout calls getSize to reserve
 * width, and that call also stores the width in spanSize; draw then reuses spanSize as the
 * underline length. onClick and onLongClick hand the link's own text, not the spanned characters,
 * to its listeners.
 */
package cn.galvizo.emim.textviewlink;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the spanned text itself, using textColor (the link's color, or the default when that is
 * transparent), the link's typeface and an optional underline. The width comes from getSize.
 */
public class TouchableSpan extends ReplacementSpan {
    /**
     * Read again at every draw and click, so the typeface, underline flag and listeners follow the
     * Link as it is when each of those calls happens.
     */
    private final Link link;
    private int textColor;
    public boolean touched = false;
    /**
     * Width in pixels from the latest getSize call. draw reads it for the underline, so it stays 0
     * until the span has been measured.
     */
    private int spanSize;

    public TouchableSpan(Context context, Link link) {

        this.link = link;
        if (link.getTextColor() == Color.TRANSPARENT) {
            this.textColor = getDefaultColor(context);
        } else {
            this.textColor = link.getTextColor();
        }

    }

    /**
     * Resolves a theme attribute to the style resource it points at, then reads attrs from that
     * style. The caller owns the returned TypedArray and must recycle it.
     */
    protected static TypedArray obtainStyledAttrsFromThemeAttr(Context context, int themeAttr, int[] attrs) {
        final TypedValue tmpTypedValue = new TypedValue();
        context.getTheme().resolveAttribute(themeAttr, tmpTypedValue, true);
        final int styleResId = tmpTypedValue.resourceId;

        return context.obtainStyledAttributes(styleResId, attrs);
    }

    /**
     * Scales the existing alpha by new_a, rounds it and keeps the RGB channels. For example, alpha
     * 255 with new_a 0.4 gives 102; with new_a in 0..1 the result stays a valid alpha.
     */
    public int adjustAlpha(int color, float new_a) {
        int a = Math.round(Color.alpha(color) * new_a);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Draws with a copy so that colour, typeface and stroke width do not leak into the paint
        // the layout shares with the rest of the text.
        Paint paint1 = new Paint(paint);
        paint1.setColor(textColor);
        paint1.setTypeface(link.getTypeface());
        canvas.drawText(text, start, end, x, y, paint1);
        if (link.isUnderlined()) {
            Paint.FontMetricsInt metricsInt = paint1.getFontMetricsInt();
            paint1.setStrokeWidth(3);
            // The underline sits one descent below the baseline y, runs the measured width and is
            // 3 pixels thick.
            canvas.drawLine(x, y + metricsInt.descent, x + spanSize, y + metricsInt.descent, paint1);

        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        // The cast truncates, so 41.7 px gives 41. fmi is left untouched, so the line height does
        // not change.
        spanSize = (int) paint.measureText(text, start, end);
        return spanSize;
    }

    public void onClick(View tv) {
        if (link.getClickListener() != null) {
            link.getClickListener().onClick(link.getText());
        }
    }

    public void onLongClick(View tv) {
        if (link.getLongClickListener() != null) {
            link.getLongClickListener().onLongClick(link.getText());
        }
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
    }

    /**
     * Ignores context and always returns blue.
     */
    private int getDefaultColor(Context context) {

        return  Color.BLUE;
    }

}
