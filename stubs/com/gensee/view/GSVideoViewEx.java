// Stand-in for the Gensee live/VOD SDK (com.gensee.view.GSVideoViewEx, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;

public class GSVideoViewEx extends GSVideoView {
    public GSVideoViewEx(Context context) {
        super(context);
    }

    public GSVideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
