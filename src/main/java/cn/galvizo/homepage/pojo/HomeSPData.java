/*
 * Carries the Video list that HomeSPItem copies into its grid adapter; getItemBuildCls ties this
 * data to that item.
 */
package cn.galvizo.homepage.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.homepage.item.HomeSPItem;
import cn.galvizo.pojo.SzpxResult;

import java.util.ArrayList;

public class HomeSPData implements ItemBuildable {

    @Override
    public Class getItemBuildCls() {
        return HomeSPItem.class;
    }

    public ArrayList<SzpxResult.Video> data;
}
