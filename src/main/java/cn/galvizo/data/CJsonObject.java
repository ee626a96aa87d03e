/*
 * Abstract base that parses one JSON object from a string and offers lenient typed getters that
 * return a default instead of throwing. The string constructor hands the text to CJsonData and
 * parses it with initObject, which first calls the subclass's clearData. It then reads the status,
 * message and updatetime fields. Equality and hashing follow the serialized JSON text.
 */
package cn.galvizo.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CJsonObject extends CJsonData {

	private static final long serialVersionUID = -1096749140793086528L;

	protected final String STATUS = "status";
	protected final String MESSAGE = "message";
	protected final String UPDATE_TIME = "updatetime";

	protected JSONObject mJsonObject = null;
	protected JSONArray mJsonArray = null;

	/**
	 * status, message and updateTime are read only in the string constructor. updateObject does
	 * not refresh them.
	 */
	protected int status = -1;
	protected String message = "";
	protected String updateTime = "";

	protected boolean isValidate() {
		return mJsonObject != null;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public CJsonObject() {

	}

	public CJsonObject(String jsonString) {
		// The JSON text is passed to the CJsonData constructor, so getSourceUrl returns that text.
		super(jsonString);

		// initObject calls clearData before the subclass constructor body runs. Subclass field
		// initializers then run afterwards and can overwrite what clearData set.
		initObject(jsonString);

		// dealling valide json.
		if (isValidate()) {
			// optInt gives 0 when status is missing or not numeric. So a parsed object without a
			// status reports 0, while an unparsed one keeps -1.
			status = mJsonObject.optInt(STATUS);
			message = mJsonObject.optString(MESSAGE);
			updateTime = mJsonObject.optString(UPDATE_TIME);
		}
	}

	public void put(String key, JSONArray jsonArray) {
		// Without a parsed object, both put methods do nothing, and a JSONException from put is
		// ignored.
		if (jsonArray == null || mJsonObject == null) {
			return;
		}
		try {
			mJsonObject.put(key, jsonArray);
		} catch (JSONException e) {
		}
	}

	public void put(String key, String value) {
		if (mJsonObject == null) {
			return;
		}
		try {
			mJsonObject.put(key, value);
		} catch (JSONException e) {
		}
	}

	protected Object getValue(String key) {
		if (mJsonObject == null || !mJsonObject.has(key)) {
			return null;
		}

		Object value = null;

		try {
			value = mJsonObject.get(key);
		} catch (JSONException e) {

		}

		return value;
	}

	protected double getDoubleValue(String key) {
		if (mJsonObject == null || !mJsonObject.has(key)) {
			return 0.0;
		}

		double value = 0.0;
		try {
			// A value that getDouble cannot convert leaves the result at 0.0.
			value = mJsonObject.getDouble(key);
		} catch (JSONException e) {
		}
		return value;
	}

	protected int getIntValue(String key) {
		if (mJsonObject == null || !mJsonObject.has(key)) {
			return 0;
		}

		int value = 0;
		try {
			// 按字符串读取再解析为整数
			String temp = mJsonObject.getString(key);
			if(!TextUtils.isEmpty(temp) && temp.length() > 0){
				value = Integer.parseInt(temp);
			}else{
				value = 0;
			}
		} catch (Exception e) {
		}

		return value;
	}

	protected boolean getBooleanValue(String key) {
		if (mJsonObject == null || !mJsonObject.has(key)) {
			return false;
		}

		boolean value = false;
		try {
			// Any value that getBoolean cannot convert gives false.
			value = mJsonObject.getBoolean(key);
		} catch (JSONException e) {
		}

		return value;
	}

	public JSONArray getJsonArray(String key) {
		if (mJsonObject == null || !mJsonObject.has(key)) {
			return null;
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = mJsonObject.getJSONArray(key);
		} catch (JSONException e) {
		}

		return jsonArray;
	}

	public JSONObject getJsonObject() {
		return mJsonObject;
	}

	public JSONArray getJsonArray() {
		return mJsonArray;
	}

	public JSONObject getJsonObject(String key) {
		if (mJsonObject != null && mJsonObject.has(key)) {
			try {
				return mJsonObject.getJSONObject(key);
			} catch (JSONException ex) {
				return null;
			}
		}
		return null;
	}

	protected String getStringValue(String key) {
		if (mJsonObject == null || !mJsonObject.has(key)) {
			return null;
		}

		String value = null;

		try {
			value = mJsonObject.getString(key);
		} catch (JSONException ex) {
		}

		return value;
	}

	/**
	 * 初始化 Json 对象的字符串
	 */
	public void initObject(String jsonString) {
		// clearData runs first on every parse, so old subclass data is dropped even if the new
		// text fails to parse.
		clearData();

		try {
			if (!TextUtils.isEmpty(jsonString)) {
				// If parsing throws, the catch leaves mJsonObject with its previous value, or null
				// on first use. So invalid text passed to updateObject keeps the old object after
				// clearData.
				mJsonObject = new JSONObject(jsonString);
			} else {
				mJsonObject = null;
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * 更新当前 Json 对象的字符串
	 */
	public void updateObject(String jsonString) {
		initObject(jsonString);
	}

	public abstract void clearData();

	@Override
	public int hashCode() {
		// The hash is taken from the serialized text. An unparsed object hashes to 0.
		String content = (mJsonObject == null) ? null : mJsonObject.toString();
		return ((content == null) ? 0 : content.hashCode());
	}

	@Override
	public boolean equals(Object object) {
		boolean equal = false;
		if (object != null && object instanceof CJsonObject) {
			CJsonObject target = (CJsonObject) object;
			// Equality is decided by hashCode alone. Two objects with no parsed JSON are therefore
			// equal, whatever their subclass.
			equal = (hashCode() == target.hashCode());
		}
		return equal;
	}

	/**
	 * 判断根节点是否存在
	 * 
	 * @param key
	 *            键
	 * @return true 存在，false 不存在
	 */
	public boolean hasKey(String key) {
		if(null == mJsonObject){
			return false;
		}
		
		return mJsonObject.has(key);
	}

	@Override
	public String toString() {
		StringBuffer oBuffer = new StringBuffer();

		if (mJsonObject != null) {
			// A non-null object is printed followed by a newline.
			oBuffer.append(mJsonObject.toString()).append("\n");
		} else {
			oBuffer.append("null");
		}

		return oBuffer.toString();
	}
}
