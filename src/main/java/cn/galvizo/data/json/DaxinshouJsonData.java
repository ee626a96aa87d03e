/*
 * Parses a paged list of share issues: a status and a message (both kept as strings), top and last
 * ids, a next-page flag and a list of entries. The inner class builds each entry from its own
 * object. The raw input is kept in rawJson. Parsing runs once in the constructor on a JSONObject
 * built here from the string. Any exception prints a message and stops parsing, and the fields
 * read before it are kept.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaxinshouJsonData extends CJsonData {
	/**
	 * The public fields start as empty strings and false. Callers see these values when a key is
	 * absent or parsing stopped early.
	 */
	public String rc = "";
	public String me = "";
	public String outputTopId="";
	public String outputLastId="";
	public boolean hasNextPage=false;
	public String rawJson="";
	public static final String RC = "status";
	public static final String ME = "message";
	public static final String OUTPUTTOPID = "topId";
	public static final String OUTPUTLASTID = "lastId";
	public static final String HASNEXTPAGE = "hasNextPage";
	public static final String LIST = "list";

	public ArrayList<inReList> datalist = new ArrayList<inReList>();

	public DaxinshouJsonData(String res) {
		super(res);
		rawJson = res;

		// A null or empty response skips all parsing, while rawJson still holds it.
		if (!TextUtils.isEmpty(res)) {
			try {

				JSONObject mJsonObject = new JSONObject(res);
				if (mJsonObject.has(RC)) {
					rc = mJsonObject.getString(RC);
				}

				if (mJsonObject.has(ME)) {
					me = mJsonObject.getString(ME);

				}
				if (mJsonObject.has(OUTPUTTOPID)) {
					outputTopId=mJsonObject.getString(OUTPUTTOPID);
				}
				if (mJsonObject.has(OUTPUTLASTID)) {
					outputLastId=mJsonObject.getString(OUTPUTLASTID);

				}
				if (mJsonObject.has(HASNEXTPAGE)) {
					hasNextPage=mJsonObject.getBoolean(HASNEXTPAGE);

				}
				if (mJsonObject.has(LIST)) {
					JSONArray listJsonArray = mJsonObject.getJSONArray(LIST);
					if(listJsonArray!=null)
					{
						int length=listJsonArray.length();
						datalist.clear();
						for(int i=0;i<length;i++)
						{
							// getJSONObject throws on a non-object element. That ends the whole
							// list through the outer catch, and the entries added before it stay.
							JSONObject dataObject=listJsonArray.getJSONObject(i);
							if(dataObject!=null)
							{
								inReList indata=new inReList(dataObject);
								datalist.add(indata);
							}
						}
					}

			    }

			} catch (Exception e) {
				System.out.println("打新收益数据解析出错！" + e.getMessage());
			}
		}

	}

	/**
	 * A non-static inner class, so each entry holds a reference to the DaxinshouJsonData that
	 * created it.
	 */
	public class inReList {
		public static final String LISTEDDATE = "listedDate";// 上市日期

		public static final String ISSUEPRICERMB = "issuePriceRMB";// 发行价格

		public static final String DILUTEDPE = "dilutedPE";// 二级市场均维持现有表现的假设下稀释市盈率

		public static final String IMMEDIATEPURCHASE = "immediatePurchase";// 发行时是否可即时买入

		public static final String PURCHASEDETAILS = "purchaseDetails";// 中签买入详情说明

		public static final String SECUCODE = "secuCode";// 交易代码

		public static final String SECUABBR = "secuAbbr";// 股票名称

		public static final String SECUMARKET = "secuMarket";// 交易市场编码

		public static final String OLISSUEVOL = "oLIssueVol";// 发行股数(万股)

		public String ListedDate = "";
		/**
		 * The constructor below does not set this field, so it keeps "--" unless a caller assigns
		 * it.
		 */
		public String DsPrice = "--";
		public String ImmediatePurchase = "";
		public String PurchaseDetails = "";
		public String SecuCode = "";
		public String SecuAbbr = "";
		public String SecuMarket = "";
		public String OLIssueVol = "";
		public double IssuePriceRMB = 0.00;
		public String DilutedPE = "";

		public inReList(JSONObject mObject) {
			if (mObject != null) {
				try {
					if (mObject.has(SECUCODE)) {
						SecuCode = mObject.getString(SECUCODE);
					}

					if (mObject.has(SECUABBR)) {
						SecuAbbr = mObject.getString(SECUABBR);
					}

					if (mObject.has(SECUMARKET)) {
						SecuMarket = mObject.getString(SECUMARKET);
					}

					if (mObject.has(OLISSUEVOL)) {
						OLIssueVol = mObject.getString(OLISSUEVOL);
					}

					if (mObject.has(ISSUEPRICERMB)) {
						// optDouble returns NaN instead of throwing when the value is not a
						// number, so IssuePriceRMB can be NaN.
						IssuePriceRMB = mObject.optDouble(ISSUEPRICERMB);
					}

					if (mObject.has(DILUTEDPE)) {
						DilutedPE = mObject.getString(DILUTEDPE);
					}

					if (mObject.has(IMMEDIATEPURCHASE)) {
						ImmediatePurchase = mObject
								.getString(IMMEDIATEPURCHASE);
					}

					if (mObject.has(PURCHASEDETAILS)) {
						PurchaseDetails = mObject.getString(PURCHASEDETAILS);
					}

					if (mObject.has(LISTEDDATE)) {
						ListedDate = mObject.getString(LISTEDDATE);
					}
				} catch (Exception e) {
					System.out.println("打新收益据中的re解析出错！" + e.getMessage());
				}
			}

		}

	}

	public ArrayList<inReList> getDatalist() {
		return datalist;
	}

}
