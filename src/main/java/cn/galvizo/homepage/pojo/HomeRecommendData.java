/*
 * Holds RecommendDataHome entries, each a name with a jump URL, and maps them to
 * HomeRecommendItem.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeRecommendItem;

import java.util.ArrayList;

/**
 * Description:首页推荐模块
 */
public class HomeRecommendData implements ItemBuildable {
    @Override
    public Class getItemBuildCls() {
        return HomeRecommendItem.class;
    }

    public ArrayList<RecommendDataHome> data;
}
