/*
 * Reads an alert list response whose "o" array holds CAlertElement entries, parsed lazily into a
 * cached list.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CAlertPullList extends CAlertJsonData {

	public static final Parcelable.Creator<CAlertPullList> CREATOR = new Parcelable.Creator<CAlertPullList>() {
		public CAlertPullList createFromParcel(Parcel source) {
			return new CAlertPullList(source);
		}

		public CAlertPullList[] newArray(int size) {
			return new CAlertPullList[size];
		}
	};

	public CAlertPullList() {
		super();
	}

	public CAlertPullList(Parcel source) {
		super(source);
	}

	public CAlertPullList(String json) {
		super(json);
	}

	private List<CAlertElement> elements = new ArrayList<CAlertElement>();
	
	/**
	 * Each entry is reserialised to text and parsed by CAlertElement's String constructor. The
	 * cache fills on the first call that finds entries; a JSON error stops the loop and keeps what
	 * was added, and an empty cache makes the next call parse again.
	 */
	public List<CAlertElement> getElements() {
		if (elements == null || elements.size() <= 0) {
			JSONArray array = getJSONArray("o");
			if (array != null) {
				try {
					for (int i = 0; i < array.length(); i++) {
						CAlertElement element = new CAlertElement(array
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
	 * Leaves the cached elements and the base JSON untouched.
	 */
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
