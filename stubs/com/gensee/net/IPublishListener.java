// Stand-in for the Gensee live/VOD SDK (com.gensee.net.IPublishListener, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.net;

public interface IPublishListener {
    void onPublishChanged(String publishStatus);
    void onExit();
}
