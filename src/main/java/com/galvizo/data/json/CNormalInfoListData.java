/*
 * Wraps a news list response and turns its "Table" and "ImgNews" arrays into CNormalInfo items on
 * first request, caching them in two lists. The page-down token is read from "PgDn" after
 * parseJson, and read again lazily if it is still null. clear empties both caches, so the next
 * getTable or getImgNews call rebuilds them from the JSON held by the base. loadList builds an
 * uncached list for any array key, and getNextPageUrl derives a paging URL from the source text.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CNormalInfoListData extends com.galvizo.data.json.CJsonObject {
	public static final Parcelable.Creator<CNormalInfoListData>	CREATOR				= new Parcelable.Creator<CNormalInfoListData>() {
														@Override
														public final CNormalInfoListData createFromParcel(Parcel source) {
															return new CNormalInfoListData(source);
														}

														@Override
														public final CNormalInfoListData[] newArray(int size) {
															return new CNormalInfoListData[size];
														}
													};

	/**
	 * getImgNews and getTable fill these caches and return them directly, so all callers share the
	 * same list objects.
	 */
	protected List<CNormalInfo>	imgNewsList			= new ArrayList<CNormalInfo>();
	protected List<CNormalInfo>	tableList			= new ArrayList<CNormalInfo>();

	protected String			pageDownToken		= null;

	@Override
	public final void parseJson(String jsonData) {
		super.parseJson(jsonData);

		// Reading the token here keeps it in step with newly parsed JSON; if the result is null,
		// getPageDownToken retries the lookup.
		pageDownToken = getString2("PgDn");
	}

	/**
	 * 获取PgDn
	 * @return 返回token
	 */
	public final String getPageDownToken() {
		if (pageDownToken == null) {
			pageDownToken = getString2("PgDn");
		}

		return pageDownToken;
	}

	@Override
	public final void clear() {
		if (tableList != null) {
			tableList.clear();
		}

		if (imgNewsList != null) {
			imgNewsList.clear();
		}
	}

	public CNormalInfoListData(Parcel in) {
		super(in);
	}

	public CNormalInfoListData() {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public CNormalInfoListData(String text) {
		super(text);
	}

	/**
	 * 文章列表 -> Table
	 *
	 * @return List
	 * */
	public final List<CNormalInfo> getTable() {
		// An empty list counts as not yet loaded, so an empty or missing "Table" array is looked
		// up again on every call.
		if (tableList != null && tableList.size() > 0) {
			return tableList;
		}

		JSONArray table = getJSONArray("Table");
		List<CNormalInfo> alArray = tableList;

		if (table != null) {
			try {
				// Each element is turned back into a string and reparsed by CNormalInfo. If an
				// element is not an object, the JSONException stops the loop, and the items added
				// so far stay in the cache.
				for (int i = 0; i < table.length(); i++) {
					JSONObject o = table.getJSONObject(i);
					alArray.add(new CNormalInfo(o.toString()));
				}
			}
			catch (JSONException ex) {

			}
		}

		return alArray;
	}

	public final List<CNormalInfo> loadList(String key) {
		// A new list is built on every call and nothing is cached, unlike getTable and getImgNews.
		List<CNormalInfo> newsList = new ArrayList<CNormalInfo>();
		JSONArray table = getJSONArray(key);

		if (table != null) {

			try {
				for (int i = 0; i < table.length(); i++) {
					JSONObject o = table.getJSONObject(i);
					newsList.add(new CNormalInfo(o.toString()));
				}
			}
			catch (JSONException ex) {

			}
		}

		return newsList;
	}

	/**
	 * 最大时间
	 *
	 * @return String
	 * */
	public final String getMaxDate() {
		return getString2("maxDate");
	}

	public final String getString(String key) {
		return getString2(key);
	}

	/**
	 * 图片新闻列表 -> ImgNews
	 *
	 * @return List
	 * */
	public final List<CNormalInfo> getImgNews() {
		// This uses the same caching rule as getTable: an empty list is treated as not loaded and
		// is refilled from "ImgNews".
		if (imgNewsList != null && imgNewsList.size() > 0) {
			return imgNewsList;
		}

		JSONArray imgNews = getJSONArray("ImgNews");
		List<CNormalInfo> alArray = imgNewsList;

		if (imgNews != null) {
			try {
				for (int i = 0; i < imgNews.length(); i++) {
					JSONObject o = imgNews.getJSONObject(i);

					CNormalInfo item = new CNormalInfo(o.toString());

					alArray.add(item);
				}
			}
			catch (JSONException ex) {

			}
		}

		return alArray;
	}

	/**
	 * 从Text中提取分页Url
	 * @return 下一页Url
	 */
	public final String getNextPageUrl() {
		String text = getText();
		if (text != null) {
			// Keeps the part before the first "?" and appends an empty lastid parameter. For
			// example, "list/news?page=2" gives "list/news?lastid=", text without "?" is used
			// whole, and null text gives "".
			String[] strs = text.split("\\?");
			return strs[0] + "?lastid=";
		}
		return "";
	}
}
