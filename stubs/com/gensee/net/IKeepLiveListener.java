// Stand-in for the Gensee live/VOD SDK (com.gensee.net.IKeepLiveListener, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.net;

import com.gensee.entity.BaseMsg;

import java.util.List;

public interface IKeepLiveListener {
    void onMsgs(List<BaseMsg> msgs);
}
