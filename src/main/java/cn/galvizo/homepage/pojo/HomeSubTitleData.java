/*
 * Supplies header text and a target pid to HomeSubTitleItem, which is tied to it by
 * getItemBuildCls.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeSubTitleItem;

/**
 * Description:首页子标题数据对象
 */
public class HomeSubTitleData implements ItemBuildable {

    public String subTitleName;// 子标题父名称
    public String subTitleDesc;// 子标题描述
    /**
     * Stored as a string; it is parsed to an int only for tracking.
     */
    public String pid;// 跳转pid

    @Override
    public Class getItemBuildCls() {
        return HomeSubTitleItem.class;
    }

}
