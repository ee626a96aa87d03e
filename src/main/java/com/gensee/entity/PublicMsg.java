/*
 * Holds a public text message read from an XML node. The sender and sender id go into EmsMsg
 * through its setters, while time and content stay in this class. After parsing, onXmlNode calls
 * sendBroadCast with the broad action.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class PublicMsg extends EmsMsg {
	private static final long serialVersionUID = 6788081673135717036L;
	
	private String time;
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private String content;

	public PublicMsg() {
		setType("publicMsg");
	}
	
	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		// A null node returns null and calls no broadcast.
		if (node == null) {
			return null;
		}
		
		setSender(getNodeAttrString(node, "sender"));
		// Time is kept as the raw attribute string, with no parsing.
		time = getNodeAttrString(node, "time");
		setSenderid(getNodeAttrString(node, "senderid"));
		content = node.getTextContent();
		// Null text becomes "", and other text is trimmed, so "  hi\n" is stored as "hi".
		content = null == content ? "" : content.trim();

		sendBroadCast(context, "gs.action.rec.msg.broad");
		
		return this;
	}

	@Override
	public String toString() {
		return "PublicMsg [time=" + time + ", content=" + content
				+ ", " + super.toString() + "]";
	}

}
