/*
 * Backs a northbound capital screen with two binding lists: a four-tab nav bar filled once in the
 * constructor, and a net-flow summary. A tab tap goes through itemClickListener to selectNav,
 * which marks the tab, logs it and notifies the registered OnNavItemClickListener. updateNetFlow
 * rebuilds the summary from the trailing entries of CapitalFlowData.totalValues.
 */
package cn.galvizo.level2.main.shtohkcurrency.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.main.shtohkcurrency.model.AmountItem;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnNavItemClickListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.Arrays;
import java.util.List;

public class NorthlyTopViewModel extends BaseViewModel {

    public ObservableField<String> title = new ObservableField<>();

    public ObservableIntX selectedIndex = new ObservableIntX();


    /**
     * Every nav row uses the same layout, whatever its position or item.
     */
    public DataProvider navAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object o) {
            return R.layout.northly_nav;
        }
    };
    /**
     * Routes row taps from navAdapter into selectNav with the tapped position.
     */
    public OnItemEventListener itemClickListener = (view, o, i) -> onItemClick(view, o, i);

    /**
     * Must be set through setListener before any tab is tapped, because selectNav calls it without
     * a check.
     */
    private OnNavItemClickListener listener;


    public DataProvider netFlowAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object o) {
            return R.layout.northlytop_cur_five_ten;
        }
    };

    public NorthlyTopViewModel(@NonNull Application application) {
        super(application);

        init();
    }


    private void onItemClick(View view, Object o, int i) {

        selectNav(i);
    }

    private void init() {

        selectedIndex.set(0);

        navAdapter.registerEventListener(itemClickListener);
        NavItem.ColorGetter colorStyle = () -> {
            return new int[]{Theme.T1, Theme.C7};
        };
        // The first tab starts selected with isSelect(1), matching selectedIndex 0. All four tabs
        // share one colour getter returning Theme.T1 and Theme.C7.
        NavItem[] items = new NavItem[]{
                new NavItem("十大成交股").isSelect(1).color(colorStyle),
                new NavItem("净买榜").isSelect(0).color(colorStyle),
                new NavItem("净卖榜").isSelect(0).color(colorStyle),
                new NavItem("持股榜").isSelect(0).color(colorStyle)
        };
        navAdapter.datas.addAll(Arrays.asList(items));
        navAdapter.notifyDataChanged();
    }


    public void selectNav(int pos) {

        NavItem.select(navAdapter, pos);

        // pos indexes navAdapter.datas, so it must lie in 0..3 for the four tabs added in init.
        NavItem nav = (NavItem) navAdapter.datas.get(pos);


        UBLogger.logEventWithAttr("northly_click", nav.name);
        listener.onNavItemClick(pos, nav);

    }


    public void setListener(OnNavItemClickListener listener) {
        this.listener = listener;
    }

    public void updateNetFlow(CapitalFlowData dto, boolean updated) {

        // On a skipped update the previous summary rows stay in place, because the clear below is
        // not reached.
        if (!updated || dto == null || ArrayUtils.isEmptyList(dto.totalValues)) {

            return;
        }

        netFlowAdapter.datas.clear();

        List<Long> values = dto.totalValues;
        // i is the index of the latest value. The loop visits at most ten entries and stops early
        // at index 0.
        int i = values.size() - 1;
        long total = 0;
        long total10 = 0;
        // walk back from the latest value, summing the last 1, 5 and 10 days
        for (int j = i; j > i - 10 && j >= 0; j--) {

            long v = values.get(j);
            if (j == i) {

                AmountItem day = new AmountItem();
                day.update(v, "当日净流", 0);
                netFlowAdapter.datas.add(day);
            }

            // The five-day and ten-day rows are added only when the walk reaches their oldest day,
            // so they need at least 5 or 10 values. With 7 values, i is 6: the day row takes index
            // 6, and the five-day row sums indices 6..2 and is added at j=2. Index -3 is never
            // reached, so no ten-day row appears.
            if (j >= i - 5 + 1) {
                total += v;
                if (j == i - 5 + 1) {


                    AmountItem five = new AmountItem();
                    five.update(total, "5日净流", 1);

                    netFlowAdapter.datas.add(five);
                }
            }

            if (j >= i - 10 + 1) {
                total10 += v;
                if (j == i - 10 + 1) {


                    AmountItem ten = new AmountItem();
                    ten.update(total10, "10日净流", 2);

                    netFlowAdapter.datas.add(ten);
                }
            }

        }
        netFlowAdapter.notifyDataChanged();


    }
}
