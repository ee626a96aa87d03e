/*
 * Hosts a five-tab screen: initView themes the menu bar and wires its clicks, then initData reads
 * the launch extras and opens the requested tab through selectTab. selectTab creates each tab's
 * fragment once, caches it by index, and swaps it into the content frame by hiding the previous
 * one rather than removing it. The previous and new fragments receive pause, resume and page
 * show/hide calls there. Activity resume, pause, back and visibility events are also forwarded to
 * the current or cached fragments. initView must run before selectTab, which needs fragmentManager
 * and menuBar.
 */
package cn.galvizo.aty.mncg;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.EventTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.widget.YMMenuBarView;

import java.util.HashMap;

public class MncgMyDetailAty extends BaseAty {

    private Bundle intentExtras;

    /**
     * Holds the launch Intent's extras, or null when it carried none.
     */
    public final Bundle getIntentExtras() {
        return intentExtras;
    }

    public final void setIntentExtras(Bundle intentExtras) {
        this.intentExtras = intentExtras;
    }

    /**
     * The titles and both icon arrays share one order, matching the index cases in selectTab.
     */
    private static final String[] tabTitles = { "账户", "交易", "热点推荐", "撤单", "查询" };
    private static final String[] selectedTabIcons = {
            ResIds.MncgTheme.accountIconSelected,
            ResIds.MncgTheme.tradeIconSelected,
            ResIds.MncgTheme.recommendIconSelected,
            ResIds.MncgTheme.cancellationIconSelected,
            ResIds.MncgTheme.queryIconSelected };
    private static final String[] normalTabIcons = {
            ResIds.MncgTheme.accountIcon,
            ResIds.MncgTheme.tradeIcon,
            ResIds.MncgTheme.recommendIcon,
            ResIds.MncgTheme.cancellationIcon,
            ResIds.MncgTheme.queryIcon };

    private YMMenuBarView menuBar;
    private int             detailPage; // 请求查看的具体Tab页索引

    /**
     * 子Tab页Fragment管理容器
     */
    private FragmentManager fragmentManager;

    private HashMap<Integer, BaseFragment> fragmentCache = new HashMap<>();

    private BaseFragment currentFragment;

    @Override
    public final void initView() {
        setContentView(R.layout.aty_mncg_my_detail);
        pageId = 130600;
        fragmentManager = getSupportFragmentManager();
        menuBar = (YMMenuBarView) findViewById(R.id.menuBar);
        menuBar.setOnItemClickListener(itemClickListener);

        findViewById(R.id.cstock_root_frame).setBackgroundColor(ThemeUtil.getColor(this, ResIds.MncgTheme.rootBackground));

        int menuBarTextColorSelected = ThemeUtil.getThemeValue(ResIds.MenuBarTheme.textColorSelected);
        int menuBarTextColor = ThemeUtil.getThemeValue(ResIds.MenuBarTheme.textColor);
        int menuBarLineColor = ThemeUtil.getThemeValue(ResIds.MenuBarTheme.lineColor);
        menuBar.setBackgroundResource(ThemeUtil.getThemeValue(ResIds.MenuBarTheme.background));
        menuBar.setData(tabTitles, normalTabIcons, selectedTabIcons, menuBarTextColor, menuBarTextColorSelected, menuBarLineColor);
    }

    /**
     * Stays 0 when no "stock_code" extra is given.
     */
    private int stockCode;

    @Override
    public final void initData() {
        // 由内部跳转附加来的参数,指定查看具体的Tab页
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields 0, so the account tab opens by default.
            detailPage = bundle.getInt("my_details_page", 0);

            intentExtras = bundle;
            if (bundle.containsKey("stock_code")) {
                stockCode = bundle.getInt("stock_code");
            }
        }
        // 如果该参数为空则,做默认初始Tab页数据加载
        selectTab(detailPage);
    }

    private YMMenuBarView.OnItemClickListener itemClickListener = new YMMenuBarView.OnItemClickListener() {

        @Override
        public final void onItemClick(int pos) {
            selectTab(pos);
        }

    };

    public final void selectTab(int index) {
        hideInputs();

        // Indexes outside 0–4 fall to the default case. For example, 7 gets its own account
        // fragment cached under 7, separate from the one under 0.
        BaseFragment target = fragmentCache.get(index);
        if (target == null) {
            switch (index) {
            case 0:// 账户
                target = new MncgMyAccountFrag();
                break;
            case 1:// 交易
                target = new MncgMyTradeFrag();
                // Because stockCode defaults to 0, this passes "stock_code" = 0 even when no code
                // was supplied.
                if (stockCode >= 0) {
                    Bundle args = new Bundle();
                    args.putInt("stock_code", stockCode);
                    target.setArguments(args);
                }
                break;
            case 2:// 热点推荐
                target = new MncgRecommendHotFrag();
                break;
            case 3:// 撤单
                target = new MncgMyCancellationFrag();
                break;
            case 4:// 查询
                target = new MncgMyQueryFrag();
                break;
            default:
                target = new MncgMyAccountFrag();
                break;
            }
            fragmentCache.put(index, target);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On first use, the fragment is added while the old one is only hidden, so the old one
        // keeps its state. The very first tab uses replace because nothing is shown yet.
        if (!target.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment).add(R.id.fl_contentView, target).commitAllowingStateLoss();
                currentFragment.onPause();
            }
            else {
                transaction.replace(R.id.fl_contentView, target).commitAllowingStateLoss();
            }
        }
        else {
            // This branch reads currentFragment, which is already set because an added fragment
            // came through this method before. Reselecting the open tab hides and shows the same
            // fragment, pausing and then resuming it.
            transaction.hide(currentFragment).show(target).commitAllowingStateLoss();
            currentFragment.onPause();
            target.onResume();
        }

        // Page hide/show is only sent when switching away from an existing fragment.
        if (currentFragment != null) {
            currentFragment.onPageHide();
            target.onPageShow();
        }

        currentFragment = target;
        menuBar.setCurrentSelect(index);

        // Logs the tab index, e.g. "Mncg-My-Detail-1" for the trade tab.
        EventTracker.trackPage("Mncg-My-Detail-" + index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Depends on currentFragment having been set by selectTab.
        currentFragment.onPageShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentFragment.onPageHide();
    }

    @Override
    public void onBackPressed() {
        // From any other tab, back returns to the account tab; a second press on the account tab
        // closes the screen.
        if (menuBar.currentSelect != 0) {
            KeyboardUtilNew.HideYmEditInput();
            selectTab(0);
        }
        else {
            finish();
        }
    }

    @Override
    public final void onUserVisibilityChanged(boolean isActualVisible) {
        super.onUserVisibilityChanged(isActualVisible);

        // Every cached fragment is notified, including hidden ones.
        for (BaseFragment frag : fragmentCache.values()) {
            frag.onUserVisibilityChanged(isActualVisible);
        }
    }

}
