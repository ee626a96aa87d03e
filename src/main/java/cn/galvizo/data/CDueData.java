package cn.galvizo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到期提示 分组内容类: a title, its due time and the CDueChildData items under it.
 */
public class CDueData implements Serializable {

	private static final long serialVersionUID = 10000001L;
	private String title;
	private String dueTime;
	private List<CDueChildData> items = new ArrayList<CDueChildData>();

	public CDueData() {

	}

	/**
	 * Reads "title", "dueTime" and the "items" array; a value of the wrong type stops reading and
	 * keeps what was read before it.
	 */
	public CDueData(JSONObject data) {
		try {
			if (data.has("title")) {
				this.title = data.getString("title");
			}
			if (data.has("dueTime")) {
				this.dueTime = data.getString("dueTime");
			}
			if (data.has("items")) {
				JSONArray arr = data.getJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					items.add(new CDueChildData(arr.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {

		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDueTime() {
		return dueTime;
	}

	public void setDueTime(String dueTime) {
		this.dueTime = dueTime;
	}

	public List<CDueChildData> getItems() {
		return items;
	}

	public void setItems(List<CDueChildData> items) {
		this.items = items;
	}
}
