/*
 * Backs a labeled more link. When a targetId is set, a click logs it with that id and opens it
 * through the router; otherwise clicks do nothing.
 */
package cn.galvizo.level2.main.master.study;

import android.text.TextUtils;
import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.util.AppRouter;

public class StudySeniorMore {
    public String label = "高级";
    public String moreText = "更多 ";
    public String targetId;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(targetId)) {
                return;
            }
            UBLogger.logEventWithAttr("study_senior_more",targetId);
            AppRouter.openSilently(targetId);
        }
    };

}
