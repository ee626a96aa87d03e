/*
 * Holds the document id and page id read from a fetchPage ems node. onXmlNode stores docId, pageId
 * and senderid, then calls sendBroadCast with the fetchpage action. It returns this, or null for a
 * null node.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class FetchPageMsg extends EmsMsg {
	private static final long serialVersionUID = -6281521785734463356L;

	private long docId;
	private long pageId;

	/**
	 * The type is fixed here, so parseEms constructs this class without passing one.
	 */
	public FetchPageMsg() {
		setType("fetchPage");
	}

	public long getDocId() {
		return docId;
	}

	public void setDocId(long docId) {
		this.docId = docId;
	}

	public long getPageId() {
		return pageId;
	}

	public void setPageId(long pageId) {
		this.pageId = pageId;
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		BaseMsg baseMsg = null;
		if (null == node) {
			return baseMsg;
		}

		baseMsg = this;
		this.docId = BaseMsg.getNodeAttrLong(node, "docId");
		this.pageId = BaseMsg.getNodeAttrLong(node, "pageId");
		this.setSenderid(BaseMsg.getNodeAttrString(node, "senderid"));
		sendBroadCast(context, "gs.action.res.msg.fetchpage");
		return baseMsg;
	}

	@Override
	public String toString() {
		return "FetchPageMsg [docId=" + docId + ", pageId=" + pageId + ","
				+ super.toString() + "]";
	}

}
