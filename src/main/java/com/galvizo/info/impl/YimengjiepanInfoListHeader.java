/*
 * Turns a JSON payload into a header model. The first element of the "dapan" array becomes one
 * summary item in mDanpan. The "ydgg" array becomes stock-linked items in mYdgg. bindData fills
 * these public fields for the header block to read later, and leaves a field untouched when its
 * array is missing or empty.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class YimengjiepanInfoListHeader extends InfoListHeader {
	public InfoItem mDanpan;
	public InfoItem[] mYdgg;
	/**
	 * Parses each item date in 24-hour year-month-day hour:minute:second form; one instance serves
	 * every bindData call on this object.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public YimengjiepanInfoListHeader(int code) {
		super(code);
	}

	@Override
	public void bindData(CNormalInfoListData data) {
		JSONObject jsonObject = data.getJsonObject();
		if (jsonObject != null) {
			JSONArray jArray = jsonObject.optJSONArray("dapan");
			// Only element 0 is read; any further "dapan" entries are ignored.
			if (jArray != null && jArray.length() > 0) {
				mDanpan = new InfoItem();
				JSONObject json = jArray.optJSONObject(0);
				mDanpan.url = json.optString("url");
				mDanpan.id = json.optString("id");
				mDanpan.title = json.optString("title");
				mDanpan.summary = json.optString("summary");
			}

			jArray = jsonObject.optJSONArray("ydgg");
			if (jArray != null && jArray.length() > 0) {
				// The array is sized to the JSON length, so an entry whose parsing throws stays
				// null because the catch below skips the assignment.
				mYdgg = new InfoItem[jArray.length()];
				for (int i = 0; i < jArray.length(); i++) {
					try {
						InfoItem info = new InfoItem();
						JSONObject json = jArray.optJSONObject(i);
						info.url = json.optString("url");
						info.id = json.optString("id");
						info.title = json.optString("title");
						// A missing or malformed date makes parse throw, and so does a non-numeric
						// stockcode below; in either case the whole entry is dropped.
						info.date = sdf.parse(json.optString("date")).getTime();
						info.stockName = json.optString("stockname");
						info.stockCode = Integer.parseInt(json
								.optString("stockcode"));
						mYdgg[i] = info;
					} catch (Exception err) {
					}

				}
			}

		}
	}

	@Override
	public boolean isEmpty() {
		// Reports non-empty whether or not bindData found any data.
		return false;
	}

}
