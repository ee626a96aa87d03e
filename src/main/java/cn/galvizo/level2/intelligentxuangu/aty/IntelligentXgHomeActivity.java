/*
 * Home screen with a refreshable list whose first row can hold an ad carousel. When the ad row
 * binds or refreshes, AdBindingListener calls updateIndicators. That call rebuilds one dot per ad,
 * attaches a page listener that highlights the current dot, and restarts a Handler loop that
 * advances the pager every 2000 ms. onResume refreshes the view model and starts AutoRefresher,
 * which reloads only the rank list; onPause stops the refresher and the ad loop. Pull-to-refresh
 * reloads everything through loadAll.
 */
package cn.galvizo.level2.intelligentxuangu.aty;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.BindingRecyclerAdapter;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.IntelligentXgHomeBinding;
import cn.galvizo.level2.intelligent.callback.AdBindingListener;
import cn.galvizo.level2.intelligent.item.AdViewModel;
import cn.galvizo.level2.intelligentxuangu.views.IntelligentViewPager;
import cn.galvizo.level2.intelligentxuangu.vm.IntelligentXgHomeViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap(
        {"emstockl2://xuangu",
                "emstockl2://80100"})
public class IntelligentXgHomeActivity extends BaseActivity
{
    private IntelligentXgHomeBinding binding;

    private IntelligentXgHomeViewModel viewModel;

    // Periodic timer that runs between onResume and onPause; each tick reloads only the rank list,
    // not the whole page.
    private AutoRefresher refreshHelper = new AutoRefresher();

    private IntelligentViewPager adPager;
    private ViewPager.OnPageChangeListener adPageListener;

    // adCount and adIndex are shared by autoScrollTask and the page listener, so a manual swipe
    // sets adIndex and the next automatic step continues from that page.
    private int adCount;
    private int adIndex;
    private final int autoScrollInterval = 2000;
    private Handler handler = new Handler();
    // Removes any pending copy of itself, advances one page with wrap-around, then posts itself
    // again, so one run stays queued. Example: with adCount 3 and adIndex 2, the index becomes 3,
    // wraps to 0, and page 0 is shown. With adCount 0 the index wraps to 0 on every tick.
    private Runnable autoScrollTask = new Runnable() {
        public void run() {
            handler.removeCallbacks(this);
            adIndex++;
            if(adIndex >= adCount){
                adIndex = 0;
            }
            if (adPager != null) {
                adPager.setCurrentItem(adIndex);
            }
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    private void initTitleBar()
    {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnIconClickListener) iconIndex -> IntelligentXgHomeActivity.this.onTitleBarClick(iconIndex));
    }

    // Returns before touching the dots or the timer unless the first laid-out row is a ViewGroup
    // and the first data item is an AdViewModel. The first dot is drawn white and the rest gray,
    // to match adIndex being reset to 0 below.
    private void updateIndicators(int count) {
        final BindingRecyclerAdapter adapter = (BindingRecyclerAdapter) binding.recyclerView.getAdapter();
        LinearLayoutManager lm = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        View root = lm.findViewByPosition(0);
        if (!(root instanceof ViewGroup)) {
            return;
        }
        if (ArrayUtils.isEmptyList(viewModel.adapter.datas)) {
            return;
        }
        Object item = viewModel.adapter.datas.get(0);
        if (!(item instanceof AdViewModel)) {
            return;
        }

        ViewGroup vp = (ViewGroup) root;
        final LinearLayout indicator = (LinearLayout) vp.findViewById(R.id.linIndicator);
        if (indicator == null) {
           return;
        }
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //水平margin 2.2dp
            int hm = DisplayUtil.dpToPx(2.2f);
            //大小 4dp
            int size = DisplayUtil.dpToPx(4f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = hm;
            lp.rightMargin = hm;
            iv.setLayoutParams(lp);
            if (i == 0) {
                iv.setImageResource(R.drawable.intelligentindictorwhite);
            } else {
                iv.setImageResource(R.drawable.intelligentindictorgray);
            }
            indicator.addView(iv);
        }

        final IntelligentViewPager pager = (IntelligentViewPager) vp.findViewById(R.id.intelligentAdVp);
        if (pager == null) {
            return;
        }
        // The previous pager's listener is removed before the new one is added, so repeated binds
        // do not stack several listeners all updating the dots.
        if (adPager != null && adPageListener != null) {
            adPager.removeOnPageChangeListener(adPageListener);
        }
        adPager = pager;
        adCount = count;
        adIndex = 0;
        // Removing the task first keeps a single loop alive when this method runs many times, and
        // each call restarts the full 2000 ms wait.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, autoScrollInterval);

        adPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A selected position with no dot drawn for it is ignored, which covers a pager
                // holding more pages than the count passed in.
                int count = indicator.getChildCount();
                if (count <= position) {
                    return;
                }
                adIndex = position;
                for (int i = 0; i < count; i++) {
                    ImageView v = (ImageView) indicator.getChildAt(i);
                    if (position == i) {
                        v.setImageResource(R.drawable.intelligentindictorwhite);
                    } else {
                        v.setImageResource(R.drawable.intelligentindictorgray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(adPageListener);
    }

    private void onTitleBarClick(int iconIndex)
    {
        switch (iconIndex)
        {
            case 0:
                finish();
                break;
            case 3:
                AppRouter.pageRoute(10100)
                        .open();
                break;
            default:
                break;
        }
    }

    private void refreshData() {
        viewModel.loadAll();
    }

    // Both callbacks pass the size of the ad list to updateIndicators. onBind uses the item just
    // bound and onRefresh uses the view model's current adItem. A missing or empty ad list leaves
    // the dots and the timer as they are.
    private AdBindingListener indicatorListener = new AdBindingListener() {
        @Override
        public void onBind(AdViewModel vm) {
            if (vm != null && !ArrayUtils.isEmptyList(vm.adapter.datas)) {
                updateIndicators(vm.adapter.datas.size());
            }
        }

        @Override
        public void onRefresh() {
            if (viewModel.adItem != null && !ArrayUtils.isEmptyList(viewModel.adItem.adapter.datas)) {
                updateIndicators(viewModel.adItem.adapter.datas.size());
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent);
        viewModel = ViewModelProviders.of(this).get(IntelligentXgHomeViewModel.class);
        binding.setVariable(52, viewModel);
        // The same listener goes to the view model and to the recycler view, so either one can
        // trigger a rebuild of the dots.
        viewModel.setListener(indicatorListener);
        binding.recyclerView.setIntelligentIndicatorsListener(indicatorListener);

        initTitleBar();

        binding.refreshLayout.setOnRefreshListener(() -> IntelligentXgHomeActivity.this.refreshData());

        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.reloadRankList();
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        refreshHelper.stop();
        // onResume does not post autoScrollTask itself; the loop starts again only on the next
        // updateIndicators call.
        adIndex = 0;
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        viewModel.refresh();
        refreshHelper.start();
    }

}
