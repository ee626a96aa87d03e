/*
 * Turns one page of a bk list reply into RDBKData entries. When the text is valid and status is 0,
 * the constructor reads the paging fields topid, lastid and hasNextPage. It then turns each data
 * entry into an RDBKData, with its stocks resolved to Goods through YMDataMemory. datalist starts
 * empty and only the constructor adds to it, so a reply with another status or no data array gives
 * an empty list, not null; lastid and topid stay null then.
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
 * 板块列表的Json数据
 */
public class CRDBKJsonData extends CJsonObject {

	 public static final String LAST_ID = "lastid";
	 public static final String TOP_ID = "topid";
	 public static final String HAS_NEXT_PAGE = "hasNextPage";
	 
	 public static final String DATA = "data";
	 public static final String ID = "id";
	 public static final String DATE = "date";
	 
	 public static final String SECU_CODE = "secuCode";	//证券代码
	 public static final String SECU_NAME = "secuName";	//证券名称
	 public static final String SUMMARY = "summary"; //概念大标题
	 
	 public static final String STOCKS = "stocks";	
	 public static final String BK_CODE = "bkCode";	
	 public static final String BK_NAME = "bkName";	
	 public static final String DETAIL = "detail";	

	 private ArrayList<RDBKData> datalist = new ArrayList<RDBKData>();
	 private String lastid;
	 private String topid;
	 private boolean hasNextPage;
		
	 public CRDBKJsonData(String jsonStr) {
		super(jsonStr);
		// The opt getters give defaults instead of throwing: a missing hasNextPage reads as false,
		// missing ids as empty strings, and a missing data array as null, which parseDataArray
		// skips.
		if(isValidate() == true){
			try {
				if(status == 0){
					topid = mJsonObject.optString(TOP_ID);
					lastid = mJsonObject.optString(LAST_ID);
					hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
					parseDataArray(mJsonObject.optJSONArray(DATA));
				}
			} catch (JSONException e) {
				System.out.println("CRDBKJsonData:" + e.toString());
			}
		}
	}

	public String getTopid() {
		return topid;
	}

	public String getLastid() {
		return lastid;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public ArrayList<RDBKData> getDatalist() {
		return datalist;
	}

	
	public class RDBKData {

		public String id; 
		public String date; 
		public String summary; 
		public String bkName; 
		public int bkCode; 
		public ArrayList<Goods> stocks;
		public String detail;
		
	}

	/**
	 * Appends one RDBKData for each entry, in array order; a null array adds nothing.
	 * getJSONObject throws on an entry that is not an object, and the constructor's catch then
	 * keeps the entries already added.
	 */
	private void parseDataArray(JSONArray array) throws JSONException {
		if(array!= null){
			for(int i=0; i<array.length(); i ++){
				JSONObject obj = array.getJSONObject(i);
				
				RDBKData data = new RDBKData();
				data.id = obj.optString(ID);
				data.date = obj.optString(DATE);
				data.bkName = obj.optString(BK_NAME);
				data.summary = obj.optString(SUMMARY);
				// Kept as an int, so a missing or non-numeric code becomes 0.
				data.bkCode = obj.optInt(BK_CODE);
				data.stocks = parseStockArray(obj.optJSONArray(STOCKS));
				
				data.detail = obj.optString(DETAIL);
				
				datalist.add(data);
			}
		}
	}

	/**
	 * Returns an empty list for a null array. Each Goods comes from YMDataMemory by its numeric
	 * code, so a missing secuCode looks up 0, and its name is set from secuName (empty when
	 * missing).
	 */
	private ArrayList<Goods> parseStockArray(JSONArray array) throws JSONException {
		ArrayList<Goods> glist = new ArrayList<Goods>();
		
		if(array!= null){
			for(int i=0; i<array.length(); i ++){
				JSONObject obj = array.getJSONObject(i);
				Goods g = YMDataMemory.getInstance().getGoods(obj.optInt(SECU_CODE));
				
				g.name = obj.optString(SECU_NAME);
				glist.add(g);
			}
		}
		
		return glist;
	}


	@Override
	public void clearData() {
	}

	
}
