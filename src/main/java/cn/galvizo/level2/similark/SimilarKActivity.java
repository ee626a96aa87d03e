/*
 * Shows similar K-line pages for one stock in three tabs backed by Similar30Frag, Similar60Frag
 * and Similar120Frag, with a title that can step through a list of stocks. onCreate binds
 * SimilarKViewModel, loads the intent extras into it, then builds the title bar and pager from its
 * goodsIds, goodsId and titleField. Stepping to another stock moves selectedIndex, has the view
 * model load that goods, updates goodsId and the title, and for equity-like goods pushes the new
 * id into every page through refreshFragments. selectTab and the page change listener keep tabs
 * and pager in step.
 */
package cn.galvizo.level2.similark;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.IconTextBinding;
import cn.galvizo.level2.databinding.ActivitySimilarkBinding;
import cn.galvizo.level2.pojo.Configs;
import cn.galvizo.level2.quote.field.GoodsFilter;
import cn.galvizo.level2.similark.cache.KlineCache;
import cn.galvizo.level2.similark.cache.KlineCacheOne;
import cn.galvizo.level2.similark.cache.KlineCacheTwo;
import cn.galvizo.level2.similark.frags.Similar120Frag;
import cn.galvizo.level2.similark.frags.Similar30Frag;
import cn.galvizo.level2.similark.frags.Similar60Frag;
import cn.galvizo.level2.similark.views.SimiConsLy;
import cn.galvizo.level2.similark.vm.SimilarKViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Goods;

@RouterMap("emstockl2://xskx")
public class SimilarKActivity extends BaseActivity {
    private ActivitySimilarkBinding binding;
    /**
     * Obtained through ViewModelProviders, so it is scoped to this activity and survives
     * configuration changes.
     */
    private SimilarKViewModel viewModel;
    /**
     * Holds the three pages in tab order: 30, 60, 120.
     */
    private TabFragmentAdapter pagerAdapter;
    private IconTextBinding titleBinding;

    /**
     * Slot 4 of the title bar shows the help icon only when a loaded config carries a non-empty
     * explain URL; -1 clears the slot in every other case. Runs in onCreate and again on each
     * onResume, so a config loaded while the screen was away shows up on return.
     */
    private void updateHelpIcon() {
        Configs configs = ConfigLoader.configs;
        if (configs != null && configs.systemConfig != null){
            if (!TextUtils.isEmpty(configs.systemConfig.xskxExplainUrl)){
                binding.titleBar.setIcon(4, R.mipmap.ic_help);
            }else{
                binding.titleBar.setIcon(4, -1);
            }
        }else{
            binding.titleBar.setIcon(4, -1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_similark);
        viewModel = ViewModelProviders.of(this).get(SimilarKViewModel.class);
        binding.setSimilarKViewModel(viewModel);

        // Must run before setupTitleBar and setupPager, which read goodsIds, titleField and
        // goodsId from the view model.
        loadArguments(getIntent().getExtras());

        setupTitleBar();
        updateHelpIcon();
        // Highlights and logs tab 0 before the pager exists; later highlights follow page changes.
        selectTab(0);
        setupPager();
        // A goods the cache didn't hold comes from the code table after the title and the pages
        // were set up: they take its name then (pages not added yet read it when they are).
        if (viewModel.title.equals(viewModel.titleField.get())) {
            viewModel.titleField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Removed on the first change, so the title and pages update only once.
                    viewModel.titleField.removeOnPropertyChangedCallback(this);
                    titleBinding.labelText.setText(viewModel.titleField.get());
                    if (pagerAdapter.fragments.get(binding.pager.getCurrentItem()).isAdded()) {
                        refreshFragments();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties all three K-line cache classes when the screen is destroyed.
        KlineCache.clearCache();
        KlineCacheTwo.clearCache();
        KlineCacheOne.clearCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateHelpIcon();
    }

    private void loadArguments(Bundle bundle){
        viewModel.loadArguments(bundle);
    }

    //更新viewModel的goodsId后调用，在此发出goodsId变化的通知
    private void refreshFragments(){
        // Nothing happens until the adapter holds a page at the current index. Every page gets the
        // new goodsId through loadGoods, but only the visible one reloads now.
        int currentItem = binding.pager.getCurrentItem();
        if (pagerAdapter.fragments.size() > currentItem){
            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                Fragment fragment = pagerAdapter.fragments.get(i);
                if (fragment instanceof Similar30Frag){
                    Similar30Frag fragment1 = (Similar30Frag) fragment;
                    fragment1.loadGoods(viewModel.goodsId);
                    if (i == currentItem){
                        fragment1.viewModel.reload();
                    }
                }else if(fragment instanceof Similar60Frag){
                    Similar60Frag fragment1 = (Similar60Frag) fragment;
                    fragment1.loadGoods(viewModel.goodsId);
                    if (i == currentItem){
                        fragment1.viewModel.reload();
                    }
                }else if(fragment instanceof Similar120Frag){
                    Similar120Frag fragment1 = (Similar120Frag) fragment;
                    fragment1.loadGoods(viewModel.goodsId);
                    if (i == currentItem){
                        fragment1.viewModel.reload();
                    }
                }
            }
        }
    }

    private void selectTab(int position) {
        int childCount = binding.tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child of tabContainer must be a SimiConsLy whose first child is a TextView, and
            // periodLabels needs an entry for every tab index.
            SimiConsLy tab = (SimiConsLy) binding.tabContainer.getChildAt(i);
            TextView tabText = (TextView) tab.getChildAt(0);
            if (i == position) {
                // Logs the period label each time a tab becomes selected, including the first call
                // from onCreate.
                UBLogger.logEventWithAttr("similar_k_btn",viewModel.periodLabels[i]);
                tab.setHasSelect(true);
                tabText.setTextColor(Theme.C7);

            } else {
                tab.setHasSelect(false);
                tabText.setTextColor(Theme.T1);
            }

            // Copied to an effectively final local so the listener captures this tab's index;
            // listeners are set again on every call, replacing the previous ones.
            int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; onPageSelected then calls selectTab, which updates the
                    // highlight.
                    binding.pager.setCurrentItem(index);
                }
            });
        }
    }

    private void setupTitleBar(){
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.findViewById(R.id.widget_title_bar_icn_r3).setVisibility(View.VISIBLE);
        // The cast picks the TitleBarListener form of setOnClickListener, so onTitleAction
        // receives an action number.
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) this::onTitleAction);

        titleBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.title_switch, null, false);
        binding.titleBar.setCustomTitleView(titleBinding.getRoot());
        // Shows whatever titleField holds now; the callback set in onCreate replaces it once the
        // name arrives.
        titleBinding.labelText.setText(viewModel.titleField.get());
        // The switch arrows appear only when goodsIds holds at least two stocks.
        if (ArrayUtils.isEmptyIntArray(viewModel.goodsIds) || viewModel.goodsIds.length < 2){
            titleBinding.rightIcon.setVisibility(View.GONE);
            titleBinding.leftIcon.setVisibility(View.GONE);
        }else{
            titleBinding.rightIcon.setVisibility(View.VISIBLE);
            titleBinding.leftIcon.setVisibility(View.VISIBLE);
        }
        // The right arrow steps back through goodsIds and the left arrow steps forward.
        titleBinding.rightIcon.setOnClickListener(this::showPrevStock);
        titleBinding.leftIcon.setOnClickListener(this::showNextStock);

    }

    private void setupPager(){
        // Page changes drive selectTab, keeping the tab highlight in step with swipes and tab
        // clicks.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());

        // Pages are added in tab order, so page index i matches tab i.
        Similar30Frag similar30Frag = new Similar30Frag();
        pagerAdapter.fragments.add(similar30Frag);
        Similar60Frag similar60Frag = new Similar60Frag();
        pagerAdapter.fragments.add(similar60Frag);
        Similar120Frag similar120Frag = new Similar120Frag();
        pagerAdapter.fragments.add(similar120Frag);

        // With goodsId 0 the pages get no arguments at all; otherwise each page receives the id
        // under its own key, e.g. goodsidreceive60 for the 60 page.
        if (viewModel.goodsId != 0){
            Bundle bundle30 = new Bundle();
            bundle30.putInt("goodsidreceive30",viewModel.goodsId);
            similar30Frag.setArguments(bundle30);

            Bundle bundle60 = new Bundle();
            bundle60.putInt("goodsidreceive60",viewModel.goodsId);
            similar60Frag.setArguments(bundle60);

            Bundle bundle120 = new Bundle();
            bundle120.putInt("goodsidreceive120", viewModel.goodsId);
            similar120Frag.setArguments(bundle120);
        }

        binding.pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 0 closes the screen, 3 only logs, and 4 logs and opens the explain URL through AppRouter
     * when configs are loaded; other numbers are ignored.
     */
    private void onTitleAction(int action) {
        switch (action) {
            case 0:
                finish();
                break;
            case 3:
                UBLogger.logEvent("similar_search");
                break;
            case 4:
                UBLogger.logEvent("simidirect");
                Configs configs = ConfigLoader.configs;
                if (configs != null && configs.systemConfig != null){
                    AppRouter.waitForRoute(configs.systemConfig.xskxExplainUrl).open();
                }
                break;
        }
    }

    private void showPrevStock(View v) {
        // Wraps below zero to the last index when goodsIds is non-empty; e.g. with three ids,
        // index 0 becomes -1 and then 2.
        viewModel.selectedIndex--;
        if (viewModel.selectedIndex < 0 && !ArrayUtils.isEmptyIntArray(viewModel.goodsIds)) {
            viewModel.selectedIndex = viewModel.goodsIds.length - 1;
        }
        viewModel.loadGoods(new SimilarKViewModel.GoodsReadyListener() {
            @Override
            public void onGoodsReady(Goods goods) {
                // goodsId and the title change even for goods that fail the equity check; only
                // refreshFragments is skipped, so the pages keep the previous stock's data.
                viewModel.goodsId = goods.getGoodsId();
                viewModel.titleField.set("相似K线-" + goods.getGoodsName());
                titleBinding.labelText.setText(viewModel.titleField.get());

                if (!GoodsFilter.isEquityLike(goods)){
                    Toast.makeText(SimilarKActivity.this,"该只股票不支持相似K线",Toast.LENGTH_SHORT).show();
                    return;
                }
                refreshFragments();
            }
        });
    }

    private void showNextStock(View v) {
        // Wraps past the end back to 0; e.g. with three ids, index 2 becomes 3 and then 0.
        viewModel.selectedIndex++;
        if (!ArrayUtils.isEmptyIntArray(viewModel.goodsIds)){
            if (viewModel.selectedIndex > viewModel.goodsIds.length - 1){
                viewModel.selectedIndex = 0;
            }
        }
        viewModel.loadGoods(new SimilarKViewModel.GoodsReadyListener() {
            @Override
            public void onGoodsReady(Goods goods) {
                viewModel.goodsId = goods.getGoodsId();
                viewModel.titleField.set("相似K线-" + goods.getGoodsName());
                titleBinding.labelText.setText(viewModel.titleField.get());

                // Non-equity goods get a toast and no page refresh, as in showPrevStock.
                if (!GoodsFilter.isEquityLike(goods)){
                    Toast.makeText(SimilarKActivity.this,"该只股票不支持相似K线",Toast.LENGTH_SHORT).show();
                    return;
                }
                refreshFragments();
            }
        });
    }
}
