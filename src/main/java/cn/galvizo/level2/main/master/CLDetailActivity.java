/*
 * Shows one strategy at a time from a comma-separated list of ids and names passed in the intent,
 * with a tab strip and a view pager whose pages depend on the strategy id. onCreate reads the
 * arguments into the view model and fields, and finishes at once when there are no ids. It then
 * builds the title bar, which reads those fields, and the pager, before setupStrategy fills it, so
 * this order matters. The prev and next icons in the title move strategyIndex with wraparound and
 * call setupStrategy again, which rebuilds the pages. Tab clicks and page swipes keep the NavItem
 * selection and pager aligned, and each change of detailId triggers loadDetail.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.OnItemEventListener;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.CLDetailBinding;
import cn.galvizo.level2.databinding.MasterPanelBinding;
import cn.galvizo.level2.main.master.vm.CLDetailViewModel;
import cn.galvizo.level2.main.master.vm.ToggleState;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@RouterMap({"emstockl2://clxq"})
public class CLDetailActivity extends BaseActivity {
    private TabFragmentAdapter pagerAdapter;
    private CLDetailBinding binding;
    private CLDetailViewModel viewModel;
    private MasterPanelBinding panelBinding;
    private GridLayoutManager layoutManager;

    private String currentName;
    // Filled from the comma-separated strategyIds extra; strategyCount is its length, assigned
    // only when the split array is non-empty.
    private String[] strategyIds;
    private String[] strategyNames;

    private int strategyCount;
    // Shared index into strategyIds and strategyNames; it starts at 0 and wraps within 0 to
    // strategyCount - 1 on prev and next.
    public int strategyIndex;

    // Reloads the detail whenever detailId changes; registered after the first explicit loadDetail
    // in onCreate and removed in onDestroy.
    Observable.OnPropertyChangedCallback detailIdCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            viewModel.loadDetail();
        }
    };

    // All extras arrive as strings; for example "101,102,103" gives three ids and a strategyCount
    // of 3.
    private void readArguments(Bundle args) {
        if (args == null) return;
        if (args.containsKey("strategyIds")) {
            String raw = args.getString("strategyIds");
            if (!TextUtils.isEmpty(raw)) {
                String[] items = raw.split(",");
                if (!ArrayUtils.isEmptyObjectArray(items)) strategyCount = items.length;

                strategyIds = items;
            }
        }

        if (args.containsKey("strategyIndex")) {
            String raw = args.getString("strategyIndex");
            // isDigitsOnly rejects signs and other characters, so "-1" or "2a" leave strategyIndex
            // at 0. It is read before the names so setSourceTag below uses the right entry.
            if (!TextUtils.isEmpty(raw) && TextUtils.isDigitsOnly(raw)) strategyIndex = Integer.valueOf(raw);
        }

        if (args.containsKey("strategyNames")) {
            String raw = args.getString("strategyNames");
            if (!TextUtils.isEmpty(raw)) {
                String[] items = raw.split(",");
                strategyNames = items;

                viewModel.setSourceTag(strategyNames[strategyIndex]);
            }

        }

        // The detail id is set only when ids were parsed; updateNavItems then uses whatever
        // detailId holds.
        if (!ArrayUtils.isEmptyObjectArray(strategyIds)) viewModel.setDetailId(strategyIds[strategyIndex]);
        viewModel.updateNavItems(viewModel.detailId.get());
    }

    // Runs after setupStrategy, which resets the selection to page 0, so a menu extra can override
    // it. The same position drives both the nav selection and the pager.
    private void readMenuSelection() {
        Bundle args = getIntent().getExtras();
        String menuType = null;
        if (args != null) {
            menuType = args.getString("menu");
        }
        if (TextUtils.isEmpty(menuType)) return;
        int pos = viewModel.indexOfType(menuType);
        NavItem.select(viewModel.navAdapter, pos);
        binding.pager.setCurrentItem(pos);
    }

    private void initTitleBar() {

        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setCenterView(createTitleView());
        // The cast picks the TitleBar.OnActionListener form of setOnClickListener for the lambda.
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) (i) -> onTitleBarAction(i));
    }

    // Rebuilds the pages for the id at strategyIndex: 70022 gets four pages, 70033 three, 70037
    // two, and any other id four, each list starting with a GPCFrag.
    private void setupStrategy() {

        String detailId = strategyIds[strategyIndex];
        viewModel.updateNavItems(detailId);
        // The span count follows the nav item count, so the tab strip lays all items out in a
        // single row.
        layoutManager.setSpanCount(viewModel.navAdapter.datas.size());

        // Old fragments are removed from the list before new ones are added; the destroyItem
        // override in initPager relies on this to release the dropped pages.
        pagerAdapter.fragments.clear();

        if (String.valueOf(70022).equals(detailId)) {

            pagerAdapter.fragments.add(new GPCFrag());
            pagerAdapter.fragments.add(new WebFrag().init().setInPager(true));
            pagerAdapter.fragments.add(new WebFrag().init().setInPager(true));
            pagerAdapter.fragments.add(new WebFrag().init().setInPager(true));

        } else if (String.valueOf(70033).equals(detailId)) {
            pagerAdapter.fragments.add(new GPCFrag());
            pagerAdapter.fragments.add(new BsqmHistoryFrag());
            pagerAdapter.fragments.add(new WebFrag().init().setInPager(true));
        } else if (String.valueOf(70037).equals(detailId)) {
            pagerAdapter.fragments.add(new GPCFrag());
            pagerAdapter.fragments.add(new WebFrag().init().setInPager(true));
        } else {
            pagerAdapter.fragments.add(new GPCFrag());
            pagerAdapter.fragments.add(new WebFrag().init().setInPager(true));
            pagerAdapter.fragments.add(new WebFrag().init().setInPager(true));
            pagerAdapter.fragments.add(new ZFFrag());
        }
        pagerAdapter.notifyDataSetChanged();

        if (!ArrayUtils.isEmptyObjectArray(strategyNames)) {

            currentName = strategyNames[strategyIndex];
            panelBinding.panelTitle.setText(currentName);

            viewModel.setSourceTag(strategyNames[strategyIndex]);
        }
        // Setting the detail id fires detailIdCallback once it is registered, which reloads the
        // detail for the new strategy.
        viewModel.setDetailId(detailId);


        NavItem.select(viewModel.navAdapter, 0);

        binding.pager.setCurrentItem(0);
        // The indicator refresh is posted on the tab layout with a 100 ms delay instead of running
        // in this call.
        binding.tabLayout.postDelayed(() -> refreshIndicator(), 100);

        // currentName is updated only when names exist; otherwise the previous name, or null, is
        // logged.
        UBLogger.logEventWithAttr("cycleplay", currentName);
    }

    private View createTitleView() {
        panelBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.clmidtitleview, null, false);

        ToggleState state = new ToggleState();

        // The prev and next arrows are enabled only when there are two or more ids; one id
        // disables them.
        if (ArrayUtils.isEmptyObjectArray(strategyIds)) {
            state.enabled = false;
        } else if (ArrayUtils.isEmptyObjectArray(strategyIds) || strategyIds.length >= 2) {
            state.enabled = true;
        } else {
            state.enabled = false;
        }
        panelBinding.setPanelViewModel(state);

        // The bounds check keeps an index past the end of the names from throwing here.
        if (!ArrayUtils.isEmptyObjectArray(strategyNames) && strategyNames.length > strategyIndex) {
            currentName = strategyNames[strategyIndex];
            panelBinding.panelTitle.setText(currentName);
        }

        // The right icon steps back through the strategies and the left icon steps forward.
        panelBinding.panelRightIcon.setOnClickListener(v -> onPrevClick(v));
        panelBinding.panelLeftIcon.setOnClickListener(v -> onNextClick(v));
        return panelBinding.getRoot();
    }

    private void initPager() {
        // Keeps two pages on each side of the current one alive while swiping.
        binding.pager.setOffscreenPageLimit(2);

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Fragments still in the list are not destroyed on swipe. Only those dropped by
                // setupStrategy's clear reach super.destroyItem.
                if (!fragments.contains(object))
                    super.destroyItem(container, position, object);
            }
        };

        binding.pager.setAdapter(pagerAdapter);

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page name is logged only for a valid nav position; the selection is updated
                // either way.
                if (!ArrayUtils.isEmptyList(viewModel.navAdapter.datas) && viewModel.navAdapter.datas.size() > position) {
                    UBLogger.logEventWithAttr("cldetailactivity_subtitle", ((NavItem) viewModel.navAdapter.datas.get(position)).name);
                }
                NavItem.select(viewModel.navAdapter, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The initial span count is the nav item count read here; setupStrategy updates it for
        // each strategy.
        layoutManager = new GridLayoutManager(this, viewModel.navAdapter.datas.size());
        binding.tabLayout.setLayoutManager(layoutManager);
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    private void refreshIndicator() {

        binding.tabLayout.refreshIndicator();
        binding.tabLayout.invalidate();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cl_detail_activity);
        viewModel = ViewModelProviders.of(this).get(CLDetailViewModel.class);

        binding.setVariable(52, viewModel);

        readArguments(getIntent().getExtras());
        // Without strategy ids there is no strategy to show (setupStrategy and GPCFrag need one).
        if (ArrayUtils.isEmptyObjectArray(strategyIds)) {
            finish();
            return;
        }

        initTitleBar();
        initPager();

        // setupStrategy needs pagerAdapter and layoutManager, so it must come after initPager.
        setupStrategy();

        readMenuSelection();

        // Registered here and unregistered in onDestroy, because the view model's adapter is held
        // separately from the activity.
        viewModel.navAdapter.registerEventListener(navItemListener);
        viewModel.loadDetail();

        viewModel.detailId.addOnPropertyChangedCallback(detailIdCallback);

        viewModel.strategyData.observe(this, d -> {

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.navAdapter.unregisterEventListener(navItemListener);
        viewModel.detailId.removeOnPropertyChangedCallback(detailIdCallback);
    }

    private void onPrevClick(View view) {
        // Going back from index 0 wraps to the last strategy, e.g. index 2 when there are three.
        strategyIndex--;
        if (strategyIndex < 0) {
            strategyIndex = strategyCount - 1;
        }
        setupStrategy();
    }

    private void onNextClick(View view) {
        // Going forward from the last strategy wraps to index 0.
        strategyIndex++;
        if (strategyIndex > strategyCount - 1) {
            strategyIndex = 0;
        }
        setupStrategy();
    }

    private void onTitleBarAction(int item) {
        switch (item) {
            case 0:
                finish();
                break;
        }
    }

    private void onNavItemEvent(View view, Object raw, int position) {
        // The web page is loaded before the tab and pager move to it.
        loadWebUrl(position);
        NavItem.select(viewModel.navAdapter, position);
        binding.pager.setCurrentItem(position);
    }

    public OnItemEventListener navItemListener = (v, r, p) -> onNavItemEvent(v, r, p);

    private void loadWebUrl(int position) {
        NavItem navItem = (NavItem) viewModel.navAdapter.datas.get(position);
        Fragment fragment = pagerAdapter.fragments.get(position);

        if (fragment instanceof WebFrag) {
            // The pool id comes from page 0, which setupStrategy always fills with a GPCFrag. A
            // url such as "...?pool={poolId}" with strategyId 7 becomes "...?pool=7".
            String poolId = (((GPCFrag) pagerAdapter.fragments.get(0)).viewModel.strategyId) + "";
            Object obj = navItem.object;
            // A nav item with no object gives an empty url, which still gets the common params
            // added.
            String url = obj != null ? obj.toString() : "";
            ((WebFrag) fragment).loadUrl(new WebUrlBuilder().addCommonParams(url.replace("{poolId}", poolId)));
        }
    }
}
