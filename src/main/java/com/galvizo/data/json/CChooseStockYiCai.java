/*
 * Stores a screening response whose text may be an object or a bare array, placing the array form
 * under "l" before the superclass keeps it. toString echoes the stored JSON, or gives "" when
 * nothing was parsed.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CChooseStockYiCai extends CJsonObject {

	private List<CChooseStockElement> elements = null;

	public CChooseStockYiCai() {
		super();
		initList();
	}

	public CChooseStockYiCai(Parcel in) {
		super(in);
		initList();
	}

	@Override
	public final void parseJson(String json) {
		// a bare array is wrapped into an object under the key "l"
		if (json != null && json.startsWith("{")) {
			super.parseJson(json);
		} else if (json != null && json.startsWith("[")) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("l", new JSONArray(json));
			} catch (JSONException e) {
			}
			// Runs even if the array text failed to parse, so the superclass then receives "{}";
			// null, or text starting with neither bracket, never reaches the superclass.
			super.parseJson(jsonObject.toString());
		}
	}

	private void initList() {
		elements = new ArrayList<CChooseStockElement>();
	}

	@Override
	public final void clear() {
	}

	@Override
	public String toString() {
		return json == null ? "" : json.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public final static Parcelable.Creator<CChooseStockYiCai> CREATOR = new Parcelable.Creator<CChooseStockYiCai>() {

		@Override
		public CChooseStockYiCai createFromParcel(Parcel source) {
			return new CChooseStockYiCai(source);
		}

		@Override
		public CChooseStockYiCai[] newArray(int size) {
			return new CChooseStockYiCai[size];
		}
	};
}
