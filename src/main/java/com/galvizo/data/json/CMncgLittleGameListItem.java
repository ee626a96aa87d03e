/*
 * Holds one mini-game entry: a title, an icon URL, content text and a link URL. It is parsed from
 * a JSON object and passed as a Parcelable. Each string is optional. The JSON constructor sets
 * only the keys that are present, and the parcel form puts a 1 or 0 flag before every string so
 * that null survives the round trip.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 综合炒股---小游戏---列表项。
 * 
 */
public class CMncgLittleGameListItem extends CJsonData{
	private String title = null;
	private String iconUrl = null;
	private String content = null;
	private String url = null;
	public CMncgLittleGameListItem() {
		super();
	}
	
	public CMncgLittleGameListItem(String json) {
		super((byte) 0);
		// A JSONException ends parsing silently, and fields not yet reached stay null.
		try {
			Object o = new JSONTokener(json).nextValue();
			JSONObject obj = (JSONObject)o;
			if(obj.has("title")) {
				title = obj.getString("title");
			}
			if(obj.has("iconUrl")) {
				iconUrl = obj.getString("iconUrl");
			}
			if(obj.has("content")) {
				content = obj.getString("content");
			}
			if(obj.has("url")) {
				url = obj.getString("url");
			}
		} catch(JSONException e) {}
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes: parent data first, then a flag-and-value
	 * pair for title, iconUrl, content and url. Changing either side alone shifts every later
	 * read.
	 */
	public CMncgLittleGameListItem(Parcel in) {
		super(in);
		if(in.readInt() > 0) {
			title = in.readString();
		}
		if(in.readInt() > 0) {
			iconUrl = in.readString();
        }
		if(in.readInt() > 0) {
			content = in.readString();
        }
		if(in.readInt() > 0) {
			url = in.readString();
        }
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final String getContent() {
		return content;
	}
	
	public final String getUrl() {
		return url;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// 将CJsonData的数据写入包裹
		super.writeToParcel(parcel, flags);
		
		// A flag of 0 with no string marks null. An empty string is still written with flag 1 and
		// reads back as empty.
		if( title != null) {
			parcel.writeInt(1);
			parcel.writeString(title);
		} else {
			parcel.writeInt(0);
		}
		
		if( iconUrl != null) {
			parcel.writeInt(1);
			parcel.writeString(iconUrl);
		} else {
			parcel.writeInt(0);
		}
		
		if( content != null) {
			parcel.writeInt(1);
			parcel.writeString(content);
		} else {
			parcel.writeInt(0);
		}
		
		if(url != null) {
			parcel.writeInt(1);
			parcel.writeString(url);
		} else {
			parcel.writeInt(0);
		}
	}
	
	/**
	 * 需要自动创建该类的数组。
	 */
    public static final Parcelable.Creator<CMncgLittleGameListItem> CREATOR
    		= new Parcelable.Creator<CMncgLittleGameListItem>() {
        public CMncgLittleGameListItem createFromParcel(Parcel in) {
            return new CMncgLittleGameListItem(in);
        }

        public CMncgLittleGameListItem[] newArray(int size) {
            return new CMncgLittleGameListItem[size];
        }
    };
}
