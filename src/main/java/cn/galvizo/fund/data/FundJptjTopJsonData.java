/*
 * Parses a banner response into a list of AdData, one per element of the fund.homebands array
 * inside data, returned by getActivityList(). The status fields are read into private fields, and
 * the banner list is filled whatever their values.
 */
package cn.galvizo.fund.data;

import android.text.TextUtils;

import cn.galvizo.data.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundJptjTopJsonData extends CJsonData{
	private static final String DATA = "data";
	private static final String FUNDHOMEBANDS = "fund.homebands";
	private static final String IMAGE = "image";
	private static final String URL = "url";
	private static final String SUCCESS = "success";
	private static final String STATUSCODE = "statusCode";
	private static final String MESSAGE = "message";
	private static final String STATUS = "status";
	private static final String UPDATETIME = "updateTime";
	
	private boolean success = false;
	
	private int statusCode = -1;
	
	private String message = "";
	
	private int status = -1;
	
	private String updateTime = "";
	private String imgurl = "",url="";
	
	private ArrayList<AdData> activityList = new ArrayList<AdData>();

	public FundJptjTopJsonData(String strData) {
		super(strData);
		// Null or empty input skips parsing and leaves an empty list.
		if(strData != null && !TextUtils.isEmpty(strData)){
			
			try {
				JSONObject json = new JSONObject(strData);
				if(json.has(STATUSCODE)){
					statusCode = json.getInt(STATUSCODE);
				}
				if(json.has(DATA)){
					JSONObject data = json.getJSONObject(DATA);
					if(data != null){
						// The dotted key is looked up as one literal key, not as a nested path.
						if(data.has(FUNDHOMEBANDS)){
							JSONArray array = data.getJSONArray(FUNDHOMEBANDS);
                            if(array != null){
                                int len = array.length();
                                activityList.clear();
                                for(int i=0;i<len;i++){
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    if(jsonObject != null){
                                        AdData adData = new AdData();
                                        if(jsonObject.has(IMAGE)){
                                            // imgurl and url are instance fields that persist
                                            // between elements. An element lacking image or url
                                            // therefore gets the previous element's value, or an
                                            // empty string for the first element.
                                            imgurl = jsonObject.getString(IMAGE);
                                        }
                                        adData.setPath(imgurl);
                                        if(jsonObject.has(URL)){
                                            url = jsonObject.getString(URL);
                                        }
                                        adData.setUrl(url);
                                        activityList.add(adData);
                                    }
                                }
                            }
						}
					}
				}
				if(json.has(MESSAGE)){
					message = json.getString(MESSAGE);
				}
				if(json.has(STATUS)){
					status = json.getInt(STATUS);
				}
				if(json.has(UPDATETIME)){
					updateTime = json.getString(UPDATETIME);
				}
			} catch (Exception e) {
				// Exceptions are printed, and banners added before the failure stay in the list.
				System.out.println("FundJptjTopJsonData is error: " +e.getMessage());
			}
		}
	}

	/**
	 * 获取返回的解析数据列表
	 */
	public ArrayList<AdData> getActivityList() {
		return activityList;
	}

}
