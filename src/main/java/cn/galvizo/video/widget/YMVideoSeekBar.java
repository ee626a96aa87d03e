/*
 * Combines an AnchorSeekBar and a TagsView, both inflated from one layout, into a single seek
 * control. setData and setMax are passed to both children, so the markers on the bar and the tags
 * above it share one list and one maximum. Progress and enabled state go to the seek bar alone.
 * Seek events from the bar are forwarded to the OnVideoSeekListener when one is set and ignored
 * otherwise.
 */
package cn.galvizo.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.galvizo.video.R;
import cn.galvizo.pojo.VideoAnchor;

import java.util.List;

public class YMVideoSeekBar extends LinearLayout {

    private AnchorSeekBar seekBar;
    private TagsView tagsView;
    private List<VideoAnchor> anchors;
    private OnVideoSeekListener seekListener;

    public YMVideoSeekBar(Context context) {
        this(context, null);
    }

    public YMVideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout must contain a TagsView with id commentView and an AnchorSeekBar with id
     * seek_bar, since both lookups are cast to those types.
     */
    private void init(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.ym_video_seek_bar, this);
        tagsView = (TagsView) findViewById(R.id.commentView);

        seekBar = (AnchorSeekBar) findViewById(R.id.seek_bar);
        // The listener is registered once here and checks seekListener on every event, so
        // setOnSeekBarChangeListener can be called at any time, including with null to stop
        // forwarding.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(seekListener != null) {
                    seekListener.onProgressChanged(seekBar,progress,fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(seekListener != null) {
                    seekListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(seekListener != null) {
                    seekListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * Gives callers direct access to the tags view, for example to call setOnTagClickListner.
     */
    public TagsView getTagsView() {
        return tagsView;
    }

    /**
     * The same list goes to both children; the tags view lays its tags out immediately with its
     * stored max, so call setMax first.
     */
    public void setData(List<VideoAnchor> anchors) {
        this.anchors = anchors;
        seekBar.setData(anchors);
        tagsView.setData(anchors);
    }

    /**
     * Only the inner seek bar is toggled; the tags view is not touched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /**
     * The seek bar is updated first, then the tags; TagsView derives its pixel scale from this
     * value and its width at this moment.
     */
    public void setMax(int max) {
        seekBar.setMax(max);
        tagsView.setMax(max);
    }

    public void setOnSeekBarChangeListener(OnVideoSeekListener onSeekListener) {
        seekListener = onSeekListener;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * Adds no methods to SeekBar.OnSeekBarChangeListener; it only gives callers a listener type
     * named for this widget.
     */
    public interface OnVideoSeekListener extends SeekBar.OnSeekBarChangeListener {
    }
}
