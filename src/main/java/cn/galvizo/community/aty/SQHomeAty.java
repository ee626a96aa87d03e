/*
 * Hosts five community fragments in a ViewPager with a tab strip and routes activity events to the
 * one on screen. currentFragment follows the page picked through the tab strip, an item_index
 * extra or selectTab, and receives resume, pause, sync events and RequestData only while
 * pagerAdapter reports it shown. Network changes go to every fragment, and activity results go to
 * the fragment at the tab strip's selected index. The activity registers with EventBus in
 * initBlock and unregisters in onDestroy, and lends its title bar progress bar to the fragments
 * through ProgressBarProvider.
 */
package cn.galvizo.community.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.Navigator;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.SyncEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.frag.JRRMFrag;
import cn.galvizo.community.frag.MSZLFrag;
import cn.galvizo.community.frag.RMGFrag;
import cn.galvizo.community.frag.ZQBGFrag;
import cn.galvizo.community.frag.ZSQCFrag;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.FragPagerAdapter;
import cn.galvizo.std.view.PagerSlidingTabStrip;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SQHomeAty extends BaseAty implements ProgressBarProvider {
    // 标题栏
    private CTitleBar titleBar;
    // 滑动条
    private PagerSlidingTabStrip tabStrip;
    // viewPager
    private ViewPager viewPager;
    /**
     * Always one of fragments; set at the end of initBlock so the lifecycle callbacks never see it
     * null.
     */
    BaseFrag currentFragment;
    ArrayList<BaseFrag> fragments = new ArrayList<BaseFrag>();
    private FragPagerAdapter pagerAdapter;
    /**
     * Titles follow the order in which fragments are added below: index 0 jrrm, 1 mszl, 2 zqbg, 3
     * rgFrag, 4 zsqc.
     */
    private final String[] tabTitles = {"今日热门", "名师专栏", "赚钱八卦", "热门股", "知识切磋"};

    // 释放器
    private ActivityCleaner resourceReleaser;

    @Override
    public void initBlock() {
        // Registered before anything else and unregistered in onDestroy, so sync events can reach
        // currentFragment while the activity lives.
        EventBus.getDefault().register(this);
        resourceReleaser = new ActivityCleaner(this);
        setContentView(R.layout.activity_sq_manager);

        findViewById(R.id.secondsq_manager_parent).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Colors.pageBackground));

        // titleBar
        titleBar = (CTitleBar) findViewById(R.id.secondsq_manager_title);
        titleBar.setIcon(0, ThemeUtils.getDrawableId(ThemeRes.Images.titleBack));
        // 标题栏右侧按钮
        int rightButtonRes = ThemeUtils.getDrawableId(ThemeRes.Buttons.titleRightButton);
        TextView rightButton = new TextView(this);
        rightButton.setBackgroundResource(rightButtonRes);
        // 10dp as pixels: on a screen with density 3.0 this is 30 px of right margin.
        int rightMargin = (int) (10.0F * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, rightMargin, 0);
        rightButton.setLayoutParams(layoutParams);
        rightButton.setOnClickListener(new ClickTracker.TrackedClickListener("SQManagerAty-mengyouquan") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Navigator.openSqManager(SQHomeAty.this, null, false);
            }
        });
        titleBar.customizeRightArea(rightButton);
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int pos) {
                // Position 0 is the back icon set above; other positions do nothing.
                switch (pos) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });

        JRRMFrag jrrm = new JRRMFrag();
        // Each fragment gets this activity as its progress helper, so all of them share the title
        // bar's progress bar returned by getProgressBar.
        jrrm.setLoadingHelper(this);

        RMGFrag rgFrag = new RMGFrag();
        rgFrag.setLoadingHelper(this);

        MSZLFrag mszl = new MSZLFrag();
        mszl.setLoadingHelper(this);

        ZQBGFrag zqbg = new ZQBGFrag();
        zqbg.setLoadingHelper(this);

        ZSQCFrag zsqc = new ZSQCFrag();
        zsqc.setProgressHost(this);


        // Order of adding fixes each page's index, which tabTitles, item_index and the tracking
        // switch all rely on.
        fragments.add(jrrm);
        fragments.add(mszl);
        fragments.add(zqbg);
        fragments.add(rgFrag);
        fragments.add(zsqc);


        viewPager = (ViewPager) findViewById(R.id.secondsq_viewpager);
        // A limit of size minus one, here 4, keeps all five pages alive, so swiping never rebuilds
        // a fragment.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.secondsq_pager_tab);


        pagerAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragments);

        pagerAdapter.setTitles(tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // The tab strip reports page changes to pagerAdapter, which passes the selected index to
        // the listener set below.
        tabStrip.setOnPageChangeListener(pagerAdapter);

        pagerAdapter.setPageListener(new FragPagerAdapter.PageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The pager has no gszb tab (case 1), so page 1 on is tracked one case further.
                switch (index < 1 ? index : index + 1) {
                    case 0:
                        Analytics.track("SQManagerAty-community_jrrm", "");
                        break;
                    case 1:
                        Analytics.track("SQManagerAty-community_gszb", "");
                        break;
                    case 2:
                        Analytics.track("SQManagerAty-community_mszl", "");
                        break;
                    case 3:
                        Analytics.track("SQManagerAty-community_zqbg", "");
                        break;
                    case 4:
                        Analytics.track("SQManagerAty-community_rmg", "");
                        break;
                    case 5:
                        Analytics.track("SQManagerAty-community_zsqc", "");
                        break;
                    default:
                        break;
                }
                // Keeps resume, pause and sync routing on the page just selected.
                currentFragment = fragments.get(index);
            }
        });

        // With no extra the first page is used and selectTab is not called.
        int item_index = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("item_index")) {
            item_index = bundle.getInt("item_index");
            selectTab(item_index);
        }
        // Set again even when selectTab already did, so it is also set when no extra arrived.
        currentFragment = fragments.get(item_index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a shown pager tells the current fragment it became visible; the same check guards
        // onFragHidden in onPause.
        if (pagerAdapter.isShown()) {
            currentFragment.onFragVisible();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pagerAdapter.isShown()) {
            currentFragment.onFragHidden();
        }
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        // Only a SyncEvent of type 0 reloads, and only the current page; other events are ignored.
        if (event instanceof SyncEvent && ((SyncEvent) event).type == 0) {
            currentFragment.requestData();
        }
    }

    /**
     * Moves both the pager and the strip so their selections agree; currentFragment changes only
     * for an index inside fragments.
     */
    public final void selectTab(int index) {

        viewPager.setCurrentItem(index);
        tabStrip.setCurSelectIndex(index);
        if (ListUtils.isValidIndex(fragments, index)) {
            currentFragment = fragments.get(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes only to the fragment of the selected tab; an index out of range drops
        // it.
        if (tabStrip != null) {
            int selectIndex = tabStrip.getCurSelectIndex();
            if (ListUtils.isValidIndex(fragments, selectIndex)) {
                BaseFrag fragment = fragments.get(selectIndex);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Released after unregistering, and only when initBlock created the releaser.
        if (resourceReleaser != null) {
            resourceReleaser.release();
        }
    }

    @Override
    public final YMProgressBar getProgressBar() {
        return titleBar.getProgressBar();
    }

    @Override
    public void onNetConnectionChanged(boolean isConnected) {
        super.onNetConnectionChanged(isConnected);
        // Every fragment is told, because all five stay alive off screen and would otherwise miss
        // the change.
        for (BaseFrag frag : fragments) {
            frag.onNetConnectionChanged(isConnected);
        }
    }

    @Override
    public void RequestData() {
        super.RequestData();
        // Skipped before initBlock has built the adapter and while the pager is not shown.
        if (pagerAdapter != null && pagerAdapter.isShown()) {
            if (currentFragment != null) {
                currentFragment.requestData();
            }
        }
    }
}
