/*
 * Builds a list of configuration entries from a top-level JSON array. Only elements whose
 * "resourceName" equals "ExchangeRate", ignoring case, are kept, and each is parsed into a
 * CMncgResourceStringListItem. The list is parcelled as a presence flag, a count and then each
 * item.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 综合炒股，配制列表。
 */
public class CMncgResourceStringList extends CJsonData {
	private List<CMncgResourceStringListItem> items = null;
	public CMncgResourceStringList() {
		super();
	}
	
	public CMncgResourceStringList(Parcel in) {
		super(in);
        if(in.readInt() > 0) {
        	int nSize = in.readInt();
        	items = new ArrayList<CMncgResourceStringListItem>();
        	for(int i = 0; i < nSize; i++) {
        		items.add(in.readParcelable(CMncgResourceStringListItem.class.getClassLoader()));
        	}
        }
	}
	
	/**
	 * 由json构造列表。
	 */
	public CMncgResourceStringList(String json) {
		super((byte) 0);
		try {
			// The payload must be a top-level JSON array. A JSONException ends parsing silently
			// and keeps the entries added so far.
			JSONArray array = (JSONArray) new JSONTokener(json).nextValue();
			if(array != null) {
				int nSize = array.length();
				if(nSize > 0) {
					// Created whenever the array has elements, so it can exist yet stay empty if
					// none match; getCount treats that the same as null.
					items = new ArrayList<CMncgResourceStringListItem>();
					for(int i = 0; i < nSize; i++) {
						JSONObject jb = array.getJSONObject(i);
						if(jb.has("resourceName")) {
							String res = jb.getString("resourceName");
							// For example, "exchangerate" matches, and elements with any other
							// resource name are skipped.
							if("ExchangeRate".equalsIgnoreCase(res)) {
								json = jb.toString();
								items.add(new CMncgResourceStringListItem(json));
							}
						}
					}
				}
			}
		} catch(JSONException e) {}
	}
	
	public final int getCount() {
		return items != null ? items.size() : 0;
	}
	
	public final CMncgResourceStringListItem getItem(int i) {
		return items.get(i);
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// 将CJsonData的数据写入包裹
		super.writeToParcel(parcel, flags);
		
		// An empty list writes flag 0 and so reads back as null.
		if(items != null && items.size() > 0) {
			parcel.writeInt(1);
			int nSize = items.size();
			parcel.writeInt(nSize);
			for(int i = 0;i < nSize;i++) {
				parcel.writeParcelable(items.get(i), flags);
			}
		} else {
			parcel.writeInt(0);
		}
	}
	
	/**
	 * 需要自动创建该类的数组。
	 */
    public static final Parcelable.Creator<CMncgResourceStringList> CREATOR
    		= new Parcelable.Creator<CMncgResourceStringList>() {
        public CMncgResourceStringList createFromParcel(Parcel in) {
            return new CMncgResourceStringList(in);
        }

        public CMncgResourceStringList[] newArray(int size) {
            return new CMncgResourceStringList[size];
        }
    };
}
