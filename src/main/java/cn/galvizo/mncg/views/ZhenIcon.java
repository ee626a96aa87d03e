/*
 * Paints a filled circle behind its text in a red color from resources, centred in the view and as
 * large as the smaller of the measured width and height allows.
 */
package cn.galvizo.mncg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class ZhenIcon extends TextView {

    private Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;

    public ZhenIcon(Context context) {
        super(context);
        initPaint(context);
    }

    public ZhenIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ZhenIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint(context);
    }

    private void initPaint(Context context){
        paint.setColor(context.getResources().getColor(R.color.mncg_my_trade_button_red));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The radius is recomputed on every measure, so a 40×24 view gets a radius of 12.
        radius= Math.min(getMeasuredWidth(),getMeasuredHeight())/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw so the text appears on top of it.
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2,radius,paint);
        super.onDraw(canvas);
    }
}
