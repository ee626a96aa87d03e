/*
 * Turns a push response into objects. The top level holds a messages string and a status code, and
 * when status is 0 it also holds a data object. parseJson hands that data object to Response,
 * which reads its timeout, status and refresh values and builds one Message2 for each entry of its
 * messages array. Each Message2 in turn builds one Button2 for each entry of its buttons array.
 * The inner types are non-static, so they can only be created through an instance of this class,
 * as parseJson does. Parcel writing adds nothing beyond what the base class writes.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPFPushJsonDataAcitvitySystemXinxi extends CJsonObject {

	/**
	 * Rebuilds instances from a Parcel through the Parcel constructor, which passes the source
	 * straight to the base class.
	 */
	public static final Parcelable.Creator<CPFPushJsonDataAcitvitySystemXinxi> CREATOR = new Parcelable.Creator<CPFPushJsonDataAcitvitySystemXinxi>() {
		public CPFPushJsonDataAcitvitySystemXinxi createFromParcel(Parcel source) {
			return new CPFPushJsonDataAcitvitySystemXinxi(source);
		}

		public CPFPushJsonDataAcitvitySystemXinxi[] newArray(int size) {
			return new CPFPushJsonDataAcitvitySystemXinxi[size];
		}
	};

	/**
	 * Top-level messages string, separate from the messages array inside Response.
	 */
	public String messages;

	/**
	 * Stays null on a fresh instance unless a parse sees status 0.
	 */
	public Response response;

	public CPFPushJsonDataAcitvitySystemXinxi(String json) {
		super(json);
	}

	public CPFPushJsonDataAcitvitySystemXinxi(Parcel source) {
		super(source);
	}

	@Override
	public final void parseJson(String json) {
		// The base class must parse first, because the reads below go through its helpers.
		super.parseJson(json);

		messages = getString2("messages");

		int status = getInt("status");

		// Only a status of exactly 0 builds a Response; any other status leaves response as it
		// was.
		if (0 == status) {
			// If data is absent and this is null, the Response constructor skips all reads and its
			// fields keep their defaults (0 and null).
			JSONObject jsonResponse = getJSONObject2("data");
			response = new Response(jsonResponse);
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

	/**
	 * One button of a message. A key that is absent leaves its field null.
	 */
	public final class Button2 {
		private final String nameKey = "name";
		private final String linkKey = "link";
		public String name;
		public String link;

		/**
		 * A JSONException thrown here reaches the Message2 constructor, which catches it and stops
		 * reading the rest of that message.
		 */
		public Button2(JSONObject json) throws JSONException {
			if (json != null) {

				if (json.has(nameKey))
					name = json.getString(nameKey);
				if (json.has(linkKey))
					link = json.getString(linkKey);
			}
		}
	}

	// id category publishtime title summary url buttons
	public final class Message2 {
		/**
		 * JSON key names read by the constructor below.
		 */
		private final String idKey = "id";
		private final String categoryKey = "category";
		private final String publishTimeKey = "publishtime";
		private final String titleKey = "title";
		private final String summaryKey = "summary";
		private final String urlKey = "url";
		private final String buttonsKey = "buttons";

		public int id;
		public String category;
		public String publishTime;
		public String title;
		public String summary;
		public String url;
		public Button2[] buttons;

		/**
		 * Each field is read only if its key is present. The first JSONException ends parsing, and
		 * fields not yet read keep their defaults: id 0, the others null.
		 */
		public Message2(JSONObject json) {
			if (json != null) {
				try {
					if (json.has(idKey))
						id = json.getInt(idKey);

					if (json.has(categoryKey))
						category = json.getString(categoryKey);

					if (json.has(publishTimeKey))
						publishTime = json.getString(publishTimeKey);

					if (json.has(titleKey))
						title = json.getString(titleKey);

					if (json.has(summaryKey))
						summary = json.getString(summaryKey);

					if (json.has(urlKey))
						url = json.getString(urlKey);

					if (json.has(publishTimeKey))
						publishTime = json.getString(publishTimeKey);

					// The Chinese comment reads: get the buttons array.
					if (json.has(buttonsKey)) {
						// 获取buttons数组
						JSONArray jsonArray = json.getJSONArray(buttonsKey);
						if (jsonArray != null) {
							// The array is sized to the JSON length before filling. If element 2
							// of 4 is not an object, the exception leaves slots 2 and 3 null.
							buttons = new Button2[jsonArray.length()];
							for (int i = 0; i < buttons.length; i++) {
								JSONObject j = jsonArray.getJSONObject(i);
								buttons[i] = new Button2(j);
							}
						}
					}
				} catch (JSONException e) {
				}
			}
		}

	}

	/**
	 * Payload of the data object; timeout and refresh default to 0 when absent.
	 */
	public final class Response {

		private final String refreshKey = "refresh";
		private final String timeoutKey = "timeout";
		private final String statusKey = "status";

		public int timeout;// 链接超时时间
		public int status;
		public int refresh;// 下次刷新时间

		public Message2[] messages;

		/**
		 * A null json skips everything. Any exception during parsing is caught and keeps whatever
		 * was read before it.
		 */
		public Response(JSONObject json) {
			if (json != null) {
				try {

					if (json.has(timeoutKey))
						timeout = json.getInt(timeoutKey);
					if (json.has(statusKey))
						status = json.getInt(statusKey);
					if (json.has(refreshKey))
						refresh = json.getInt(refreshKey);

					// 获取messages数组
					if (json.has("messages")) {

						JSONArray jsonArray = json.getJSONArray("messages");
						if (jsonArray != null) {
							int size = jsonArray.length();
							// For an empty array, messages stays null and the loop below never
							// runs, so messages.length is never read on a null array.
							if (size > 0) {
								messages = new Message2[size];
							}
							for (int i = 0; i < size; i++) {
								JSONObject j = jsonArray.getJSONObject(i);
								// Null entries leave their slot null rather than building an empty
								// Message2.
								if (j != null && messages.length > i) {
									messages[i] = new Message2(j);
								}
							}
						}
					}
				} catch (Exception e) {
				}

			}
		}
	}
}
