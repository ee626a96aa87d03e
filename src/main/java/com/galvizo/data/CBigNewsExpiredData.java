/*
 * Holds a JSON response and exposes it in two ways. The constructor reads expireTip and
 * requireLevel from the "data" object right away, while getOver3Items and getRatioItems build
 * their lists through the inherited JSON accessors when they are called. Each list is a cached
 * field that its getter clears and refills whenever its key is present, so callers always receive
 * the same list object.
 */
package com.galvizo.data;

import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CBigNewsExpiredData extends CJsonObject {
	
	private String expireTip;
	
	private ArrayList<OverItem> over3Items = new ArrayList<OverItem>();
	private ArrayList<RatioItem> ratioItems = new ArrayList<RatioItem>();
	
	private int requireLevel;

	public CBigNewsExpiredData(){
		
	}
	
	public CBigNewsExpiredData(String strJson){
		super(strJson);
		try{
			// The input is parsed again here, separately from the base class. If "data" is
			// missing, getJSONObject throws and the catch prints the stack trace, leaving
			// expireTip null and requireLevel 0.
			JSONObject dataObj1 = (JSONObject) new JSONTokener(strJson).nextValue();
			JSONObject dObj = dataObj1.getJSONObject("data");
			if ( dObj.has("expireTip") )
				expireTip = dObj.getString("expireTip");
			if ( dObj.has("requireLevel") )
				requireLevel = dObj.getInt("requireLevel");
		} catch (JSONException e) {
						e.printStackTrace();
		}
	}
	
	@Override
	public final void clear() {
		
	}
	
	@Override
	public final void parseJson(String strJson){
		super.parseJson(strJson);
	}
	
	public final String getExpireTip(){
		return expireTip;
	}
	
	public final class OverItem {
		private String over3Per;
		private String type;
		
		public final String getOver3Per() {
			return over3Per;
		}
		public final void setOver3Per(String over3Per) {
			this.over3Per = over3Per;
		}
		public final String getType() {
			return type;
		}
		public final void setType(String type) {
			this.type = type;
		}
	}
	
	public final ArrayList<OverItem> getOver3Items(){
		// Without an "o" key, the cached list is returned unchanged. It is empty unless an earlier
		// call filled it.
		if( !hasKey("o") )
			return over3Items;
		
		over3Items.clear();
		
		JSONArray jArray = getJSONArray("o");
		OverItem item = null;
		for (int i=0; i<jArray.length(); i++) {
			try {
				JSONObject jObj = jArray.getJSONObject(i);
				item = new OverItem();
				if( jObj.has("over3Per") )
					item.setOver3Per(jObj.getString("over3Per"));
				if( jObj.has("type") )
					item.setType(jObj.getString("type"));
			} catch (JSONException e) {
			}
					
			over3Items.add(item);
		}
		
		
		return over3Items;
	}
	
	public final class RatioItem{
		private String code;
		private String name;
		private String date;
		private String ratio;
		
		public final String getCode() {
			return code;
		}
		public final void setCode(String code) {
			this.code = code;
		}
		public final String getName() {
			return name;
		}
		public final void setName(String name) {
			this.name = name;
		}
		public final String getDate() {
			return date;
		}
		public final void setDate(String date) {
			this.date = date;
		}
		public final String getRatio() {
			return ratio;
		}
		public final void setRatio(String ratio) {
			this.ratio = ratio;
		}
	}
	
	public final ArrayList<RatioItem> getRatioItems(){
		if( !hasKey("oi") )
			return ratioItems;
		
		ratioItems.clear();
		
		JSONArray jArray = getJSONArray("oi");
		RatioItem item = null;
		for (int i=0; i<jArray.length(); i++) {
			try {
				JSONObject jObj = jArray.getJSONObject(i);
				item = new RatioItem();
				// The short keys map to RatioItem fields: "s" to code, "n" to name, "sDate" to
				// date and "lRatio" to ratio. An absent key leaves its field null.
				if ( jObj.has("s") )
					item.setCode(jObj.getString("s"));
				if ( jObj.has("n") )
					item.setName(jObj.getString("n"));
				if ( jObj.has("sDate") )
					item.setDate(jObj.getString("sDate"));
				if ( jObj.has("lRatio") )
					item.setRatio(jObj.getString("lRatio"));
				
			} catch (JSONException e) {
			}
			
			ratioItems.add(item);
		}
		
		return ratioItems;
	}
	
	
	
	

}
