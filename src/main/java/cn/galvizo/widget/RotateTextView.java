package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.pf.R;

/**
 * Corner badge text (the shop item's level "V3"): the text is drawn turned by -45 degrees about
 * the view's centre. setCFont(true) draws it in the app's number font (oswald_medium), false in
 * the default one.
 */
public class RotateTextView extends TextView {

    private static final float DEGREES = -45f;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCFont(boolean useCustomFont) {
        Typeface typeface = Typeface.DEFAULT;
        if (useCustomFont) {
            Typeface font = ResourcesCompat.getFont(getContext(), R.font.oswald_medium);
            if (font != null) {
                typeface = font;
            }
        }
        setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
