/*
 * Abstract base for chart views. As a ViewGroup, it draws its own content after its children
 * through dispatchDraw, and subclasses supply drawContent plus an adapter getter and setter for
 * their DataSource type. It keeps a text size in sp and its pixel form, read from the CChart
 * styleable. It also keeps one reusable DataItem that subclasses fetch through getPaintTextWrapper
 * while drawing.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import cn.galvizo.level2.R;

/**
 * 自定义图表
 */
public abstract class CChart<T extends DataSource> extends ViewGroup {
    // 支持查询文本
    private DataItem paintWrapper = null;
    // 字体大小
    private float rawTextSize = 12;
    private float textSize    = 12f;

    public CChart(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CChart);
            // Without the attribute, rawTextSize falls back to textSize's raw value of 12.
            // textSize itself is not changed by the attribute.
            rawTextSize = typedArray.getDimension(0, textSize);
            typedArray.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the chart content over any child views.
        super.dispatchDraw(canvas);
        drawContent(canvas);
    }

    /*绘制内容*/
    protected abstract void drawContent(Canvas canvas);

    /*数据*/
    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    /**
     * 获取共用的TextPaintWrapper
     *
     * @return
     */
    protected DataItem getPaintTextWrapper() {
        // Created once and reset on every call to value 0, color 0, size 0, a null label and
        // visible. A caller must not hold it across a later fetch, because that fetch clears it.
        if (paintWrapper == null) {
            paintWrapper = new DataItem();
        }
        paintWrapper.value = 0;
        paintWrapper.color = 0;
        paintWrapper.size = 0;
        paintWrapper.label = null;
        paintWrapper.visible = true;
        return paintWrapper;
    }

    protected float getRawTextSize() {
        return rawTextSize;
    }

    public float getTextSize() {
        return textSize;
    }

    protected void setRawTextSize(float rawTextSize) {
        this.rawTextSize = rawTextSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        final Resources res = getContext().getResources();
        // rawTextSize is the pixel form. For example, 14 sp with a scaledDensity of 2 gives 28 px.
        setRawTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, res.getDisplayMetrics()));
        invalidate();
    }
}
