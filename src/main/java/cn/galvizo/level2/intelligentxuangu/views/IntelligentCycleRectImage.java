/*
 * Adds no behaviour of its own. Each constructor passes its arguments straight to
 * RoundRectImageView, so the view can be built in code, from XML, or from XML with a default
 * style.
 */
package cn.galvizo.level2.intelligentxuangu.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.galvizo.level2.widget.RoundRectImageView;

/**
 * Ad image of the intelligent stock-picking pages, drawn with rounded corners (setRadius).
 */
public class IntelligentCycleRectImage extends RoundRectImageView {
    public IntelligentCycleRectImage(Context context) {
        super(context);
    }

    public IntelligentCycleRectImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntelligentCycleRectImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
