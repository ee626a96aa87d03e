/*
 * Holds a category name and names CategoryItem as the view class that displays it in the list.
 */
package cn.galvizo.choose.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.choose.item.CategoryItem;

public class CategoryData  implements ItemBuildable{

    public String name;

    public CategoryData (String name) {
        this.name = name;
    }

    @Override
    public Class getItemBuildCls() {
        return CategoryItem.class;
    }


    public String getName() {
        return name;
    }
}
