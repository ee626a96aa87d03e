/*
 * Holds a list of stock entries parsed from a JSON response that carries a numeric status and a
 * data array of objects. parseData walks the data array and fills stocks with one StockItem per
 * element, copying only the keys that are present. getStockCount and getStock then read that list.
 * The Parcel CREATOR runs parseData right after construction, but the String and no-arg
 * constructors do not, so an instance built from a String needs a parseData call before stocks or
 * status are read.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CChooseZXHGStockData extends CJsonObject {
    /**
     * Rebuilds the object from a Parcel and parses it at once, so instances that arrive through a
     * Parcel are ready to read.
     */
    public static final Parcelable.Creator<CChooseZXHGStockData> CREATOR = new Parcelable.Creator<CChooseZXHGStockData>() {
        public final CChooseZXHGStockData createFromParcel(Parcel parcel) {
            CChooseZXHGStockData result = new CChooseZXHGStockData(parcel);
            result.parseData();
            return result;
        }

        public final CChooseZXHGStockData[] newArray(int i) {
            return new CChooseZXHGStockData[i];
        }
    };

   public static final class StockItem {
       public String selectedDate;
       public String secuCode;
       public String secuName;
       public String weekBDate;
       public String weekB;
   }
    
    /**
     * Stays null until parseData sees a non-empty data array; read it through getStockCount, which
     * turns null into 0.
     */
    public List<StockItem> stocks;
    /**
     * Keeps 0 when the response has no status key or its value is not an int.
     */
    public int status = 0;

    public CChooseZXHGStockData() {}
    
    public CChooseZXHGStockData(Parcel parcel) {
        super(parcel);
    }

    public CChooseZXHGStockData(String data) {
        super(data);
    }

    public final String getLastId() {
        return getString2("lastid");
    }

    public final boolean hasNextPage() {
        return getBoolean2("hasNextPage");
    }

    public final void parseData() {
        // With no parsed JSON, the call leaves status and stocks as they were.
        if (json != null) {
            if (json.has("status")) {
                try {
                    status = json.getInt("status");
                } catch (JSONException e) {
                }
            }
            if (json.has("data")) {
                try {
                    JSONArray jsonarray = json.getJSONArray("data");
                    if (jsonarray != null) {
                        int i = jsonarray.length();
                        // An empty array skips the allocation, so stocks keeps whatever it held
                        // before, which is null on first use.
                        if (i > 0) {
                            int count = 0;
                            stocks = new ArrayList<StockItem>();
                            while (count < i) {
                                StockItem stockitem = new StockItem();
                                // getJSONObject throws for an element that is not an object; the
                                // catch below then ends the loop and keeps the items already
                                // added.
                                JSONObject itemJson = jsonarray.getJSONObject(count);
                                if (itemJson.has("secuCode")) {
                                    stockitem.secuCode = itemJson.getString("secuCode");
                                }
                                if (itemJson.has("secuName")) {
                                    stockitem.secuName = itemJson.getString("secuName");
                                }
                                if (itemJson.has("weekBDate")) {
                                    stockitem.weekBDate = itemJson.getString("weekBDate");
                                }
                                if (itemJson.has("selectedDate")) {
                                    stockitem.selectedDate = itemJson.getString("selectedDate");
                                }
                                if (itemJson.has("weekB")) {
                                    stockitem.weekB = itemJson.getString("weekB");
                                }
                                count++;
                                stocks.add(stockitem);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
    }

    @Override
    public final void clear() {
    }
    
    public final int getStockCount() {
        return stocks != null ? stocks.size() : 0;
    }
    
    public final StockItem getStock(int i) {
        return stocks != null ? (StockItem) stocks.get(i) : null;
    }
}
