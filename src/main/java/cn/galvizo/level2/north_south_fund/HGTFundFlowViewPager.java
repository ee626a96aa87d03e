/*
 * Hosts a three-page ViewPager of fund-flow charts inside a FrameLayout and feeds each page from a
 * shared HGTFundFlowViewPagerVM. Construction inflates the bound layout and builds the pages.
 * loadData then fires four requests on the view model, and each success callback pushes the newly
 * parsed data into the page currently shown; the two history callbacks also compute 1-, 5- and
 * 10-day sums and hand them to every page. Data that arrives for a page not on screen stays in the
 * view model and is pushed by refreshCurrentPage when that page is selected. Call
 * setFundFlowDirection before loadData, because the view model reads the direction when it builds
 * each request.
 */
package cn.galvizo.level2.north_south_fund;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.HgtFundFlowPagerBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ResultStatus;

import nano.HistoryAmountResponse;
import nano.HistoryTurnoverResponse;

import rx.Observer;

public class HGTFundFlowViewPager extends FrameLayout {
    private HgtFundFlowPagerBinding binding;
    /**
     * Pages in adapter order: index 0 is TodayFundJLLayout, 1 is HistoryFundJLLayout and 2 is
     * TodayFundTrendLayout. The pager position and currentPosition index into this same array, so
     * the order here must match the order given to the adapter.
     */
    private HGTChartLayout[] chartLayouts = new HGTChartLayout[3];
    /**
     * Kept in step with the pager by onPageSelected. Every refresh method checks the runtime type
     * of the page at this index before it pushes data.
     */
    private int currentPosition = 0; //当前页

    private HGTFundFlowViewPagerVM viewModel;

    public HGTFundFlowViewPager(Context context) {
        super(context);
        initView(context);
    }

    public HGTFundFlowViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HGTFundFlowViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. The view model must exist before setupViewPager runs,
     * because that method reads the view model's direction and adapter.
     */
    private void initView(Context context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_fundflow_viewpager, this, true);

        viewModel = new HGTFundFlowViewPagerVM(YMApplication.instance);

        binding.setViewModel(viewModel);

        setupViewPager();
    }

    private void setupViewPager(){
        // Each page receives the view model's direction when it is created. With the default of 1
        // this is the north-bound setting until setFundFlowDirection is called.
        TodayFundTrendLayout todayFundTrendLayout = new TodayFundTrendLayout(getContext());
        todayFundTrendLayout.setFundFlowDirection(viewModel.getFundFlowDirection());
        TodayFundJLLayout todayJLLayout = new TodayFundJLLayout(getContext());
        todayJLLayout.setFundFlowDirection(viewModel.getFundFlowDirection());
        HistoryFundJLLayout historyJLLayout = new HistoryFundJLLayout(getContext());
        historyJLLayout.setFundFlowDirection(viewModel.getFundFlowDirection());
        chartLayouts[0] = todayJLLayout;
        chartLayouts[1] = historyJLLayout;
        chartLayouts[2] = todayFundTrendLayout;

        viewModel.pagerAdapter.setPages(chartLayouts);

        binding.pager.setAdapter(viewModel.pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one, so with three
        // pages none of them is dropped by the pager.
        binding.pager.setOffscreenPageLimit(3);

        viewModel.pagerAdapter.notifyDataSetChanged(); //更新全部view

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The newly shown page gets clearChart and every other page gets refreshChart. The
                // shown page is then filled from whatever the view model already holds, so data
                // that arrived while it was off screen appears now.
                currentPosition = position;
                chartLayouts[position].clearChart();
                for(int i = 0; i < chartLayouts.length; i++){
                    if(i != position){
                        chartLayouts[i].refreshChart();
                    }
                }
                refreshCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Fills the first page (index 0) right away. Before any response arrives, this passes the
        // view model's initial values and empty maps.
        refreshCurrentPage();
    }

    /**
     * Dispatches on the runtime type of the current page and passes it the matching slice of
     * view-model state. The three branches do the same work as refreshTodayTrend, refreshHistoryJL
     * and refreshTodayJL, without knowing which response arrived last.
     */
    private void refreshCurrentPage(){
        if(chartLayouts[currentPosition] instanceof TodayFundTrendLayout){
            TodayFundTrendLayout trendLayout = (TodayFundTrendLayout) chartLayouts[currentPosition];
            trendLayout.updateTrendData(viewModel.amountStatus.get(),
                    viewModel.trendTotal.get(),
                    viewModel.tradeDate.get(),
                    viewModel.tradeTime.get(),
                    viewModel.tradeStatus.get(),
                    viewModel.firstInitAmount,
                    viewModel.secondInitAmount,
                    viewModel.trendAmountPoints);
        }else if(chartLayouts[currentPosition] instanceof HistoryFundJLLayout){
            HistoryFundJLLayout historyJLLayout = (HistoryFundJLLayout) chartLayouts[currentPosition];
            historyJLLayout.setTurnoverData(viewModel.turnoverPoints);
        }else if(chartLayouts[currentPosition] instanceof TodayFundJLLayout){
            TodayFundJLLayout todayJLLayout = (TodayFundJLLayout) chartLayouts[currentPosition];
            todayJLLayout.setTrendData(viewModel.turnoverStatus.get(), viewModel.trendTurnoverPoints);
        }
    }

    /**
     * Starts all four requests at once, so their callbacks can arrive in any order. A callback
     * acts only when the status code is 0, which the view model sets only after it has stored a
     * reply with exactly two entries.
     */
    private void subscribeViewModel(){
        viewModel.requestTurnoverTrend(new ResponseSubscriber<ResultStatus>(){
            @Override
            public void onNext(ResultStatus resultStatus) {
                if(resultStatus != null && resultStatus.code == 0){
                    refreshTodayJL();
                }
            }
        });

        viewModel.requestAmountTrend(new Observer<ResultStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultStatus resultStatus) {
                if(resultStatus != null && resultStatus.code == 0){
                    refreshTodayTrend();
                }
            }
        });

        viewModel.requestTurnoverHistory(new ResponseSubscriber<ResultStatus>(){
            @Override
            public void onNext(ResultStatus resultStatus) {
                if(resultStatus != null && resultStatus.code == 0){
                    refreshHistoryJL();
                    // Runs after refreshHistoryJL, so a shown history page has its new data before
                    // every page receives its range values.
                    updateTurnoverCharts();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        viewModel.requestAmountHistory(new ResponseSubscriber<ResultStatus>(){
            @Override
            public void onNext(ResultStatus resultStatus) {
                if(resultStatus != null && resultStatus.code == 0){
                    updateAmountCharts();
                }
            }
        });
    }

    /**
     * Only the shown page is updated. If TodayFundJLLayout is off screen, the data waits in the
     * view model until onPageSelected calls refreshCurrentPage.
     */
    private void refreshTodayJL(){
        if(chartLayouts[currentPosition] instanceof TodayFundJLLayout){
            TodayFundJLLayout todayJLLayout = (TodayFundJLLayout) chartLayouts[currentPosition];
            todayJLLayout.setTrendData(viewModel.turnoverStatus.get(), viewModel.trendTurnoverPoints);
        }
    }

    private void refreshTodayTrend(){
        if(chartLayouts[currentPosition] instanceof TodayFundTrendLayout){
            TodayFundTrendLayout trendLayout = (TodayFundTrendLayout) chartLayouts[currentPosition];
            trendLayout.updateTrendData(viewModel.amountStatus.get(),
                    viewModel.trendTotal.get(),
                    viewModel.tradeDate.get(),
                    viewModel.tradeTime.get(),
                    viewModel.tradeStatus.get(),
                    viewModel.firstInitAmount,
                    viewModel.secondInitAmount,
                    viewModel.trendAmountPoints);
        }
    }

    private void refreshHistoryJL(){
        if(chartLayouts[currentPosition] instanceof HistoryFundJLLayout){
            HistoryFundJLLayout historyJLLayout = (HistoryFundJLLayout) chartLayouts[currentPosition];
            historyJLLayout.setTurnoverData(viewModel.turnoverPoints);
        }
    }

    /**
     * Sums the daily net inflow of both trade directions (initial minus current amount) over the
     * newest ten days. It then hands the running totals after 1, 5 and 10 days to every page
     * through setHighlightRange. Both history arrays must be present under the two direction keys,
     * and only the first minCount entries of each are used, with the newest at the highest index.
     */
    private void updateAmountCharts(){
        int firstDirection = 0; //第一个投资方向
        int secondDirection = 0; //第二个投资方向
        // Any value other than 1 or 2 leaves both keys at 0, so the lookups below then search the
        // map for key 0.
        if(viewModel.getFundFlowDirection() == 1){
            //北向
            firstDirection = 50;
            secondDirection = 51;
        } else if(viewModel.getFundFlowDirection() == 2){
            //南向
            firstDirection = 5;
            secondDirection = 15;
        }

        HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[] firstDailyLine =
                viewModel.amountPoints.get(firstDirection);
        HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[] secondDailyLine =
                viewModel.amountPoints.get(secondDirection);

        int minCount = Math.min(firstDailyLine.length, secondDailyLine.length); //最小的样本数据
        long total = 0; //累计的资金净流入
        long tenDaysTotal = 0; //最近10天的资金净流入
        long fiveDaysTotal = 0; //最近5天的资金净流入
        long oneDaysTotal = 0; //最近1天的资金净流入

        int index = 0;
        // Walks backwards from the newest entry and stops adding once ten entries have been taken.
        // Example: with minCount 12, indices 11 down to 2 are added. After index 11, oneDaysTotal
        // holds that day; after index 7, fiveDaysTotal holds indices 11 to 7; after index 2,
        // tenDaysTotal holds all ten. With minCount 3, only oneDaysTotal is set and the 5- and
        // 10-day totals stay 0.
        for(int i = minCount - 1; i >= 0; i--){
            if(i >= minCount - 10){
                total += firstDailyLine[i].getInitAmount() - firstDailyLine[i].getCurrentAmount() + //第一个方向
                        secondDailyLine[i].getInitAmount() - secondDailyLine[i].getCurrentAmount(); //第二个方向

                index++;
                if(index == 1){
                    oneDaysTotal = total;
                }else if(index == 5){
                    fiveDaysTotal = total;
                }else if(index == 10){
                    tenDaysTotal = total;
                }
            }
        }

        for(HGTChartLayout chartLayout : chartLayouts){
            chartLayout.setHighlightRange(oneDaysTotal, fiveDaysTotal, tenDaysTotal);
        }
    }

    /**
     * Same backward walk as updateAmountCharts, but each day's value is buy minus sell turnover of
     * both directions, read from the turnover history map. The totals go to every page through
     * setTimeRange instead.
     */
    private void updateTurnoverCharts(){
        int firstDirection = 0; //第一个投资方向
        int secondDirection = 0; //第二个投资方向
        if(viewModel.getFundFlowDirection() == 1){
            //北向
            firstDirection = 50;
            secondDirection = 51;
        } else if(viewModel.getFundFlowDirection() == 2){
            //南向
            firstDirection = 5;
            secondDirection = 15;
        }

        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[] firstDailyLine =
                viewModel.turnoverPoints.get(firstDirection);
        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[] secondDailyLine =
                viewModel.turnoverPoints.get(secondDirection);

        int minCount = Math.min(firstDailyLine.length, secondDailyLine.length); //最小的样本数据
        long total = 0; //累计的成交净买入
        long tenDaysTotal = 0; //最近10天的成交净买入
        long fiveDaysTotal = 0; //最近5天的成交净买入
        long oneDaysTotal = 0; //最近1天的成交净买入

        int index = 0;
        for(int i = minCount - 1; i >= 0; i--){
            if(i >= minCount - 10){
                total += firstDailyLine[i].getBuyTurnover() - firstDailyLine[i].getSellTurnover() + //第一个方向
                        secondDailyLine[i].getBuyTurnover() - secondDailyLine[i].getSellTurnover(); //第二个方向

                index++;
                if(index == 1){
                    oneDaysTotal = total;
                }else if(index == 5){
                    fiveDaysTotal = total;
                }else if(index == 10){
                    tenDaysTotal = total;
                }
            }
        }

        for(HGTChartLayout chartLayout : chartLayouts){
            chartLayout.setTimeRange(oneDaysTotal, fiveDaysTotal, tenDaysTotal);
        }
    }

    /**
     * Gives the shown page the refreshChart call that onPageSelected makes on pages that are not
     * shown. resumeCurrentChart below makes the clearChart call that a newly shown page receives.
     */
    public void pauseCurrentChart(){
        chartLayouts[currentPosition].refreshChart();
    }

    public void resumeCurrentChart(){
        chartLayouts[currentPosition].clearChart();
    }

    /**
     * Each call issues four new requests; nothing here tracks or skips requests already in flight.
     */
    public void loadData(){
        subscribeViewModel();
    }

    /**
     * Updates the direction in the view model and on all three pages but does not refetch. Data
     * already loaded stays until loadData is called again, and those requests then use the new
     * direction.
     */
    public void setFundFlowDirection(int direction){
        viewModel.setFundFlowDirection(direction);
        for(HGTChartLayout chartLayout : chartLayouts){
            chartLayout.setFundFlowDirection(viewModel.getFundFlowDirection());
        }
    }
}
