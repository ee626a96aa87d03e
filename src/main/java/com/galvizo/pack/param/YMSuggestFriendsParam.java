/*
 * Carries a list of friend names with the base data parameter across a Parcel, prefixed by a
 * count.
 */
package com.galvizo.pack.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YMSuggestFriendsParam extends YMDataParam {
	
	public List<String> friendNames = new ArrayList<String>();
	
	public static final Parcelable.Creator<YMSuggestFriendsParam> CREATOR = new Parcelable.Creator<YMSuggestFriendsParam>(){
		
		@Override
		public YMSuggestFriendsParam[] newArray(int size) {
			return new YMSuggestFriendsParam[size];
		}
		
		@Override
		public YMSuggestFriendsParam createFromParcel(Parcel source) {
			return new YMSuggestFriendsParam(source);
		}
	};
	
	protected YMSuggestFriendsParam(Parcel source) {
		super(source);
		// friendNames already holds an empty list, so a count of zero leaves it empty; otherwise
		// readStringList fills that existing list.
		int count = source.readInt();
		if(count > 0)
			source.readStringList(this.friendNames);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// A null list is written as count 0 with no list after it, so it comes back as an empty
		// list rather than null.
		int count = (this.friendNames == null) ? 0 : this.friendNames.size();
		dest.writeInt(count);
		if(count > 0)
			dest.writeStringList(this.friendNames);
	}

}
