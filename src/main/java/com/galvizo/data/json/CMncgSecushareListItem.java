/*
 * Holds one holding's figures from a JSON object. The string constructor copies the listed keys
 * into fields, and the Parcel constructor and writeToParcel move the same fields in one fixed
 * order. Decimal members are read as doubles and narrowed to float, and counts are read as int. A
 * missing key leaves its field at null or 0.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgSecushareListItem extends CJsonData  {

	public CMncgSecushareListItem() {
		super();
	}

	public CMncgSecushareListItem(String jsonString) {
		super((byte) 0);
		try
		{
			JSONTokener jsonParser = new JSONTokener(jsonString);
			// A JSONException stops parsing at that key, so fields read earlier keep their values
			// and the rest stay at defaults; a ClassCastException from a non-object top level is
			// not caught here and reaches the caller.
			JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
			if(jsonObj.has("secucode"))
				secuCode = jsonObj.getString("secucode");
			if(jsonObj.has("secuname"))
				secuName = jsonObj.getString("secuname");
			if(jsonObj.has("unrealizepl")){
				double value = jsonObj.getDouble("unrealizepl");
				// Narrowing to float keeps about seven significant digits, so 1234567.89 is held
				// as 1234567.875.
				unrealizePl = (float)value;
			}
			if(jsonObj.has("unplscale")){
				double value = jsonObj.getDouble("unplscale");
				unPlScale = (float)value;
			}
			if(jsonObj.has("usableamount"))
				usableAmount = jsonObj.getInt("usableamount");
			if(jsonObj.has("costprice")){
				double value = jsonObj.getDouble("costprice");
				costPrice = (float)value;
			}
			if(jsonObj.has("marketvalue")){
				double value = jsonObj.getDouble("marketvalue");
				marketValue = (float)value;
			}
			if(jsonObj.has("secuamount"))
				secuAmount = jsonObj.getInt("secuamount");
			if(jsonObj.has("newprice")){
				double value = jsonObj.getDouble("newprice");
				newPrice = (float)value;
			}
		}
		catch(JSONException e)
		{
			
		}
	}

	public CMncgSecushareListItem(Parcel in) {
		// The reads must follow the exact order writeToParcel uses: two floats, two flagged
		// strings, then int, float, float, int, float. Changing one side without the other shifts
		// every later read.
		super(in);
		unrealizePl = in.readFloat();
		unPlScale = in.readFloat();
		
		// A positive flag means a string follows; zero means the field was null and nothing else
		// was written for it.
		if(in.readInt() > 0){
			secuCode = in.readString();
		}
		
		if(in.readInt() > 0){
			secuName = in.readString();
		}
		
		usableAmount = in.readInt();
		costPrice = in.readFloat();
		marketValue = in.readFloat();
		secuAmount = in.readInt();
		newPrice = in.readFloat();
	}
	private String secuCode;
	private String secuName;
	private float unrealizePl;
	private float unPlScale;
	private int usableAmount;
	private float costPrice;
	private float marketValue;
	private int secuAmount;
	final public String getSecuCode() {
		return secuCode;
	}

	final public String getSecuName() {
		return secuName;
	}

	final public float getCostPrice() {
		return costPrice;
	}

	final public float getMarketValue() {
		return marketValue;
	}

	final public float getUnrealizePl() {
		return unrealizePl;
	}

	final public float getUnPlScale() {
		return unPlScale;
	}

	final public int getUsableAmount() {
		return usableAmount;
	}

	final public int getSecuAmount() {
		return secuAmount;
	}

	final public float getNewPrice() {
		return newPrice;
	}
	private float newPrice;
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(unrealizePl);
		dest.writeFloat(unPlScale);
		
		// A 1 or 0 goes before each string so that a null field comes back as null and does not
		// shift the values written after it.
		if(secuCode != null){
			dest.writeInt(1);
			dest.writeString(secuCode);
		}else{
			dest.writeInt(0);
		}
		
		if(secuName!=null){
			dest.writeInt(1);
			dest.writeString(secuName);
		}else{
			dest.writeInt(0);
		}
		
		dest.writeInt(usableAmount);
		dest.writeFloat(costPrice);
		dest.writeFloat(marketValue);
		dest.writeInt(secuAmount);
		dest.writeFloat(newPrice);
	}
	
	public static final Parcelable.Creator<CMncgSecushareListItem> CREATOR = new Parcelable.Creator<CMncgSecushareListItem>()
	{
		public CMncgSecushareListItem createFromParcel(Parcel in)
		{
			return new CMncgSecushareListItem(in);
		}
		
		public CMncgSecushareListItem[] newArray(int size)
		{
			return new CMncgSecushareListItem[size];
		}
		
	};
}
