/*
 * Shows a stock pool list whose mode comes from an activity-scoped CLDetailViewModel. The numeric
 * detailId sets the page type, and page type 70033 defaults to a descending sort. Whenever
 * detailId changes, propertyCallback recomputes the page type, resets the selected tab and reloads
 * the pool. Taps on the NAME header cell open either a filter web page or a day or date picker,
 * chosen by tap position; taps on other columns set the sort and reload the goods list. Picked
 * days are stored per column in dayIndexMap and in selectedDate, which later fills the
 * strategyDays parameter of the filter URL. An auto refresher reloads the goods list; it pauses
 * while the list is dragged and stops in onDestroyView.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.event.EventDriven;

import cn.galvizo.compiler.UB;
import cn.galvizo.hvscroll.CellHeaderGpc;
import cn.galvizo.hvscroll.HScrollHeadGpc;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.main.master.gpcdata.GpcItemState;
import cn.galvizo.level2.main.master.gpcdata.GpcSortInfo;
import cn.galvizo.level2.main.master.callback.StringIntCallback;
import cn.galvizo.level2.main.master.views.DayPickerPopup;
import cn.galvizo.level2.main.master.vm.CLDetailViewModel;
import cn.galvizo.level2.main.master.vm.GpcVm;
import cn.galvizo.level2.databinding.GpcDetailBinding;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.TimePickerHelper;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Field;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment -- 概念策略
 */

@UB(ignore = true)
public class GPCFrag extends BaseFrag {
    public GpcVm viewModel;

    private GpcDetailBinding binding;
    private CLDetailViewModel detailViewModel;

    private AutoRefresher refreshHelper = new AutoRefresher();
    /**
     * openFilterUrl fills the four %s in order: token, tab title, stock pool id, selectedDate. The
     * string has no leading "?", so the caller adds one when the base URL lacks it.
     */
    private String urlParamsFormat = "token=%s&strategyName=%s&strategyId=%s&strategyDays=%s";

    /**
     * Holds either an eight-digit yyyyMMdd value from the date picker or on 70037 pages, or a day
     * count of 1, 10, 20, 30 or 60 taken from the header label.
     */
    private int selectedDate;//筛选出来的日期
    /**
     * Set from the last dayFilterEvent. It is the key into dayIndexMap and the tab index used in
     * openFilterUrl.
     */
    private int columnIndex;//当前筛选的列索引

    Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            // Integer.parseInt throws NumberFormatException if detailId holds non-numeric text.
            viewModel.setPageType(Integer.parseInt(detailViewModel.detailId.get()));
            // The header arrow and the view model's sort are set together so the arrow matches the
            // order the list is loaded in.
            if (viewModel.pageType == 70033) {
                binding.headScroll.applySort(GpcVm.maxGainInPoolField, -1);
                viewModel.sortField = GpcVm.maxGainInPoolField;
                viewModel.sortOrder = -1;
            }
            // A new detailId always starts again from the first tab before the pool is reloaded.
            viewModel.selectedIndex = 0;
            viewModel.loadStockPool();
        }
    };

    @Override
    public void initViews(Bundle savedInstanceState) {

        binding = (GpcDetailBinding) inflateBinding(R.layout.gpc_frag);
        viewModel = ViewModelProviders.of(this).get(GpcVm.class);
        // Scoped to the activity, so every caller that asks the same activity gets this same
        // instance and detailId.
        detailViewModel = ViewModelProviders.of(getActivity()).get(CLDetailViewModel.class);

        // Runs before the view model is handed to the binding, so the first bound state already
        // has its page type.
        viewModel.setPageType(Integer.parseInt(detailViewModel.detailId.get()));
        if (viewModel.pageType == 70033) {
            binding.headScroll.applySort(GpcVm.maxGainInPoolField, -1);
            viewModel.sortField = Field.QJZF;
            viewModel.sortOrder = -1;
        }

        binding.setGpcVm(viewModel);
        binding.setDetailViewModel(detailViewModel);

        initLayoutManager();

        viewModel.dayFilterEvent.observe(this, this::onFilterSelected);

        // Periodic reloads pass false; a sort change in onSortChanged passes true.
        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadGoodsList(false);
            }
        });

        setupListeners();
        viewModel.loadStockPool();

        // Removed in onDestroyView. Left in place, a detailId change would touch the binding of a
        // destroyed view.
        detailViewModel.detailId.addOnPropertyChangedCallback(propertyCallback);
        refreshHelper.start();

        viewModel.strategyIdLiveData.observe(this, this::onStrategyChanged);
        viewModel.filterEnabled.observe(this, this::onSortAscChanged);

        binding.textSecond.setOnClickListener(this::onCcjlClick);

        // The flag is the inverse of the permission check. It is recomputed in onPermissionGranted
        // whenever a GotPermissionEvent arrives.
        viewModel.visibleFlag.set(!Auth.checkPermission("strategy:70033:80056"));
        permissionRegistration = new EventDriven()
                .register(GotPermissionEvent.class)
                .setOnEventListener(this::onPermissionGranted);

        // The URL is read at click time, so a config loaded after initViews is still used.
        binding.textFifth.setOnClickListener(v -> SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.bsqmUrl)));
    }

    private EventDriven permissionRegistration;

    private void setupListeners() {
        binding.headList.addOnScrollListener(scrollListener);
        binding.headList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL).setDivider(new ColorDrawable(Theme.L2)));
        binding.headScroll.setOnActionListener(new HScrollHeadGpc.OnGpcActionListener() {
            @Override
            public void onHeaderDown(CellHeaderGpc cell, Object tag, MotionEvent e) {
                if (tag == Field.NAME) {
                    float x = e.getX();
                    float y = e.getY();
                    // A press on the right half of the NAME cell turns the highlight on, and one
                    // on the left half turns it off; for example, in a cell 200px wide the split
                    // is at x = 100.
                    if (x >= cell.getArea().width() / 2f) {
                        viewModel.headerData.enabled = true;
                    } else {
                        viewModel.headerData.enabled = false;
                    }
                }
            }

            @Override
            public void onHeaderLongPress(CellHeaderGpc cell, Object tag, MotionEvent e) {
                if (tag == Field.NAME) {
                    viewModel.headerData.enabled = false;
                }
            }

            @Override
            public void onScrolled() {
                CellHeaderGpc.GpcHeaderParam param = viewModel.headerData;
                // The left view is redrawn only when a highlight was actually cleared.
                if (param.enabled) {
                    param.enabled = false;
                    binding.headScroll.getLeftView().invalidate();
                }
            }

            @Override
            public void onSortChanged(Object tag, int order, MotionEvent e) {

                // On 70037 pages a NAME tap opens the filter page or the date picker. The split
                // point is a quarter of the left view's width: for a 400px view, tempWidth is 200
                // and taps at x >= 100 open the filter.
                if (viewModel.pageType == 70037 && tag == Field.NAME) {
                    float tempWidth = binding.headScroll.getLeftView().getMeasuredWidth() / 2f;
                    if (e.getX() >= tempWidth / 2) {
                        openFilterUrl();
                    } else {
                        showDatePicker();
                    }
                    return;
                }

                // GPC_TIME taps end here with no action. NAME taps clear the highlight and use the
                // same quarter-width split, except that the left side opens the day popup.
                if (tag == Field.GPC_TIME || tag == Field.NAME) {
                    if (tag == Field.NAME) {
                        View view = binding.headScroll.getLeftView();

                        float tempWidth = view.getMeasuredWidth() / 2f;

                        float x = e.getX();
                        float y = e.getY();
                        viewModel.headerData.enabled = false;
                        view.invalidate();
                        if (x >= tempWidth / 2) {
                            openFilterUrl();
                        } else {
                            showDayPopup();
                        }
                    }
                    return;
                }

                // Any other header tag becomes the sort field, and the cast assumes it is a Field.
                viewModel.sortField = (Field) tag;
                viewModel.sortOrder = order;

                // A lastGoodsId of 0 means no goods was recorded. Otherwise that goods gets its
                // GPCBOTTOMFLOAG param set to "true" when order is 0 and to "false" for any other
                // order.
                if (viewModel.lastGoodsId != 0) {
                    viewModel.goodsById.get(viewModel.lastGoodsId)
                            .setValue(Field.GPCBOTTOMFLOAG.param, order == 0 ? "true" : "false");
                }

                viewModel.loadGoodsList(true);
            }
        });
    }

    private void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    private void onFilterSelected(GpcSortInfo info) {
        columnIndex = info.sortIndex;
        // In name mode the label is always the name label and info.sortName is ignored. Outside
        // it, an empty sortName leaves the label unchanged.
        if (viewModel.isNameMode()) {
            leftNameChange("名称" + "     筛选");
            return;
        }
        if (!TextUtils.isEmpty(info.sortName)) {
            leftNameChange(info.sortName + "     筛选");
        }
    }

    private void onStrategyChanged(Integer id) {
        viewModel.loadFilterEnabled();
        viewModel.loadNewCount(viewModel.strategyIdLiveData.getValue());
    }

    private void onSortAscChanged(Boolean sortAsc) {
        // headerData.selected mirrors the filterEnabled value, and the left view is redrawn to
        // show it.
        viewModel.headerData.selected = sortAsc;
        binding.headScroll.getLeftView().invalidate();
    }

    private void onCcjlClick(View view) {
        // Pool ids and titles are joined with commas and have no trailing comma, e.g. pools 1, 2, 3
        // give "1,2,3".
        StringBuilder width = new StringBuilder();
        StringBuilder titles = new StringBuilder();

        for (int i = 0; i < viewModel.tabAdapter.datas.size(); i++) {
            GpcItemState gpcItemState = (GpcItemState) viewModel.tabAdapter.datas.get(i);
            width.append(i == viewModel.tabAdapter.datas.size() - 1 ? gpcItemState.stockPoolId : gpcItemState.stockPoolId + ",");
            titles.append(i == viewModel.tabAdapter.datas.size() - 1 ? gpcItemState.title : gpcItemState.title + ",");
        }
        // currentId is taken from the strategyId field, not from strategyIdLiveData.
        AppRouter.buildRoute("ccjl")
                .withParams("ids", width.toString())
                .withParams("names", titles.toString())
                .withParams("currentId", "" + viewModel.strategyId)
                .open();

        UBLogger.logEvent("ccjl_click");
    }

    private void onPermissionGranted(Object o) {
        viewModel.visibleFlag.set(!Auth.checkPermission("strategy:70033:80056"));
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // Dragging pauses the refresher, so the list does not reload under the user's
                // finger.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    refreshHelper.stop();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager l = (LinearLayoutManager) manager;
                        // pageSize gets the layout manager's total item count, not the number of
                        // visible rows; for example, offset 12 with 50 items loaded stores 12 and
                        // 50.
                        viewModel.listOffset = l.findFirstVisibleItemPosition();
                        viewModel.pageSize = l.getItemCount();
                    }

                    // The refresher restarts only if the page is still visible when the list
                    // settles.
                    if (GPCFrag.this.isPageVisible()) {
                        refreshHelper.start();
                    }
                    break;
            }
        }
    };

    //时间格式化格式
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    private void onDateSelected(Date date, View view) {
        selectedDate = Integer.parseInt(dateFormat.format(date));
        viewModel.pending = true;
        // List.indexOf gives -1 when the picked date is not in dayRanges, and -1 is then stored
        // for this column.
        viewModel.dayIndexMap.put(columnIndex, viewModel.dayRanges.indexOf(selectedDate));
        viewModel.loadStrategyStock(selectedDate, viewModel.strategyId, viewModel.currentSubId);
    }

    private void showDatePicker() {
        List<Long> milliseconds = new ArrayList<>();
        // Entries that fail to parse are skipped without notice, so the picker can list fewer
        // dates than dayRanges holds.
        for (Integer integer : viewModel.dayRanges) {
            try {
                Date date = dateFormat.parse("" + integer);
                milliseconds.add(date.getTime());
            } catch (Exception e) {
            }
        }
        // Nothing is shown without a parseable entry. The default is the last date in the list.
        if (milliseconds.isEmpty()) {
            return;
        }
        long defaultMillis = milliseconds.get(milliseconds.size() - 1);
        try {
            // The default date is preferably the one stored for this column. Any failure here,
            // such as no stored index for the column, keeps the last date as the default.
            defaultMillis = dateFormat.parse("" + viewModel.dayRanges.get(viewModel.dayIndexMap.get(columnIndex))).getTime();
        } catch (Exception e) {

        }
        TimePickerHelper.instance.showDatePickerFromMillis(getActivity(), milliseconds, defaultMillis, this::onDateSelected);
    }

    private void showDayPopup() {
        // No popup is shown when the day list is empty or the view model is in name mode.
        if (ArrayUtils.isEmptyList(viewModel.dayRanges) || viewModel.isNameMode()) {
            return;
        }
        // The popup opens at the column's stored index. A choice stores the new position, reloads
        // with that day's value and rewrites the header label.
        new DayPickerPopup(getContext(), viewModel.dayRanges, viewModel.dayIndexMap.get(columnIndex), viewModel.currentTitle, new StringIntCallback() {
            @Override
            public void onSelect(String content, int position) {
                viewModel.pending = true;
                viewModel.dayIndexMap.put(columnIndex, position);
                viewModel.loadStrategyStock(viewModel.dayRanges.get(position), viewModel.strategyId, viewModel.currentSubId);
                leftNameChange(content + "     筛选");
            }
        }).showBelow(binding.headScroll);

    }

    /**
     * Derives selectedDate from the label text. In name mode with a "名称" label, it takes
     * currentDayList at selectedIndex when that index is in range. On 70037 pages it takes today's
     * yyyyMMdd. Otherwise it takes the first match among 当日, 10日, 20日, 30日 and 60日, so "20日
     * 筛选" gives 20. A label that matches none of these keeps the previous value.
     */
    private void leftNameChange(String newName) {
        if (!TextUtils.isEmpty(newName)) {
            if (viewModel.isNameMode() && newName.contains("名称")) {
                if (!ArrayUtils.isEmptyList(viewModel.currentDayList)) {
                    if (viewModel.currentDayList.size() > viewModel.selectedIndex) {
                        selectedDate = viewModel.currentDayList.get(viewModel.selectedIndex);
                    }
                }
            } else {
                if (viewModel.pageType == 70037) {
                    selectedDate = Integer.parseInt(dateFormat.format(new Date(DateUtils.currentTimeMillis())));
                } else if (newName.contains("当日")) {
                    selectedDate = 1;
                } else if (newName.contains("10日")) {
                    selectedDate = 10;
                } else if (newName.contains("20日")) {
                    selectedDate = 20;
                } else if (newName.contains("30日")) {
                    selectedDate = 30;
                } else if (newName.contains("60日")) {
                    selectedDate = 60;
                }
            }
        }

        // When detailId is "70033", the label is fixed to "名称" and filtering is turned off; for
        // any other id, newName is shown.
        viewModel.headerData.label = detailViewModel.detailId.get().equals("70033") ? "名称" : newName;
        viewModel.headerData.filterable = !detailViewModel.detailId.get().equals("70033");
        viewModel.headerData.sortable = true;
        binding.headScroll.getLeftView().invalidate();
    }

    private void openFilterUrl() {
        //筛选，跳转H5
        FragmentActivity activity = getActivity();
        // The filter page opens only when the host is a CLDetailActivity.
        if (activity != null && activity instanceof CLDetailActivity) {
            //拼接筛选统计加入的字段
            String filterUrl = "";
            if (!TextUtils.isEmpty(viewModel.filterUrl) && !ArrayUtils.isEmptyList(viewModel.tabAdapter.datas)) {
                // columnIndex must be a valid tab index; if it is not, nothing opens.
                if (viewModel.tabAdapter.datas.size() > columnIndex) {
                    GpcItemState gpcItemState = (GpcItemState) viewModel.tabAdapter.datas.get(columnIndex);
                    String orderName = gpcItemState.title;
                    String widthStr = String.valueOf(gpcItemState.stockPoolId);
                    filterUrl += String.format(urlParamsFormat, CachedApiRequest.emoneyToken, orderName, widthStr, String.valueOf(selectedDate));

                    String finalUrl = "";
                    // A base URL without "?" gets one inserted before the params; a base URL that
                    // already has one gets the params appended as they are.
                    if (viewModel.filterUrl.contains("?")) {
                        finalUrl = viewModel.filterUrl + filterUrl;
                    } else {
                        finalUrl = viewModel.filterUrl + "?" + filterUrl;
                    }
                    UBLogger.logEventWithAttr("filter_url", viewModel.filterUrl);
                    AppRouter.openSilently(finalUrl);
                }
            }
        }

    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // The new count reloads on every visibility change, but the filter state reloads only once
        // currentId is non-zero.
        viewModel.loadNewCount(viewModel.strategyIdLiveData.getValue());

        if (viewModel.currentId != 0) {
            viewModel.loadFilterEnabled();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresher is stopped here; onPageInvisible only calls super and leaves it running.
        refreshHelper.stop();
        detailViewModel.detailId.removeOnPropertyChangedCallback(propertyCallback);
        permissionRegistration.unregister();
    }
}
