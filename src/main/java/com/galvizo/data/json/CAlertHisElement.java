/*
 * Parses one alert history entry from JSON into cached fields once, at construction, and then
 * answers from those fields. The "pt" value selects how the index is found and whether a stock
 * name is read. The "b" text is parsed as a date-time to give a timestamp and to decide whether
 * the entry is from today. The no-argument constructor skips parsing, so every field keeps its
 * default.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CAlertHisElement extends CAlertGoods {
	public static final Parcelable.Creator<CAlertHisElement> CREATOR = new Parcelable.Creator<CAlertHisElement>() {
		public CAlertHisElement createFromParcel(Parcel source) {
			return new CAlertHisElement(source);
		}

		public CAlertHisElement[] newArray(int size) {
			return new CAlertHisElement[size];
		}
	};
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMdd");

	public CAlertHisElement() {
		super();
	}

	public CAlertHisElement(Parcel source) {
		super(source);
		parseFields();
	}

	public CAlertHisElement(String json) {
		super(json);
		parseFields();
	}

	/**
	 * For pt 3 the index is the integer part of "p1", so 12.9 gives 12. For pt 1 and 2 it comes
	 * from "idx", and pt 2 also takes "_N" from the first object in "bk". Any other pt leaves idx
	 * at 0.
	 */
	private void parseFields() {
		pt = getInt("pt");

		url = getString2("u");
		message = getString2("m");
		sm = getString2("sm");

		p1 = getDouble("p1");
		if (3 == pt) {
			idx = (int) p1;
		}else if (1 == pt || 2 == pt) {
			idx = getInt("idx");
			if (2 == pt) {
				// Any failure here, such as a missing "_N", leaves stockName null without
				// affecting the other fields.
				try {
					JSONArray array = getJSONArray("bk");
					if (null != array && array.length() > 0) {
		    			JSONObject jsonObject = array.getJSONObject(0);
			        	if (null != jsonObject)  {
			        		stockName = jsonObject.getString("_N");
			        	}
		        	}
				}catch(Exception e) {
				}
			}
		}
		timeText = getString2("b");
		// If "b" is missing or not in yyyy-MM-dd HH:mm:ss form, timestamp stays 0.
		try {
	        timestamp = dateTimeFormat.parse(timeText).getTime();
        }
        catch (Exception e) {
        }
	}

	@Override
	public final void clear() {
	}
	
	private int idx;
	private int pt;
	private String url;
	private String message;
	private String sm;
	private String timeText;
	private double p1;
	private String stockName = null;
	
	public final String getStockName() {
		return stockName;
	}

	public final int getIndex() {
		return idx;
	}

	public final int getType() {
		return pt;
	}

	public final boolean isType2() {
		return 2 == pt;
	}

	public final boolean isType3() {
		return 3 == pt;
	}

	public final boolean isType1() {
		return 1 == pt;
	}

	public final String getMessage() {
		return message;
	}

	public final String getUrl() {
		return url;
	}

	public final String getSummary() {
		return sm;
	}

	public final String getTimeText() {
		return timeText;
	}

	private long timestamp;

	public final long getTimestamp() {
		return timestamp;
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	private boolean today;

	/**
	 * Returns the last stored answer, initially false, when timeText is empty or does not parse.
	 * Otherwise it rereads "b", reduces both the send time and the current time to yyyyMMdd
	 * integers and compares them, so any two times on the same calendar day count as today.
	 */
	public final boolean isToday() {
		if (null == timeText || TextUtils.isEmpty(timeText)) {
			return today;
		}
		timeText = getString2("b");

		Date sendTime;
		try {
			sendTime = dateTimeFormat.parse(timeText);
		}
		catch (Exception e) {
			return today;
		}

		int sendDate = Integer.parseInt(dateFormat.format(sendTime));
		Date cur = Calendar.getInstance().getTime();
		int curDate = Integer.parseInt(dateFormat.format(cur));
		if (sendDate == curDate) {
			today = true;
		}
		else {
			today = false;
		}

		return today;
	}

	/**
	 * Uses the index as the hash, so entries that share an index land in the same bucket.
	 */
	@Override
	public int hashCode() {
		return idx;
	}

	public final boolean isPrimaryType() {
		return isType1();
	}
}
