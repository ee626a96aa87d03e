/*
 * Row model for an expandable multi-type list: the public type field picks the row layout, and
 * goods holds whatever object that row displays.
 */
package app.list.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TableItem extends AbstractExpandableItem implements MultiItemEntity {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_FOOT = 2;
    public static final int TYPE_CONTENT2 = 11;
    public static final int TYPE_CONTENT_EMPTY = 12;
    public static final int TYPE_CONTENT_LINE = 13;

    public Object goods;
    /**
     * New items start as headers until setItemType changes them.
     */
    public int type = TYPE_HEADER;

    @Override
    public int getItemType() {
        return type;
    }

    public void setItemType(int type) {
        this.type = type;
    }

    /**
     * Every item reports level 0, so all rows sit at the same nesting depth.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
