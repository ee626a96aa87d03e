/*
 * Gives typed access to a report stored as JSON: a dated pick list with its limit-up and selection
 * counts, two dated title-and-url entries, and a list of stock summaries. getReport builds a
 * Report from the stored object on every call. Report in turn builds a LimitUp, two News and the
 * Summary list from their sub-objects. Every key read is required, so one missing or mistyped
 * value makes getReport return null for the whole report.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * "choice": {"date", "limitupcount", "selectcount", "securities": [{"code", "name"}]},
 * "discovery": {"date", "title", "url"},
 * "predict": {"date", "title", "url"},
 * "qzhq": [{"code", "date", "description", "name"}]
 * </pre>
 */
public class CChooseStockZhangTing extends CJsonObject {
	/**
	 * One "qzhq" entry; all four strings are required and are read once, at construction.
	 */
	public static final class Summary {
		private String date;
		private String name;
		private String code;
		private String description;

		public Summary(JSONObject jsonObject)
				throws JSONException {
			date = jsonObject.getString("date");
			name = jsonObject.getString("name");
			code = jsonObject.getString("code");
			description = jsonObject.getString("description");
		}
	}

	public static final class News {
		private String date;
		private String title;
		private String url;

		public News(JSONObject jsonObject) throws JSONException {
			date = jsonObject.getString("date");
			title = jsonObject.getString("title");
			url = jsonObject.getString("url");
		}

		public final String getDate() {
			return date;
		}

		public final String getTitle() {
			return title;
		}

		public final String getUrl() {
			return url;
		}
	}

	public static final class LimitUp {
		private String date;
		private int limitUpCount;
		private int selectCount;
		/**
		 * Each pair holds the code as first and the name as second, in the order of the
		 * "securities" array.
		 */
		private ArrayList<Pair<String, String>> securities;

		public LimitUp(JSONObject jsonObject) throws JSONException {
			date = jsonObject.getString("date");
			limitUpCount = jsonObject.getInt("limitupcount");
			selectCount = jsonObject.getInt("selectcount");
			securities = new ArrayList<Pair<String, String>>();
			JSONArray securitiesArray = jsonObject.getJSONArray("securities");
			for (int i = 0; i < securitiesArray.length(); i++) {
				JSONObject obj = securitiesArray.getJSONObject(i);
				String code = obj.getString("code");
				String name = obj.getString("name");
				securities.add(new Pair<String, String>(code, name));
			}
		}

		public final String getDate() {
			return date;
		}

		public final int getSelectCount() {
			return selectCount;
		}

		/**
		 * Returns a new array on each call, so changing it does not alter the list held here; an
		 * empty "securities" array gives a zero-length array.
		 */
		public final Pair<String, String>[] getSecurities() {
			Pair<String, String>[] sec = new Pair[securities.size()];
			return (Pair<String, String>[]) securities.toArray(sec);
		}
	}

	public static final class Report {
		private LimitUp choice;
		private News predict;
		private News discovery;
		private ArrayList<Summary> qzhq;

		/**
		 * Reads "choice", then "predict", "discovery" and "qzhq"; the first failure throws, and no
		 * partial Report is returned.
		 */
		public Report(JSONObject jsonObject) throws JSONException {
			choice = new LimitUp(jsonObject.getJSONObject("choice"));
			predict = new News(jsonObject.getJSONObject("predict"));
			discovery = new News(jsonObject.getJSONObject("discovery"));
			qzhq = new ArrayList<Summary>();
			JSONArray summaryArray = jsonObject.getJSONArray("qzhq");
			for (int i = 0; i < summaryArray.length(); i++) {
				qzhq.add(new Summary(summaryArray.getJSONObject(i)));
			}
		}

		public final LimitUp getChoice() {
			return choice;
		}

		public final News getPredict() {
			return predict;
		}

		public final News getDiscovery() {
			return discovery;
		}
	}

	private List<CChooseStockElement> elements = null;

	/**
	 * Nothing is cached: each call re-reads the JSON and returns a fresh Report, or null when no
	 * JSON is held or any required key fails.
	 */
	public final Report getReport() {
		if (json != null) {
			try {
				return new Report(json);
			} catch (JSONException e) {
			}
		}

		return null;
	}

	public CChooseStockZhangTing() {
		super();
	}

	public CChooseStockZhangTing(String json) {
		super(json);
	}

	public CChooseStockZhangTing(Parcel in) {
		super(in);
	}

	@Override
	public final void clear() {

	}

	/**
	 * Echoes the stored JSON object, or "" when none was parsed.
	 */
	@Override
	public String toString() {
		return json == null ? "" : json.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public final static Parcelable.Creator<CChooseStockZhangTing> CREATOR = new Parcelable.Creator<CChooseStockZhangTing>() {

		@Override
		public CChooseStockZhangTing createFromParcel(Parcel source) {
			return new CChooseStockZhangTing(source);
		}

		@Override
		public CChooseStockZhangTing[] newArray(int size) {
			return new CChooseStockZhangTing[size];
		}
	};
}
