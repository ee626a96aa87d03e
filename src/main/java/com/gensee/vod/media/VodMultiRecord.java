/*
 * Data holder for one recorded segment: its start, stop and duration, whether it has its own video
 * file, and the events and key frames that belong to it. Equality and hash rest on starttimestamp
 * alone, so segments are told apart only by where they begin.
 */
package com.gensee.vod.media;

import java.util.List;

/**
 * 代表点播WMV里面的多次录制的数据
 * 
 */
public class VodMultiRecord {
	/**
	 * 本段多次录制的时长
	 */
	private long duration;
	/**
	 * 本段多次录制的停止时间
	 */
	private long stoptimestamp;
	/**
	 * 本段多次录制的起始时间
	 */
	private long starttimestamp;
	/**
	 * 本段多次录制是否有视频MV文件
	 */
	private boolean isHaveVideo;
	/**
	 * 本段多次录制所有视频的大小
	 */
	private int filesize;

	/**
	 * 本段多次录制的对应的视频文件名字（上结构isHaveVideo是true才有）
	 */
	private String multimedia;
	/**
	 * 本段多次录制对应的事件
	 */
	private List<VodEvent> events;
	/**
	 * 本段多次录制中多个关键帧（上结构isHaveVideo是false就有）
	 */
	private List<VodVideoKey> keys;

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getStoptimestamp() {
		return stoptimestamp;
	}

	public void setStoptimestamp(long stoptimestamp) {
		this.stoptimestamp = stoptimestamp;
	}

	public long getStarttimestamp() {
		return starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	/**
	 * The field comments tie multimedia to this being true and keys to it being false; the setters
	 * do not enforce either rule.
	 */
	public boolean isHaveVideo() {
		return isHaveVideo;
	}

	public void setHaveVideo(boolean isHaveVideo) {
		this.isHaveVideo = isHaveVideo;
	}

	public int getFilesize() {
		return filesize;
	}

	public void setFilesize(int filesize) {
		this.filesize = filesize;
	}

	public String getMultimedia() {
		return multimedia;
	}

	public void setMultimedia(String multimedia) {
		this.multimedia = multimedia;
	}

	public List<VodEvent> getEvents() {
		return events;
	}

	public void setEvents(List<VodEvent> events) {
		this.events = events;
	}

	public List<VodVideoKey> getKeys() {
		return keys;
	}

	public void setKeys(List<VodVideoKey> keys) {
		this.keys = keys;
	}

	@Override
	public String toString() {
		return "VodMultiRecord [duration=" + duration + ", stoptimestamp="
				+ stoptimestamp + ", starttimestamp=" + starttimestamp
				+ ", isHaveVideo=" + isHaveVideo + ", filesize=" + filesize
				+ ", multimedia=" + multimedia + ", events=" + events
				+ ", keys=" + keys + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// xors the high and low halves of starttimestamp into one int. A start of 7 gives 31 * 1 +
		// 7 = 38.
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
		VodMultiRecord other = (VodMultiRecord) obj;
		// Duration, stop time, file details, events and keys are ignored by this comparison.
		if (starttimestamp != other.starttimestamp)
			return false;
		return true;
	}

}
