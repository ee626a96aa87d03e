/*
 * Lets layouts in the level2 widget package name the shared round image view; each constructor
 * only hands its arguments to the superclass.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The round image view under this package's name; see cn.galvizo.widget.RoundImageView. */
public class RoundImageView extends cn.galvizo.widget.RoundImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
