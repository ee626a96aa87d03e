/*
 * Parses a ranking summary response. Top-level status, update time and message are read from a
 * JSON string, and when status is 0 the data object becomes a Summary. A Summary fills three lists
 * (totals, monthly, weekly) of bar records, and each record may carry a nested Author. Every level
 * catches its own exceptions, so a malformed value ends parsing at that level while keeping what
 * was already read. Callers reach the result through getData, getStatus and getMessage.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsrtJsonData extends CJsonData {

	// 状态: 0表示成功
	public int status = -1;
	// 更新时间
	public String updateTime = "";
	// 请求结果消息
	public String message = "";
	/**
	 * Not read from the JSON by the constructor; it is the string that writeToParcel appends after
	 * the superclass data.
	 */
	public String extraText = "";

	/**
	 * Stays null unless status is 0 and a data key exists, so callers of getData must handle null.
	 */
	private Summary data = null;

	/**
	 * Empty or null input skips parsing entirely and leaves status at -1, message and updateTime
	 * at "", and data null.
	 */
	public GsrtJsonData(String info) {
		super((byte) 0);
		if (!TextUtils.isEmpty(info)) {
			try {
				JSONObject objs = new JSONObject(info);
				if (objs.has("status"))
					status = objs.getInt("status");
				// status is read just above, so a response with data but a non-zero or missing
				// status produces no Summary.
				if (objs.has("data") && status == 0) {
					// If data is not a JSON object, getJSONObject throws. updatetime and message
					// are read after this block, so they then keep their defaults.
					JSONObject summary = objs.getJSONObject("data");
					if (summary != null) {
						data = new Summary(summary);
					}
				}
				// 更新时间
				if (objs.has("updatetime"))
					updateTime = objs.getString("updatetime");
				if (objs.has("message"))
					message = objs.getString("message");

			} catch (Exception e) {
			}

		}
	}

	public final Summary getData() {
		return data;
	}

	/**
	 * Holds the three ranking lists. Each list stays empty when its key is missing or its array is
	 * empty.
	 */
	public final class Summary {
		public ArrayList<TotalBar> totals = new ArrayList<GsrtJsonData.Summary.TotalBar>();
		public ArrayList<MonthlyBar> monthly = new ArrayList<GsrtJsonData.Summary.MonthlyBar>();
		public ArrayList<WeeklyBar> weekly = new ArrayList<GsrtJsonData.Summary.WeeklyBar>();

		public Summary(JSONObject summaryObject) {
			if (summaryObject != null) {

				try {

					// A single try covers all three arrays. A failure in totals, for example
					// totals not being an array, skips monthly and weekly; a failing element keeps
					// the bars added before it.
					if (summaryObject.has("totals")) {
						JSONArray totalsArray = summaryObject
								.getJSONArray("totals");
						if (totalsArray != null && totalsArray.length() > 0) {
							int size = totalsArray.length();
							totals.clear();
							for (int i = 0; i < size; i++) {
								JSONObject totalObject = totalsArray
										.getJSONObject(i);
								if (totalObject != null) {
									TotalBar bar = new TotalBar(totalObject);
									totals.add(bar);
								}
							}
						}
					}

					if (summaryObject.has("monthly")) {
						JSONArray monthlysArray = summaryObject
								.getJSONArray("monthly");
						if (monthlysArray != null && monthlysArray.length() > 0) {
							int size = monthlysArray.length();
							monthly.clear();
							for (int i = 0; i < size; i++) {
								JSONObject monthlyObject = monthlysArray
										.getJSONObject(i);
								if (monthlyObject != null) {
									MonthlyBar bar = new MonthlyBar(
											monthlyObject);
									monthly.add(bar);
								}
							}
						}
					}

					if (summaryObject.has("weekly")) {
						JSONArray weeklyArray = summaryObject
								.getJSONArray("weekly");
						if (weeklyArray != null && weeklyArray.length() > 0) {
							int size = weeklyArray.length();
							weekly.clear();
							for (int i = 0; i < size; i++) {
								JSONObject weeklyObject = weeklyArray
										.getJSONObject(i);
								if (weeklyObject != null) {
									WeeklyBar bar = new WeeklyBar(weeklyObject);
									weekly.add(bar);
								}
							}
						}
					}

				} catch (Exception e) {
				}
			}
		}

		/**
		 * barType and rank default to 0 here, not -1 as in other bar types. totalIncomes is read
		 * last, so any earlier failure leaves it "".
		 */
		public final class TotalBar {
			public String totalIncomes = "";
			public String barName = "";
			public String barId = "";
			public int barType = 0;
			public String viewCount = "";
			public String topicCount = "";
			public int rank = 0;
			public String score = "";
			public Author author = null;

			/**
			 * Fields are read in order and the first failure stops the rest. For example, a
			 * non-numeric rank leaves score, author and totalIncomes at their defaults, but the
			 * bar is still added to totals.
			 */
			public TotalBar(JSONObject barObject) {
				if (barObject != null) {
					try {
						if (barObject.has("barName")) {
							barName = barObject.getString("barName");
						}
						if (barObject.has("barId")) {
							barId = barObject.getString("barId");
						}
						if (barObject.has("barType")) {
							barType = barObject.getInt("barType");
						}
						if (barObject.has("viewCount")) {
							viewCount = barObject.getString("viewCount");
						}
						if (barObject.has("topicCount")) {
							topicCount = barObject.getString("topicCount");
						}
						if (barObject.has("rank")) {
							rank = barObject.getInt("rank");
						}
						if (barObject.has("score")) {
							score = barObject.getString("score");
						}
						// A non-object author value throws here, leaving author null and
						// totalIncomes "".
						if (barObject.has("author")) {
							JSONObject authorObject = barObject
									.getJSONObject("author");
							author = new Author(authorObject);
						}
						if (barObject.has("totalIncomes")) {
							totalIncomes = barObject.getString("totalIncomes");
						}
					} catch (Exception e) {
					}
				}

			}
		}

		/**
		 * Same keys, defaults and parse order as TotalBar; entries go into the monthly list.
		 */
		public final class MonthlyBar {
			public String totalIncomes = "";
			public String barName = "";
			public String barId = "";
			public int barType = 0;
			public String viewCount = "";
			public String topicCount = "";
			public int rank = 0;
			public String score = "";
			public Author author = null;

			public MonthlyBar(JSONObject barObject) {
				if (barObject != null) {
					try {
						if (barObject.has("barName")) {
							barName = barObject.getString("barName");
						}
						if (barObject.has("barId")) {
							barId = barObject.getString("barId");
						}
						if (barObject.has("barType")) {
							barType = barObject.getInt("barType");
						}
						if (barObject.has("viewCount")) {
							viewCount = barObject.getString("viewCount");
						}
						if (barObject.has("topicCount")) {
							topicCount = barObject.getString("topicCount");
						}
						if (barObject.has("rank")) {
							rank = barObject.getInt("rank");
						}
						if (barObject.has("score")) {
							score = barObject.getString("score");
						}
						if (barObject.has("author")) {
							JSONObject authorObject = barObject
									.getJSONObject("author");
							author = new Author(authorObject);
						}
						if (barObject.has("totalIncomes")) {
							totalIncomes = barObject.getString("totalIncomes");
						}
					} catch (Exception e) {
					}
				}

			}
		}

		/**
		 * Same keys, defaults and parse order as TotalBar; entries go into the weekly list.
		 */
		public final class WeeklyBar {
			public String totalIncomes = "";
			public String barName = "";
			public String barId = "";
			public int barType = 0;
			public String viewCount = "";
			public String topicCount = "";
			public int rank = 0;
			public String score = "";
			public Author author = null;

			public WeeklyBar(JSONObject barObject) {
				if (barObject != null) {
					try {
						if (barObject.has("barName")) {
							barName = barObject.getString("barName");
						}
						if (barObject.has("barId")) {
							barId = barObject.getString("barId");
						}
						if (barObject.has("barType")) {
							barType = barObject.getInt("barType");
						}
						if (barObject.has("viewCount")) {
							viewCount = barObject.getString("viewCount");
						}
						if (barObject.has("topicCount")) {
							topicCount = barObject.getString("topicCount");
						}
						if (barObject.has("rank")) {
							rank = barObject.getInt("rank");
						}
						if (barObject.has("score")) {
							score = barObject.getString("score");
						}
						if (barObject.has("author")) {
							JSONObject authorObject = barObject
									.getJSONObject("author");
							author = new Author(authorObject);
						}
						if (barObject.has("totalIncomes")) {
							totalIncomes = barObject.getString("totalIncomes");
						}
					} catch (Exception e) {
					}
				}

			}
		}

		/**
		 * level is an int here with a -1 default, whereas AuthorData keeps level as a String.
		 */
		public final class Author {
			public String name = "";
			public String userId = "";
			public String avatar = "";
			public int level = -1;

			/**
			 * A failing key, such as a non-numeric level, stops the keys after it; the enclosing
			 * bar still keeps this Author.
			 */
			public Author(JSONObject authorObject) {
				if (authorObject != null) {
					try {
						if (authorObject.has("name")) {
							name = authorObject.getString("name");
						}
						if (authorObject.has("userId")) {
							userId = authorObject.getString("userId");
						}
						if (authorObject.has("avatar")) {
							avatar = authorObject.getString("avatar");
						}
						if (authorObject.has("level")) {
							level = authorObject.getInt("level");
						}
					} catch (Exception e) {
					}
				}

			}
		}

	}

	/**
	 * Appends only extraText after the superclass data; the fields parsed by the constructor are
	 * not written by this method.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(extraText);
	}

	public final String getMessage() {
		return message;
	}

	/**
	 * Returns -1 when the input was empty or had no status key.
	 */
	public final int getStatus() {
		return status;
	}
}
