/*
 * Wraps a JSON response that has an int success flag and a result array, and turns each element of
 * that array into a LevelUpItem with five string fields. getItems rebuilds the list from the
 * stored JSON on every call, so each caller gets a fresh list. Parcel support is left to
 * CJsonObject.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDiagnoseLevelUpFastest extends CJsonObject {
    public static final Parcelable.Creator<CDiagnoseLevelUpFastest> CREATOR = new Parcelable.Creator() {
        public final CDiagnoseLevelUpFastest createFromParcel(Parcel parcel) {
            return new CDiagnoseLevelUpFastest(parcel);
        }

        public final CDiagnoseLevelUpFastest[] newArray(int size) {
            return new CDiagnoseLevelUpFastest[size];
        }
    };

    public CDiagnoseLevelUpFastest(Parcel parcel) {
        super(parcel);
    }

    public CDiagnoseLevelUpFastest(String data) {
        super(data);
    }

    public final void clear() {
    }

    public final int getSuccess() {
        return getInt("success");
    }

    /**
     * Each element gets its own try, so an element missing any of the keys c, n, pj1, pj2 or d is
     * dropped and the loop moves on to the next one.
     */
    public final List<LevelUpItem> getItems() {
    	List<LevelUpItem> list = new ArrayList<LevelUpItem>();
		JSONArray array = getJSONArray("result");
		for (int i = 0; i < array.length(); i++) {
			try {
				LevelUpItem item = new LevelUpItem();
				JSONObject jsonObject = array.getJSONObject(i);
				// Key c fills name and key n fills code.
				item.setName(jsonObject.getString("c"));
				item.setCode(jsonObject.getString("n"));
				item.setPj1(jsonObject.getString("pj1"));
				item.setPj2(jsonObject.getString("pj2"));
				item.setDescription(jsonObject.getString("d"));
				list.add(item);
			} catch (JSONException e) {
			}
		}
		return list;
    }

    /**
     * Adds nothing beyond what CJsonObject writes to the parcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    /**
     * This class is inner, not static, so each item can only be created through an instance of the
     * outer class and keeps a reference to it.
     */
    public final class LevelUpItem {
       private String code;
       private String description;
       private String name;
       private String pj1;
       private String pj2;

       public LevelUpItem() {
       }

       public final String getCode() {
        	 return code;
       }

       public final String getDescription() {
        	 return description;
       }

       public final String getName() {
        	 return name;
       }

       public final String getPj1() {
        	 return pj1;
       }

       public final String getPj2() {
        	 return pj2;
       }

       public final void setCode(String value) {
        	 code = value;
       }

       public final void setDescription(String value) {
        	 description = value;
       }

       public final void setName(String value) {
        	 name = value;
       }

       public final void setPj1(String value) {
        	 pj1 = value;
       }

       public final void setPj2(String value) {
        	 pj2 = value;
       }
   }
}
