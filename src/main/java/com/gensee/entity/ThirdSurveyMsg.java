/*
 * Holds the URL of a third-party survey, taken from an XML node's text content, not from an
 * attribute. After storing it, onXmlNode calls sendBroadCast with the third.vote action.
 */
package com.gensee.entity;

import android.content.Context;

import org.w3c.dom.Node;

public class ThirdSurveyMsg extends BaseMsg {
	private static final long serialVersionUID = -7666337459058531513L;
	private String url;

	public ThirdSurveyMsg() {
		setModule("thirdsurvey");
		setType("thirdsurvey");
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected BaseMsg onXmlNode(Context context, Node node) {
		if (null == node) {
			// A null node goes to the superclass, and url keeps its earlier value.
			return super.onXmlNode(context, node);
		}
		
		url = node.getTextContent();
		url = null == url ? "" : url.trim();
		sendBroadCast(context, "gs.action.res.msg.third.vote");
		return this;
	}

	public String toString() {
		return "ThirdSurveyMsg [url=" + url + ", " + super.toString() + "]";
	}


}
