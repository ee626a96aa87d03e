/*
 * Inflates a group of four function buttons and turns each tap into a numbered callback on one
 * OnMidClickListener: 1 for mncg_hot_stock, 2 for mncg_gsb, 3 for mncg_jygz and 4 for mncg_bshd.
 * Only the fourth button also logs an analytics event. Each handler reads the listener at tap
 * time, so it may be set after construction; until then, taps on the first three buttons do
 * nothing.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

/**
 * 功能性button组合
 *
 */
public class MncgHomeMiddleView extends LinearLayout {

    private OnMidClickListener listener;

    public MncgHomeMiddleView(Context context) {
        this(context, null);
    }

    public MncgHomeMiddleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Replaces any earlier listener. null stops the callbacks but not the event the fourth button
     * logs.
     */
    public void setOnMncgHomeMidClickListener(OnMidClickListener listener) {
        this.listener = listener;
    }

    private void initViews(Context context) {
        DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.mncg_home_middle_view, this, true);

        findViewById(R.id.mncg_hot_stock).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(1);
                        }
                    }
                });
        findViewById(R.id.mncg_gsb).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(2);
                        }
                    }
                });
        findViewById(R.id.mncg_jygz).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(3);
                        }
                    }
                });
        findViewById(R.id.mncg_bshd).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged before the listener check, so the event is recorded on every tap,
                        // even with no listener set.
                        UBLogger.logEvent("mncg_bshd");
                        if (listener != null) {
                            listener.onItemClick(4);
                        }
                    }
                });
    }

    /**
     * which is 1 to 4 in the order the buttons are wired in initViews.
     */
    public interface OnMidClickListener {
        void onItemClick(int which);
    }
}
