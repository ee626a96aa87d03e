/*
 * Shrinks a single-line TextView's font so that its text fits the width it has. Construction reads
 * an optional minimum size and step from styled attributes and records the starting size. Each
 * width change, text change or call to setTextSizePx reruns refitText. refitText lowers a
 * measuring paint's size from the recorded size until the text fits or the minimum is reached,
 * then applies that size in pixels.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import cn.galvizo.level2.R;
import cn.galvizo.level2.util.DisplayUtil;

import cn.galvizo.utils.DpUtil;

/**
 * 根据自身宽度自动缩放文字大小的TextView
 */
public class AutoShrinkTextView extends TextView {

    private Paint measurePaint;
    /**
     * Copied from the static value as it stands when the instance is built, before init sets the
     * static; when attributes are given, init replaces it with the styled value.
     */
    private int minTextSize = minTextSizePx;
    private float originalTextSize;
    private boolean tracked;
    public static int minTextSizePx = 0;

    private final int maxLines = 1;
    private int stepSize = 1;

    public AutoShrinkTextView(Context context) {
        super(context, null);
        init(context, null, 0);
    }

    public AutoShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }


    public AutoShrinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    // 初始化变量
    private void init(Context context, AttributeSet attrs, int defStyle) {
        minTextSizePx = DpUtil.dpToPx(getContext(), 8.0F);
        measurePaint = new Paint();
        // A separate paint copied from the view's own, so trial sizes can be measured without
        // changing what the view draws.
        measurePaint.set(this.getPaint());
        // Every refit starts again from this size, so shrinking never compounds; setTextSizePx is
        // the way to change it later.
        originalTextSize = getTextSize();

        if (attrs == null) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        TypedArray attr = theme.obtainStyledAttributes(attrs, R.styleable.AutoShrinkTextView, 0, defStyle);

        // Indexes 0 and 1 follow the AutoShrinkTextView styleable order; the minimum falls back to
        // minTextSizePx and the step to one pixel.
        this.minTextSize = attr.getDimensionPixelSize(0, minTextSizePx);
        this.stepSize = attr.getDimensionPixelSize(1, 1);
        attr.recycle();
    }


    //循环设置字体大小
    private void refitText(String text, int width) {
        if (tracked) {
            Log.d("astm", "refitText: ");
        }

        if (width > 0) {
            int maxWidth = getMaxWidth();
            // A max width larger than the screen width counts as no limit, so then only the given
            // width is used.
            maxWidth = maxWidth > DisplayUtil.getInstance().screenWidth() ? 0 : maxWidth;
            int availableWidth = Math.max(maxWidth, width) - this.getPaddingLeft() - this.getPaddingRight();
            float trySize = originalTextSize;
            measurePaint.setTextSize(trySize);

            // Example: start 40px, step 2, minimum 20: sizes go 40, 38, 36 and so on until the
            // text fits or 20 is reached; the clamp keeps the last step from going below the
            // minimum.
            while ((trySize > minTextSize) && (measurePaint.measureText(text) > availableWidth)) {
                trySize = trySize - stepSize;
                trySize = Math.max(trySize, minTextSize);
                measurePaint.setTextSize(trySize);
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width affects fitting, so height-only changes skip the refit.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Before layout getWidth() is 0 and refitText ignores non-positive widths; the first size
        // change then supplies the width.
        refitText(text.toString(), this.getWidth());
    }


    public void setTextSizePx(float textSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Stored as the new starting size so that the refit below shrinks from it.
        this.originalTextSize = textSize;
        refitText(getText().toString(), this.getWidth());
    }

    // 是否输出调试日志
    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }


}
