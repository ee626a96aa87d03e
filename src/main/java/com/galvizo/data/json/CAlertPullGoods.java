/*
 * Holds a pushed alert batch: a notify type "nt" and an "o" array of history entries, cached in
 * elements after filtering. Loading JSON fills the cache straight away. toJsonString writes back
 * the notify type and today's entries only, so stored data sheds older entries each time it is
 * saved and reloaded.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAlertPullGoods extends CJsonObject {

	public static final Parcelable.Creator<CAlertPullGoods> CREATOR = new Parcelable.Creator<CAlertPullGoods>() {
		public CAlertPullGoods createFromParcel(Parcel source) {
			return new CAlertPullGoods(source);
		}

		public CAlertPullGoods[] newArray(int size) {
			return new CAlertPullGoods[size];
		}
	};

	public CAlertPullGoods() {
		super();
	}

	public CAlertPullGoods(Parcel source) {
		super(source);
	}

	public CAlertPullGoods(String json) {
		super(json);
	}

	public int getNotifyType() {
		return getInt("nt");
	}

	private List<CAlertHisElement> elements = new ArrayList<CAlertHisElement>();
	
	/**
	 * Parses only while the cache is empty, so a non-empty list is returned as is, even after new
	 * JSON is loaded. Entries of primary type are kept only if dated today; all other types are
	 * kept regardless of date. A parse error stops the loop but keeps the entries already added.
	 */
	public List<CAlertHisElement> getElements() {
		if (elements == null || elements.size() <= 0) {
			JSONArray array = getJSONArray("o");
			if (array != null) {
				try {
					for (int i = 0; i < array.length(); i++) {
						CAlertHisElement element = new CAlertHisElement(array
								.getJSONObject(i).toString());
						if (element != null) {
							// older primary-type alerts are dropped
							if ((element.isToday())||(!element.isPrimaryType())) {
							    elements.add(element);
							}
						}
					}
				} catch (JSONException e) {
				}
			}
		}
		return elements;
	}

	@Override
	public void clear() {
		// Dropping json and emptying the cache means the next getElements call starts from an
		// empty list.
		if (json != null) {
			json = null;
		}
		if (elements != null) {
			elements.clear();
		}
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	
	/**
	 * Writes at most 101 entries, at indices 0 to 100, and of those only the ones dated today, so
	 * a non-primary entry from an earlier day is dropped here even though getElements kept it.
	 * Falls back to "{}" on a JSON error.
	 */
	public String toJsonString() {
		String jsonString = "{}";
		try {
			JSONObject json = new JSONObject();
			json.put("nt", getInt("nt"));
			JSONArray array = new JSONArray();
			for (int i = 0; i < elements.size(); i++) {
				if (i >=101) {
					break;
				}
				CAlertHisElement element = elements.get(i);
				if (element != null) {
					if (element.isToday()) {
						JSONObject obj = element.getJsonObject();
						if (obj != null) {
							array.put(obj);
						}
					}
				}
			}
			json.put("o", array);
			jsonString = json.toString();
		}
		catch (JSONException e) {
		}

		return jsonString;
	}
	
	public void reload(String string) {
		loadJson(string);
	}
	
	/**
	 * Fills the cache eagerly after the base load; when the cache already holds entries,
	 * getElements leaves them in place.
	 */
	@Override
	public void loadJson(String jsonString) {
		super.loadJson(jsonString);
		getElements();
	}
	
}
