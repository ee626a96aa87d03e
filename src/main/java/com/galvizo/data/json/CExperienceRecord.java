/*
 * Reads a paged experience history from a JSON response: success and message at the top level, and
 * hasNextPage, nextPage and a results array inside data. getRecords maps each result object to an
 * ExperienceItem. The paging getters return false or null when data or their key is absent.
 */
package com.galvizo.data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CExperienceRecord extends CJsonObject {
	public static final class ExperienceItem {
		public Long addExp;
		public String causeType;
		public String comments;
		public Integer id;
		public String opTime;
		public Long taskId;
		public Long userExp;
		public Integer userLevel;
		public Long userId;
	}

	public CExperienceRecord(String data) {
		super(data);
	}

	@Override
	public final void clear() {

	}

	public final boolean isSuccess() {
		boolean flag;
		if (json == null)
			flag = false;
		else
			flag = json.optBoolean("success");
		return flag;
	}

	public final String getMessage() {
		String message;
		if (json == null)
			message = null;
		else
			message = json.optString("message");
		return message;
	}

	private JSONObject getData() {
		JSONObject jsondata;
		if (json == null)
			jsondata = null;
		else
			jsondata = json.optJSONObject("data");
		return jsondata;
	}

	public final boolean hasNextPage() {
		boolean flag;
		JSONObject jsondata = getData();
		if (jsondata != null && jsondata.has("hasNextPage"))
			flag = jsondata.optBoolean("hasNextPage");
		else
			flag = false;
		return flag;
	}

	public final String getNextPage() {
		String nextpage;
		JSONObject jsondata = getData();
		if (jsondata != null && jsondata.has("nextPage"))
			nextpage = jsondata.optString("nextPage");
		else
			nextpage = null;
		return nextpage;
	}

	/**
	 * getJSONArray throws when results is missing or is not an array. The catch returns the list
	 * as built so far, so a failure part way through keeps the earlier records.
	 */
	public final List<ExperienceItem> getRecords() {
		List<ExperienceItem> list = new ArrayList<ExperienceItem>();
		try {
			JSONObject jsondata = getData();
			if (jsondata != null) {
				JSONArray jaResult = jsondata.getJSONArray("results");
				if (jaResult != null) {
					for (int i = 0; i < jaResult.length(); i++) {
						ExperienceItem eitem = new ExperienceItem();
						JSONObject jo = jaResult.optJSONObject(i);
						// The opt getters give 0 for missing numbers, so the boxed fields are
						// never null here.
						eitem.id = jo.optInt("id");
						eitem.userId = jo.optLong("userId");
						eitem.userLevel = jo.optInt("userLevel");
						eitem.userExp = jo.optLong("userExp");
						eitem.causeType = jo.optString("causeType");
						eitem.taskId = jo.optLong("taskId");
						eitem.addExp = jo.optLong("addExp");
						// The source key is optime in lower case. Only the part before the first T
						// is kept, and a missing value gives an empty string.
						String[] szOpTime = jo.optString("optime").split("T");
						eitem.opTime = szOpTime[0];
						eitem.comments = jo.optString("comments");
						list.add(eitem);
					}

				}
			}
		} catch (Exception e) {
			return list;
		}
		return list;
	}
}
