/*
 * Parses a page of activity gifts. When isValidate() passes and status is 0, it reads the "next"
 * flag and turns each element of "items" into a CActivityGiftItem, appended in array order;
 * hasMore then reports whether another page exists. Any JSONException is caught and printed,
 * keeping what was already read.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动礼物list
 * 
 */
public class CActivityGiftList extends CJsonObject {
	private static final long serialVersionUID = 4316521331554661032L;

	private final static String KEY_NEXT = "next";
	private static final String KEY_ITEMS = "items";

	private static final String KEY_ID = "Id"; // 活动礼品id
	private static final String KEY_TITLE = "Title"; // 活动礼品标题
	private static final String KEY_IMAGE_URL = "img"; // 活动礼品图片（原始图片）
	private static final String KEY_URL = "LinkUrl";//所在活动链接
	private static final String KEY_SUMMARY = "Summary"; // 活动礼品摘要
	private static final String KEY_START_DATE = "StartDate"; // 推广大赛开始时间
	private static final String KEY_END_DATE = "EndDate"; // 推广大赛结束时间
	
	private ArrayList<CActivityGiftItem> datalist = new ArrayList<CActivityGiftItem>();
	/**
	 * Stays 0 unless "next" is present, so hasMore is false by default.
	 */
	private int next = 0;

	public boolean hasMore() {
		// Only exactly 1 means more; 0, 2 or a missing key all give false.
		return next == 1;
	}

	public ArrayList<CActivityGiftItem> getDatalist() {
		return datalist;
	}

	/**
	 * Leaves the list empty and next at 0.
	 */
	public CActivityGiftList() {
		super();
	}

	public CActivityGiftList(String content) {
		super(content);
		if (isValidate()) {
			try {
				if (this.status == 0) {
					if (mJsonObject.has(KEY_NEXT))
						next = mJsonObject.getInt(KEY_NEXT);
					if (mJsonObject.has(KEY_ITEMS))
						parseItemsArray(mJsonObject.getJSONArray(KEY_ITEMS));
				}
			} catch (JSONException e) {
				System.out.println("CActivityGiftList:" + e.toString());
			}
		}
	}

	/*
	 * 解析items
	 */
	private void parseItemsArray(JSONArray obTem) throws JSONException {
		JSONObject obj = null;
		CActivityGiftItem item = null;
		for (int i = 0; i < obTem.length(); i++) {
			obj = obTem.getJSONObject(i);
			item = new CActivityGiftItem();
			if (obj.has(KEY_ID)){
				// Each key is guarded by has, and optInt falls back to 0 when the value cannot be
				// read as a number, so a present but bad Id gives 0 instead of an exception.
				item.setId(obj.optInt(KEY_ID));
			}
			if (obj.has(KEY_END_DATE)){
				item.setEndDate(obj.optString(KEY_END_DATE));
			}
			if (obj.has(KEY_IMAGE_URL)){
				item.setImg(obj.optString(KEY_IMAGE_URL));
			}
			if (obj.has(KEY_URL)){
				item.setLinkUrl(obj.optString(KEY_URL));
			}
			if (obj.has(KEY_START_DATE)){
				item.setStartDate(obj.optString(KEY_START_DATE));
			}
			if (obj.has(KEY_SUMMARY)){
				item.setSummary(obj.optString(KEY_SUMMARY));
			}
			if (obj.has(KEY_TITLE)){
				item.setTitle(obj.optString(KEY_TITLE));
			}
			datalist.add(item);
		}
	}

	@Override
	public void clearData() {
	}
	
	
}
