// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.ChatMsg, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// A chat message of a live room or a recording: group, sender, text and rich text.
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class ChatMsg extends EmsMsg {
    private static final long serialVersionUID = 1L;

    private String group;
    private String senderId;
    private String content;
    private String richText;

    public ChatMsg() {
        super("chat");
    }

    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getRichText() { return richText; }
    public void setRichText(String richText) { this.richText = richText; }

    @Override
    protected BaseMsg onXmlNode(Context context, Node node) {
        if (node == null) {
            return null;
        }
        super.onXmlNode(context, node);
        group = getNodeAttrString(node, "group");
        senderId = getSenderid();
        content = node.getTextContent() == null ? "" : node.getTextContent().trim();
        sendBroadCast(context, "gs.action.res.msg.chat");
        return this;
    }
}
