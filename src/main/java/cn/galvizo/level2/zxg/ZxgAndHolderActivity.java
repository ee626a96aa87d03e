/*
 * Hosts a three-page editor for zxg stocks, groups and holdings. A title bar supplies back and add
 * actions, and a title selector acts as the tab strip. onCreate builds the title bar before the
 * pager, because the pager's page listener and the title refresh both use titleSelector. It then
 * reads the selected group id, applies any starting page from the intent extras, and hands the id
 * to ZxgFrag. The title always shows the name of the group in groupId. Group-change and rename
 * events re-read the selected id and redraw the title. Intent extras can also arrive later through
 * onNewIntent and switch the page again.
 */
package cn.galvizo.level2.zxg;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ZxgAndHolderBinding;
import cn.galvizo.level2.main.home.views.ZxgGroupPopup;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.EventX;
import cn.galvizo.level2.zxg.adapter.ZxgPagerAdapter;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.event.EventZxgGroupChanged;
import cn.galvizo.level2.zxg.event.GroupNameChanged;
import cn.galvizo.level2.zxg.frags.GroupFrag;
import cn.galvizo.level2.zxg.frags.HoldFrag;
import cn.galvizo.level2.zxg.frags.ZxgFrag;
import cn.galvizo.level2.zxg.views.TitleSelectorRadioGroup;
import cn.galvizo.level2.zxg.vm.ZxgAndHolderViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@RouterMap("emstockl2://watchlist/edit")
@UB(alise = "FragZXGManager")
public class ZxgAndHolderActivity extends BaseActivity {

    private ZxgAndHolderBinding binding;
    private ZxgAndHolderViewModel viewModel;

    private ZxgPagerAdapter pagerAdapter;


    /**
     * Group id shown in the title and sent as the "group" parameter by the title bar's first add
     * option. It is copied from ZxgGroupManager.selectedGroupId in onCreate and again on every
     * group event.
     */
    private long groupId;

    private TitleSelectorRadioGroup titleSelector;
    /**
     * Kept so onCreate can pass the group id to this fragment after setupPager creates it.
     */
    private ZxgFrag zxgFrag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zxgandholder);
        viewModel = ViewModelProviders.of(this).get(ZxgAndHolderViewModel.class);
        binding.setViewModel(viewModel);

        // initTitleBar must come first because it creates titleSelector. setupPager's listener and
        // handleIntentExtras both dereference titleSelector.
        initTitleBar();
        setupPager();

        // Read before handleIntentExtras, which looks the group up by this id to fill the title.
        groupId = ZxgGroupManager.selectedGroupId;
        Bundle bundle = getIntent().getExtras();
        handleIntentExtras(bundle);

        // zxgFrag exists only after setupPager has run, so this call must stay below it.
        zxgFrag.setGroupId(groupId);

        // Either event re-reads the selected id and redraws the title with that group's name, so
        // renames and selection changes made elsewhere show here.
        EventX.attach(this).setEventClasses(EventZxgGroupChanged.class, GroupNameChanged.class).setEventListener(t -> {
            groupId = ZxgGroupManager.selectedGroupId;
            titleSelector.selectedItem.name = ZxgGroupManager.findGroup(groupId).name;
            titleSelector.navConfig.adapterConfig.notifyDataChanged();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets the new extras and can switch pages. groupId is not re-read here.
        handleIntentExtras(intent.getExtras());
    }

    /**
     * 这里处理Intent冲附带的信息
     */
    private void handleIntentExtras(Bundle bundle) {

        // Without extras the pager keeps its page, but the title is still refreshed below.
        if (bundle != null) {
            int what = 0;
            if (bundle.containsKey("zxgOrHolderEdit")) {
                what = bundle.getInt("zxgOrHolderEdit");
            }

            // Intent codes map to pages out of order to match the fragment order (zxg, group,
            // holder): 0 opens page 0, 1 opens page 2 and 2 opens page 1. A bundle without the key
            // behaves as code 0, and any other code leaves the page unchanged.
            switch (what) {
                case 0://zxg
                    binding.viewPager.setCurrentItem(0);
                    break;
                case 1://holder
                    binding.viewPager.setCurrentItem(2);
                    break;
                case 2://group
                    binding.viewPager.setCurrentItem(1);
                    break;
            }
        }

        titleSelector.selectedItem.name = ZxgGroupManager.findGroup(groupId).name;
        titleSelector.navConfig.adapterConfig.notifyDataChanged();
    }

    private void initTitleBar() {
        // This first add option opens route 10100 with the current group id (see onAddClicked).
        binding.titleBar.addOptionText("添加", 0, this::onAddClicked);
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
        binding.titleBar.setCustomTitleView(createTitleView());
    }

    /**
     * 创建定制的TitleView
     */
    private TitleSelectorRadioGroup createTitleView() {
        titleSelector = new TitleSelectorRadioGroup(this);
        // Item indexes double as pager positions in onTitleItemSelected.
        titleSelector.setOnItemSelected(this::onTitleItemSelected);
        return titleSelector;
    }

    /**
     * Pager 的设置
     */
    private void setupPager() {
        pagerAdapter = new ZxgPagerAdapter(getSupportFragmentManager());

        zxgFrag = new ZxgFrag();
        HoldFrag holderFrag = new HoldFrag();

        // Insertion order fixes the page indexes used in this class: 0 is ZxgFrag, 1 GroupFrag, 2
        // HoldFrag.
        pagerAdapter.fragments.add(zxgFrag);
        pagerAdapter.fragments.add(new GroupFrag());
        pagerAdapter.fragments.add(holderFrag);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 re-adds the add option and page 1 replaces it with empty text and no
                // listener. Page 2 keeps whatever was set last. The option re-added here opens
                // route 10100 without the group parameter.
                if (position == 0) {
                    ZxgAndHolderActivity.this.binding.titleBar.addOptionText("添加", 0, v -> {
                        UBLogger.logEvent("zxgManager_add");
                        AppRouter.pageRoute(10100).open();
                    });
                } else if (position == 1) {
                    ZxgAndHolderActivity.this.binding.titleBar.addOptionText("", 0, null);
                }
                // Keeps the title selector in step when the page changes by swiping or by
                // setCurrentItem.
                ZxgAndHolderActivity.this.titleSelector.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 当titleView上点击
     */
    private void onTitleItemSelected(View v, int action) {
        // Tapping item 0 while already on page 0 opens the group popup anchored at the tapped
        // view. In every case the pager then moves to the tapped index.
        if (action == 0 && binding.viewPager.getCurrentItem() == 0) {
            ZxgGroupPopup popup = new ZxgGroupPopup(this);
            popup.showAtAnchor(v);
        }
        binding.viewPager.setCurrentItem(action);
    }


    /**
     * Title 添加点击
     */
    private void onAddClicked(View v) {
        UBLogger.logEvent("zxgManager_add");
        AppRouter.pageRoute(10100)
                .withParams("group", String.valueOf(groupId))
                .open();
    }


    /**
     * TitleBar 点击事件处理
     */
    private void onTitleBarClick(int action) {
        switch (action) {
            case 0:
                finish();
                break;
        }
    }
}
