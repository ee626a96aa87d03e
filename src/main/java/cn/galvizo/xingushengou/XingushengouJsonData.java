/*
 * Parses a two-level JSON response: top-level status fields, plus a "data" array of DailyGroup
 * entries that each hold their own "list" of NewStockItem rows. All parsing happens top-down in
 * the constructors, so each group and row is complete when it is added. Missing keys keep the
 * initial field values. Each level catches its own exceptions, so a failure leaves the fields read
 * before it filled and the later ones at their defaults. Only rawJson is written to a Parcel,
 * after the base data.
 */
package cn.galvizo.xingushengou;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class XingushengouJsonData extends CJsonData {
	public String rawJson = "";// 原始字符串
	public String howPurchase = "";
	public int status = -1;
	public String message = "";
	public String currentDate = "";
	public boolean pendingFlag = false;
	public ArrayList<DailyGroup> list = new ArrayList<DailyGroup>();

	public XingushengouJsonData(String jsonstr) {
		super((byte) 0);
		parseData(jsonstr);
	}

	/**
	 * status is read with getInt, so "0" and 0 both give 0. A value such as "ok" throws, and the
	 * catch then leaves message, currentDate, list and howPurchase untouched. status stays -1 when
	 * the key is absent.
	 */
	private void parseData(String jsonstr) {
		rawJson = jsonstr;
		if (TextUtils.isEmpty(rawJson))
			return;

		try {
			JSONObject jsonData = new JSONObject(rawJson);

			if (jsonData.has("status"))
				status = jsonData.getInt("status");
			if (jsonData.has("message"))
				message = jsonData.getString("message");
			if (jsonData.has("currentDate"))
				currentDate = jsonData.getString("currentDate");

			if (jsonData.has("data")) {
				JSONArray dataArray = jsonData.getJSONArray("data");
				if (dataArray != null) {
					int length = dataArray.length();
					list.clear();

					for (int i = 0; i < length; ++i) {
						// A non-object element throws here, inside the outer try. That ends the
						// loop and also skips howPurchase, which is read only after the array.
						JSONObject jObj = dataArray.getJSONObject(i);
						if (jObj != null) {
							DailyGroup item = new DailyGroup(jObj);
							list.add(item);
						}
					}
				}

			}
			if (jsonData.has("howPurchase"))
				howPurchase = jsonData.getString("howPurchase");
		} catch (Exception e) {
			System.out.println("新股申购数据解析出错！" + e.getMessage());
		}
	}

	public final ArrayList<DailyGroup> getList() {
		return list;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(rawJson);
	}

	public final class DailyGroup {
		public String dataTime = "";
		/**
		 * isToday holds the raw integer from the JSON and is 0 when the key is absent.
		 */
		public int isToday = 0;
		/**
		 * count is taken from the JSON as it is and is not derived from list, so it can differ
		 * from list.size().
		 */
		public int count = 0;
		public ArrayList<NewStockItem> list = new ArrayList<NewStockItem>();

		public DailyGroup(JSONObject jObj) {
			if (jObj != null) {
				try {
					if (jObj.has("dataTime"))
						dataTime = jObj.getString("dataTime");
					if (jObj.has("isToday"))
						isToday = jObj.getInt("isToday");
					if (jObj.has("count"))
						count = jObj.getInt("count");

					// Rows are added in array order. A row whose fields fail to parse is still
					// added, holding the fields that were read before the error.
					if (jObj.has("list")) {
						JSONArray dataArray = jObj.getJSONArray("list");
						if (dataArray != null) {
							int length = dataArray.length();
							list.clear();

							for (int i = 0; i < length; ++i) {
								JSONObject jO = dataArray.getJSONObject(i);
								if (jO != null) {
									NewStockItem item = new NewStockItem(jO);
									list.add(item);
								}
							}
						}

					}
				} catch (Exception e) {
					System.out.println("新股申购数据中的re解析出错！" + e.getMessage());
				}
			}
		}

		public final class NewStockItem {
			public String listedDate = "";
			public String immediatePurchase = "";
			public String purchaseDetails = "";
			public String secuCode = "";
			public String secuAbbr = "";
			public String secuMarket = "";
			public String totalIssueVol = "";
			public String issuePriceRMB = "";
			public String dilutedPe = "";

			public NewStockItem(JSONObject jObj) {
				if (jObj != null) {
					try {
						if (jObj.has("secuCode"))
							secuCode = jObj.getString("secuCode");
						if (jObj.has("secuAbbr"))
							secuAbbr = jObj.getString("secuAbbr");
						if (jObj.has("secuMarket"))
							secuMarket = jObj.getString("secuMarket");
						if (jObj.has("totalIssueVol"))
							totalIssueVol = jObj.getString("totalIssueVol");
						if (jObj.has("issuePriceRMB"))
							issuePriceRMB = jObj.getString("issuePriceRMB");
						if (jObj.has("dilutedPE"))
							dilutedPe = jObj.getString("dilutedPE");
						if (jObj.has("immediatePurchase"))
							immediatePurchase = jObj
									.getString("immediatePurchase");
						if (jObj.has("purchaseDetails"))
							purchaseDetails = jObj.getString("purchaseDetails");
						if (jObj.has("listedDate"))
							listedDate = jObj.getString("listedDate");
					} catch (Exception e) {
						System.out.println("新股申购数据中的list解析出错！" + e.getMessage());
					}
				}
			}
		}
	}

}
