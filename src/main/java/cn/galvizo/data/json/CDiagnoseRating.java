/*
 * Parses a stock-diagnosis rating response: a top-level status and a "data" object. That object
 * holds the grade "pj", the score "r", the rating description "rd", the data description "d", and
 * a "list" array turned into Category entries with a name, numeric score, summary and type.
 * Parsing happens in the constructor after super(jsonString), only when isValidate() is true. Any
 * Exception, not only JSONException, is printed and stops parsing. Text fields start null and
 * status starts at -1, while dataList is never null.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CDiagnoseRating extends CJsonObject {

	private static final long serialVersionUID = 4648797842092218748L;

	private final String KEY_STATUS = "status";
	private final String KEY_DATA = "data";

	private final String KEY_PIN_JI = "pj";
	private final String KEY_RATING = "r";
	private final String KEY_DESCR = "d";
	private final String KEY_CATEGORYS = "list";
	private final String KEY_RAT_DES = "rd";

	/**
	 * Created once and filled in the constructor; getDataList returns this same list, which is
	 * empty when "list" is absent.
	 */
	private ArrayList<Category> dataList = new ArrayList<CDiagnoseRating.Category>();

	/**
	 *
	 * Category: 诊股评级
	 */
	public class Category {

		private String name;// 评分名称
		/**
		 * Read with getDouble, so a numeric string such as "7.5" also parses, while a non-numeric
		 * one throws and ends parsing.
		 */
		private double score;// 评分数值
		private String summary;// 各项数值说明
		private String type;

		public Category() {

		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public double getScore() {
			return score;
		}

		public void setScore(double score) {
			this.score = score;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}
	}

	/**
	 * Stays -1 when "status" is missing, so -1 means no status was read.
	 */
	private int status = -1;
	private String pinJi; // 评级
	private String rating; // 评分
	private String ratingDesc; // 评级描述
	private String desc; // 数据描述

	public CDiagnoseRating(String jsonString) {
		super(jsonString);
		if (isValidate()) {
			try {
				// status is read before "data", so it is kept even when the data section fails.
				if (mJsonObject.has(KEY_STATUS)) {
					status = mJsonObject.getInt(KEY_STATUS);
				}

				if (mJsonObject.has(KEY_DATA)) {
					JSONObject jsonObject = mJsonObject.getJSONObject(KEY_DATA);
					if (jsonObject != null) {
						if (jsonObject.has(KEY_PIN_JI)) {
							pinJi = jsonObject.getString(KEY_PIN_JI);
						}
						if (jsonObject.has(KEY_RATING)) {
							rating = jsonObject.getString(KEY_RATING);
						}
						if (jsonObject.has(KEY_RAT_DES)) {
							ratingDesc = jsonObject.getString(KEY_RAT_DES);
						}
						if (jsonObject.has(KEY_DESCR)) {
							desc = jsonObject.getString(KEY_DESCR);
						}

						if (jsonObject.has(KEY_CATEGORYS)) {
							JSONArray arrayList = jsonObject
									.getJSONArray(KEY_CATEGORYS);
							if (arrayList != null) {
								for (int i = 0; i < arrayList.length(); i++) {
									JSONObject member = arrayList
											.getJSONObject(i);
									// A Category is added even when none of "t", "s", "summary" or
									// "c" is present, giving null strings and a score of 0.0. A
									// failing member stops the loop, and the members before it
									// stay in the list.
									Category bean = new Category();
									if (member.has("t")) {
										bean.setName(member.getString("t"));
									}
									if (member.has("s")) {
										bean.setScore(member.getDouble("s"));
									}
									if (member.has("summary")) {
										bean.setSummary(member
												.getString("summary"));
									}
									if (member.has("c")) {
										bean.setType(member.getString("c"));
									}
									dataList.add(bean);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getStatus() {
		return status;
	}

	// 获取评级
	public String getPinJi() {
		return pinJi;
	}

	// 获取评分
	public String getRating() {
		return rating;
	}

	// 描述数据
	public String getDesc() {
		return desc;
	}

	public String getRatingDesc() {
		return ratingDesc;
	}

	// 获取具体分数
	public ArrayList<Category> getDataList() {
		return dataList;
	}

	@Override
	public void clearData() {

	}
}
