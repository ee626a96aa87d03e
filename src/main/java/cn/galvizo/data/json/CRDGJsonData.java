/*
 * Turns one page of a reply into RDGData entries. When the text is valid and status is 0, the
 * constructor reads lastid, topid and hasNextPage, then parses the data array if present. Each
 * entry becomes an RDGData with its Goods looked up in YMDataMemory by its numeric code. datalist
 * starts empty, so a reply with another status or no data gives an empty list, not null.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构预测的Json数据
 */
public class CRDGJsonData extends CJsonObject {

	 public static final String LAST_ID = "lastid";
	 public static final String TOP_ID = "topid";
	 public static final String HAS_NEXT_PAGE = "hasNextPage";
	 
	 public static final String DATA = "data";
	 public static final String ID = "id";
	 public static final String DATE = "date";
	 public static final String SECU_NAME = "secuName";	//证券名称
	 public static final String SECU_CODE = "secuCode";	//证券代码
	 public static final String SUMMARY = "summary"; //概念大标题
	 
	 public static final String DETAIL = "detail";	

	 private ArrayList<RDGData> datalist = new ArrayList<RDGData>();
	 private String lastid;
	 private String topid;
	 private boolean hasNextPage;
		
	 public CRDGJsonData(String jsonStr) {
		super(jsonStr);
		if(isValidate() == true){
			try {
				if(status == 0){
					lastid = mJsonObject.optString(LAST_ID);
					topid = mJsonObject.optString(TOP_ID);
					hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
					// Unlike the opt reads above, getJSONArray throws if data is not an array; the
					// catch below prints it, and the paging fields already read stay set.
					if(mJsonObject.has(DATA)){
						parseDataArray(mJsonObject.getJSONArray(DATA));
					}
					
				}
			} catch (JSONException e) {
				System.out.println("CRDGJsonData:" + e.toString());
			}
		}
	}

	public String getLastid() {
		return lastid;
	}

	public String getTopid() {
		return topid;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public ArrayList<RDGData> getDatalist() {
		return datalist;
	}

	
	public class RDGData {

		public String id; 
		public String date; 
		public String secuName; 
		public int secuCode; 
		public String summary; 
		public String detail;
		public Goods goods; 
		
	}

	/**
	 * Needs a non-null array; the constructor only calls it after has(DATA). Entries are appended
	 * in order. For example, an entry without secuCode gets code 0 and the Goods looked up for 0.
	 * A non-object entry throws, keeping the entries already added.
	 */
	private void parseDataArray(JSONArray array) throws JSONException {
		
		for(int i=0; i<array.length(); i ++){
			JSONObject obj = array.getJSONObject(i);
			
			RDGData data = new RDGData();
			data.id = obj.optString(ID);
			data.date = obj.optString(DATE);
			data.secuName = obj.optString(SECU_NAME);
			data.summary = obj.optString(SUMMARY);
			data.secuCode = obj.optInt(SECU_CODE);
			data.goods = YMDataMemory.getInstance().getGoods(data.secuCode);
			data.detail = obj.optString(DETAIL);
			datalist.add(data);
		}
		
	}

	@Override
	public void clearData() {
	}

	
}
