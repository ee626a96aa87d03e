/*
 * Holds a user count and its timestamp read from an XML node. onXmlNode reads the num and
 * timestamp attributes, then calls sendBroadCast with the usernum action.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class UserNumMsg extends BaseMsg {
	private static final long serialVersionUID = 1714018803925008553L;
	private int num;
	private long timestamp;

	public UserNumMsg() {
		// Only the type is set here; the constructor does not set a module.
		setType("usernum");
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "UserNumMsg [num=" + num + ", timestamp=" + timestamp + ","
				+ super.toString() + "]";
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		if (null == node) {
			// A null node returns null and calls no broadcast.
			return null;
		}
		
		num = getNodeAttrInt(node, "num");
		timestamp = getNodeAttrLong(node, "timestamp");

		sendBroadCast(context, "gs.action.res.msg.usernum");
		return this;
	}

}
