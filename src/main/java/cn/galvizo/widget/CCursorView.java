package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

/**
 * 游标控件，显示一组游标
 * 
 * <br/>
 * 游标可以设置普通游标与高亮游标。<br/>
 * 普通游标表示一组游标当中的某一个不可选择的项目；<br/>
 * 高亮游标表示当前选择的项目；<br/>
 * 普通游标可设置大小，间距，样式；高亮游标可设置大小，样式。<br/>
 */
public class CCursorView extends View {

    /**
     * 游标样式：填充
     */
    private final static int STYLE_FILL = 1;
    /**
     * 游标样式：描线
     */
    private final static int STYLE_STROKE = 2;
    /**
     * 默认游标半径
     */
    private static float DEF_RADIUS = 3.0f;
    /**
     * 默认游标间距
     */
    private static float DEF_GAP = 0.0f;

    /**
     * 游标半径
     */
    private float mCursorRadius;
    /**
     * 游标间距
     */
    private float mCursorGap;
    /**
     * 普通状态的填充色
     */
    private int mNormalColor;
    /**
     * 普通状态的描边色
     */
    private int mNormalStrokeColor;
    /**
     * 普通状态的样式定义
     */
    private int mNormalStyle;
    /**
     * 高亮状态填充色
     */
    private int mHighlightColor;
    /**
     * 高亮状态描边色
     */
    private int mHighlightStrokeColor;
    /**
     * 高亮状态样式定义
     */
    private int mHighlightStyle;

    /**
     * 游标总数
     */
    private int mCount = 0;
    /**
     * 当前高亮项目
     */
    private int mHighlightItem = -1;

    /**
     * 游标偏移量，0-1，0为当前游标，1为下一个游标
     */
    private float mOffset = 0.0f;
    /**
     * 缓冲区，保存各个游标Item所占区域
     */
    private ArrayList<RectF> mRects = null;
    /**
     * 手势监听
     */
    private GestureDetector mGestureDetector = null;
    /**
     * 游标点击监听器
     */
    private OnClickCursorListener mListener = null;

    /**
     * Always returns true so the view keeps getting the rest of the gesture after ACTION_DOWN.
     * Without it the up event never reaches the detector and onSingleTapUp never fires.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        return true;
    }

    /**
     * 手势事件监听
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // mRects is built only in onLayout and only when mCount > 0, so taps before the first
            // layout, or with no cursors, are ignored.
            if (mRects != null && mRects.size() > 0) {
                float x = e.getX();
                float y = e.getY();
                int count = mRects.size();
                int index = 0;
                // 判断是否点击在游标区域
                for (int i = 0; i < count; ++i) {
                    // The first rect that contains the point wins. A tap outside every rect, or
                    // with no listener set, does nothing, and haptic feedback is skipped too.
                    if (mRects.get(i).contains(x, y)){
                        index = i;
                        if (mListener != null){
                            // 执行触屏效果
                            if (isHapticFeedbackEnabled())
                                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                            mListener.onClickCursor(index);
                        }
                        break;
                    }
                }
            }
            return super.onSingleTapUp(e);
        }

    };

    /**
     * 点击了某游标的监听器
     */
    public interface OnClickCursorListener{
        /**
         * 点击了某游标
         * @param index>=0; 游标的序号，从0开始
         */
        public void onClickCursor(int index);
    }

    /**
     * <p>Class constructor when calling from code.</p>
     * 
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     */
    public CCursorView(Context context) {
        super(context);
        // Every constructor goes through init, so the detector and style values exist before the
        // first touch or draw.
        init(context, null);
    }

    /**
     * <p>Class constructor when referenced from resource, such as layout xml.</p>
     * 
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public CCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * <p>Perform inflation from XML and apply a class-specific base style. This
     * constructor of View allows subclasses to use their own base style when
     * they are inflating.<p/>
     * 
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *        will be applied (beyond what is included in the theme). This may
     *        either be an attribute resource, whose value will be retrieved
     *        from the current theme, or an explicit style resource.
     */
    public CCursorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 初始化视图资源
     * @param context 显示内容的Context
     * @param attrs 
     */
    private void init(Context context, AttributeSet attrs){

        // 初始化颜色资源
        int normal = ThemeUtils.getThemeColor(context, ThemeRes.CursorColor.COLOR_NORMAL);
        int highlight = ThemeUtils.getThemeColor(context, ThemeRes.CursorColor.COLOR_HIGHLIGHT);

        // 设置默认值
        DEF_RADIUS = CCursorView.this.getResources().getDisplayMetrics().density * 3;
        DEF_GAP = CCursorView.this.getResources().getDisplayMetrics().density * 4;
        
        // 获取自定义资源
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CCursorView);

        // Attributes are read by index into R.styleable.CCursorView, so these numbers must follow
        // the declaration order of that styleable. Each stroke colour falls back to the same theme
        // colour as its fill.
        mCursorRadius = a.getDimension(0, DEF_RADIUS);
        mCursorGap = a.getDimension(1, DEF_GAP);
        mNormalColor = a.getColor(5, normal);
        mNormalStrokeColor = a.getColor(3, normal);
        // Styles are bit flags: 1 fills, 2 strokes, 3 does both (see onDraw).
        mNormalStyle = a.getInt(4, STYLE_FILL);
        mHighlightColor = a.getColor(2, highlight);
        mHighlightStrokeColor = a.getColor(6, highlight);
        mHighlightStyle = a.getColor(7, STYLE_FILL);

        // The TypedArray must be recycled once all values are read.
        a.recycle();

        mGestureDetector = new GestureDetector(context, mGestureListener);
    }

    /**
     * 设置游标个数
     * @param count 游标个数, count<0时置为0
     */
    public void setCount(int count){
        if (count != mCount){
            mCount = count;
            if (mCount < 0) mCount = 0;
            invalidate();
        }
    }

    /**
     * 停在某项高亮游标上
     * @param item < mCount
     */
    public void focusItem(int item){
        // There is no range check. Any negative item, including the initial -1, hides the
        // highlight in onDraw.
        if (item != mHighlightItem){
            mHighlightItem = item;
            invalidate();
        }
    }

    /**
     * 更新高亮游标位置
     * @param index 对应的序号
     * @param offset 分数 （0-1）
     */
    public void update(int index, float offset){
        // Unlike focusItem, this always redraws, because the offset changes during a swipe even
        // when the index stays the same.
        mHighlightItem = index;
        mOffset = offset;
        invalidate();
    }

    /**
     * 根据设定的界面参数测量指定控件的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Count diameters plus count-1 gaps plus padding. For 5 cursors, radius 6 and gap 8: 5*12
        // + 4*8 = 92px plus padding. With mCount 0 the gap term subtracts one gap.
        int requireWidth = (int)(mCount * mCursorRadius * 2 + (mCount - 1) * mCursorGap
                + this.getPaddingLeft() + this.getPaddingRight());
        int requireHeight = (int)(mCursorRadius * 2 + this.getPaddingTop() + this.getPaddingBottom());
        int measureWidth = 0;
        int measureHeight = 0;
        switch (widthMode) {
            // AT_MOST caps the required size at the parent's limit. UNSPECIFIED uses it as is.
            case MeasureSpec.AT_MOST:
                measureWidth = Math.min(requireWidth, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                measureWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measureWidth = requireWidth;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                measureHeight = Math.min(requireHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                measureHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measureHeight = requireHeight;
                break;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mCount > 0){
            if (mRects == null)
                mRects = new ArrayList<RectF>();
            else mRects.clear();
            int total = mCount;
            int viewWidth = getMeasuredWidth();
            int viewHeight = getMeasuredHeight();
            float radius = mCursorRadius;
            float gap = mCursorGap;
            // x is the left edge of the first cursor and y the top of the row, centred in the full
            // measured size; padding is not used here. onDraw repeats the same expression, and the
            // two must stay equal or hit rects and circles drift apart.
            int x = (viewWidth - (int)(total * 2 * radius + (total - 1) * gap)) / 2;
            int y = (int)((viewHeight - 2 * radius)/2);
            // Top and bottom are clamped to 0..viewHeight and shared by every rect.
            float top1 = y - gap/2 >= 0 ? y - gap/2 : 0;
            float bottom1 = y + gap/2 <= viewHeight ? y + gap/2 : viewHeight;
            for (int i = 0; i< total; ++i){
                RectF rect = new RectF();
                rect.left = x - gap/2;
                rect.top = top1;
                rect.right = x + gap/2;
                rect.bottom = bottom1;
                mRects.add(rect);
                // Advances by one diameter plus one gap, the same step drawNormalCursors uses, so
                // rect i follows cursor i.
                x += radius * 2 + gap;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = mCount;
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        int normalColor = mNormalColor;
        int normalStroke = mNormalStrokeColor;
        int highlightColor = mHighlightColor;
        int highlightStroke = mHighlightStrokeColor;
        float radius = mCursorRadius;
        float gap = mCursorGap;
        int normalStyle = mNormalStyle;
        int highlightStyle = mHighlightStyle;
        int x = (viewWidth - (int)(count * 2 * radius + (count - 1) * gap)) / 2;
        int y = (int)((viewHeight - 2 * radius)/2);
        // One Paint serves every pass, and each pass resets style and colour. Normal cursors are
        // drawn first so the highlight paints over them. Fill goes before stroke so the outline
        // stays on top.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /* 绘制普通状态的游标 */
        if ((normalStyle & STYLE_FILL) != 0)
            drawNormalCursors(canvas, Paint.Style.FILL, paint, normalColor, x, y);
        if ((normalStyle & STYLE_STROKE) != 0)
            drawNormalCursors(canvas, Paint.Style.STROKE, paint, normalStroke, x, y);

        /* 显示当前高亮游标 */
        if (mHighlightItem >= 0){
            if ((highlightStyle & STYLE_FILL) != 0)
                drawHighlightCursor(canvas, Paint.Style.FILL, paint, highlightColor, x, y);
            if ((highlightStyle & STYLE_STROKE) != 0)
                drawHighlightCursor(canvas, Paint.Style.STROKE, paint, highlightStroke, x, y);
        }
    }

    /**
     * 绘制普通状态的游标
     * @param c
     * @param style
     * @param p
     * @param color
     * @param x
     * @param y
     */
    private void drawNormalCursors(Canvas c, Paint.Style style, Paint p, int color, int x, int y){
        int x1 = x;
        int y1 = y;
        float radius = mCursorRadius;
        float gap = mCursorGap;
        p.setStyle(style);
        p.setColor(color);
        // Set only here. Highlight strokes reuse this 1.5px width through the shared Paint. If
        // normalStyle has no flags set, the highlight stroke keeps the Paint's default width
        // instead.
        p.setStrokeWidth(1.5f);
        for (int i = 0; i < mCount; ++i){
            // x1 and y1 are the top-left of the cursor's box, so the centre is one radius in on
            // each axis.
            c.drawCircle(x1 + radius, y1 + radius, radius, p);
            x1 += radius * 2 + gap;
        }
    }

    /**
     * 绘制高亮显示的游标
     * @param c
     * @param style
     * @param p
     * @param color
     * @param x
     * @param y
     */
    private void drawHighlightCursor(Canvas c, Paint.Style style, Paint p, int color, int x, int y){
        int y1 = y;
        float radius = mCursorRadius;
        float gap = mCursorGap;

        p.setStyle(style);
        p.setColor(color);

        // Centre of the highlighted item. With x 10, radius 6, gap 8 and item 2: 10 + 2*20 = 50,
        // giving a centre of 56.
        float x1 = (int)(x + mHighlightItem * (radius * 2 + gap)) + radius;

        // 游标y坐标在静止
        c.drawCircle(x1 + mOffset * (radius*2 + gap * 1), y1 + radius, radius, p);
    }

    /**
     * 设置游标的点击监听器
     * @param listener
     */
    public void setOnClickCursorListener(OnClickCursorListener listener){
        mListener = listener;
    }
    
    /**
     * False leaves the colours unchanged. Only the fill colours are replaced; stroke colours keep
     * their init values. Nothing is invalidated here, so the change shows at the next redraw.
     */
    public void setNormalAndHightColor(boolean flag){
    	if(flag){
            // 初始化颜色资源
            int normal = ThemeUtils.getThemeColor(getContext(), ThemeRes.CommonColor.COLOR_NORMAL);
            int highlight = ThemeUtils.getThemeColor(getContext(), ThemeRes.CommonColor.COLOR_HIGHLIGHT);
            mNormalColor = normal;
            mHighlightColor = highlight;
    	}
    }
}
