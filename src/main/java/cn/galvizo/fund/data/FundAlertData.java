/*
 * Parses the alert reply in the constructor, and only when isValidate passes. If parsing does not
 * run, the fields keep their defaults: an empty topId, isEmpty 1 and an empty list. The getters
 * hand out these fields, the list by reference. clearData does nothing.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基金短消息（配置服务 Keys=fund.alert 的应答）：新的 topid、是否为空标志，以及消息列表（标题与链接）。
 * 应答形如 {"status":0,"data":{"fund.alert":{"topid":"..","isEmpty":0,"list":[{"title":"..","url":".."}]}}}，
 * 缺少 "fund.alert" 这一层时直接读 data。
 */
public class FundAlertData extends CJsonObject {

	public static final String KEY = "fund.alert";

	/** 一条短消息 */
	public static class AlertMsg {
		private String title;
		private String url;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	private String topId = "";
	private int isEmpty = 1;
	private ArrayList<AlertMsg> alertMsgList = new ArrayList<AlertMsg>();

	public FundAlertData(String jsonString) {
		super(jsonString);
		if (isValidate()) {
			JSONObject data = mJsonObject.optJSONObject("data");
			if (data != null) {
				JSONObject alert = data.optJSONObject(KEY);
				if (alert == null)
					alert = data;
				topId = alert.optString("topid", "");
				// A missing isEmpty reads as 1, the same as the field default, so an absent flag
				// counts as empty.
				isEmpty = alert.optInt("isEmpty", 1);
				JSONArray list = alert.optJSONArray("list");
				if (list != null) {
					for (int i = 0; i < list.length(); i++) {
						// Entries that are not objects are skipped. A missing title or url becomes
						// an empty string, so parsed messages never carry null text.
						JSONObject item = list.optJSONObject(i);
						if (item == null)
							continue;
						AlertMsg msg = new AlertMsg();
						msg.setTitle(item.optString("title", ""));
						msg.setUrl(item.optString("url", ""));
						alertMsgList.add(msg);
					}
				}
			}
		}
	}

	public String getTopId() {
		return topId;
	}

	public int getIsEmpty() {
		return isEmpty;
	}

	public ArrayList<AlertMsg> getAlertMsgList() {
		return alertMsgList;
	}

	@Override
	public void clearData() {

	}
}
