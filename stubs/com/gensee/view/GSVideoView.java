// Stand-in for the Gensee live/VOD SDK (com.gensee.view.GSVideoView, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// A surface the player would draw into; the stand-in player draws nothing.
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GSVideoView extends SurfaceView {
    private Bitmap placeholder;

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the picture shown while no video plays. */
    public void renderDrawble(Bitmap bitmap, boolean fill) {
        placeholder = bitmap;
    }
}
