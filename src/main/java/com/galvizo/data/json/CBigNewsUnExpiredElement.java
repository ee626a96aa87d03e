package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CBigNewsUnExpiredElement extends CJsonObject {
	public static final Parcelable.Creator<CBigNewsUnExpiredElement> CREATOR = new Parcelable.Creator<CBigNewsUnExpiredElement>() {
		@Override
		public final CBigNewsUnExpiredElement createFromParcel(
				Parcel localParcel) {
			return new CBigNewsUnExpiredElement(localParcel);
		}

		@Override
		public final CBigNewsUnExpiredElement[] newArray(int paramAnonymousInt) {
			return new CBigNewsUnExpiredElement[paramAnonymousInt];
		}
	};

	public CBigNewsUnExpiredElement(Parcel paramParcel) {
		super(paramParcel);
	}

	public CBigNewsUnExpiredElement(String paramString) {
		super(paramString);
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
	public void writeToParcel(Parcel paramParcel, int paramInt) {
		super.writeToParcel(paramParcel, paramInt);
	}

	/**
	 * Hash covers symbol, name and url only. Elements differing only in message, date or tag hash
	 * alike.
	 */
	@Override
	public int hashCode() {
		StringBuffer key = new StringBuffer();
		// Joined with no separator, so "ab"+"c" and "a"+"bc" give the same key.
		key.append(getString2("s")).append(getString2("n"))
				.append(getString2("u"));
		return (key == null) ? 0 : key.toString().hashCode();
	}

}
