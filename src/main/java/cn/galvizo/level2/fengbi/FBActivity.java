/*
 * Shows two pages in a ViewPager for an id read from the launch intent's "goodId" extra. A tab
 * strip held in the view model is kept in step with the pager in both directions. Swipes select
 * the matching tab, and tab taps go through eventListener, which moves the pager. The second tab
 * and swiping both depend on the "zhubi" permission. Without it, tapping that tab opens a
 * configured url instead, and swiping is turned off at each resume. The title bar's back icon
 * finishes the screen.
 */
package cn.galvizo.level2.fengbi;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.FengbiActBinding;
import cn.galvizo.level2.fengbi.frags.FBFrag;
import cn.galvizo.level2.fengbi.frags.ZBFrag;
import cn.galvizo.level2.fengbi.vm.FBActModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@RouterMap({"emstockl2://fenbi"})
public class FBActivity extends BaseActivity {

    private FBActModel viewModel;
    // Stays 0 unless readGoodId parses the extra.
    private int goodId;
    private FengbiActBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fb_activity);
        viewModel = ViewModelProviders.of(this).get(FBActModel.class);
        // The view model is bound to the layout under variable id 52.
        binding.setVariable(52, viewModel);

        initTitleBar();
        // The intent is read before the fragments below are built, because both fragments are
        // handed goodId as it stands at that point.
        parseIntentAsync(getIntent());

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // The first page receives goodId through setPageIndex and the second through setGoodsId;
        // index 0 and 1 match the tab positions used in onNavItemEvent.
        adapter.fragments.add(new FBFrag().setPageIndex(goodId));
        adapter.fragments.add(new ZBFrag().setGoodsId(goodId));
        binding.viewPager.setAdapter(adapter);
        // Registered here and removed in onDestroy, because the view model can outlive this
        // activity and would otherwise keep a listener that refers to it.
        viewModel.tabAdapter.registerEventListener(eventListener);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the user swipes instead of tapping.
                NavItem.select(viewModel.tabAdapter, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.tabAdapter.unregisterEventListener(eventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so a permission granted while away takes effect on
        // return.
        binding.viewPager.setScrollable(Auth.checkPermission("zhubi"));
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        // Forwards the clicked title-bar position to onTitleMenuClick.
        binding.titleBar.setOnClickListener((TitleBar.OnActionClickListener) position -> onTitleMenuClick(position));
    }

    // Position 0 finishes the screen and position 3 opens page route 10100; other positions are
    // ignored.
    private void onTitleMenuClick(int position) {
        switch (position) {
            case 0:    // 返回；
                finish();
                break;
            case 3:
                AppRouter.pageRoute(10100).open();
                break;
        }
    }

    // Field holding the tab listener, so the same instance is both registered and unregistered.
    public OnItemEventListener eventListener = (view, item, pos) -> onNavItemEvent(view, item, pos);

    private void onNavItemEvent(View v, Object item, int pos) {
        // Tapping the second tab without "zhubi" permission opens the configured url and returns
        // before logging or selecting, so the pager stays on its current page.
        if (pos == 1) {
            if (!Auth.checkPermission("zhubi")) {
                SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.ggzbUrl));
                return;
            }
        }

        // The item is cast to NavItem, and its name is logged under "fbmx_tab" before the tab is
        // selected and the pager moved.
        NavItem ni = ((NavItem)item);
        UBLogger.logEventWithAttr("fbmx_tab", ni.name);
        NavItem.select(viewModel.tabAdapter, pos);
        binding.viewPager.setCurrentItem(pos);
    }

    private void parseIntentAsync(Intent intent) {
        // The read goes through SafeRunner.runSafely.
        SafeRunner.runSafely(() -> readGoodId(intent));
    }

    private void readGoodId(Intent intent) {
        String id = intent.getStringExtra("goodId");
        // A missing or non-numeric extra makes Integer.valueOf throw before the assignment, so
        // goodId keeps 0.
        goodId = Integer.valueOf(id);
    }
}
