/*
 * Wraps ProgressBar, passing each of its three constructors straight through to the framework's
 * matching constructor without changing any drawing behavior.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class YMProgressBar extends ProgressBar {

    public YMProgressBar(Context context) {
        super(context);
    }

    public YMProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YMProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Calls the parent unchanged; the annotation only marks this override as deprecated.
     */
    @Override
    @Deprecated
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
