/*
 * Holds the data for one list row: a background, text fields, goods ids and a log value, plus a
 * click listener. The listener reads goodIds and logValue when the click happens, so values
 * assigned after construction are the ones used. setLastItem swaps the background for the last
 * row.
 */
package cn.galvizo.level2.zdlh.item;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.analytics.UBLogger;

public class ZdlhAuthNoItem {
    public Drawable background = new ColorDrawable(Theme.B1);
    public String title, desc, subtitle;
    public String goodIds, logValue;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logs the event with logValue, then opens page route 140000 with goodIds, starting at
            // index 0.
            UBLogger.logEventWithAttr("zdlhAuthNo2quote", logValue);
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", goodIds)
                    .withParams("currentIndex", 0)
                    .open();
        }
    };

    public void setLastItem(boolean last) {
        if (last) {
            // The last row gets its own themed drawable; any other row goes back to the plain B1
            // colour.
            this.background = Theme.getDrawable(Theme.zdlhauthno_item_last_bg);
        } else {
            this.background = new ColorDrawable(Theme.B1);
        }
    }
}
