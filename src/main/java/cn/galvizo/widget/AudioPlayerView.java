/*
 * Compact audio bar showing a play-state icon or spinner, a time label and a background chosen by
 * the item type. The constructor inflates the layout, reads an optional animation from attributes
 * and stops it. Callers then pass PlayerParams to setData and call notifyDataSetChanged, which
 * applies the play status first and the type second, so the type's label wins. A tap anywhere on
 * the view goes to the registered AudioPlayerCallBack.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.pf.R;

import java.util.Locale;

/**
 * 音频播放view
 */
public class AudioPlayerView extends LinearLayout {

    private View playerRoot;
    private ImageView playerStatus;
    private ProgressBar progressBar;
    private TextView playerTime;
    /**
     * Comes from the first styled attribute or from the drawable already in the layout's status
     * image; initData casts the latter, so one of them must be an AnimationDrawable.
     */
    private AnimationDrawable playingAnim;
    private AudioPlayerCallBack callBack;
    private PlayerParams params;

    public void setAudioPlayerCallBack(AudioPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public interface AudioPlayerCallBack {
        public void onClick(View v);
    }

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: initData uses playerStatus from initLayout and playingAnim from
        // initAttrs.
        initLayout(context);
        initAttrs(context, attrs);
        initData();
    }

    private void initLayout(Context context) {
        // Attaching to this makes inflate return this view, so the listener covers the whole bar.
        View rootView = LayoutInflater.from(context).inflate(R.layout.audio_player_view, this);
        playerRoot = findViewById(R.id.playerRoot);
        playerRoot.setBackgroundResource(R.drawable.yuyintiao);
        playerStatus = (ImageView) findViewById(R.id.playerStatus);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        playerTime = (TextView) findViewById(R.id.playerTime);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, taps are ignored.
                if (callBack != null) {
                    callBack.onClick(v);
                }
            }
        });
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerView);
        if (ta != null) {
            // Only an AnimationDrawable is kept; any other drawable leaves the layout's own image
            // in use.
            Drawable animationDrawable = ta.getDrawable(0);
            if (animationDrawable instanceof AnimationDrawable) {
                playingAnim = (AnimationDrawable) animationDrawable;
            }
            ta.recycle();
        }
    }

    private void initData() {
        if (playingAnim == null) {
            playingAnim = (AnimationDrawable) playerStatus.getDrawable();
        } else {
            playerStatus.setImageDrawable(playingAnim);
        }
        // The bar starts idle, and updateUIStatus starts the animation for status 0.
        playingAnim.stop();
    }

    public void setData(PlayerParams params) {
        this.params = params;
    }

    public void notifyDataSetChanged() {
        // Does nothing until setData has supplied params; playStatus must also be set, because
        // updateUIStatus reads it.
        if (null != params) {
            updateUIStatus();
            updateViews();
        }
    }

    private void updateViews() {
        if (params.type == TYPE.THIEF) {
            // Replaces the time label set by updateUIStatus; for example, a thiefPrice of 1.5
            // shows "1.5元偷听".
            playerTime.setText(params.thiefPrice + "元偷听");
            playerRoot.setBackgroundResource(R.drawable.yuyintiao_touting);
        } else {
            // Resets the background so that switching from THIEF back to NORMAL restores it.
            playerRoot.setBackgroundResource(R.drawable.yuyintiao);
        }
    }

    /**
     * Splits the count into hours, minutes and a remainder of 60; for example, 3725 gives
     * "01:02:05".
     */
    private String ms2String(int mms) {
        int hh = mms / 3600;
        int mm = mms % 3600 / 60;
        int ss = mms % 60;

        String msString = String.format(Locale.CHINA, "%02d:%02d:%02d", hh, mm, ss);
        return msString;
    }

    private void updateUIStatus() {

        // A non-zero remain value takes priority over the full duration; for example, remain 0
        // with duration 90 shows "00:01:30".
        int time = params.playStatus.remain != 0 ? params.playStatus.remain : params.duration;

        // Status 2 keeps the old label and shows only the spinner, and any status other than 0 to
        // 4 changes nothing.
        switch (params.playStatus.status) {
            case 0:
                playerTime.setText(ms2String(time));
                playerStatus.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playerStatus.setImageDrawable(playingAnim);
                playingAnim.start();
                break;
            case 1:
                playerTime.setText(ms2String(time));
                playerStatus.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playingAnim.stop();
                playerStatus.setImageResource(R.drawable.zanting);
                break;
            case 2:
                playerStatus.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                // Statuses 3 and 4 show the full duration rather than the remaining value.
                playerTime.setText(ms2String(params.duration));
                playerStatus.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playingAnim.stop();
                playerStatus.setImageResource(R.drawable.yuyin3);
                break;
        }

    }

    public static enum TYPE {
        NORMAL, THIEF
    }

    public static class PlayerParams {
        public TYPE type;
        public AskStockItem.PlayStatus playStatus;
        public double thiefPrice;
        public int duration;
    }
}
