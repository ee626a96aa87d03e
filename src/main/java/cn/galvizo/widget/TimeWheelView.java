/*
 * Draws a horizontal scale that is dragged sideways to pick one entry from a list of history tabs.
 * Each tab is a long, labeled tick placed ONE_SCALE value units apart, with short ticks in
 * between. mValue is the value under the red center pointer. While dragging, onTouchEvent adds up
 * pixel movement in mMove, and changeMoveAndValue turns whole tick widths into value steps. The
 * leftover pixels shift the drawing. On release, countMoveEnd snaps mValue to a tab, clamps it to
 * the range, and passes that tab to the listener. onDraw paints the ticks, the pointer, then a
 * white fade over the edges.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.fund.data.ProductDetail.HistoryTabs;

import java.util.ArrayList;

public class TimeWheelView extends View {
    /**
     * 刻度线间隔,实际为dp
     */
    private final int SACLE_INTERVAL = 14;
    /**
     * 每个大刻度对应的数值
     */
    public final int ONE_SCALE = 5;

    //字体与long线长度,单位dp
    private final int LONG_SCALE_HEIGHT = 16;
    private final int SHORT_SCALE_HEIGHT = 8;
    private final int TEXT_SIZE = 18;
    // 画笔颜色,把会用到的颜色先分开
    private final int COLOR_BLACK = 0xff3d3d3d;
    private final int COLOR_GRAY = 0xffe5e5e5;
    private final int COLOR_RED = 0xfff04343;
    private final int COLOR_WHITE = Color.WHITE;

    private float mAdjustValue = 0;
    private float mDensity = 0;
    private Paint mPaint = new Paint();
    private int mValue = 0;
    private int mWidth = 0;
    private int mMaxValue = 100;
    private ArrayList<HistoryTabs> mScaleTabsList = null;
    private OnValueStopListener mValueStopListener = null;

    public interface OnValueStopListener{
        void onValueStop(HistoryTabs tabs);
    }

    /**
     * 设置获取最终值的监听
     */
    public void setOnValueStopListener(OnValueStopListener listener){
        mValueStopListener = listener;
    }

    /**
     * 获取最终值,一般配合监听使用
     */
    public int getValue(){
        return mValue;
    }

    public TimeWheelView(Context context,AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TimeWheelView(Context context,AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public TimeWheelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 视图的一些简单初始化
     * 获取屏幕密度,以此计算免误判移动距离
     */
    private void init(Context context){
        // Moves of 4 dp or less per event are ignored, e.g. 12 px at density 3.
        mDensity = context.getResources().getDisplayMetrics().density;
        mAdjustValue = mDensity * 4;
    }

    /**
     * 设置刻度数据,刻度起始,以及当前的数值
     */
    public void setScaleArray(ArrayList<HistoryTabs> tabsList){
        mScaleTabsList = tabsList;
        if(tabsList != null){
            // Each tab adds 5 value units, so 5 tabs give a maximum of 20 and a start of 10. With
            // 4 tabs the maximum is 15, half is 7, and the remainder 2 is subtracted to give 5,
            // which is tab 1. No redraw is requested here.
            mMaxValue = (tabsList.size() - 1) * ONE_SCALE;
            mValue = mMaxValue / 2;
            int remain = mValue % ONE_SCALE;
            if(remain != 0){
                mValue = mValue - remain;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed){
            // drawScaleLine and drawMiddleLine position everything from this cached width.
            mWidth = getWidth();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        //画刻度线
        drawScaleLine(canvas);
        //画中间那根线
        drawMiddleLine(canvas);
        //画渐变
        drawGradient(canvas);

        canvas.restore();
    }

    /**
     * 绘制刻度线
     */
    private void drawScaleLine(Canvas canvas){
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mPaint.setTextSize(TEXT_SIZE * mDensity);
        //先统一获取
        int width = mWidth;
        float longScaleYEnd = getHeight() - LONG_SCALE_HEIGHT * mDensity;

        //先画底下的直线
        mPaint.setColor(COLOR_BLACK);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);

        // Step i draws the i-th tick on each side of the center. The loop counter right grows by
        // two tick spacings per step and the loop stops once it passes four widths. This bounds
        // the tick count by the view width.
        for (int i = 0,right = 0; right <= width * 4; i++) {
            //刻度线,中心对称,先画右边,从0开始
            float x = width / 2 - mMove +  i * SACLE_INTERVAL * mDensity;
            //因为所有值都是从0开始计算,视图这边只要迎合着来
            if(x + getPaddingRight() < mWidth){
                //如果值是5的倍数,进行特殊绘制
                if((mValue + i) % ONE_SCALE == 0){
                    mPaint.setColor(COLOR_BLACK);
                    canvas.drawLine(x, getHeight(), x, longScaleYEnd, mPaint);
                    //绘制文字替代
                    if(mValue + i <= mMaxValue){
                        String text = getScaleString(i,DIRECTION_RIGHT);
                        float textWidth = mPaint.measureText(text);
                        // The label turns red only when its tick sits exactly under the pointer,
                        // which needs mMove to be 0.
                        if(x == mWidth / 2){
                            mPaint.setColor(COLOR_RED);
                        }else{
                            mPaint.setColor(COLOR_BLACK);
                        }
                        canvas.drawText(text,countLeftStart(mValue + i,x ,textWidth),longScaleYEnd - getTextHeight(), mPaint);
                    }
                }else{
                    //绘制短线,换颜色
                    mPaint.setColor(COLOR_GRAY);
                    canvas.drawLine(x, getHeight(), x,getHeight() - SHORT_SCALE_HEIGHT * mDensity, mPaint);
                }
            }
            //左边同上
            float x2 = width / 2 - mMove - i * SACLE_INTERVAL * mDensity;
            if(x2  > getPaddingLeft()){
                // In Java a negative multiple of 5 also has remainder 0, so ticks left of value 0
                // still draw long. Their labels are suppressed by the check below.
                if((mValue - i) % ONE_SCALE == 0){
                    mPaint.setColor(COLOR_BLACK);
                    canvas.drawLine(x2, getHeight(), x2,longScaleYEnd, mPaint);
                    //绘制文字替代
                    if(mValue - i >= 0){
                        String text = getScaleString(i,DIRECTION_LEFT);
                        float textWidth = mPaint.measureText(text);
                        if(x2 == mWidth / 2){
                            mPaint.setColor(COLOR_RED);
                        }else{
                            mPaint.setColor(COLOR_BLACK);
                        }
                        canvas.drawText(text, countLeftStart(mValue - i,x2,textWidth),longScaleYEnd - getTextHeight(), mPaint);
                    }
                }else{
                    //绘制短线,换颜色
                    mPaint.setColor(COLOR_GRAY);
                    canvas.drawLine(x2, getHeight(), x2,getHeight() - SHORT_SCALE_HEIGHT * mDensity, mPaint);
                }
            }

            // The counter is truncated to int on every step, so it can lag slightly behind the
            // true spacing.
            right = (int) (right + 2 * SACLE_INTERVAL * mDensity);
        }
    }

    /**
     * 获取历史数据
     */
    private String getScaleString(int fixHeight,int direction){
        String result = "";
        if(mScaleTabsList != null){
            switch (direction){
            case DIRECTION_LEFT:
                // Maps a tick value to a tab index, e.g. mValue 12 and offset 3 give 15 / 5 = tab
                // 3. An index outside the list yields an empty label.
                int index = (mValue - fixHeight) / ONE_SCALE;
                if(index >= 0 && mScaleTabsList.size() > index){
                    result = mScaleTabsList.get(index).getTitle();
                }
                break;
            case DIRECTION_RIGHT:
                int index2 = (mValue + fixHeight) / ONE_SCALE;
                if(index2 >= 0 && mScaleTabsList.size() > index2){
                    result = mScaleTabsList.get(index2).getTitle();
                }
                break;
            default:
                break;
            }
        }
        return result;
    }

    /**
     * 绘制当前刻度指针
     */
    private void drawMiddleLine(Canvas canvas){
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(COLOR_RED);
        mPaint.setStrokeWidth(4);
        // The pointer has the same height as the long ticks and is drawn over them.
        canvas.drawLine(mWidth/2, getHeight(), mWidth/2, getHeight() - LONG_SCALE_HEIGHT * mDensity, mPaint);
    }

    /**
     * 绘制渐变,先指定颜色定义,用以颜色求值
     */
    private void drawGradient(Canvas canvas){
        mPaint.reset();
        mPaint.setAntiAlias(true);
        // Both see-through stops are white: one at alpha 0xAA and one fully transparent.
        int red = Color.red(0xffffffff);
        int green = Color.green(0xffffffff);
        int blue = Color.blue(0xffffffff);

        int transparentOrange = Color.argb(0xAA, red, green, blue);
        int transparentOrange2 = Color.argb(0x00, red, green, blue);

        int[] colors = new int[] { COLOR_WHITE, transparentOrange, transparentOrange2, transparentOrange, COLOR_WHITE };
        // Stops run opaque at both ends to clear at the middle, so the center stays visible and
        // the edges fade to white.
        float[] position = new float[] { 0, 0.3f, 0.5f, 0.7f, 1 };
        // The gradient runs from the top-left to the bottom-right corner, so the fade is diagonal
        // rather than purely horizontal.
        LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(), colors, position,
                Shader.TileMode.REPEAT);
        mPaint.setShader(gradient);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    /**
     * 计算刻度文字的起始横坐标
     */
    private float countLeftStart(int number,float drawStartX,float textWidth){
        float startX = 0;
        // Tick values below 20 center their label on the tick; larger values end the label at the
        // tick. The test uses the tick value, not the label text.
        if(number < 20){
            startX = drawStartX - (1 * textWidth/2f);
        }else{
            startX = drawStartX - (2 * textWidth/2f);
        }
        return startX;
    }

    /**
     * 映射图像宽度相关信息
     */
    //原始
    private float mDownXPos = 0;
    private float  mLastX = 0;
    //整体移动距离
    private float  mMove = 0;
    //抬起位置
    private float  mUpXPos = 0;

    //枚举移动方向
    private final int DIRECTION_LEFT = 0;
    private final int DIRECTION_RIGHT = 1;
    /**
     * 接受滑动事件并且计算
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The action is not masked, so extra-pointer actions fall through to the default case.
        int action = event.getAction();
        float x = event.getX();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mDownXPos = x;
            mLastX = x;
            mMove = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            float offsetX = mLastX - x;
            //手指每次移动的距离如果都很小,那我就不画了
            if(Math.abs(offsetX) > mAdjustValue){
                // 刻度移动距离
                mMove =  mMove + offsetX;
            }else{
                // mLastX is not updated here. Small moves therefore add up against the last
                // accepted position until they pass the threshold.
                return true;
            }
            // 对刻度移动距离和值进行改变,并更新界面
            changeMoveAndValue();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Snapping runs only when a leftover remains in mMove. A tap with no accepted movement
            // skips it, because ACTION_DOWN zeroed mMove.
            if(mMove != 0){
                mUpXPos = x;
                countMoveEnd();
            }
            return false;
        default:
            break;
        }
        mLastX = x;
        return true;
    }

    /**
     * 根据移动距离对值进行改变
     */
    private void changeMoveAndValue() {
        // 每次移动距离对单位刻度的倍数
        int count = (int) (mMove / (SACLE_INTERVAL * mDensity));
        if (Math.abs(count) > 0) {
            mValue += count;
            mMove -= count * SACLE_INTERVAL * mDensity;
        }
        invalidate();
    }

    /**
     * 滑动松开手指后的校正
     */
    private void countMoveEnd(){
        // Net finger travel for the whole gesture; positive means the finger ended right of where
        // it went down.
        float allMove = mUpXPos - mDownXPos;
        //找到差距
        int disXToScale = mValue % ONE_SCALE;
        int moveToRight = 0;
        // A rightward drag snaps down: 13 becomes 10, and an exact 10 drops a full step to 5. A
        // leftward drag snaps up: 13 becomes 15 and 10 becomes 15. Zero net travel leaves the
        // value as it is.
        if(allMove > 0){//往右拉
            if(disXToScale == 0){
                moveToRight = disXToScale - 5;
            }else{
                moveToRight = -disXToScale;
            }
        }else if(allMove < 0){//往左拉
            moveToRight = 5 - disXToScale;
        }
        mValue = mValue + moveToRight;
        //该有的矫正
        mValue = mValue > 0 ? mValue : 0;
        mValue = mValue > mMaxValue ? mMaxValue : mValue;
        //其他的重置
        mLastX = 0;
        mMove = 0;
        //已经校正了
        notifyValueStop();
        invalidate();
    }

    /**
     * 确定停止的时候回调
     */
    private void notifyValueStop(){
        if(mValueStopListener != null){
            // Reports only a value that lands exactly on an existing tab, e.g. 15 reports tab 3.
            int index = mValue / ONE_SCALE;
            if(mValue % ONE_SCALE == 0 && mScaleTabsList != null && mScaleTabsList.size() > index){
                mValueStopListener.onValueStop(mScaleTabsList.get(index));
            }
        }
    }

    /**
     * 获取文字所需空间
     */
    private float getTextHeight(){
        float result = 0;
        // Uses the paint's current text size, so it is only correct while drawScaleLine's settings
        // are active. The extra 2 px add a gap above the tick.
        result = (float) (Math.ceil(-mPaint.ascent() + mPaint.descent()) + 2);
        return result;
    }
}
