/*
 * Data holder for one timed event of a recording: its type, length, step, speed-up flag, content
 * size, video type, and the page number and document name it points to. Identity rests on
 * timestamp alone. equals and hashCode ignore every other field, so two events at the same moment
 * count as one in sets and as keys of maps.
 */
package com.gensee.vod.media;

/**
 * 点播里面的事件
 * 
 */
public class VodEvent {
	/**
	 * 本事件的起始时间
	 */
	private long timestamp;
	/**
	 * 本WEBDOC的类型
	 */
	private String type;

	/**
	 * 本次WEBDOC持续的时间
	 */
	private long totaltimestamp;
	/**
	 * 本次WEBDOC的步骤
	 */
	private int step;
	/**
	 * 本次WEBDOC是否发生的加速点
	 */
	private boolean speedup;

	/**
	 * 本WEBDOC的宽度
	 */
	private short contentWidth;
	/**
	 * 本次WEBDOC的高度
	 */
	private short contentHeight;
	/**
	 * 本次WEBDOC的视频类型
	 */
	private String videotype;
	/**
	 * 本次WEBDOC的对应的PAGE
	 */
	private int page;
	/**
	 * 本次WEBDOC的对应的文档名字
	 */
	private String doc;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getTotaltimestamp() {
		return totaltimestamp;
	}

	public void setTotaltimestamp(long totaltimestamp) {
		this.totaltimestamp = totaltimestamp;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public boolean isSpeedup() {
		return speedup;
	}

	public void setSpeedup(boolean speedup) {
		this.speedup = speedup;
	}

	public short getContentWidth() {
		return contentWidth;
	}

	public void setContentWidth(short contentWidth) {
		this.contentWidth = contentWidth;
	}

	public short getContentHeight() {
		return contentHeight;
	}

	public void setContentHeight(short contentHeight) {
		this.contentHeight = contentHeight;
	}

	public String getVideotype() {
		return videotype;
	}

	public void setVideotype(String videotype) {
		this.videotype = videotype;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getDoc() {
		return doc;
	}

	public void setDoc(String doc) {
		this.doc = doc;
	}

	@Override
	public String toString() {
		return "VodEvent [timestamp=" + timestamp + ", type=" + type
				+ ", totaltimestamp=" + totaltimestamp + ", step=" + step
				+ ", speedup=" + speedup + ", contentWidth=" + contentWidth
				+ ", contentHeight=" + contentHeight + ", videotype="
				+ videotype + ", page=" + page + ", doc=" + doc + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the long into an int by xoring its high and low 32 bits. For timestamp 5 the high
		// half is zero, so the hash is 31 * 1 + 5 = 36.
		result = prime * result + (int) (timestamp ^ (timestamp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VodEvent other = (VodEvent) obj;
		// Only timestamp is compared, in line with hashCode, so events that differ in type or page
		// but share a time are equal.
		if (timestamp != other.timestamp)
			return false;
		return true;
	}

}
