/*
 * Builds the fixed six-entry market menu. Each label becomes a NavItem in a DataProvider that uses
 * a single layout. The third entry, A股, is the only one given 1 in the fourth constructor
 * argument.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;

import java.util.Arrays;
import java.util.List;

/**
 * 行情主页view model
 */

public class MarketMainViewModel extends BaseViewModel {

    public DataProvider menuAdapter;

    public MarketMainViewModel(@NonNull Application application) {
        super(application);
        menuAdapter = new DataProvider() {
            @Override
            public int getLayout(int pos, Object data) {
                return R.layout.market_menu;
            }
        };
        List<String> list = Arrays.asList("指数", "板块", "A股", "科创", "港股", "更多");
        for (int i = 0; i < list.size(); i++) {
            // i == 2 selects A股, the only entry built with 1 instead of 0.
            NavItem navItem = new NavItem(list.get(i), null, null, i == 2 ? 1 : 0, false);
            menuAdapter.datas.add(navItem);
        }
    }
}
