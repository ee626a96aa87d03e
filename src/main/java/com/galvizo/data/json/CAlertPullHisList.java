/*
 * Reads an alert history page: the "o" array becomes CAlertHisElement objects cached in elements,
 * and "np" tells whether more pages exist.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CAlertPullHisList extends CAlertJsonData {

	public static final Parcelable.Creator<CAlertPullHisList> CREATOR = new Parcelable.Creator<CAlertPullHisList>() {
		public CAlertPullHisList createFromParcel(Parcel source) {
			return new CAlertPullHisList(source);
		}

		public CAlertPullHisList[] newArray(int size) {
			return new CAlertPullHisList[size];
		}
	};

	public CAlertPullHisList() {
		super();
	}

	public CAlertPullHisList(Parcel source) {
		super(source);
	}

	public CAlertPullHisList(String json) {
		super(json);
	}

	private List<CAlertHisElement> elements = new ArrayList<CAlertHisElement>();
	
	/**
	 * Parses only while the cache is empty, keeping every entry without filtering by date or type.
	 * A parse error part way through stops the loop but keeps the entries added before it; an
	 * empty result causes a fresh parse on the next call.
	 */
	public List<CAlertHisElement> getElements() {
		if (elements == null || elements.size() <= 0) {
			JSONArray array = getJSONArray("o");
			if (array != null) {
				try {
					for (int i = 0; i < array.length(); i++) {
						CAlertHisElement element = new CAlertHisElement(array
								.getJSONObject(i).toString());
						elements.add(element);
					}
				} catch (JSONException e) {
				}
			}
		}
		return elements;
	}
	
	/**
	 * Any positive "np" means more pages; zero or a negative value means none.
	 */
	public boolean hasMore() {
		return getInt("np") > 0;
	}

	@Override
	public void clear() {
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

}
