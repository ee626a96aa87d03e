/*
 * Holds the learning-system items and exposes row entries whose click plays the current video.
 * Entries are non-static inner objects, so each click reaches the owning list's items.
 * playCurrentVideo walks items, classes and sections by their studying flags and routes to
 * playback of the section it finds.
 */
package cn.galvizo.level2.main.master.study;

import android.view.View;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.main.master.pojo.StudySystemItem;
import cn.galvizo.level2.main.master.pojo.StudySystemItemClass;
import cn.galvizo.level2.main.master.pojo.StudySystemItemClassSection;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import app.binding.DataProvider;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class StudySystemList {
    public List<StudySystemItem> items = new ArrayList<>();

    public class StudySystemEntry {
        public String title;
        public String subtitle;

        public boolean showTop = true, showBottom = true, showDivider = true, visible = true;

        public String tag;

        public String iconUrl;

        public String label;

        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCurrentVideo();
            }
        };

        /**
         * Same layout rules as the senior rows: 0 hides divider and bottom, 1 hides top and
         * divider, and 2 hides the entry. Flags are never restored.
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

    // 播放第一个学习中条目下第一个学习中课程的第一个学习中章节
    public void playCurrentVideo() {
        String videoId = "";

        // Only the first studying item is ever examined: every path through its body ends in
        // break, and empty classes stop the whole search rather than moving on to the next item.
        for (StudySystemItem i : items) {
            if (!i.isStudying) {
                continue;
            }

            if (ArrayUtils.isEmptyList(i.classes)) {
                break;
            }

            // Likewise, only the first studying class is searched; if none of its sections is
            // studying, videoId stays empty even when a later class has one. For example, studying
            // class A with no studying sections followed by studying class B with one yields
            // nothing.
            for (StudySystemItemClass j : i.classes) {
                if (!j.isStudying) {
                    continue;
                }

                if (ArrayUtils.isEmptyList(j.sections)) {
                    break;
                }

                for (StudySystemItemClassSection k : j.sections) {
                    if (!k.isStudying) {
                        continue;
                    }

                    videoId = k.videoIdentity;
                    break;
                }
                break;
            }
            break;
        }
        // Nothing is logged or opened when no studying section was found.
        if ("".equals(videoId)) {
            return;
        }
        UBLogger.logEventWithAttr("study_system_item2_inner",videoId);
        AppRouter.buildRoute("videoPlay").withParams("keyVideoId", videoId).open();
    }

    /**
     * Every entry uses the study_system_item2_inner layout.
     */
    public DataProvider itemLayoutProvider = new DataProvider() {
        @Override
        public int getLayout(int position, Object obj) {
            return R.layout.study_system_item2_inner;
        }
    };
}
