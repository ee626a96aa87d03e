/*
 * Wraps a JSON response and turns three of its arrays into typed lists on demand: "oi" into
 * CBigNewsUnExpiredElement objects, "o" into DayStat rows and "o3" into Over3Item rows. Each
 * getter owns one cached list field. When its key is present, the getter clears that list and
 * refills it through the inherited JSON accessors, and otherwise it returns the list unchanged.
 * Parsing and parcelling are left to CJsonObject. The cached lists are not written to a Parcel and
 * are filled only by calling the getters.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CBigNewsUnExpiredElement;
import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CBigNewsUnExpiredData extends CJsonObject {		
	
	private ArrayList<CBigNewsUnExpiredElement> elements = new ArrayList<CBigNewsUnExpiredElement>();
	
	private ArrayList<DayStat> dayStats = new ArrayList<DayStat>();
	private ArrayList<Over3Item> over3Stats = new ArrayList<Over3Item>();

	public CBigNewsUnExpiredData(String strJson){
		super(strJson);
	}
	
	public CBigNewsUnExpiredData(Parcel p) {
		super(p);
	}
	
	public CBigNewsUnExpiredData(){
		
	}
	
	@Override
	public final void parseJson(String strJson){
		super.parseJson(strJson);
	}
	
	public final ArrayList<CBigNewsUnExpiredElement> getElements(){
		if( !hasKey("oi") )
			return elements;
		
		elements.clear();
		
		JSONArray jArray = getJSONArray("oi");
		if ( jArray == null )
			return elements;
		CBigNewsUnExpiredElement item = null;
		for (int i=0; i<jArray.length(); i++) {
			try {
				JSONObject data = jArray.getJSONObject(i);
				// Each element is converted back to a JSON string and handed to the element's own
				// constructor, so this method does no field-level parsing of "oi" entries.
				item = new CBigNewsUnExpiredElement(data.toString());
			} catch (JSONException e) {
			}
			
			elements.add(item);
		}
		
		
		return elements;
	}
	
	public final class Over3Item {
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
	
	public final class DayStat{
		private String dayCount;
		private String newsCount;
		private String selCount;
		
		public final String getDayCount() {
			return dayCount;
		}
		public final void setDayCount(String dayCount) {
			this.dayCount = dayCount;
		}
		public final String getNewsCount() {
			return newsCount;
		}
		public final void setNewsCount(String newsCount) {
			this.newsCount = newsCount;
		}
		public final String getSelCount() {
			return selCount;
		}
		public final void setSelCount(String selCount) {
			this.selCount = selCount;
		}
	}
	
	public final ArrayList<DayStat> getDayStats(){
		if( !hasKey("o") )
			return dayStats;
		
		dayStats.clear();
		
		JSONArray jArray = getJSONArray("o");
		DayStat item = null;
		for (int i=0; i<jArray.length(); i++) {
			try {
				// All DayStat fields are kept as the strings getString returns, and an absent key
				// leaves its field null.
				item = new DayStat();
				JSONObject jObj = jArray.getJSONObject(i);
				if( jObj.has("dayCount") )
					item.setDayCount(jObj.getString("dayCount"));
				if( jObj.has("newsCount") )
					item.setNewsCount(jObj.getString("newsCount"));
				if( jObj.has("selCount") )
					item.setSelCount(jObj.getString("selCount"));
			} catch (JSONException e) {
			}
			
			dayStats.add(item);
		}
		
		
		return dayStats;
	}

	public final ArrayList<Over3Item> getOver3Stats(){
		if( !hasKey("o3") )
			return over3Stats;
		
		over3Stats.clear();
		
		JSONArray jArray = getJSONArray("o3");
		Over3Item item = null;
		for (int i=0; i<jArray.length(); i++) {
			try {
				item = new Over3Item();
				JSONObject jObj = jArray.getJSONObject(i);
				if( jObj.has("over3Per") )
					item.setOver3Per(jObj.getString("over3Per"));
				if( jObj.has("type") )
					item.setType(jObj.getString("type"));
			} catch (JSONException e) {
			}
			
			over3Stats.add(item);
		}
		
		
		return over3Stats;
	}
	
	/**
	 * CREATOR rebuilds instances through the Parcel constructor, which passes the parcel to
	 * CJsonObject.
	 */
	public static final Parcelable.Creator<CBigNewsUnExpiredData> CREATOR = new Parcelable.Creator() {
		public final CBigNewsUnExpiredData createFromParcel(Parcel p) {
			return new CBigNewsUnExpiredData(p);
		}

		public final CBigNewsUnExpiredData[] newArray(int size) {
			return new CBigNewsUnExpiredData[size];
		}
	};
	
	/**
	 * clear() does nothing, so the cached lists keep their contents until the next getter call
	 * refills them.
	 */
	@Override
	public final void clear() {
		
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
