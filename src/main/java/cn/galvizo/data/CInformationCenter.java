/*
 * Shares settings through static fields: a root object of addresses and a map of function entries
 * keyed by string. Each instance also holds two time values. The getFuncation* lookups start from
 * the built-in entry in FuncationConstants.functionDataMap. They use the matching field from the
 * map passed to setFuncation instead, when that entry exists and the field is non-empty.
 */
package cn.galvizo.data;

import android.text.TextUtils;

import java.util.Map;

public class CInformationCenter {

	public int getBengBengInfoTime() {
		return m_nBengBengInfoTime;
	}

	public int getRollInfoTime() {
		return m_nRollInfoTime;
	}

	public void setBengBengInfoTime(int mNBengBengInfoTime) {
		m_nBengBengInfoTime = mNBengBengInfoTime;
	}

	public void setRollInfoTime(int mNRollInfoTime) {
		m_nRollInfoTime = mNRollInfoTime;
	}


	/**根网址对象，记录所有网址信息*/
	private static InfoRootJsonData URL_INFO_ROOT;
	
	/**
	 * Static, so the map given to setFuncation is shared by every caller. It stays null until set.
	 */
	private static Map<String,FunctionData> functionDataMap;


	/**
	 * These are instance fields, unlike the static root and map, so each CInformationCenter keeps
	 * its own pair of times.
	 */
	private int m_nRollInfoTime = 0;
	private int m_nBengBengInfoTime = 0;

	/**
	 * 根网址信息
	 * 
	 */
	public static final void setInfoRoot(InfoRootJsonData URL_INFO_ROOT) {
		CInformationCenter.URL_INFO_ROOT = URL_INFO_ROOT;
	}
	
	public static void setFuncation(Map<String, FunctionData> functionDataMap) {
		CInformationCenter.functionDataMap = functionDataMap;
	}

	/**
	 * 根网址信息
	 * @return
	 */
	public static final InfoRootJsonData getInfoRoot() {
		return URL_INFO_ROOT;
	}
	

	public static Map<String, FunctionData> getFunctionDataMap() {
		return functionDataMap;
	}

	/**
	 * 获取功能title
	 * @param key
	 * @return
	 */
	public static String getFuncationTitleValue(String key){
		// The key must have an entry in FuncationConstants.functionDataMap, because that entry's
		// title is read before any override check.
		String title = FuncationConstants.functionDataMap.get(key).getTitle();
		// An override applies only when a map was set, the key is in it, and its title is
		// non-empty. An empty title falls back to the built-in one.
		if(functionDataMap!=null){
			FunctionData functionData = functionDataMap.get(key);
			if(functionData!=null && !TextUtils.isEmpty(functionData.getTitle())){
				title = functionData.getTitle();
			}
		}
		return title;
	}
	
	/**
	 * 获取功能链接
	 * @param key
	 * @return
	 */
	public static String getFuncationURLVaule(String key){
		String url = FuncationConstants.functionDataMap.get(key).getUrl();
		// Uses the same precedence as the title lookup, applied to the URL.
		if(functionDataMap!=null){
			FunctionData functionData = functionDataMap.get(key);
			if(functionData!=null && !TextUtils.isEmpty(functionData.getUrl())){
				url = functionData.getUrl();
			}
		}
		return url;
	}
	
	/**
	 * 获取二级标题
	 * @param key
	 * @return
	 */
	public static String getFuncationGroupTitleVaule(String key){
		String groupTitle = FuncationConstants.functionDataMap.get(key).getGroupTitle();
		// Uses the same precedence, applied to the group title.
		if(functionDataMap!=null){
			FunctionData functionData = functionDataMap.get(key);
			if(functionData!=null && !TextUtils.isEmpty(functionData.getGroupTitle())){
				groupTitle = functionData.getGroupTitle();
			}
		}
		return groupTitle;
	}
	
	/**
	 * 获取等级
	 * @param key
	 * @return
	 */
	public static int getFuncationLevelValue(String key){
		String level = FuncationConstants.functionDataMap.get(key).getLevel();
		if(functionDataMap!=null){
			FunctionData functionData = functionDataMap.get(key);
			if(functionData!=null && !TextUtils.isEmpty(functionData.getLevel())){
				level = functionData.getLevel();
			}
		}
		// An empty level gives 0. Otherwise the text must be a decimal integer, so "2" gives 2,
		// while non-numeric text makes parseInt throw NumberFormatException to the caller.
		return TextUtils.isEmpty(level)?0:Integer.parseInt(level);
	}
}
