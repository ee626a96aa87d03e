/*
 * Abstract base that holds one parsed JSONObject in json. Its lenient getters return 0, false or
 * null instead of throwing when a key is missing or has the wrong type. Subclasses implement
 * clear(), which parseJson calls before each load to drop anything derived from the old JSON. The
 * parcel layout is the CJsonData text, then a flag, then the JSON string when the flag is 1.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理json对象。由此类完成与json对象的解析及设置。
 */
public abstract class CJsonObject extends CJsonData {

	protected JSONObject json = null;
	protected JSONArray jsonArray = null;

	public CJsonObject() {
		super();
	}

	/**
	 * parseJson runs inside this constructor and calls the subclass's clear() before that
	 * subclass's own field initializers and constructor body have run.
	 */
	public CJsonObject(String jsonString) {
		super((byte) 0);
		parseJson(jsonString);
	}

	/**
	 * Reads the flag written by writeToParcel. Only a non-zero flag is followed by a JSON string.
	 */
	public CJsonObject(Parcel source) {
		super(source);
		if(source.readInt() != 0)
			parseJson(source.readString());
	}

	protected final double getDouble(String name) {
		double retValue = 0;
		if (json != null && json.has(name)) {
			try {
				retValue = json.getDouble(name);
			} catch (JSONException e) {
			}
		}
		return retValue;
	}

	/**
	 * Reads the value as a string and parses it, so 5 and "5" both give 5. A value of 5.7 becomes
	 * "5.7", parseInt throws, and the result is 0.
	 */
	protected int getInt(String name) {
		int ret = 0;
		if (json != null && json.has(name)) {
			try {
				String value = json.getString(name);
				if (!TextUtils.isEmpty(value) && value.length() > 0) {
					ret = Integer.parseInt(value);
				}
			} catch (Exception e) {
			}
		}
		return ret;
	}

	protected final boolean getBoolean2(String name) {
		boolean retValue = false;
		if (json != null && json.has(name)) {
			try {
				retValue = json.getBoolean(name);
			} catch (JSONException e) {
			}
		}
		return retValue;
	}

	public abstract void clear();

	public final JSONArray getJSONArray(String name) {
		JSONArray jsonArray1 = null;
		if (json != null && json.has(name)) {
			try {
				jsonArray1 = json.getJSONArray(name);
			} catch (JSONException e) {
			}
		}
		return jsonArray1;
	}

	public final JSONObject getJsonObject() {
		return json;
	}

	public final JSONObject getJSONObject2(String name) {
		JSONObject jsonObject = null;
		if (json != null && json.has(name)) {
			try {
				jsonObject = json.getJSONObject(name);
			} catch (JSONException e) {
			}
		}
		return jsonObject;
	}

	protected final String getString2(String name) {
		String nvl = null;
		if (json != null && json.has(name)) {
			try {
				nvl = json.getString(name);
			} catch (JSONException e) {
			}
		}
		return nvl;
	}

	/**
	 * Does nothing when no JSON has been parsed yet.
	 */
	public final void putString(String key, String value) {
		if(json != null) {
			try {
				json.put(key, value);
			} catch (JSONException e) {
			}
		}
	}
	
	/**
	 * Calls clear() first. A null or empty string sets json to null. Malformed JSON throws before
	 * the assignment, so json keeps its previous value.
	 */
	public void parseJson(String jsonString) {
		clear();
		try {
			if (!TextUtils.isEmpty(jsonString)) {
				json = new JSONObject(jsonString);
			} else {
				json = null;
			}
		} catch (Exception e) {
		}
	}
	
	public void loadJson(String jsonString) {
		parseJson(jsonString);
	}
	
	public void writeToParcel(Parcel s, int flags) {
		super.writeToParcel(s, flags);
		if(json != null) {
			s.writeInt(1);
			s.writeString(json.toString());
		} else {
			s.writeInt(0);
		}
	}

	
	/**
	 * Derived from the serialized JSON, so objects with identical JSON text share a hash, and
	 * objects without JSON hash to 0.
	 */
	@Override
	public int hashCode() {
		 String str = json != null ? json.toString() : null;
		 return str == null ? 0 : str.hashCode();
	}
	
	/**
	 * True whenever the hash codes match, even when the two objects are different CJsonObject
	 * subclasses.
	 */
	@Override
	public boolean equals(Object o) {
		if(o != null && o instanceof CJsonObject) {
			if(hashCode() == ((CJsonObject) o).hashCode())
				return true;
		}
		return false;
	}
	
	public final boolean hasKey(String key) {
		return json == null ? false : json.has(key);
	}
	
	@Override
    public String toString() {
		return json == null ? "null" : (json.toString() + "\n");
	}
	
}
