/*
 * Parses a response holding an idx, a message and an array of alert settings under o, turning each
 * array entry into an AlertElement.
 */
package cn.galvizo.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertListJsonData extends CJsonObject {

	public static final String ALERT_LIST = "o";
	public static final String ALERT_IDX = "idx";
	public static final String ALERT_MESSAGE = "m";
	
	private String idx ;
	private ArrayList<AlertElement> dataList ;
	
	public String getIdx() {
		return idx;
	}

	public ArrayList<AlertElement> getDataList() {
		return dataList;
	}

	public AlertListJsonData(String stream) {
		super(stream);
		
		if(isValidate()){
			idx = mJsonObject.optString(ALERT_IDX);
			// message is a field inherited from CJsonObject.
			message = mJsonObject.optString(ALERT_MESSAGE);
			// dataList stays null for an invalid response; a valid response without o gives an
			// empty list.
			dataList = parseAlertList(mJsonObject.optJSONArray(ALERT_LIST));
		}
	}
	
	private ArrayList<AlertElement> parseAlertList(JSONArray array){
		ArrayList<AlertElement> list = new ArrayList<AlertElement>();
		
		if(null != array){
			for(int i = 0; i < array.length(); i++){
				JSONObject item = array.optJSONObject(i);
				// Each entry is turned back into text and parsed again by AlertElement.
				AlertElement data =new AlertElement(item.toString());
				list.add(data);			
			}
		}
		return list;
	}

	@Override
	public void clearData() {
	}
	
}
