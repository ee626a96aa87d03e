/*
 * Holds a LiveTelecastItemData list for the home feed and names HomeGSZBItem as the item class
 * that renders it.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeGSZBItem;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

import java.util.ArrayList;

public class HomeGSZBData implements ItemBuildable {
	
	public ArrayList<LiveTelecastItemData> data;
	
	@Override
	public Class getItemBuildCls() {
		return HomeGSZBItem.class;
	}
}
