/*
 * Shows a full-width popup directly above an anchor view for picking one of ten kline periods.
 * Each option's click handler compares its fixed index with the ObservableInt in PeriodState. It
 * stores the new index and tells the PeriodListener only when the index changed, then dismisses
 * the popup in every case. The same PeriodState is set on the data binding. Without a listener,
 * clicks still update the index and close the popup.
 */
package cn.galvizo.level2.multistock.kline;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galvizo.level2.databinding.KlineInfoBinding;
import cn.galvizo.pf.R;

import data.ChartPeriod;

/**
 * 多股同列K线
 * 具体周期弹窗视图
 */

public class MultiKlinePopup {
    private Context context;
    private View anchor;
    private PopupWindow popup;
    private PeriodListener listener;
    /**
     * Created in setupViews and set on the binding; its index starts at 0, the day period, so a
     * first tap on day changes nothing and notifies nobody.
     */
    private PeriodState state;


    public MultiKlinePopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;

        setupViews();
    }

    private void setupViews() {
        // Inflated without a parent; its root becomes the popup's content view at the end of
        // setupViews.
        KlineInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_multi_kline, null, false);
        state = new PeriodState();
        binding.setKlineItem(state);

        popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popup.setOnDismissListener(() -> {
        });

        // This mapping, not the view ids, decides which option picks which period; changeView, for
        // example, picks 120 minutes.
        binding.turnoverView.setOnClickListener(this::onDayClick);
        binding.amplitudeView.setOnClickListener(this::onWeekClick);
        binding.ratioView.setOnClickListener(this::onMonthClick);
        binding.closeView.setOnClickListener(this::onHourClick);
        binding.priceView.setOnClickListener(this::onMinuteClick);
        binding.lowView.setOnClickListener(this::on5MinClick);
        binding.openView.setOnClickListener(this::on15MinClick);
        binding.highView.setOnClickListener(this::on30MinClick);
        binding.changeView.setOnClickListener(this::on120MinClick);
        binding.preCloseView.setOnClickListener(this::onQuarterClick);

        popup.setContentView(binding.getRoot());
    }

    /**
     * Indices run day 0, week 1, month 2, hour 3, minute 4, 5 minutes 5, 15 minutes 6, 30 minutes
     * 7, 120 minutes 8, quarter 9. With week (1) selected, tapping day sets 0 and reports
     * Kline_day; tapping day again only dismisses.
     */
    private void onDayClick(View v) {
        if (state.klinePeriod.get() != 0) {
            state.klinePeriod.set(0);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_day);
            }
        }
        dismiss();
    }

    private void onQuarterClick(View v) {
        if (state.klinePeriod.get() != 9) {
            state.klinePeriod.set(9);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_qtr);
            }
        }
        dismiss();
    }

    private void onWeekClick(View v) {
        if (state.klinePeriod.get() != 1) {
            state.klinePeriod.set(1);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_week);
            }
        }
        dismiss();
    }

    private void onMonthClick(View v) {
        if (state.klinePeriod.get() != 2) {
            state.klinePeriod.set(2);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_month);
            }
        }
        dismiss();
    }

    private void onHourClick(View v) {
        if (state.klinePeriod.get() != 3) {
            state.klinePeriod.set(3);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_h);
            }
        }
        dismiss();
    }

    private void onMinuteClick(View v) {
        if (state.klinePeriod.get() != 4) {
            state.klinePeriod.set(4);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_min);
            }
        }
        dismiss();
    }

    private void on5MinClick(View v) {
        if (state.klinePeriod.get() != 5) {
            state.klinePeriod.set(5);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_5min);
            }
        }
        dismiss();
    }

    private void on15MinClick(View v) {
        if (state.klinePeriod.get() != 6) {
            state.klinePeriod.set(6);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_15min);
            }
        }
        dismiss();
    }

    private void on30MinClick(View v) {
        if (state.klinePeriod.get() != 7) {
            state.klinePeriod.set(7);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_30min);
            }
        }
        dismiss();
    }

    private void on120MinClick(View v) {
        if (state.klinePeriod.get() != 8) {
            state.klinePeriod.set(8);
            if (listener != null) {
                listener.onPeriodChanged(ChartPeriod.Kline_120min);
            }
        }
        dismiss();
    }

    /**
     * Every period handler calls this after any change, so one tap always closes the popup.
     */
    public void dismiss() {
        popup.dismiss();
    }

    public void setPeriodListener(PeriodListener p) {
        listener = p;
    }

    /**
     * A call while the popup is already showing does nothing, so repeated taps do not move it.
     */
    public void show() {
        if (popup.isShowing())
            return;
        // 显示位置：
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int x = anchorLocation[0];

        // The content is measured with unspecified constraints because its height is needed before
        // showing, to put the popup's bottom edge at the anchor's top.
        popup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // For example, an anchor whose top is at y 900 and content measuring 300 high give y 600,
        // with the left edge at the anchor's x.
        int y = anchorLocation[1] - popup.getContentView().getMeasuredHeight();

        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Receives the chosen ChartPeriod only when the selection actually changes.
     */
    public interface PeriodListener {
        void onPeriodChanged(ChartPeriod p);
    }
}
