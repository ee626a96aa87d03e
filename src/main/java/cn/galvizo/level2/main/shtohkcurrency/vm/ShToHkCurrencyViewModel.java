/*
 * Holds state for a screen that switches between northbound and southbound capital: two tab
 * entries in menuAdapter, the trade-direction ids for each side, and an initially empty LiveData
 * value.
 */
package cn.galvizo.level2.main.shtohkcurrency.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.vm.HongKongViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShToHkCurrencyViewModel extends BaseViewModel {


    public String title = "沪深港通资金";
    public ArrayList<Integer> northIds;
    public ArrayList<Integer> southIds;
    public MutableLiveData<Long> liveValue;

    public int selectedTab;


    public DataProvider menuAdapter;


    public ShToHkCurrencyViewModel(@NonNull Application application) {
        super(application);

        // North takes entries 0 and 1 of HongKongViewModel.tradeDirections and south takes 2 and
        // 3, each copied into its own ArrayList.
        northIds = new ArrayList<>(Arrays.asList(HongKongViewModel.tradeDirections[0], HongKongViewModel.tradeDirections[1]));
        southIds = new ArrayList<>(Arrays.asList(HongKongViewModel.tradeDirections[2], HongKongViewModel.tradeDirections[3]));

        liveValue = new MutableLiveData<>();


        // -------------选项卡 滑动条
        menuAdapter = new DataProvider() {
            @Override
            public int getLayout(int i, Object o) {
                return R.layout.market_menu;
            }
        };

        // Tabs run north then south, so index 0 is north. Only the first tab is created checked,
        // matching selectedTab's default of 0.
        List<String> menus = Arrays.asList("北上资金", "南下资金");
        for (int i = 0; i < menus.size(); i++) {

            String name = menus.get(i);
            int check = (i == 0 ? 1 : 0);
            NavItem item = new NavItem(name, null, null, check, false);
            menuAdapter.datas.add(item);
        }


    }


}
