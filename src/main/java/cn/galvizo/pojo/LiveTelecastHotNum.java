package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.Map;

// 直播热度值
public class LiveTelecastHotNum implements Serializable {

	// 直播热度值
	public Map<String, Integer> data;
}
