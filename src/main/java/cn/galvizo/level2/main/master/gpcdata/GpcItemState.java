/*
 * Holds the state and look of one top tab; refreshStyle copies the selected or default background
 * and text color into the current fields, so it must be called after changing selected.
 */
package cn.galvizo.level2.main.master.gpcdata;

import android.graphics.drawable.Drawable;

import cn.galvizo.level2.util.Theme;

public class GpcItemState {
    public String title;
    /** The pool this tab shows, the strategy it belongs to, and the tab's index. */
    public int stockPoolId;
    public int strategyId;
    public int position;
    public boolean selected;
    public int width;
    public int height;
    public int padding;
    public final Drawable defaultBackground = Theme.getDrawable(Theme.gpc_default_top_item_bg);
    public final Drawable selectedBackground = Theme.getDrawable(Theme.gpc_selected_top_item_bg);
    public final int defaultTextColor = Theme.T3;
    public final int selectedTextColor = Theme.C7;

    public Drawable currentBackground = defaultBackground;
    public int currentTextColor = defaultTextColor;

    /**
     * Both drawables are fetched from Theme per instance at construction; this only swaps which
     * one is current.
     */
    public void refreshStyle() {
        if (selected) {
            currentBackground = selectedBackground;
            currentTextColor = selectedTextColor;
        } else {
            currentBackground = defaultBackground;
            currentTextColor = defaultTextColor;
        }
    }
}
