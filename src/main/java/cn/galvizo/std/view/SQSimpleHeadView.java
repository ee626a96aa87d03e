/*
 * Displays a header for a BarEntity: its icon, its name, and view and topic counts with the count
 * digits enlarged. setData only stores the entity; bindData must be called afterwards to push it
 * into the views, and does nothing while no entity is set. The child views are looked up once at
 * construction. setMoreIconVisible shows or removes the trailing icon independently of the data.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.community.data.BarEntity;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.widget.RoundImageView;

public class SQSimpleHeadView extends RelativeLayout {
    private RoundImageView headImage;
    private TextView nameText,
            viewCountText,
            topicCountText;
    private ImageView moreIcon;
    /**
     * Held between setData and bindData; setting it alone changes nothing on screen.
     */
    private BarEntity barEntity;
    private Context context;

    public SQSimpleHeadView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SQSimpleHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated into this, so rootView is this view and the lookups search its subtree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.sq_simple_head_view, this);
        headImage = (RoundImageView) rootView.findViewById(R.id.roundImageView);
        nameText = (TextView) rootView.findViewById(R.id.talksName);
        viewCountText = (TextView) rootView.findViewById(R.id.browseText);
        topicCountText = (TextView) rootView.findViewById(R.id.topicText);
        moreIcon = (ImageView) rootView.findViewById(R.id.moreIcon);
    }

    public void setData(BarEntity bar) {
        this.barEntity = bar;
    }

    /**
     * Reads the current entity on each call, so calling setData and then bindData again refreshes
     * every field.
     */
    public final void bindData() {
        if (barEntity == null) {
            return;
        }

        nameText.setText(barEntity.getBarName());
        // The counts are shown exactly as the entity's strings, each after a two-character label
        // and two spaces.
        String viewString = barEntity.getViewCount(), topicString = barEntity.getTopicCount();
        String text1 = "浏览  " + viewString;
        highlightSubstring(text1, viewString, viewCountText);
        String text2 = "贴子  " + topicString;
        highlightSubstring(text2, topicString, topicCountText);

        ImageLoader.loadImage(headImage, barEntity.getBarIcon());
    }

    /**
     * 高亮显示被包含的字符串
     *
     * @param text 原字符串
     * @param sub  被包含的字符串
     */
    private static void highlightSubstring(String text, String sub, TextView view) {
        // Finds the first occurrence; for "浏览  128" and "128", start is 4 and the span 4 to 7 is
        // drawn at 1.2 × size. An empty sub gives start 0 and a zero-length span.
        int start = text.indexOf(sub);
        SpannableString ss = new SpannableString(text);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
        ss.setSpan(relativeSizeSpan, start, start + sub.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(ss);
    }

    /**
     * GONE also frees the icon's layout space instead of only hiding it.
     */
    public void setMoreIconVisible(boolean visible) {
        if (visible) {
            moreIcon.setVisibility(VISIBLE);
        } else {
            moreIcon.setVisibility(GONE);
        }
    }
}
