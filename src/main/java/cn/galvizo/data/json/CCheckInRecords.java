/*
 * Parses a check-in history response into two lists. After super(json) and a passing isValidate(),
 * the "records" array inside the "data" object becomes Record entries and its "special" array
 * becomes SpecialItem entries, each field copied only when its key is present. Records are parsed
 * before specials, and a JSONException from either stops all further parsing and is printed to
 * standard output.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCheckInRecords extends CJsonObject {

	public static final String NAME = "name";
	public static final String SPECIAL = "special";
	public static final String EXP = "exp";
	public static final String POINT = "point";
	public static final String DATE = "date";
	public static final String RECORDS = "records";
	public static final String DATA = "data";

	public CCheckInRecords(String json) {
		super(json);
		if (isValidate()) {
			try {
				if (mJsonObject.has(DATA)) {
					JSONObject jsonObject = mJsonObject.getJSONObject(DATA);
					if (jsonObject.has(RECORDS)) {
						JSONArray jsonArray = jsonObject.getJSONArray(RECORDS);
						// An element failing here, say a "point" that isn't a number, leaves the
						// earlier records in the list, drops that element and the rest, and skips
						// the "special" array entirely.
						parseRecordsArray(jsonArray);
					}
					if (jsonObject.has(SPECIAL)) {
						JSONArray jsonArray = jsonObject.getJSONArray(SPECIAL);
						parseSpecialArray(jsonArray);
					}

				}
			} catch (JSONException e) {
				System.out.println("CCheckInRecords:" + e.toString());
			}
		}
	}

	/**
	 * Created at construction and never replaced, so the getters never return null; they hand out
	 * these live lists, so a caller's changes show in later calls.
	 */
	private ArrayList<Record> records = new ArrayList<CCheckInRecords.Record>();
	private ArrayList<SpecialItem> specials = new ArrayList<CCheckInRecords.SpecialItem>();

	public ArrayList<Record> getRecords() {
		return records;
	}

	public ArrayList<SpecialItem> getSpecials() {
		return specials;
	}

	private void parseRecordsArray(JSONArray jsonArray) throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Record record = new Record();
			if (jsonObject.has(DATE)) {
				record.date = jsonObject.getString(DATE);
			}
			if (jsonObject.has(POINT)) {
				record.point = jsonObject.getInt(POINT);
			}
			if (jsonObject.has(EXP)) {
				record.exp = jsonObject.getInt(EXP);
			}
			records.add(record);
		}
	}

	private void parseSpecialArray(JSONArray jsonArray) throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			SpecialItem specialItem = new SpecialItem();
			if (jsonObject.has(NAME)) {
				specialItem.name = jsonObject.getString(NAME);
			}
			if (jsonObject.has(DATE)) {
				specialItem.date = jsonObject.getString(DATE);
			}
			if (jsonObject.has(EXP)) {
				specialItem.exp = jsonObject.getInt(EXP);
			}
			if (jsonObject.has(POINT)) {
				specialItem.point = jsonObject.getInt(POINT);
			}
			specials.add(specialItem);
		}
	}

	@Override
	public void clearData() {

	}

	/**
	 * Inner rather than static classes, so an instance can only be created through an enclosing
	 * CCheckInRecords.
	 */
	public class Record {
		public String date;
		public int point;
		public int exp;
	}

	public class SpecialItem {
		public String name;
		public String date;
		public int point;
		public int exp;
	}
}
