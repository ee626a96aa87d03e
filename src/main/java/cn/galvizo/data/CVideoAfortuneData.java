/*
 * Holds a video list response: setData reads isNew and version, then setItems rebuilds
 * recentVideos from the JSON array, each entry parsed by CVideoAfortuneItemData.setData.
 */
package cn.galvizo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CVideoAfortuneData implements Serializable {

	private static final long serialVersionUID = 10000004L;
	private Boolean isNew;
	private String version;
	private List<CVideoAfortuneItemData> recentVideos;

	public CVideoAfortuneData() {

	}

	public void setData(final JSONObject json) {
		try {
			// json must be non-null; a missing key leaves its field unchanged, so isNew stays null
			// until a response carries it.
			if (json.has("isNew")) {
				this.isNew = json.getBoolean("isNew");
			}
			if (json.has("version")) {
				this.version = json.getString("version");
			}
			setItems(json);

		} catch (JSONException e) {
		}

	}

	public Boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(final Boolean isNew) {
		this.isNew = isNew;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public List<CVideoAfortuneItemData> getRecentVideos() {
		return recentVideos;
	}

	public void setRecentVideos(final List<CVideoAfortuneItemData> recentVideos) {
		this.recentVideos = recentVideos;
	}

	public void setItems(final JSONObject json) {
		if (json.has("recentVideos")) {
			// The same list object is reused and cleared, so a response without "recentVideos"
			// keeps the previous items while one with it replaces them.
			if (recentVideos == null) {
				recentVideos = new ArrayList<CVideoAfortuneItemData>();
			}
			if (recentVideos.size() > 0) {
				recentVideos.clear();
			}
			try {
				JSONArray videoList = json.getJSONArray("recentVideos");
				for (int i = 0; i < videoList.length(); i++) {
					// A non-object entry throws here and ends the loop; entries added before it
					// stay in the list.
					JSONObject item = videoList.getJSONObject(i);
					CVideoAfortuneItemData itemData = new CVideoAfortuneItemData();
					itemData.setData(item);
					recentVideos.add(itemData);
				}

			} catch (JSONException e) {
			}
		}
	}
}
