/*
 * Hosts two pager tabs, a follow page and a recommend page, under a sliding tab strip, and opens
 * on the second tab. Page selections are logged through UBLogger. The activity's pause, resume and
 * destroy callbacks are passed on to the SubViewPager, so only the current page is paused or
 * resumed while the activity lives.
 */
package cn.galvizo.level2.gszb;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.gszb.live.FollowFragment;
import cn.galvizo.level2.gszb.live.RecommendFragment;
import cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.sub.SubPagerAdapter;
import cn.galvizo.level2.widget.sub.SubViewPager;
import cn.galvizo.pf.R;

@RouterMap(value = {"emstockl2://2000009", "emstockl2://gszb"})
public class GSZBActivity extends BaseActivity {

    private static final String[] tabTitles = new String[]{"我的关注", "热门推荐"};

    private SubViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("益圈圈");
        titleBar.setIcon(0, R.mipmap.ic_back);
        titleBar.setOnClickListener(this::onTitleBarClick);
    }

    private void initViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.multitabviewgszb);
        viewPager = (SubViewPager) findViewById(R.id.vpgszblive);

        SubPagerAdapter adapter = new SubPagerAdapter();
        adapter.pages.add(new FollowFragment(this));
        adapter.pages.add(new RecommendFragment(this));

        viewPager.setAdapter(adapter);
        adapter.setTitles(tabTitles);
        tabStrip.setViewPager(viewPager);

        //init at hot position
        this.selectSecondPage();
        adapter.setSelectedIndex(1);
        // The listener is added after the switch to page 1, so that opening switch is not logged;
        // only later selections are.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 logs yqq_follow; any other index, which here means 1, logs
                // yqq_recommend.
                UBLogger.logEvent(i == 0 ? "yqq_follow" : "yqq_recommend");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void onTitleBarClick(int position) {
        switch (position) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.aty_gszblivehome);

        initTitleBar();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pauseAll covers every page, not only the visible one, when the activity goes away.
        viewPager.pauseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPager.pauseCurrent();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPager.resumeCurrent();
    }

    // Does nothing if called before initViews has assigned the pager.
    public void selectSecondPage() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }
}
