// Stand-in for the Thinkive framework's older "compatible" API (com.android.thinkive.framework.compatible.ListenerController):
// a view event handler that TKActivity.registerListener binds to a view.
package com.android.thinkive.framework.compatible;

import android.view.View;

public abstract class ListenerController implements View.OnClickListener {
    /** Event type of a click, as the code passes it to registerListener. */
    public static final int ON_CLICK = 7974913;

    public void register(int eventType, View view) {
        if (view != null && eventType == ON_CLICK) {
            view.setOnClickListener(this);
        }
    }
}
