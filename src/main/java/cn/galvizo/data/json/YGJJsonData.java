/*
 * Parses a response into a month/rate history, a list of stocks with name and code, one URL and a
 * news list. Parsing runs only when the base class reports a valid object and status is 0.
 * parseDataObject then passes each key present in the data object to its array parser. A
 * JSONException stops the remaining steps, keeping what was already appended.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;
import android.util.Pair;

import cn.galvizo.data.CJsonObject;
import cn.galvizo.data.StockInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YGJJsonData extends CJsonObject {
	// 一级字段
	public static final String DATA = "data";

	// 二级字段
	public static final String SYCGL = "sycgl";
	public static final String JRGZ = "jrgz";
	public static final String HYYJ = "hyyj";
	public static final String XGSL_URL = "xgslurl";

	// 三级字段
	// 收益成功率
	public static final String MONTH = "month";
	public static final String RATE = "rate";
	// 今日关注
	public static final String CODE = "code";
	public static final String NAME = "name";
	// 新闻列表
	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String URL = "url";
	public static final String DATE = "date";

	/**
	 * Pairs of month and rate, both kept as strings in array order.
	 */
	private ArrayList<Pair<String, String>> sycglHistory = new ArrayList<Pair<String, String>>();
	private ArrayList<StockInfo> jrgzStockList = new ArrayList<StockInfo>();
	private String xgslUrl = "";
	private ArrayList<ChooseNewsEntity> chooseNewsList = new ArrayList<ChooseNewsEntity>();

	public ArrayList<Pair<String, String>> getSycglHistory() {
		return sycglHistory;
	}

	public ArrayList<StockInfo> getJrgzStockList() {
		return jrgzStockList;
	}

	public String getXgslUrl() {
		return xgslUrl;
	}

	public ArrayList<ChooseNewsEntity> getChooseNewsList() {
		return chooseNewsList;
	}

	public YGJJsonData(String data) {
		super(data);
		// When the validity check fails or status is not 0, every getter returns an empty list or
		// an empty URL.
		if (isValidate()) {
			try {
				if (status == 0) {
					if (mJsonObject.has(DATA)) {
						JSONObject jd = mJsonObject.getJSONObject(DATA);
						parseDataObject(jd);
					}
				}
			} catch (JSONException e) {
				System.out.println("YGJJsonData:" + e.toString());
			}
		}
	}

	@Override
	public void clearData() {

	}

	/**
	 * Sections are read in this order, so an exception in an earlier array leaves the later ones
	 * empty.
	 */
	private void parseDataObject(JSONObject jd) throws JSONException {
		if (jd.has(SYCGL)) {
			parseSYCGLArray(jd.getJSONArray(SYCGL));
		}
		if (jd.has(JRGZ)) {
			parseJRGZArray(jd.getJSONArray(JRGZ));
		}
		if (jd.has(XGSL_URL)) {
			xgslUrl = jd.getString(XGSL_URL);
		}
		if (jd.has(HYYJ)) {
			parseHYYJArray(jd.getJSONArray(HYYJ));
		}
	}

	private void parseSYCGLArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				String month = "";
				String rate = "";
				if (j.has(MONTH)) {
					month = j.getString(MONTH);
				}
				if (j.has(RATE)) {
					rate = j.getString(RATE);
				}
				// Rows without a month are dropped; the rate may still be "".
				if (!TextUtils.isEmpty(month)) {
					sycglHistory.add(new Pair<String, String>(month, rate));
				}
			}
		}
	}

	private void parseJRGZArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				// Every element is appended, even one with neither a name nor a code.
				StockInfo info = new StockInfo();
				if (j.has(NAME)) {
					info.secuName = j.getString(NAME);
				}
				if (j.has(CODE)) {
					info.secuCode = j.getString(CODE);
				}
				jrgzStockList.add(info);
			}
		}
	}

	private void parseHYYJArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				// As with stocks, each element yields an entity whether or not any key is present.
				ChooseNewsEntity entity = new ChooseNewsEntity();
				if (j.has(ID)) {
					entity.setId(j.getString(ID));
				}
				if (j.has(TITLE)) {
					entity.setTitle(j.getString(TITLE));
				}
				if (j.has(URL)) {
					entity.setUrl(j.getString(URL));
				}
				if (j.has(DATE)) {
					entity.setDate(j.getString(DATE));
				}
				chooseNewsList.add(entity);
			}
		}
	}
}
