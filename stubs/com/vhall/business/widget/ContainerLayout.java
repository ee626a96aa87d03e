// Stand-in for the Vhall live SDK's video container (com.vhall.business.widget.ContainerLayout, vendor SDK no registry serves).
// An empty frame: nothing is ever drawn into it.
package com.vhall.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ContainerLayout extends FrameLayout {
    public ContainerLayout(Context context) {
        super(context);
    }

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
