/*
 * Shows a single list row announcing an upcoming video and opens ZbygAty when the row is tapped.
 * initView colours the separators, panel, label and arrow from the current theme and keeps the
 * title and panel views. bindData then fills the title from the first video of a VideoList and
 * attaches the tracked click listener, so initView has to run before bindData.
 */
package cn.galvizo.video.items;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.RecyclerBaseItem;
import cn.galvizo.ClickTracker;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.SzpxResult;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.video.ZbygAty;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 视频开始提示条目，点击进入 ZbygAty
 */
public class ZbygItem extends RecyclerBaseItem {
    private TextView tvTitle;
    private LinearLayout llZbyg;
    /**
     * Each item has its own formatter, and the pattern gives 24-hour time such as "09:30".
     */
    private SimpleDateFormat sdfhhmm = new SimpleDateFormat("HH:mm");

    public ZbygItem(View item, LayoutInflater inflater, Object[] param) {
        super(item, inflater, param);
    }

    @Override
    public void initView() {
        findViewById(R.id.v_sep).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.SeparatorTheme.lineColor));
        findViewById(R.id.v_sep_1).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.SeparatorTheme.lineColor));
        llZbyg = (LinearLayout) findViewById(R.id.ll_szpx_zbyg);
        llZbyg.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.BackgroundTheme.panelColor));
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ((TextView) findViewById(R.id.tv_zbyg)).setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.TextTheme.labelColor));
        ((ImageView) findViewById(R.id.iv_more)).setImageResource(ThemeUtils.getDrawableId(ThemeRes.SeparatorTheme.moreIcon));
    }

    @Override
    public void bindData(Object data, int position) {
        // A null item leaves the previous title and listener in place.
        if (data != null) {
            // Only the first video is used, and an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            SzpxResult.Video video = ((VideoList) data).videos.get(0);
            tvTitle.setText(sdfhhmm.format(video.videoStartTime) + " " + video.videoTag + " 要开始啦~");
            llZbyg.setOnClickListener(new ClickTracker.TrackedClickListener("SZPXAty-ZbygItem_llZbyg") {
                @Override
                public void onClick(View v) {
                    // Calling super first lets the tracker record the event under the given key
                    // before the activity starts.
                    super.onClick(v);
                    Intent intent = new Intent(getContext(), ZbygAty.class);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Wraps the video list so bindData can recognise its data by a cast; the outer class reads the
     * private field directly.
     */
    public static final class VideoList {
        private List<SzpxResult.Video> videos;

        public VideoList(List<SzpxResult.Video> videos) {
            this.videos = videos;
        }
    }
}
