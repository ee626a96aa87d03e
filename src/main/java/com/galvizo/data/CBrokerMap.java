package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One broker entry (text, pinyin, telephone) of cn.galvizo.data.CBrokerMap that can travel in
 * a parcel, as CBrokerListData sends its list.
 */
public class CBrokerMap extends cn.galvizo.data.CBrokerMap implements Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<CBrokerMap> CREATOR = new Creator<CBrokerMap>() {
        @Override
        public CBrokerMap createFromParcel(Parcel in) {
            return new CBrokerMap(in);
        }

        @Override
        public CBrokerMap[] newArray(int size) {
            return new CBrokerMap[size];
        }
    };

    public CBrokerMap() {
    }

    /** Reads text, pinyin and telephone in the order writeToParcel writes them. */
    protected CBrokerMap(Parcel in) {
        m_strText = in.readString();
        m_strPinyin = in.readString();
        m_strTel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_strText);
        dest.writeString(m_strPinyin);
        dest.writeString(m_strTel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
