/*
 * Parses one JSON response into public fields and a list of ListedStock rows, all inside the
 * constructor, so an instance is already filled, or left at its defaults, once it exists. Each key
 * is read only if it is present, and a missing key keeps the field's initial value. One
 * ListedStock is built for each object in the "list" array, and each row catches its own errors.
 * Only the raw string is written to a Parcel, after the base class data.
 */
package cn.galvizo.xingushengou;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaxinshouJsonData extends CJsonData {
	public String rawJson = "";//原始字符串
	public String topId = "";
	public String lastId = "";
	public boolean hasNextPage = false;

	public String status = "";
	public String message = "";
	
	public ArrayList<ListedStock> list = new ArrayList<ListedStock>();
	
    public DaxinshouJsonData(String jsonstr) {
        super((byte) 0);
        parseData(jsonstr);
    }

	/**
	 * rawJson is stored before the emptiness check, so it is kept even for null or empty input,
	 * and every other field then stays at its default. Any exception in the outer try stops
	 * parsing at that point. For example, a hasNextPage of "yes" makes getBoolean throw, so the
	 * list is skipped while status, message, topId and lastId already hold their values.
	 */
	private void parseData(String jsonstr) {
		rawJson = jsonstr;
		if (TextUtils.isEmpty(rawJson)) return;
		
		try {
			JSONObject jsonData = new JSONObject(rawJson);

			if (jsonData.has("status")) status = jsonData.getString("status");				
			if (jsonData.has("message")) message = jsonData.getString("message");
			if (jsonData.has("topId")) topId = jsonData.getString("topId");
			if (jsonData.has("lastId")) lastId = jsonData.getString("lastId");	
			if (jsonData.has("hasNextPage")) {
				hasNextPage = jsonData.getBoolean("hasNextPage");
			}

			if (jsonData.has("list")) {
				JSONArray dataArray = jsonData.getJSONArray("list");
				if (dataArray!=null) {
					int length = dataArray.length();
					list.clear();
					
					for (int i=0; i<length; ++i) {
						JSONObject jObj = dataArray.getJSONObject(i);
						if (jObj != null) {
							// ListedStock is an inner class, so it is created through this
							// instance. A bad field inside one row is caught in its constructor
							// and does not stop the loop.
							ListedStock item = new ListedStock(jObj);
							list.add(item);
						}
					}											
				}
				
			}
						
		} catch (Exception e) {
			System.out.println("打新收益数据解析出错！" + e.getMessage());
		}
	} 
	
    public final ArrayList<ListedStock> getList() {
		return list;
	}
    
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(rawJson);
    }
    
	public final class ListedStock {
		public String listedDate = "";
		public String displayText = "--"; 
		public String immediatePurchase = "";   
		public String purchaseDetails = "";
		public String secuCode = "";   
		public String secuAbbr = "";   
		public String secuMarket = "";   
		public String oLIssueVol = "";   
		public double issuePrice = 0;
		public String dilutedPe = "";
		
		public ListedStock(JSONObject jObj) {
			if (jObj != null) {
				try {
					if (jObj.has("secuCode"))  secuCode = jObj.getString("secuCode");
					if (jObj.has("secuAbbr"))  secuAbbr = jObj.getString("secuAbbr"); 
					if (jObj.has("secuMarket"))  secuMarket = jObj.getString("secuMarket");
					if (jObj.has("oLIssueVol"))  oLIssueVol = jObj.getString("oLIssueVol");
					if (jObj.has("issuePriceRMB"))  
						issuePrice = jObj.optDouble("issuePriceRMB"); 
					if (jObj.has("dilutedPE"))  dilutedPe = jObj.getString("dilutedPE");
					if (jObj.has("immediatePurchase"))  
						immediatePurchase = jObj.getString("immediatePurchase");
					if (jObj.has("purchaseDetails"))  
						purchaseDetails = jObj.getString("purchaseDetails");
					if (jObj.has("listedDate"))  listedDate = jObj.getString("listedDate");					
				}  catch (Exception e) {
					System.out.println("打新收益据中的re解析出错！" + e.getMessage());
				}
			}
		}
	}
	

}
