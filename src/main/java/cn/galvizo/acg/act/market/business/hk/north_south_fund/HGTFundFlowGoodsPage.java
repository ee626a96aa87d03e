/*
 * Fragment page that shows one tab of fund-flow items in a RecyclerView whose adapter and data
 * live in HGTFundFlowGoodsViewModel. initData reads the arguments written by newInstance, obtains
 * and initialises the view model, then picks a header from the tab type before binding the adapter
 * to the list. Row clicks open either a web page for organisation rows or a goods detail screen
 * with the whole visible goods list. Date picks, top-ten tab changes and permission events force a
 * reload through the view model, while the public refreshData only loads when the list is still
 * empty.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.acg.act.market.business.hk.north_south_fund.list.HGTFundListAct;
import cn.galvizo.acg.uibase.BindingPageImpl;
import cn.galvizo.acg.widget.TipPopup;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.databinding.DayTabsHeaderBinding;
import cn.galvizo.level2.databinding.FundFlowGoodsPageBinding;
import cn.galvizo.level2.databinding.SummaryHeaderBinding;
import cn.galvizo.level2.databinding.TopTenHeaderBinding;
import cn.galvizo.level2.util.DatePickerHelper;
import cn.galvizo.level2.util.EmptyCheckUtils;
import cn.galvizo.level2.util.ListUtil;
import cn.galvizo.level2.util.SchemeJumper;
import cn.galvizo.level2.util.TimeUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.utils.SortDisplayHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import lib.base.common.adapter.item.GoodsItem;
import lib.base.common.res.ResUtil;
import lib.base.common.res.ThemeHelper;
import lib.base.event.EventRegister;

import data.Goods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HGTFundFlowGoodsPage extends BindingPageImpl {

    /**
     * Read from the arguments in initData; tabType selects the header and pageType is passed on
     * when opening the full list.
     */
    private int fundType;
    private int pageType;
    private int tabType;
    /**
     * Only created when the day-tabs header is set up, so it stays null for the summary and
     * top-ten tabs.
     */
    private SortDisplayHelper sortHelper;
    /**
     * Created at the end of initData and unregistered in onDestroyView, so initData must run
     * before the view is destroyed.
     */
    private EventRegister eventRegister;

    /**
     * At most one of these three header bindings is inflated for a page, chosen by
     * setupByFundType; the others remain null.
     */
    private DayTabsHeaderBinding dayTabsHeaderBinding;
    private SummaryHeaderBinding summaryHeaderBinding;
    private TopTenHeaderBinding topTenHeaderBinding;
    private HGTFundFlowGoodsViewModel viewModel;
    private FundFlowGoodsPageBinding binding;

    /**
     * Collects the non-null goods of viewModel.items in list order, skipping items without goods,
     * so an index here can differ from the item's adapter position.
     */
    private ArrayList<Goods> getGoodsList() {
        ArrayList<Goods> goods = new ArrayList<>();

        for (GoodsItem item : viewModel.items) {
            if (item.getGoods() != null) {
                goods.add(item.getGoods());
            }
        }
        return goods;
    }

    private void setupDayTabsHeader() {
        // Inflated with no parent and not attached, because the adapter adds the root as a header
        // view itself.
        dayTabsHeaderBinding = DataBindingUtil.inflate(getHostActivity().getLayoutInflater(), R.layout.header_hgt_fund_flow_goods_daytabs, null, false);
        dayTabsHeaderBinding.setViewModel(viewModel);
        // Applies the view-model binding now instead of on the next frame, so the header is
        // complete when it is added.
        dayTabsHeaderBinding.executePendingBindings();
        viewModel.adapter.addHeaderView(dayTabsHeaderBinding.getRoot());
        // Must follow the inflation above because the sort helper reads sortTitleView from
        // dayTabsHeaderBinding.
        setupSortHeader();

        dayTabsHeaderBinding.dayTabView.setOnTabSelectedListener(this::onDayTabChanged);

        EmptyCheckUtils.setClickListener(dayTabsHeaderBinding.tipView, this::showTipDialog);
    }

    private void setupRecyclerView() {
        // Recyclerview
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // fullList's value is unboxed here, so it must already hold a Boolean; when it is false
        // the list does not take part in nested scrolling.
        if (!viewModel.fullList.getValue()) {
            binding.recyclerView.setNestedScrollingEnabled(false);
        }
        // Binding after the layout manager is set keeps the adapter's headers, added during
        // setupByFundType, in place on the list.
        viewModel.adapter.bindToRecyclerView(binding.recyclerView);

        viewModel.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires every entry of the adapter's data to be a FundFlowItem.
                FundFlowItem data = (FundFlowItem) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.ll_item_root:
                        // Item types 17 and 16 open a web page for the organisation; rows with an
                        // empty orgId do nothing. Every other type opens goods details.
                        if (data.getItemType() == 17 || data.getItemType() == 16) {
                            if (EmptyCheckUtils.isNotEmpty(data.orgId)) {
                                // The URL is built by substituting orgId for the {id} placeholder.
                                String url = "https://static.example/stock/app/?route=org-fund&orgId={id}".replace(
                                        "{id}",
                                        data.orgId);
                                SchemeJumper.openUrl(url);
                            }
                        } else {
                            if (data.getGoods() != null) {

                                // The detail screen receives every goods of the list, not just the
                                // clicked one, so it can page through them.
                                ArrayList<Goods> sList = getGoodsList();

                                // Tab type 5 opens scheme 30301 with an id list and a position;
                                // all other tabs open scheme 140000 with a joined id string and an
                                // index.
                                if (viewModel.tabType == 5) {
                                    // Linear search by id; if the clicked goods is not found,
                                    // currentIndex stays 0. For ids [11, 22, 33] and a click on 22
                                    // it becomes 1.
                                    int currentIndex = 0;
                                    for (int ii = 0; ii < sList.size(); ii++) {
                                        Goods gs = sList.get(ii);
                                        if (gs.getGoodsId() == data.getGoods().getGoodsId()) {
                                            currentIndex = ii;
                                            break;
                                        }
                                    }

                                    // Ids are added in the same order as sList, so pos points at
                                    // the clicked goods in this list.
                                    ArrayList<Integer> rgoodids = new ArrayList<>();
                                    for (Goods g : sList) {
                                        rgoodids.add(g.getGoodsId());
                                    }
                                    SchemeJumper
                                            .build(30301)
                                            .withParams("list", rgoodids)
                                            .withParams("pos", currentIndex)
                                            .open();

                                } else {
                                    // indexOf returns the first position of the clicked id, for
                                    // example 2 for ids [7, 8, 9] and id 9, or -1 if the id is
                                    // absent.
                                    ArrayList<Integer> goodsids = new ArrayList<>();
                                    for (Goods g : sList) {
                                        goodsids.add(g.getGoodsId());
                                    }
                                    SchemeJumper
                                            .build(140000)
                                            .withParams(
                                                    "goodIds", ListUtil.join(goodsids))
                                            .withParams(
                                                    "currentIndex",
                                                    goodsids.indexOf(data.getGoods().getGoodsId()))
                                            .open();
                                }
                            }
                        }
                        break;
                    case R.id.layout_stock_related:
                        //点击相关股
                        if (data.getRelatedGoods() != null) {

                            //跳转C_140000
                            ArrayList<Integer> goodsIds = new ArrayList<>();
                            // The related goods always goes first (index 0) and the item's own
                            // goods second, so currentIndex is 1 when both exist. With no own
                            // goods, indexOf(null) yields -1.
                            goodsIds.add(data.getRelatedGoods().getGoodsId());//主
                            if (data.getGoods() != null) {
                                goodsIds.add(data.getGoods().getGoodsId());//子
                            }
                            SchemeJumper
                                    .build(140000)
                                    .withParams(
                                            "goodIds", ListUtil.join(goodsIds))
                                    .withParams("currentIndex", goodsIds.indexOf(data.getGoods() != null ? data.getGoods().getGoodsId() : null))
                                    .open();
                        }
                        break;
                }
            }
        });
    }

    private void setupSortHeader() {
        sortHelper = new SortDisplayHelper();
        ThemeHelper.ensureTheme();
        // Normal and selected text share colour t4, and all three arrow states use sort_arrow;
        // ensureTheme is called before each Theme read.
        sortHelper.setNormalColor(Theme.t4);
        ThemeHelper.ensureTheme();
        sortHelper.setSelectedColor(Theme.t4);
        ThemeHelper.ensureTheme();
        sortHelper.setNoneArrowColor(Theme.sort_arrow);
        ThemeHelper.ensureTheme();
        sortHelper.setAscArrowColor(Theme.sort_arrow);
        ThemeHelper.ensureTheme();
        sortHelper.setDescArrowColor(Theme.sort_arrow);
        sortHelper.setAscText("");
        sortHelper.setDescText("");
        // Only the title view of the day-tabs header is sortable, registered with key 3 and its
        // current label, and it starts in sort state 2.
        sortHelper.addSortView(dayTabsHeaderBinding.sortTitleView, 3, dayTabsHeaderBinding.sortTitleView.getText().toString());
        sortHelper.setSortState(dayTabsHeaderBinding.sortTitleView, 2);
        // A sort change is passed to viewModel.sortBy with the index the helper reports.
        sortHelper.setOnSortChangedListener(this::onSortChanged);
    }

    private void onDayTabChanged(Integer index) {
        viewModel.selectDayTab(index);
    }


    /**
     * true builds the summary header (tab 10), false the top-ten header (tab 11). Both bind
     * tradeDate and open the date picker from their date view; only top-ten binds top10Tab and a
     * tab listener.
     */
    private void setupHeader(boolean isSummary) {
        View.OnClickListener onDateBtnClickListener = this::showDatePicker;

        if (isSummary) {
            summaryHeaderBinding = SummaryHeaderBinding.inflate(LayoutInflater.from(getHostActivity()));
            viewModel.adapter.addHeaderView(summaryHeaderBinding.getRoot());
            summaryHeaderBinding.setTradeDate(viewModel.tradeDate);
            summaryHeaderBinding.dateView.setOnClickListener(onDateBtnClickListener);
        } else {
            topTenHeaderBinding = TopTenHeaderBinding.inflate(LayoutInflater.from(getHostActivity()));
            viewModel.adapter.addHeaderView(topTenHeaderBinding.getRoot());

            topTenHeaderBinding.setTradeDate(viewModel.tradeDate);
            topTenHeaderBinding.setTop10Tab(viewModel.top10Tab);

            topTenHeaderBinding.dateView.setOnClickListener(onDateBtnClickListener);

            topTenHeaderBinding.setOnTabChangedListener(this::onTopTenTabChanged);
        }
    }

    /**
     * Chooses the buy or sell explanation from the view model's tab type. A tab that is neither
     * leaves tip empty and shows no popup. The popup is anchored on the day-tabs tip view.
     */
    private void showTipDialog(View view) {
        String tip = "";
        if (viewModel.isBuyTab(viewModel.tabType)) {
            tip = "连买N天：资金连续N天净买入额大于0";
        } else if (viewModel.isSellTab(viewModel.tabType)) {
            tip = "连卖N天：资金连续N天净卖出额大于0";
        }

        if (EmptyCheckUtils.isEmpty(tip)) {
            return;
        }

        TipPopup nb = new TipPopup(view.getContext());
        ThemeHelper.ensureTheme();
        nb.setBgColor(Theme.b6)
                .setTextSize(ResUtil.getDimen(R.dimen.S6))
                .setText(tip)
                .setPaddingStart(ResUtil.dp2px(20.0F))
                .setPaddingEnd(ResUtil.dp2px(20.0F))
                .setLineSpacing(0f, 1.3f)
                .setCornerRadius(ResUtil.dp2px(14.0F))
                .show(dayTabsHeaderBinding.tipView);
    }

    /**
     * Despite its name this switches on tabType: 10 and 11 get their own headers, the listed types
     * get the day-tabs header, and any other type gets no header. Headers are added before
     * setupRecyclerView binds the adapter.
     */
    private void setupByFundType() {

        switch (tabType) {
            case 10:
                setupHeader(true);
                break;
            case 11:
                setupHeader(false);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 21:
            case 22:
                setupDayTabsHeader();
                break;
        }

        setupRecyclerView();

        // The "more" view opens the full list screen for this page type.
        EmptyCheckUtils.setClickListener(binding.moreView, this::openFundList);
    }

    private void onSortChanged(TextView textView, int index) {
        viewModel.sortBy(index);
    }

    /**
     * Converts the picked date to an integer of the form YYYYMMDD in TimeUtil's time zone;
     * Calendar.MONTH is zero-based, hence the +1.
     */
    private void onDateSelected(Date date, View view) {
        Calendar c = Calendar.getInstance(TimeUtil.TIME_ZONE);
        c.setTime(date);
        int dateLong = (c.get(Calendar.YEAR) * 10000
                + (c.get(Calendar.MONTH) + 1) * 100
                + c.get(Calendar.DAY_OF_MONTH));

        // Picking the date already shown does nothing. Otherwise tradeDate is updated and a forced
        // reload follows.
        if (dateLong != viewModel.tradeDate.get()) {
            // calendarDates is non-empty here because showDatePicker only opens when it has
            // entries. The last entry resets calendarIndex to 0; any other date stores the date
            // value itself in calendarIndex.
            if (dateLong == viewModel.calendarDates.get(viewModel.calendarDates.size() - 1)) {
                viewModel.calendarIndex = 0;
                viewModel.tradeDate.set(dateLong);
            } else {
                viewModel.calendarIndex = dateLong;
                viewModel.tradeDate.set(dateLong);
            }
            refreshData(true);
        }
    }

    private void showDatePicker(View view) {
        // The picker is skipped while calendarDates is null or empty, and opens preselected on the
        // current tradeDate.
        if (viewModel.calendarDates != null && viewModel.calendarDates.size() != 0) {
            DatePickerHelper.INSTANCE.showPicker(getActivity(),
                    viewModel.calendarDates,
                    viewModel.tradeDate.get(), this::onDateSelected);
        }
    }

    private void onTopTenTabChanged(Integer index) {
        // Only a real tab change stores the index and forces a reload.
        if (viewModel.top10Tab.get() != index) {
            viewModel.top10Tab.set(index);
            refreshData(true);
        }
    }

    private void openFundList(View view) {
        // Passes the current tab state so the list screen can open on the same day or top-ten tab.
        HGTFundListAct.start(getHostActivity(), pageType, getPageTitle(), getTabState());
    }

    /**
     * Writes the argument keys that initData and the view model read. extra is stored only when
     * non-null, and the title comes from HGTFundTabType for tabType.
     */
    public static HGTFundFlowGoodsPage newInstance(int fundType, int tabType, int pageType, boolean fullList, Bundle extra) {
        Bundle args = new Bundle();
        args.putInt("key_fund_type", fundType);
        args.putInt("key_tab_type", tabType);
        args.putBoolean("key_full_list", fullList);
        args.putInt("key_page_type", pageType);
        if (extra != null) {
            args.putBundle("key_ex_data", extra);
        }
        HGTFundFlowGoodsPage tab = new HGTFundFlowGoodsPage();
        tab.setPageTitle(HGTFundTabType.getTitle(tabType));
        tab.setArguments(args);
        return tab;
    }

    /**
     * Without force, an existing non-empty item list is kept and nothing is requested.
     */
    private void refreshData(boolean alwaysRefresh) {
        // 非强制刷新时，已有数据则不重新加载
        if (!alwaysRefresh && EmptyCheckUtils.isNotEmpty(viewModel.items)) {
            return;
        }

        viewModel.loadData();
    }

    /**
     * Uses the view model's tab type: tab 11 stores the top-ten tab, every other tab stores the
     * day tab.
     */
    public Bundle getTabState() {
        // 保存用户选中的Tab
        Bundle bundle = new Bundle();
        if (viewModel.tabType == 11) {
            bundle.putInt("key_top10_tab", viewModel.top10Tab.get());
        } else {
            bundle.putInt("key_day_tab", viewModel.dayTab.get());
        }
        return bundle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventRegister.unregister();
    }

    @Override
    public void initData() {
        // getArguments() is expected to hold the bundle from newInstance; reading it before
        // setupByFundType matters because that method switches on tabType.
        binding = (FundFlowGoodsPageBinding) getBinding(R.layout.page_hgt_fund_flow_goods);

        Bundle bundle = getArguments();
        fundType = bundle.getInt("key_fund_type");
        tabType = bundle.getInt("key_tab_type");
        pageType = bundle.getInt("key_page_type");
        // The view model is scoped to this page. It needs the arguments and initState before the
        // binding and setup code read its adapter and fields.
        viewModel = ViewModelProviders.of(this).get(HGTFundFlowGoodsViewModel.class);
        viewModel.arguments = bundle;
        viewModel.initState();
        binding.setViewModel(viewModel);

        setupByFundType();

        // A permission grant reloads the data even when items are already shown.
        eventRegister = new EventRegister()
                .register(GotPermissionEvent.class)
                .setOnEventListener(new EventRegister.OnEventListener() {
                    @Override
                    public void onEvent(Object event) {
                        refreshData(true);
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Redraws the current rows first, then loads only if the list is still empty.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        viewModel.adapter.notifyDataSetChanged();
        refreshData(false);
    }
}
