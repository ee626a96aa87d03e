/*
 * Shows text with a small up, down or flat marker drawn at its right edge, chosen by setSign. init
 * loads the three marker drawables and theme colours, reads the marker visibility attribute, then
 * sets the flat colour and vertical centring. Space for the marker is reserved through
 * getCompoundPaddingRight, and onDraw paints it after the text; drawable state, verification and
 * jump calls are passed on so the marker follows the view's state. The sign survives state save
 * and restore through SavedState.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * <p>
 * <b>CSignText</b> 一个带涨跌标记的文本项控件。与TextView 一样，也可以在文本的左右或上下绘制图片。
 */
public class CSignText extends TextView {

    /**
     * Set in init; turns the 4 dp gap in getCompoundPaddingRight into pixels.
     */
    private float DENSITY;

    private Drawable UP_SIGN_DRAWABLE = null;
    private Drawable DOWN_SIGN_DRAWABLE = null;
    private Drawable FAIR_SIGN_DRAWABLE = null;
    /**
     * The marker in use; setSign points it at one of the three loaded drawables.
     */
    private Drawable mSignDrawable = null;

    /**
     * 平
     */
    public static final int FAIR = 0;
    /**
     * 涨
     */
    public static final int UP = 1;
    /**
     * 跌
     */
    public static final int DOWN = -1;

    private int mSign = FAIR;

    /**
     * VISIBLE draws the marker and reserves space, INVISIBLE reserves space without drawing, GONE
     * does neither.
     */
    private int mSignVisibility = View.VISIBLE;

    /**
     * Static, so every instance shares the values written by the most recent init.
     */
    private static int UP_COLOR;
    private static int DOWN_COLOR;
    private static int FAIR_COLOR;

    public CSignText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CSignText(Context context) {
        super(context);
        init(context, null);
    }

    public CSignText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        
        Resources res = getResources();
        
        DENSITY = res.getDisplayMetrics().density;
        UP_SIGN_DRAWABLE = res.getDrawable(R.drawable.up_sign);
        DOWN_SIGN_DRAWABLE = res.getDrawable(R.drawable.down_sign);
        FAIR_SIGN_DRAWABLE = res.getDrawable(R.drawable.fair_sign);
        UP_COLOR = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.UP);
        DOWN_COLOR = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.DOWN);
        FAIR_COLOR = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.FAIR);
        
        // Starts as the flat marker to match the default sign.
        mSignDrawable = FAIR_SIGN_DRAWABLE;

        if (attrs != null) {
            
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CSignText);

            // 标识图标可见性配置
            mSignVisibility = arr.getInt(0, View.VISIBLE);

            arr.recycle();
        }
        
        setTextColor(FAIR_COLOR);
        
        // Adds vertical centring to the existing gravity; onDraw places the marker from the
        // vertical part of gravity.
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
    }

    @Override
    public int getCompoundPaddingRight() {

        int padding = super.getCompoundPaddingRight();

        if (mSignVisibility != View.GONE) {
            // Reserves the full intrinsic width plus a 4 dp gap, e.g. a 30 px drawable at density
            // 2 adds 38 px, while onDraw paints the marker at two thirds size.
            padding = (int) (padding + (mSignDrawable.getIntrinsicWidth() + 4 * DENSITY));
        }

        return padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mSignVisibility == View.VISIBLE) {

            // Leaves only the vertical part of the gravity.
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            Drawable drawable = mSignDrawable;
            // The marker is drawn at 66% of its intrinsic size.
            int signWidth = (int) (drawable.getIntrinsicWidth() * 0.66f);
            int signHeight = (int) (drawable.getIntrinsicHeight() * 0.66f);
            // Default is centred; TOP or no vertical gravity also ends centred, since the switch
            // has no case for them.
            int tp = (getHeight() - signHeight) / 2;
            switch (gravity) {
            // 居中
            case Gravity.CENTER_VERTICAL:
                tp = (getHeight() - signHeight) / 2;
                break;
            case Gravity.BOTTOM:
                tp = getHeight() - signHeight;
                break;
            }
            int bm = tp + signHeight;
            int rt = getWidth();
            // Sits at the view's right edge, not inside the right padding; e.g. width 200 and a 20
            // px marker give x from 180 to 200.
            int lt = rt - signWidth;
            drawable.setBounds(lt, tp, rt, bm);
            drawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int[] state = getDrawableState();

        // Only the current marker gets the new state, and the view is redrawn to show it.
        mSignDrawable.setState(state);

        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {
        // Lets the marker schedule redraws through this view.
        return super.verifyDrawable(dr) || dr == mSignDrawable;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void jumpDrawablesToCurrentState() {

        super.jumpDrawablesToCurrentState();

        if (mSignDrawable != null) {
            mSignDrawable.jumpToCurrentState();
        }

    }

    public int getSign() {
        return mSign;
    }

    public void setSign(int sign) {
        if (mSign != sign) {
            mSign = sign;
            // Unknown values fall back to the flat marker while mSign keeps the raw value; nothing
            // is redrawn here, so the new marker shows at the next draw.
            switch (mSign) {
            case UP:
                mSignDrawable = UP_SIGN_DRAWABLE;
                break;
            case DOWN:
                mSignDrawable = DOWN_SIGN_DRAWABLE;
                break;
            case FAIR:
            default:
                mSignDrawable = FAIR_SIGN_DRAWABLE;
                
            }
            
        }
    }

    /**
     * 设置文本并标明涨跌信息
     */
    public void setTextWithSign(CharSequence text, int sign) {
        setText(text);
        setSign(sign);
    }
    
    public void setTextWithSign(int textResId, int sign) {
        setText(textResId);
        setSign(sign);
    }

    /**
     * 标志图像可见性
     * 
     * @see View#GONE
     * @see View#VISIBLE
     */
    public void setSignDrawableVisibility(int visibility) {
        if (mSignVisibility != visibility) {
            // Redraws so onDraw uses the new visibility.
            mSignVisibility = visibility;
            invalidate();
        }
    }

    /**
     * <p>
     * 保存涨跌标记的状态类,从{@link android.view.View.BaseSavedState}类继承。
     * </p>
     */
    static class SavedState extends BaseSavedState {

        /**
         * 文本对应的涨跌标记
         */
        int sign;

        SavedState(Parcelable superState) {
            super(superState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Freezes text so TextView's own saved state includes the text, which restore passes back
        // to the superclass.
        setFreezesText(true);
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);

        ss.sign = getSign();

        return ss;
    }

    // 操作系统调用，恢复自定义属性，superstate包含文本内容和各视图的位置信息。
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from this class's onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Restoring the sign also picks the matching marker drawable.
        setSign(ss.sign);

        requestLayout();
    }
}
