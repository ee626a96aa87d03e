/*
 * Binds one video entry to a list row. initView looks up the row's views, and bindData fills in
 * the time, tag, description and a status icon and label, with colours taken from the stats table
 * by the video's type. A click on the row either opens the player route with the video id or shows
 * a short toast, and logs analytics events in every case.
 */
package cn.galvizo.video.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.inflated.InflatedViewHolder;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.video.pojo.Video;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YGItem extends InflatedViewHolder {
    /**
     * Display style for one type: icon resource and label for the status area, statusTextColor for
     * the status text, and textColor shared by the time, title and description.
     */
    class StatusStyle {
        int iconRes;
        String label;
        private final int statusTextColor;
        private final int textColor;

        public StatusStyle(int iconRes, String label, int statusTextColor, int textColor) {
            this.iconRes = iconRes;
            this.label = label;
            this.statusTextColor = statusTextColor;
            this.textColor = textColor;
        }
    }

    /**
     * Formats only hour and minute, so the row shows the start time of day without its date.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvDesc;
    private ImageView ivStatus;
    private TextView tvStatus;
    // 按 videoType 取样式
    StatusStyle[] stats = new StatusStyle[]{
            null,
            new StatusStyle(R.mipmap.luxiang, "录像", 0xFF5196EF, Theme.T1),
            new StatusStyle(R.mipmap.zhibozhong, "直播中", 0xFFFF4040, Theme.T1),
            new StatusStyle(R.mipmap.zhuanluzhong, "转录中", Theme.T3, Theme.T3),
            new StatusStyle(R.mipmap.yugao, "预告", Theme.T3, Theme.T3),
    };

    public YGItem(Context context, Object[] params) {
        super(context);
    }

    @Override
    public void bindData(Object o, int pos) {

        final Video video = (Video) o;
        // The Date constructor takes videoStartTime as milliseconds since the epoch.
        tvTime.setText(sdf.format(new Date(video.videoStartTime)));
        // The concatenation hands setText a String holding the value's string form.
        tvTitle.setText(video.videoTag+"");
        tvDesc.setText(video.videoDescription);


        // videoType is used directly as the array index, so types 1 to 4 select the four styles in
        // the order they are declared.
        ivStatus.setImageResource(stats[video.videoType].iconRes);
        tvStatus.setText(stats[video.videoType].label);
        tvStatus.setTextColor(stats[video.videoType].statusTextColor);

        tvTitle.setTextColor(stats[video.videoType].textColor);
        tvDesc.setTextColor(stats[video.videoType].textColor);
        tvTime.setTextColor(stats[video.videoType].textColor);


        // The listener is replaced on every bind, so a reused row always acts on the video it was
        // last bound to.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (video.videoType) {
                    // Every type other than 3 and 4 lands here and opens playback; type 2 logs its
                    // own play event, and the rest share another.
                    default:
                        if (video.videoType == 2) {
                            UBLogger.logEvent("zbyg_play_zb");
                        } else {
                            UBLogger.logEvent("zbyg_play_db");
                        }
                        AppRouter.buildRoute("videoPlay").withParams("keyVideoId", video.videoIdentity).open();
                        break;
                    case 3:
                        UBLogger.logEvent("zbyg_zhuanluzhong");
                        Toast.makeText(context,"视频正在转录，请稍后再来",Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        UBLogger.logEvent("zbyg_weikaishi");
                        Toast.makeText(context,"课程未开始，看看其他视频吧",Toast.LENGTH_SHORT).show();
                        break;
                }

                // Runs after any branch, so every click also logs an event named by the type, for
                // example ygitem_3 for a type-3 video, with the video id.
                UBLogger.logEventWithAttr("ygitem_" + video.videoType,video.videoIdentity);

            }
        });
    }

    @Override
    public void initView() {
        setItemView(R.layout.zbyg_item_content);
        tvTime = (TextView) findViewById(R.id.tv_zbyg_item_time);
        tvTitle = (TextView) findViewById(R.id.tv_zbyg_item_title);
        ivStatus = (ImageView) findViewById(R.id.iv_zbyg_item_status);
        tvStatus = (TextView) findViewById(R.id.tv_zbyg_item_status);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
    }
}
