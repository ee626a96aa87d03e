package cn.galvizo;

import cn.galvizo.homepage.HomeAdapter;

import java.util.List;

/**
 * Rows of the stock filter screen (category titles and function rows): each row's data names its
 * item class, built as on the home page; callers add to items before setting the adapter.
 */
public class FilterCategoryAdapter extends HomeAdapter {

    public final List<ItemBuildable> items = getItems();
}
