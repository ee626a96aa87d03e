/*
 * Holds a daily video page: setData reads the next value and rebuilds items from the JSON array,
 * and getItems returns that list as an array.
 */
package cn.galvizo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CVideoDailyData implements Serializable {

	private static final long serialVersionUID = 10000004L;
	/**
	 * Integer, so it stays null until a response containing "next" is read.
	 */
	private Integer next;
	private List<CVideoDailyItemData> items;

	public CVideoDailyData() {

	}

	public void setData(final JSONObject json) {
		try {

			if (json.has("next")) {
				this.next = json.getInt("next");
			}
			setItems(json);

		} catch (JSONException e) {
		}

	}

	public Integer getNext() {
		return next;
	}

	public void setNext(final Integer next) {
		this.next = next;
	}

	/**
	 * Copies into a new array on each call, so changing the array leaves the list alone; items
	 * must already be set, through either setItems overload.
	 */
	public CVideoDailyItemData[] getItems() {
		Object[] object = items.toArray();
		CVideoDailyItemData[] itemDatas = new CVideoDailyItemData[object.length];
		for (int i = 0; i < object.length; i++) {
			itemDatas[i] = (CVideoDailyItemData) object[i];

		}
		return itemDatas;
	}

	/**
	 * Stores the given list itself; a later setItems(JSONObject) with "items" clears and refills
	 * that same list.
	 */
	public void setItems(final List<CVideoDailyItemData> items) {
		this.items = items;
	}

	public void setItems(final JSONObject json) {
		if (json.has("items")) {
			if (items == null) {
				items = new ArrayList<CVideoDailyItemData>();
			}
			if (items.size() > 0) {
				items.clear();
			}

			try {
				JSONArray videoList = json.getJSONArray("items");
				for (int i = 0; i < videoList.length(); i++) {
					JSONObject item = videoList.getJSONObject(i);
					CVideoDailyItemData itemData = new CVideoDailyItemData();
					itemData.setData(item);
					items.add(itemData);
				}
			} catch (JSONException e) {
			}
		}

	}
}
