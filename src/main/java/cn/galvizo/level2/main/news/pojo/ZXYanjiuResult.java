/*
 * Gson model for a research response with four lists of Info items under short keys. Info formats
 * its own timestamp: getDate parses the raw string in the yyyy/MM/dd HH:mm:ss pattern. It shows
 * the time of day when isToday finds the same calendar day, and month and day otherwise.
 */
package cn.galvizo.level2.main.news.pojo;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZXYanjiuResult {

	@SerializedName("oi")
	public List<Info> gsTopInfos;

	@SerializedName("o4")
	public List<Info> gsInfos;

	@SerializedName("o")
	public List<Info> hxTopInfos;

	@SerializedName("o3")
	public List<Info> hyInfos;

	public String pdUrl3, pdUrl4;

	/**
	 * 记录当前返回的数据中最大的日期
	 */
	public String maxDate;

	public class Info {

		@SerializedName("n")
		public String goodName;

		@SerializedName("c")
		public String goodCode;

		@SerializedName("n_title")
		public String title;

		public String date;

		@SerializedName("n_id")
		public String url;

		@SerializedName("n_id_id")
		public String id;

		private static final String INFO_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

		/**
		 * Compares year, month and day one by one against the device clock, with all values taken
		 * from the default time zone. A string that fails to parse returns false.
		 */
		public boolean isToday() {
			Date nowDate = new Date(System.currentTimeMillis());
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(INFO_DATE_FORMAT, Locale.CHINA);
				Date preDate = sdf.parse(date);
				boolean equalYear = (nowDate.getYear() == preDate.getYear());
				boolean equalMonth = (nowDate.getMonth() == preDate.getMonth());
				boolean equalDate = (nowDate.getDate() == preDate.getDate());
				return equalYear && equalMonth && equalDate;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * Parses the string here and again inside isToday. A parse failure returns the empty
		 * result.
		 */
		public String getDate() {
			SimpleDateFormat sdf = new SimpleDateFormat(INFO_DATE_FORMAT);
			String result = "";
			try {
				Date preDate = sdf.parse(date);
				// A timestamp from today is shown as hours and minutes, such as 09:30. Any other
				// day is shown as month and day.
				if (isToday()) {
					result = new SimpleDateFormat("HH:mm").format(preDate);
				} else {
					result = new SimpleDateFormat("MM-dd").format(preDate);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return result;
		}

        /**
         * A null code gives 0. Any other value goes through Integer.valueOf, which throws
         * NumberFormatException for non-numeric text.
         */
        public int getGoodCode() {
            if (goodCode == null)
                return 0;
            return Integer.valueOf(goodCode);
        }
    }
}
