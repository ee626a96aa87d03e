/*
 * Data holder for one web page shown during playback: title, content, id, step, speed-up flag,
 * start and stop times, and size. Equality and hash use only starttimestamp, so two pages that
 * start at the same moment are equal even when their content differs.
 */
package com.gensee.vod.media;

/**
 * 点播的WEBDOC文件
 * 
 */
public class VodPage {
	/**
	 * 本次WEBDOC的图片的名字
	 */
	private String title;
	/**
	 * 本次WEBDOC的内容
	 */
	private String content;
	/**
	 * 本次WEBDOC的ID
	 */
	private int id;
	/**
	 * 本次WEBDOC的结束时间
	 */
	private long stoptimestamp;
	/**
	 * 本次WEBDOC的步骤
	 */
	private int step;
	/**
	 * 本次WEBDOC是否发生加速的网页
	 */
	private boolean isSpeedup;
	/**
	 * 本次WEBDOC的起始时间
	 */
	private long starttimestamp;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getStoptimestamp() {
		return stoptimestamp;
	}

	public void setStoptimestamp(long stoptimestamp) {
		this.stoptimestamp = stoptimestamp;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public boolean isSpeedup() {
		return isSpeedup;
	}

	public void setSpeedup(boolean isSpeedup) {
		this.isSpeedup = isSpeedup;
	}

	public long getStarttimestamp() {
		return starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	/**
	 * width and height are declared after their accessors, but they are ordinary instance fields
	 * like the rest.
	 */
	public short getWidth() {
		return width;
	}

	public void setWidth(short width) {
		this.width = width;
	}

	public short getHeight() {
		return height;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	/**
	 * 本次WEBDOC的宽
	 */
	private short width;
	/**
	 * 本次WEBDOC的高
	 */
	private short height;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: a start of 2^32 + 3 has high half 1 and low half 3. These xor to 2, giving 31 *
		// 1 + 2 = 33.
		result = prime * result
				+ (int) (starttimestamp ^ (starttimestamp >>> 32));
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
		VodPage other = (VodPage) obj;
		// The stop time, id and content do not take part in this comparison.
		if (starttimestamp != other.starttimestamp)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "VodPage [title=" + title + ", content=" + content + ", id="
				+ id + ", stoptimestamp=" + stoptimestamp + ", step=" + step
				+ ", isSpeedup=" + isSpeedup + ", starttimestamp="
				+ starttimestamp + ", width=" + width + ", height=" + height
				+ "]";
	}

}
