/*
 * Parses a JSON response whose "data" array pairs a "code" with a "usableAmount", and keeps the
 * pairs in a map keyed by code. getUsableAmount looks up an amount by an integer turned into that
 * key. success and message are read after the array, so an exception inside the array skips them
 * as well.
 */
package com.galvizo.data.json;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgUsableAmountData extends CJsonObject {

	public CMncgUsableAmountData(){
		super();
	}
	public CMncgUsableAmountData(String jsonString){
		super(jsonString);
	}
	
	
	@Override
	public final void parseJson(String jsonString){
		super.parseJson(jsonString);
		// An empty or null string still reaches the superclass but is skipped here, which leaves
		// earlier values in place.
		if(TextUtils.isEmpty(jsonString) == false){
			try{
				JSONTokener jsonParser = new JSONTokener(jsonString);
				JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
				if(jsonObj.has("data")){
					JSONArray data = jsonObj.getJSONArray("data");
					int itemCount = data.length();
					if ( itemCount > 0 ){
						// The map is replaced only when the array has items, so an empty array
						// keeps any earlier map.
						usableAmount = new HashMap<String,Integer>();
						for (int i = 0; i < itemCount; i++)
						{
							JSONObject item = data.getJSONObject(i);
							String key = null;
							int value = 0;
							if ( item.has("code") )
								key = item.getString("code");
							if ( item.has("usableAmount") )
								value = item.getInt("usableAmount");
							// An item without "code" is dropped, a missing "usableAmount" stores
							// 0, and a code that repeats keeps its last value.
							if(key != null){
								usableAmount.put(key, value);
							}
						}	
					}
				}
				if(jsonObj.has("success")){
					success = jsonObj.getBoolean("success");
				}
				if(jsonObj.has("message")){
					message = jsonObj.getString("message");
				}
			}
			catch(Exception e){
				
			}
		}
	}
	
	private HashMap<String, Integer> usableAmount;
	private String message;
	private boolean success;
	
	public final int getUsableAmount(int type){
		// The int becomes its decimal string, so type 2 looks up key "2"; an absent key or a null
		// map gives 0.
		String key = ""+type;
		if(usableAmount != null && usableAmount.containsKey(key)){
			return usableAmount.get(key);
		}else{
			return 0;
		}
	}
	@Override
	public final void clear() {
		
	}
	
}
