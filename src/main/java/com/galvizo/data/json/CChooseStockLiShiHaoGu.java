/*
 * Holds a list of dated stock groups and flattens it into HaoGuStock records. parseJson wraps a
 * bare array under "data" so the superclass always stores an object. getStocks then walks each
 * group's "securities" array and stamps every stock with that group's "date". Nothing is cached,
 * so each getStocks call rebuilds the array from the stored JSON.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CChooseStockLiShiHaoGu extends CJsonObject {
    public CChooseStockLiShiHaoGu() {
        super();
    }

    public CChooseStockLiShiHaoGu(String json) {
        super(json);
    }

    public CChooseStockLiShiHaoGu(Parcel in) {
        super(in);
    }

    @Override
    public final void parseJson(String json) {
        // Only a leading "[" triggers wrapping; e.g. "[{...}]" becomes "{"data":[{...}]}", and any
        // other text is passed through unchanged.
        if (json.startsWith("[")) {
            json = "{\"data\":" + json + "}";
        }
        super.parseJson(json);
    }

    public final HaoGuStock[] getStocks() {
        if (json == null) {
            return null;
        }

        // A missing key or wrong type in any group or stock aborts the whole walk, so callers get
        // null rather than a partial array; an empty "data" array gives a zero-length array.
        try {
            ArrayList<HaoGuStock> list = new ArrayList<HaoGuStock>();
            JSONArray datasArray = json.getJSONArray("data");
            for (int i = 0; i < datasArray.length(); i++) {
                addStocks(list, datasArray.getJSONObject(i));
            }
            return list.toArray(new HaoGuStock[list.size()]);
        } catch (JSONException e) {

        }
        return null;
    }
    
    /**
     * Appends in array order, so stocks stay grouped by date in the order the groups appear.
     */
    private final static void addStocks(ArrayList<HaoGuStock> list, JSONObject jsonObject)
            throws JSONException {
        String date = jsonObject.getString("date");
        JSONArray stocksArray = jsonObject.getJSONArray("securities");
        for (int i = 0; i < stocksArray.length(); i++) {
            list.add(new HaoGuStock(stocksArray.getJSONObject(i), date));
        }
    }
    
    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }

    @Override
    public final void clear() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Has no setters; all five values are required strings, and construction throws JSONException
     * if any key is absent.
     */
    public final static class HaoGuStock {
        private String date;
        private String name;
        private String code;
        private String max5d;
        private String max20d;

        public HaoGuStock(JSONObject jsonObject, String date) throws JSONException {
            this.date = date;
            this.name = jsonObject.getString("name");
            this.code = jsonObject.getString("code");
            this.max5d = jsonObject.getString("max5d");
            this.max20d = jsonObject.getString("max20d");
        }

        public final String getDate() {
            return date;
        }

        public final String getName() {
            return name;
        }
        
        public final String getCode() {
            return code;
        }
        
        public final String getMax5d() {
            return max5d;
        }

        public final String getMax20d() {
            return max20d;
        }
    }

    public final static Parcelable.Creator<CChooseStockLiShiHaoGu> CREATOR
            = new Parcelable.Creator<CChooseStockLiShiHaoGu>() {
        @Override
        public CChooseStockLiShiHaoGu createFromParcel(Parcel source) {
            return new CChooseStockLiShiHaoGu(source);
        }

        @Override
        public CChooseStockLiShiHaoGu[] newArray(int size) {
            return new CChooseStockLiShiHaoGu[size];
        }
    };
}
