/*
 * Holds one entry option: a title, an icon URL and an integer masterType. It is filled from JSON
 * or from a Parcel, where each string is preceded by a presence int and masterType is written last
 * without one.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgGsbEntryListItem extends CJsonData {
	
	private String title = null;
	private String iconUrl = null;
    /**
     * Stays 0 when "masterType" is absent.
     */
    private int masterType = 0;
	
	public CMncgGsbEntryListItem() {
	}
	
	public CMncgGsbEntryListItem(Parcel in) {
		super(in);
		
		// A presence int above 0 means the string follows; otherwise the field stays null.
		if (in.readInt() > 0) {
			title = in.readString();
		}
		if (in.readInt() > 0) {
			iconUrl = in.readString();
		}
		// Read last, after both string pairs, matching writeToParcel.
		masterType = in.readInt();
	}
	
	public CMncgGsbEntryListItem(String json) {
		super((byte) 0);
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("title")) {
				title = jsonObject.getString("title");
			}
			if (jsonObject.has("iconUrl")) {
				iconUrl = jsonObject.getString("iconUrl");
			}
            if (jsonObject.has("masterType")) {
				masterType = jsonObject.getInt("masterType");
			}
		}
		catch (JSONException e) {
		}
	}

	public final String getTitle() {
        return title;
    }

    public final int getMasterType() {
        return masterType;
    }

	public static final Parcelable.Creator<CMncgGsbEntryListItem> CREATOR = new Parcelable.Creator<CMncgGsbEntryListItem>() {
		public CMncgGsbEntryListItem createFromParcel(Parcel in) {
			return new CMncgGsbEntryListItem(in);
		}
		public CMncgGsbEntryListItem[] newArray(int size) {
			return new CMncgGsbEntryListItem[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		// Order is title, iconUrl, masterType, mirroring the Parcel constructor.
		if (title != null) {
			out.writeInt(1);
			out.writeString(title);
		}
		else {
			out.writeInt(0);
		}
		if (iconUrl != null) {
			out.writeInt(1);
			out.writeString(iconUrl);
		}
		else {
			out.writeInt(0);
		}
        out.writeInt(masterType);
	}

}
