/*
 * Parses one alert history record of goods, info or global-info type through CJsonObject's
 * getters. The type decides where the id comes from: global-info alerts use the p1 price cut down
 * to an int, goods and info alerts read idx, and info alerts also take the name of the first BK
 * entry. The time string is parsed once into millis with a shared formatter, and isToday compares
 * its calendar day with the device's current day. setRead writes the flag into the backing JSON
 * object as well as into the field, so the two agree.
 */
package cn.galvizo.data;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertHisElement extends CJsonObject {

	public static final int TYPE_GOODS = 1;
	public static final int TYPE_INFO = 2;
	public static final int TYPE_GLOBAL_INFO = 3;
	
	private static final String ALERT_IDX = "idx";
	private static final String ALERT_DATE_TIME = "b";
	private static final String ALERT_URL = "u";
	private static final String ALERT_TITLE = "m";
	private static final String ALERT_TYPE = "pt";
	private static final String ALERT_PRICE = "p1";
	private static final String ALERT_ABSTRACT = "sm";
	private static final String ALERT_BK_ARY = "bk";
	private static final String ALERT_BK_NAME = "_N";
	private static final String ALERT_BK_CODE = "_C";
	
	private static final String ALERT_GOODS_ID = "s";
	private static final String ALERT_GOODS_NAME = "n";
	
	private static final String ALERT_GOODS_READ = "read";
	/**
	 * Milliseconds in a day: 1000 × 60 × 60 × 24 = 86,400,000.
	 */
	private static final long ONE_DAY = 1000 * 60 * 60 * 24 ;
	private static final long serialVersionUID = -5969594554348238574L;
	private static final String INFO_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private String mAlertBKName = null;
	public static final SimpleDateFormat format = new SimpleDateFormat(INFO_DATE_FORMAT, Locale.CHINA);
	/**
	 * Turns a date into a yyyyMMdd number, so two days can be compared as ints.
	 */
	public static final SimpleDateFormat newFmt = new SimpleDateFormat("yyyyMMdd");

	@Override
	public void clearData() {

	}

	private int mId;
	private String mUrl, mTime, mTitle, mTitleAbstract;
	private double mAlertPrice;
	private int mType;
	private long mMillis;
	private int goodsId;
	private String goodsName;
	private boolean isRead;
	
	/**
	 * Leaves every field at its default: type 0, id 0, millis 0, strings null.
	 */
	public AlertHisElement() {
		super();
	}	

	public AlertHisElement(String stream) {
		super(stream);
		initParam();
	}

	private void initParam() {
		mType = this.getIntValue(ALERT_TYPE);
		mUrl = this.getStringValue(ALERT_URL);
		mTitle = this.getStringValue(ALERT_TITLE);
		mTitleAbstract = this.getStringValue(ALERT_ABSTRACT);
		
		mAlertPrice = this.getDoubleValue(ALERT_PRICE);
		
		// A type outside 1 to 3 leaves mId at 0. For a global-info alert with p1 of 1234.7, the id
		// becomes 1234.
		if(mType == TYPE_GLOBAL_INFO)
			mId = (int) mAlertPrice;
		else if(mType == TYPE_GOODS || mType == TYPE_INFO){
			mId = this.getIntValue(ALERT_IDX);
			if (mType == TYPE_INFO) {// 资讯预警单独处理
				initBKList();
			}
		}

		mTime =  this.getStringValue(ALERT_DATE_TIME);
		// A missing or unparsable time leaves mMillis at 0.
		try {
			mMillis = format.parse(mTime).getTime();
		} catch (Exception e) {
		}
		
		goodsId = getIntValue(ALERT_GOODS_ID);
		goodsName = getStringValue(ALERT_GOODS_NAME);
		isRead = getBooleanValue(ALERT_GOODS_READ);
		
	}

	/**
	 * 解析预警关联板块
	 */
	private void initBKList(){
		
		// Only the first entry's name is used. A missing or empty array leaves mAlertBKName null,
		// and so does a missing name key, because getString throws and the exception is swallowed.
		try{
			JSONArray jsonBKArray = getJsonArray(ALERT_BK_ARY);
			if(jsonBKArray != null && jsonBKArray.length() > 0){
				JSONObject jbBkJsonObject = jsonBKArray.getJSONObject(0);
				if(jbBkJsonObject != null){
					mAlertBKName = jbBkJsonObject.getString(ALERT_BK_NAME);
				}
			}
			
		}catch(Exception e){
			
		}
		
		
	}
	
	/**
	 * 返回预警所在的板块
	 */
	public String getBKName(){
		return mAlertBKName;
	}

	public int getAlertId() {
		return mId;
	}

	/**
	 * 预警类型：1：表示商品预警，2：表示资讯类预警
	 * @return 类型值
	 */
	public int getAlertType() {
		return mType;
	}

	public boolean isInfoAlert() {
		return getAlertType() == TYPE_INFO;
	}

	public boolean isGlobalAlert() {
		return getAlertType() == TYPE_GLOBAL_INFO;
	}

	public boolean isGoodsAlert() {
		return getAlertType() == TYPE_GOODS;
	}

	public String getAlertTitle() {
		return mTitle;
	}

	public String getAlertUrl() {
		return mUrl;
	}

	public double getAlertPrice() {
		return mAlertPrice;
	}
	
	public String getAbstract() {
		return mTitleAbstract;
	}

	public String getDateTime() {
		
		
		return mTime;
	}
	
	public long getDateTimeMillis() {
		return mMillis;
	}
	
	private boolean isToday ;
	
	public boolean isToday() {
		
		// With no time string, the stored isToday (false by default) is returned. Otherwise the
		// time is parsed and both it and now go through yyyyMMdd, so two times on the same day
		// give equal numbers whatever the hour. If parsing fails, the previous result is returned.
		if(!(mTime==null || TextUtils.isEmpty(mTime))) {
			mTime = this.getStringValue(ALERT_DATE_TIME);
			Date date;
			try {
				date = format.parse(mTime);
			} catch (Exception e) {
				return isToday;
			}
			int sn = Integer.parseInt(newFmt.format(date));
			Date currentDate = Calendar.getInstance().getTime();
			int currentSn = Integer.parseInt(newFmt.format(currentDate));
			if (sn == currentSn) {
				isToday = true; // 当天
			} else {
				isToday = false;
			}
		}
		return isToday;
	}
	
	@Override
	public int hashCode() {
		// The hash is the alert id, so records with the same id hash alike.
		return mId;
	}

	public void setRead(boolean isRead) {
		// The backing JSON object is updated first; if that throws, the field is still set.
		try {
			JSONObject jo = getJsonObject();
			if (jo != null) {
				jo.put(ALERT_GOODS_READ, isRead);
			}
		} catch (JSONException e) {
		}
		this.isRead = isRead;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public boolean isRead() {
		return isRead;
	}

	
	
}
