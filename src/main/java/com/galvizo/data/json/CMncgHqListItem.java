/*
 * Holds one real-time quote row: code, name, current price, limit-up and limit-down prices, and
 * two counts. parseJson fills it from a compact JSON object, and it is passed between Android
 * components as a Parcelable through CREATOR.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 综合炒股--涨停板，封涨停等实时行情。
 * 
 *
 */
public class CMncgHqListItem extends CJsonObject {
	
	private String code;		// 代码
	private String name;		// 名称
	private float price;		// 价格
	private float limitUp;		// 涨停价
	private float limitDown;	// 跌停价
	private int buyCount;		// 买入数量
	private int newCount;		// 增加强度
	
	public CMncgHqListItem() {
		
	}
	
	public CMncgHqListItem(String json) {
		super(json);
	}
	
	public CMncgHqListItem(Parcel in) {
		super(in);
	}

	/**
	 * 从json字符串初始化实时行情对象。
	 * 格式 {"c":"600518","n":"康美药业","p":27.04,"zt":30.50,"dt":22.60,"bc":500,"nc":6}
	 * 
	 * c表示代码，n表示名称,p表示现价，zt表示涨停价，dt表示跌停价，bc表示买入数量，nc表示增加强度.
	 */
	@Override
	public final void parseJson(String json) {
		// A JSONException, for example from a non-numeric "bc", is swallowed and stops parsing at
		// that key, so earlier keys keep their new values and "nc" is left as it was.
		try {
			Object o = new JSONTokener(json).nextValue();
			JSONObject j = (JSONObject)o;
			// Each key is optional and fields are never reset first, so an absent key keeps the
			// field's current value and a second parseJson call merges into the first.
			if(j.has("c")) code = j.getString("c");
			if(j.has("n")) name = j.getString("n");
			// Prices are read as double and narrowed to float, so 27.04 is stored as the nearest
			// float value rather than exactly.
			if(j.has("p")) price = (float) j.getDouble("p");
			if(j.has("zt")) limitUp = (float)j.getDouble("zt");
			if(j.has("dt")) limitDown = (float)j.getDouble("dt");
			if(j.has("bc")) buyCount = j.getInt("bc");
			if(j.has("nc")) newCount = j.getInt("nc");
		} catch(JSONException e) {
		}
	}
	
	/**
	 * 获取名称
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * 获取代码
	 */
	public final String getCode() {
		return code;
	}
	
	/**
	 * 获取价格
	 */
	public final float getPrice() {
		return price;
	}
	
	/**
	 * 获取涨停价
	 */
	public final float getLimitUp() {
		return limitUp;
	}

	/**
	 * 获取跌停价
	 */
	public final float getLimitDown() {
		return limitDown;
	}
	
	/**
	 * 获取增加强度
	 */
	public final int getNewCount() {
		return newCount;
	}

	@Override
	public final void clear() {
		
	}
	
	/**
	 * 需要自动创建该类的数组。
	 */
    public static final Parcelable.Creator<CMncgHqListItem> CREATOR
    		= new Parcelable.Creator<CMncgHqListItem>() {
        // Delegates all reading to the Parcel constructor, which hands the parcel to the parent
        // class.
        public CMncgHqListItem createFromParcel(Parcel in) {
            return new CMncgHqListItem(in);
        }

        public CMncgHqListItem[] newArray(int size) {
            return new CMncgHqListItem[size];
        }
    };
}
