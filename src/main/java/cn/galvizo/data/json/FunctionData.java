/*
 * Holds one entry's level, title, description, url and group title. The values are either passed
 * in directly or read from a JSON object string. Every JSON read goes through getOptString, which
 * turns a missing key or a failed read into an empty string.
 */
package cn.galvizo.data.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FunctionData {

	JSONObject mObject;

	private String level;

	private String title;

	private String des;

	private String url;

    private String groupTitle;

	public String getLevel() {
		return level;
	}

	public String getTitle() {
		return title;
	}

	public String getDes() {
		return des;
	}

	public String getUrl() {
		return url;
	}

    public String getGroupTitle() { return groupTitle; }

	public FunctionData(String level, String title, String des, String url, String groupTitle) {
		this.level = level;
		this.title = title;
		this.des = des;
		this.url = url;
        this.groupTitle = groupTitle;
	}

	public FunctionData(String res) {

		// If tokenizing fails, the getOptString calls are skipped and the fields stay null rather
		// than empty.
		try {
			Object json = new JSONTokener(res).nextValue();
			mObject = (JSONObject) json;

			level = getOptString("level");
			// 资讯标题
			title = getOptString("title");
			// 简介
			des = getOptString("des");
			// 资讯跳转地址
			url = getOptString("url");
            groupTitle = getOptString("groupTitle");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private String getOptString(String key) {
		String result = "";
		// A null mObject also yields the empty string, so callers never get null from this helper.
		if (null != mObject && mObject.has(key)) {
			try {
				result = mObject.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}


}
