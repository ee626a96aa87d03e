/*
 * Lays out clickable text tags above a seek bar, one per VideoAnchor, each with a small arrow
 * image at the anchor's horizontal position. setMax stores the maximum and a pixel scale taken
 * from the measured width. setData stores the anchors and calls refreshTags. refreshTags has
 * assignArrowTypes decide, left to right, whether each tag sits left of, centred on or right of
 * its arrow, or is dropped, then builds and adds the child views with those offsets. Tapping a tag
 * passes its anchor to the OnTagClickListener, if one is set.
 */
package cn.galvizo.video.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.video.R;
import cn.galvizo.pojo.VideoAnchor;

import java.util.List;

public class TagsView extends FrameLayout {
    private LayoutInflater inflater;
    private int commentWidth;
    private int arrowWidth;
    private int arrowHeight;
    private int maxValue;
    private float pixelsPerMs;
    private List<VideoAnchor> anchors;
    private int arrowOffset;
    private OnTagClickListener tagClickListener;

    public TagsView(Context context) {
        super(context);
        init();
    }

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        init();
    }

    /**
     * Greedy left-to-right pass: occupiedWidth is the right edge claimed so far, and leftSpace is
     * the gap between it and this anchor. Code 10 puts the tag mostly left of the anchor, 11
     * centres it, 12 puts it mostly right, and 13 drops it. Example with commentWidth 200 and
     * arrowOffset 20: centre 300 gives leftSpace 300, code 10 and edge 320; centre 450 gives
     * leftSpace 130, code 11 and edge 550; centre 600 gives leftSpace 50, code 12 and edge 780,
     * which becomes 13 if the view is only 720 wide.
     */
    private void assignArrowTypes(int[] types, List<VideoAnchor> anchors) {
        float occupiedWidth = 0;
        for (int i = 0; i<anchors.size(); i++) {
            float centerX = anchors.get(i).time * pixelsPerMs;
            float leftSpace = centerX - occupiedWidth;
            float freeSpaceNeeded;
            if (leftSpace > commentWidth) {
                types[i] = 10;
                freeSpaceNeeded = commentWidth - arrowOffset;
                occupiedWidth = arrowOffset + centerX;
            } else if (leftSpace > commentWidth / 2.0f) {
                types[i] = 11;
                freeSpaceNeeded = commentWidth / 2.0f;
                occupiedWidth = centerX + commentWidth / 2.0f;
            } else {
                types[i] = 12;
                freeSpaceNeeded = arrowOffset;
                occupiedWidth = centerX + commentWidth - arrowOffset;
            }
            // A tag is dropped if it would run past the right edge, or if the gap is smaller than
            // the part of the tag left of the anchor. occupiedWidth keeps its advanced value even
            // then, so later anchors still keep clear of the dropped tag's span.
            if ((occupiedWidth > getMeasuredWidth()) || (leftSpace < freeSpaceNeeded)) {
                types[i] = 13;
            }
        }
    }

    public static int dp2px(Context ctx, float dp) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // At density 2, 12 dp gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        commentWidth = getResources().getDimensionPixelSize(R.dimen.seek_bar_anchor_comment_width);
        arrowWidth = dp2px(getContext(), 12);
        arrowHeight = dp2px(getContext(), 8);
        // arrowOffset is half the arrow plus 4 dp; at density 2 that is 12 + 8 = 20 px, how far a
        // tag's near edge extends past its anchor.
        arrowOffset = arrowWidth / 2 + dp2px(getContext(), 4);
    }

    public void refreshTags() {
        // With no anchors, the method returns and leaves the current children in place.
        if ((anchors == null) || (anchors.size() == 0)) {
            return;
        }
        // Children are rebuilt from scratch on each call.
        removeAllViews();
        int[] arrayOfInt = new int[anchors.size()];
        assignArrowTypes(arrayOfInt, anchors);
        // index counts only the views actually added, so dropped anchors leave no gap in the child
        // order.
        int index = 0;
        for (int i = 0; i < anchors.size(); i++) {
            final VideoAnchor videoAnchor = anchors.get(i);
            TextView tagView = new TextView(getContext());
            tagView.setTextColor(Color.WHITE);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(12.0f);
            ImageView arrowView = new ImageView(getContext());
            arrowView.setImageResource(R.drawable.ic_video_triagle);
            FrameLayout.LayoutParams arrowParam = new FrameLayout.LayoutParams(arrowWidth, arrowHeight);
            arrowView.setLayoutParams(arrowParam);
            tagView.setText(videoAnchor.tag);
            int tagHeight = dp2px(getContext(), 17);
            FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(commentWidth, tagHeight);
            // The arrow sits just below the 17 dp tag, overlapping it by 2 dp.
            arrowParam.topMargin = tagHeight - dp2px(getContext(), 2);
            // Anchor x is time times the current measured width divided by max/1000, the same
            // scale as pixelsPerMs but using the width at refresh time.
            tagParams.leftMargin = (int) (videoAnchor.time * getMeasuredWidth() / (maxValue / 1000.0f));
            // The arrow is centred on the anchor x and nudged right 5 px; the switch below moves
            // only the tag.
            arrowParam.leftMargin = (int) (tagParams.leftMargin - arrowWidth / 2.0f) + 5;

            tagView.setBackgroundResource(R.drawable.ic_video_pop);
            switch (arrayOfInt[i]) {
                case 10:
                    tagParams.leftMargin = (tagParams.leftMargin - commentWidth + arrowOffset);
                    break;
                case 11:
                    tagParams.leftMargin = (int) (tagParams.leftMargin + -(commentWidth) / 2.0f);
                    break;
                case 12:
                    tagParams.leftMargin -= arrowOffset;
                    break;
                default:
                    // tag does not fit, skip it
                    continue;
            }
            // addViewInLayout skips a layout request for each child; the single requestLayout
            // after the loop covers them all.
            addViewInLayout(tagView, index++, tagParams, true);
            addViewInLayout(arrowView, index++, arrowParam, true);
            // The handler captures this anchor and reads tagClickListener at tap time, so a
            // listener set later still receives taps.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(tagClickListener != null) {
                        tagClickListener.onTagClick(videoAnchor);
                    }
                }
            });
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setData(List<VideoAnchor> anchors) {
        this.anchors = anchors;
        // Placement reads maxValue and pixelsPerMs, so setMax should run before this.
        refreshTags();
    }

    public void setMax(int max) {
        maxValue = max;
        // The scale is fixed from the width measured when setMax runs and is not updated on later
        // resizes. For example, 720 px wide with max 120000 gives 6 px per unit of anchor time.
        pixelsPerMs = (getMeasuredWidth() / (max / 1000.0f));
    }

    public void setOnTagClickListner(OnTagClickListener onTagClickListener) {
        tagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(VideoAnchor videoAnchor);
    }
}
