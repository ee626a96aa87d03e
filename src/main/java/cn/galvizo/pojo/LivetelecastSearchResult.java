/*
 * Carries status_code, status and is_success alongside an ArrayList of LiveTelecastItemData search
 * entries.
 */
package cn.galvizo.pojo;

import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

import java.util.ArrayList;

/***
 * 搜索类（返还results）
 * 
 * 
 */
public class LivetelecastSearchResult {
	// 状态
	public int status_code;
	
	public int status;
	// 是否成功返回标识
	public boolean is_success;
	public ArrayList<LiveTelecastItemData> data;
}
