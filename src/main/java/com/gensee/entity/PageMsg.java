/*
 * Holds one document page read from an XML node: its width, height, content and start timestamp.
 * The constructor fixes the module as "document" and the type as "page". onXmlNode fills the four
 * fields from attributes and then calls sendBroadCast with the docpage action.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class PageMsg extends BaseMsg {
	private static final long serialVersionUID = 3037981442312878882L;
	private int width;
	private int height;
	private String content;
	private long starttimestamp;

	public PageMsg() {
		setModule("document");
		setType("page");
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getStarttimestamp() {
		return starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	@Override
	public String toString() {
		// Unlike the sibling messages, this leaves out super.toString(), so module and type do not
		// appear in the result.
		return "PageMsg [width=" + width + ", height=" + height
				+ ", content=" + content + ", starttimestamp="
				+ starttimestamp + "]";
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		// A null node returns null at once and calls no broadcast; it does not go to the
		// superclass.
		if (null == node) {
			return null;
		}

		width = getNodeAttrInt(node, "width");
		height = getNodeAttrInt(node, "height");
		// The content field is read from the "hls" attribute, not from one named "content".
		content = getNodeAttrString(node, "hls");
		starttimestamp = getNodeAttrLong(node, "starttimestamp");
		sendBroadCast(context, "gs.action.res.msg.docpage");
		return this;
	}
}
