package cn.galvizo.level2.util;

import android.content.res.Resources;

/**
 * Screen measures without a context, from the system's display metrics.
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
