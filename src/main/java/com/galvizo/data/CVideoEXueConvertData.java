/*
 * Parses a response whose data object holds live, vip and daily sections. loadData fetches data
 * once into root, which all three getters share. Each getter loads it first while root is still
 * null.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CVideoEXueConvertData extends CJsonObject {
	private VipInfo vip;

	public final static Parcelable.Creator<CVideoEXueConvertData> CREATOR = new Parcelable.Creator() {
		public CVideoEXueConvertData createFromParcel(Parcel source) {
			return new CVideoEXueConvertData(source);
		}

		public CVideoEXueConvertData[] newArray(int size) {
			return new CVideoEXueConvertData[size];
		}
	};

	public CVideoEXueConvertData() {}

	public CVideoEXueConvertData(Parcel in) {
		super(in);
	}

	public CVideoEXueConvertData(String json) {
		super(json);
	}

	@Override
	public final void clear() {
		
	}
	
	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
	}
	
	JSONObject root = null;

	private void loadData() {
		if (hasKey("data")) {
			root = getJSONObject2("data");
		}
	}
	
	/**
	 * Returns a new array on each call, or null when root or live is missing. If an element fails
	 * to parse, the items read before it are still returned.
	 */
	public final LiveItem[] getLiveList() {
		if (root == null)
			loadData();
		
		if (root != null && root.has("live")) {
			ArrayList<LiveItem> live = new ArrayList<LiveItem>();
			try {
				JSONArray obj = root.getJSONArray("live");
				for (int i = 0; i < obj.length(); i++) {
					JSONObject temp = obj.getJSONObject(i);
					LiveItem item = new LiveItem();
					item.parse(temp);
					live.add(item);
				}
			} catch (JSONException e) {

			}
			
			return live.toArray(new LiveItem[live.size()]);
		}
		
		return null;
	}
	
	/**
	 * A new VipInfo replaces the field only when vip is present; otherwise the previous one is
	 * returned, which is null at first.
	 */
	public final VipInfo getVip() {
		if (root == null)
			loadData();
		
		if (root != null && root.has("vip")) {
			vip = new VipInfo();
			JSONObject obj = null;
			try {
				obj = root.getJSONObject("vip");
			} catch (JSONException e) {
			}
			vip.parse(obj);
		}
		return vip;
	}
	
	/**
	 * Unlike getVip, nothing is kept: each call gives a fresh DailyInfo, or null.
	 */
	public final DailyInfo getDaily() {
		DailyInfo item = null;
		
		if (root == null)
			loadData();
		
		if (root != null && root.has("daily")) {
			item = new DailyInfo(); 
			JSONObject obj = null;
			try {
				obj = root.getJSONObject("daily");
			} catch (JSONException e) {

			}
			item.parse(obj);
		}
		
		return item;
	}
}
