/*
 * Runs the northbound-capital stock screen: a pull-to-refresh list whose adapter header is a
 * two-page pager (an intraday net-flow chart and a history chart) above a tabbed table of stocks.
 * The fragment asks NorthlyCapitalViewModel to load a tab's list or chart data, and the callbacks
 * bind the chart pages through bindPageData and set the header title through tradeDateCallback.
 * When the view model calls its refresh listener, the pager header is moved into the current
 * adapter and the sticky decoration's header count is synced. Tab clicks rebuild the adapter and
 * reload it. The list and charts reload on pull, and on an AutoRefresher schedule that runs only
 * while the fragment is visible.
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
import android.view.ViewParent;
import android.widget.TextView;

import app.list.model.TableItem;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.NorthlyCapitalBinding;
import cn.galvizo.level2.databinding.NorthlyTopBinding;
import cn.galvizo.level2.main.marketnew.callback.ItemChildClickListener;
import cn.galvizo.level2.main.marketnew.decoration.SectionItemDecoration;
import cn.galvizo.level2.main.shtohkcurrency.adapter.ViewPagerAdapter;
import cn.galvizo.level2.main.shtohkcurrency.constant.BundleKeys;
import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnDataLoadedListener;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnIndexSelectListener;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnNavItemClickListener;
import cn.galvizo.level2.main.shtohkcurrency.listener.OnRefreshListener;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;
import cn.galvizo.level2.main.shtohkcurrency.views.AmountHistoryTendencyView;
import cn.galvizo.level2.main.shtohkcurrency.views.FsProfitVg;
import cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyCapitalViewModel;
import cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyTopViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.TimePickerHelper;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import data.DataUtils;
import data.Goods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 北向资金 个股
 */

public class NorthlyCapitalFrag extends BaseFrag {
    /*******************************
     * top header data binding
     ***********************************/
    private NorthlyTopBinding topBinding;
    /**
     * Holds the header's tab selection and title, and gets net-flow updates from the history
     * callback; its nav listener is tabSelectListener.
     */
    private NorthlyTopViewModel topViewModel;
    /**
     * Its pages list holds exactly two views, added in initTopPager: index 0 is the intraday page
     * and index 1 is the history page. bindPageData and onPageSelected index into this list.
     */
    private ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();

    /********************************
     * recycleView data binding
     *******************************/
    private NorthlyCapitalBinding binding;
    /**
     * Shared by every callback here: tabType, tradeDates, calendarDates, lastTradeDate and the
     * current adapter wrapper all live on it.
     */
    private NorthlyCapitalViewModel capitalViewModel;
    /**
     * Scheduled in onVisible and stopped in onInvisible, so timed reloads happen only while the
     * fragment is shown.
     */
    private AutoRefresher autoRefresher = new AutoRefresher();

    //吸顶
    private SectionItemDecoration stickyDecoration;
    /**
     * Stays false until the first page selection. onPageSelected uses it to tell the history chart
     * whether this is the first selection.
     */
    private boolean firstPageSelected;

    /**
     * -1 means no type argument was passed. Otherwise it holds the parsed value of the type key.
     */
    private int initialIndex = -1;
    /**
     * -1 means no tab argument was passed. Only a value above 0 causes a nav selection at startup.
     */
    private int initialSubIndex = -1;
    /**
     * Kept so the previous listener can be removed before a new one is added, which leaves at most
     * one of these on the list.
     */
    private com.chad.library.adapter.base.listener.OnItemChildClickListener touchListener;

    /**
     * Builds the screen, reads the arguments, wires both refresh paths and applies any starting
     * tab. The three init calls must run before the listeners fire, because those listeners use
     * topBinding, topViewModel and stickyDecoration.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (NorthlyCapitalBinding) inflateBinding(R.layout.frag_northlycapital);
        capitalViewModel = ViewModelProviders.of(this).get(NorthlyCapitalViewModel.class);
        binding.setVariable(52, capitalViewModel);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // When present, this list replaces the view model's trade directions before any load
            // runs.
            if (bundle.containsKey("tradeOrientationNorthReq")) {
                capitalViewModel.tradeDirections = bundle.getIntegerArrayList("tradeOrientationNorthReq");
            }

            if (bundle.containsKey(BundleKeys.INSTANCE.getTypeKey())) {
                // The value is stored as a string. A non-numeric or missing string makes
                // Integer.valueOf throw NumberFormatException, which aborts initViews.
                initialIndex = Integer.valueOf(bundle.getString(BundleKeys.INSTANCE.getTypeKey()));
            }
            if (bundle.containsKey(BundleKeys.INSTANCE.getTabKey())) {
                initialSubIndex = Integer.valueOf(bundle.getString(BundleKeys.INSTANCE.getTabKey()));
            }

        }

        // setItemClickIds needs capitalViewModel. initTopPager creates topBinding and
        // topViewModel. initRecyclerView creates stickyDecoration, which the view-model listener
        // below uses.
        setItemClickIds();
        initTopPager();
        initRecyclerView();

        // Reloads the list for the current tab and both charts.
        autoRefresher.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCurrentTab();

                //分时
                capitalViewModel.loadTrendAmount(new OnDataLoadedListener() {
                    @Override
                    public void onDataLoaded(CapitalFlowData data) {
                        // Page 0 is drawn without an x-axis and with isSouth false.
                        bindPageData(0, data, false, false);
                    }
                });

                //历史
                capitalViewModel.loadHistoryAmount(new OnDataLoadedListener() {
                    @Override
                    public void onDataLoaded(CapitalFlowData data) {
                        bindPageData(1, data, true, false);
                        // The history data also feeds the header's net-flow figures.
                        topViewModel.updateNetFlow(data, true);
                    }
                });

            }
        });
        // A View can have only one parent, so the header is detached from any earlier adapter's
        // header container before it is added to the current adapter. This matters because each
        // tab switch creates a new adapter.
        capitalViewModel.setListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                View view = topBinding.getRoot();
                if (view.getParent() != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) parent;
                        // removeAllViews clears every child of that parent, not only the header
                        // view.
                        group.removeAllViews();
                    }
                }

                capitalViewModel.adapter.get().adapter.addHeaderView(view);
                // Keeps the decoration's header count equal to the adapter's header rows, so
                // section positions skip the header.
                stickyDecoration.setHeaderCount(capitalViewModel.adapter.get().adapter.getHeaderLayoutCount());
            }
        });


        //刷新
        binding.capitalRefreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the list for the current tab and both charts.
                loadCurrentTab();
                //分时
                capitalViewModel.loadTrendAmount(new OnDataLoadedListener() {
                    @Override
                    public void onDataLoaded(CapitalFlowData data) {
                        bindPageData(0, data, false, false);
                    }
                });
                //历史
                capitalViewModel.loadHistoryAmount(new OnDataLoadedListener() {
                    @Override
                    public void onDataLoaded(CapitalFlowData data) {
                        bindPageData(1, data, true, false);
                        topViewModel.updateNetFlow(data, true);
                    }
                });
            }
        });

        // A tab is applied only when a type argument was given. For example, type "0" with tab "2"
        // calls selectNav(2), while tab "0" or a missing tab leaves the selection unchanged.
        if (initialIndex > -1) {
            if (initialSubIndex > 0) {
                topViewModel.selectNav(initialSubIndex);
            }
        }
    }

    /**
     * tabType 0 to 3 selects top ten, top buy, top sell or top share; any other value loads no list.
     */
    private void loadCurrentTab() {
        // Only tab 0 passes tradeDateCallback, because the top-ten load is the one that reports a
        // trade date for the title. Any tabType other than 0 to 3 loads nothing.
        if (capitalViewModel.tabType == 0) {
            capitalViewModel.loadTopTen(tradeDateCallback);
        } else if (capitalViewModel.tabType == 1) {
            capitalViewModel.loadTopBuy();
        } else if (capitalViewModel.tabType == 2) {
            capitalViewModel.loadTopSell();
        } else if (capitalViewModel.tabType == 3) {
            capitalViewModel.loadTopShare();
        }
    }

    /**
     * Fills the page at the given index. Page 0 gets the intraday chart plus a net-flow label
     * taken from the last entry of totalValues. For example, with totalValues [100, -250], -250 is
     * colored by its sign and formatted. A null or empty list leaves the value text as it was.
     * Page 1 gets only the history chart. Any other index binds no chart.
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

        // Runs after either branch and sets the pager indicator to two dots.
        topBinding.indicator.setData(2);
    }


    /**
     * Each call returns a fresh listener. Clicking nestedSv logs an event and opens the membership
     * payment flow. Clicking sectionItemContent opens the stock's detail page. Any other id does
     * nothing.
     */
    private com.chad.library.adapter.base.listener.OnItemChildClickListener createTouchListener() {
        return new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the clicked adapter's data. The cast assumes every row is a
                // TableItem.
                TableItem tableItem = (TableItem) adapter.getData().get(position);
                boolean topItem = tableItem instanceof NorthlyTopItemData;
                int id = view.getId();

                switch (id) {
                    case R.id.nestedSv:
                        UBLogger.logEvent("bszj_buy");
                        PayNavigator.openHuiyuanPay(getActivity());
                        break;

                    case R.id.sectionItemContent:
                        openGoodsDetail(tableItem, position);
                        break;
                }
            }
        };
    }

    /**
     * Casts the row's goods to Goods, logs its name under the northbound event, and routes to page
     * 140000 with the stock id as a string and currentIndex 0.
     */
    private void openGoodsDetail(TableItem tableItem, int position) {
        Goods goods = (Goods) tableItem.goods;

        UBLogger.logEventWithAttr("northlycapital", goods.getGoodsName());
        AppRouter.pageRoute(140000)
                .withParams("goodIds", String.valueOf(goods.getGoodsId()))
                .withParams("currentIndex", 0)
                .open();
    }

    /**
     * These ids are stored on the current adapter wrapper, so this must run again after each
     * adapter replacement, as tabSelectListener does.
     */
    private void setItemClickIds() {
        capitalViewModel.adapter.get().expandRes = R.id.sectionItemContent;
        capitalViewModel.adapter.get().itemRes = R.id.nestedSv;
    }

    private void initRecyclerView() {
        binding.capitalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.capitalRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1)
                .setDivider(new ColorDrawable(Theme.L2)));

        // Null on the first call, so there is nothing to remove yet.
        if (touchListener != null) {
            binding.capitalRecyclerView.removeOnItemTouchListener(touchListener);
        }

        touchListener = createTouchListener();
        binding.capitalRecyclerView.addOnItemTouchListener(touchListener);

        ItemChildClickListener childClickListener = new ItemChildClickListener() {
            @Override
            public void onChildLongClick(View view, int itemPositon, int sectionPosition) {
            }

            @Override
            public void onChildClick(View view, int itemPositon, int sectionPosition) {
                TableItem item = capitalViewModel.adapter.get().adapter.getData().get(sectionPosition);
                boolean topItem = item instanceof NorthlyTopItemData;
            }
        };
        // Built with a header count of 0 and sticky turned off. The real count is set once the
        // view model's refresh listener adds the pager header. Clicks on the two title ids go to
        // childClickListener.
        stickyDecoration = new SectionItemDecoration.StickyHeaderBuilder(0)
                .setHeaderCount(0)
                .setSticky(false)
                .setClickIds(R.id.txtTileLeft, R.id.txtDescrible)
                .setShowDivider(false)
                .setOnItemChildClickListener(childClickListener)
                .build();
        binding.capitalRecyclerView.addItemDecoration(stickyDecoration);
    }


    /**
     * Inflates the header with no parent and attachToParent false, so it can later be placed in
     * the adapter as a header view. It then builds the two pager pages in order: intraday first,
     * then history.
     */
    private void initTopPager() {
        topBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.northlytop, null, false);
        topViewModel = ViewModelProviders.of(this).get(NorthlyTopViewModel.class);
        topBinding.setVariable(52, topViewModel);

        // Tapping the header image opens the trade-date picker.
        topBinding.imageView.setOnClickListener(view -> showDatePicker(view));
        topViewModel.setListener(tabSelectListener);

        ViewDataBinding pageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.northlytopview, null, false);
        View topView = pageBinding.getRoot();

        pageBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.northlystickview, null, false);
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
                // The history chart, which only page 1 contains, gets setFirst(true) only if no
                // page selection has happened yet in this fragment's lifetime. After the first
                // selection of any ViewGroup page, it always gets false.
                if (page != null && page instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) page;
                    View amtChart = group.findViewById(R.id.amtHistoryTendencyV);
                    if (amtChart != null && amtChart instanceof AmountHistoryTendencyView) {
                        AmountHistoryTendencyView trendView = (AmountHistoryTendencyView) amtChart;
                        trendView.setFirst(firstPageSelected ? false : true);
                    }
                    firstPageSelected = true;
                }
                // Keeps the dot indicator in step with the visible page.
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

    /**
     * Offers the view model's calendarDates, starting at lastTradeDate. A pick sets the header
     * title and narrows tradeDates to that single day, then reloads the top-ten list.
     */
    private void showDatePicker(View view) {
        TimePickerHelper.instance.showDatePickerFromInts(getActivity(), capitalViewModel.calendarDates, capitalViewModel.lastTradeDate, new TimePickerHelper.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View view) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    String format = simpleDateFormat.format(date);
                    String week = DateUtils.getWeekDay(format, "yyyyMMdd", "周");
                    String monthDay = new SimpleDateFormat("MM月dd日").format(date);

                    // The title embeds the month and day in MM月dd日 form, followed by the weekday
                    // from DateUtils in parentheses.
                    topViewModel.title.set(String.format("以下活跃股数据%s盘后更新", monthDay + "(" + week + ")"));
                    // A new two-slot array is made when the old one is empty or has one slot.
                    // Both slots then get the same picked day.
                    if (ArrayUtils.isEmptyIntArray(capitalViewModel.tradeDates) || capitalViewModel.tradeDates.length < 2) {
                        // A null or too-short array is replaced by a new two-slot array. A longer
                        // existing array is reused.
                        capitalViewModel.tradeDates = new int[2];
                    }
                    // Both slots get the same yyyyMMdd value, so the requested range is one day.
                    // An eight-digit value fits in an int.
                    capitalViewModel.tradeDates[0] = Integer.valueOf(format);
                    capitalViewModel.tradeDates[1] = Integer.valueOf(format);
                    // Reloads the top-ten list for the picked day, even if another tab is
                    // currently shown.
                    capitalViewModel.loadTopTen(tradeDateCallback);
                } catch (Exception e) {
                    // Any exception is printed and swallowed, so the title may already be updated
                    // while tradeDates and the list are not.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives a trade date as a yyyyMMdd int and rebuilds the header title from it. If parsing
     * fails, monthDay stays empty and the title shows only the weekday in parentheses.
     */
    private OnIndexSelectListener tradeDateCallback = new OnIndexSelectListener() {
        @Override
        public void onIndexSelected(int obj) {

            String weekDay = DateUtils.getWeekDay(String.valueOf(obj), "yyyyMMdd", "周");
            String date = "(" + weekDay + ")";

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String monthDay = "";
            try {
                Date format = simpleDateFormat.parse(String.valueOf(obj));
                monthDay = new SimpleDateFormat("MM月dd日").format(format);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            topViewModel.title.set(String.format("以下活跃股数据%s盘后更新", monthDay + date));
        }
    };

    /**
     * The steps run in order. First a new adapter is created, then the click ids are set on it,
     * then tabType is set so later refreshes use the same tab. Next come the fields and cells for
     * the position, then the load, and last the touch listener is swapped.
     */
    private OnNavItemClickListener tabSelectListener = new OnNavItemClickListener() {
        @Override
        public void onNavItemClick(int position, @NotNull NavItem it) {
            topViewModel.selectedIndex.set(position);

            // Each tab switch discards the old adapter, and with it the header it held. The view
            // model's refresh listener re-adds the header.
            capitalViewModel.adapter.set(capitalViewModel.createAdapter());
            setItemClickIds();
            capitalViewModel.tabType = position;
            capitalViewModel.selectFields(position);
            capitalViewModel.buildCells(position);

            if (position == 0) {
                capitalViewModel.loadTopTen(tradeDateCallback);
            } else if (position == 1) {
                capitalViewModel.loadTopBuy();
            } else if (position == 2) {
                capitalViewModel.loadTopSell();
            } else if (position == 3) {
                capitalViewModel.loadTopShare();
            }

            //移除以前的，添加新的
            if (touchListener != null) {
                binding.capitalRecyclerView.removeOnItemTouchListener(touchListener);
            }

            touchListener = createTouchListener();
            binding.capitalRecyclerView.addOnItemTouchListener(touchListener);
        }
    };


    @Override
    public void onVisible() {
        super.onVisible();
        // Starts the periodic reload with an interval value of 60 whenever the fragment becomes
        // visible.
        autoRefresher.schedule(60);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Stops timed reloads while the fragment is hidden.
        autoRefresher.stop();
    }
}
