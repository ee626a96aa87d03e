/*
 * Parses a push refresh response: parseJson reads "message" and "status", and builds a PushRefresh
 * from the "data" object only when status is 0. PushRefresh reads a timeout, a refresh string and,
 * under the "message" key, a PushArticle, which turns its "buttons" array into PushButton objects.
 * Missing keys leave fields null or 0, and the inner classes are non-static, so they need an outer
 * instance.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPFPushJsonData extends CJsonObject {

	public static final Parcelable.Creator<CPFPushJsonData> CREATOR =
			new Parcelable.Creator<CPFPushJsonData>() {
				@Override
				public CPFPushJsonData createFromParcel(Parcel in) {
					return new CPFPushJsonData(in);
				}

				@Override
				public CPFPushJsonData[] newArray(int size) {
					return new CPFPushJsonData[size];
				}
			};
	/**
	 * refreshData stays null unless the parsed status is 0.
	 */
	public PushRefresh refreshData;
	public String message;
	private final String statusKey = "status";
	private final String messageKey = "message";
	private final String dataKey = "data";
	private final String timeoutKey = "timeout";

	public CPFPushJsonData(String text) {
		super(text);
	}

	public CPFPushJsonData(Parcel in) {
		super(in);
	}

	@Override
	public final void parseJson(String text) {
		super.parseJson(text);

		message = getString2(messageKey);
		int code = getInt(statusKey);

		// 状态正常时再解析
		if (code == 0) {
			refreshData = new PushRefresh(getJSONObject2(dataKey));
		}

	}

	@Override
	public final void clear() {

	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public final class PushRefresh {
		private final String refreshKey = "refresh";
		private final String timeoutKey = "timeout";
		public PushArticle article;
		public int timeout;
		public String refresh;


		public PushRefresh(JSONObject json) {
			if (json != null) {
				// The catch takes any Exception, so no failure here reaches the caller. timeout is
				// read first, so it keeps its value even if reading refresh or the article fails.
				try {
					if (json.has(timeoutKey)) {
						timeout = json.getInt(timeoutKey);
					}
					if (json.has(refreshKey)) {
						refresh = json.getString(refreshKey);
					}

					// messageKey is the outer class's "message" key; PushRefresh declares no key
					// of its own for it.
					if (json.has(messageKey)) {
						article = new PushArticle(json.getJSONObject(messageKey));
					}

				} catch (Exception e) {

				}
			}

		}
	}

	public final class PushArticle {
		private final String idKey = "id";
		private final String categoryKey = "category";
		private final String publishtimeKey = "publishtime";
		private final String titleKey = "title";
		private final String summaryKey = "summary";
		private final String urlKey = "url";
		private final String buttonsKey = "buttons";

		public int id;
		/**
		 * category is read as an int here, so a value that cannot be read as a number throws
		 * JSONException and stops parsing of the rest of the article.
		 */
		public int category;
		public String publishtime;
		public String title;
		public String summary;
		public String url;
		public PushButton[] buttons;

		public PushArticle(JSONObject json) {

			if (json != null) {
				try {
					if (json.has(idKey)) {
						id = json.getInt(idKey);
					}

					if (json.has(categoryKey)) {
						category = json.getInt(categoryKey);
					}

					if (json.has(publishtimeKey)) {
						publishtime = json.getString(publishtimeKey);
					}

					if (json.has(titleKey)) {
						title = json.getString(titleKey);
					}

					if (json.has(summaryKey)) {
						summary = json.getString(summaryKey);
					}

					if (json.has(urlKey)) {
						url = json.getString(urlKey);
					}

					if (json.has(publishtimeKey)) {
						publishtime = json.getString(publishtimeKey);
					}

					if (json.has(buttonsKey)) {
						JSONArray jsonArray = json.getJSONArray(buttonsKey);
						if (jsonArray != null) {
							// Slots are allocated up front; if an element fails to parse, its slot
							// and every slot after it stay null.
							buttons = new PushButton[jsonArray.length()];

							for (int i = 0; i < buttons.length; i++) {
								JSONObject item = jsonArray.getJSONObject(i);
								buttons[i] = new PushButton(item);
							}
						}
					}
				} catch (JSONException e) {

				}
			}


		}
	}

	public final class PushButton {
		private final String nameKey = "name";
		private final String linkKey = "link";
		public String name;
		public String link;


		/**
		 * A wrong-typed name or link throws JSONException, which PushArticle catches.
		 */
		public PushButton(JSONObject json) throws JSONException {
			if (json != null) {
				if (json.has(nameKey)) {
					name = json.getString(nameKey);
				}

				if (json.has(linkKey)) {
					link = json.getString(linkKey);
				}
			}
		}
	}
}
