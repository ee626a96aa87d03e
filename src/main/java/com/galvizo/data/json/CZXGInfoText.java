/*
 * Wraps a JSON response for a text item and exposes its content and title strings. It can also be
 * passed through an Android Parcel: CREATOR rebuilds it with the Parcel constructor, and
 * writeToParcel adds nothing to what the superclass writes.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CZXGInfoText extends CJsonObject {
    public static final Parcelable.Creator<CZXGInfoText> CREATOR = new Parcelable.Creator() {
        public CZXGInfoText createFromParcel(Parcel source) {
            return new CZXGInfoText(source);
        }
        // Only sizes the array; every slot starts as null.
        public CZXGInfoText[] newArray(int size) {
            return new CZXGInfoText[size];
        }
    };
    public CZXGInfoText(Parcel source) {
        super(source);
    }
    public CZXGInfoText(String response){
        super(response);
    }

    @Override
    public final void clear() {
    }
    
    public final String getContent(){
    	return getString2("content");
    }
    public final String getTitle(){
    	return getString2("title");
    }
    public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

}
