/*
 * Has no fields and only maps this divider entry to HomeDivItem through getItemBuildCls.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeDivItem;

/**
 * Description:首页间隔分割符
 */
public class HomeDivData implements ItemBuildable {
    @Override
    public Class getItemBuildCls() {
        return HomeDivItem.class;
    }
}
