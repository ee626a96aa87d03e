/*
 * Shows the screen for users without access, backed by ZdlhAuthNoViewModel, with pull-to-refresh,
 * a service action and an online-support tip. Guests tapping the action get a login prompt;
 * signed-in users are routed to the VIP URL from the loaded config. An EventDriven subscription
 * registered in onCreate listens for GotPermissionEvent and then opens route 10005,
 * ZdlhAuthHasActivity's route, and closes this screen. That subscription is unregistered in
 * onDestroy.
 */
package cn.galvizo.level2.zdlh;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.ActivityZdlhauthnoBinding;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthNoViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

@RouterMap("emstockl2://80900")
@UB(alise = "ZDLHNoAccessActivity")
public class ZdlhAuthNoActivity extends BaseActivity {

    private ZdlhAuthNoViewModel viewModel;
    private ActivityZdlhauthnoBinding binding;
    /**
     * Created at the end of onCreate and unregistered in onDestroy; onCreate has no early return,
     * so it is set before onDestroy can run.
     */
    private EventDriven eventBus;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) index -> {
            onTitleBarClick(index);
        });
    }

    private void setupListeners() {
        binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadData();
            }
        });

        // The action text goes through onServiceClick, which splits guests from signed-in users.
        binding.actionText.setOnClickListener((View v) -> {
            onServiceClick(v);
        });

        binding.tipText.setOnClickListener((View v) -> {
            //在线客服
            UBLogger.logEvent("zdlhAuthNo_onLineService");
            // The config lookup and the open both run inside SafeRunner.runSafely. The {code}
            // placeholder in the configured service URI is replaced before it is opened.
            SafeRunner.runSafely(() -> {
                String url = ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "");
                AppRouter.openUri(url);
            });
        });
    }

    private void onServiceClick(View v) {
        UBLogger.logEvent("");
        // Guests only see the login dialog; no route is opened for them.
        if (UserInfo.instance.isGuest()) {
            LoginRequiredDialog.showLoginRequired(ZdlhAuthNoActivity.this, "");
        } else {
            SafeRunner.runSafely(() -> AppRouter.waitForRoute(ConfigLoader.configs.systemConfig.zdlhVipUrl).open());
        }
    }

    /**
     * Only index 0 (the back icon) acts; every other index returns without effect.
     */
    private void onTitleBarClick(int index) {
        switch (index) {
            case 0:
                finish();
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zdlhauthno);
        viewModel = ViewModelProviders.of(this).get(ZdlhAuthNoViewModel.class);
        binding.setViewModel(viewModel);
        initTitleBar();
        setupListeners();
        viewModel.loadData();
        // Registered after the view model's first load starts. On a GotPermissionEvent the user is
        // moved to the authorized screen and this one finishes, so both access screens are not
        // left open together.
        eventBus = new EventDriven().register(GotPermissionEvent.class).setOnEventListener(o -> {
            if (o instanceof GotPermissionEvent) {
                AppRouter.pageRoute(10005).open();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity.
        eventBus.unregister();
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
