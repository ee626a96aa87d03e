/*
 * Parses a paged list response. Top-level paging and status fields are read from a JSON string,
 * and when status is 0 each object in the data array becomes a Bar appended to bars. The raw
 * string is kept so that writeToParcel can write it after the superclass data. Missing keys keep
 * their field defaults, and any exception ends parsing without reporting it.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExciseMakeJsonData extends CJsonData {

	// 最后一个Id
	public String lastId = "";
	// 返回的第一个Topic Id
	public String topId = "";
	// 是否有下一页
	public boolean hasNextPage = false;
	// 状态: 0表示成功
	public int status = -1;
	// 请求结果消息
	public String message = "";
	// 更新时间
	public String updateTime = "";
	// 原始json
	public String rawJson = "";

	/**
	 * Stays -1 when the response has no wordsLimit key or parsing stopped before reaching it.
	 */
	public int wordsLimit = -1;

	public ArrayList<Bar> bars = new ArrayList<ExciseMakeJsonData.Bar>();

	/**
	 * rawJson is stored even for empty or null input; such input skips parsing and leaves the
	 * other fields at their defaults.
	 */
	public ExciseMakeJsonData(String jsonStr) {
		super((byte) 0);
		rawJson = jsonStr;
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject objs = new JSONObject(jsonStr);
				if (objs.has("status"))
					status = objs.getInt("status");
				if (objs.has("lastid"))
					lastId = objs.getString("lastid");
				if (objs.has("topid"))
					topId = objs.getString("topid");
				if (objs.has("hasNextPage"))
					hasNextPage = objs.getBoolean("hasNextPage");
				if (objs.has("updatetime"))
					updateTime = objs.getString("updatetime");

				if (objs.has("message")) {
					message = objs.getString("message");
				}

				
				if (objs.has("wordsLimit")) {
					wordsLimit = objs.getInt("wordsLimit");
				}

				// status is read first, so this check sees the parsed value. Any status other than
				// 0, including the default -1 when the key is absent, leaves bars empty.
				if (status == 0 && objs.has("data")) {
					JSONArray barsArray = objs.getJSONArray("data");
					if (barsArray != null && barsArray.length() > 0) {
						int size = barsArray.length();
						bars.clear();
						// An exception on element i ends the whole parse but keeps the Bars
						// already added. data is the last key read, so the top-level fields are
						// already set by then.
						for (int i = 0; i < size; i++) {
							JSONObject barObject = barsArray.getJSONObject(i);
							if (barObject != null) {
								Bar bar = new Bar(barObject);
								bars.add(bar);
							}
						}
					}
				}

			} catch (Exception e) {
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(rawJson);
	}

	public final ArrayList<Bar> getBars() {
		return bars;
	}

	public final String getMessage() {
		return message;
	}

	public final class Bar {

		public String barId = "";
		public String barName = "";
		public int barType = -1;
		public String topicCount = "";
		public String barIcon = "";
		public String viewCount = "";

		/**
		 * Each Bar catches its own errors. A bad field stops reading that object's remaining keys,
		 * but the Bar is still added, with defaults for those keys.
		 */
		public Bar(JSONObject barObject) {
			if (barObject != null) {
				try {
					if (barObject.has("barId")) {
						barId = barObject.getString("barId");
					}
					if (barObject.has("barName")) {
						barName = barObject.getString("barName");
					}
					if (barObject.has("barType")) {
						barType = barObject.getInt("barType");
					}
					if (barObject.has("topicCount")) {
						topicCount = barObject.getString("topicCount");
					}
					if (barObject.has("viewCount")) {
						viewCount = barObject.getString("viewCount");
					}
					if (barObject.has("barIcon")) {
						barIcon = barObject.getString("barIcon");
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
