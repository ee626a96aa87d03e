/*
 * Keeps one account list per user name in a lazily created singleton. setAccountList stores under
 * the name logged in at call time, and each lookup reads the list of whoever is logged in at
 * lookup time, so switching users needs no clearing. All three public queries go through the
 * linear search in find and fall back to false or an empty string.
 */
package cn.galvizo.fund.data;

import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 当前用户的基金账户信息（来自 FundConfigData），按登录名分别保存、只答当前登录用户的，按基金供应商 id 查询；
 * KEY_VENDOR_ID 是当前操作的供应商。
 */
public class CFundInfo {

	/** 当前操作的基金供应商 id */
	public static String KEY_VENDOR_ID = "";

	private static CFundInfo instance;

	private HashMap<String, ArrayList<FundConfigData.FundAccount>> accountLists = new HashMap<String, ArrayList<FundConfigData.FundAccount>>();

	public static synchronized CFundInfo getInstance() {
		if (instance == null) {
			instance = new CFundInfo();
		}
		return instance;
	}

	public synchronized void setAccountList(ArrayList<FundConfigData.FundAccount> list) {
		// A null list is stored as empty, and a later call replaces that user's whole list.
		accountLists.put(YMUser.instance.userName, list != null ? list : new ArrayList<FundConfigData.FundAccount>());
	}

	/**
	 * Returns the first account whose vendorId equals the argument; a null id, or a user with no
	 * stored list, gives null.
	 */
	private synchronized FundConfigData.FundAccount find(String vendorId) {
		ArrayList<FundConfigData.FundAccount> accountList = accountLists.get(YMUser.instance.userName);
		if (vendorId == null || accountList == null)
			return null;
		for (FundConfigData.FundAccount account : accountList) {
			if (vendorId.equals(account.vendorId))
				return account;
		}
		return null;
	}

	/** 该供应商是否已开户 */
	public boolean isAccountOpend(String vendorId) {
		FundConfigData.FundAccount account = find(vendorId);
		return account != null && account.opened;
	}

	/** 该供应商网页包的版本，未知时为空串 */
	public String getVersion(String vendorId) {
		FundConfigData.FundAccount account = find(vendorId);
		return account != null ? account.version : "";
	}

	/** 该供应商网页包的下载地址，未知时为空串 */
	public String getKeyPackageUrl(String vendorId) {
		FundConfigData.FundAccount account = find(vendorId);
		return account != null ? account.packageUrl : "";
	}
}
