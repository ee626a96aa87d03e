/*
 * Keeps a one-group list of plain items parsed from the JSON array "o", together with paging
 * state. The two-argument merge either clears the list or appends to it, stores the "maxDate" and
 * "minDate" strings, and derives mPdUrl from "hasNextPage" and "lastid". The group title is "自选股"
 * once at least one item exists.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZXInfoList extends InfoBlock implements InfoList {
	private String maxDate = null;
	private String minDate = null;

	public boolean mHasMore;

	private String mPdUrl = null;

	public List<Item> datas = new ArrayList<Item>();

	public ZXInfoList(int infoCode) {
		super(infoCode);
	}

	@Override
	public String getMaxDate() {
		return maxDate;
	}

	/**
	 * Returns the same URL for every group index; it is null when the last merge reported no next
	 * page.
	 */
	public String getPdUrlForGroup(int groupIndex) {
		return mPdUrl;
	}

	/**
	 * The one-argument merge does nothing; data only enters through merge(data, append).
	 */
	@Override
	public void merge(CNormalInfoListData data) {

	}

	@Override
	public void merge(CNormalInfoListData data, boolean append) {
		// The list is cleared before data is checked, so a non-append merge with null data leaves
		// the list empty.
		if (!append) {
			datas.clear();
		}

		if (data != null) {
			JSONObject jsonObject = data.getJsonObject();
			if (jsonObject != null) {
				// optString yields an empty string for missing keys, so absent dates are stored as
				// "" rather than null.
				maxDate = jsonObject.optString("maxDate");
				minDate = jsonObject.optString("minDate");

				JSONArray jArray = jsonObject.optJSONArray("o");
				if (jArray != null) {
					for (int i = 0; i < jArray.length(); i++) {
						Item item = new Item();
						JSONObject json = jArray.optJSONObject(i);
						item.n_id = json.optString("n_id");
						item.n_id_id = json.optString("n_id_id");
						item.n_title = json.optString("n_title");
						item.date = json.optString("date");
						item.c = json.optString("c");
						item.n = json.optString("n");
						item.n_Abstract = json.optString("n_Abstract");
						item.visited = -1;
						datas.add(item);
					}
				}
				mHasMore = jsonObject.optBoolean("hasNextPage");
				if (mHasMore) {
					// The "lastid" value is appended directly to the base next-page URL.
					mPdUrl = data.getNextPageUrl()
							+ jsonObject.optString("lastid");
				} else {
					mPdUrl = null;
				}
			}
		}
	}

	

	@Override
	public String getInfoTitleForGroup(int groupIndex) {
		if (datas != null && datas.size() > 0) {
			return "自选股";
		} else {
			return super.getInfoTitleForGroup(groupIndex);
		}
	}

	@Override
	public int getInfoGroupCount() {
		// Always one group, whatever the data.
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return datas.size() == 0;
	}

	public static class Item {
		public int visited;
		public String n_id;
		public String n_id_id;
		public String n_title;
		public String date;
		public String c;
		public String n;
		public String n_Abstract;
	}

}
