/*
 * Wraps a JSON rating response and reads its values by fixed keys: success as an int, pj, r, d and
 * rd as strings, and a list array turned into RatingItem objects that each have a title, a numeric
 * score and a category. The key names are kept in the private constants so that each getter and
 * getItems use the same spelling.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CDiagnoseRating extends CJsonObject {
    private final String successKey = "success";
    private final String pjKey = "pj";
    private final String ratingKey = "r";
    private final String detailKey = "d";
    private final String listKey = "list";
    private final String rdKey = "rd";

    public static final Parcelable.Creator<CDiagnoseRating> CREATOR = new Parcelable.Creator() {
        public final CDiagnoseRating createFromParcel(Parcel parcel) {
            return new CDiagnoseRating(parcel);
        }

        public final CDiagnoseRating[] newArray(int size) {
            return new CDiagnoseRating[size];
        }
    };

    public CDiagnoseRating(Parcel parcel) {
        super(parcel);
    }

    public CDiagnoseRating(String data) {
        super(data);
    }

    public final void clear() {
    }
    
    public final int getSuccess(){
    	return getInt(successKey);
    }
    
    public final String getPj(){
    	return getString2(pjKey);
    }
    
    public final String getRating(){
    	return getString2(ratingKey);
    }
    
    public final String getDetail(){
    	return getString2(detailKey);
    }
    
    public final String getRd(){
    	return getString2(rdKey);
    }

    /**
     * One try covers the whole loop, so the first element that lacks t, s or c, or holds a
     * non-numeric s, ends parsing and returns the items built before it.
     */
    public final List<RatingItem> getItems(){
    	List<RatingItem> list = new ArrayList<RatingItem>();
		try {
			// When getJSONArray returns null, the result is an empty list.
			JSONArray array = getJSONArray(listKey);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					RatingItem item = new RatingItem();
					JSONObject jsonObject = array.getJSONObject(i);
					item.setTitle(jsonObject.getString("t"));
					// getDouble also accepts a numeric string, so "4.5" and 4.5 both give 4.5.
					item.setScore(jsonObject.getDouble("s"));
					item.setCategory(jsonObject.getString("c"));
					list.add(item);
				}
			}
		} catch (Exception e) {
		}
		return list;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    /**
     * This class is inner, not static, so it is created only through a CDiagnoseRating instance;
     * score stays 0.0 until it is set.
     */
    public final class RatingItem {
        private double score;
        private String title;
        private String category;

        public RatingItem() {
        }

        public final double getScore() {
            return score;
        }

        public final String getTitle() {
            return title;
        }
        
        public final String getCategory() {
            return category;
        }

        public final void setScore(double value) {
            score = value;
        }

        public final void setTitle(String value) {
            title = value;
        }
        
        public final void setCategory(String value) {
            category = value;
        }
    }
}
