// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.BaseMsg, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// A message of a live room: module, type and sender, read from an XML node; sendBroadCast hands it to
// the app as an ordinary broadcast (extra "msg").
package com.gensee.entity;

import android.content.Context;
import android.content.Intent;

import org.w3c.dom.Node;

import java.io.Serializable;

public class BaseMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String EXTRA_MSG = "msg";

    private String module;
    private String type;
    private String sender;
    private String senderid;

    public String getModule() { return module; }
    public void setModule(String module) { this.module = module; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getSenderid() { return senderid; }
    public void setSenderid(String senderid) { this.senderid = senderid; }

    /** Fills this message from node; the base reads nothing and gives null. */
    protected BaseMsg onXmlNode(Context context, Node node) {
        return null;
    }

    /** The request body of this message; the base has none. */
    public String getXml() {
        return "";
    }

    protected void sendBroadCast(Context context, String action) {
        if (context != null) {
            context.sendBroadcast(new Intent(action).putExtra(EXTRA_MSG, this));
        }
    }

    public static String getNodeAttrString(Node node, String name) {
        if (node == null || node.getAttributes() == null) return "";
        Node attr = node.getAttributes().getNamedItem(name);
        return attr == null || attr.getNodeValue() == null ? "" : attr.getNodeValue();
    }

    public static int getNodeAttrInt(Node node, String name) {
        try { return Integer.parseInt(getNodeAttrString(node, name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    public static long getNodeAttrLong(Node node, String name) {
        try { return Long.parseLong(getNodeAttrString(node, name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    public static boolean getNodeAttrBool(Node node, String name) {
        String v = getNodeAttrString(node, name);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    @Override
    public String toString() {
        return "BaseMsg [module=" + module + ", type=" + type + ", sender=" + sender + ", senderid=" + senderid + "]";
    }
}
