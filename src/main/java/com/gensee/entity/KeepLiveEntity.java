/*
 * Accumulates the messages gathered across keep-alive responses, together with the timestamps and
 * the latest publish status taken from ems messages.
 */
package com.gensee.entity;

import java.util.List;

public class KeepLiveEntity {
	private String timestamp;
	private String lasttimestamp;
	private List<BaseMsg> msgs;
	private String publishStatus;

	/**
	 * lasttimestamp starts at -1 and the other strings start empty, so a fresh entity holds no
	 * null strings.
	 */
	public KeepLiveEntity() {
		this.timestamp = "";
		this.lasttimestamp = "-1";
		this.publishStatus = "";
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getLasttimestamp() {
		return lasttimestamp;
	}

	public void setLasttimestamp(String lasttimestamp) {
		this.lasttimestamp = lasttimestamp;
	}

	public String getPublishStatus() {
		return publishStatus;
	}

	public void setPublishStatus(String publishStatus) {
		this.publishStatus = publishStatus;
	}

	public List<BaseMsg> getMsgs() {
		return msgs;
	}

	public void setMsgs(List<BaseMsg> msgs) {
		this.msgs = msgs;
	}

	/**
	 * The first non-null list is kept by reference, and later lists are appended into that same
	 * object, so the caller's first list grows too. For ems lists, the last close, pause or resume
	 * in the new list wins: for example, [pause, chat, resume] leaves resume.
	 */
	public void addMsgs(List<BaseMsg> msgs, String type) {
		if (null == msgs) {
			return;
		}

		if (null == this.msgs) {
			this.msgs = msgs;
		} else {
			this.msgs.addAll(msgs);
		}

		// only ems messages carry the publish status
		if (!"ems".equals(type)) {
			return;
		}

		type = null;
		for (BaseMsg baseMsg : msgs) {
			if (null == baseMsg) {
				continue;
			}

			type = baseMsg.getType();
			if ("close".equals(type)) {
				this.publishStatus = "close";
			} else if ("pause".equals(type)) {
				this.publishStatus = "pause";
			} else if ("resume".equals(type)) {
				this.publishStatus = "resume";
			}
		}
	}

	public void clean() {
		if (null != msgs) {
			// Clearing before dropping the reference also empties the list that was adopted from
			// the caller.
			msgs.clear();
			msgs = null;
		}
	}

	@Override
	public String toString() {
		return "KeepLiveEntity [timestamp=" + timestamp + ", lasttimestamp="
				+ lasttimestamp + ", publishStatus=" + publishStatus + "]";
	}

}
