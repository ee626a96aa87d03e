/*
 * A notification entry backed entirely by CJsonObject, adding only Parcelable support through
 * CREATOR and a clear that does nothing.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CNotificationItem extends CJsonObject {

    public CNotificationItem() {
        super();
    }

    /**
     * It holds no fields of its own, so there is nothing to reset.
     */
    @Override
    public final void clear() {

    }

    public static final Parcelable.Creator<CNotificationItem> CREATOR =
            new Parcelable.Creator<CNotificationItem>() {
                public CNotificationItem createFromParcel(Parcel in) {
                    return new CNotificationItem(in);
                }

                public CNotificationItem[] newArray(int size) {
                    return new CNotificationItem[size];
                }
            };

    public CNotificationItem(Parcel in) {
        super(in);
    }
}
