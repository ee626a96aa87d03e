/*
 * Adds a statusCode to a shared data-list base, parsed from the same JSON reply the base receives.
 * The item hooks name CMncgEntrustListItem as the element type, its class loader and its array
 * type. statusCode is parcelled after the parent's state.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgEntrustList extends CMncgDataList {
	
	private int statusCode = 0;
	
	public CMncgEntrustList() {
	}
	
	public CMncgEntrustList(Parcel in) {
		super(in);
		
		// Read after the parent's fields, matching writeToParcel, which writes statusCode after
		// calling super.
		statusCode = in.readInt();
	}
	
	public CMncgEntrustList(String json) {
		// The JSON text is parsed twice, once by the parent constructor and once here just for
		// "statusCode".
		super(json);
		
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("statusCode")) {
				statusCode = jsonObject.getInt("statusCode");
			}
		}
		catch (JSONException e) {
		}
	}

	public final int getStatusCode() {
		return statusCode;
	}

	public static final Parcelable.Creator<CMncgEntrustList> CREATOR = new Parcelable.Creator<CMncgEntrustList>() {
		public CMncgEntrustList createFromParcel(Parcel in) {
			return new CMncgEntrustList(in);
		}
		public CMncgEntrustList[] newArray(int size) {
			return new CMncgEntrustList[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		out.writeInt(statusCode);
	}

	@Override
	protected final ClassLoader getItemClassLoader() {
		return CMncgEntrustListItem.class.getClassLoader();
	}

	@Override
	protected final Parcelable createItem(String json) {
		return new CMncgEntrustListItem(json);
	}

	@Override
	protected final Parcelable[] createItemArray(int count) {
		return new CMncgEntrustListItem[count];
	}
}
