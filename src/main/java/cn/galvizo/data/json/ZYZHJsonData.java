/*
 * Parses a "data" object into three parts. The "jrgz" block gives a reason, a date and a code/name
 * list, stored as guanZhuReason, guanZhuDate and guanZhuList. A "jqzjurl" string is stored as
 * jqzjUrl. A "zysd" array of news items fills zyzhlist with ChooseNewsEntity objects. Parsing
 * happens only when base validation passes and the base status is 0; this class never changes
 * status. The parts are read in that order, and a JSONException stops at the failure, so earlier
 * parts keep their values and later ones keep "" or an empty list.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;
import cn.galvizo.data.StockInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZYZHJsonData extends CJsonObject {
	public static final String DATA = "data";
	public static final String JRGZ = "jrgz";
	public static final String REASON = "reason";
	/**
	 * The "date" key is read both in the jrgz block and in each zysd item.
	 */
	public static final String DATE = "date";
	public static final String LIST = "list";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String JQZJ_URL = "jqzjurl";
	public static final String ZYSD = "zysd";
	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String URL = "url";
	
	private String guanZhuReason = "";
	private String guanZhuDate = "";
	private ArrayList<StockInfo> guanZhuList = new ArrayList<StockInfo>();
	private String jqzjUrl = "";
	private ArrayList<ChooseNewsEntity> zyzhlist = new ArrayList<ChooseNewsEntity>();
	
	public ZYZHJsonData(String element) {
		super(element);
		if (isValidate()) {
			try {
				// A non-zero status leaves every getter at its default even if "data" is present.
				if (status == 0) {
					if (mJsonObject.has(DATA)) {
						parseDataObject(mJsonObject.getJSONObject(DATA));
					}
				}
			} catch(JSONException e) {
				System.out.println("ZYZHJsonData:" + e.toString());
			}
		}
	}
	
	public String getGuanZhuReason() {
		return guanZhuReason;
	}
	
	public String getGuanZhuDate() {
		return guanZhuDate;
	}
	
	public ArrayList<StockInfo> getGuanZhuList() {
		return guanZhuList;
	}

	public String getJqzjUrl() {
		return jqzjUrl;
	}

	public ArrayList<ChooseNewsEntity> getZyzhlist() {
		return zyzhlist;
	}

	private void parseDataObject(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has(JRGZ)) {
			// A jrgz value that is not an object throws and skips the url and the zysd list as
			// well.
			JSONObject object = jsonObject.getJSONObject(JRGZ);
			if (object.has(REASON)) {
				guanZhuReason = object.getString(REASON);
			}
			if (object.has(DATE)) {
				guanZhuDate = object.getString(DATE);
			}
			if (object.has(LIST)) {
				parseJRGZList(object.getJSONArray(LIST));
			}
		}
		if (jsonObject.has(JQZJ_URL)) {
			jqzjUrl = jsonObject.getString(JQZJ_URL);
		}
		if (jsonObject.has(ZYSD)) {
			parseZYSDList(jsonObject.getJSONArray(ZYSD));
		}
	}
	
	private void parseJRGZList(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				StockInfo info = new StockInfo();
				if (jsonObject.has(CODE)) {
					// The source keys code and name map onto StockInfo's secuCode and secuName
					// fields.
					info.secuCode = jsonObject.getString(CODE);
				}
				if (jsonObject.has(NAME)) {
					info.secuName = jsonObject.getString(NAME);
				}
				guanZhuList.add(info);
			}
		}
	}
	
	/**
	 * Unlike the single predict/discovery items in ZTHGJsonData, these entries also carry an id,
	 * and there can be any number of them.
	 */
	private void parseZYSDList(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ChooseNewsEntity entity = new ChooseNewsEntity();
				if (jsonObject.has(ID)) {
					entity.setId(jsonObject.getString(ID));
				}
				if (jsonObject.has(TITLE)) {
					entity.setTitle(jsonObject.getString(TITLE));
				}
				if (jsonObject.has(URL)) {
					entity.setUrl(jsonObject.getString(URL));
				}
				if (jsonObject.has(DATE)) {
					entity.setDate(jsonObject.getString(DATE));
				}
				// Entries are added even when keys are missing, keeping ChooseNewsEntity's own
				// defaults for those fields.
				zyzhlist.add(entity);
			}
		}
	}

	@Override
	public void clearData() {
		
	}
}
