/*
 * Turns the config reply into FundAccount entries in the constructor, keeping reply order; the
 * list has the type CFundInfo.setAccountList takes. An invalid reply, a missing data object or a
 * missing array leaves the list empty rather than null.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基金版本配置（配置服务 Keys=fund.users 的应答）：每个基金供应商一项，含网页包版本、包地址与是否已开户。
 * 应答形如 {"status":0,"data":{"fund.users":[{"vendorId":"1","version":"3","packageUrl":"..","opened":true}]}}。
 */
public class FundConfigData extends CJsonObject {

	public static final String KEY = "fund.users";

	/** 一个基金供应商的账户与网页包信息 */
	public static class FundAccount {
		public String vendorId = "";
		public String version = "";
		public String packageUrl = "";
		public boolean opened;
	}

	private ArrayList<FundAccount> accountList = new ArrayList<FundAccount>();

	public FundConfigData(String jsonString) {
		super(jsonString);
		if (isValidate()) {
			JSONObject data = mJsonObject.optJSONObject("data");
			JSONArray users = data != null ? data.optJSONArray(KEY) : null;
			if (users != null) {
				for (int i = 0; i < users.length(); i++) {
					// Non-object entries are skipped. Absent fields fall back to empty strings and
					// opened to false, matching the FundAccount field defaults.
					JSONObject item = users.optJSONObject(i);
					if (item == null)
						continue;
					FundAccount account = new FundAccount();
					account.vendorId = item.optString("vendorId", "");
					account.version = item.optString("version", "");
					account.packageUrl = item.optString("packageUrl", "");
					account.opened = item.optBoolean("opened", false);
					accountList.add(account);
				}
			}
		}
	}

	public ArrayList<FundAccount> getAccountList() {
		return accountList;
	}

	@Override
	public void clearData() {

	}
}
