/*
 * Reads a count string cnt and an array o from the base JSON, turning each element of o into an
 * Entry that holds its tp and cnt values as strings.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的数据，读取其中的 o 和 cnt 字段
 * 
 */
public class CVerifyCardJsonData extends CAlertJsonData {

	public CVerifyCardJsonData(Parcel source) {
		super(source);
	}

	public CVerifyCardJsonData(String json) {
		super(json);
	}

	public CVerifyCardJsonData() {

	}

	/**
	 * Both values are kept as strings, even when the JSON holds numbers.
	 */
	public static final class Entry {
		public String type;
		public String count;
	}

	/**
	 * The top-level cnt, separate from each entry's own cnt.
	 */
	public final String getCount() {
		return getString2("cnt");
	}

	/**
	 * Returns null when the o array is absent, otherwise a new list built on each call.
	 */
	public final List<Entry> getEntries() {
		JSONArray aO = getJSONArray("o");
		List<Entry> entries = null;
		if (aO != null) {
			entries = new ArrayList<Entry>(aO.length());
			for (int i = 0; i < aO.length(); i++) {
				// Each element is parsed on its own, so one bad element is skipped. Example: 3
				// elements with the second missing tp give a list of 2.
				try {
					JSONObject jO = aO.getJSONObject(i);
					Entry entry = new Entry();
					entry.type = jO.getString("tp");
					entry.count = jO.getString("cnt");
					entries.add(entry);
				} catch (JSONException e) {}
			}
		}
		return entries;

	}

	public static final Parcelable.Creator<CVerifyCardJsonData> CREATOR = new Parcelable.Creator<CVerifyCardJsonData>() {
		public CVerifyCardJsonData createFromParcel(Parcel source) {
			return new CVerifyCardJsonData(source);
		}

		public CVerifyCardJsonData[] newArray(int size) {
			return new CVerifyCardJsonData[size];
		}
	};

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
