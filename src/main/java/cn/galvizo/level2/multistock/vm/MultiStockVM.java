/*
 * View model for a two-tab strip. On construction it fills a single-layout DataProvider with two
 * NavItem entries and registers onTabClick, so a tap reaches selectTab. selectTab then passes the
 * tapped position to NavItem.select on the same adapter. timeData is exposed for observers but is
 * never written here.
 */
package cn.galvizo.level2.multistock.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class MultiStockVM extends BaseViewModel {

    public List<Integer> tabIndexes = new ArrayList<>();
    /**
     * Every position uses the same tab layout, so getLayout ignores both position and data.
     */
    public DataProvider tabAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object data) {
            return R.layout.item_multi_stock_tab;
        }
    };

    public OnItemEventListener onTabClick = this::selectTab;

    private void selectTab(View v, Object data, int position) {
        NavItem.select(tabAdapter, position);
    }

    public MutableLiveData<Long> timeData = new MutableLiveData<>();

    public MultiStockVM(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        int[] left = new int[]{0, Theme.sp_mutistock_tab_left};
        int[] right = new int[]{0, Theme.sp_mutistock_tab_right};
        int[] text_size = {Theme.T12, Theme.SP36};
        // The order of these two adds fixes tab positions 0 and 1, which selectTab later receives.
        tabAdapter.datas.add(new NavItem("分时同列", left, text_size, 1, false));
        tabAdapter.datas.add(new NavItem("K线同列", right, text_size, 0, false));
        tabAdapter.registerEventListener(onTabClick);
    }
}
