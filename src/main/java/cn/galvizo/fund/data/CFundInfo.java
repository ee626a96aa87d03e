package cn.galvizo.fund.data;

import java.util.ArrayList;

/**
 * 当前用户的基金账户信息（来自 FundConfigData），按基金供应商 id 查询；KEY_VENDOR_ID 是当前操作的供应商。
 */
public class CFundInfo {

	/** 当前操作的基金供应商 id */
	public static String KEY_VENDOR_ID = "";

	private static CFundInfo instance;

	private ArrayList<FundConfigData.FundAccount> accountList = new ArrayList<FundConfigData.FundAccount>();

	public static synchronized CFundInfo getInstance() {
		if (instance == null) {
			instance = new CFundInfo();
		}
		return instance;
	}

	public synchronized void setAccountList(ArrayList<FundConfigData.FundAccount> list) {
		accountList = list != null ? list : new ArrayList<FundConfigData.FundAccount>();
	}

	private synchronized FundConfigData.FundAccount find(String vendorId) {
		if (vendorId == null)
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
