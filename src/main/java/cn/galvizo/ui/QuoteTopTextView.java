/*
 * A TextView that shrinks its font in 1px steps during layout until the text fits the width inside
 * the padding, with at most 12 steps in total. setSmallTextSize and setLargeTextSize restore fixed
 * dp sizes and reset the step count.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class QuoteTopTextView extends TextView {
	
	private int _shrinkStep = 0;
    private float textSize;
    private Paint paint;
    
	public QuoteTopTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		String string = getText().toString();
		
		int width = getWidth();
		if (width > 0) {
			paint = new Paint();
			paint.set(getPaint());
			int availablePxLength = (width - getPaddingLeft() - getPaddingRight());
			float length = paint.measureText(string);
			textSize = getTextSize();

			// 文字放不下时逐步缩小字号，最多缩小12次
			while (length > availablePxLength && _shrinkStep < 12) {
				_shrinkStep++;
				textSize--;
				paint.setTextSize(textSize);
				length = paint.measureText(string);
			}
			
			// Applying the size requests a new layout, where the text is measured again at the new
			// size.
			if (_shrinkStep > 0 && _shrinkStep <= 12) {
				setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public final void setSmallTextSize() {
		_shrinkStep = 0;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
	}
    public final void setLargeTextSize() {
		_shrinkStep = 0;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(25));
	}
    /**
     * Truncates toward zero, e.g. 14dp at density 1.5 gives 21px.
     */
    private int dpToPx(float dp) {
    	return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }
}
