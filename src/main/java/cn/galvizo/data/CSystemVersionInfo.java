/*
 * Holds build-wide switches and the system code; M_bIncludeTrade and M_CompanyId are not final, so
 * code may change them at runtime.
 */
package cn.galvizo.data;

public final class CSystemVersionInfo {
	public static boolean M_bIncludeTrade = true; // 是否包含交易系
	public static int M_CompanyId = 633; // 系统编码
	public static final int COMPANYID_EMONEY = 633; // 系统Id
	// 无注册版本标示
	public static final boolean V_NOREG_VERSION = false;
	// 免费版
	public static final boolean V_FREE_VERSION = false;
}
