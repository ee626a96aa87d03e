/*
 * Holds the result of a join request: a result string, session id, stream URL and audio-only URL,
 * each with a plain getter and setter. Identity is decided by the session id alone.
 */
package com.gensee.entity;

import java.io.Serializable;

/**
 * 加入会议返回参数
 * 
 */
public class JoinResEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	String result;
	String sessionId;
	String streamUrl;
	String audioonlyurl;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}

	public String getAudioonlyurl() {
		return audioonlyurl;
	}

	public void setAudioonlyurl(String audioonlyurl) {
		this.audioonlyurl = audioonlyurl;
	}

	@Override
	public String toString() {
		return "JoinResEntity [result=" + result + ", sessionId=" + sessionId
				+ ", streamUrl=" + streamUrl + ", audioonlyurl=" + audioonlyurl
				+ "]";
	}

	@Override
	public int hashCode() {
		// Only sessionId feeds the hash, matching equals; a null sessionId hashes to 31, that is
		// 31 * 1 + 0.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((sessionId == null) ? 0 : sessionId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Two entities are equal when their sessionIds match, or are both null, whatever their
		// URLs and result. The getClass test means a subclass instance never equals an instance of
		// this class.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		JoinResEntity o = (JoinResEntity) obj;
		if (sessionId == null) {
			if (o.sessionId != null) {
				return false;
			}
		} else if (!sessionId.equals(o.sessionId)) {
			return false;
		}
		return true;
	}

}
