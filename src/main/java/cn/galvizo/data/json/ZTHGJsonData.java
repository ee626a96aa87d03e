/*
 * Parses a response with up to three sections. A "choice" object carries a date, a selection count
 * and a securities array; "predict" and "discovery" objects each carry a title, url and date.
 * After base validation the constructor handles each section that is present, in that order. The
 * choice section fills date, selectCount and dataList with StockInfo code/name pairs, while
 * parseChooseNewsData fills the already-created predict or discovery entity in place. A
 * JSONException stops at that point: earlier sections stay filled, later ones keep their defaults,
 * and status is not set to 0.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;
import cn.galvizo.data.StockInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZTHGJsonData extends CJsonObject {
	public static final String CHOICE = "choice";
	/**
	 * The same "date" key is read both inside the choice section and inside each news section.
	 */
	public static final String DATE = "date";
	public static final String SELECT_COUNT = "selectcount";
	public static final String SECURITIES = "securities";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String PREDICT = "predict";
	public static final String DISCOVERY = "discovery";
	public static final String TITLE = "title";
	public static final String URL = "url";
	
	/**
	 * Defaults are returned by the getters when the choice section or its keys are absent.
	 */
	private String date = "";
	private int selectCount = 0;
	
	private ArrayList<StockInfo> dataList = new ArrayList<StockInfo>();
	/**
	 * Created up front so the getters return a blank entity rather than null when a section is
	 * absent; parsing mutates these objects instead of replacing them.
	 */
	private ChooseNewsEntity predict = new ChooseNewsEntity();
	private ChooseNewsEntity discovery = new ChooseNewsEntity();
	
	public ZTHGJsonData(String element) {
		super(element);
		if (isValidate()) {
			try {
				if (mJsonObject.has(CHOICE)) {
					parseChoiceData(mJsonObject.getJSONObject(CHOICE));
				}
				if (mJsonObject.has(PREDICT)) {
					parseChooseNewsData(mJsonObject.getJSONObject(PREDICT), predict);
				}
				if (mJsonObject.has(DISCOVERY)) {
					parseChooseNewsData(mJsonObject.getJSONObject(DISCOVERY), discovery);
				}
				// Set only after all present sections parsed without throwing.
				status = 0;
			} catch(JSONException e) {
				System.out.println("ZTHGJsonData:" + e.toString());
			}
		}
	}

	public ChooseNewsEntity getDiscovery() {
		return discovery;
	}

	public ChooseNewsEntity getPredict() {
		return predict;
	}

	public ArrayList<StockInfo> getDataList() {
		return dataList;
	}
	
	public int getSelectCount() {
		return selectCount;
	}

	public String getDate() {
		return date;
	}

	private void parseChoiceData(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has(DATE)) {
			date = jsonObject.getString(DATE);
		}
		if (jsonObject.has(SELECT_COUNT)) {
			// A value that cannot be read as an int throws and skips the securities list and both
			// news sections.
			selectCount = jsonObject.getInt(SELECT_COUNT);
		}
		if (jsonObject.has(SECURITIES)) {
			parseSecuritiesData(jsonObject.getJSONArray(SECURITIES));
		}
	}
	
	private void parseSecuritiesData(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				StockInfo info = new StockInfo();
				if (jsonObject.has(CODE)) {
					info.secuCode = jsonObject.getString(CODE);
				}
				if (jsonObject.has(NAME)) {
					info.secuName = jsonObject.getString(NAME);
				}
				// An element with neither code nor name is still added, carrying StockInfo's
				// default fields.
				dataList.add(info);
			}
		}
	}
	
	private void parseChooseNewsData(JSONObject jsonObject, ChooseNewsEntity entity) throws JSONException {
		if (jsonObject.has(TITLE)) {
			entity.setTitle(jsonObject.getString(TITLE));
		}
		if (jsonObject.has(URL)) {
			entity.setUrl(jsonObject.getString(URL));
		}
		if (jsonObject.has(DATE)) {
			entity.setDate(jsonObject.getString(DATE));
		}
	}
	
	@Override
	public void clearData() {
		
	}
}
