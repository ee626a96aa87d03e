package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

@SuppressWarnings("AppCompatCustomView")
public class ExportTextView extends TextView {

    private int shrinkCount = 0;

    private Paint paint;
    private float textSize;

    public ExportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText().toString();

        int width = getWidth();

        if (width > 0) {
            paint = new Paint();
            paint.set(this.getPaint());
            width -= getPaddingLeft();
            width -= getPaddingRight();

            // getTextWidths writes one width per char, so the array is sized to the text length.
            float[] paintWidth = new float[text.length()];

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();
            textSize = getTextSize();
            while (textWidth > width && shrinkCount < 2) {
                shrinkCount++;
                textSize--;
                paint.setTextSize(textSize);
                textWidth = (int) paint.getTextWidths(text, paintWidth);
            }
            // The new size is applied only while fewer than two steps have been taken.
            if (shrinkCount < 2) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }
}
