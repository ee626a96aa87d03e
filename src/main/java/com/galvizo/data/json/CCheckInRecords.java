/*
 * Turns a check-in history reply into two lists: daily records from data.records and special
 * events from data.special. Each list is built fresh from the inherited json object on every call,
 * with no caching. The nested classes are plain holders whose fields are copied from each array
 * entry.
 */
package com.galvizo.data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CCheckInRecords extends CJsonObject {

	public CCheckInRecords(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public final void clear() {
	}

	private JSONObject getDataObject() {
		return json == null ? null : json.optJSONObject("data");
	}

	public final List<DailyRecord> getRecords() {
		JSONObject dataObject = getDataObject();
		// Returns null only when "data" is missing or not an object. A missing or non-array
		// "records" gives an empty list instead.
		if (dataObject == null) {
			return null;
		} else {
			List<DailyRecord> list = new ArrayList<DailyRecord>();
			JSONArray jsonArray = dataObject.optJSONArray("records");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					DailyRecord record = new DailyRecord();
					// Each entry must be an object. Otherwise optJSONObject gives null, and
					// reading "date" from it throws.
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					record.date = jsonObject.optString("date");
					record.exp = jsonObject.optInt("exp");
					record.point = jsonObject.optInt("point");
					list.add(record);
				}
			}
			return list;
		}
	}

	public final List<SpecialRecord> getSpecialRecords() {
		JSONObject dataObject = getDataObject();
		if (dataObject == null) {
			return null;
		} else {
			List<SpecialRecord> list = new ArrayList<SpecialRecord>();
			JSONArray jsonArray = dataObject.optJSONArray("special");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					SpecialRecord record = new SpecialRecord();
					// Same rule as for daily records: a non-object entry yields null, and the next
					// read throws.
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					record.date = jsonObject.optString("date");
					record.exp = jsonObject.optInt("exp");
					record.name = jsonObject.optString("name");
					record.point = jsonObject.optInt("point");
					list.add(record);
				}
			}
			return list;
		}
	}

	public static final class DailyRecord {
		/** 签到日期 yyyy-MM-dd */
		public String date;
		/** 增加经验 */
		public int exp;
		/** 增加积分 */
		public int point;
	}

	public static final class SpecialRecord {
		/** 签到日期 yyyy-MM-dd */
		public String date;
		/** 增加经验 */
		public int exp;
		/** 事件描述 */
		public String name;
		/** 增加积分 */
		public int point;
	}
}
