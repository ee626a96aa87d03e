/*
 * Carries an update to a list of stock ids, consisting of an action code and the ids. Both are
 * serialized after the base request fields, and toUpdate converts them into an Update object.
 */
package com.galvizo.pack.param.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.user.CUserOptionalStockInfo.Update;
import com.galvizo.pack.param.YMDataParam;

import java.util.ArrayList;

public class YMUpdateZXGParam extends YMDataParam{
    public int action = 0; // 0 更新， 1 增加， 2 删除
    public ArrayList<Integer> stockIds = new ArrayList<Integer>();

    public YMUpdateZXGParam() {
        super(3801);
    }

    protected YMUpdateZXGParam(Parcel in) {
        super(in);

        action = in.readInt();
        // A size of 0 means writeToParcel wrote no list, so readList is skipped and stockIds stays
        // the empty list from its initializer; otherwise the items are appended to that list.
        if (in.readInt() > 0) {
            in.readList(stockIds, Integer.class.getClassLoader());
        }
    }

    public final Update toUpdate() {
        // Action codes other than 0, 1 and 2 leave the type null; the Update receives the stockIds
        // list itself.
        Update.UpdateType type = null;
        if (action == 0) {
            type = Update.UpdateType.UPDATE;
        }else if (action == 1) {
            type = Update.UpdateType.ADD;
        }else if (action == 2) {
            type = Update.UpdateType.DELETE;
        }
        return new Update(type, stockIds);
    }
    
    
    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(action);
        // A null list is written as size 0, so the reader ends up with an empty list rather than
        // null.
        int size = stockIds == null ? 0 : stockIds.size();
        dest.writeInt(size);
        if (size > 0) {
            dest.writeList(stockIds);
        }
    }
    
    public static final Parcelable.Creator<YMUpdateZXGParam> CREATOR = new Parcelable.Creator() {

        @Override
        public final YMUpdateZXGParam createFromParcel(Parcel in) {
            return new YMUpdateZXGParam(in);
        }

        @Override
        public final YMUpdateZXGParam[] newArray(int size) {
            return new YMUpdateZXGParam[size];
        }
    };
    
}
