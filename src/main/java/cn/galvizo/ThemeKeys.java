package cn.galvizo;

/**
 * Theme colour keys of the old quote chart groups (resolved by ThemeUtil.getColor; the night theme
 * uses the resource with the "_black" suffix).
 */
public final class ThemeKeys {

    public static final class Attr {
        public static final String groupBackground = "color.sk_tk_attr_group_background";
        public static final String priceAreaBackground = ThemeAttrs.AttrIds.priceAreaBackground;
        public static final String menuItemDrawableColor = "color.sk_tr_colorattrs_menu_item_drawable_color";
        public static final String tabBarBackground = ThemeAttrs.AttrIds.tabBarBackground;
        public static final String tabItemTextColor = "color.sk_ta_attrids_tab_text_color";
    }
}
