package cn.galvizo.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A TextView that counts up to a number. runFloat animates linearly from fromNumber to the target
 * over duration milliseconds and redraws the text on each frame as a two-decimal string.
 */
public class RiseNumberTextView extends TextView {
	private float fromNumber = 0;
    private long duration = 1000;
    /**
     * Created only in onFinishInflate, so runFloat depends on the view having been inflated from
     * layout XML.
     */
    private DecimalFormat fnum;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pattern always shows two decimals and at least one integer digit: 0.5 shows as
        // "0.50" and 3.14159 as "3.14".
        fnum = new DecimalFormat("##0.00");
    }

    @TargetApi(11)
	public void runFloat(float toNum) {
        // Each call builds and starts a new animator starting from fromNumber, which stays 0 in
        // this class.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromNumber, toNum);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(12)
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value comes back as a Float, so it is turned into a string and
                // parsed back before formatting.
                setText(fnum.format(Float.parseFloat(valueAnimator
                        .getAnimatedValue().toString())));
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
	}
}
