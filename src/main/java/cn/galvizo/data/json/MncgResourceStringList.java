/*
 * Parses a top-level JSON array of resource entries and keeps only those whose "resourceName" is
 * "ExchangeRate", compared without case. Each kept entry is written back to text and parsed by
 * MncgResourceStringListItem. The list stays null when the array is empty or the body cannot be
 * read.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgResourceStringList extends CJsonData{
	/** 资源字符串列表*/
	private List<MncgResourceStringListItem> datalist = null;
	
	public MncgResourceStringList(){
	}
	
	public MncgResourceStringList(String body){
		super(body);
		try{
			JSONTokener parser = new JSONTokener(body);
			// The body must be a JSON array at the top level; an object here fails the cast.
			JSONArray dataJA = (JSONArray)parser.nextValue();
			if((dataJA != null) && (dataJA.length() > 0)){
				int n = dataJA.length();
				datalist = new ArrayList<MncgResourceStringListItem>();
				for(int i = 0; i < n; i++){
					// A non-object element throws and the catch ends the loop, keeping the entries
					// already added.
					JSONObject itemJO = dataJA.getJSONObject(i);
					if(itemJO.has("resourceName")){
						// For example, [{"resourceName":"exchangerate"},{"resourceName":"Other"}]
						// keeps one item.
						if("ExchangeRate".equalsIgnoreCase(itemJO.getString("resourceName"))){
							datalist.add(new MncgResourceStringListItem(itemJO.toString()));
						}
					}
				}
			}
		}catch(JSONException e){			
		}
	}
	
	public int getCount(){
		return datalist != null ? datalist.size() : 0;
	}
	
	public MncgResourceStringListItem getItemAt(int index){
		// Has no null or bounds check; use getCount first.
		return datalist.get(index);
	}
}
