/*
 * Turns a server reply carrying system push messages into public fields. initObject puts the
 * messages text into tip and, when status is 0, builds Data from the data object. Data reads
 * timeout, status and refresh as ints and turns the nested messages array into Message objects.
 * Each Message in turn builds its Btn entries. The same messages key serves the top-level tip and
 * the nested array. getAlertPushId gives the id of the first message, or -1 when there is none.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台返回的系统推送消息
 */
public class CPFPushJsonDataAcitvitySystemXinxi extends CJsonObject {
	private static final long serialVersionUID = -4924791844749360780L;

	// 状态
	private static final String STATUS = "status";

	// 信息的JsonKey
	private static final String MESSAGE = "messages";

	// 数据的JsonKey
	private static final String DATA = "data";

	// 时间的JsonKey
	private static final String TIMEOUT = "timeout";

	// 提示信息
	public String tip;

	public Data data;

	public CPFPushJsonDataAcitvitySystemXinxi(String json) {
		super(json);
	}

	/**
	 * Base parsing runs first on the same text. tip is taken whatever the status. data is only
	 * built when status is 0, so any other status leaves it as it was (null on a fresh object).
	 */
	public void initObject(String jsonstr) {
		super.initObject(jsonstr);
		tip = getStringValue(MESSAGE);
		if (getIntValue(STATUS) == 0) {
			JSONObject j = getJsonObject(DATA);
			data = new Data(j);
		}
	}

	public void clearData() {

	}

	public Data getData() {
		return this.data;
	}

	public class Data {
		private final String key_refresh = "refresh";
		private final String key_timeout = "timeout";
		private final String key_status = "status";
		public int timeout;
		public int status;
		public int refresh;

		public Message[] message;

		/**
		 * Leaves every field at its default, so getAlertPushId on such an instance returns -1.
		 */
		public Data() {

		}

		/**
		 * The catch takes any Exception, not only JSONException. A failure part way keeps the
		 * fields set before it and skips the rest.
		 */
		public Data(JSONObject j) {
			if (j != null) {
				try {
					if (j.has(key_timeout)) {
						this.timeout = j.getInt(key_timeout);
					}
					if (j.has(key_status)) {
						this.status = j.getInt(key_status);
					}
					if (j.has(key_refresh)) {
						this.refresh = j.getInt(key_refresh);
					}
					// The array sits under the messages key that the outer class also reads as
					// tip. message is only allocated when count is above 0, so for an empty array
					// it stays null and the loop does not run. Entries keep their array index,
					// e.g. entry 2 goes to message[2].
					if (j.has(MESSAGE)) {
						JSONArray arr = j.getJSONArray(MESSAGE);
						if (arr != null) {
							final int count = arr.length();
							if (count > 0) {
								this.message = new Message[count];
							}
							for (int i = 0; i < count; i++) {
								JSONObject jsonObject = arr.getJSONObject(i);
								if (jsonObject != null) {
									if (this.message.length > i) {
										this.message[i] = new Message(jsonObject);
									}
								}
							}
						}
					}
				} catch (Exception e) {
				}

			}

		}

		// 获取第一条消息的ID，没有则返回-1
		public int getAlertPushId() {
			// The result is also -1 when the array exists but slot 0 was never filled.
			if (message != null && message.length > 0) {
				if (this.message[0] != null) {
					return message[0].id;
				}
			}
			return -1;
		}

	}

	public class Message {
		private final String key_id = "id";
		private final String key_category = "category";
		private final String key_publishtime = "publishtime";
		private final String key_title = "title";
		private final String key_summary = "summary";
		private final String key_url = "url";
		private final String key_buttons = "buttons";

		public int id;// 网站ID
		public String category;// 推送类型
		public String publishtime;// 发布时间
		public String title; // 标题
		public String summary; // 摘要
		public String url;// 定制链接
		public Btn[] buttons;

		/**
		 * Its own catch keeps a bad key or buttons entry from reaching Data. The Message is still
		 * stored, holding whatever was read before the failure.
		 */
		public Message(JSONObject j) {
			if (j != null) {
				try {
					if (j.has(key_id)) {
						this.id = j.getInt(key_id);
					}
					if (j.has(key_category)) {
						this.category = j.getString(key_category);
					}
					if (j.has(key_publishtime)) {
						this.publishtime = j.getString(key_publishtime);
					}
					if (j.has(key_title)) {
						this.title = j.getString(key_title);
					}
					if (j.has(key_summary)) {
						this.summary = j.getString(key_summary);
					}
					if (j.has(key_url)) {
						this.url = j.getString(key_url);
					}
					if (j.has(key_publishtime)) {
						this.publishtime = j.getString(key_publishtime);
					}
					// One Btn slot for each array entry, filled in order; a non-object entry ends
					// the loop and leaves the later slots null.
					if (j.has(key_buttons)) {
						JSONArray arr = j.getJSONArray(key_buttons);
						if (arr != null) {
							this.buttons = new Btn[arr.length()];
							for (int i = 0; i < buttons.length; i++) {
								JSONObject jsonObject = arr.getJSONObject(i);
								this.buttons[i] = new Btn(jsonObject);
							}
						}
					}
				} catch (JSONException e) {
				}

			}

		}

	}

	public class Btn {
		private final String key_name = "name";
		private final String key_link = "link";

		public String name;
		public String link;

		/**
		 * Reads name and link only when present. A JSONException goes up to the Message
		 * constructor's catch.
		 */
		public Btn(JSONObject j) throws JSONException {
			if (j != null) {
				if (j.has(key_name)) {
					this.name = j.getString(key_name);
				}
				if (j.has(key_link)) {
					this.link = j.getString(key_link);
				}
			}
		}
	}
}
