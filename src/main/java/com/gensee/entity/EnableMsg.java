/*
 * Carries an on/off flag for one of three ems types, chosen by the type passed to the constructor.
 * onXmlNode reads senderid, then picks the attribute to read and the broadcast action from that
 * type.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class EnableMsg extends EmsMsg {

	private static final long serialVersionUID = -8824929860751264615L;

	private boolean isEnable;

	public EnableMsg(String type) {
		super(type);
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		BaseMsg baseMsg = null;
		if (null == node) {
			return baseMsg;
		}

		baseMsg = this;
		setSenderid(getNodeAttrString(node, "senderid"));
		String type = getType();

		if ("muteChat".equals(type)) {
			// muteChat uses an integer on attribute: 1 gives true, any other value gives false.
			isEnable = 1 == getNodeAttrInt(node, "on");
			sendBroadCast(context, "gs.action.res.msg.mutechat");
		} else if ("qaenable".equals(type)) {
			isEnable = getNodeAttrBool(node, "enable");
			sendBroadCast(context, "gs.action.res.msg.qaenable");
		} else if ("chatenable".equals(type)) {
			isEnable = getNodeAttrBool(node, "enable");
			sendBroadCast(context, "gs.action.res.msg.chatenable");
		}

		return baseMsg;
	}

	@Override
	public String toString() {
		return "EnableMsg [isEnable=" + isEnable + "," + super.toString() + "]";
	}

}
