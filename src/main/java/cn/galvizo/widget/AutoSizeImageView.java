/*
 * Sizes an ImageView so one side follows the parent's measure spec and the other follows the
 * image's aspect ratio. onMeasure lets ImageView measure first and then replaces the result. The
 * kept side takes the spec size; the other side keeps its spec size when EXACTLY and is otherwise
 * computed from the drawable's intrinsic width and height. setKeep chooses the kept side and takes
 * effect at the next measure pass.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView which change dimension according to the image width
 * this one can used when you set the view with fixed width
 *
 */
public class AutoSizeImageView extends ImageView {

    private static final String Tag = "AutoSizeImageView";
    public static final int KEEP_WIDTH = 0;
    public static final int KEEP_HEIGHT = 1;
    /**
     * The default is KEEP_HEIGHT, and any value other than KEEP_HEIGHT behaves as KEEP_WIDTH.
     */
    private int keepWhat = KEEP_HEIGHT;

    public AutoSizeImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super result is overwritten below, so only the final setMeasuredDimension counts.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (keepWhat == KEEP_HEIGHT) {
            int height = measureDefault(heightMeasureSpec);
            // For example, height spec 100, width AT_MOST 500 and a 300x150 drawable give a width
            // of 300*100/150 = 200.
            int width = measureWidth(widthMeasureSpec, height);
            setMeasuredDimension(width, height);
        } else {
            int width = measureDefault(widthMeasureSpec);
            int height = measureHeight(heightMeasureSpec, width);
            setMeasuredDimension(width, height);
        }
    }

    private int measureDefault(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case View.MeasureSpec.EXACTLY:
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                // All three modes return the spec size, so the kept side is not derived from the
                // image.
                return size;
            default:
                return 0;
        }

    }

    private int measureHeight(int measureSpec, int width) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                // An exact spec keeps its size, so the aspect ratio is not applied to this side.
                break;
            case View.MeasureSpec.AT_MOST:
                // The height comes from the drawable's ratio alone; the spec size is passed in but
                // calcHeight does not read it.
                size = calcHeight(width, size);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                size = calcHeight(width, size);
                break;
            default:
                size = 0;
        }
        return size;
    }

    private int measureWidth(int measureSpec, int height) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                break;
            case View.MeasureSpec.AT_MOST:
                size = calcWidth(height, size);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                size = calcWidth(height, size);
                break;
            default:
                size = 0;
        }
        return size;
    }

    private int calcWidth(int height, int size) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            // Integer math truncates, so 100*7/3 gives 233; a missing drawable or a zero intrinsic
            // height gives 0.
            return drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();
        }
        return 0;
    }

    private int calcHeight(int width, int size) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            // For example, a 300x150 drawable at width 120 gives a height of 150*120/300 = 60; a
            // missing drawable or a zero intrinsic width gives 0.
            return drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
        }
        return 0;
    }

    /**
     * Only stores the mode; the new side is used the next time the view is measured.
     */
    public void setKeep(int keep) {
        keepWhat = keep;
    }
}
