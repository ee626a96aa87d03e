/*
 * RadioButton that, when its gravity is exactly CENTER, shifts the left drawable so the icon and
 * text sit together in the middle instead of leaving the icon at the edge.
 */
package cn.galvizo.level2.analysisresearchfivestars.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

public class FiveStarRadioBut extends RadioButton {

    private Context context;
    private int iconPadding;

    public FiveStarRadioBut(Context context) {
        this(context, null);
    }

    public FiveStarRadioBut(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public FiveStarRadioBut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconPadding = DisplayUtil.dpToPx(6);
        setContext(context);
    }

    private void setContext(Context ctx) {
        context = ctx;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        if (drawableLeft != null) {
            int tmpOffset = 0;
            if (getGravity() == Gravity.CENTER) {
                float textWidth = getPaint().measureText(getText().toString());
                // Example: width 300, icon 40 and text 100 give (300-40-100)/2 = 80, minus the 6dp
                // padding; the offset goes negative when the icon and text together exceed the
                // width.
                tmpOffset = (int) (getWidth() - drawableLeft.getIntrinsicWidth() - textWidth) / 2 - iconPadding;
            }
            // Bounds are set before super.onDraw so the drawable is painted at the shifted
            // position; any gravity other than CENTER keeps offset 0.
            drawableLeft.setBounds(tmpOffset, 0, tmpOffset + drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        }
        super.onDraw(canvas);
    }


}
