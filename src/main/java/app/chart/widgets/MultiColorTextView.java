/*
 * Renders a row of text segments, each in its own colour and optionally with a rounded badge
 * background or a trailing icon. The segments are wrapped into a StaticLayout as wide as the view
 * minus the left padding. Every content setter, and applyBounds, rebuilds the layout at once, so
 * whichever call last supplies colours, texts and a positive width produces the first layout;
 * until then onDraw draws nothing. onDraw only translates the canvas by the bounds origin plus
 * padding and draws the cached layout, while the rebuild also records the first segment's right
 * edge for callers.
 */
package app.chart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import chart.layer.ChartComponent;
import cn.galvizo.utils.DpUtil;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.SpanUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RoundedTagSpan;


public class MultiColorTextView extends ChartComponent {

    private int drawFlags = 1048832;

    private int[] colors;
    private String[] texts;
    private String[] suffixes;
    private int[] icons;
    private int[] badgeIcons;

    private StaticLayout layout;

    private int paddingLeft = 0;

    private TextPaint textPaint;
    private float textSize;
    private float textWidth;

    public MultiColorTextView(Context context) {
        super(context);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        textSize = DpUtil.dpToPx(context, 10);
        textPaint.setColor(Color.YELLOW);
        textPaint.setTypeface(Theme.digtalTypeFace);
    }

    private void rebuildLayout() {
        // On early return the previous layout, if any, is kept, so stale text may still be drawn.
        if (ArrayUtils.isEmptyIntArray(colors) || ArrayUtils.isEmptyObjectArray(texts) || bounds.width() <= 0) {
            return;
        }

        textPaint.setTextSize(textSize);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        String suffix;
        for (int i = 0, size = texts.length; i < size; i++) {
            if (ArrayUtils.isEmptyObjectArray(suffixes)) {
                suffix = "";
            } else {
                // Shorter suffix arrays repeat their last entry: with 2 suffixes and 4 texts, the
                // texts use suffixes 0, 1, 1, 1. An empty or null array gives every text an empty
                // suffix.
                suffix = suffixes[Math.min(i, suffixes.length - 1)];
            }
            // A null suffix drops that text completely, along with its colour, badge and icon.
            if (suffix != null) {
                // Each segment gets a trailing space, which separates it from the next and is
                // counted in its measured width.
                spannableBuilder.append(buildSegment(i, String.format("%s%s ", texts[i], suffix)));
            }
        }
        layout = new StaticLayout(
                spannableBuilder,
                textPaint,
                (int) this.bounds.width() - paddingLeft,
                Layout.Alignment.ALIGN_NORMAL,
                1.3f,
                0.0f,
                true);
    }

    private CharSequence buildSegment(int index, String txt) {
        // Colours are clamped the same way as suffixes, so a single colour applies to every
        // segment.
        int color = colors[Math.min(index, colors.length - 1)];
        SpannableString spannableString = new SpannableString(txt);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

        // A badge index within range replaces the plain colour span with a RoundedTagSpan in the
        // same colour; segments beyond the badge array fall back to coloured text.
        if (!ArrayUtils.isEmptyIntArray(badgeIcons) && index < badgeIcons.length) {
            RoundedTagSpan myLineSpan = new RoundedTagSpan(badgeIcons[index], true, color, 0);
            spannableString.setSpan(myLineSpan, 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(foregroundColorSpan, 0, txt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(spannableString);

        // The icon goes after the text, followed by a space so the next segment does not touch it.
        if (!ArrayUtils.isEmptyIntArray(icons) && index < icons.length) {
            spanUtils.appendImage(icons[index], 2);
            spanUtils.append(" ");
        }


        // Only the first segment sets textWidth, measured at the current textSize; if text 0 is
        // dropped for a null suffix, the previous value stays.
        if (index == 0) {
            textWidth = this.bounds.left + textPaint.measureText(spannableString.toString());
        }
        return spanUtils.create();
    }


    public void setIcons(int[] icons) {
        this.icons = icons;
        rebuildLayout();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        rebuildLayout();
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        rebuildLayout();
    }

    public void setSuffixes(String[] suffixes) {
        this.suffixes = suffixes;
        rebuildLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Text size reaches the paint in rebuildLayout as well as here.
        textPaint.setTextSize(textSize);
        if (layout == null) {
            return;
        }
        canvas.save();
        canvas.translate(this.bounds.left + paddingLeft, this.bounds.top);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void applyBounds(RectF bounds) {
        super.applyBounds(bounds);
        rebuildLayout();
    }

    public float getTextWidth() {
        return textWidth;
    }

    /**
     * Colours, icons and badges survive, so setting new texts later rebuilds with the old styling.
     */
    public void clear() {
        layout = null;
        texts = null;
        suffixes = null;
    }

    public void setBadgeIcons(int[] badgeIcons) {
        this.badgeIcons = badgeIcons;
        rebuildLayout();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        rebuildLayout();
    }

    /**
     * Unlike the other setters, this does not rebuild the layout.
     */
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }
}
