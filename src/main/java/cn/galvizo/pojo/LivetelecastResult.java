/*
 * Carries status_code, status and is_success alongside a list of LiveTelecastItemData entries.
 */
package cn.galvizo.pojo;

import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

import java.io.Serializable;
import java.util.List;

// 新直播返回类
public class LivetelecastResult implements Serializable {
	// 状态
	public int status_code;
	public int status;
	// 是否成功返回标识
	public boolean is_success;
	public List<LiveTelecastItemData> data;
}
