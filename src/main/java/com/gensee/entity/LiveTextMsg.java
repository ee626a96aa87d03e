/*
 * Parses one LiveTextItem element into its language, timestamp and trimmed text, then calls
 * sendBroadCast with the txtcast action.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

/**
 * <LiveTextItem timestamp="0" lang="zh-CN"><![CDATA[
 * 我是一个尘土,微微扬起]]></LiveTextItem>
 */
public class LiveTextMsg extends BaseMsg {
	private static final long serialVersionUID = 7804672083999432738L;

	private long timestamp;// 广播时间
	private String lang;// 语言类型
	private String text;// 文本内容

	/**
	 * Module and type are both set to livetext when the object is constructed.
	 */
	public LiveTextMsg() {
		setModule("livetext");
		setType("livetext");
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		BaseMsg baseMsg = null;
		// A null node is handed to the superclass, whose result is returned unchanged, and nothing
		// is broadcast here.
		if (null == node) {
			baseMsg = super.onXmlNode(context, node);
			return baseMsg;
		}

		baseMsg = this;
		this.lang = BaseMsg.getNodeAttrString(node, "lang");
		this.timestamp = BaseMsg.getNodeAttrLong(node, "timestamp");
		// getTextContent includes CDATA sections, and trimming removes the surrounding line
		// breaks, so a newline followed by " hi " becomes "hi"; a null becomes an empty string.
		this.text = node.getTextContent();
		this.text = null == this.text ? "" : this.text.trim();
		sendBroadCast(context, "gs.action.res.msg.txtcast");
		return baseMsg;
	}

	@Override
	public String toString() {
		return "LiveTextMsg [timestamp=" + timestamp + ", lang=" + lang
				+ ", text=" + text + "," + super.toString() + "]";
	}
}
