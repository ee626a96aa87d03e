/*
 * Shows a sortable, paged stock table whose state lives in SicientistBoardVm. Header taps, scroll
 * stops, events and the landscape switcher all end by setting sortField, sortOrder or offset on
 * the view model, and most of them then call requestPage. An AutoRefresher repeats requestPage at
 * the current offset while the page is resumed and not being dragged. A FragmentSwitcher swaps in
 * SicientistLandFrag and trades tab index, sort field and sort order with it through an Object
 * array. An EventDriven subscriber handles theme and permission events until onDestroyView
 * releases it.
 */
package cn.galvizo.level2.main.marketnew.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.event.EventDriven;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.level2.databinding.SicientistBoardBinding;
import cn.galvizo.level2.main.home.holder.FragmentSwitcher;
import cn.galvizo.level2.main.marketnew.columns.ColumnFieldProvider;
import cn.galvizo.level2.main.marketnew.fragland.SicientistLandFrag;
import cn.galvizo.level2.main.marketnew.vm.SicientistBoardVm;
import cn.galvizo.level2.util.ScreenRotationHelper;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.Field;

import org.jetbrains.annotations.NotNull;

public class SicientistBoardFrag extends BaseFrag {
    private SicientistBoardBinding binding;
    private SicientistBoardVm viewModel;
    private FragmentSwitcher<SicientistLandFrag> landFragSwitcher;
    /**
     * Its listener, set in initViews, calls requestPage with the view model's offset, so where the
     * user last stopped scrolling decides which rows each tick fetches.
     */
    private AutoRefresher refreshHelper = new AutoRefresher();
    private EventDriven eventSubscriber;
    private DividerItemDecoration divider;
    /**
     * Assigned only in onPageResume and stopped in onPagePause, so onPagePause relies on a resume
     * having run first.
     */
    private ScreenRotationHelper loadingView;

    /**
     * Must run after binding and viewModel are assigned, since every step reaches through them;
     * initViews calls it right after initNav.
     */
    private void initListeners() {
        viewModel.setListener(new SicientistBoardVm.RefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the header's sort indicator in step with the sortField and sortOrder the
                // view model holds after each refresh, including values written by the landscape
                // switcher or the permission event.
                binding.headView.applySort(viewModel.sortField, viewModel.sortOrder);
            }
        });
        viewModel.refreshColumns();
        binding.tableView.addOnScrollListener(scrollListener);
        // Kept in a field so the theme event can replace its drawable with the new Theme.L2 color
        // without adding a second decoration.
        divider = new DividerItemDecoration(getContext(), 1).setDivider(new ColorDrawable(Theme.L2));
        binding.tableView.addItemDecoration(divider);
        //表格头部的回调
        binding.headView.setOnActionListener((order, isDesc) -> onFieldSelected(order, isDesc));
    }

    /**
     * 字段选择回调，排序值为0时按收盘价字段排序
     */
    private void onFieldSelected(Object order, int isDesc) {
        // The head view hands the field over as Object, and the cast assumes it is a Field;
        // sortOrder keeps the raw value even when the field is overridden below.
        viewModel.sortField = (Field) order;
        viewModel.sortOrder = isDesc;
        if (isDesc == 0) {
            viewModel.sortField = Field.CLOSE;
        }
        // Resetting hasMore before requestPage lets the query fetch again under the new sort,
        // starting at the offset the scroll listener last computed.
        viewModel.query.hasMore = true;
        viewModel.requestPage(viewModel.offset);
    }

    /**
     * Only two states act: dragging pauses auto refresh, and idle recomputes the offset from the
     * visible rows, then resumes refresh if the page is visible. Settling does nothing, so the
     * offset is not updated until the list fully stops.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        int lastPos = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                        int showCount = recyclerView.getChildCount();
                        int totalCount = recyclerView.getAdapter().getItemCount();
                        // Offset is the last visible row minus the rows on screen. For example,
                        // last visible 40 with 12 children gives 29 (plus one), while last visible 10 with 12
                        // children gives -1, which is clamped to 0.
                        viewModel.offset = lastPos - showCount + 1;
                        // An offset past the item count, with a non-empty adapter, is pulled back
                        // to fifteen rows before the end: totalCount 20 and offset 25 give 5.
                        if (viewModel.offset < 0)
                            viewModel.offset = 0;
                        else if (viewModel.offset > totalCount && totalCount > 0)
                            viewModel.offset = totalCount - 15;
                    }
                    //是否恢复刷新
                    if (isPageVisible()) {
                        refreshHelper.start();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    //停止页面刷新
                    refreshHelper.stop();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    };

    @Override
    public void onPagePause() {
        super.onPagePause();
        refreshHelper.stop();
        loadingView.stopListening();

    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Lets the switcher re-check orientation-dependent state each time the page comes back.
        landFragSwitcher.refresh();
        // A new helper is built on every resume, replacing the one stopped in onPagePause.
        loadingView = new ScreenRotationHelper(getActivity()).startListening();
        refreshHelper.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the resume-time refresh so the switcher also reacts to a configuration change
        // while the page stays shown.
        landFragSwitcher.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the subscriber registered in initViews; without it the listener would keep
        // referencing this fragment's view model and divider.
        eventSubscriber.unregister();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (SicientistBoardBinding) this.inflateBinding(R.layout.frag_sicientistboard);
        viewModel = ViewModelProviders.of(this).get(SicientistBoardVm.class);
        binding.setVariable(55, viewModel);
        viewModel.initNav();
        initListeners();
        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.requestPage(viewModel.offset);
            }
        });
        // Unregistering first keeps the same navItemClickListener from being registered twice when
        // initViews runs again with the same view model.
        viewModel.navBar.unregisterEventListener(viewModel.navItemClickListener);
        viewModel.navBar.registerEventListener(viewModel.navItemClickListener);
        // Theme changes repaint the nav bar and divider only; a permission grant reloads the
        // column set for the current key and requests the current page again.
        eventSubscriber = new EventDriven().register(ThemeChangeEvent.class, GotPermissionEvent.class)
                .setOnEventListener(new EventDriven.EventListener() {
                    @Override
                    public void accept(Object object) {
                        if (object instanceof ThemeChangeEvent) {
                            viewModel.navBar.notifyDataChanged();
                            divider.setDivider(new ColorDrawable(Theme.L2));
                        } else if (object instanceof GotPermissionEvent) {
                            //获取到权限后刷新一下字段
                            viewModel.columnFields = ColumnFieldProvider.instance.getFieldsByKey(ColumnFieldProvider.instance.currentKey);
                            // Index 1 of the reloaded column list becomes the sort field, so that
                            // list must hold at least two entries.
                            viewModel.sortField = viewModel.columnFields[1];
                            viewModel.refreshColumns();
                            viewModel.query.hasMore = true;
                            viewModel.requestPage(viewModel.offset);

                        }
                    }
                });
        // The landscape fragment is placed in the R.id.rankRootLand container.
        landFragSwitcher = new FragmentSwitcher<>(SicientistBoardFrag.this, SicientistLandFrag.class, R.id.rankRootLand);
        landFragSwitcher.setListener(new FragmentSwitcher.DataListener() {
            @Override
            public void onData(@NotNull Object object) {
                // The layout is fixed by getData below as tab index, sort field, sort order; both
                // sides must keep this order and these types or the casts fail.
                Object[] data = (Object[]) object;
                int tabIndex = (int) data[0];
                viewModel.sortField = (Field) data[1];
                viewModel.sortOrder = (int) data[2];
                viewModel.selectTab(tabIndex, false);
            }

            @Override
            public @NotNull
            Object getData() {
                return new Object[]{viewModel.selectedIndex, viewModel.sortField, viewModel.sortOrder};
            }
        });
    }
}
