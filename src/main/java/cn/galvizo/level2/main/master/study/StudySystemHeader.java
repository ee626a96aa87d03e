/*
 * Backs the system section header: a title, a more label, and a click that logs an event and opens
 * the studySystem route.
 */
package cn.galvizo.level2.main.master.study;

import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.util.AppRouter;

public class StudySystemHeader {
    public String title = "体系";
    public String moreText = "更多 ";
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UBLogger.logEvent("study_system_more");
            AppRouter.buildRoute("studySystem").open();
        }
    };
}
