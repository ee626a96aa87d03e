/*
 * Holds the bottom navigation state for MainActivity: the five nav items, which tab is selected
 * and how many items there are. buildNavItems rebuilds the list, keeps the previous selection when
 * it still matches, and returns the tab index the activity should show. A click listener
 * registered at construction moves the highlight and logs the tab. refreshMineTitle and
 * setMineRedDot update the last item, but only after buildNavItems has created it.
 */
package cn.galvizo.level2.main;

import android.app.Application;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class MainViewModel extends BaseViewModel {

    /**
     * Tab index 0..4 that matches an item's object value; buildNavItems keeps it across rebuilds.
     */
    public int selectedTab = 0;
    /**
     * Set to the item count after each rebuild.
     */
    public ObservableInt tabCount = new ObservableInt();
    public DataProvider navAdapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object data) {
            return R.layout.main_nav_item;
        }
    };
    public OnItemEventListener navClickListener = (view, object, position) -> {
        onTabSelected(view, object, position);
    };
    /**
     * Created by buildNavItems and null until then, so refreshMineTitle and setMineRedDot must not
     * run earlier.
     */
    private NavItem mineItem;

    public MainViewModel(@NonNull Application application) {
        super(application);
        registerNavListener();
    }

    private void registerNavListener() {
        navAdapter.registerEventListener(navClickListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops every listener, including any the activity did not remove.
        navAdapter.clearEventListeners();
    }

    /**
     * Clicking the trade item, for example, sets selectedTab to 3, clears all highlights, marks
     * that item and logs mainTab_ plus its name.
     */
    private void onTabSelected(View view, Object object, int position) {

        NavItem navItem = (NavItem) object;
        selectedTab = (int) navItem.object;

        //reset
        NavItem.reset(navAdapter.datas);
        navItem.isSelect = 1;
        navAdapter.notifyDataChanged();

        UBLogger.logEvent("mainTab_" + navItem.name);
    }

    /**
     * Marks each item whose object equals selectedTab and clears the rest; returns false if none
     * matched, for example when selectedTab lies outside 0..4.
     */
    private boolean syncSelection() {
        boolean matched = false;
        for (Object obj : navAdapter.datas) {
            if (obj instanceof NavItem) {
                NavItem item = (NavItem) obj;
                if (((int) item.object) == selectedTab) {
                    matched = true;
                    item.isSelect = 1;
                } else item.isSelect = 0;
            }
        }
        return matched;
    }

    void refreshMineTitle() {
        // Guests get a different label from logged-in users; the check runs again on each call.
        mineItem.name = YMUser.instance.isGuest() ? "未登录" : "我的";
        navAdapter.notifyDataChanged();
    }

    void setMineRedDot(boolean redDot) {
        mineItem.showRedDot = redDot;
        navAdapter.notifyDataChanged();
    }

    /**
     * Icon suppliers are lambdas, so the permission check runs whenever NavItem calls them, not
     * once here.
     */
    public int buildNavItems() {
        NavItem.ColorGetter colorGetter = () -> new int[]{Theme.SP22, Theme.SP15};

        // Clearing first makes repeated calls replace the items rather than append to them.
        navAdapter.datas.clear();
        navAdapter.datas.add(new NavItem("自选")
                .icon(() -> {
                    boolean allPerm = Auth.checkPermission("780220000");
                    return new int[]{Theme.ic_menubar_home_n, allPerm ? Theme.ic_menubar_home_hjhy : Theme.ic_menubar_home_g};
                })
                .color(colorGetter)
                .object(0));

        navAdapter.datas.add(new NavItem("市场")
                .icon(() -> {
                    boolean allPerm = Auth.checkPermission("780220000");
                    return new int[]{Theme.ic_menubar_shichang_n, allPerm ? Theme.ic_menubar_shichang_hjhy : Theme.ic_menubar_shichang_g};
                })
                .color(colorGetter)
                .object(1));

        navAdapter.datas.add(new NavItem("发现")
                .icon(() -> {
                    boolean allPerm = Auth.checkPermission("780220000");
                    return new int[]{Theme.ic_menubar_zixun_n, allPerm ? Theme.ic_menubar_zixun_hjhy : Theme.ic_menubar_zixun_g};
                })
                .color(colorGetter)
                .object(2));

        navAdapter.datas.add(new NavItem("交易")
                .icon(() -> {
                    boolean allPerm = Auth.checkPermission("780220000");
                    return new int[]{Theme.ic_menubar_jiaoyi_n, allPerm ? Theme.ic_menubar_jiaoyi_hjhy : Theme.ic_menubar_jiaoyi_g};
                })
                .color(colorGetter)
                .object(3));

        mineItem = new NavItem(YMUser.instance.isGuest() ? "未登录" : "我的")
                .icon(() -> {
                    boolean allPerm = Auth.checkPermission("780220000");
                    return new int[]{Theme.ic_menubar_xitong_n, allPerm ? Theme.ic_menubar_xitong_hjhy : Theme.ic_menubar_xitong_g};
                })
                .color(colorGetter)
                .object(4);
        navAdapter.datas.add(mineItem);

        // Falls back to the first tab when the old selection matches no item.
        if (!syncSelection()) {
            selectedTab = 0;
            ((NavItem)navAdapter.datas.get(0)).isSelect = 1;
        }
        navAdapter.notifyDataChanged();
        tabCount.set(navAdapter.datas.size());
        // A selectedTab of 3 before a rebuild stays 3, and the activity shows fragments[3].
        return selectedTab;
    }

}
