/*
 * Holds an image list, a title and a type. They come either from a JSON object (keys imgs and nt)
 * or from local values given to the constructor or restored from a Parcel. The local flag chooses
 * which source the getters use.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class CRuyicaiInfo extends CJsonObject {
	private String[] images = null;
	private String title = null;
	/**
	 * -1 marks an unset type; writeToParcel treats any negative type as absent.
	 */
	private int type = -1;
	/**
	 * True means the fields hold the data; false means the getters read from the JSON.
	 */
	private boolean local = false;

	/**
	 * Expects the layout writeToParcel writes: local flag, image count and strings, title flag and
	 * title, type flag and type. A 0 flag restores the JSON-backed defaults.
	 */
	public CRuyicaiInfo(Parcel source) {
		super(source);
		int temp = source.readInt();
		if (temp > 0) {
			local = true;
			int len = source.readInt();
			if (len > 0) {
				images = new String[len];
				// The array is preallocated to the written count, so readStringArray fills exactly
				// len slots.
				source.readStringArray(images);
			}
			boolean tempTitle = source.readInt() > 0;
			if (tempTitle) {
				title = source.readString();
			}
			boolean tempType = source.readInt() > 0;
			if (tempType) {
				type = source.readInt();
			}
		} else {
			images = null;
			title = null;
			type = -1;
			local = false;
		}
	}

	public CRuyicaiInfo(String json) {
		super(json);
	}

	/**
	 * Creates a local instance that never consults JSON.
	 */
	public CRuyicaiInfo(String[] images, String title, int type) {
		this.images = images;
		this.title = title;
		this.type = type;
		local = true;
	}

	@Override
	public final void clear() {

	}

	/**
	 * In the JSON case, type comes from the key nt on every call.
	 */
	public final int getType() {
		if (local)
			return type;
		else
			return getInt("nt");
	}

	/**
	 * Local mode returns the stored array itself. JSON mode builds a new array each call, and it
	 * is null when imgs is empty.
	 */
	public final String[] getImages() {
		if (local)
			return images;
		else {
			String[] imgs = null;
			try {
				JSONArray jA = getJSONArray("imgs");
				int len = jA.length();
				if (len > 0) {
					imgs = new String[len];
					// A JSONException partway through leaves the later slots null and still
					// returns the array.
					for (int i = 0; i < len; i++) {
						imgs[i] = jA.getString(i);
					}
				}
			} catch (JSONException e) {
			}
			return imgs;
		}
	}

	public static final Parcelable.Creator<CRuyicaiInfo> CREATOR = new Parcelable.Creator<CRuyicaiInfo>() {
		public CRuyicaiInfo createFromParcel(Parcel source) {
			return new CRuyicaiInfo(source);
		}

		public CRuyicaiInfo[] newArray(int size) {
			return new CRuyicaiInfo[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Example: images {a,b}, title empty, type 3 writes 1, 2, a, b, 0, 1, 3. A non-local
		// instance writes only 0 after the base data.
		if (local) {
			dest.writeInt(local ? 1 : 0);
			if (images != null && images.length > 0) {
				dest.writeInt(images.length);
				dest.writeStringArray(images);
			} else {
				dest.writeInt(0);
			}
			if (!TextUtils.isEmpty(title)) {
				dest.writeInt(1);
				dest.writeString(title);
			} else {
				dest.writeInt(0);
			}
			if (type >= 0) {
				dest.writeInt(1);
				dest.writeInt(type);
			} else {
				dest.writeInt(0);
			}
		} else {
			dest.writeInt(0);
		}
	}
}
