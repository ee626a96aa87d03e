/*
 * Data holder for one key frame of a recording: its timestamp, file position, and a header marker
 * kept as a string. Equality and hash use only timestamp, so two keys at the same time are equal
 * whatever their file position.
 */
package com.gensee.vod.media;

/**
 * 点播里面的关键帧
 * 
 */
public class VodVideoKey {
	/**
	 * 本关键帧的时间戳
	 */
	private long timestamp;
	/**
	 * 本关键帧是否是视频头
	 */
	private String isconfig;
	/**
	 * 本关键帧的文件的位置
	 */
	private int filepos;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getIsconfig() {
		return isconfig;
	}

	public void setIsconfig(String isconfig) {
		this.isconfig = isconfig;
	}

	public int getFilepos() {
		return filepos;
	}

	public void setFilepos(int filepos) {
		this.filepos = filepos;
	}

	@Override
	public String toString() {
		return "VodVideoKey [timestamp=" + timestamp + ", isconfig="
				+ isconfig + ", filepos=" + filepos + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A timestamp of 10 gives 31 * 1 + 10 = 41, and any key with that timestamp hashes the
		// same way.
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
		VodVideoKey other = (VodVideoKey) obj;
		if (timestamp != other.timestamp)
			return false;
		return true;
	}

}
