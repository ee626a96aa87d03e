/*
 * One toolbar entry: a label, an icon resource, a Condition that decides for which exchange and
 * category it appears, an optional click callback and an id. The setters return this so entries
 * can be built and configured in one chained expression.
 */
package cn.galvizo.level2.quote.pojo;

import android.view.View;

/**
 * @Description: 行情页面下方的工具栏条目
 */

public class BottomBarItem {
    /**
     * Can be null; the "更多" entry built in BottomBarData passes null.
     */
    public final Condition condition;

    public int icon;
    public String name;
    public OnItemClick onItemClick;

    /**
     * Stays 0 unless setId is called; ID_ZXG marks the add-to-watchlist entry.
     */
    public int id;
    public final static int ID_ZXG = 1;

    public BottomBarItem(String name, int icon, Condition condition) {
        this.name = name;
        this.icon = icon;
        this.condition = condition;
    }

    public BottomBarItem setId(int id) {
        this.id = id;
        return this;
    }

    public BottomBarItem setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    public interface Condition {
        boolean isMeet(int exchange, long category);
    }

    public interface OnItemClick {
        void onItemClick(View v);
    }
}
