/*
 * Parses an upgrade-check response. After the base class handles the text, the fields of its data
 * object are copied into public fields, and the getters return those fields.
 */
package cn.galvizo.data;

import org.json.JSONObject;

public class CUpgradeInfoData extends CJsonObject {
	
	private static final long serialVersionUID = 4266258376500605749L;
	
	// 升级响应数据包字段定义
	private final static String UPGRADE_DATA 			  = "data";
	private final static String UPGRADE_MAX_VERSION 	  = "n_maxVersion";
	private final static String UPGRADE_MID_VERSION 	  = "n_midVersion";
	private final static String UPGRADE_MIN_VERSION 	  = "n_minVersion";
	private final static String UPGRADE_INFO 		      = "Info";
	private final static String UPGRADE_URL 		      = "URL";
	private final static String UPGRADE_UPDATE_TIME 	  = "n_UpdateTime";
	
	private final static String UPGRADE_STATUS = "status";  
	private final static String UPGRADE_MESSAGAE = "message";
	
	public int maxVer,midVer,minVer;
	public String info 	= "";
	public String url  	= "";
	public String time 	= "";
	
	/**
	 * 构造函数
	 * @param pText 服务器响应字符串
	 */
	public CUpgradeInfoData(String pText) {
		super(pText);
		// Parsing runs only when the base class reports the response valid; otherwise all three
		// versions stay 0 and the strings stay empty.
		if(isValidate()) {
			try {
				if(mJsonObject.has(UPGRADE_DATA)) {
					JSONObject cUpgradeInfoData = mJsonObject.getJSONObject(UPGRADE_DATA);
					if(cUpgradeInfoData!=null) {
						// Keys are read in order, and any exception stops the rest. For example,
						// if n_minVersion is missing, maxVer and midVer are set, but minVer stays
						// 0 and info, url and time stay empty.
						maxVer = cUpgradeInfoData.getInt(UPGRADE_MAX_VERSION);
						midVer = cUpgradeInfoData.getInt(UPGRADE_MID_VERSION);
						minVer = cUpgradeInfoData.getInt(UPGRADE_MIN_VERSION);
						info   = cUpgradeInfoData.getString(UPGRADE_INFO);
						url    = cUpgradeInfoData.getString(UPGRADE_URL);
						time   = cUpgradeInfoData.getString(UPGRADE_UPDATE_TIME);
					}
				}
			} catch(Exception e) {
			}
		}
	}
	
	/**
	 * 清除数据
	 */
	@Override
	public void clearData() {
		
	}
	
	/**
	 * 取得最大版本
	 */
	public int getMaxVersion() {
		return maxVer;
	}
	
	/**
	 * 取得中间版本
	 */
	public int getMidVersion() {
		return midVer;
	}

	/**
	 * 取得最小版本
	 */
	public int getMinVersion() {
		return minVer;
	}
	
	/**
	 * 取得新版说明
	 */
	public String getUpgradeInfo() {
		return info;
	}
	
	/**
	 * 取得升级地址
	 */
	public String getUpgradeUrl() {
		return url;
	}

	/**
	 * 取得更新时间
	 */
	@Override
	public String getUpdateTime() {
		return time;
	}


}
