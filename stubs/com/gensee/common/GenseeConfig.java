// Stand-in for the Gensee live/VOD SDK (com.gensee.common.GenseeConfig, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Keeps the placeholder drawable the video views show when there is no picture.
package com.gensee.common;

import android.content.Context;

public class GenseeConfig {
    private static int defaultDrawable;

    public static void initDrawable(Context context, int resId) {
        defaultDrawable = resId;
    }

    public static int getDefaultDrawable() {
        return defaultDrawable;
    }
}
