/*
 * Flattens a nested reply into one list for display. Each object in "data" adds a date header
 * entity of type 0 when it has "date", followed by one type 1 entity per element of its "bk"
 * array, so {"date":"d1","bk":[a,b]} gives [d1, a, b]. The list is built only when status is 0,
 * while "lastid", "topid" and "hasNextPage" are read whatever the status.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 板块精华json数据类
 */
public class BKJHJsonData extends CJsonObject {

	public static final String LAST_ID = "lastid";
	public static final String TOP_ID = "topid";
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String DATA = "data";
	public static final String DATE = "date";
	public static final String BK = "bk";
	public static final String BK_NAME = "bkName";
	public static final String BK_CODE = "bkCode";
	public static final String ID = "id";
	public static final String URL = "url";
	public static final String TAG = "tag";
	public static final String SUMMARY = "summary";
	
	public boolean hasNextPage = false;
	public String lastId = "";
	public String topId = "";
	private ArrayList<BKJHEntity> dataList = new ArrayList<BKJHEntity>();
	
	public BKJHJsonData(String mContent) {
		super(mContent);
		if (isValidate()) {
			// Data is parsed first, so a JSONException there also skips lastId, topId and
			// hasNextPage, which keep their defaults; entries already added stay in the list.
			try {
				if (status == 0) {
					if (mJsonObject.has(DATA)) {
						parseDataArray(mJsonObject.getJSONArray(DATA));
					}
				}
				if (mJsonObject.has(LAST_ID)) {
					lastId = mJsonObject.getString(LAST_ID);
				}
				if (mJsonObject.has(TOP_ID)) {
					topId = mJsonObject.getString(TOP_ID);
				}
				if (mJsonObject.has(HAS_NEXT_PAGE)) {
					hasNextPage = mJsonObject.getBoolean(HAS_NEXT_PAGE);
				}
			} catch (JSONException e) {
				System.out.println("BKJHJsonData:" + e.toString());
			}
		}
	}
	
	public ArrayList<BKJHEntity> getDataList(){
		return dataList;
	}
	
	private void parseDataArray(JSONArray array) throws JSONException{
		JSONObject obj = null;
		BKJHEntity entity = null;
		if(array != null){
			for(int i = 0; i < array.length(); i++){
				// An element that is not an object throws here and stops the whole parse.
				obj = array.getJSONObject(i);
				entity = new BKJHEntity();
				if(obj.has(DATE)){
					entity.setDate(obj.getString(DATE));
					// A header is added only when "date" is present; an object with only "bk"
					// contributes board entries with no header before them.
					entity.setType(0);
					dataList.add(entity);					
				}
				if(obj.has(BK)){
					ArrayList<BKJHEntity> bkList = parseBKArray(obj.getJSONArray(BK));
					dataList.addAll(bkList);
				}
			}
		}
	}
	
	private ArrayList<BKJHEntity> parseBKArray(JSONArray array) throws JSONException{
		ArrayList<BKJHEntity> bkList = new ArrayList<BKJHEntity>();
		BKJHEntity entity = null;
		JSONObject obj = null;
		if(array != null){
			for(int i = 0; i < array.length(); i++){
				obj = array.getJSONObject(i);
				entity = new BKJHEntity();
				entity.setType(1);
				if(obj.has(ID)){
					entity.setId(obj.getString(ID));
				}
				if(obj.has(BK_NAME)){
					entity.setBkName(obj.getString(BK_NAME));
				}
				if(obj.has(BK_CODE)){
					// Surrounding whitespace is stripped from the board code only.
					entity.setBkCode(obj.getString(BK_CODE).trim());
				}
				if(obj.has(URL)){
					entity.setUrl(obj.getString(URL));
				}
				if(obj.has(TAG)){
					entity.setTag(obj.getString(TAG));
				}
				if(obj.has(SUMMARY)){
					entity.setSummary(obj.getString(SUMMARY));
				}
				bkList.add(entity);
			}
		}
		return bkList;
	}

	@Override
	public void clearData() {
		
	}
}
