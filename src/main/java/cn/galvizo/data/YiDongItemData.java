/*
 * Holds one item parsed from a JSON object: code, name, raw time string, title and id. The source
 * constructor reads each key only if it is present. It then turns the "yyyy-MM-dd HH:mm:ss" time
 * into an hour:minute string, and into either a fixed today label or a month-day string. The
 * change-percentage text and its colour start as placeholders that callers set later. itemType
 * marks whether the object is an ITEM or a SECTION row.
 */
package cn.galvizo.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 异动数据
 */
public class YiDongItemData extends CJsonData {

	/**
	 * These are the two values for itemType; new objects default to ITEM.
	 */
	public static final int ITEM = 0;
	public static final int SECTION = 1;

	private static final String KEY_SECUCODE = "secuCode";
	private static final String KEY_SECUNAME = "secuName";
	private static final String KEY_TIME = "date";
	private static final String KEY_TITLE = "title";
	private static final String KEY_ID = "id";

	private String secuCode;
	private String secuName;
	private String time;
	private String title;
	private String id;

	/**
	 * Each object has its own formatters: one input pattern for parsing and two output patterns
	 * for display.
	 */
	private SimpleDateFormat dateFormatBef = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat dateFormatAftHm = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat dateFormatAftMd = new SimpleDateFormat("MM月dd日");

	private String showDateStr;
	private String showMdStr;
	/**
	 * Captured once at construction, so isToday compares against this moment, not the time of the
	 * call; an object built before midnight keeps treating that day as today.
	 */
	private Date dateToday = new Date(System.currentTimeMillis());

	private int itemType = ITEM;

	/**
	 * Placeholder text and a grey ARGB colour, kept until setStockZDF and setStockZDFColor are
	 * called.
	 */
	private String stockZDF = "-.--%";
	private int stockZDFColor = 0xff8e8e8e;

	public YiDongItemData() {
		super();
	}

	public YiDongItemData(String source) {
		// The base constructor runs first; the source is then parsed again here into this class's
		// own fields.
		super(source);

		try {
			JSONObject jsonObject = new JSONObject(source);

			if (jsonObject.has(KEY_SECUCODE)) {
				this.secuCode = jsonObject.getString(KEY_SECUCODE);
			}

			if (jsonObject.has(KEY_SECUNAME)) {
				this.secuName = jsonObject.getString(KEY_SECUNAME);
			}

			if (jsonObject.has(KEY_TIME)) {
				this.time = jsonObject.getString(KEY_TIME);
			}

			if (jsonObject.has(KEY_TITLE)) {
				this.title = jsonObject.getString(KEY_TITLE);
			}

			if (jsonObject.has(KEY_ID)) {
				this.id = jsonObject.getString(KEY_ID);
			}

			try {
				// A time-of-day part such as 09:35:00 in the input pattern becomes 09:35.
				showDateStr = dateFormatAftHm.format(dateFormatBef.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
				// If the time key was missing, time is null and parse throws a
				// NullPointerException, not a ParseException; the outer catch then takes over and
				// both display strings stay null.
				showDateStr = time;// 直接显示原始数据
			}

			try {
				// The time is parsed a second time, so a failure here affects only showMdStr.
				Date date = dateFormatBef.parse(time);
				// A date on the same calendar day as dateToday gets the fixed label; any other
				// date is shown as month and day.
				if (isToday(date)) {
					showMdStr = "今天";
				} else {
					showMdStr = dateFormatAftMd.format(date);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				showMdStr = time;// 直接显示原始数据
			}

		} catch (Exception e) {
			// Any failure is printed, and fields read before it keep their values.
			e.printStackTrace();
		}

	}

	/**
	 * @return the secuCode
	 */
	public String getSecuCode() {
		return secuCode;
	}

	/**
	 * @param secuCode
	 *            the secuCode to set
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
	 * @param secuName
	 *            the secuName to set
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
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getShowDateStr() {
		return showDateStr;
	}

	public void setShowDateStr(String showDateStr) {
		this.showDateStr = showDateStr;
	}

	public String getShowMdStr() {
		return showMdStr;
	}

	public void setShowMdStr(String showMdStr) {
		this.showMdStr = showMdStr;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Compares only year, month and day-of-month in the default time zone, so the hour does not
	 * matter.
	 */
	private boolean isToday(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		Calendar cd = Calendar.getInstance();
		cd.setTime(dateToday);

		return c.get(Calendar.YEAR) == cd.get(Calendar.YEAR) && c.get(Calendar.MONTH) == cd.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == cd.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * @return the stockZDF
	 */
	public String getStockZDF() {
		return stockZDF;
	}

	/**
	 * @param stockZDF
	 *            the stockZDF to set
	 */
	public void setStockZDF(String stockZDF) {
		this.stockZDF = stockZDF;
	}

	/**
	 * @return the stockZDFColor
	 */
	public int getStockZDFColor() {
		return stockZDFColor;
	}

	/**
	 * @param stockZDFColor
	 *            the stockZDFColor to set
	 */
	public void setStockZDFColor(int stockZDFColor) {
		this.stockZDFColor = stockZDFColor;
	}

}
