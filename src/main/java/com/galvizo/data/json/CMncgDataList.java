/*
 * Generic base for lists of Parcelable items that arrive as a data array beside a success flag.
 * Subclasses supply createItem, createItemArray and getItemClassLoader. The JSON constructor and
 * the Parcel constructor call these to build and type the items array.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

abstract public class CMncgDataList<T extends Parcelable> extends CJsonData {

	private boolean success = false;
	protected T[] items = null;

	protected abstract T createItem(String json);

	protected abstract T[] createItemArray(int size);

	protected abstract ClassLoader getItemClassLoader();

	/**
	 * When there are no items, items stays null and getCount returns 0. getItem does no checks, so
	 * callers must keep idx below getCount.
	 */
	public final int getCount() {
		return (items == null ? 0 : items.length);
	}

	public final T getItem(int idx) {
		return items[idx];
	}

	public CMncgDataList() {
	}

	public CMncgDataList(Parcel p) {
		super(p);

		if (p.readInt() > 0) {
			final int length = p.readInt();
			items = this.createItemArray(length);
			if (items != null)
				for (int i = 0; i < length; ++i)
					this.items[i] = p.readParcelable(this.getItemClassLoader());
		}

		success = (p.readInt() > 0);
	}

	public CMncgDataList(String json) {
		super((byte) 0);
		try
		{
			JSONObject jData = (JSONObject) (new JSONTokener(json)).nextValue();
			if (jData.has("success"))
				success = jData.getBoolean("success");
			if (jData.has("data"))
			{
				JSONArray jdt = jData.getJSONArray("data");
				if (jdt != null) {
					final int count = jdt.length();
					if (count > 0)
					{
						// An empty data array leaves items null. An exception in the loop is
						// swallowed, and the array keeps its full length with the later slots
						// null.
						items = this.createItemArray(count);
						for (int i = 0; i < count; ++i)
							items[i] = this.createItem(jdt.getJSONObject(i).toString());
					}
				}
			}
		}
		catch (Exception ex) {
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// Null and empty arrays both write a single 0, and either one reads back as null items.
		if (items != null && items.length > 0) {
			dest.writeInt(1);

			final int length = items.length;
			dest.writeInt(length);
			for (int i = 0; i < length; ++i)
				dest.writeParcelable(items[i], flags);
		} else {
			dest.writeInt(0);
		}

		dest.writeInt(success ? 1 : 0);
	}
}
