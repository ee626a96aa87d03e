// Stand-in for the Gensee live/VOD SDK (com.gensee.net.OnResult, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.net;

public interface OnResult {
    void onResult(int result);
}
