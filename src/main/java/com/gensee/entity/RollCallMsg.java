/*
 * Holds a roll-call request read from an XML node: its time, timeout, sender and sender id. Sender
 * fields are stored through the EmsMsg setters. onXmlNode calls sendBroadCast with the rollcall
 * action once all four are set.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class RollCallMsg extends EmsMsg{
	private static final long serialVersionUID = 8324051078995344015L;
	private int timeout;
	private long time;

	public RollCallMsg(){
		setType("rollCall");
	}
	
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		if (null == node) {
			// A null node goes to EmsMsg.onXmlNode, and its result is returned with no local
			// fields changed.
			return super.onXmlNode(context, node);
		}
		
		// Time is read as a long and timeout as an int, through the base class attribute helpers.
		time = getNodeAttrLong(node, "time");
		timeout = getNodeAttrInt(node, "timeout");
		setSender(getNodeAttrString(node, "sender"));
		setSenderid(getNodeAttrString(node, "senderid"));
		sendBroadCast(context, "gs.action.res.msg.rollcall");
		return this;
	}

	@Override
	public String toString() {
		return "RollCallMsg [timeout=" + timeout + ", time="
				+ time + ", " + super.toString() + "]";
	}
}
