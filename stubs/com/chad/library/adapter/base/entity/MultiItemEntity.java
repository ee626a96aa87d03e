// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.github.CymChad:BaseRecyclerViewAdapterHelper on android.support, not served by any registry): small working subset.
package com.chad.library.adapter.base.entity;

/** An item whose view type is chosen by BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
