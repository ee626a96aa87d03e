/*
 * TextView that reports its line count to an optional listener after every draw, so callers learn
 * the count once layout has produced lines.
 */
package cn.galvizo.level2.analysisresearchfivestars.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.level2.analysisresearchfivestars.callback.LineCountListener;

public class FiveStarCurTextView extends TextView {

    private LineCountListener linesListener;

    public FiveStarCurTextView(Context context) {
        this(context, null);
    }

    public FiveStarCurTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveStarCurTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The listener runs after each draw, by which point layout has set the line count; it can
        // fire repeatedly with the same value.
        super.onDraw(canvas);

        if (linesListener != null) {
            linesListener.onLineCount(getLineCount());
        }
    }

    public void setTxtLinesListener(LineCountListener listener) {
        linesListener = listener;

    }

}
