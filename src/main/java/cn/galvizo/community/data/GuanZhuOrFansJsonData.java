/*
 * Parses a paged list of followable bars. Paging and status fields are read from a JSON string,
 * and when status is 0 each object in the data array becomes a FollowBar in items. After that,
 * update time, message and the optional msgBox and tip objects are read. The raw string is kept
 * for writeToParcel. Missing keys keep their defaults, and any exception ends parsing without
 * reporting it.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuanZhuOrFansJsonData extends CJsonData {

	// 最后一个Id
	public String lastId = "";
	// 返回的第一个Topic Id
	public String topId = "";
	// 是否有下一页
	public boolean hasNextPage = false;
	// 状态: 0表示成功
	public int status = -1;
	// 更新时间
	public String updateTime = "";
	// 请求结果消息
	public String message = "";

	/**
	 * Private, but getItems returns this same list, not a copy, so callers can change it.
	 */
	private ArrayList<FollowBar> items = new ArrayList<GuanZhuOrFansJsonData.FollowBar>();
	// 原始json
	public String rawJson = "";
	public MsgBox msgBox = null;

	public Tip tip = null;

	/**
	 * rawJson is set only for non-empty input, so empty input leaves it "".
	 */
	public GuanZhuOrFansJsonData(String jsonStr) {
		super((byte) 0);
		if (!TextUtils.isEmpty(jsonStr)) {
			rawJson = jsonStr;
			try {
				JSONObject objs = new JSONObject(jsonStr);
				if (objs.has("lastid"))
					lastId = objs.getString("lastid");
				if (objs.has("topid"))
					topId = objs.getString("topid");
				if (objs.has("hasNextPage"))
					hasNextPage = objs.getBoolean("hasNextPage");
				if (objs.has("status"))
					status = objs.getInt("status");
				// status is read just above; any value other than 0 leaves items empty.
				if (status == 0 && objs.has("data")) {
					JSONArray jsonArray = objs.getJSONArray("data");
					if (jsonArray != null && jsonArray.length() > 0) {
						items.clear();
						int size = jsonArray.length();
						for (int i = 0; i < size; i++) {
							JSONObject itemObject = jsonArray.getJSONObject(i);
							if (itemObject != null) {
								FollowBar item = new FollowBar(itemObject);
								items.add(item);
							}
						}
					}
				}

				// These keys are read after data, so an exception while reading the data array
				// leaves updateTime, message, msgBox and tip at their defaults.
				if (objs.has("updatetime"))
					updateTime = objs.getString("updatetime");

				if (objs.has("message")) {
					message = objs.getString("message");
				}
				// msgBox and tip stay null unless their keys are present and hold JSON objects; a
				// non-object value throws and ends parsing.
				if (objs.has("msgBox")) {
					JSONObject msgBoxObject = objs.getJSONObject("msgBox");
					msgBox = new MsgBox(msgBoxObject);
				}
				if (objs.has("tip")) {
					JSONObject tipObject = objs.getJSONObject("tip");
					this.tip = new Tip(tipObject);
				}

			} catch (Exception e) {
			}
		}
	}

	public final MsgBox getMsgBox() {
		return msgBox;
	}

	public final Tip getTip() {
		return tip;
	}

	public final ArrayList<FollowBar> getItems() {
		return items;
	}

	public final String getMessage() {
		return message;
	}

	/**
	 * Writes the raw response string after the superclass data.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(rawJson);
	}

	/**
	 * 吧
	 */
	public final class FollowBar {
		public String barId = "";
		public String barName = "";
		public int barType = -1;
		public String topicCount = "";
		public String barIcon = "";
		public int fansCount = -1;
		public boolean followed = false;
		public boolean allowFollow = false;
		public AuthorInfo author = null;

		/**
		 * fansCount defaults to -1 and both flags default to false. author is read last and stays
		 * null if any earlier key fails.
		 */
		public FollowBar(JSONObject itemObject) {
			if (itemObject != null) {
				try {

					if (itemObject.has("barId")) {
						barId = itemObject.getString("barId");
					}
					if (itemObject.has("barName")) {
						barName = itemObject.getString("barName");
					}
					if (itemObject.has("barType")) {
						barType = itemObject.getInt("barType");
					}
					if (itemObject.has("topicCount")) {
						topicCount = itemObject.getString("topicCount");
					}

					if (itemObject.has("barIcon")) {
						barIcon = itemObject.getString("barIcon");
					}
					if (itemObject.has("fansCount")) {
						fansCount = itemObject.getInt("fansCount");
					}
					if (itemObject.has("followed")) {
						followed = itemObject.getBoolean("followed");
					}
					if (itemObject.has("allowFollow")) {
						allowFollow = itemObject.getBoolean("allowFollow");
					}
					// The author object is passed to AuthorInfo; a non-object value throws here
					// and leaves author null.
					if (itemObject.has("author")) {
						JSONObject objectAu = itemObject.getJSONObject("author");
						author=new AuthorInfo(objectAu);
					}
				} catch (Exception e) {
				}
			}

		}
	}
}
