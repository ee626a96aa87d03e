// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.EmsMsg, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// A message of the room's "ems" module (resume, pause, close, …): its type and sender.
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class EmsMsg extends BaseMsg {
    private static final long serialVersionUID = 1L;

    public EmsMsg() {
        setModule("ems");
    }

    public EmsMsg(String type) {
        this();
        setType(type);
    }

    @Override
    protected BaseMsg onXmlNode(Context context, Node node) {
        if (node == null) {
            return null;
        }
        setSender(getNodeAttrString(node, "sender"));
        setSenderid(getNodeAttrString(node, "senderid"));
        return this;
    }
}
