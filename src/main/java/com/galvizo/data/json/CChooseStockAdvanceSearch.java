/*
 * Wraps an advanced stock-screening response and exposes its "l" entries as CChooseStockElement
 * objects, in the same way as the list class beside it. It is created empty or from a Parcel, and
 * the response text then arrives through parseJson, which accepts an object or a bare array. The
 * element cache begins empty and is filled only when toString calls loadElements.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高级选股类
 * */
public class CChooseStockAdvanceSearch extends CJsonObject {
	private List<CChooseStockElement> elements = null;

	public CChooseStockAdvanceSearch() {
		super();
		initList();
	}
	
	public CChooseStockAdvanceSearch(Parcel in) {
		super(in);
		initList();
	}
	
	@Override
	public final void parseJson(String json) {
		// a bare array is wrapped into an object under the key "l"
		if (json != null && json.startsWith("{")) {
			super.parseJson(json);
		}
		else if (json != null && json.startsWith("[")) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("l", new JSONArray(json));
			} catch (JSONException e) {

			}
		// Runs even when the array text failed to parse, handing "{}" to the superclass; null, or
		// text starting with neither "{" nor "[", never reaches the superclass.
		super.parseJson(jsonObject.toString());
		}
	}
	
	private void initList() {
		elements = new ArrayList<CChooseStockElement>();
	}
	
	private List<CChooseStockElement> loadElements() {
		if (elements != null && elements.size() > 0)
			return elements;
		
		if (elements == null)
			initList();
		List<CChooseStockElement> list = elements;
		
		try {
			if (list != null) {
				list.clear();
			}
			JSONArray array = getJSONArray("l");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					list.add(new CChooseStockElement(array.getJSONObject(i).toString()));
				}
			}
		} catch (JSONException e) {
			
		}
		return list;
	}
	
	@Override
    public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("time: ");
		buff.append(getString2("time"));
		buff.append("\n");
		buff.append("total: ");
		buff.append(getInt("total"));
		buff.append("\n");
		
		// Loads only when the cache is empty, so a list filled earlier is printed as it is; after
		// clear, the next call rebuilds it from the stored JSON.
		if (elements != null && elements.size() == 0) {
			loadElements();
		}
		
		int count = (elements == null) ? 0 : elements.size();
		for (int i = 0; i < count; i++) {
			buff.append(elements.get(i).toString());
			buff.append("\n");
		}
		
	    return buff.toString();
    }
	
	@Override
    public final void clear() {
		if (elements != null) {
			elements.clear();
		}
    }

	/**
	 * Writes only the superclass state; the element cache is not parcelled and is rebuilt lazily
	 * after createFromParcel.
	 */
	@Override
    public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
    }
	
	public final static Parcelable.Creator<CChooseStockAdvanceSearch> CREATOR =
			new Parcelable.Creator<CChooseStockAdvanceSearch>() {
			@Override
			public CChooseStockAdvanceSearch createFromParcel(Parcel source) {
				return new CChooseStockAdvanceSearch(source);
			}

			@Override
			public CChooseStockAdvanceSearch[] newArray(int size) {
				return new CChooseStockAdvanceSearch[size];
			}
		};
}
