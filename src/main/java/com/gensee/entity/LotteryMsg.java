/*
 * Holds a lottery message read from an XML node. onXmlNode copies the cmd, timestamp and info
 * attributes into fields, then calls sendBroadCast with the lottery action; the fields can also be
 * set through the setters.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class LotteryMsg extends BaseMsg {
	private static final long serialVersionUID = -7666337459058531513L;
	private int cmd;
	public int getCmd() {
		return cmd;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	private long timestamp;
	private String info;
	
	public LotteryMsg(){
		setModule("lottery");
		setType("lottery");
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		// A null node goes to BaseMsg.onXmlNode, and whatever that returns is returned here; the
		// fields stay as they were, and this class calls no broadcast.
		if (null == node) {
			return super.onXmlNode(context, node);
		}

		String cmdStr = getNodeAttrString(node, "cmd");
		// A missing or empty cmd attribute gives 0. Any other text must parse as an int, because
		// Integer.valueOf throws NumberFormatException on text such as "1a".
		if (null == cmdStr || "".equals(cmdStr)) {
			cmd = 0;
		} else {
			cmd = Integer.valueOf(cmdStr);
		}
		timestamp = getNodeAttrLong(node, "timestamp");
		info = getNodeAttrString(node, "info");
		sendBroadCast(context, "gs.action.res.msg.lottery");
		return this;
	}

	public String toString() {
		return "LotteryMsg [cmd=" + cmd + ", timestamp=" + timestamp + ", info="
				+ info + "," + super.toString() + "]";
	}


}
