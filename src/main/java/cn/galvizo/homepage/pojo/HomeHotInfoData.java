/*
 * Wraps InvestDataInner entries for the home feed; getItemBuildCls returns HomeHotInfoItem, the
 * class used to display them.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeHotInfoItem;
import cn.galvizo.info.pojo.InvestDataInner;

import java.util.ArrayList;

/**
 * Description:首页资讯
 */
public class HomeHotInfoData implements ItemBuildable {

    public ArrayList<InvestDataInner> data;

    @Override
    public Class getItemBuildCls() {
        return HomeHotInfoItem.class;
    }
}
