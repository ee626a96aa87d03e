/*
 * Runs the southbound-capital stock screen with the same layout as the northbound one: a two-page
 * chart pager placed as the adapter header above a stock table. loadData requests the top-ten list
 * and both chart series, and its callbacks bind the pages with isSouth set to true. Loads run on
 * every onVisible, on pull-to-refresh, and whenever the activity-scoped ShToHkCurrencyViewModel
 * emits a value. There are no tabs, no date picker and no timed refresh, so the adapter wrapper is
 * never replaced.
 */
package cn.galvizo.level2.main.shtohkcurrency.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.list.model.TableItem;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.SouthlyCapitalBinding;
import cn.galvizo.level2.databinding.SouthlytopBindingBase;
import cn.galvizo.level2.main.marketnew.callback.ItemChildClickListener;
import cn.galvizo.level2.main.marketnew.decoration.SectionItemDecoration;
import cn.galvizo.level2.main.shtohkcurrency.adapter.ViewPagerAdapter;
import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnDataLoadedListener;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnRefreshListener;
import cn.galvizo.level2.main.shtohkcurrency.pojo.SouthlyTopItemData;
import cn.galvizo.level2.main.shtohkcurrency.views.AmountHistoryTendencyView;
import cn.galvizo.level2.main.shtohkcurrency.views.FsProfitVg;
import cn.galvizo.level2.main.shtohkcurrency.vm.ShToHkCurrencyViewModel;
import cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyCapitalViewModel;
import cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyTopViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import data.DataUtils;
import data.Goods;

import java.util.List;

/**
 * Description: 南向资金 个股
 */

public class SouthlyCapitalFrag extends BaseFrag {
    /*******************************
     * top header data binding
     ***********************************/
    private SouthlytopBindingBase topBinding;
    /**
     * Receives net-flow data from the history callback in loadData.
     */
    private SouthlyTopViewModel topViewModel;
    /**
     * pages holds two views, added in initTopPager: index 0 is the intraday page and index 1 is
     * the history page.
     */
    private ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();

    /********************************
     * recycleView data binding
     *******************************/
    private SouthlyCapitalBinding binding;
    /**
     * Holds the single adapter wrapper, the trade directions and the loaders used by loadData.
     */
    private SouthlyCapitalViewModel viewModel;

    //吸顶
    private SectionItemDecoration stickyDecoration;
    /**
     * Stays false until the first page selection, after which the history chart is told it is no
     * longer the first.
     */
    private boolean firstPageSelected;


    /**
     * Page 0 gets the intraday chart and the last totalValues entry as the colored net-flow label,
     * which is left unchanged when the list is null or empty. Page 1 gets the history chart.
     * isSouth is forwarded to the intraday chart.
     */
    private void bindPageData(int position, CapitalFlowData data, boolean hasXAxis, boolean isSouth) {
        ViewGroup page = (ViewGroup) pagerAdapter.pages.get(position);
        if (position == 0) {
            FsProfitVg fsProfit = page.findViewById(R.id.fsProfitVg);
            TextView left = page.findViewById(R.id.txtLeftCur);
            TextView val = page.findViewById(R.id.txtVal);

            if (position == 0) {
                left.setText("当日净流");
                List<Long> totalValues = data.totalValues;
                if (!ArrayUtils.isEmptyList(totalValues)) {
                    long value = totalValues.get(totalValues.size() - 1);
                    val.setTextColor(ColorUtils.getColorByPoM(value));
                    val.setText(DataUtils.formatAmount(value));
                }
            }

            fsProfit.setData(data, position, hasXAxis, isSouth);
        } else if (position == 1) {
            AmountHistoryTendencyView amountTendency = page.findViewById(R.id.amtHistoryTendencyV);
            amountTendency.setData(data, position);
        }

        // Runs after either branch and sets the indicator to two pages.
        topBinding.indicator.setData(2);
    }


    /**
     * Casts the row's goods to Goods, logs its name under the southbound event, and opens page
     * 140000 for that stock id with currentIndex 0.
     */
    private void openGoodsDetail(TableItem tableItem, int position) {
        Goods goods = (Goods) tableItem.goods;

        UBLogger.logEventWithAttr("southlycapital", goods.getGoodsName());
        AppRouter.pageRoute(140000)
                .withParams("goodIds", String.valueOf(goods.getGoodsId()))
                .withParams("currentIndex", 0)
                .open();
    }

    private void setItemClickIds() {
        // Only the expand id is set here. No itemRes is assigned, unlike on the northbound screen.
        viewModel.adapterWrapper.expandRes = R.id.sectionItemContent;
    }

    private void initRecyclerView() {
        binding.scrollRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.scrollRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1)
                .setDivider(new ColorDrawable(Theme.L2)));

        // Added once and never replaced, because the adapter here is not swapped. Only clicks on
        // sectionItemContent open a detail page.
        binding.scrollRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TableItem tableItem = (TableItem) adapter.getData().get(position);
                boolean topItem = tableItem instanceof SouthlyTopItemData;
                int id = view.getId();
                if (id == R.id.sectionItemContent) {
                    openGoodsDetail(tableItem, position);
                }
            }
        });

        ItemChildClickListener childClickListener = new ItemChildClickListener() {
            @Override
            public void onChildLongClick(View view, int itemPositon, int sectionPosition) {
            }

            @Override
            public void onChildClick(View view, int itemPositon, int sectionPosition) {
                TableItem item = viewModel.adapterWrapper.adapter.getData().get(sectionPosition);
                boolean topItem = item instanceof SouthlyTopItemData;
            }
        };
        // Starts with a header count of 0 and sticky turned off. The refresh listener in initViews
        // updates the count after the header is added.
        stickyDecoration = new SectionItemDecoration.StickyHeaderBuilder(0)
                .setHeaderCount(0)
                .setSticky(false)
                .setClickIds(R.id.txtTileLeft, R.id.txtDescrible)
                .setShowDivider(false)
                .setOnItemChildClickListener(childClickListener)
                .build();
        binding.scrollRecycler.addItemDecoration(stickyDecoration);

    }


    /**
     * Inflates the header with no parent so the adapter can host it. It then adds the intraday
     * page and the history page in that order, and wires the indicator to page changes.
     */
    private void initTopPager() {
        topBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.southlytop, null, false);
        topViewModel = ViewModelProviders.of(this).get(SouthlyTopViewModel.class);
        topBinding.setVariable(52, topViewModel);

        ViewDataBinding pageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.southlytopview, null, false);
        View topView = pageBinding.getRoot();

        pageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.southlystickview, null, false);
        View bottomView = pageBinding.getRoot();

        //topView
        pagerAdapter.pages.add(topView);
        pagerAdapter.pages.add(bottomView);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                View page = pagerAdapter.pages.get(position);
                if (page != null && page instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) page;
                    View amtChart = group.findViewById(R.id.amtHistoryTendencyV);
                    if (amtChart != null && amtChart instanceof AmountHistoryTendencyView) {
                        AmountHistoryTendencyView trendView = (AmountHistoryTendencyView) amtChart;
                        // setFirst(true) is passed only on the first page selection of this
                        // fragment. Every later selection passes false.
                        trendView.setFirst(firstPageSelected ? false : true);
                    }
                    firstPageSelected = true;
                }
                topBinding.indicator.setSelectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        topBinding.viewPager.addOnPageChangeListener(listener);
        //加载adapter数据
        topBinding.viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onInvisible() {
        // There is no timer to stop here. Loads are triggered only by visibility, pull, or the
        // shared live value.
        super.onInvisible();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, the list and both charts are reloaded.
        loadData();
    }

    /**
     * setItemClickIds, initTopPager and initRecyclerView must run before loads complete, because
     * the listeners use topBinding, topViewModel and stickyDecoration.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (SouthlyCapitalBinding) inflateBinding(R.layout.frag_southlycapital);
        viewModel = ViewModelProviders.of(this).get(SouthlyCapitalViewModel.class);
        binding.setVariable(52, viewModel);

        // The view model is scoped to the activity, and this fragment is the lifecycle owner, so
        // changes arrive only while the fragment is active. If liveValue already holds a value,
        // LiveData delivers it on activation, which triggers a load in addition to the one from
        // onVisible.
        ViewModelProviders.of(getActivity()).get(ShToHkCurrencyViewModel.class).liveValue.observe(this, value -> onDataChanged(value));

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("tradeOrientationSouthReq")) {
                // When present, this list replaces the view model's trade directions before the
                // first load.
                viewModel.tradeDirections = bundle.getIntegerArrayList("tradeOrientationSouthReq");
            }
        }

        setItemClickIds();
        initTopPager();
        initRecyclerView();

        viewModel.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Adds the pager header to the single adapter, then syncs the decoration's header
                // count so section positions skip that row.
                viewModel.adapterWrapper.adapter.addHeaderView(topBinding.getRoot());
                stickyDecoration.setHeaderCount(viewModel.adapterWrapper.adapter.getHeaderLayoutCount());
            }
        });
        binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * The emitted value is ignored. Any change simply triggers a full reload.
     */
    private void onDataChanged(Long value) {
        loadData();
    }

    /**
     * Requests three things: the top-ten list, which passes no date callback so the title is not
     * touched, the intraday series for page 0, and the history series for page 1. The history
     * series also goes to the header's net flow.
     */
    public void loadData() {

        viewModel.loadTopTen();

        viewModel.loadTrendAmount(new OnDataLoadedListener() {
            @Override
            public void onDataLoaded(CapitalFlowData data) {
                bindPageData(0, data, false, true);
            }
        });
        viewModel.loadHistoryAmount(new OnDataLoadedListener() {
            @Override
            public void onDataLoaded(CapitalFlowData data) {
                bindPageData(1, data, true, true);
                topViewModel.bindNetFlow(data, true);
            }
        });
    }


}
