/*
 * Turns a detail reply for one bk entry into a single RDBKDetail. When the base class reports the
 * text valid and it holds a data object, the constructor fills the entry's Goods, code, name and
 * content. It also builds the stock list, looking up each stock in the shared YMDataMemory
 * instance and naming it from the reply. The holder is created up front, so getData never returns
 * null, though its fields stay null when nothing was parsed.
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
 * 板块的详情
 */
public class CRDBKDetailJsonData extends CJsonObject {

	public static final String DATA = "data";
	public static final String BK_CODE = "bkCode";
	public static final String BK_NAME = "bkName";
	public static final String STOCKS = "stocks";
	public static final String SECU_CODE = "secuCode";
	public static final String SECU_NAME = "secuName";
	public static final String CONTENT = "content";
	

	private RDBKDetail data = new RDBKDetail();

	public CRDBKDetailJsonData(String jsonStr) {
		super(jsonStr);
		if (isValidate()) {
			try {
				if(mJsonObject.has(DATA)){
					JSONObject dataObj = mJsonObject.getJSONObject(DATA);
					
					// bkCode is read twice: as an int to look up the Goods, and as a string to
					// keep. optInt gives 0 when the key is missing or not numeric, so that case
					// looks up code 0.
					data.bkGood = YMDataMemory.getInstance().getGoods(dataObj.optInt(BK_CODE));
					data.bkCode = dataObj.optString(BK_CODE);
					data.bkName = dataObj.optString(BK_NAME);
					data.content = dataObj.optString(CONTENT); 
					data.stocks = parseStocksArray(dataObj.optJSONArray(STOCKS));
					
				}
			} catch (JSONException e) {
				System.out.println("CRDBKDetailJsonData:" + e.toString());
			}
		}
	}
	
	public class RDBKDetail {
		public Goods bkGood;
		public String bkCode; 
		public String bkName; 
		public String content; 
		public ArrayList<Goods> stocks;
		
	}
	/**
	 * Returns an empty list, not null, when the array is absent. Each stock's Goods is fetched by
	 * its numeric code and its name is set from secuName.
	 */
	private ArrayList<Goods> parseStocksArray(JSONArray array) throws JSONException {
		ArrayList<Goods> glist = new ArrayList<Goods>();
		
		if(array!= null){
			for(int i=0; i<array.length(); i ++){
				JSONObject obj = array.getJSONObject(i);
				Goods g = YMDataMemory.getInstance().getGoods(obj.optInt(SECU_CODE));
				// optString gives an empty string when secuName is missing, so the name is then
				// set to empty.
				g.name = obj.optString(SECU_NAME);
				glist.add(g);
			}
		}
		
		return glist;
	}

	
	@Override
	public void clearData() {
		
	}
	
	public RDBKDetail getData(){
		return data;
	}
	
}
