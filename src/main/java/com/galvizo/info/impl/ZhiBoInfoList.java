/*
 * Parses the "news" array of a payload into InfoItem entries and merges them into mInfoListItems
 * through InfoFormatter.mergeItems, honoring the append flag. The "more" value sets the paging
 * state. Each merge also stores the payload's max date, when usable, and its "pdUrl3" string. The
 * data is exposed as one group whose items are read by position.
 */
package com.galvizo.info.impl;

import android.text.TextUtils;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoList;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhiBoInfoList extends InfoBlock implements InfoList {
	private String mMaxDate = null;

	private String mPdUrl = null;

	private InfoItem[] mInfoListItems = null;

	public ZhiBoInfoList(int infoCode) {
		super(infoCode);
	}

	@Override
	public String getMaxDate() {
		return mMaxDate;
	}

	public String getPdUrlForGroup(int groupIndex) {
		return mPdUrl;
	}

	@Override
	public void merge(CNormalInfoListData data) {
	}

	@Override
	public void merge(CNormalInfoListData data, boolean append) {
		// A new formatter is made on each merge for the "date" field.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// data is dereferenced without a check, so callers must pass a non-null payload.
		JSONObject mObject = data.getJsonObject();
		if (mObject != null) {
			JSONArray jArray = mObject.optJSONArray("news");
			if (jArray != null && jArray.length() > 0) {
				// A slot stays null when its element is not a JSON object or its date fails to
				// parse; the array goes to mergeItems as it is.
				InfoItem[] infoItems = new InfoItem[jArray.length()];
				for (int i = 0; i < jArray.length(); i++) {
					try {
						JSONObject json = jArray.optJSONObject(i);
						if (json != null) {
							InfoItem info = new InfoItem();
							info.url = json.optString("url");
							info.id = json.optString("id");
							info.title = json.optString("title");
							info.summary = json.optString("summary");
							if(info.summary != null){
								info.summary = info.summary.trim();
							}
							// A ParseException here skips the assignment, so the item built so far
							// is discarded.
							info.date = sdf.parse(json.optString("date"))
									.getTime();
							infoItems[i] = info;
						}

					} catch (ParseException e) {
					}
				}
				// This is reached only for a non-empty "news" array, so an empty page leaves the
				// items, mNextPageUrl and mHasMore unchanged.
				mInfoListItems = InfoFormatter.mergeItems(mInfoListItems,
						infoItems, append);

				String more = mObject.optString("more");
				// A missing "more" (read as "") or "-1" ends paging; any other value is appended
				// to the base URL, so "20" gives the base next-page URL followed by "20".
				if (more.equals("") || more.equals("-1")) {
					mNextPageUrl = null;
					mHasMore = false;
				} else {
					mNextPageUrl = data.getNextPageUrl() + more;
					mHasMore = true;
				}
			}
		}
		String maxDate = data.getMaxDate();
		// Keeps the previous max date when the new one is empty or the literal string "null".
		if (!TextUtils.isEmpty(maxDate) && !"null".equals(maxDate)) {
			mMaxDate = maxDate;
		}
		// Replaced on every merge, even when "news" was empty.
		mPdUrl = data.getString("pdUrl3");
	}

	

	@Override
	public String getInfoTitleForGroup(int groupIndex) {
		if (mInfoListItems != null && mInfoListItems.length > 0) {
			return "直播";
		} else {
			return super.getInfoTitleForGroup(groupIndex);
		}
	}

	@Override
	public int getInfoGroupCount() {
		return 1;
	}

	@Override
	public InfoItem[] getItemListForGroup(int groupIndex) {
		if (mInfoListItems != null && mInfoListItems.length > 0) {
			return mInfoListItems;
		}
		return null;
	}

	@Override
	public int getInfoItemCountForGroup(int groupIndex) {
		if (mInfoListItems != null && mInfoListItems.length > 0) {
			return mInfoListItems.length;
		}
		return 0;
	}

	@Override
	public InfoItem getInfoItemForGroupAtPosition(int groupIndex, int position) {
		if (mInfoListItems != null && mInfoListItems.length > 0) {
			// The position goes straight to the array, so it must be below
			// getInfoItemCountForGroup.
			return mInfoListItems[position];
		}
		return null;
	}

	@Override
	public boolean isEmpty() {
		// Empty when no merge has stored items yet or the merged array has length zero.
		return mInfoListItems == null || mInfoListItems.length == 0;
	}

}
