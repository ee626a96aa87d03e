// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.github.CymChad:BaseRecyclerViewAdapterHelper on android.support, not served by any registry): small working subset.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item that can show its sub items below itself. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
