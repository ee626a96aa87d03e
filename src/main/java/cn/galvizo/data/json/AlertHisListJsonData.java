/*
 * Turns a reply into a list of alert history entries, plus the "idx" text and the "np" flag that
 * tells whether a further page can be pulled. All three are read only when isValidate() passes;
 * otherwise idx stays null, np stays 0 and the list stays empty.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.AlertHisElement;
import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提醒历史数据类
 */
public class AlertHisListJsonData extends CJsonObject {
	public static final String ALERT_IDX = "idx";
	public static final String ALERT_LIST_PD = "np";// 上拉
	public static final String ALERT_HIS_LIST = "o";

	private String idx;
	private ArrayList<AlertHisElement> dataList = new ArrayList<AlertHisElement>();
	private int np;

	public AlertHisListJsonData(String mContent) {
		super(mContent);
		if (isValidate()) {
			idx = mJsonObject.optString(ALERT_IDX);
			// An absent "o" array yields a fresh empty list, never null.
			dataList = parseAlertHisList(mJsonObject.optJSONArray(ALERT_HIS_LIST));
			np = mJsonObject.optInt(ALERT_LIST_PD);
		}
	}

	public ArrayList<AlertHisElement> getDataList() {
		return dataList;
	}

	public String getIdx() {
		return idx;
	}

	/**
	 * 是否有上拉分页数据
	 */
	public boolean isHavePageDown() {
		// Only the exact value 1 counts; a missing "np" reads as 0 and so reports no further page.
		return np == 1 ? true : false;
	}

	private ArrayList<AlertHisElement> parseAlertHisList(JSONArray obTem) {
		ArrayList<AlertHisElement> dataList = new ArrayList<AlertHisElement>();
		if (obTem != null) {
			AlertHisElement ae = null;
			JSONObject data = null;
			for (int i = 0; i < obTem.length(); i++) {
				data = obTem.optJSONObject(i);
				// Each entry is turned back into JSON text and handed to the AlertHisElement
				// constructor.
				ae = new AlertHisElement(data.toString());
				dataList.add(ae);
			}
		}
		return dataList;
	}

	@Override
	public void clearData() {

	}
}
