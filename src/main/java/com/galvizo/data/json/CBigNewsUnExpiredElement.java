/*
 * Exposes one current news item from the inherited JSON store, with named getters over the short
 * keys s, n, m, u, d and tag. Its hash is derived from symbol, name and url.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CBigNewsUnExpiredElement extends CJsonObject {
	public static final Parcelable.Creator<CBigNewsUnExpiredElement> CREATOR = new Parcelable.Creator<CBigNewsUnExpiredElement>() {
		@Override
		public final CBigNewsUnExpiredElement createFromParcel(
				Parcel source) {
			return new CBigNewsUnExpiredElement(source);
		}

		@Override
		public final CBigNewsUnExpiredElement[] newArray(int size) {
			return new CBigNewsUnExpiredElement[size];
		}
	};

	public CBigNewsUnExpiredElement(Parcel source) {
		super(source);
	}

	public CBigNewsUnExpiredElement(String jsonString) {
		super(jsonString);
	}

	public final String getSymbol() {
		return getString2("s");
	}

	public final String getName() {
		return getString2("n");
	}

	public final String getMessage() {
		return getString2("m");
	}

	public final String getUrl() {
		return getString2("u");
	}

	public final String getDate() {
		return getString2("d");
	}

	public final String getTag() {
		return getString2("tag");
	}

	@Override
	public final void clear() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override
	public int hashCode() {
		// The three values are joined with no separator. With equal u, symbol "ab" and name "c"
		// therefore hash the same as symbol "a" and name "bc".
		StringBuffer key = new StringBuffer();
		key.append(getString2("s")).append(getString2("n"))
				.append(getString2("u"));
		return (key == null) ? 0 : key.toString().hashCode();
	}

}
