/*
 * Wraps a paged JSON response. getNextPageKey returns the "PgDn" value, and getElements turns the
 * "o" array into CBigNewsUnExpiredHistoryElement objects built from each entry's JSON text.
 * Parsing and parcelling are left to CJsonObject.
 */
package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CBigNewsUnExpiredHistoryElement;
import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CBigNewsUnExpiredHistoryData extends CJsonObject {		
	
	private ArrayList<CBigNewsUnExpiredHistoryElement> elements = new ArrayList<CBigNewsUnExpiredHistoryElement>();
	

	public CBigNewsUnExpiredHistoryData(String strJson){
		super(strJson);
	}
	
	public CBigNewsUnExpiredHistoryData(Parcel p){
		super(p);
	}
	
	public CBigNewsUnExpiredHistoryData(){
		
	}
	
	
	public final String getNextPageKey() {
		// Callers get null, not an empty string, when "PgDn" is absent.
		if( !hasKey("PgDn") )
			return null;
		
		return getString2("PgDn");
	}
	
	public final ArrayList<CBigNewsUnExpiredHistoryElement> getElements(){
		if( !hasKey("o") )
			return elements;
		
		
		JSONArray jArray = getJSONArray("o");
		if ( jArray == null )
			return elements;
		CBigNewsUnExpiredHistoryElement item = null;
		for (int i=0; i<jArray.length(); i++) {
			JSONObject data;
			try {
				data = jArray.getJSONObject(i);
				// Each entry is serialized back to a string and parsed again by the element's
				// constructor, so field handling lives in that class.
				item = new CBigNewsUnExpiredHistoryElement(data.toString());
			} catch (JSONException e) {
			}
			
			elements.add(item);
		}
		
		
		return elements;
	}
	
	
	public static final Parcelable.Creator<CBigNewsUnExpiredHistoryData> CREATOR = new Parcelable.Creator() {
		public final CBigNewsUnExpiredHistoryData createFromParcel(Parcel p) {
			return new CBigNewsUnExpiredHistoryData(p);
		}

		public final CBigNewsUnExpiredHistoryData[] newArray(int size) {
			return new CBigNewsUnExpiredHistoryData[size];
		}
	};
	
	@Override
	public final void clear() {
		
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
