/*
 * Drop-down menu that lists seven chart periods below an anchor view. The constructor stores the
 * context, then setupMenu styles the popup, binds PeriodAdapter into the quote_pop_menu layout and
 * fills it with one NavItem per period. After that, the adapter's items field is pointed at
 * QuoteViewModel's static klineType. showAtView opens the menu just under the anchor.
 */
package cn.galvizo.level2.quote.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.binding.DataProvider;

import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.ChartPeriod;

public class PeriodPopWindow extends PopupWindow {
  private final Context context;

  /**
   * Created by the field initializer, which runs before the constructor body, so setupMenu can
   * already bind and fill it.
   */
  public PeriodAdapter adapter = new PeriodAdapter();

  public PeriodPopWindow(Context context) {
    super(context);
    this.context = context;
    setupMenu();
    FragmentActivity activity = (FragmentActivity)context;
    QuoteViewModel quoteViewModel = ViewModelProviders.of(activity).get(QuoteViewModel.class);
    adapter.items = QuoteViewModel.klineType;
  }

  private void setupMenu() {
    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tx_bg_klinepopmenu));
    setOutsideTouchable(true);
    // The width is DisplayUtil.dpToPxWith(context, 80) times Theme.UI_SCALE, truncated to int;
    // e.g. a helper result of 240 at scale 1.25 gives 300.
    setWidth((int)(DisplayUtil.dpToPxWith(context, 80) * Theme.UI_SCALE.getValue()));
    setFocusable(true);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    ViewDataBinding popBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.quote_pop_menu, null, false);

    popBinding.setVariable(34, adapter);
    setContentView(popBinding.getRoot());

    adapter.datas.clear();
    int color[] = { 0xFFFFFFFF, 0xFFFFAA00 };
    adapter.datas.add(new NavItem(ChartPeriod.Kline_5min.name, null, color, 0, false,
        ChartPeriod.Kline_5min));
    adapter.datas.add(new NavItem(ChartPeriod.Kline_min.name, null, color, 0, false,
        ChartPeriod.Kline_min));
    adapter.datas.add(new NavItem(ChartPeriod.Kline_15min.name, null, color, 0, false,
        ChartPeriod.Kline_15min));
    adapter.datas.add(new NavItem(ChartPeriod.Kline_30min.name, null, color, 0, false,
        ChartPeriod.Kline_30min));
    adapter.datas.add(new NavItem(ChartPeriod.Kline_120min.name, null, color, 0, false,
        ChartPeriod.Kline_120min));
    adapter.datas.add(new NavItem(ChartPeriod.Kline_qtr.name, null, color, 0, false,
        ChartPeriod.Kline_qtr));
    adapter.datas.add(new NavItem(ChartPeriod.Kline_year.name, null, color, 0, false,
        ChartPeriod.Kline_year));
    // Notified once after all seven adds, in the order 5min, min, 15min, 30min, 120min, qtr, year,
    // which is the order the rows appear.
    adapter.notifyDataChanged();
  }

  public void showAtView(View v) {
    int[] loc = new int[2];
    v.getLocationOnScreen(loc);
    // Screen coordinates: the popup's top-left goes to the anchor's left edge at its bottom, e.g.
    // an anchor at (100, 500) with height 60 opens at (100, 560).
    showAtLocation(v, Gravity.NO_GRAVITY, loc[0], loc[1] + v.getHeight());
  }

  /**
   * Returns list_item_quote_peroid for every row, whatever the view type or item.
   */
  public class PeriodAdapter extends DataProvider {
    public ObservableField<ChartPeriod> items;

    @Override
    public int getLayout(int viewType, Object item) {
      return R.layout.list_item_quote_peroid;
    }
  }

}
