// Stand-in for the lthj trading SDK (com.lthj.stock.trade.ContextListener): told the SDK's context.
package com.lthj.stock.trade;

import android.content.Context;

public interface ContextListener {
    void onContext(Context context);
}
