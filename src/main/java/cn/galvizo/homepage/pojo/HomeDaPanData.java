/*
 * Carries no fields; getItemBuildCls names HomeDaPanItem as the item that renders it.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeDaPanItem;

/**
 * Description:大盘指标
 */
public class HomeDaPanData implements ItemBuildable {

    @Override
    public Class getItemBuildCls() {
        return HomeDaPanItem.class;
    }
}
