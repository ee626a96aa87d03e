package cn.galvizo.pojo;

import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

import java.io.Serializable;
import java.util.ArrayList;

// 直播信息
public class LivetelecastObject implements Serializable {
	// 直播总条数
	public int dataCount;
	// 直播总页数
	public String pageCount;
	//是否有下一页
	public boolean hasNext;
	//直播列表
	public ArrayList<LiveTelecastItemData> list;
}
