/*
 * Parses a JSON response that holds a header section (title, icon, content, url) and a list of
 * entries. Each entry describes one person's record: yields, rank, level, dates and a request
 * token. The constructor reads "success" first and reads "data" only when it is true, filling the
 * single OpenedGsDataInfo held in data. parseData turns each element of "list" into a
 * SecushareExperiences and appends it to that object's list. "message" is read last, whatever the
 * success flag says.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MncgSecushareExperiencesData extends CJsonObject{
	/**
	 * Stays false when the key is missing, which also skips the whole "data" section.
	 */
	public boolean success = false;
	/**
	 * Keeps its initial value when "message" is absent or when an earlier JSON error stops
	 * parsing.
	 */
	public String message = "";
	public static final String SUCCESS = "success";
	public static final String MESSAGE = "message";
	public static final String DATA = "data";
	public static final String TITLE = "title";
	public static final String ICON = "icon";
	public static final String CONTENT = "content";
	public static final String URL = "url";
	public static final String LIST = "list";
	public static final String ZONE_ID = "zoneid";
	public static final String NAME = "name";
	public static final String HEAD_URL = "headUrl";
	public static final String RANK_ID = "rankid";
	public static final String GLYIELD = "glyield";
	public static final String MONTH_YIELD = "monthyield";
	public static final String SUCRATE = "sucrate";
	public static final String LEVEL = "level";
	public static final String AVATAR = "avatar";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String USER_LEVEL = "userLevel";
	public static final String REQUEST_TOKEN = "requestToken";
	/**
	 * Created with the object, so getData never returns null. A failed or unsuccessful parse
	 * leaves it with null texts and an empty list.
	 */
	private OpenedGsDataInfo data=new OpenedGsDataInfo();

	/**
	 * One list entry, filled only by parseData. Any key missing from the element leaves its field
	 * at the Java default.
	 */
	public static class SecushareExperiences {
        //牛人id
        private int zoneId;
        //牛人昵称
        private String name;
        //牛人头像地址
        private String headUrl;
        //排名
        private int rankId ;
        //收益率
        private double glyield ;
        //上月收益
        private double monthYield;
        //胜率
        private double sucrate;
        //等级
        private double level;
        //牛人开始时间
        private String startDate ;
        //牛人结束时间
        private String endDate ;
        //我对牛人等级
		private int userLevel;
		//后台开牛人Token
		private String requestToken;

		public int getZoneId() {
			return zoneId;
		}

		public void setZoneId(int zoneId) {
			this.zoneId = zoneId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}

		public int getRankId() {
			return rankId;
		}

		public void setRankId(int rankId) {
			this.rankId = rankId;
		}

		public double getGlyield() {
			return glyield;
		}

		public void setGlyield(double glyield) {
			this.glyield = glyield;
		}

		public double getMonthYield() {
			return monthYield;
		}

		public void setMonthYield(double monthYield) {
			this.monthYield = monthYield;
		}

		public double getSucrate() {
			return sucrate;
		}

		public void setSucrate(double sucrate) {
			this.sucrate = sucrate;
		}

		public double getLevel() {
			return level;
		}

		public void setLevel(double level) {
			this.level = level;
		}

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

		public int getUserLevel() {
			return userLevel;
		}

		public void setUserLevel(int userLevel) {
			this.userLevel = userLevel;
		}

		public String getRequestToken() {
			return requestToken;
		}

		public void setRequestToken(String requestToken) {
			this.requestToken = requestToken;
		}
	}

	/**
	 * Header texts plus entries. The list starts empty, and parseData appends to whatever list is
	 * currently set.
	 */
	public static class OpenedGsDataInfo {
		private String title;
		private String icon;
		private String content;
		private String url;
		private ArrayList<SecushareExperiences> secushareExperiencesList=new ArrayList<SecushareExperiences>();

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public ArrayList<SecushareExperiences> getSecushareExperiencesList() {
			return secushareExperiencesList;
		}

		public void setSecushareExperiencesList(ArrayList<SecushareExperiences> secushareExperiencesList) {
			this.secushareExperiencesList = secushareExperiencesList;
		}
	}

	/**
	 * Works only when isValidate() from CJsonObject holds. One catch covers every step, so a
	 * JSONException in the header or the list also skips reading "message". Entries appended
	 * before the error stay in the list.
	 */
	public MncgSecushareExperiencesData(String jsonStr){
		super(jsonStr);
		if(isValidate()){
			try {
				if (mJsonObject.has(SUCCESS)) {
					success = mJsonObject.getBoolean(SUCCESS);
				}
				if(success){
					if(mJsonObject.has(DATA)){
						JSONObject datajsonObject = mJsonObject.getJSONObject(DATA);
						if(datajsonObject.has(TITLE)){
							data.setTitle(datajsonObject.getString(TITLE));
						}
						if(datajsonObject.has(ICON)){
							data.setIcon(datajsonObject.getString(ICON));
						}
						if(datajsonObject.has(CONTENT)){
							data.setContent(datajsonObject.getString(CONTENT));
						}
						if(datajsonObject.has(URL)){
							data.setUrl(datajsonObject.getString(URL));
						}
						if(datajsonObject.has(LIST)){
							JSONArray jsonArray = datajsonObject.getJSONArray(LIST);
							parseData(jsonArray);
						}
					}
				}
				if(mJsonObject.has(MESSAGE)){
					message=mJsonObject.getString(MESSAGE);
				}
			} catch (JSONException e) {
				System.out.println("MncgSecushareExperiencesData:"+e.toString());
			}

		}
	}

	/**
	 * Returns the same instance that parseData fills, so a caller's changes to it are seen by
	 * every other holder of this object.
	 */
	public OpenedGsDataInfo getData() {
		return data;
	}

	/**
	 * Each element must be a JSON object, or the cast throws ClassCastException, which the
	 * constructor's JSONException catch does not handle. getInt and getDouble throw on non-numeric
	 * values, which ends the loop.
	 */
	private void parseData(JSONArray jsonArray) throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject formSerisJs = (JSONObject) jsonArray.get(i);
			SecushareExperiences secushareExperiences = new SecushareExperiences();
			if (formSerisJs.has(ZONE_ID)) {
				secushareExperiences.setZoneId(formSerisJs.getInt(ZONE_ID));
			}
			if (formSerisJs.has(NAME)) {
				secushareExperiences.setName(formSerisJs.getString(NAME));
			}
			if (formSerisJs.has(HEAD_URL)) {
				secushareExperiences.setHeadUrl( formSerisJs.getString(HEAD_URL));
			}
			if (formSerisJs.has(RANK_ID)) {
				secushareExperiences.setRankId(formSerisJs.getInt(RANK_ID));
			}
			if (formSerisJs.has(GLYIELD)) {
				secushareExperiences.setGlyield(formSerisJs.getDouble(GLYIELD));
			}
			if (formSerisJs.has(MONTH_YIELD)) {
				secushareExperiences.setMonthYield(formSerisJs.getDouble(MONTH_YIELD));
			}
			if (formSerisJs.has(SUCRATE)) {
				secushareExperiences.setSucrate(formSerisJs.getDouble(SUCRATE));
			}
			if (formSerisJs.has(LEVEL)) {
				secushareExperiences.setLevel(formSerisJs.getDouble(LEVEL));
			}
			// Runs after the "headUrl" read, so a non-null "avatar" replaces it. With headUrl
			// "a.png" and avatar "b.png", the entry keeps "b.png". A JSON null avatar leaves the
			// headUrl value in place.
			if (formSerisJs.has(AVATAR) && formSerisJs.get(AVATAR) != JSONObject.NULL) {
				secushareExperiences.setHeadUrl( formSerisJs.getString(AVATAR));
			}

			if (formSerisJs.has(START_DATE)) {
				secushareExperiences.setStartDate(formSerisJs.getString(START_DATE));
			}
			if (formSerisJs.has(END_DATE)) {
				secushareExperiences.setEndDate(formSerisJs.getString(END_DATE));
			}
			if (formSerisJs.has(USER_LEVEL)) {
				secushareExperiences.setUserLevel(formSerisJs.getInt(USER_LEVEL));
			}
			if (formSerisJs.has(REQUEST_TOKEN)) {
				secushareExperiences.setRequestToken(formSerisJs.getString(REQUEST_TOKEN));
			}
			// An entry is appended only after all its keys are read, so an exception partway
			// through leaves that entry out.
			data.getSecushareExperiencesList().add(secushareExperiences);
		}
	}


	public void clearData() {

	}

}
