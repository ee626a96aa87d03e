/*
 * SeekBar that paints a small rounded marker on the track for each VideoAnchor given to setData.
 * Marker colour and width come from the AnchorSeekBar styleable attributes, and marker height from
 * the seek_bar_progress_height dimension. Markers are drawn in dispatchDraw after the normal seek
 * bar, at an x position scaled from each anchor's time against getMax().
 */
package cn.galvizo.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.SeekBar;

import cn.galvizo.video.R;
import cn.galvizo.pojo.VideoAnchor;

import java.util.List;

public class AnchorSeekBar extends SeekBar {

    private Paint anchorPaint = new Paint();
    private float anchorWidth;
    private List<VideoAnchor> anchors;
    private RectF anchorRect;
    private float progressHeight;

    public AnchorSeekBar(Context context) {
        this(context, null);
    }

    public AnchorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        anchorPaint.setAntiAlias(true);
        anchorPaint.setStyle(Paint.Style.FILL);
        anchorRect = new RectF();
        progressHeight = getResources().getDimension(R.dimen.seek_bar_progress_height);
        // Attributes are read after the paint is configured, so the styled colour replaces the
        // paint's default.
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnchorSeekBar);
            if (typedArray != null) {
                //anchor color
                int anchorColor = typedArray.getColor(R.styleable.AnchorSeekBar_anchorColor, Color.WHITE);
                // Colour falls back to white and width to 8 px when the attribute is missing; with
                // no attrs at all, the width stays 0.
                anchorPaint.setColor(anchorColor);

                //anchor width
                anchorWidth = typedArray.getDimension(R.styleable.AnchorSeekBar_anchorWidth, 8);

                typedArray.recycle();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The seek bar is drawn first, so the markers land on top of it.
        super.dispatchDraw(canvas);
        if ((anchors != null) && (anchors.size() > 0)) {
            int progressWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int max = getMax();
            // Centres a band progressHeight tall within the view's height.
            float top = (getHeight() - progressHeight) / 2;
            for (VideoAnchor anchor : anchors) {
                // anchor.time is multiplied by 1000 before scaling against max. For example, time
                // 30 with max 120000 and a 600 px track gives 30000*600/120000 = 150 px right of
                // the left padding.
                anchorRect.left = getPaddingLeft() + anchor.time * 1000.0f * progressWidth / max;
                anchorRect.top = top;
                anchorRect.right = anchorRect.left + anchorWidth;
                anchorRect.bottom = top + progressHeight;
                canvas.drawRoundRect(anchorRect, 2, 2, anchorPaint);
            }
        }
    }

    /**
     * Only stores the reference the caller passed; markers follow that list on the next draw.
     */
    public void setData(List<VideoAnchor> anchors) {
        this.anchors = anchors;
    }


}
