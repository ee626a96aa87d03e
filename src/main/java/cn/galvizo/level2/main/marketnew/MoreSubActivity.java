/*
 * Paged, sortable list bound to MoreSubViewModel, with a landscape fragment kept in sync through
 * FragmentSwitcher. Each request goes either to requestGoodListPage or to requestRankList,
 * depending on viewModel.hasGoodIds. It is sent with viewModel.pagePosition from the timer, a
 * settled scroll or a sort change. Three goods ids are evicted from GoodsCache on resume, sort
 * change and pull-to-refresh. The adapter observer that toggles the empty view is registered in
 * onResume and removed in onPause.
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

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.MoreSubBinding;
import cn.galvizo.level2.main.home.holder.FragmentSwitcher;
import cn.galvizo.level2.main.marketnew.activityvm.MoreSubViewModel;
import cn.galvizo.level2.main.marketnew.frag.MoreSubLandFrag;
import cn.galvizo.level2.util.ScreenRotationHelper;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import data.Field;
import data.GoodsCache;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

@RouterMap("emstockl2://moresubactivity")
public class MoreSubActivity extends BaseActivity {
    private MoreSubViewModel viewModel;
    /**
     * Set by onPause and cleared by onResume; a scroll that settles while paused updates the
     * position but sends no request.
     */
    private boolean isPaused;

    private FragmentSwitcher<MoreSubLandFrag> landFragHolder;
    /**
     * Created anew on each onResume and stopped in onPause.
     */
    private ScreenRotationHelper refresher;
    private AutoRefresher refreshHelper = new AutoRefresher();
    private MoreSubBinding binding;

    /**
     * Every insert, remove or full change re-checks whether the empty-state text should show.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    private void updateEmptyView() {
        // The empty text is toggled only in standard mode; in other modes it keeps its current
        // visibility.
        if (viewModel.isStandardMode()) {
            binding.textView.setVisibility(viewModel.gridAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // 滚动停止
                case RecyclerView.SCROLL_STATE_IDLE:
                    // 获得 RecyclerView 的 LayoutManager
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
                        // 获得最后一条可见数据的位置
                        int visiblePos = layout.findLastVisibleItemPosition();
                        // 获得当前能显示的条目数量
                        int visibleCount = recyclerView.getChildCount();
                        // 获得总的列表条目数
                        int total = recyclerView.getAdapter().getItemCount();
                        // 计算第一条可见数据的位置
                        int pos = visiblePos - visibleCount + 1;

                        // For example, a last visible row of 30 with 12 children gives 19. Below
                        // zero it clamps to 0, and past the item count it becomes total minus
                        // pageSize, e.g. 100 - 20 = 80.
                        viewModel.pagePosition = pos;
                        // 第一条可见数据如果小于0，置0
                        if (viewModel.pagePosition < 0) {
                            viewModel.pagePosition = 0;
                        }
                        // 如果第一条可见数据的位置大于总条目数，且总条目数不为 0
                        else if (viewModel.pagePosition > total && total > 0) {
                            // 设置第一条可见数据的位置为 总条目数 - 一页的条目数
                            viewModel.pagePosition = total - viewModel.pageSize;
                        }
                    }
                    // 启动刷新
                    if (!isPaused) {
                        // The list is fetched by explicit goods ids when the view model has them,
                        // and as a rank list otherwise.
                        if (viewModel.hasGoodIds) {
                            viewModel.requestGoodListPage(viewModel.pagePosition);
                        } else {
                            viewModel.requestRankList(viewModel.pagePosition);
                        }
                        // The timer restarts from the new position after each settled scroll.
                        refreshHelper.start();
                    }
                    break;

                // 开始滚动
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // Stopping the timer means no reload fires mid-drag.
                    refreshHelper.stop();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) (pos) -> {
            onTitleBarAction(pos);
        });
    }

    private void initRecycler() {
        binding.hScrollRecyclerView.setOnScrollListener(scrollListener);

        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(this, 1).setDivider(new ColorDrawable(Theme.L2));
        binding.hScrollRecyclerView.addItemDecoration(decoration);
        binding.hScrollHead.setOnActionListener(this::onSortFieldSelected);
    }

    private void onTitleBarAction(int pos) {
        switch (pos) {
            case 0:
                finish();
                break;
        }
    }

    private void onSortFieldSelected(Object field, int order) {
        // These three cached goods are evicted before re-sorting, as on resume and
        // pull-to-refresh.
        GoodsCache.evictGoods(Arrays.asList(5500001, 5500020, 5500021));
        viewModel.sortField = (Field) field;
        viewModel.sortOrder = order;
        // Order 0 means unsorted and falls back to the CLOSE field.
        if (viewModel.sortOrder == 0) {
            viewModel.sortField = Field.CLOSE;
        }
        if (viewModel.hasGoodIds) {
            viewModel.requestGoodListPage(viewModel.pagePosition);
        } else {
            // Only the rank-list path tracks hasMore, so only it is reset here.
            viewModel.requestParams.hasMore = true;
            viewModel.requestRankList(viewModel.pagePosition);
        }
    }

    private void handleArguments(Bundle arguments) {
        viewModel.readArguments(arguments);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshing the switcher shows or hides the landscape fragment for the new orientation.
        landFragHolder.refresh();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_moresub);
        viewModel = ViewModelProviders.of(this).get(MoreSubViewModel.class);
        binding.setVariable(52, viewModel);
        // The header follows the view model's sort state each time the selection changes.
        viewModel.setSelectionListener(new MoreSubViewModel.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                binding.hScrollHead.applySort(viewModel.sortField, viewModel.sortOrder);
            }
        });
        // readArguments needs viewModel, so it is called after ViewModelProviders.
        handleArguments(getIntent().getExtras());
        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (viewModel.hasGoodIds) {
                    viewModel.requestGoodListPage(viewModel.pagePosition);
                } else {
                    viewModel.requestRankList(viewModel.pagePosition);
                }
            }
        });
        initTitleBar();
        initRecycler();
        // This handler only evicts the three cached goods ids and sends no request itself.
        binding.refreshLayout.setOnRefreshListener(
                () -> {
                    GoodsCache.evictGoods(Arrays.asList(5500001, 5500020, 5500021));
                }
        );
        landFragHolder = new FragmentSwitcher<MoreSubLandFrag>(this, MoreSubLandFrag.class, R.id.flLand);
        landFragHolder.setArgs(getIntent().getExtras());
        // Sort and tab state pass between the two orientations as an Object array of navIndex,
        // sortField and sortOrder. onData must unpack the array in the same order that getData
        // packs it.
        landFragHolder.setListener(new FragmentSwitcher.DataListener() {
            @Override
            public void onData(@NotNull Object data) {
                Object[] obj = (Object[]) data;
                int index = (int) obj[0];
                viewModel.sortField = (Field) obj[1];
                viewModel.sortOrder = (int) obj[2];
                // The tab is switched before the header is redrawn with the received sort.
                viewModel.switchNav(index);
                binding.hScrollHead.applySort(viewModel.sortField, viewModel.sortOrder);
            }

            @NotNull
            @Override
            public Object getData() {
                return new Object[]{viewModel.navIndex, viewModel.sortField, viewModel.sortOrder};
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        refresher.stopListening();
        isPaused = true;
        refreshHelper.stop();
        // The observer is removed here and added in onResume; registering an already registered
        // observer throws IllegalStateException, so the two calls must stay paired.
        viewModel.gridAdapter.unregisterAdapterDataObserver(adapterObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresher = new ScreenRotationHelper(this).startListening();
        landFragHolder.refresh();
        isPaused = false;
        GoodsCache.evictGoods(Arrays.asList(5500001, 5500020, 5500021));

        refreshHelper.start();
        // The observer is registered after the timer starts and is removed again in onPause.
        viewModel.gridAdapter.registerAdapterDataObserver(adapterObserver);
    }
}
