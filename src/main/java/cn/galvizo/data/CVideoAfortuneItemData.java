/*
 * Holds one video entry parsed from JSON, copying title, summary, image address, teacher and train
 * id, and deriving a playlist address from the id.
 */
package cn.galvizo.data;

import android.graphics.Bitmap;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CVideoAfortuneItemData implements Serializable {

	private static final long serialVersionUID = 10000014L;
	private String title;
	private String summary;

	private String imageUrl;
	private String teacher;
	private String trainId;
	private String trainUrl;

	/**
	 * transient, so the bitmap is not serialized and is null on a deserialized copy; it is only
	 * set through setBitmap.
	 */
	private transient Bitmap bitmap;

	public CVideoAfortuneItemData() {

	}

	public void setData(final JSONObject json) {
		// Keys are read in order; a JSONException stops at the failing key, leaving earlier fields
		// set and later ones unchanged.
		try {
			if (json.has("title")) {
				this.title = json.getString("title");
			}
			if (json.has("summary")) {
				this.summary = json.getString("summary");
			}
			if (json.has("imageUrl")) {
				this.imageUrl = json.getString("imageUrl");
			}
			if (json.has("teacher")) {
				this.teacher = json.getString("teacher");
			}
			if (json.has("trainId")) {
				this.trainId = json.getString("trainId");
				// trainUrl is built from a fixed prefix, the id and an ".m3u8" suffix: a trainId
				// of "42" gives the prefix followed by "42.m3u8".
				this.trainUrl = "http://my.tv.sohu.com/ipad/" + this.trainId + ".m3u8";
			}
			if (json.has("trainUrl")) {
			}

		} catch (JSONException e) {
		}

	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(final String summary) {
		this.summary = summary;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(final String teacher) {
		this.teacher = teacher;
	}

	public String getTrainId() {
		return trainId;
	}

	/**
	 * Setting the id alone leaves trainUrl as it was; only setData derives it.
	 */
	public void setTrainId(final String trainId) {
		this.trainId = trainId;
	}

	public String getTrainUrl() {
		return trainUrl;
	}

	public void setTrainUrl(final String trainUrl) {
		this.trainUrl = trainUrl;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
