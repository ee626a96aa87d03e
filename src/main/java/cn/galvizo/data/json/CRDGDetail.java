/*
 * Turns a detail reply for one security into an RDGDetail. Only a valid reply with status 0 and a
 * data object fills it: name, numeric code, content, and the Goods looked up by that code in
 * YMDataMemory. getData returns the same holder either way, with null fields when nothing was
 * parsed.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业绩预告的详情
 */
public class CRDGDetail extends CJsonObject {

	public static final String DATA = "data";
	public static final String SECU_NAME = "secuName";
	public static final String SECU_CODE = "secuCode";
	public static final String CONTENT = "content";
	

	private RDGDetail data = new RDGDetail();

	public CRDGDetail(String jsonStr) {
		super(jsonStr);
		if (isValidate()) {
			try {
				if (status == 0 && mJsonObject.has(DATA)) {
					JSONObject obj = mJsonObject.getJSONObject(DATA);
					
					data.secuName = obj.optString(SECU_NAME);
					data.secuCode = obj.optInt(SECU_CODE);
					data.content = obj.optString(CONTENT);
					// The lookup uses the parsed int, so a missing or non-numeric secuCode looks
					// up code 0.
					data.good = YMDataMemory.getInstance().getGoods(data.secuCode);
				}
			} catch (JSONException e) {
				System.out.println("CRDGJsonData:" + e.toString());
			}
		}

	}
	
	public class RDGDetail {
		public Goods good;
		public String secuName;
		public int secuCode;
		public String content;
		
	}

	
	@Override
	public void clearData() {
		
	}
	
	public RDGDetail getData(){
		return data;
	}
	
}
