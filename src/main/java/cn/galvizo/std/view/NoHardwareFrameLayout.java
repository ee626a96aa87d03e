/*
 * A frame layout that draws into a software layer, turning off hardware acceleration for itself on
 * API 11 and later. On older systems the constructor adds nothing.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NoHardwareFrameLayout extends FrameLayout {

    public NoHardwareFrameLayout(Context context) {
        this(context, null);
    }

    public NoHardwareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 取消硬件加速
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
