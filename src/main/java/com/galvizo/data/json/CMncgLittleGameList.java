/*
 * Parses a mini-game list, a heading plus an array of entries, from JSON and carries it between
 * components as a Parcelable. The JSON constructor builds one CMncgLittleGameListItem per element
 * of "options" by turning each element back into text and passing it to the item's own JSON
 * constructor. writeToParcel and the Parcel constructor share one layout: parent data, a flag and
 * the title, then a flag, a count and each item.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 综合炒股---小游戏---列表。
 * 
 */
public class CMncgLittleGameList extends CJsonData {
	private String title = null;
	/**
	 * Stays null when "options" is absent or empty, and getCount reports 0 for both.
	 */
	private CMncgLittleGameListItem[] items = null;
	public CMncgLittleGameList() {
		
	}
	
	public CMncgLittleGameList(String json) {
		super((byte) 0);
		// Any JSONException, such as "options" not being an array, ends parsing silently, so a
		// failure midway leaves later slots of items null.
		try {
			Object o = new JSONTokener(json).nextValue();
			JSONObject obj = (JSONObject)o;
			if(obj.has("head")) {
				title = obj.getString("head");
			}
			if(obj.has("options")) {
				JSONArray array = obj.getJSONArray("options");
				if(array != null) {
					int nSize = array.length();
					if(nSize > 0) {
						items = new CMncgLittleGameListItem[nSize];
						for(int i = 0; i < nSize; i++) {
							// The json parameter is reused to hold each element's text, because
							// the item class only parses from a JSON string.
							json = array.getJSONObject(i).toString();
							items[i] = new CMncgLittleGameListItem(json);
						}
					}
				}
			}
		} catch(JSONException e) {}
	}
	
	public CMncgLittleGameList(Parcel in) {
		super(in);
		if(in.readInt() > 0) {
			title = in.readString();
		}
		if(in.readInt() > 0) {
        	int nSize = in.readInt();
        	items = new CMncgLittleGameListItem[nSize];
        	for(int i = 0; i < nSize; i++) {
        		items[i] = in.readParcelable(CMncgLittleGameListItem.class.getClassLoader());
        	}
        }
	}
	
	public final int getCount() {
		return items != null ? items.length : 0;
	}
	
	/**
	 * Expects 0 <= i < getCount(); with no items the array is null.
	 */
	public final CMncgLittleGameListItem getItem(int i) {
		return items[i];
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// 将CJsonData的数据写入包裹
		super.writeToParcel(parcel, flags);
		
		if( title != null) {
			parcel.writeInt(1);
			parcel.writeString(title);
		} else {
			parcel.writeInt(0);
		}
		
		// An empty array is written with flag 0 and reads back as null, which is the same state
		// the JSON constructor leaves when there are no options.
		if(items != null && items.length > 0) {
			parcel.writeInt(1);
			int nSize = items.length;
			parcel.writeInt(nSize);
			for(int i = 0;i < nSize;i++) {
				parcel.writeParcelable(items[i], flags);
			}
		} else {
			parcel.writeInt(0);
		}
	}
	
	/**
	 * 需要自动创建该类的数组。
	 */
    public static final Parcelable.Creator<CMncgLittleGameList> CREATOR
    		= new Parcelable.Creator<CMncgLittleGameList>() {
        public CMncgLittleGameList createFromParcel(Parcel in) {
            return new CMncgLittleGameList(in);
        }

        public CMncgLittleGameList[] newArray(int size) {
            return new CMncgLittleGameList[size];
        }
    };
}
