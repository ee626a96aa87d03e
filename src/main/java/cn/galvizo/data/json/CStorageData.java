/*
 * Wraps the base JSON object as a key-value store whose typed getters delegate to the base class.
 * getString turns a null value into an empty string. has returns false when the base holds no
 * object.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONObject;

/**
 * 用户存储的系统数据
 */

public class CStorageData extends CJsonObject {

	private static final long serialVersionUID = 707621454100599537L;

	public CStorageData() {
		super();
	}
	
	public CStorageData(String jsonString)
	{
		super(jsonString);
	}
	
	@Override
	public void clearData() {

	}

	public String getString(String key){
		String t = getStringValue(key);
		if(t==null){
			t="";
		}
		return t;
	}
	
	public boolean has(String key){
		JSONObject t = getJsonObject();
		if(t==null){
			return false;
		}
		return t.has(key);
	}
	
	public int getInt(String key){
		return getIntValue(key);
	}
	
	public boolean getBoolean(String key){
		return getBooleanValue(key);
	}
}
