// Stand-in for the Gensee live/VOD SDK (com.gensee.net.VodHttpHandler, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Answer handler of the recording (VOD) requests; answers go to the app as broadcasts.
package com.gensee.net;

import android.content.Context;

public class VodHttpHandler extends AbsHandler {
    public VodHttpHandler(Context context) {
        super(context);
    }
}
