/*
 * Parses a JSON status response into a tip string and, on status 0, a Data payload holding an
 * optional Message, an optional Tip and refresh settings. initObject reads the top level; Data,
 * Message and Tip each copy only the keys that are present, so absent keys keep their field
 * defaults. getNextRequestTime turns the payload's timeout into a delay in milliseconds with a
 * lower bound.
 */
package cn.galvizo.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPFBengBengJsonData extends CJsonObject {

	private static final long serialVersionUID = -4924791844749360780L;
	public static final String OK_CODE = "0";
	public static final String ERROR_CODE = "-1";
	/**
	 * Lower bound in milliseconds for getNextRequestTime; it is a mutable static, so changing it
	 * affects every instance.
	 */
	public static int BENGBENG_REPEAT_TIME = 120 * 1000;
	private final String STATUS = "status";
	private final String MESSAGE = "message";
	private final String DATA = "data";
	private final String TIMEOUT = "timeout";

	public String tip;
	public Data data;

	public CPFBengBengJsonData(final String tmp) {
		super(tmp);
	}

	@Override
	public void initObject(final String tmp) {
		super.initObject(tmp);

		// tip is read from "message" whatever the status, so responses with a nonzero status still
		// carry their text.
		this.tip = this.getStringValue(MESSAGE);
		// Any status other than 0 leaves data null, which getNextRequestTime turns into the
		// default delay.
		if (this.getIntValue(STATUS) == 0) {
			this.data = new Data(this.getJsonObject(DATA));
		}

	}

	@Override
	public void clearData() {

	}

	public Data getData() {
		return this.data;
	}

	/**
	 * timeout is in seconds: 300 gives 300000 ms; 60 gives 60000, below the bound, so 120000 is
	 * returned; a missing timeout (0) or no data (the -1 start) also yields 120000.
	 */
	public int getNextRequestTime() {
		int time = -1;
		if (data != null) {
			time = data.timeout * 1000;
		}
		return time > BENGBENG_REPEAT_TIME ? time : BENGBENG_REPEAT_TIME;
	}

	public class Data {
		private final String key_message = "message";
		private final String key_tip = "tip";
		private final String key_newer = "new";
		private final String key_refresh_bb = "refresh_bb";
		private final String key_refresh_tip = "refresh_tip";
		private final String key_refresh_message = "refresh_message";
		private final String key_servertime = "servertime";
		private final String key_timeout = "timeout";

		public Message messages;
		public Tip tip;
		public boolean newer;
		public int refresh_bb;
		public int refresh_tip;
		public String refresh_message;
		public String servertime;
		public int timeout;

		public Data(final JSONObject res) {
			if (res != null) {
				// A JSONException at any key stops the rest of the parsing; fields set before it
				// keep their values.
				try {
					if (res.has(key_message)) {
						this.messages = new Message(res.getJSONObject(key_message));
					}

					if (res.has(key_tip)) {
						JSONObject t = res.getJSONObject(key_tip);
						if (t != null) {
							// The tip object is kept only with more than two keys; one holding
							// just id and title leaves tip null.
							if (t.length() > 2) {
								this.tip = new Tip(t);
							}
						}
					}

					if (res.has(key_newer)) {
						this.newer = res.getBoolean(key_newer);
					}

					if (res.has(key_refresh_bb)) {
						this.refresh_bb = res.getInt(key_refresh_bb);
					}

					if (res.has(key_refresh_tip)) {
						this.refresh_tip = res.getInt(key_refresh_tip);
					}

					if (res.has(key_refresh_message)) {
						this.refresh_message = res.getString(key_refresh_message);
					}

					if (res.has(key_servertime)) {
						this.servertime = res.getString(key_servertime);
					}

					if (res.has(key_timeout)) {
						this.timeout = res.getInt(key_timeout);
					}

				} catch (JSONException e) {

				}
			}
		}

	}

	public class Message {
		public static final String SUMMARY = "summary", TITLE = "title", CATEGORY = "category", URL = "url", BUTTONS = "buttons", BUTTON_NAME = "name", BUTTON_LINK = "link";
		public String summary = "";
		/**
		 * Buttons are kept as the raw JSONArray, without parsing their entries.
		 */
		public JSONArray button = null;
		public String title = "";
		public String category = "";
		public String url = "";

		public Message(final JSONObject res) throws JSONException {
			if (res != null) {
				if (res.has(SUMMARY)) {
					this.summary = res.getString(SUMMARY);
				}
				if (res.has(BUTTONS)) {
					this.button = res.getJSONArray(BUTTONS);
				}
				if (res.has(TITLE)) {
					this.title = res.getString(TITLE);
				}
				if (res.has(CATEGORY)) {
					this.category = res.getString(CATEGORY);
				}
				if (res.has(URL)) {
					this.url = res.getString(URL);
				}
			}
		}
	}

	public class Tip {
		private final String key_id = "id";
		private final String key_title = "title";
		private final String key_summary = "summary";
		private final String key_url = "url";
		private final String key_active = "active";
		private final String key_type = "type";
		private final String key_icon = "icon";
		private final String key_pageId = "pageId";

		public int id;
		public String title;
		public String summary = "";
		public String url = "";
		public int active;
		/**
		 * type and pageId default to -1, and summary, url and icon to empty strings, when their
		 * keys are missing; title stays null.
		 */
		public int type = -1;
		public int pageId = -1;
		public String icon = "";

		public Tip(final JSONObject res) throws JSONException {
			if (res != null) {
				if (res.has(key_id)) {
					this.id = res.getInt(key_id);
				}
				if (res.has(key_title)) {
					this.title = res.getString(key_title);
				}
				if (res.has(key_summary)) {
					this.summary = res.getString(key_summary);
				}
				if (res.has(key_url)) {
					this.url = res.getString(key_url);
				}
				if (res.has(key_active)) {
					this.active = res.getInt(key_active);
				}
				if (res.has(key_type)) {
					this.type = res.getInt(key_type);
				}
				if (res.has(key_pageId)) {
					this.pageId = res.getInt(key_pageId);
				}
				if (res.has(key_icon)) {
					this.icon = res.getString(key_icon);
				}
			}
		}
	}

}
