/*
 * Pairs a day-period K-line chart with a web page below it, backed by a DashiViewModel bound
 * through data binding. onCreate builds the binding, attaches the view model, configures the
 * chart, hooks the zoom controls, asks the view model to refresh, and sets up the web view and tip
 * row. Chart touch positions flow back to the view model through onPosChanged. The tip banner's
 * visibility is recomputed on each resume.
 */
package cn.galvizo.level2.dashi;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.dashi.indicator.PositionLineIndicator;
import cn.galvizo.level2.dashi.view.NestedScrollViewDaShi;
import cn.galvizo.level2.databinding.DashiFragmentBinding;
import cn.galvizo.level2.net.URLS;
import cn.galvizo.level2.quote.view.CtrlView;
import cn.galvizo.level2.quote.view.KLineView;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.web.YMWebView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import chart.layer.AxisComponent;
import chart.layer.ChartComponent;

import data.ChartPeriod;

import java.util.Date;

/**
 * Reachable through either router URI.
 */
@RouterMap({"emstockl2://230001", "emstockl2://dashi"})
@UB(alise = "FragGeneralTrend")
public class DashiActivity extends BaseActivity {

    private DashiFragmentBinding binding;
    private DashiViewModel viewModel;
    private ChartComponent klineLayer;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) index -> {
            onTitleBarClick(index);
        });
    }

    // Control-view moves pass their raw delta to zoomBy, and pinch ratios go to zoomScale.
    private void initActionListener() {
        binding.ctrlView.setOnActionListener(new CtrlView.OnActionListener() {
            @Override
            public void onMove(int delta) {
                binding.kLineView.zoomBy(delta);
            }

            @Override
            public void onZoom(float ratio) {

                binding.kLineView.zoomScale(ratio);
            }
        });
    }

    private void initChart() {
        KLineView kLine = binding.kLineView;
        kLine.setPeriod(ChartPeriod.Kline_day);
        ChartComponent indTextLayer = kLine.getLayerByTag("indTextLayer");
        AxisComponent yAxis = (AxisComponent) kLine.getLayerByTag("indYAxisLayer");
        // Axis labels drop the fraction by casting, so 12.7 shows as 12 and -3.9 as -3.
        yAxis.setFormatter(v -> {
            return (int) v + "";
        });

        yAxis.tickColors = new int[]{Theme.C1, Theme.C1, Theme.C1, Theme.C1, Theme.C1};

        PositionLineIndicator flagView = new PositionLineIndicator(this);

        // Each time the chart lays out its regions, flagView is sized from the indicator text
        // layer's bounds, a layer that is removed from the chart below but still referenced here.
        kLine.setRectListener((indKLine, indVol, indLeft, indRt) -> {
            flagView.setBounds(0, indTextLayer.getBounds().top, indTextLayer.getBounds().right, indTextLayer.getBounds().bottom);
        });

        kLine.setOnPosChangeListener(x -> onPosChanged(x));

        klineLayer = kLine.getLayerByTag("klayer");

        // The indicator text layer leaves the chart, and flagView is added in its stead at z-order
        // 8.
        kLine.removeLayer(indTextLayer);

        flagView.setZOrder(8);
        kLine.addLayer(flagView);
    }

    private void initWebView() {
        // On each layout change of the scroll view, once the ymWbv child is found, the web view
        // loads the general-trend URL with common parameters added.
        binding.nestedScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v != null && (v instanceof NestedScrollViewDaShi)) {
                    YMWebView ymWebView = (YMWebView) ((NestedScrollViewDaShi) v).findViewById(R.id.ymWbv);
                    if (ymWebView != null) {
                        ymWebView.loadUrl(new WebUrlBuilder()
                                .addCommonParams(URLS.getGeneralTrendUrl()));
                    }
                }
            }
        });
    }

    private void onPosChanged(float x) {
        // The touch x is truncated to an int, so 41.8 becomes 41, and is sent along with both
        // series.
        viewModel.updatePositionInfo(viewModel.firstSeries, (int) x, viewModel.secondSeries);
    }

    private void onTitleBarClick(int index) {
        switch (index) {
            case 0:
                this.finish();
                break;
        }
    }

    // Hides the tip and stores the close time, which onResume compares with today.
    private void onTipCloseClick(View v) {
        viewModel.loadingFlag.set(false);
        SystemInfo.instance.bsDashiTipCloseTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashi);

        initTitleBar();

        viewModel = ViewModelProviders.of(this).get(DashiViewModel.class);
        // 绑定 ViewModel 变量
        binding.setVariable(52, viewModel);

        // The view model is assigned before this, and the position listener set up here calls into
        // it.
        initChart();

        initActionListener();

        viewModel.refreshAll();

        // WebView
        initWebView();

        binding.textView1.setOnClickListener(v -> {
            SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.bsmmUrl));
        });

        binding.imageView.setOnClickListener(v -> {
            onTipCloseClick(v);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The tip shows only when the user lacks the cpx permission and did not close it today, so
        // a tip closed yesterday appears again today.
        viewModel.loadingFlag.set(!Auth.checkPermission("cpx")
                && !DateUtils.isToday(new Date(SystemInfo.instance.bsDashiTipCloseTime)));
    }
}
