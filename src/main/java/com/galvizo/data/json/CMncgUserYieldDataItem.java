/*
 * Holds one yield point, a float yield and a date string, read from a JSON object or moved through
 * a Parcel. A missing key keeps its field's default of 0 or null.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgUserYieldDataItem extends CJsonData {

	public CMncgUserYieldDataItem() {
		super();
	}

	public CMncgUserYieldDataItem(String jsonString) {
		super((byte) 0);
		try
		{
			JSONTokener jsonParser = new JSONTokener(jsonString);
			JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
			if(jsonObj.has("glyield")){
				double value = jsonObj.getDouble("glyield");
				// The JSON number is read as a double and narrowed to float, so only about seven
				// significant digits are kept.
				glYield = (float)value;
			}
			if(jsonObj.has("tradedateformat")){
				tradeDateFormat = jsonObj.getString("tradedateformat");
			}
		}
		catch(JSONException e)
		{
			
		}
	}

	public CMncgUserYieldDataItem(Parcel in) {
		super(in);
		// The read order mirrors writeToParcel: the float first, then a flag, then the string if
		// the flag is set.
		glYield = in.readFloat();
		
		if(in.readInt() > 0){
			tradeDateFormat = in.readString();
		}
	}
	private String tradeDateFormat = null;
	private float glYield = 0;
	final public float getGlYield() {
		return glYield;
	}

	final public String getTradeDateFormat() {
		return tradeDateFormat;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(glYield);
		
		// The 1 or 0 flag lets a null date come back as null after the round trip.
		if(tradeDateFormat != null){
			dest.writeInt(1);
			dest.writeString(tradeDateFormat);
		}else{
			dest.writeInt(0);
		}
	}
	public static final Parcelable.Creator<CMncgUserYieldDataItem> CREATOR = new Parcelable.Creator<CMncgUserYieldDataItem>()
	{
		public CMncgUserYieldDataItem createFromParcel(Parcel in)
		{
			return new CMncgUserYieldDataItem(in);
		}
		
		public CMncgUserYieldDataItem[] newArray(int size)
		{
			return new CMncgUserYieldDataItem[size];
		}
		
	};
}
