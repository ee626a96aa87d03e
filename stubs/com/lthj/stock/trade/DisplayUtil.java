// Stand-in for the lthj trading SDK (com.lthj.stock.trade.DisplayUtil): dp to pixels.
package com.lthj.stock.trade;

import android.content.Context;

public class DisplayUtil {
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
