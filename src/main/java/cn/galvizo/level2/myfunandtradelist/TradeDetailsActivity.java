/*
 * Trade-detail screen reached through a router URI. It shows a title bar with a back button and a
 * tab strip bound to a pager that holds three order-list fragments. An EventDriven subscription
 * opened in onCreate and closed in onDestroy keeps the tab text color in step with theme changes.
 * The public openPayPage appends one order's fields to the configured pay URL and opens the result
 * through AppRouter. The two enums give numeric tab types, and pay status codes with display
 * labels.
 */
package cn.galvizo.level2.myfunandtradelist;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.level2.databinding.ActivityTradedetailsBinding;
import cn.galvizo.level2.myfunandtradelist.adapter.TradeDetailSubAdapter;
import cn.galvizo.level2.myfunandtradelist.frags.TradeDetailAllFrag;
import cn.galvizo.level2.myfunandtradelist.frags.TradeDetailCompleteFrag;
import cn.galvizo.level2.myfunandtradelist.frags.TradeDetailsWaitPayFrag;
import cn.galvizo.level2.myfunandtradelist.pojo.TradeDetailResultJs;
import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@RouterMap("emstockl2://tradedetails")
@UB(alise = "FragTradeDetails")
public class TradeDetailsActivity extends BaseActivity {

    ActivityTradedetailsBinding binding;
    TradeDetailViewModel viewModel;
    private EventDriven themeSubscription;

    /**
     * The type values 0, 1 and 2 equal the pager positions at which initTabs adds the all,
     * wait-pay and complete fragments.
     */
    public enum TRADEDETAILS_TYPE {
        TRADEDETAILS_ALL_TYPE(0),
        TRADEDETAILS_WAITPAY_TYPE(1),
        TRADEDETAILS_COMPLETE_TYPE(2);

        public int type;

        TRADEDETAILS_TYPE(int type) {
            this.type = type;
        }
    }

    public enum TRADEDETAILS_STATUS {
        TRADEDETAILS_STATUS_WAITPAY(10, "待支付"),
        /**
         * Codes 20 and 30 are distinct constants that carry the same label.
         */
        TRADEDETAILS_STATUS_HASPAY20(20, "已付款"),
        TRADEDETAILS_STATUS_HASPAY30(30, "已付款"),
        TRADEDETAILS_STATUS_HASDRAWBACK(40, "已退款"),
        TRADEDETAILS_STATUS_CLOSE(50, "交易关闭");
        public int payStatus;
        public String lable;

        TRADEDETAILS_STATUS(int type, String lable) {
            this.payStatus = type;
            this.lable = lable;
        }
    }

    /**
     * 初始化TitleName
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBackClick);
    }

    private void initTabs() {
        // Colors are read from Theme at this point. The theme listener in onCreate re-applies T1
        // later, but it does not re-apply the selected color C7.
        binding.tabStrip.setTextSize(14);
        binding.tabStrip.setTextColor(Theme.T1);
        binding.tabStrip.setPstsItemTextSelectColor(Theme.C7);
        TradeDetailSubAdapter tradeDetailSubAdapter = new TradeDetailSubAdapter(getSupportFragmentManager());
        tradeDetailSubAdapter.fragments.add(new TradeDetailAllFrag());
        tradeDetailSubAdapter.fragments.add(new TradeDetailsWaitPayFrag());
        tradeDetailSubAdapter.fragments.add(new TradeDetailCompleteFrag());
        binding.viewPager.setAdapter(tradeDetailSubAdapter);
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.selectTab(0);
    }

    /**
     * Only event 0 from the title bar closes the activity; any other event falls through the
     * switch and does nothing.
     */
    private void onTitleBackClick(int event) {
        switch (event) {
            case 0:
                finish();
        }
    }

    /**
     * Returns without doing anything if the config or payURL is missing. A "?" is added only when
     * the URL has no query. Every parameter ends with "&", so "pay" becomes
     * "pay?goodsName=A&...&orderNumber=N&". If a query is already present, an "&" is added before
     * the parameters unless the URL already ends with "?" or "&".
     */
    public void openPayPage(TradeDetailResultJs.DataListInner inner) {
        if (ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null) {
            String payUrl = ConfigLoader.configs.systemConfig.payURL;
            if (TextUtils.isEmpty(payUrl)) {
                return;
            }
            // Example: "pay?a=1" already has a query and no trailing separator, so it becomes
            // "pay?a=1&" before the fields are added.
            if (!payUrl.contains("?")) {
                payUrl = payUrl + "?";
            } else if (!payUrl.endsWith("?") && !payUrl.endsWith("&")) {
                payUrl = payUrl + "&";
            }
            // Each value is percent-encoded with Uri.encode, so a product name containing "&" or
            // "=" stays one parameter instead of splitting the query.
            payUrl = payUrl + "goodsName=" + Uri.encode(String.valueOf(inner.productName)) + "&";
            payUrl = payUrl + "goodsId=" + Uri.encode(String.valueOf(inner.productId)) + "&";
            payUrl = payUrl + "goodsPrice=" + Uri.encode(String.valueOf(inner.price)) + "&";
            payUrl = payUrl + "orderCount=" + Uri.encode(String.valueOf(inner.quantity)) + "&";
            payUrl = payUrl + "orderNumber=" + Uri.encode(String.valueOf(inner.orderNumber)) + "&";
            // The complete URL is logged before routing, so the event records exactly what was
            // opened.
            UBLogger.logEventWithAttr("tradedetail_pay", payUrl);
            AppRouter.waitForRoute(payUrl).open();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tradedetails);
        viewModel = ViewModelProviders.of(this).get(TradeDetailViewModel.class);
        binding.setVariable(52, viewModel);
        initTitleBar();
        initTabs();

        // The listener reads Theme.T1 at the time of each event, so the tab text picks up the new
        // theme's color. The invalidate call forces a redraw with that color.
        themeSubscription = new EventDriven().register(ThemeChangeEvent.class).setOnEventListener(new EventDriven.EventListener() {
            @Override
            public void accept(Object event) {
                if (event instanceof ThemeChangeEvent) {
                    binding.tabStrip.setTextColor(Theme.T1);
                    binding.tabStrip.invalidate();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription, so the listener, which refers to the binding,
        // stops receiving theme events after the activity is gone.
        themeSubscription.unregister();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
