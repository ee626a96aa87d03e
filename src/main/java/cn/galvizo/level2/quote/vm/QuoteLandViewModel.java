/*
 * Builds the landscape chart's period navigation: seven NavItems are added in a fixed order
 * (time-sharing, five-day, day, week, month, 60-minute and 5-minute). Which period rows start
 * highlighted comes from the static QuoteViewModel.klineType, read once during construction. Row
 * clicks go through itemClickListener to NavItem.select. The 5-minute row picks its arrow icon
 * from this view model's public iconIndex each time getIcon is called.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.ChartPeriod;

public class QuoteLandViewModel extends BaseViewModel {

    public QuoteLandViewModel(@NonNull Application application) {
        super(application);
        // navLayout and itemClickListener are field initializers, which run before this body, so
        // initNavItems can use them despite being declared later in the file.
        initNavItems();
    }

    private void initNavItems() {
        // Each item receives two-entry colour, background and icon arrays; the int argument after
        // the colours is 1 or 0 for the row's initial state.
        int[] itemTextColors = new int[]{Theme.T1, Theme.C7};
        int[] itemBackgrounds = new int[]{Theme.sp_nav_item_quote_n, Theme.sp_nav_item_quote_h};

        int[] k5IconResIds = new int[]{Theme.ic_jiantou_xia, Theme.ic_jiantou_shang};

        // klineType is read only here, so changing it later does not update these rows. With the
        // default Kline_day, both the time-sharing row (always 1) and the day row get 1.
        Object obj = QuoteViewModel.klineType.get();
        navLayout.datas.add(new NavItem("分时", null, itemBackgrounds, itemTextColors, 1, false, null));
        navLayout.datas.add(new NavItem("五日", null, itemBackgrounds, itemTextColors, 0, false, null));
        navLayout.datas.add(new NavItem("日K", null, itemBackgrounds, itemTextColors, ChartPeriod.Kline_day == obj ? 1 : 0, false, ChartPeriod.Kline_day));
        navLayout.datas.add(new NavItem("周K", null, itemBackgrounds, itemTextColors, ChartPeriod.Kline_week == obj ? 1 : 0, false, ChartPeriod.Kline_week));
        navLayout.datas.add(new NavItem("月K", null, itemBackgrounds, itemTextColors, ChartPeriod.Kline_month == obj ? 1 : 0, false, ChartPeriod.Kline_month));
        navLayout.datas.add(new NavItem("60分", null, itemBackgrounds, itemTextColors, ChartPeriod.Kline_h == obj ? 1 : 0, false, ChartPeriod.Kline_h));
        // The anonymous subclass reads QuoteLandViewModel.this.iconIndex on every call. Because
        // k5IconResIds has two entries, iconIndex must be 0 or 1.
        navLayout.datas.add(new NavItem("5分", k5IconResIds, itemBackgrounds, itemTextColors, ChartPeriod.Kline_5min == obj ? 1 : 0, false, ChartPeriod.Kline_5min) {
            @Override
            public int getIcon() {
                return icons[QuoteLandViewModel.this.iconIndex];
            }
        });
        // A single notification is sent after all seven rows are added, and the click listener is
        // registered only afterwards.
        navLayout.notifyDataChanged();
        navLayout.registerEventListener(itemClickListener);
    }

    /**
     * Defaults to 0, so the 5-minute row shows the first icon of k5IconResIds until this field is
     * changed.
     */
    public int iconIndex;

    private void onItemClick(View view, Object data, int position) {
        NavItem.select(navLayout, position);
    }

    /**
     * 导航
     */
    public DataProvider navLayout = new DataProvider() {
        @Override
        public int getLayout(int position, Object data) {
            return R.layout.nav_item_k;
        }
    };

    public OnItemEventListener itemClickListener = (view, data, position) -> onItemClick(view, data, position);

}
