/*
 * A LinearLayout subclass that adds nothing beyond the two-argument constructor used when
 * inflating from a layout.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class YMPMSimple extends LinearLayout {

    public YMPMSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
