/*
 * Carries only an update text and names HomeGridGalleryDataItem as its renderer.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeGridGalleryDataItem;

public class HomeGridGalleryData implements ItemBuildable {
	public String updateText;
	@Override
	public Class getItemBuildCls() {
		return HomeGridGalleryDataItem.class;
	}
}
