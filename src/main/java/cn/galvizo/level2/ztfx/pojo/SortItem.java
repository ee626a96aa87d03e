/*
 * Describes one sortable column by field, direction and whether it may be sorted; doSort keeps one
 * provider's SortItems exclusive, and getArrow renders the direction.
 */
package cn.galvizo.level2.ztfx.pojo;

import app.binding.DataProvider;

import data.Field;

public class SortItem {

    public static final int SORT_ASC = 1;
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_DSC = -1;

    public Field field;
    public int sort;
    public boolean sortable = true;
    public int startPos;
    public int endPos;
    public DataProvider provider;

    public SortItem(Field field, int sort) {
        this.field = field;
        this.sort = sort;
    }

    /**
     * Copies only field, sort and sortable; startPos, endPos and provider keep their defaults.
     */
    public SortItem(SortItem another) {
        this.field = another.field;
        this.sort = another.sort;
        this.sortable = another.sortable;
    }

    public SortItem(Field field, int sort, boolean sortable) {
        this.field = field;
        this.sort = sort;
        this.sortable = sortable;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getArrow() {
        switch (sort) {
            case SORT_DSC:
                return "↓";
            case SORT_ASC:
                return "↑";
            case SORT_DEFAULT:
            default:
                return "";
        }
    }

    public static boolean doSort(DataProvider provider, SortItem item) {
        // An unsortable item returns false without touching any item or notifying the provider.
        if (!item.sortable) {
            return false;
        }

        // Every element of provider.datas must be a SortItem or the cast throws; the clicked item
        // is matched by identity, not equals.
        for (Object o : provider.datas) {
            SortItem si = (SortItem) o;
            if (si == item) {
                // From DEFAULT or ASC the clicked item goes to DSC, from DSC to ASC, so a first
                // click always sorts descending; all other items reset to SORT_DEFAULT.
                si.sort = si.sort == SORT_DSC ? SORT_ASC : SORT_DSC;
            } else {
                si.sort = SORT_DEFAULT;
            }
        }

        provider.notifyDataChanged();
        return true;
    }
}
