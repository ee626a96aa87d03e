/*
 * Parses a status, a message, an update time and a nested data object from a JSON string into
 * fields, and exposes the status, the message and a CompleteInfo built from the data object.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CompleteInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CCompleteData extends CJsonData
{
	/**
	 * These defaults hold when the String constructor is not used or parsing fails: status -1, an
	 * empty message and null data.
	 */
	private int status = -1;
	private String message = "";
	private String updateTime = "";
	private CompleteInfo data = null;
	public static final Parcelable.Creator<CCompleteData> CREATOR
	      = new Parcelable.Creator() {
	    	public CCompleteData createFromParcel(Parcel in) {
	            return new CCompleteData(in);
	        }
	
	        public CCompleteData[] newArray(int size) {
	            return new CCompleteData[size];
	        }
	    };
    
	public CCompleteData(){
		super();
	}
	
    public CCompleteData(Parcel parcel)
    {
        super(parcel);
    }
	
	public CCompleteData(String jsondata)
	{
		// Only this constructor fills the fields, and writeToParcel writes just the superclass
		// state, so a copy rebuilt from a Parcel has the defaults.
		super((byte) 0);
		try{
			JSONObject jb = new JSONObject(jsondata);
			
			status = jb.optInt("status", -1);
			
			message = jb.optString("message", "");
			
			updateTime = jb.optString("updatetime", "");
			
			JSONObject jd = jb.optJSONObject("data");
			if(jd != null)
				data = new CompleteInfo(jd);
			
		}catch(JSONException e)
		{
			
		}
	}
	
	public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
    }
	
	public final String getMessage() {
		return message;
	}

	public final int getStatus() {
		return status;
	}
	
	public final CompleteInfo getData() {
		return data;
	}
}
