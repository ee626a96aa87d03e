/*
 * Frame layout wrapping a ViewPager of three HGTChartLayout pages whose adapter is the view
 * model's dataHolder. loadData fires four independent requests through the view model, and each
 * successful reply refreshes only the page of its type if that page is current. Replies that don't
 * match the current page stay in the view model until onPageSelected pushes them. History replies
 * also compute 1-, 5- and 10-day net totals that go to every page. Hosts call activateCurrent,
 * deactivateCurrent and cancelRequests as the view is shown, hidden or torn down.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.FundFlowViewPagerBinding;
import cn.galvizo.level2.net.NetSubscriber;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.NetResult;

import nano.HistoryAmountResponse;
import nano.HistoryTurnoverResponse;

public class HGTFundFlowViewPager extends FrameLayout {

    private HGTFundFlowViewPagerVM viewModel;
    private FundFlowViewPagerBinding binding;
    /**
     * Fixed at three entries, indexed by pager position and filled once in setupLayouts.
     */
    private HGTChartLayout[] layouts = new HGTChartLayout[3];

    /**
     * Tracks the selected pager position; 0 matches the first page shown before any selection
     * event.
     */
    private int currentIndex = 0;

    public HGTFundFlowViewPager(Context context) {
        super(context);
        init(context);
    }

    public HGTFundFlowViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HGTFundFlowViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_fundflow_viewpager, this, true);
        // Built directly rather than through ViewModelProviders, so each pager view owns its own
        // view model.
        viewModel = new HGTFundFlowViewPagerVM(YMApplication.instance);
        binding.setViewModel(viewModel);
        // Must run after the binding is inflated because it uses binding.viewPager.
        setupLayouts();
    }

    private void setupLayouts() {
        TodayFundTrendLayout layout1 = new TodayFundTrendLayout(getContext());
        // Each page gets the flow type current at creation; later changes arrive through
        // setFundFlowDirection.
        layout1.setFundFlowDirection(viewModel.getFlowType());

        TodayFundJLLayout layout2 = new TodayFundJLLayout(getContext());
        layout2.setFundFlowDirection(viewModel.getFlowType());

        HistoryFundJLLayout layout3 = new HistoryFundJLLayout(getContext());
        layout3.setFundFlowDirection(viewModel.getFlowType());
        // Shared by both JL pages. Because of the array order below, the first tab is
        // TodayFundJLLayout (position 0) and the second is HistoryFundJLLayout (position 1).
        TabSwitchListener tabSwitchListener = new TabSwitchListener() {
            @Override
            public void onSelectSecondTab() {
                binding.viewPager.setCurrentItem(1);
            }

            @Override
            public void onSelectFirstTab() {
                binding.viewPager.setCurrentItem(0);
            }
        };
        layout2.setOnBtnClickListener(tabSwitchListener);
        layout3.setOnBtnClickListener(tabSwitchListener);

        // Array order fixes page order: 0 today JL, 1 history JL, 2 today trend.
        // refreshCurrentLayout dispatches by type, not position.
        layouts[0] = layout2;
        layouts[1] = layout3;
        layouts[2] = layout1;

        viewModel.dataHolder.setLayouts(layouts);

        binding.viewPager.setAdapter(viewModel.dataHolder);
        // A limit of 3 covers the other two pages, so all three stay attached while switching.
        binding.viewPager.setOffscreenPageLimit(3);

        viewModel.dataHolder.notifyDataSetChanged();

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Activates the new page, deactivates every other one, then fills it from data the
                // view model already holds. This lets a page catch up on replies that arrived
                // while it was not current.
                currentIndex = position;
                layouts[position].activate();
                for (int i = 0; i < layouts.length; i++) {
                    if (i != position) {
                        layouts[i].deactivate();
                    }
                }
                refreshCurrentLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected does not fire for the initial page, so page 0 is filled here directly.
        refreshCurrentLayout();
    }

    private void refreshCurrentLayout() {
        HGTChartLayout currentLayout = layouts[currentIndex];
        if (currentLayout instanceof TodayFundTrendLayout) {
            TodayFundTrendLayout layout1 = (TodayFundTrendLayout) currentLayout;
            layout1.updateData(
                    viewModel.amountStatusReason.getValue(), viewModel.updateTime.getValue(),
                    viewModel.tradeDate.get(), viewModel.tradeTime.get(),
                    viewModel.tradeStatus.get(),
                    viewModel.initAmountFirst, viewModel.initAmountSecond,
                    viewModel.trendAmountLines);
        } else if (currentLayout instanceof HistoryFundJLLayout) {
            HistoryFundJLLayout layout2 = (HistoryFundJLLayout) currentLayout;
            layout2.setHistoryPoints(viewModel.historyTurnoverLines);
        } else if (currentLayout instanceof TodayFundJLLayout) {
            TodayFundJLLayout layout3 = (TodayFundJLLayout) currentLayout;
            layout3.setTrendData(
                    viewModel.turnoverStatusReason.getValue(),
                    viewModel.trendTurnoverLines
            );
        }
    }

    /**
     * A reply counts only when it is non-null with code 0; otherwise nothing is refreshed. The
     * history turnover subscriber overrides onError with an empty body, while the other three keep
     * NetSubscriber's default.
     */
    private void subscribeData() {
        viewModel.loadTrendTurnover(new NetSubscriber<NetResult>() {
            @Override
            public void onNext(NetResult response) {
                if (response != null && response.code == 0) {
                    refreshTodayJL();// 大封装出错时就不刷新了
                }
            }
        });
        viewModel.loadTrendAmount(new NetSubscriber<NetResult>() {
            @Override
            public void onNext(NetResult response) {
                if (response != null && response.code == 0) {
                    refreshTodayTrend();//大封装出错时就不刷新了
                }
            }
        });
        viewModel.loadHistoryTurnover(new NetSubscriber<NetResult>() {
            @Override
            public void onNext(NetResult importantSectorNetBuyResponse) {
                if (importantSectorNetBuyResponse != null && importantSectorNetBuyResponse.code == 0) {
                    refreshHistoryFundJL();
                    // The summary is computed even when the history page is not current, and its
                    // totals reach every page.
                    updateTurnoverSummary();//大封装出错时就不刷新了
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        viewModel.loadHistoryAmount(new NetSubscriber<NetResult>() {
            @Override
            public void onNext(NetResult importantSectorNetBuyResponse) {
                if (importantSectorNetBuyResponse != null && importantSectorNetBuyResponse.code == 0) {
                    // The history amount reply only updates the amount totals; no chart is redrawn
                    // from it.
                    updateAmountSummary();//大封装出错时就不刷新了
                }
            }
        });
    }

    /**
     * Does nothing unless the current page is TodayFundJLLayout; the data then waits in the view
     * model.
     */
    private void refreshTodayJL() {
        HGTChartLayout currentLayout = layouts[currentIndex];
        if (currentLayout instanceof TodayFundJLLayout) {
            TodayFundJLLayout layout3 = (TodayFundJLLayout) currentLayout;
            layout3.setTrendData(
                    viewModel.turnoverStatusReason.getValue(),
                    viewModel.trendTurnoverLines
            );
        }
    }

    private void refreshTodayTrend() {
        HGTChartLayout currentLayout = layouts[currentIndex];
        if (currentLayout instanceof TodayFundTrendLayout) {
            TodayFundTrendLayout layout1 = (TodayFundTrendLayout) currentLayout;
            layout1.updateData(
                    viewModel.amountStatusReason.getValue(), viewModel.updateTime.getValue(),
                    viewModel.tradeDate.get(), viewModel.tradeTime.get(),
                    viewModel.tradeStatus.get(),
                    viewModel.initAmountFirst, viewModel.initAmountSecond,
                    viewModel.trendAmountLines);
        }
    }

    /**
     * Delegates to the view model, which owns every request started by loadData.
     */
    public void cancelRequests() {
        viewModel.cancelAllRequestAndSubscription();
    }

    public void deactivateCurrent() {
        layouts[currentIndex].deactivate();
    }

    public void activateCurrent() {
        layouts[currentIndex].activate();
    }

    /**
     * Each call subscribes to all four requests again.
     */
    public void loadData() {
        subscribeData();
    }

    private void refreshHistoryFundJL() {
        HGTChartLayout currentLayout = layouts[currentIndex];
        if (currentLayout instanceof HistoryFundJLLayout) {
            HistoryFundJLLayout layout2 = (HistoryFundJLLayout) currentLayout;
            layout2.setHistoryPoints(viewModel.historyTurnoverLines);
        }
    }

    /**
     * Flow type 1 sums series 50 and 51, type 2 sums series 5 and 15, and any other type reads
     * series 0 for both. Both arrays must be present in historyTurnoverLines.
     */
    private void updateTurnoverSummary() {
        int idx1 = 0;
        int idx2 = 0;
        if (viewModel.getFlowType() == 1) {
            idx1 = 50;
            idx2 = 51;
        } else if (viewModel.getFlowType() == 2) {
            idx1 = 5;
            idx2 = 15;
        }

        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[] dailyPoints1 = viewModel.historyTurnoverLines.get(idx1);
        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[] dailyPoints2 = viewModel.historyTurnoverLines.get(idx2);

        // Only indices present in both arrays are used.
        int count = Math.min(dailyPoints1.length, dailyPoints2.length);

        // 计算统计
        long sumAll = 0, stat1 = 0, stat5 = 0, stat10 = 0;
        int dayCount = 0;

        // Walks back from the last element over at most 10 entries, adding buy minus sell for both
        // series. If fewer than 5 or 10 entries exist, those totals stay 0; with count 3, only
        // stat1 is set. If the last entry nets 100 and -30, stat1 is 70.
        for (int i = count - 1; i >= 0 && i >= (count - 10); i--) {
            long value1 = dailyPoints1[i].getBuyTurnover() - dailyPoints1[i].getSellTurnover();
            long value2 = dailyPoints2[i].getBuyTurnover() - dailyPoints2[i].getSellTurnover();

            sumAll += value1 + value2;
            dayCount++;

            if (dayCount == 1) {
                stat1 = sumAll;
            } else if (dayCount == 5) {
                stat5 = sumAll;
            } else if (dayCount == 10) {
                stat10 = sumAll;
            }
        }

        // 更新到图表
        for (HGTChartLayout l : layouts) {
            // Sent to every page; pages that don't override setTurnoverStats ignore it.
            l.setTurnoverStats(stat1, stat5, stat10);
        }
    }


    /**
     * Stores the flow type in the view model and passes its getFlowType() result to all three
     * pages; no data is reloaded here.
     */
    public void setFundFlowDirection(int ff) {
        viewModel.setFlowType(ff);

        for (HGTChartLayout l : layouts) {
            l.setFundFlowDirection(viewModel.getFlowType());
        }
    }

    /**
     * Same selection and 10-entry backward summation as the turnover summary, but each entry
     * contributes initAmount minus currentAmount.
     */
    private void updateAmountSummary() {
        int idx1 = 0;
        int idx2 = 0;
        if (viewModel.getFlowType() == 1) {
            idx1 = 50;
            idx2 = 51;
        } else if (viewModel.getFlowType() == 2) {
            idx1 = 5;
            idx2 = 15;
        }

        HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[] dailyPoints1 = viewModel.historyAmountLines.get(idx1);
        HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[] dailyPoints2 = viewModel.historyAmountLines.get(idx2);

        int count = Math.min(dailyPoints1.length, dailyPoints2.length);

        // 计算统计
        long sumAll = 0, stat1 = 0, stat5 = 0, stat10 = 0;
        int dayCount = 0;

        for (int i = count - 1; i >= 0 && i >= (count - 10); i--) {
            long value1 = dailyPoints1[i].getInitAmount() - dailyPoints1[i].getCurrentAmount();
            long value2 = dailyPoints2[i].getInitAmount() - dailyPoints2[i].getCurrentAmount();

            sumAll += value1 + value2;
            dayCount++;

            if (dayCount == 1) {
                stat1 = sumAll;
            } else if (dayCount == 5) {
                stat5 = sumAll;
            } else if (dayCount == 10) {
                stat10 = sumAll;
            }
        }

        // 更新到图表
        for (HGTChartLayout l : layouts) {
            l.setAmountStats(stat1, stat5, stat10);
        }
    }

    /**
     * Implemented in setupLayouts and given to both JL pages so their buttons can move the pager
     * to position 0 or 1.
     */
    interface TabSwitchListener {
        void onSelectSecondTab();

        void onSelectFirstTab();
    }
}
