/*
 * Base for server paged lists, parsing an envelope shaped like
 * {"success":..,"data":{"results":[..],"info":{..},"pageIndex":..}}. Subclasses supply parseItem,
 * newArray2 and getItemClassLoader, which the base calls to build typed items from JSON text and
 * to restore them from a Parcel. The optional "info" object is kept both as raw text and as a
 * parsed SecuInfo. Only the raw text is parcelled, and SecuInfo is rebuilt from it on read.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 纳米智投系统的分页列表的基类。
 */
public abstract class CMncgPagableDataList<T extends Parcelable> extends CJsonData {
	
	/**
	 * Per-security summary parsed from the "info" object. Each field keeps its empty or zero
	 * default when its key is absent or parsing fails.
	 */
	public final class SecuInfo {
		public String secuName = "";
		public String secuCode = "";
		public double profitLoss = 0;
		public double yieldRate = 0;
		public double dealAmount = 0;
		public SecuInfo(String json) {
			super();
			// A null or empty string skips parsing and leaves all defaults. The Parcel constructor
			// reaches this case when infoJson is empty.
			if(!TextUtils.isEmpty(json)) {
				try {
					JSONObject jb = new JSONObject(json);
					if(jb.has("secuname"))secuName = jb.getString("secuname");
					if(jb.has("secucode"))secuCode = jb.getString("secucode");
					if(jb.has("pl"))profitLoss = jb.getDouble("pl");
					if(jb.has("yield"))yieldRate = jb.getDouble("yield");
					if(jb.has("dealamt"))dealAmount = jb.getDouble("dealamt");
				
				} catch(Exception e) {
					System.out.println("解释成产明细的info出错！"+e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Kept as raw text because this is the form that crosses a Parcel; secuInfo is derived from
	 * it.
	 */
	private String infoJson = "";
	private boolean success = false;	// JSON中success字段的值
	private T[] items = null;
	private int pageIndex = 0;
	private int pageSize = 0;
	private int totalCount = 0;
	private int totalPages = 0;
	private String previousPage = null;
	private String nextPage = null;
	private SecuInfo secuInfo = null;
	
	public CMncgPagableDataList() {
		super();
	}
	
	public CMncgPagableDataList(String json) {
		super((byte) 0);
		// Every exception, including a top-level value that is not an object, is swallowed, and
		// fields keep whatever was parsed before the failure.
		try {
			Object o = new JSONTokener(json).nextValue();
			JSONObject obj = (JSONObject)o;
			if(obj.has("success")) {
				success = obj.getBoolean("success");
			}
			if(obj.has("data")) {
				JSONObject data = obj.getJSONObject("data");
				if(data != null) {
					// getJSONArray throws when "results" is missing, which jumps to the catch and
					// skips "info" and all paging fields.
					JSONArray array = data.getJSONArray("results");
					if(array != null) {
						int nSize = array.length();
						if(nSize > 0) {
							items = newArray2(nSize);
							for(int i = 0; i < nSize; i++) {
								// Each element is turned back into text because subclasses parse
								// items from JSON strings.
								json = array.getJSONObject(i).toString();
								items[i] = parseItem(json);
							}
						}
					}
					if(data.has("info")) {
						infoJson = data.getJSONObject("info").toString();
						secuInfo = new SecuInfo(infoJson);
					}
					if(data.has("pageIndex")) {
						pageIndex = data.getInt("pageIndex");
					}
					if(data.has("pageSize")) {
						pageSize = data.getInt("pageSize");
					}
					if(data.has("totalCount")) {
						totalCount = data.getInt("totalCount");
					}
					if(data.has("totalPages")) {
						totalPages = data.getInt("totalPages");
					}
					if(data.has("previousPage")) {
						previousPage = data.getString("previousPage");
					}
					if(data.has("nextPage")) {
						nextPage = data.getString("nextPage");
					}
				}
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * Reads in writeToParcel's order: parent data, the flagged item block, success, four paging
	 * ints, flagged previous and next page links, then infoJson unconditionally.
	 */
	public CMncgPagableDataList(Parcel in) {
		super(in);
        if(in.readInt() > 0) {
        	int nSize = in.readInt();
        	items = newArray2(nSize);
        	if(items != null) {
	        	for(int i = 0; i < nSize; i++) {
	        		items[i] = in.readParcelable(getItemClassLoader());
	        	}
        	}
        }
        success = in.readInt() > 0 ? true : false;
        pageIndex = in.readInt();
        pageSize = in.readInt();
        totalCount = in.readInt();
        totalPages = in.readInt();
        if(in.readInt() > 0)previousPage = in.readString();
        if(in.readInt() > 0)nextPage = in.readString();
        infoJson = in.readString();
        // After unparcelling, secuInfo is always non-null. With an empty infoJson it holds only
        // defaults.
        secuInfo = new SecuInfo(infoJson);
	}
	
	/** 
	 * 由json解析出一个列表项。
	 */
	protected abstract T parseItem(String json);
	
	protected abstract T[] newArray2(int length);
	
	protected abstract ClassLoader getItemClassLoader();
	
	public final int getCount() {
		return items != null ? items.length : 0;
	}
	
	/**
	 * Expects 0 <= i < getCount().
	 */
	public final T getItem(int i) {
		return items[i];
	}
	
	public final String getNextPage() {
		return nextPage;
	}
	
	public final SecuInfo getSecuInfo() {
		return secuInfo;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// 将CJsonData的数据写入包裹
		super.writeToParcel(parcel, flags);
		
		if(items != null && items.length > 0) {
			parcel.writeInt(1);
			int nSize = items.length;
			parcel.writeInt(nSize);
			for(int i = 0;i < nSize;i++) {
				parcel.writeParcelable(items[i], flags);
			}
		} else {
			parcel.writeInt(0);
		}
		parcel.writeInt(success ? 1 : 0);
		parcel.writeInt(pageIndex);
		parcel.writeInt(pageSize);
		parcel.writeInt(totalCount);
		parcel.writeInt(totalPages);
		// Null and empty strings both write flag 0, so an empty page link reads back as null.
		if(!TextUtils.isEmpty(previousPage)) {
			parcel.writeInt(1);
			parcel.writeString(previousPage);
		} else {
			parcel.writeInt(0);
		}
		if(!TextUtils.isEmpty(nextPage)) {
			parcel.writeInt(1);
			parcel.writeString(nextPage);
		} else {
			parcel.writeInt(0);
		}
		// 读取时总会读这个字符串，所以总要写入
		parcel.writeString(infoJson);
	}
}
