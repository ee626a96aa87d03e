/*
 * Holds the display state of one study list row and turns schedule times into styling.
 * updateBackground is the entry point: it runs updateStatus to pick colors and the not-yet-started
 * and coming-soon flags, then overrides the background by row position and dims rows already
 * opened. The two click listeners read those flags to block playback. Otherwise they mark the row
 * read and open video playback when it has a video id.
 */
package cn.galvizo.level2.main.master.study;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ReadStatStore;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class StudyItem {
    /**
     * Namespace for read marks. Rows are keyed by their startTime, so two rows with the same
     * startTime share one read state.
     */
    private final String cacheKey = "xxfragitem";
    public String title;
    public String subtitle;
    public int defaultColor = Theme.T3;

    public String summary;

    public String timeText;
    public String dayText;
    public boolean isLive;

    public Drawable background;
    public int textColor = Theme.T1;

    public boolean showTop = true;

    public Drawable statusBackground;
    public int statusTextColor;
    public int iconRes = R.mipmap.study_today;

    public String videoId;

    public long startTime;

    // 设置 底边距  和 样式
    public int footerHeight = 0;
    public boolean hasFooter;

    public boolean comingSoon = false;
    //标识未开始
    private boolean notOpenYet = false;

    public boolean showDivider;

    /**
     * 根据开始、结束时间和类型刷新状态样式
     */
    public void updateStatus(int status, long startTime, long endTime, int defaultColor) {
        // comingSoon is only ever set true in this method, never cleared, so it persists across
        // calls. Before the start time it is set unless defaultColor is 2: for example, 0 or 1
        // sets it, while 2 leaves the prior value.
        if (startTime > DateUtils.now()) {
            if (1 == defaultColor) {
                comingSoon = true;
            } else if (2 != defaultColor) {
                comingSoon = true;
            }
            textColor = Theme.T2;
            notOpenYet = true;
        } else if (startTime <= DateUtils.now() && DateUtils.now() <= endTime) {
            background = new ColorDrawable(Theme.B26);
            textColor = Theme.T1;
            statusBackground = Theme.getDrawable(R.drawable.study_state_live_bg);
            statusTextColor = Theme.C1;
            notOpenYet = false;
        } else {
            if (0 == status) {
                textColor = Theme.T1;
                statusBackground = Theme.getDrawable(R.drawable.study_state_bg);
                statusTextColor = Theme.C1;
            } else if (1 == status) {
                textColor = Theme.T1;
                statusBackground = Theme.getDrawable(R.drawable.study_state_record_bg);
                statusTextColor = Theme.T2;
                // Ended items with status 1 also block clicks, but without the not-started toast,
                // because notOpenYet is cleared below.
                comingSoon = true;
            } else {
                textColor = Theme.T1;
                statusBackground = Theme.getDrawable(R.drawable.study_state_bg);
                statusTextColor = Theme.C1;
            }
            notOpenYet = false;
        }
    }

    /**
     * 刷新状态，并按是否第一个、是否最后一个设置背景
     *
     * @param isFirst
     * @param isLast
     */
    public void updateBackground(int status, boolean isFirst, boolean isLast, int defaultColor, long startTime, long endTime, int showDivider) {

        // Status styling runs first, so the position background below replaces any background it
        // set. Here defaultColor fills the status slot and showDivider the color-mode slot.
        updateStatus(defaultColor, startTime, endTime, showDivider);

        // isFirst wins over isLast, so a single-row list gets the top background and no footer.
        if (isFirst) {
            background = Theme.getDrawable(Theme.study_item_top_bg);
        } else if (isLast) {
            showTop = false;
            hasFooter = true;
            footerHeight = Theme.getDimm(R.dimen.px40);
            background = Theme.getDrawable(Theme.study_item_foot_bg);
        } else {
            background = new ColorDrawable(Theme.B26);
        }
        // 已读条目使用 T2 文字颜色
        if (this.startTime > 0 && ReadStatStore.isRead(cacheKey, String.valueOf(this.startTime))) {
            // Uses this item's own startTime field, not the argument, matched against marks
            // written by the click listeners.
            this.textColor = Theme.T2;
        }

    }

    /**
     * 业务相关点击方法
     */
    public View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // comingSoon swallows the click; the toast shows only for rows not yet started.
            if (comingSoon) {
                if (notOpenYet) {
                    Toast.makeText(v.getContext(), "视频暂未开播!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (!TextUtils.isEmpty(videoId)) {
                UBLogger.logEventWithAttr("study_item_click", videoId);
                // 记录已读
                if (startTime > 0) {
                    ReadStatStore.markRead(cacheKey, String.valueOf(startTime));
                }
                AppRouter.buildRoute("videoPlay").withParams("keyVideoId", videoId).open();
            }
        }
    };

    public View.OnClickListener onVideoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (comingSoon) {
                if (notOpenYet) {
                    Toast.makeText(v.getContext(), "视频暂未开播!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (!TextUtils.isEmpty(videoId)) {
                // Same flow as onItemClick, but logs a different event without the video id.
                UBLogger.logEvent("study_item_vedio_click");
                // 记录已读
                if (startTime > 0) {
                    ReadStatStore.markRead(cacheKey, String.valueOf(startTime));
                }
                AppRouter.buildRoute("videoPlay").withParams("keyVideoId", videoId).open();
            }
        }
    };

}
