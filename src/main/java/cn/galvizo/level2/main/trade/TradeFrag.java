/*
 * Hosts the trade tab. initViews inflates the layout, binds a TradeViewModel and routes the
 * view-model list's item clicks and its stockMarketVisible flag back into this fragment. Each
 * onPageResume reloads the trade config and ads, restarts banner auto-scroll, adds the VIP entry
 * and subscribes to TitleMenuGotEvent; onPagePause unregisters that subscription and stops the
 * scrolling. A click on the account-opening item opens the configured URL, and a click on the
 * trade item goes through TradeLauncher; each logs an analytics event first.
 */
package cn.galvizo.level2.main.trade;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.OnItemEventListener;
import app.event.EventDriven;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.eventdriven.event.TitleMenuGotEvent;
import cn.galvizo.level2.databinding.TradeBinding;
import cn.galvizo.level2.main.trade.launch.TradeLauncher;
import cn.galvizo.level2.main.trade.pojo.Kaihu;
import cn.galvizo.level2.main.trade.pojo.Trade;
import cn.galvizo.level2.permission.PermissionManager;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.widget.VipLinearLayout;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

/**
 * 交易
 */

@UB(alise = "FragWTJY")
public class TradeFrag extends BaseFrag {

    private TradeBinding binding;
    private TradeViewModel viewModel;

    /**
     * Public so initViews can hand it to the view-model's adapter; it forwards every item event to
     * onItemClick.
     */
    public OnItemEventListener itemClickListener = (v, t, position) -> onItemClick(v, t, position);
    /**
     * A new subscription is created on every resume and unregistered on pause, so onPagePause
     * relies on onPageResume having run first.
     */
    private EventDriven eventSubscription;

    private void showVipLayout() {
        // 展示vip按钮
        VipLinearLayout vipLayout = new VipLinearLayout(getContext());
        // Called on each resume and again whenever a TitleMenuGotEvent arrives, each time with a
        // newly built layout.
        binding.titleBar.setLeftView(vipLayout);
        vipLayout.addVipEntry();
    }

    private void openSimulateTrade() {
        binding.titleBar.addOptionText("模拟", 0, v -> {
            UBLogger.logEvent("jy_mncg");
            AppRouter.pageRoute(130000).open();
        });
    }

    private void openTradePage() {
        TradeLauncher.openTrade(getActivity(), 0, 1);
    }

    /**
     * item事件
     */
    private void onItemClick(View view, Object model, int position) {
        // Only Kaihu and Trade models react here; a click on an Ads item or any other model does
        // nothing.
        if (model instanceof Kaihu) {
            UBLogger.logEvent("jy_qskh");
            SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.kaihuUrl));
        } else if (model instanceof Trade) {
            UBLogger.logEvent("FragWTJY_trade");
            SafeRunner.runSafely(() -> openTradePage());
        }
    }

    private void onTradeStateChanged(Boolean stockMarketVisible) {
        // True adds the "模拟" option, which logs an event and routes to page 130000; false empties
        // the title bar's right area.
        if (stockMarketVisible) {
            openSimulateTrade();
        } else {
            binding.titleBar.clearRightArea();
        }
    }

    private void onTitleMenuGot(Object e) {
        if (e instanceof TitleMenuGotEvent) {
            showVipLayout();
        }
    }


    @Override
    public void onPagePause() {
        super.onPagePause();
        eventSubscription.unregister();
        // The banner binding exists only after the adapter has created an ad item view, so it
        // stays null until ads have been shown.
        if (viewModel.binding != null) {
            viewModel.binding.pager.stopAutoScroll();
        }
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Portrait orientation is requested again on every resume.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 拉取交易数据
        viewModel.loadTradeConfig();
        viewModel.loadAds();
        if (viewModel.binding != null) {
            viewModel.binding.pager.startAutoScroll();
        }
        // 展示vip入口
        showVipLayout();
        //注册中心事件
        eventSubscription = new EventDriven()
                .register(TitleMenuGotEvent.class)
                .setOnEventListener(e -> onTitleMenuGot(e));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes that PermissionManager recognises are forwarded; any other code stops
        // after the superclass call.
        if (PermissionManager.INSTANCE.isValidRequestCode(requestCode)) {
            PermissionManager.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (TradeBinding) inflateBinding(R.layout.trade_frag);
        viewModel = ViewModelProviders.of(this).get(TradeViewModel.class);
        binding.setVariable(52, viewModel);
        viewModel.adapter.registerEventListener(itemClickListener);
        // Observed with the fragment as lifecycle owner, so values posted by loadTradeConfig reach
        // onTradeStateChanged only while the fragment is active.
        viewModel.stockMarketVisible.observe(this, aBoolean -> onTradeStateChanged(aBoolean));
    }
}
