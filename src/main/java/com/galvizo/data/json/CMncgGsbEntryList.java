/*
 * Holds an entry list: a heading string and an array of CMncgGsbEntryListItem options parsed from
 * the "options" JSON array. In the Parcel, head is a presence int and a string, and options is a
 * presence int, a count, then each item as a parcelable.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgGsbEntryList extends CJsonData {
	
	private String head = null;
	/**
	 * Stays null for a missing or empty list; neither constructor creates a zero-length array.
	 */
	private CMncgGsbEntryListItem[] options = null;
	
	public CMncgGsbEntryList() {
	}
	
	public CMncgGsbEntryList(Parcel in) {
		super(in);
		
		if (in.readInt() > 0) {
			head = in.readString();
		}
		// A presence int, then the element count, then that many parcelables.
		if (in.readInt() > 0) {
			int count = in.readInt();
			options = new CMncgGsbEntryListItem[count];
			for (int i = 0; i < count; ++ i) {
				options[i] = (CMncgGsbEntryListItem)in.readParcelable(CMncgLittleGameListItem.class.getClassLoader());
			}
		}
	}
	
	public CMncgGsbEntryList(String json) {
		super((byte) 0);
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
			if (jsonObject.has("head")) {
				head = jsonObject.getString("head");
			}
			if (jsonObject.has("options")) {
				JSONArray array = jsonObject.getJSONArray("options");
				if (array != null) {
					int count = array.length();
					if (count > 0) {
						options = new CMncgGsbEntryListItem[count];
						for (int i = 0; i < count; ++ i) {
							// Each element is re-serialised and parsed by the item constructor; a
							// non-object element throws, ending the loop with later slots still
							// null.
							options[i] = new CMncgGsbEntryListItem(array.getJSONObject(i).toString());
						}
					}
				}
			}
		}
		catch (JSONException e) {
		}
	}

	public final int getOptionCount() {
		// Returns 0 when options is null, so callers should check the count before calling
		// getOption.
		return options != null ? options.length : 0;
	}

	public final CMncgGsbEntryListItem getOption(int index) {
		// The index must lie in 0 to getOptionCount() minus 1; nothing here checks bounds or null.
		return options[index];
	}

	public static final Parcelable.Creator<CMncgGsbEntryList> CREATOR = new Parcelable.Creator<CMncgGsbEntryList>() {
		public CMncgGsbEntryList createFromParcel(Parcel in) {
			return new CMncgGsbEntryList(in);
		}
		public CMncgGsbEntryList[] newArray(int size) {
			return new CMncgGsbEntryList[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		
		if (head != null) {
			out.writeInt(1);
			out.writeString(head);
		}
		else {
			out.writeInt(0);
		}
		// An empty array is written the same way as null, with presence int 0.
		if (options != null && options.length > 0) {
			out.writeInt(1);
			int count = options.length;
			out.writeInt(count);
			for (int i = 0; i < count; ++ i) {
				out.writeParcelable(options[i], flags);
			}
		}
		else {
			out.writeInt(0);
		}
	}

}
