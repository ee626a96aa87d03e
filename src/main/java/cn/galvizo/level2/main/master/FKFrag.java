/*
 * Builds a dashboard page from one view model, a chart, an embedded web page and two tiles that
 * open other routes. The chart layer is created in initChart, and two subscribers later push hot
 * labels and an integer value into it. Page visibility drives loading: onPageVisible runs four
 * one-off view model loads and starts the auto refresher, and onPageInvisible stops it. Each
 * refresher tick runs observeViewModel, which reloads one list and re-requests the data behind
 * both subscribers. The web page loads a URL from the static config at start and again on every
 * GotConfigEvent; that event registration is dropped in onDestroyView.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.chart.widgets.GroupChart;
import app.chart.widgets.HotLabels;
import app.event.EventDriven;

import chart.layer.AxisComponent;
import cn.galvizo.utils.DpUtil;

import cn.galvizo.coor.views.CoorChartView;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.eventdriven.event.GotConfigEvent;
import cn.galvizo.level2.databinding.FKBinding;
import cn.galvizo.level2.main.master.vm.FKViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.List;

/**
 * Fragment -- 看风口
 */
public class FKFrag extends BaseFrag {
    private FKViewModel viewModel;
    private FKBinding binding;
    /**
     * Runs observeViewModel on each tick, but only between start() in onPageVisible and stop() in
     * onPageInvisible.
     */
    private AutoRefresher refreshHelper = new AutoRefresher();

    private WebFrag webFrag;

    private GroupChart chartAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {

        binding = (FKBinding) inflateBinding(R.layout.fengkou_frag);

        viewModel = ViewModelProviders.of(this).get(FKViewModel.class);
        binding.setVariable(52, viewModel);


        // Must run before any subscriber fires, because both onNext handlers dereference
        // chartAdapter, which is created only here.
        initChart();


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        binding.separator6.setOnClickListener((v) -> {
            UBLogger.logEvent("FKQSBKClick");
            AppRouter.buildRoute("fkqsBk")
                    .open();
        });
        binding.separator4.setOnClickListener(v -> {
            UBLogger.logEvent("FKQJClick");
            AppRouter.buildRoute("fkqj")
                    .open();
        });


        // This only sets the listener; nothing is fetched until onPageVisible calls start().
        refreshHelper.setListener(() -> observeViewModel());
        // webFrag is assigned inside the call so openFkzbWeb, on the next line, already has the
        // instance to load into.
        loadRootFragment(R.id.flWeb, webFrag = new WebFrag().setTitleBarVisible(false).setPullRefreshEnabled(false));
        // The URL is read from ConfigLoader's static config. onGotConfig repeats the same load, so
        // a page built before the config arrived still gets its URL later.
        SafeRunner.runSafely(this::openFkzbWeb);

        // Kept in a field so onDestroyView can unregister it. Otherwise config events would keep
        // reaching this fragment after its views are gone.
        configEventRegistration = new EventDriven()
                .register(GotConfigEvent.class)
                .setOnEventListener(this::onGotConfig);

        binding.helpIcon.setOnClickListener(this::scrollToTop);
        // The cast tells the lambda which listener interface to implement; the arguments are
        // passed through unchanged.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) ((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onNestedScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)));
    }

    private EventDriven configEventRegistration;

    private void openFkzbWeb() {
        webFrag.loadUrl(new WebUrlBuilder().addCommonParams(ConfigLoader.configs.systemConfig.fkzbUrl));
    }

    private void loadFkzbUrl() {
        webFrag.loadUrl((new WebUrlBuilder().addCommonParams(ConfigLoader.configs.systemConfig.fkzbUrl)));
    }

    private void onGotConfig(Object o) {
        SafeRunner.runSafely(this::loadFkzbUrl);
    }

    private void scrollToTop(View view) {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    private void onNestedScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The icon stays visible only while the scroll offset exceeds the 100dp-based threshold.
        // scrollToTop scrolls back to 0,0, and on the way up this same callback hides the icon
        // again.
        binding.helpIcon.setVisibility(Math.abs(scrollY) > DpUtil.dp2px(getActivity(), 100) ? View.VISIBLE : View.GONE);
    }

    private void initChart() {
        CoorChartView chartView = binding.chart;

        AxisComponent yAxis = chartView.getyAxisLayer();
        yAxis.setDataKey("groupfs");
        // Axis labels are whole numbers, for example 12.5 becomes "13" and 12.4 becomes "12".
        yAxis.setFormatter(value -> "" + Math.round(value));

        chartAdapter = new GroupChart(getActivity());
        chartAdapter.setUseGradient(false);
        chartView.addLayer(chartAdapter);

        chartView.setOnClickListener(view -> {
            // Every click on the chart opens page 140000 with goodIds fixed to "1", whatever the
            // chart shows.
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", String.valueOf(1))
                    .open();
        });
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        refreshHelper.stop();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // These four loads run once each time the page becomes visible. Repeated refreshes come
        // only from the refresher's call to observeViewModel.
        viewModel.loadMarketAnalyze();
        viewModel.loadFengKou();
        viewModel.loadPowerThemes();
        viewModel.loadHotSpot();

        refreshHelper.start();
    }

    /**
     * Replaces the chart's hot labels and redraws. It is handed to loadTianYan on every refresh
     * tick.
     */
    ResponseSubscriber<List<HotLabels.HotLabelItem>> listObserver = new ResponseSubscriber<List<HotLabels.HotLabelItem>>() {
        @Override
        public void onNext(List<HotLabels.HotLabelItem> items) {
            chartAdapter.setHotItems(items);
            binding.chart.invalidate();
        }
    };


    private ResponseSubscriber<Integer> indexObserver = new ResponseSubscriber<Integer>() {
        @Override
        public void onNext(Integer minutePrice) {
            // Any exception from loading or redrawing is printed and swallowed, so it does not
            // propagate out of onNext.
            try {
                chartAdapter.loadData(minutePrice);
                binding.chart.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void observeViewModel() {
        viewModel.loadLeadingBk();

        viewModel.requestTrendLine(indexObserver);
        viewModel.loadTianYan(listObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration made in initViews.
        configEventRegistration.unregister();
    }


}
