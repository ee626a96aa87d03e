// Stand-in for the Gensee live/VOD SDK (com.gensee.reqmsg.IReqmsg, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// A request message a live room sends along its keep-alive.
package com.gensee.reqmsg;

public interface IReqmsg {
    String getXml();
}
