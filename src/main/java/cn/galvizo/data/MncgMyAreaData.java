/*
 * Parses a JSON response into a list of MyArea entries, one per object in its "data" array. The
 * base constructor takes the raw string, and the list is built only when isValidate() accepts it;
 * otherwise dataList stays null. Each entry reads its fields with throwing getters, so an object
 * missing any required key is dropped while the others are kept. MyArea exposes the parsed values
 * and a combined time text.
 */
package cn.galvizo.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益排行榜解析
 * 
 */
public class MncgMyAreaData extends CJsonObject {


	private ArrayList<Object> dataList;
	public ArrayList<Object> getDataList() {
		return dataList;
	}

	public MncgMyAreaData(String strJson) {
		super(strJson);
		if (isValidate()) {
			dataList = parseMncgMyAreaList();
		}
	}

	@Override
	public void clearData() {
	}

	private ArrayList<Object> parseMncgMyAreaList() {

		ArrayList<Object> mncgList = new ArrayList<Object>();
		
		// optJSONArray gives null when "data" is missing or not an array, which yields an empty
		// list rather than an error.
		JSONArray jsonArray = mJsonObject.optJSONArray("data");

		if (jsonArray != null) {	
			for ( int i=0; i<jsonArray.length(); i++) {
				try {
					// A failure on one element drops only that element; the loop goes on with the
					// next index.
					JSONObject item =  jsonArray.getJSONObject(i);	
					MyArea mytem = new MyArea(item);
					mncgList.add(mytem);
				} catch (JSONException jsonExcep) {
					// 跳过解析失败的条目
				}
			}
		}
		return mncgList;
		
	}
	
	public class MyArea {
		private String icon;
		private String title;
		private String shortDescription;
		private String description;
		private String startTime;
		private String endTime;
		private String imageAddress;
		private int userTotal;
		private double glyield;//盈亏比例（例如：收益1.07 % 返回：1.07）浮点类型两位小数
		private String zoneId;
		private String url; // 跳转连接
		private int[] slogan; // 点亮logo

		/**
		 * Any missing key or value of the wrong type throws JSONException, which the caller
		 * catches to skip this entry.
		 */
		MyArea(JSONObject json) throws JSONException{
			icon = json.getString("icon");
			title = json.getString("title");
			shortDescription = json.getString("shortDescription");
			description = json.getString("description");
			startTime = json.getString("startTime");
			endTime = json.getString("endTime");
			imageAddress = json.getString("imageAddress");
			userTotal = json.getInt("userTotal");
			glyield = json.getDouble("glyield");
			zoneId = json.getString("zoneId");
			url = json.getString("url");
			/* 点亮logo */
			JSONArray jsonSlogan = json.getJSONArray("slogan");
			if (jsonSlogan != null) {
				slogan = new int[jsonSlogan.length()];
				for (int i = 0; i < jsonSlogan.length(); i++) {
					slogan[i] = jsonSlogan.getInt(i);
				}
			}
		}

		public String getIcon() {
			return icon;
		}

		public String getTitle() {
			return title;
		}

		public String getShortDescription() {
			return shortDescription;
		}
		public String getDescription() {
			return description;
		}

		/**
		 * Joins both times with a hyphen when both are set, e.g. "09:30" and "15:00" give
		 * "09:30-15:00". Otherwise it returns the end time when the start is blank, and the start
		 * time otherwise; if both are blank, the blank end time is returned.
		 */
		public String getTime() {
			String temp = "";
			//判断有效时间格式 startTime=null\startTime=\startTime=aaa
			if(!isNullOrEmpty(startTime) && !isNullOrEmpty(endTime)){//起始时间和结束时间都有参数时的时间格式
				temp = startTime +"-" + endTime;
			}else if (isNullOrEmpty(startTime)) {//只有结束时间
				temp = endTime;
			}else{//只有起始时间
				temp = startTime;
			}
			
			return temp;
		}

		public int getUserTotal() {
			return userTotal;
		}

		public double getGlyield() {
			return glyield;
		}

		public String getImageAddress() {
			return imageAddress;
		}

		private boolean isNullOrEmpty(String strSource) {
			// Counts null, the literal text "null" and whitespace-only strings as empty.
			return null == strSource || strSource.equals("null") || strSource.trim().equals("");
		}
		public int[] getSlogan() {
			return slogan;
		}

		public String getZoneId() {
			return zoneId;
		}
		
		public String getUrl() {
			return url;
		}

	}
	
}
