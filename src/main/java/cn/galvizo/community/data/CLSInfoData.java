/*
 * Turns one information-list item from JSON into fields and builds the styled text line shown for
 * it. The constructor reads each known key when present and pre-formats the timestamp into
 * showDateStr. getShowContentStr(boolean, Context) then stores the context and large text size,
 * fills showDateStr if still empty, and hands everything to makeContentText, which picks colors
 * from the read state, the RedCommand flag and the theme. The live-room, tag and hot-count fields
 * are public and are not filled by this parsing.
 */
package cn.galvizo.community.data;

import android.content.Context;
import android.text.TextUtils;

import cn.galvizo.Navigator;
import cn.galvizo.data.CJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class CLSInfoData extends CJsonData {

	private static final String KEY_ID = "id";
	private static final String KEY_TYPE = "type";
	private static final String KEY_TITLE = "title";
	private static final String KEY_SUMMARY = "summary";
	private static final String KEY_DATE = "date";
	private static final String KEY_URL = "url";
	private static final String KEY_SPLITID = "SplitId";
	private static final String KEY_ACCESSNUM = "AccessNum";
	private static final String KEY_REDCOMMAND = "RedCommand";
	private static final String KEY_REPLY_COUNT = "replyCount";
	
	/**
	 * Pattern of the server timestamp; the two formats below give the shown form, HH:mm for today
	 * and MM-dd otherwise.
	 */
	private SimpleDateFormat dateFormatBef = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat dateFormatAftHm = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat dateFormatAftMd = new SimpleDateFormat("MM-dd");
	/**
	 * Captured once at construction, so "today" in isToday means the day this object was built,
	 * not the day it is displayed.
	 */
	private Date dateToday = new Date(System.currentTimeMillis());

	// ================ data ==============
	/** ID */
	private String id;
	private int type;
	private String title;
	private String summary;
	private String date;
	private String url;
	/**
	 * Separate from summary: only setSumm writes it, and makeContentText uses summary instead.
	 */
	private String summ;
	private int SplitId;
	private String AccessNum;
	private int RedCommand;
	private String replyCount;
	private String showDateStr;
	private CharSequence showContentStr;

	// 聊天室
	public boolean liveStatus;
	public String liveRoomName = "";
	public int roomId;
	public String content = "";

	public String liveAvatar = "";
	public String liveBannerUrl = "";

	public String tag1 = "";
	public String tag2 = "";
	public String hotNum = "";
	public String updateTime = "";
	
	public String newContentTime = "";
	
	public int typeStyle;
	private static final int COLOR_TYPE_BLUE = 0xff4690ef;
	private static final int COLOR_TYPE_BLACK = 0xff000000;
	private static final int COLOR_TYPE_RED = 0xfff5380a;
	private static final int COLOR_TYPE_WHITE = 0xffffffff;
	private static final int COLOR_TYPE_READ_RED = 0xffb93f3a;
	
	private Context mContext;
	
	// 标题标红标志
	public static final int TITLE_NEED_RED = 1;
	/**
	 * Pixel text size read from resources in getShowContentStr; makeContentText truncates it to
	 * int.
	 */
	private float bagSize = 0;
	
	public CLSInfoData() {

	}

	/**
	 * Each key is read only when present, so absent keys keep null or 0. A getInt or getString
	 * failure jumps to the outer catch and skips every later key plus the date formatting.
	 */
	public CLSInfoData(String jsonData) {
		super(jsonData);
		try {
			JSONObject jsondata = new JSONObject(jsonData);
			
			if (jsondata.has(KEY_ID)) {
				id = jsondata.getString(KEY_ID);
			}
			if (jsondata.has(KEY_TYPE)) {
				type = jsondata.getInt(KEY_TYPE);
			}
			if (jsondata.has(KEY_TITLE)) {
				title = jsondata.getString(KEY_TITLE);
			}
			if (jsondata.has(KEY_SUMMARY)) {
				summary = jsondata.getString(KEY_SUMMARY);
			}
			if (jsondata.has(KEY_DATE)) {
				date = jsondata.getString(KEY_DATE);
			}
			if (jsondata.has(KEY_URL)) {
				url = jsondata.getString(KEY_URL);
			}
			if (jsondata.has(KEY_SPLITID)) {
				SplitId = jsondata.getInt(KEY_SPLITID);
			}
			if (jsondata.has(KEY_ACCESSNUM)) {
				AccessNum = jsondata.getString(KEY_ACCESSNUM);
			}
			if (jsondata.has(KEY_REDCOMMAND)) {
				RedCommand = jsondata.getInt(KEY_REDCOMMAND);
			}
			if (jsondata.has(KEY_REPLY_COUNT)) {
				replyCount = jsondata.getString(KEY_REPLY_COUNT);
			}

			// Example: a timestamp at 09:30 on the same calendar day yields "09:30", and one from
			// an earlier day yields its month and day; a string not matching the pattern is shown
			// unchanged.
			try {
				Date d = dateFormatBef.parse(date);
				showDateStr = (isToday(d)) ? dateFormatAftHm.format(d) : dateFormatAftMd.format(d);
			} catch (ParseException e) {
				e.printStackTrace();
			
				showDateStr = date;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSumm(String summ) {
		this.summ = summ;
	}
	
	public String getSumm() {
		return summ;
	}	
	
	
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getSplitId() {
		return SplitId;
	}

	public void setSplitId(int splitId) {
		SplitId = splitId;
	}

	public String getAccessNum() {
		return AccessNum;
	}

	public void setAccessNum(String accessNum) {
		AccessNum = accessNum;
	}

	public int getRedCommand() {
		return RedCommand;
	}

	public void setRedCommand(int redCommand) {
		RedCommand = redCommand;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}

	public CharSequence getShowContentStr() {
		return showContentStr;
	}
	
	/**
	 * Must run before makeContentText, since it sets mContext (needed for the read title color)
	 * and bagSize; each call overwrites both.
	 */
	public CharSequence getShowContentStr(boolean isRead, Context context) {
		mContext = context;
		bagSize = mContext.getResources().getDimension(R.dimen.hq_home_info_list_item_content_big_textsize);
		
		// Covers objects built with the default constructor and setDate, or whose constructor
		// formatting did not complete; a null date skips it.
		if (TextUtils.isEmpty(showDateStr) && date != null) {
			try {
				Date d = dateFormatBef.parse(date);
				showDateStr = (isToday(d)) ? dateFormatAftHm.format(d) : dateFormatAftMd.format(d);
			} catch (ParseException e) {
				e.printStackTrace();
				
				showDateStr = date;
			}
		}

		return makeContentText(RedCommand, showDateStr, title, summary, isRead);
	}

	public String getShowDateStr() {
		return showDateStr;
	}
	
	/**
	 * Compares year, month and day of month, so any time on the same calendar day counts as today.
	 */
	private boolean isToday(Date d) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(dateToday);
		
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) 
				&& c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) 
				&& c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Read items take the theme's read color, unread items flagged TITLE_NEED_RED take red, other
	 * unread items take black when themeType is 0 and white otherwise.
	 */
	private CharSequence makeContentText(int redCommand, String date, String title,String mContentStr, boolean isRead) {
		// 处理标题
		int titleColor;
		if(isRead){
			titleColor = ThemeUtils.getColor(mContext, ThemeRes.ThemeAttr.infoReadTitleColor);
		}
		else{
			if(redCommand == TITLE_NEED_RED){
				titleColor = COLOR_TYPE_RED;
			}else {
				if (ThemeRes.themeType == 0)
					titleColor = COLOR_TYPE_BLACK;
				else
					titleColor = COLOR_TYPE_WHITE;
			}
		}
		// Overrides the theme read color so flagged items stay reddish after reading.
		if(redCommand == TITLE_NEED_RED && isRead){
			titleColor = COLOR_TYPE_READ_RED;
		}
		// The title follows the date and a space, and the content is appended with no separator;
		// the title is passed as the segment to color and size.
		CharSequence _cs = Navigator.applyColorAndSize(date + " " + title + mContentStr,
				title, titleColor, (int)bagSize);

		// Example: redCommand 1 and unread gives red date and title; redCommand 0 and read gives a
		// blue date and the theme read title color.
		int dateColor;
		if(redCommand == TITLE_NEED_RED){
			if(isRead){
				dateColor = COLOR_TYPE_READ_RED;
			}else{
				dateColor = COLOR_TYPE_RED;
			}
		}else{
			dateColor = COLOR_TYPE_BLUE;
		}
		_cs = Navigator.applyColor(_cs,date,dateColor);
		
		return _cs;
	}
}
