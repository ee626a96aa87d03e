/*
 * Sortable, paged ranking list bound to BkRankViewModel, with a popup for a tapped row and a
 * landscape fragment shown through FragmentSwitcher. Reloads go through
 * viewModel.setClassType(firstVisiblePos). They are triggered by the AutoRefresher timer,
 * pull-to-refresh, the sort header and title bar action 3. The scroll listener keeps
 * firstVisiblePos current and pauses the timer while dragging. popup, landFragHolder and
 * refreshTimer are created in onCreate or onResume and used unguarded in onPause and
 * onConfigurationChanged.
 */
package cn.galvizo.level2.main.marketnew;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.BkRankBinding;
import cn.galvizo.level2.main.home.holder.FragmentSwitcher;
import cn.galvizo.level2.main.marketnew.activityvm.BkRankViewModel;
import cn.galvizo.level2.main.marketnew.fragland.BkRankFragLand;
import cn.galvizo.level2.main.marketnew.callback.BkRankClickListener;
import cn.galvizo.level2.main.marketnew.callback.StringResultListener;
import cn.galvizo.level2.main.marketnew.views.BkRankPopWindow;
import cn.galvizo.level2.main.marketnew.vmland.BkRankLandVm;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ScreenRotationHelper;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Field;
import data.Goods;

@RouterMap("emstockl2://bkrankactivity")
public class BkRankActivity extends BaseActivity {
    private BkRankBinding binding;
    /**
     * Set by onPause and cleared by onResume, so a scroll that settles in the background does not
     * restart the timer.
     */
    public boolean isPaused;
    public BkRankViewModel viewModel;
    private BkRankPopWindow popup;

    /**
     * Starts as the intent extras; onConfigurationChanged adds the current rank id before handing
     * it to the landscape fragment.
     */
    private Bundle landArgs;
    private FragmentSwitcher<BkRankFragLand> landFragHolder;
    /**
     * A new helper is created on every onResume and stopped in onPause, so onPause relies on
     * onResume having run first.
     */
    private ScreenRotationHelper refreshTimer;
    private AutoRefresher refreshHelper = new AutoRefresher();
    /**
     * Lets only one popup open at a time. It is set on a row click and cleared when the popup is
     * dismissed or the tapped position has no data.
     */
    private boolean clickLocked;
    /**
     * Row index passed to setClassType as the start of the requested page.
     */
    private int firstVisiblePos = 0;
    /**
     * Rows assumed to fit on one screen, used to pull firstVisiblePos back from maxVisiblePos.
     */
    private static int visibleRowCount = 15;
    /**
     * The upper clamp in updateScrollPosition applies only while this is above zero.
     */
    private int maxVisiblePos = 0;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // 滚动停止
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Recomputing here means the restarted timer reloads the rows that are now on
                    // screen.
                    updateScrollPosition(recyclerView);
                    // 启动刷新
                    if (!isPaused)
                        refreshHelper.start();
                    break;

                // 开始滚动
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // Stopping the timer means no reload fires during a drag; it restarts on the
                    // next idle state.
                    refreshHelper.stop();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    };

    /**
     * Needs viewModel, so it must run after initBinding.
     */
    public void handleArguments(Bundle arguments) {
        viewModel.parseArguments(arguments);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup is dismissed before the layout switches; its dismiss listener also releases
        // clickLocked and stops the popup's refresher.
        if (popup.isShowing()) {
            popup.dismiss();
        }
        // landArgs is null when the activity was started without extras.
        if (landArgs == null) landArgs = new Bundle();
        // The rank id is stored as a string under the landscape fragment's key, so the rotated
        // screen opens on the same rank.
        landArgs.putString(BkRankLandVm.Companion.getEXTRA_BKRANK_ID(), String.valueOf(viewModel.getRankId()));
        landFragHolder.setArgs(landArgs);
        landFragHolder.refresh();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding creates viewModel, which the following calls all use.
        initBinding();
        landArgs = getIntent().getExtras();
        handleArguments(landArgs);
        initTitleBar();
        initRecycler();
        // 设置刷新器
        refreshHelper.setListener(this::reloadData);
        // The popup takes viewModel.nameHeader as it is at this point, so it is built after the
        // arguments are parsed.
        popup = new BkRankPopWindow(this, viewModel.nameHeader, false, null);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the items and stopping the popup's own refresher leaves nothing
                // updating while it is hidden; unlocking lets the next row click open it again.
                popup.viewModel.adapter.items.clear();
                clickLocked = false;
                popup.refreshHelper.stop();
            }
        });
        landFragHolder = new FragmentSwitcher<BkRankFragLand>(this, BkRankFragLand.class, R.id.bkRootLand);
        landFragHolder.setArgs(landArgs);
    }

    @Override
    protected void onPause() {
        super.onPause();
        refreshTimer.stopListening();
        isPaused = true;
        refreshHelper.stop();
        // The popup runs a separate AutoRefresher, which must be stopped alongside the activity's.
        popup.refreshHelper.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTimer = new ScreenRotationHelper(this).startListening();
        landFragHolder.refresh();
        isPaused = false;
        refreshHelper.start();
    }

    public void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bkrank);
        viewModel = ViewModelProviders.of(this).get(BkRankViewModel.class);
        binding.setVariable(52, viewModel);
        // After each view-model refresh the header arrows are redrawn to match sortField and
        // sortDirection.
        viewModel.setRefreshListener(this::syncHeader);

        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        viewModel.setItemClickListener(new BkRankClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!clickLocked) {
                    clickLocked = true;
                    showPlusPopup(position);
                }
            }
        });

        // This listener exists before popup is built later in onCreate, hence the null checks; a
        // result arriving earlier is dropped.
        viewModel.setSelectListener(new StringResultListener() {
            @Override
            public void onResult(String result) {
                if (popup != null && popup.viewModel != null) {
                    popup.viewModel.updateHeader(result);
                }
            }
        });

    }

    /**
     * Timer callback: it re-reads the scroll position so each tick requests the page currently
     * visible.
     */
    private void reloadData() {
        updateScrollPosition(binding.hScrollList);
        viewModel.setClassType(firstVisiblePos);
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarAction);
    }

    private void initRecycler() {
        binding.headView.applySort(viewModel.sortField, viewModel.sortDirection);

        binding.hScrollList.setOnScrollListener(scrollListener);

        binding.headView.setOnActionListener(this::onSortFieldSelected);

        RecyclerView.ItemDecoration decoration =
                new DividerItemDecoration(this, 1)
                        .setDivider(new ColorDrawable(Theme.L2));
        binding.hScrollList.addItemDecoration(decoration);
    }

    private void syncHeader() {
        binding.headView.applySort(viewModel.sortField, viewModel.sortDirection);
    }

    /**
     * Pull-to-refresh restarts paging from the top, resetting both the position and hasMore.
     */
    private void onRefreshRequested() {
        firstVisiblePos = 0;
        viewModel.requestConfig.hasMore = true;
        viewModel.setClassType(0);
    }

    private void onTitleBarAction(int pos) {
        // Icon 0 goes back and 3 reloads the current page; any other position does nothing.
        switch (pos) {
            case 0:
                finish();
                break;
            case 3:
                viewModel.setClassType(firstVisiblePos);
                break;
        }
    }

    private void onSortFieldSelected(Object field, int order) {
        viewModel.sortField = (Field) field;
        // The BK_LZGG column is matched by param and sorted using BK_LZGG_ZDF instead.
        if (viewModel.sortField.param == Field.BK_LZGG.param) {
            viewModel.sortField = Field.BK_LZGG_ZDF;
        }
        viewModel.sortDirection = order;
        // Order 0 means unsorted and falls back to the CLOSE field.
        if (viewModel.sortDirection == 0) {
            viewModel.sortField = Field.CLOSE;
        }
        // A new ordering restarts paging, so hasMore is reset before the request.
        viewModel.requestConfig.hasMore = true;
        viewModel.setClassType(firstVisiblePos);
    }


    private void showPlusPopup(int pos) {
        // A stale or out-of-range position releases the click lock; otherwise the lock stays until
        // the popup is dismissed.
        if (viewModel.mainItems == null ||
                viewModel.mainItems.get() == null ||
                viewModel.mainItems.get().items.size() <= pos) {
            clickLocked = false;
            return;
        }
        Goods goods = (Goods) viewModel.mainItems.get().items.get(pos);
        UBLogger.logEventWithAttr("bkrank_left_plus", goods.getGoodsName());
        // The popup height is the list area's measured height plus 32.1dp and 1dp, converted to
        // pixels.
        popup.setHeight(binding.refreshLayout.getMeasuredHeight() +
                DisplayUtil.dpToPxWith(this, 32.1f) + DisplayUtil.dpToPxWith(this, 1f));
        popup.showForGoods(binding.toolbar, goods);
    }

    private void updateScrollPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With any other layout manager, firstVisiblePos keeps its previous value.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
            // 获得最后一条可见数据的位置
            int visiblePos = layout.findLastVisibleItemPosition();
            // 获得当前能显示的条目数量
            int visibleCount = recyclerView.getChildCount();
            // 计算第一条可见数据的位置
            int pos = visiblePos - visibleCount + 1;
            // For example, a last visible row of 20 with 15 children on screen gives 6; a result
            // below zero is clamped to 0.
            firstVisiblePos = pos;
            // 第一条可见数据如果小于0，置0
            if (firstVisiblePos < 0) {
                // When the upper clamp applies, for example with maxVisiblePos 100 and a computed
                // 110, the result is 100 - 15 = 85.
                firstVisiblePos = 0;
            } else {
                // 如果第一条可见数据的位置大于 maxVisiblePos，且 maxVisiblePos 不为 0
                if (firstVisiblePos > maxVisiblePos && maxVisiblePos > 0) {
                    // 设置第一条可见数据的位置为 最大数据索引 - 可以一屏显示的条目数
                    firstVisiblePos = maxVisiblePos - visibleRowCount;
                }
            }

        }
    }
}
