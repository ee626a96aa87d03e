/*
 * Inflates a one-time video prompt and decides once, at construction, whether to show it. It is
 * shown only when the global system config holds a non-empty video id and a stored preference flag
 * is still false. The play and skip buttons both hide the view and store the flag as true, so the
 * prompt stays hidden on later constructions; play also opens the video. Showing, playing and
 * skipping each send an analytics event.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.galvizo.Analytics;
import cn.galvizo.VideoLauncher;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.system.SystemInfo;

public class BsVideoView extends ConstraintLayout {
    public BsVideoView(Context context) {
        super(context);
        initView();
    }

    public BsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bs_video_view, this);

        final String videoId;
        // Any null link in the config chain, or an empty id, leaves videoId null, which keeps the
        // view hidden below.
        if (SystemInfo.configs != null && SystemInfo.configs.systemConfig != null
                && !TextUtils.isEmpty(SystemInfo.configs.systemConfig.bsVideoId)) {
            videoId = SystemInfo.configs.systemConfig.bsVideoId;
        } else {
            videoId = null;
        }

        final boolean show = !PrefUtil.getBoolean(getContext(), "ym_sp_data", "isBsVideoShowed")
                && !TextUtils.isEmpty(videoId);
        setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            Analytics.onEvent("bs_video_show", "");
        }

        findViewById(R.id.ivVideo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                PrefUtil.putBoolean(getContext(), "isBsVideoShowed", true);
                // videoId is the value captured at construction, so config changes made later
                // don't reach this click.
                VideoLauncher.play(getContext(), videoId, "1");
                Analytics.onEvent("bs_video_play", "");
            }
        });

        findViewById(R.id.tvSkip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                PrefUtil.putBoolean(getContext(), "isBsVideoShowed", true);
                Analytics.onEvent("bs_video_skip", "");
            }
        });
    }
}
