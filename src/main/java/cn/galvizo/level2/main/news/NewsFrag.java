/*
 * News page fragment with a ViewPager of channel fragments, a horizontal nav tab list, a banner
 * pager and an embedded web ad. Tabs are built through NewsViewModel.loadNavItems on the first
 * visibility, or again after a MenuChangeEvent from the editor. Editor events only set flags;
 * onPageVisible acts on them and schedules a delayed task that applies a pending tab choice, taken
 * from the "menuName" argument or from selectedPos. The config/login subscriber lives from
 * onPageVisible to onPageInvisible, while the menu subscriber lives from initViews to
 * onDestroyView.
 */
package cn.galvizo.level2.main.news;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import app.binding.OnItemEventListener;
import app.event.EventDriven;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.eventdriven.event.GotConfigEvent;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.databinding.NewsPageBinding;
import cn.galvizo.level2.main.news.event.MenuChangeEvent;
import cn.galvizo.level2.main.news.event.SelectMenuEvent;
import cn.galvizo.level2.main.news.logic.NewsFragmentFactory;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.pojo.InfoRootElementResult;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.List;

@UB(ignore = true)
public class NewsFrag extends BaseFrag {

    private NewsViewModel viewModel;

    private NewsPageBinding binding;

    private TabFragmentAdapter pagerAdapter;

    private EventDriven menuEventSubscriber;
    private EventDriven loginEventSubscriber;
    private boolean menuChanged;
    private WebFrag adFrag;
    /**
     * -1 means no pending selection; SelectMenuEvent or a menu change sets it, and
     * applyPendingArgs consumes it and resets it.
     */
    private int selectedPos = -1;
    /**
     * Url last loaded into adFrag, compared on each ad result so the same page is not reloaded
     * every time the page becomes visible.
     */
    private String lastAdUrl;

    /**
     * A tap in the nav list moves the pager, and the pager's page listener then updates the nav
     * highlight.
     */
    public OnItemEventListener tabClickListener = this::selectTab;

    private void selectTab(View v, Object o, int pos) {
        binding.fixedPager.setCurrentItem(pos);
    }

    Runnable restoreArgsTask = this::applyPendingArgs;

    /**
     * The arguments are handled first and cleared so a later visibility does not reselect the same
     * menu; selectedPos runs second and so wins, e.g. menuName at index 3 plus selectedPos 1 ends
     * on tab 1.
     */
    private void applyPendingArgs() {
        Bundle b = getArguments();
        if (b != null) {
            selectTabByName(b);
            b.clear();
        }
        if (selectedPos != -1) {
            setCurrentTab(selectedPos);
            selectedPos = -1;
        }
    }

    protected Handler handler = new Handler();

    /**
     * Only records the event, because the editor is in front while these arrive; onPageVisible
     * applies the flags.
     */
    private void onMenuEvent(Object event) {
        if (event instanceof MenuChangeEvent) {
            menuChanged = true;
        } else if (event instanceof SelectMenuEvent) {
            SelectMenuEvent sel = (SelectMenuEvent) event;
            selectedPos = sel.pos;
        }
    }

    /**
     * LoginRespEvent reloads the grid menu; GotConfigEvent and GotPermissionEvent go to
     * refreshState.
     */
    private void onConfigEvent(Object event) {
        if (event instanceof LoginRespEvent) {
            viewModel.loadGridMenu();
        } else {
            refreshState();
        }
    }

    private void refreshState() {
    }

    private void initData() {
    }

    /**
     * Rebuilds the pager's fragment list from scratch, skipping unchecked channels and any the
     * factory returns null for.
     */
    private void buildTabs(List<InfoRootElementResult> list) {
        pagerAdapter.fragments.clear();
        for (InfoRootElementResult item : list) {
            if (!item.isChecked) continue;
            BaseFrag f = NewsFragmentFactory.createFragment(item);
            if (f == null) continue;
            pagerAdapter.fragments.add(f);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * A missing, empty or unknown menuName leaves the current tab unchanged and returns false.
     */
    private boolean selectTabByName(Bundle b) {
        String menuName = b.getString("menuName");
        int selectPos = -1;
        if (!TextUtils.isEmpty(menuName)) {
            selectPos = indexOfMenu(menuName);
        }
        if (selectPos >= 0) {
            setCurrentTab(selectPos);
            return true;
        }
        return false;
    }

    /**
     * Runs applyPendingArgs after 150 ms; onPageInvisible removes the pending task so it cannot
     * fire on a hidden page.
     */
    private void scheduleArgs() {
        handler.postDelayed(restoreArgsTask, 150);
    }

    /**
     * Moves the pager and the nav highlight together, so both show the same tab.
     */
    private void setCurrentTab(int selectPos) {
        binding.fixedPager.setCurrentItem(selectPos);
        NavItem.select(viewModel.navAdapter, selectPos);
    }

    private void loadMenu() {
        viewModel.loadNavItems(this::buildTabs);
    }

    /**
     * The raw cast relies on loadNavItems putting only NavItem objects in navAdapter; the first
     * exact, case-sensitive name match wins.
     */
    private int indexOfMenu(String menuName) {
        int pos = 0;
        for (NavItem item : (List<NavItem>) (List) viewModel.navAdapter.datas) {
            if (item.name.equals(menuName)) return pos;
            pos++;
        }
        return -1;
    }

    private void setupPager() {
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager());
        binding.fixedPager.setAdapter(pagerAdapter);

        binding.fixedPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the nav highlight in step with swipes as well as taps.
            @Override
            public void onPageSelected(int position) {
                NavItem.select(viewModel.navAdapter, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Undoes what onPageVisible set up: the pending selection task, the config/login subscriber it
     * created and the banner auto-scroll.
     */
    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        handler.removeCallbacks(restoreArgsTask);
        loginEventSubscriber.unregister();
        binding.bannerPager.stopAutoScroll();
    }


    @Override
    public void onPageVisible() {
        super.onPageVisible();
        binding.tabLayout.refreshIndicator();
        binding.tabLayout.invalidate();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // After a menu change the first tab is selected unless a position was picked in the
        // editor, since old positions no longer match the new order.
        if (menuChanged && selectedPos == -1) selectedPos = 0;
        // Tabs are built when none exist yet or after a menu change; clearing the flag stops the
        // next visibility from rebuilding again.
        if (pagerAdapter.fragments.size() == 0 || menuChanged) {
            loadMenu();
            menuChanged = false;
        }

        // Scheduled after loadMenu, so the delayed selection targets the rebuilt tabs.
        scheduleArgs();
        loginEventSubscriber = new EventDriven()
                .register(GotConfigEvent.class, GotPermissionEvent.class, LoginRespEvent.class)
                .setOnEventListener(this::onConfigEvent);

        refreshState();

        viewModel.loadFxAds();
        viewModel.loadGridMenu();

        binding.bannerPager.startAutoScroll();
        // An empty result hides the frame and closes the embedded ad. The first non-empty result
        // creates an embedded WebFrag in flAd and resets lastAdUrl so its first url always loads.
        // Only the first item's link, with common parameters added, is used, and it is reloaded
        // only when it differs from the last one.
        viewModel.loadAds(new ResponseSubscriber<List<CombineAdData.AdItem>>() {
            @Override
            public void onNext(List<CombineAdData.AdItem> items) {
                binding.frame.setVisibility(ArrayUtils.isEmptyList(items) ? View.GONE : View.VISIBLE);
                if (ArrayUtils.isEmptyList(items)) {
                    if (adFrag != null) {
                        adFrag.close();
                        adFrag = null;
                    }
                    return;
                }
                if (adFrag == null) {
                    adFrag = new WebFrag().setEmbedded(true);
                    loadRootFragment(R.id.flAd, adFrag);
                    lastAdUrl = null;
                }
                String url = new WebUrlBuilder().addCommonParams(items.get(0).linkUrl);
                if (!url.equals(lastAdUrl)) {
                    lastAdUrl = url;
                    adFrag.loadUrl(lastAdUrl);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so editor events are still received while the
        // page is hidden behind the editor.
        menuEventSubscriber.unregister();
    }

    /**
     * The binding and view model must exist before setupPager and the listeners, and pagerAdapter
     * must be created here because onPageVisible reads its fragment list.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (NewsPageBinding) inflateBinding(R.layout.news_frag);
        viewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        binding.setVariable(52, viewModel);
        viewModel.navAdapter.registerEventListener(tabClickListener);

        initData();

        setupPager();

        menuEventSubscriber = new EventDriven().register(MenuChangeEvent.class, SelectMenuEvent.class)
                .setOnEventListener(this::onMenuEvent);

        binding.divider.setOnClickListener((v) -> {
            UBLogger.logEvent("news_frag_edit");
            AppRouter.buildRoute("newsMenuEdit").open();
        });
        binding.bannerPager.setPageMargin(Theme.getDimm(R.dimen.px14));
        binding.tabLayout.setupWithViewPager(binding.fixedPager);
    }
}
