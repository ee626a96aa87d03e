/*
 * Reads a response with a return code, a return message and, under content.isp, an array of
 * strings that are collected into the list. All parsing runs once in the constructor, after the
 * base class has received the string. A JSON error prints one line and keeps the fields read
 * before it.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CWSSupportCarrier extends CJsonObject {

	private int returnCode;
	private String returnMsg;
	
	public static final String RETURN_CODE = "returnCode";
	public static final String RETURN_MSG = "returnMsg";
	public static final String CONTENT = "content";
	
	public static final String ISP = "isp";
	
	//记录运营商列表
	private ArrayList<String> datalist = new ArrayList<String>();
	
	public int getReturnCode() {
		return returnCode;
	}
	
	public String getReturnMsg() {
		return returnMsg;
	}
	
	public ArrayList<String> getDatalist() {
		return datalist;
	}
	
	public CWSSupportCarrier(String req) {
		super(req);
		
		// When the base reports the input invalid, nothing is read, so the code stays 0, the
		// message stays null and the list stays empty.
		if(!isValidate()) return;
		
		try {
			//返回信息
			if(mJsonObject.has(RETURN_CODE)) {
				this.returnCode = mJsonObject.getInt(RETURN_CODE);
			}
			if(mJsonObject.has(RETURN_MSG)) {
				this.returnMsg = mJsonObject.getString(RETURN_MSG);
			}
			
			//运营商列表
			if (mJsonObject.has(CONTENT)) {
				JSONObject json = mJsonObject.getJSONObject(CONTENT);
				if (json.has(ISP)) {
					JSONArray aryIsp = json.getJSONArray(ISP);
					parseISPArray(aryIsp);
				}
			}
		}catch (JSONException e) {
		      System.out.println("CWSSupportCarrier:" + e.toString());
		}
		
	}
	
	private void parseISPArray(JSONArray array) throws JSONException{
		
		// Each element is read as a string. An element that fails throws out of the loop, and the
		// elements added before it are kept.
		for (int i = 0; i < array.length(); i++) {
			String str = array.getString(i);
			datalist.add(str);
		}
		
	}

	@Override
	public void clearData() {
		
	}
	
}
