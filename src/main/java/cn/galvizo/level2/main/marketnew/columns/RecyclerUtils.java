package cn.galvizo.level2.main.marketnew.columns;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerUtils {

    /**
     * 用于判定当前屏幕上第一个可见到的Item的position
     */
    public static int getFirstVisiblePosition(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            // Estimated as the last visible position minus the attached child count plus one, floored at 0.
            // For example, last position 20 with 8 children gives 13. Other layout managers always
            // get 0.
            return Math.max(0, ((LinearLayoutManager) lm).findLastVisibleItemPosition() - rv.getChildCount() + 1);
        }
        //only linear layouts are supported
        return 0;
    }
}
