/*
 * Parses a new-share subscription response string into public fields: a status code, a message,
 * the current date, a how-to-purchase text and a list of dated groups. Each group holds its own
 * list of per-security entries. The outer constructor builds one innerRE per element of the data
 * array, and each innerRE builds one inReInnerList per element of its list array. While building,
 * it records moveIndex, the first group dated on or after currentDate. Errors are caught at each
 * level, so fields and entries already filled are kept.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新股申购数据JSON解析类
 */
public class XingushengouJsonData extends CJsonData {
	// 具体数据
	public static final String DATA = "data";
	// 结果
	public static final String RC = "status";
	// 描述
	public static final String ME = "message";
	// 当前日期
	public static final String CURRENTDATE = "currentDate";
	// 如何申购
	public static final String HOWPURCHASE = "howPurchase";
	public static final String HASNEXTPAGE = "hasNextPage";
	// 原始数据
	public String jsonText = "";
	public String HowPurchase = "";// 如何申购

	/**
	 * Stays -1 when the status key is absent or parsing stops before reaching it.
	 */
	public int rc = -1;
	public String me = "";
	public String currentDate = "";

	/**
	 * Stays -1 only when the data array is absent, empty, or parsing stops before the fallback
	 * below.
	 */
	public int moveIndex = -1;// 首个日期不早于当前日期的数据索引，用于滚动定位
	public boolean hasNextPage = false;
	// 个股申购列表数据
	public ArrayList<innerRE> datalist = new ArrayList<innerRE>();

	public ArrayList<innerRE> getDatalist() {
		return datalist;
	}

	public XingushengouJsonData(String data) {
		// 父类保存原始数据
		super(data);
		jsonText = data;
		// Null or empty input skips all parsing, leaving every default: rc -1, moveIndex -1 and an
		// empty list.
		if (!TextUtils.isEmpty(jsonText)) {
			try {
				JSONObject jobj = new JSONObject(jsonText);
				if (jobj.has(RC)) {
					rc = jobj.getInt(RC);
				}
				if (jobj.has(ME)) {
					me = jobj.getString(ME);
				}
				// Removing the dashes turns a yyyy-MM-dd string into an eight-digit number, so
				// numeric order matches calendar order. If currentDate is missing this stays 0,
				// and the first dated group becomes moveIndex. A non-numeric date throws here,
				// which also abandons the data list and HowPurchase.
				int intCurrentDate = 0;
				if (jobj.has(CURRENTDATE)) {
					currentDate = jobj.getString(CURRENTDATE);
					String tmp = currentDate.replace("-", "");
					intCurrentDate = Integer.parseInt(tmp);
				}

				// 列表数据
				if (jobj.has(DATA)) {
					JSONArray jarry = jobj.getJSONArray(DATA);
					if (jarry != null) {
						int count = jarry.length();
						// Only the first qualifying group is kept; the flag stops later groups
						// from overwriting moveIndex.
						boolean isExist_moveIndex = false;
						datalist.clear();
						for (int i = 0; i < count; i++) {
							JSONObject js = jarry.getJSONObject(i);
							if (js != null) {
								innerRE item = new innerRE(js);
								if (!isExist_moveIndex) {
									if (!TextUtils.isEmpty(item.datetime)) {
										// Groups whose date has no dash are never chosen. A
										// non-numeric remainder throws out of the whole loop to
										// the catch below, leaving datalist partly filled.
										if (item.datetime.contains("-")) {
											String temp = item.datetime.replace("-", "");
											if (Integer.parseInt(temp) >= intCurrentDate) {
												isExist_moveIndex = true;
												moveIndex = i;
											}
										}
									}
								}

								datalist.add(item);
							}
						}
						// Fallback when no group is on or after the current date: point at the
						// last index. For example, 5 groups all earlier gives moveIndex 4.
						if (moveIndex == -1) {
							if (count > 0) {
								moveIndex = count - 1;
							}
						}
					}
				}

				// 如何申购
				if (jobj.has(HOWPURCHASE)) {
					HowPurchase = jobj.getString(HOWPURCHASE);
				}
			} catch (Exception e) {
				System.out.println("新股申购数据解析出错！" + e.getMessage());
			}
		}
	}

	// 列表日期数据
	public class innerRE {
		public static final String DATETIME = "dataTime";
		public static final String ISTODAY = "isToday";
		public static final String COUNT = "count";
		public static final String LIST = "list";

		public String datetime = "";
		public int IsToday = 0;
		public int count = 0;
		// 个股申购列表数据
		public ArrayList<inReInnerList> arrayListRe = new ArrayList<inReInnerList>();

		/**
		 * Errors are caught here, so the outer loop keeps this partly filled group and goes on to
		 * the next one.
		 */
		public innerRE(JSONObject js) {
			if (js != null) {
				try {
					if (js.has(DATETIME)) {
						datetime = js.getString(DATETIME);
					}
					if (js.has(ISTODAY)) {
						IsToday = js.getInt(ISTODAY);
					}
					if (js.has(COUNT)) {
						count = js.getInt(COUNT);
					}

					if (js.has(LIST)) {
						JSONArray jarry = js.getJSONArray(LIST);
						if (jarry != null) {
							int counts = jarry.length();
							arrayListRe.clear();
							for (int i = 0; i < counts; i++) {
								JSONObject j = jarry.getJSONObject(i);
								if (j != null) {
									inReInnerList data = new inReInnerList(j);
									arrayListRe.add(data);
								}
							}
						}
					}

				} catch (Exception e) {
					System.out.println("新股申购数据中的re解析出错！" + e.getMessage());
				}
			}
		}

		public ArrayList<inReInnerList> getArrayListRe() {
			return arrayListRe;
		}

		// 列表数据
		public class inReInnerList {
			public static final String LISTEDDATE = "listedDate";// 上市日期
			public static final String IMMEDIATEPURCHASE = "immediatePurchase";// 是否可以申购
			public static final String PURCHASEDETAILS = "purchaseDetails";// 申购详情
			public static final String SECUCODE = "secuCode";// 证券代码
			public static final String SECUABBR = "secuAbbr";// 证券简称
			public static final String SECUMARKET = "secuMarket";// 交易市场
			public static final String OLISSUEVOL = "totalIssueVol";// 总发行量
			public static final String ISSUEPRICERMB = "issuePriceRMB";// 发行价格
			public static final String DILUTEDPE = "dilutedPE";// 摊薄市盈率

			public String ListedDate = "";
			public String ImmediatePurchase = "";
			public String PurchaseDetails = "";
			public String SecuCode = "";
			public String SecuAbbr = "";
			public String SecuMarket = "";
			public String OLIssueVol = "";
			public String IssuePriceRMB = "";
			public String DilutedPE = "";

			public inReInnerList(JSONObject js) {
				if (js != null) {
					try {
						if (js.has(SECUCODE)) {
							SecuCode = js.getString(SECUCODE);
						}

						if (js.has(SECUABBR)) {
							SecuAbbr = js.getString(SECUABBR);
						}

						if (js.has(SECUMARKET)) {
							SecuMarket = js.getString(SECUMARKET);
						}

						if (js.has(OLISSUEVOL)) {
							OLIssueVol = js.getString(OLISSUEVOL);
						}

						if (js.has(ISSUEPRICERMB)) {
							IssuePriceRMB = js.getString(ISSUEPRICERMB);
						}

						if (js.has(DILUTEDPE)) {
							DilutedPE = js.getString(DILUTEDPE);
						}

						if (js.has(IMMEDIATEPURCHASE)) {
							ImmediatePurchase = js.getString(IMMEDIATEPURCHASE);
						}
						if (js.has(PURCHASEDETAILS)) {
							PurchaseDetails = js.getString(PURCHASEDETAILS);
						}
						if (js.has(LISTEDDATE)) {
							ListedDate = js.getString(LISTEDDATE);
						}
					} catch (Exception e) {
						System.out.println("新股申购数据中的list解析出错！" + e.getMessage());
					}
				}
			}
		}
	}
}
