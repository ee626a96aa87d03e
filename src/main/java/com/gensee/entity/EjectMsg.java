/*
 * Represents an ejectUser ems message. The constructor fixes its type, and onXmlNode reads the
 * reason and senderid attributes from the node before calling sendBroadCast with the ejected
 * action. A null node returns null and broadcasts nothing.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class EjectMsg extends EmsMsg {
	private static final long serialVersionUID = -6281521785734463356L;

	private String reason;

	public EjectMsg() {
		setType("ejectUser");
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		BaseMsg baseMsg = null;
		if (null == node) {
			return baseMsg;
		}

		baseMsg = this;
		this.reason = BaseMsg.getNodeAttrString(node, "reason");
		this.setSenderid(BaseMsg.getNodeAttrString(node, "senderid"));
		sendBroadCast(context, "gs.action.res.msg.ejected");
		return baseMsg;
	}

	@Override
	public String toString() {
		return "EjectMsg [reason=" + reason + ", toString()="
				+ super.toString() + "]";
	}

}
