package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The level2 layouts' name for cn.galvizo.widget.AutoSizeImageView (an image view that keeps its
 * picture's aspect ratio); it is the same view.
 */
public class AutoSizeImageView extends cn.galvizo.widget.AutoSizeImageView {

    public AutoSizeImageView(Context context) {
        super(context);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
