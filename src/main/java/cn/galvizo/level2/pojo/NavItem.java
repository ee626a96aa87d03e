/*
 * Models one selectable navigation entry. Its icon, background and text color are picked from
 * two-slot arrays indexed by isSelect, where 0 means unselected and 1 means selected. Static
 * helpers walk a DataProvider's datas list, clear every item before marking one, and then call
 * notifyDataChanged. Optional getter callbacks, set through the fluent icon, color and bg methods,
 * replace the stored arrays on each read. Every list element must be a NavItem, since the helpers
 * cast each one.
 */
package cn.galvizo.level2.pojo;

import app.binding.DataProvider;

import java.util.List;

public class NavItem {
    public String name;
    public Object object, object2;
    /**
     * Used directly as an array index, so it must be 0 or 1, and each array needs at least two
     * entries.
     */
    public int isSelect;
    public int[] icons;
    private IconGetter iconGetter;
    private ColorGetter colorGetter;
    private BgGetter bgGetter;
    public int[] color;
    public int[] bgs;
    public boolean showRedDot;

    public NavItem(String name) {
        this.name = name;
    }

    public NavItem(String name, int[] icons) {
        this.name = name;
        this.icons = icons;
    }

    /**
     * @param icons
     * @param isSelect 0:未被选中,1:选中
     */
    public NavItem(String name, int[] icons, int[] color, int isSelect, boolean showRedDot) {
        // Delegates with object set to null.
        this(name, icons, color, isSelect, showRedDot, null);
    }

    public NavItem(String name, int[] icons, int[] color, int isSelect, boolean showRedDot, Object object) {
        this.name = name;
        this.icons = icons;
        this.color = color;
        this.isSelect = isSelect;
        this.showRedDot = showRedDot;
        this.object = object;
    }

    public NavItem(String name, int[] icons, int[] bgs, int[] color, int isSelect, boolean showRedDot, Object object) {
        this.name = name;
        this.icons = icons;
        this.bgs = bgs;
        this.color = color;
        this.isSelect = isSelect;
        this.showRedDot = showRedDot;
        this.object = object;
    }

    /**
     * Clears isSelect on every item without notifying. A non-NavItem element throws
     * ClassCastException.
     */
    public static void reset(List<Object> datas)
    {
        for (Object navObject : datas)
        {
            NavItem navItem = (NavItem) navObject;
            navItem.isSelect = 0;
        }
    }

    public static void select(DataProvider provider, int index) {
        List<Object> datas = provider.datas;
        reset(datas);
        // An out-of-range index still leaves all items cleared, but notifyDataChanged is skipped.
        if (index >= 0 && index < datas.size()) {
            NavItem navItem = (NavItem) datas.get(index);
            navItem.isSelect = 1;
            provider.notifyDataChanged();
        }
    }

    public static void select(DataProvider provider, NavItem navItem) {
        // indexOf uses equals, which NavItem does not override, so only the same instance matches.
        // A missing item gives -1 and is treated like an out-of-range index.
        int index = provider.datas.indexOf(navItem);

        List<Object> datas = provider.datas;
        reset(datas);
        if (index >= 0 && index < datas.size()) {
            NavItem gotNavItem = (NavItem) datas.get(index);
            gotNavItem.isSelect = 1;
            provider.notifyDataChanged();
        }
    }

    /**
     * Toggles one item. If it was 1, then 1^1 gives 0 and nothing stays selected. If it was 0, it
     * becomes the only selected item. There is no bounds check, so a bad index throws.
     */
    public static int selectXor(DataProvider provider, int index) {
        List<Object> datas = provider.datas;
        int oldVal = ((NavItem) datas.get(index)).isSelect;

        reset(datas);

        NavItem navItem2 = (NavItem) datas.get(index);
        navItem2.isSelect = oldVal ^ 1;

        provider.notifyDataChanged();

        return ((NavItem) datas.get(index)).isSelect;
    }

    public NavItem icon(IconGetter iconGetter) {
        this.iconGetter = iconGetter;
        return this;
    }

    public NavItem color(ColorGetter colorGetter) {
        this.colorGetter = colorGetter;
        return this;
    }

    public NavItem bg(BgGetter bgGetter) {
        this.bgGetter = bgGetter;
        return this;
    }

    public int getBg() {
        if (bgGetter != null) {
            // The getter's array overwrites bgs on every read, so it wins over arrays from
            // constructors or setBgs.
            bgs = bgGetter.getBg();
        }
        if (bgs == null) {
            return 0;
        }
        return bgs[isSelect];
    }

    public int getIcon() {
        if (iconGetter != null) {
            icons = iconGetter.getIcon();
        }
        if (icons == null) {
            return 0;
        }
        return icons[isSelect];
    }

    public int getTextColor() {
        if (colorGetter != null) {
            color = colorGetter.getColor();
        }
        return color[isSelect];
    }

    public NavItem isSelect(int isSelect) {
        this.isSelect = isSelect;
        return this;
    }

    public NavItem object(Object object) {
        this.object = object;
        return this;
    }

    public NavItem object2(Object object) {
        this.object2 = object;
        return this;
    }

    public NavItem setBgs(int[] bgs) {
        this.bgs = bgs;
        return this;
    }

    public interface ColorGetter {
        int[] getColor();
    }

    public interface BgGetter {
        int[] getBg();
    }

    public interface IconGetter {
        int[] getIcon();
    }
}
