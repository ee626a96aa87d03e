/*
 * Home ad section whose ADDataHome list is shown by HomeADItem, the class getItemBuildCls returns.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeADItem;

import java.util.ArrayList;

public class HomeADData extends HomeBaseData implements ItemBuildable {

	public ArrayList<ADDataHome> data;

	@Override
	public Class getItemBuildCls() {
		return HomeADItem.class;
	}
}
