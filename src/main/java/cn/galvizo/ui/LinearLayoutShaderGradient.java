/*
 * A LinearLayout that paints a left-to-right two-color gradient rectangle behind its children. The
 * colors come from styled attributes, onLayout builds the rectangle and the shader, and
 * dispatchDraw paints the rectangle before letting the children draw on top.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

public class LinearLayoutShaderGradient extends LinearLayout{
	private int width = 0;
	private int height = 0;
	
	private int paddingLeft = 0;
	private int paddingTop = 0;
	
	private Paint paint = new Paint();
	private RectF bounds = null;
	
	private int startColor = 0;
	private int endColor = 0;
	public LinearLayoutShaderGradient(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutShaderGradient);
		// Index 1 is the start color and index 0 the end color; both default to an RGB value with
		// zero alpha, which is fully transparent.
		startColor = typedArray.getColor(1, 0xFFFFFF);
		endColor = typedArray.getColor(0, 0xFFFFFF);
		typedArray.recycle();
	}

	public LinearLayoutShaderGradient(Context context) {
		super(context);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		width = getMeasuredWidth();
		height = getHeight();
		paddingLeft = getPaddingLeft();
		paddingTop = getPaddingTop();

		// The rectangle is built only on the first layout, spanning from the left and top padding
		// to the width and height at that time.
		if(bounds == null){
			bounds = new RectF(paddingLeft, paddingTop, width, height);
		}

		paint.setStyle(Paint.Style.FILL);
		// The shader is rebuilt on every layout; it runs horizontally from the left padding to the
		// width and repeats beyond those ends.
		paint.setShader(new LinearGradient(paddingLeft, paddingTop, width, paddingTop,
				startColor, endColor,
				Shader.TileMode.REPEAT));
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		
		if(bounds != null)
			canvas.drawRect(bounds, paint);
		super.dispatchDraw(canvas);
	}
}
