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
    private String shrunkText;
    private float fullSize;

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

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();
            textSize = getTextSize();
            // Counted per text from the view's first size, so each text shrinks at most two steps
            // however often it is drawn.
            if (!text.equals(shrunkText)) {
                shrunkText = text;
                shrinkCount = 0;
                if (fullSize == 0) fullSize = textSize;
                textSize = fullSize;
                paint.setTextSize(textSize);
                textWidth = (int) paint.measureText(text);
            }
            while (textWidth > width && shrinkCount < 2) {
                shrinkCount++;
                textSize--;
                paint.setTextSize(textSize);
                textWidth = (int) paint.measureText(text);
            }
            // The new size is applied when a step has been taken or the full size is back.
            if (textSize != getTextSize()) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }
}
