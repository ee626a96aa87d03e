/*
 * Parses a JSON page of news items along with header counters. parseJson lets the superclass parse
 * first and then re-reads the same text: data.header fills two counts and two forecast floats,
 * data.list fills the NewsItem array, and top-level keys fill the paging fields. The getters
 * expose the header values, and the items by index. The whole parse sits in one try block with an
 * empty catch, so a bad value stops parsing at that point and keeps whatever was already assigned.
 * clear() drops only the items; the header values and paging fields stay.
 */
package com.galvizo.data.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CYBData extends CJsonObject {
	
	private int kanhaoCount;
	private int kandanCount;
	private float forecastThis;
	private float forecastNext;
	public CYBData() {
		super();
	}
	public CYBData(String json_str) {
		super(json_str);
	}
	@Override
	public final void parseJson(String json_str){
		super.parseJson(json_str);
		// Null input leaves every field of this class as it was before the call.
		if(json_str == null){
			return;
		}
		try {
			// The cast throws if the top-level value is not an object, for example an array. The
			// catch swallows it, so none of the fields below change.
			JSONObject jsonObj = (JSONObject)new JSONTokener(json_str).nextValue();
			if(jsonObj.has("data")){
				JSONObject data = jsonObj.getJSONObject("data");
				if(data.has("header")){
					JSONObject headObj = data.getJSONObject("header");
					if(headObj.has("kanhao")){
						kanhaoCount = headObj.getInt("kanhao");
					}
					if(headObj.has("kandan")){
						kandanCount = headObj.getInt("kandan");
					}
					if(headObj.has("forecastthis")){
						forecastThis = (float)headObj.getDouble("forecastthis");
					}
					if(headObj.has("forecastnext")){
						forecastNext = (float)headObj.getDouble("forecastnext");
					}
				}
				if(data.has("list")){
					JSONArray items = data.getJSONArray("list");
					int count = items.length();
					// An empty list sets items to null. A missing list key keeps the previous
					// array.
					if(count > 0){
						mItems = new NewsItem[count];
						JSONObject item;
						NewsItem item2;
						for(int i=0; i<count; i++){
							item = items.getJSONObject(i);
							item2 = new NewsItem();
							// getString throws when a key is missing, which ends the loop. mItems
							// already refers to the new array by then, so that slot and every
							// later slot stay null.
							item2.id = item.getString("id");
							item2.title = item.getString("title");
							item2.datetime = item.getString("datetime");
							item2.url = item.getString("url");
							item2.tag = item.getString("tag");
							mItems[i] = item2;
						}
					}else{
						mItems = null;
					}
				}
			}
			// These top-level fields are read only if nothing above threw.
			if(jsonObj.has("status")){
				status = jsonObj.getInt("status");
			}
			if(jsonObj.has("message")){
				message = jsonObj.getString("message");
			}
			if(jsonObj.has("updateTime")){
				updateTime = jsonObj.getString("updateTime");
			}
			if(jsonObj.has("topid")){
				topId = jsonObj.getString("topid");
			}
			if(jsonObj.has("lastid")){
				lastId = jsonObj.getString("lastid");
			}
			if(jsonObj.has("hasNextPage")){
				hasNextPage = jsonObj.getBoolean("hasNextPage");
			}
		} catch (Exception e) {
		}
	}
	@Override
	public final void clear() {
		mItems = null;
	}
	
	public final int getKanhaoCount(){
		return kanhaoCount;
	}
	public final int getKandanCount(){
		return kandanCount;
	}
	public final float getForecastThis(){
		return forecastThis;
	}
	public final float getForecastNext(){
		return forecastNext;
	}
	private int status;
	private String message;
	private String updateTime;
	private String topId;
	private String lastId;
	private boolean hasNextPage;
	
	public final int getItemCount(){
		// Returns 0 when no list has been parsed, when the list was empty, or after clear().
		return mItems != null ? mItems.length : 0;
	}
	public final NewsItem getItem(int index){
		// There is no bounds or null check. An index outside 0..getItemCount()-1 throws, and so
		// does any call while mItems is null.
		return mItems[index];
	}
	
	/**
	 * Holds one list entry. All five fields are copied as strings from that entry's JSON object.
	 */
	public static final class NewsItem{
		public String id;
		public String title;
		public String datetime;
		public String url;
		public String tag;
	}
	
	private NewsItem[] mItems;
}
