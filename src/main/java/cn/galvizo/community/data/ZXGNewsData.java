/*
 * Holds one news item parsed from a JSON object string and derives a display string from its date:
 * a clock time for items dated on the day the object was built, otherwise month and day. The
 * formatters and the reference day are per-instance fields, so each item compares against its own
 * construction moment.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class ZXGNewsData extends CJsonData {
	
	private static final String KEY_TIME = "date";
	private static final String KEY_TITLE = "title";
	private static final String KEY_ID = "id";
	private static final String KEY_SECUCODE = "secuCode";
	private static final String KEY_SECUNAME = "secuName";
	private static final String KEY_URL = "url";
	
	private String id;
	private String secuCode;
	private String secuName;
	private String title;
	private String url;	
	private String time;
	private String showDateStr;
	

	/**
	 * Expected input form of the date value; text that does not parse this way is shown unchanged.
	 */
	private SimpleDateFormat dateFormatBef = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat dateFormatAftHm = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat dateFormatAftMd = new SimpleDateFormat(
			"MM-dd");
	/**
	 * Captured once at construction; isToday compares against this instant, not the time of the
	 * call.
	 */
	private Date dateToday = new Date(System.currentTimeMillis());
	

	/**
	 * Leaves every data field null; only the formatters and reference day are set.
	 */
	public ZXGNewsData() {
		super();
	}	

	public ZXGNewsData(String souceValue) {
		super(souceValue);
		try {
			// Each key is optional, and an absent key leaves its field null.
			JSONObject item = new JSONObject(souceValue);
			if (item.has(KEY_ID)) {
				id = item.getString(KEY_ID);
			}
			if (item.has(KEY_SECUCODE)) {
				secuCode = item.getString(KEY_SECUCODE);
			}
			if (item.has(KEY_SECUNAME)) {
				secuName = item.getString(KEY_SECUNAME);
			}
			if (item.has(KEY_TITLE)) {
				title = item.getString(KEY_TITLE);
			}
			if (item.has(KEY_TIME)) {
				time = item.getString(KEY_TIME);
			}
			if (item.has(KEY_URL)) {
				url = item.getString(KEY_URL);
			}
			// Example: a date of today at 09:05:00 shows as 09:05, while one from an earlier day
			// shows its MM-dd month and day; a ParseException instead shows the raw date text.
			try {
				Date dateNow = dateFormatBef.parse(time);

				// today's news shows the time, older news the date
				if (isToday(dateNow)) {
					showDateStr = dateFormatAftHm.format(dateNow);
				} else {
					showDateStr = dateFormatAftMd.format(dateNow);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				showDateStr = time;
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean isToday(Date dateNow) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateNow);
		Calendar calendartemp = Calendar.getInstance();
		calendartemp.setTime(dateToday);
		// Year, month and day of month are compared in the default time zone; each check
		// short-circuits the next, so a matching day in another month is not today.
		boolean isSameYear = calendar.get(Calendar.YEAR) == calendartemp
				.get(Calendar.YEAR);
		boolean isSameMonth = isSameYear
				&& calendar.get(Calendar.MONTH) == calendartemp
						.get(Calendar.MONTH);
		boolean isSameDate = isSameMonth
				&& calendar.get(Calendar.DAY_OF_MONTH) == calendartemp
						.get(Calendar.DAY_OF_MONTH);
		return isSameDate;
	}

	/**
	 * @return the secuCode
	 */
	public String getSecuCode() {
		return secuCode;
	}

	/**
	 * @param secuCode the secuCode to set
	 */
	public void setSecuCode(String secuCode) {
		this.secuCode = secuCode;
	}

	/**
	 * @return the secuName
	 */
	public String getSecuName() {
		return secuName;
	}



	/**
	 * @param secuName the secuName to set
	 */
	public void setSecuName(String secuName) {
		this.secuName = secuName;
	}



	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}



	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}



	/**
	 * @return the showDateStr
	 */
	public String getShowDateStr() {
		return showDateStr;
	}



	/**
	 * @param showDateStr the showDateStr to set
	 */
	public void setShowDateStr(String showDateStr) {
		this.showDateStr = showDateStr;
	}



	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}



	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}



	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
}
