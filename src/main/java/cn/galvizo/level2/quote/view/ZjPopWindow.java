/*
 * Tip popup for the handicap chart that shows one of two texts from a QuoteTips view model.
 * setupPopup fixes the width at 160 dp through DisplayUtil and binds the view model. showAtView
 * picks the text with applyMode, then positions the popup from the chart's title end point, or
 * centers it under any other kind of view.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galvizo.level2.databinding.ViewModelTextBinding;
import cn.galvizo.level2.quote.vm.QuoteTips;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.widget.CHandicapChart;
import cn.galvizo.pf.R;

public class ZjPopWindow extends PopupWindow {
  private final Context context;

  private QuoteTips viewModel;

  /**
   * Kept from setupPopup so showAtView can offset the popup by its own width.
   */
  private int itemWidth;

  public ZjPopWindow(Context context) {
    super(context);
    this.context = context;
    setupPopup();
  }

  private void setupPopup() {
    setOutsideTouchable(true);
    setWidth(itemWidth = DisplayUtil.dpToPxWith(context, 160));
    setFocusable(true);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    ViewModelTextBinding popBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.zjpopwin, null, false);

    viewModel = new QuoteTips();

    popBinding.setVariable(52, viewModel);
    setContentView(popBinding.getRoot());
  }

  // type 1: detail tip, type 2: flow tip
  private void applyMode(int type) {
    // Any type other than 1 or 2 leaves the previous tip in place.
    if (type == 1) {
      viewModel.setTip(viewModel.detailTip);
    } else if (type == 2) {
      viewModel.setTip(viewModel.flowTip);
    }
  }

  public void showAtView(View v, int type) {
    CHandicapChart chart = null;
    if (v instanceof CHandicapChart) {
      chart = (CHandicapChart)v;
    }
    applyMode(type);

    int[] loc = new int[2];
    if (chart != null) {
      chart.getLocationOnScreen(loc);
      // Type 2 uses the _left background, and its x is the title end point minus the full width,
      // so the popup ends at that point. Type 1 centers the popup on that point, less the chart's
      // right paddings. Any other type shows nothing on a chart.
      if (type == 2) {
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop_left));
        showAtLocation(chart, Gravity.NO_GRAVITY,
            (int)(loc[0]
                + chart.getPaddingLeft()
                + chart.getChartPaddingLeft()
                + chart.getTitleTopEndX()
                - itemWidth),
            (int)(loc[1]
                + chart.getPaddingTop()
                + chart.getChartPaddintTop()
                + chart.getTitleTopEndY()));
      } else if (type == 1) {
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop));
        showAtLocation(chart, Gravity.NO_GRAVITY,
            (int)(loc[0]
                + chart.getPaddingLeft()
                + chart.getChartPaddingLeft()
                + chart.getTitleTopEndX()
                - itemWidth / 2
                - chart.getPaddingRight()
                - chart.getChartPaddingRight()),
            (int)(loc[1]
                + chart.getPaddingTop()
                + chart.getChartPaddintTop()
                + chart.getTitleTopEndY()));
      }
    } else {
      // A non-chart anchor keeps whatever background was last set and gets the popup centered
      // below it, e.g. x 200, width 300 and itemWidth 480 give 200 + (300 − 480)/2 = 110.
      v.getLocationOnScreen(loc);
      showAtLocation(v, Gravity.NO_GRAVITY, loc[0] + (v.getMeasuredWidth() - itemWidth) / 2,
          loc[1] + v.getHeight());
    }
  }
}
