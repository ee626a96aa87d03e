/*
 * Exposes three notification categories stored under the keys "huodong", "peixun" and "xitong",
 * wrapping each sub-object in a NotificationEntry on demand. Each getter returns null when its key
 * is missing, so callers must check the result before use.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CNotificationList extends CJsonObject {

    public CNotificationList() {
        super();
    }

    @Override
    public final void clear() {
    }

    public static final Parcelable.Creator<CNotificationList> CREATOR =
            new Parcelable.Creator<CNotificationList>() {
                public CNotificationList createFromParcel(Parcel in) {
                    return new CNotificationList(in);
                }

                public CNotificationList[] newArray(int size) {
                    return new CNotificationList[size];
                }
            };

    public CNotificationList(String text) {
        super(text);
    }

    public CNotificationList(Parcel in) {
        super(in);
    }

    /**
     * A new NotificationEntry is built on every call and nothing is cached, so repeated calls
     * return distinct objects over the same data.
     */
    final public NotificationEntry getActivityItem() {
        return hasKey("huodong") ? new NotificationEntry(getJSONObject2("huodong")) : null;
    }

    final public NotificationEntry getTrainingItem() {
        return hasKey("peixun") ? new NotificationEntry(getJSONObject2("peixun")) : null;
    }

    final public NotificationEntry getSystemItem() {
        return hasKey("xitong") ? new NotificationEntry(getJSONObject2("xitong")) : null;
    }


}
