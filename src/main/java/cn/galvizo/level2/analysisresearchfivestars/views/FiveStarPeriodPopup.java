/*
 * Popup that lists periods through a PeriodFilter adapter; it is 100dp wide and centred below an
 * anchor view. Picking a row logs the period, passes it and its position to the
 * PeriodSelectListener, and then closes the popup.
 */
package cn.galvizo.level2.analysisresearchfivestars.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.analysisresearchfivestars.callback.PeriodSelectListener;
import cn.galvizo.level2.analysisresearchfivestars.vm.PeriodFilter;
import cn.galvizo.level2.databinding.RecyclerPageBinding;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import app.binding.OnItemEventListener;

public class FiveStarPeriodPopup extends PopupWindow {
    private Context context;
    private PeriodSelectListener periodListener;
    private int width;

    public FiveStarPeriodPopup(Context context) {
        initView(context);
    }

    private void initView(Context ctx) {
        context = ctx;


        // Outside touch plus focusable lets a tap elsewhere, or the back key, dismiss the popup.
        setOutsideTouchable(true);
        width = DisplayUtil.dpToPx(100);
        setWidth(width);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.ic_news_menu_pop));
        RecyclerPageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.fivestarperiod_popwin, null, false);
        PeriodFilter viewModel = new PeriodFilter();


        // itemClickListener is already set at this point because field initializers run before the
        // constructor body calls initView.
        viewModel.periodAdapter.registerEventListener(itemClickListener);


        binding.setVariable(52, viewModel);
        binding.recycler.addItemDecoration(new DividerItemDecoration(ctx, OrientationHelper.VERTICAL)
                .setDivider(new ColorDrawable(ctx.getResources().getColor(R.color.L2)))
        );


        setContentView(binding.getRoot());

    }

    private void onItemClick(View view, Object model, int pos) {

        // Rows are period strings; a model that is not a string throws.
        String period = (String) model;
        UBLogger.logEventWithAttr("fivestar_period", period);

        if (null != periodListener) {
            periodListener.onPeriodSelected(period, pos);
        }
        // Dismisses whether or not a listener is set.
        FiveStarPeriodPopup.this.dismiss();
    }

    public OnItemEventListener itemClickListener = (view, model, pos) -> {
        onItemClick(view, model, pos);
    };

    public void setPeriodListener(PeriodSelectListener l) {
        periodListener = l;
    }


    public void showAtView(View anchor) {
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        // Centres the popup horizontally and places it 2dp below the anchor; with no gravity, the
        // values are screen offsets. Example: an anchor at x 300 that is 200 wide, with a 300px
        // popup (100dp at 3x), gives 300 - 150 + 100 = 250.
        showAtLocation(anchor, 0, pos[0] - width / 2 + anchor.getWidth() / 2, pos[1] + anchor.getPaddingTop() + anchor.getHeight() + DisplayUtil.dpToPx(2));
    }

}
