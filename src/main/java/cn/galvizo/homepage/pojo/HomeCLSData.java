/*
 * Home section holding a CLSInfoData list, built as a HomeCLSItem through getItemBuildCls.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.community.data.CLSInfoData;
import cn.galvizo.homepage.item.HomeCLSItem;

import java.util.ArrayList;

public class HomeCLSData implements ItemBuildable {
	 
    public ArrayList<CLSInfoData> data;

	@Override
	public Class getItemBuildCls() {
		return HomeCLSItem.class;
	}
}
