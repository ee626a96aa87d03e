/*
 * A themed, clickable bar for replying to a topic. It inflates the reply_topic_view layout into
 * itself and colors its background, two blocks and three dividers from the reply theme keys. A
 * click anywhere on the view goes through ClickTracker.TrackedClickListener and then calls the
 * registered OnReplyViewClickListener.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvizo.ClickTracker;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class ReplyTopicView extends RelativeLayout {

    /**
     * Stays null until setOnReplyViewClickListener is called. Clicks before then are only passed
     * to the tracking listener.
     */
    private OnReplyViewClickListener listener;
    private String usTag;

    public ReplyTopicView(Context context) {
        this(context, null);
    }

    public ReplyTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.reply_topic_view, this);
        setOnClickListener(new ClickTracker.TrackedClickListener(usTag) {
            @Override
            public void onClick(View v) {
                // The super call runs the tracking behavior before the reply callback fires.
                super.onClick(v);
                if (listener != null)
                    listener.onReplyTopicClick();
            }
        });

        applyTheme(context);
    }

    private void applyTheme(Context ctx){
        setBackgroundColor(ThemeUtils.getColor(ctx, ThemeRes.ReplyColorKeys.BACKGROUND));

        findViewById(R.id.gray_one_txt).setBackgroundColor(ThemeUtils.getColor(ctx, ThemeRes.ReplyColorKeys.GRAY_ONE));
        findViewById(R.id.white_two_txt).setBackgroundColor(ThemeUtils.getColor(ctx, ThemeRes.ReplyColorKeys.WHITE_TWO));
        findViewById(R.id.view_one_verc).setBackgroundColor(ThemeUtils.getColor(ctx, ThemeRes.ReplyColorKeys.DIVIDER));
        findViewById(R.id.view_two_horiz).setBackgroundColor(ThemeUtils.getColor(ctx, ThemeRes.ReplyColorKeys.DIVIDER));
        findViewById(R.id.view_three_verc).setBackgroundColor(ThemeUtils.getColor(ctx, ThemeRes.ReplyColorKeys.DIVIDER));
    }

    /**
     * Replaces any earlier listener and tag. Passing a null listener turns off the reply callback.
     */
    public void setOnReplyViewClickListener(OnReplyViewClickListener listener, String tag) {
        this.listener = listener;
        usTag = tag;
    }

    public interface OnReplyViewClickListener {
        public void onReplyTopicClick();
    }
}
