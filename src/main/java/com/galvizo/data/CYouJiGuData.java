/*
 * Reads sections of a stock-related response from the data object of the base JSON. Every getter
 * fetches data again through getDataObject and builds new objects, so nothing is cached between
 * calls. The list getters return null when data or their array is missing, and they skip elements
 * that fail to parse.
 */
package com.galvizo.data;

import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游记股返回解析
 */
public class CYouJiGuData extends CJsonObject {
	/**
	 * 涨比例信息
	 * 
	 */
	public static final class SycItem {
		/**
		 * Throws JSONException when month or rate is missing; both stay strings, and rate is not
		 * converted to a number.
		 */
		SycItem(JSONObject json) throws JSONException {
			month = json.getString("month"); // 月
			rate = json.getString("rate"); // 涨幅
		}

		/** 月 */
		private String month;

		/** 涨幅 */
		private String rate;

		public final String getMonth() {
			return month;
		}

		public final String getRate() {
			return rate;
		}
	}

	// "jrgz" : [
	// {
	// "name" : "股票",
	// "code" : "2116006"
	// },
	// {
	// "name" : "上证指数",
	// "code" : "0"
	// }
	// ]

	/**
	 * 今日关注的类别信息
	 * 
	 */
	public static final class JrgzItem {
		/**
		 * Both keys are required; code stays a string even when it looks numeric, as with the
		 * index code "0" in the sample above.
		 */
		JrgzItem(JSONObject json) throws JSONException {
			name = json.getString("name"); // 名称
			code = json.getString("code"); // 股票或者指数代码
		}

		/** 名称 */
		public String name;

		/** 股票或者指数代码 */
		public String code;
	}

	/**
	 * 名师观点
	 * 
	 */
	public static final class HyyjItem {
		/**
		 * All four keys are required, and id must be an int, so a non-numeric id throws and
		 * getHyyjList skips the whole item.
		 */
		HyyjItem(JSONObject json) throws JSONException {
			newsId = json.getInt("id"); // 文章ID
			title = json.getString("title"); // 标题
			url = json.getString("url"); // url
			date = json.getString("date"); // 日期
		}

		/** 文章ID */
		private int newsId;

		/** 标题 */
		private String title;

		/** url */
		private String url;

		/** 日期 */
		private String date;

		public final String getTitle() {
			return title;
		}

		public final String getUrl() {
			return url;
		}

		public final String getDate() {
			return date;
		}
	}

	// "jrzxg" :
	// {
	// "month" : "1月",
	// "totalnum" : 10,
	// "oknum" : 4,
	// "maxzf" : "54.5"
	// },
	public static final class JrzxgInfo {
		/**
		 * Follows the sample above: totalnum and oknum must be ints, while maxzf stays a string
		 * such as "54.5".
		 */
		JrzxgInfo(JSONObject json) throws JSONException {
			month = json.getString("month");
			totalNum = json.getInt("totalnum");
			okNum = json.getInt("oknum");
			maxZf = json.getString("maxzf");
		}

		private String month;
		private int totalNum;
		private int okNum;
		private String maxZf;

		public final String getMonth() {
			return month;
		}

		public final int getTotalNum() {
			return totalNum;
		}

		public final int getOkNum() {
			return okNum;
		}

		public final String getMaxZf() {
			return maxZf;
		}
	}

	public CYouJiGuData() {
		super();
	}

	public CYouJiGuData(String json) {
		super(json);
	}

	@Override
	public final void clear() {
	}

	@Override
	public final void parseJson(String json) {
		super.parseJson(json);
	}

	/**
	 * 获取涨唐比例信息
	 * 
	 * @return 涨唐比例信息,如果无数据,返回null
	 */
	public final ArrayList<SycItem> getSycList() {
		// A missing or non-array sycgl gives null, but an array whose elements all fail to parse
		// gives an empty list.
		JSONObject dataJson = getDataObject();
		if (dataJson != null) {
			JSONArray sycJson = dataJson.optJSONArray("sycgl");
			if (sycJson != null) {
				ArrayList<SycItem> result = new ArrayList<SycItem>();
				for (int i = 0; i < sycJson.length(); ++i) {
					try {
						result.add(new SycItem(sycJson.getJSONObject(i)));
					} catch (JSONException e) {
					}
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * 获取今日关注类别
	 * 
	 * @return 今日关注类别,如果无数据,返回null
	 */
	public final ArrayList<JrgzItem> getJrgzList() {
		// Elements missing name or code are dropped, so the result can be shorter than the JSON
		// array.
		JSONObject dataJson = getDataObject();
		if (dataJson != null) {
			JSONArray jrgzJson = dataJson.optJSONArray("jrgz");
			if (jrgzJson != null) {
				ArrayList<JrgzItem> result = new ArrayList<JrgzItem>();
				for (int i = 0; i < jrgzJson.length(); ++i) {
					try {
						result.add(new JrgzItem(jrgzJson.getJSONObject(i)));
					} catch (JSONException e) {
					}
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * 获取名师观点
	 * 
	 * @return 名师观点,无数据返回null
	 */
	public final ArrayList<HyyjItem> getHyyjList() {
		// Items are added in array order, so the result keeps the server's ordering minus any
		// skipped entries.
		JSONObject dataJson = getDataObject();
		if (dataJson != null) {
			JSONArray hyyjJson = dataJson.optJSONArray("hyyj");
			if (hyyjJson != null) {
				ArrayList<HyyjItem> items = new ArrayList<HyyjItem>();
				for (int i = 0; i < hyyjJson.length(); ++i) {
					try {
						HyyjItem item = new HyyjItem(hyyjJson.getJSONObject(i));
						items.add(item);
					} catch (JSONException e) {
					}
				}
				return items;
			}
		}
		return null;
	}

	/**
	 * Any missing or mistyped field throws inside the constructor and makes the whole result null.
	 */
	public final JrzxgInfo getJrzxgInfo() {
		JSONObject dataJson = getDataObject();
		if (dataJson != null) {
			JSONObject jrzxgJson = dataJson.optJSONObject("jrzxg");
			if (jrzxgJson != null) {
				try {
					return new JrzxgInfo(jrzxgJson);
				} catch (JSONException e) {
				}
			}
		}
		return null;
	}

	/**
	 * 获取选股说明Url
	 * 
	 * @return Url
	 */
	public final String getXgslUrl() {
		// Returns null only when there is no data object; a data object without xgslurl gives an
		// empty string.
		JSONObject dataJson = getDataObject();
		return (dataJson == null) ? null : dataJson.optString("xgslurl", "");
	}

	/**
	 * Returns null when no JSON object is held or when data is missing or not an object.
	 */
	private JSONObject getDataObject() {
		JSONObject json = getJsonObject();
		return (json == null) ? null : json.optJSONObject("data");
	}
}
