/*
 * Holds five string fields for one feature entry, set once by a constructor and exposed only
 * through getters. Values come either directly from arguments or from parsing a JSON object text.
 */
package cn.galvizo.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FunctionData implements Serializable{
	
private String level;
private String title;
private String des;
private String url;
private String groupTitle;


/**
 * Transient, so it is not serialized; it only holds the parsed object while the JSON constructor
 * fills the fields.
 */
transient JSONObject mObject;

public String getLevel() {
	return level;
}


public String getTitle() {
	return title;
}


public String getDes() {
	return des;
}


public String getUrl() {
	return url;
}


public String getGroupTitle() {
	return groupTitle;
}

	 


public FunctionData(String level, String title, String des, String url,String groupTitle) {
	super();
	this.level = level;
	this.title = title;
	this.des = des;
	this.url = url;
	this.groupTitle=groupTitle;
}

/**
 * On a JSONException every field stays null, while a parsed object with a missing key yields ""
 * for that field. Text that parses to something other than an object fails the cast with an
 * uncaught ClassCastException.
 */
public FunctionData(String result){
		try {
			mObject = (JSONObject) new JSONTokener(result).nextValue();
			this.level = getOptString("level");
			this.title = getOptString("title");
			this.des = getOptString("des");
			this.url = getOptString("url");
			this.groupTitle = getOptString("groupTitle");
		 
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	
	}
	
	/**
	 * Returns "" when the object is absent or lacks the key, so only a failed getString can leave
	 * a default in place.
	 */
	private String getOptString(String name) {
		String value = "";
		if (mObject != null && mObject.has(name)) {
			try {
				value = mObject.getString(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return value;
	}




}
