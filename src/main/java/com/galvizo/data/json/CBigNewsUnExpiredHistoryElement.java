/*
 * Exposes one news history item from the inherited JSON store through getters over short keys,
 * including a short message under "sm". The item is hashed by symbol, name and date.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CBigNewsUnExpiredHistoryElement extends CJsonObject {
	public static final Parcelable.Creator<CBigNewsUnExpiredHistoryElement> CREATOR = new Parcelable.Creator<CBigNewsUnExpiredHistoryElement>() {
		@Override
		public final CBigNewsUnExpiredHistoryElement createFromParcel(
				Parcel source) {
			return new CBigNewsUnExpiredHistoryElement(source);
		}

		@Override
		public final CBigNewsUnExpiredHistoryElement[] newArray(
				int size) {
			return new CBigNewsUnExpiredHistoryElement[size];
		}
	};

	public CBigNewsUnExpiredHistoryElement(Parcel source) {
		super(source);
	}

	public CBigNewsUnExpiredHistoryElement(String jsonString) {
		super(jsonString);
	}

	@Override
	public final void clear() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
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

	public final String getShortMessage() {
		return getString2("sm");
	}

	public final String getUrl() {
		return getString2("u");
	}

	public final String getDate() {
		return getString2("d");
	}

	@Override
	public int hashCode() {
		// Date takes the place that url has in CBigNewsUnExpiredElement, so two history items with
		// the same symbol and name hash apart by date. The values are concatenated with no
		// separator.
		StringBuffer key = new StringBuffer();
		key.append(getString2("s")).append(getString2("n"))
				.append(getString2("d"));
		return (key == null) ? 0 : key.toString().hashCode();
	}
}
