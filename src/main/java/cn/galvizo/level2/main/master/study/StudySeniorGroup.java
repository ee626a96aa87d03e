/*
 * Groups titled rows for a senior section. The group carries a click target and a single row
 * layout, and each inner row exposes visibility flags that applyMode clears by position.
 */
package cn.galvizo.level2.main.master.study;

import android.text.TextUtils;
import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.util.AppRouter;
import app.binding.DataProvider;
import cn.galvizo.pf.R;

/**
 * 高级数据类
 */
public class StudySeniorGroup {
    public String title;
    public String subtitle;

    public StudySeniorGroup(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String targetId;

    public class StudySeniorItem {
        public String title;
        public String subtitle;

        public boolean showTop = true, showBottom = true, showDivider = true, visible = true;

        public String tag;

        public String iconUrl;

        public String label;

        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        /**
         * Mode 0 hides divider and bottom, 1 hides top and divider, and 2 hides the row entirely;
         * other values change nothing. Flags are only cleared, so applying several modes to one
         * row accumulates.
         */
        public void applyMode(int mode) {
            switch (mode) {
                case 0:
                    showDivider = false;
                    showBottom = false;
                    break;
                case 1:
                    showTop = false;
                    showDivider = false;
                    break;
                case 2:
                    showTop = false;
                    showBottom = false;
                    visible = false;
                    break;
            }
        }
    }

    /**
     * Every row uses the same layout regardless of position or object.
     */
    public DataProvider itemLayoutProvider = new DataProvider() {
        @Override
        public int getLayout(int position, Object obj) {
            return R.layout.study_item_senior_inner;
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no targetId, the click neither logs nor navigates.
            if (TextUtils.isEmpty(targetId)) {
                return;
            }
            UBLogger.logEventWithAttr("study_system_senior",targetId);
            AppRouter.openSilently(targetId);
        }
    };
}
