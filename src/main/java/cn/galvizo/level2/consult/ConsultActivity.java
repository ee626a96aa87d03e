/*
 * Shows the customer-service screen. It inflates the consult layout through data binding, attaches
 * a CounsultVm from ViewModelProviders, and wires the back button, a phone-call row and a default
 * chat row. Questions are loaded once in onCreate and again on each pull-to-refresh, both through
 * loadQuestions on the same view model, which fills the bound adapter.
 */
package cn.galvizo.level2.consult;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.consult.vm.CounsultVm;
import cn.galvizo.level2.databinding.ConsultBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@RouterMap("emstockl2://consult")
public class ConsultActivity extends BaseActivity {

    private ConsultBinding binding;
    private CounsultVm viewModel;

    /**
     * Title bar slot 0 gets the back icon; onTitleBarClick finishes the activity for that index
     * and ignores any other index.
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) index -> {
            onTitleBarClick(index);
        });
    }

    private void initClickListeners() {
        // 拨打电话
        binding.contentLayout.setOnClickListener(v -> {
            UBLogger.logEvent("phoneService");
            AppRouter.openUri("tel://4000000000");
        });
        // 默认IM客服
        binding.footerLayout.setOnClickListener(v -> {
            UBLogger.logEvent("imDefault");
            // The chat URI comes from the loaded config with its {code} placeholder replaced by
            // default, reached through several nested config fields inside SafeRunner.runSafely.
            SafeRunner.runSafely(() -> AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "default")));
        });
    }

    private void onTitleBarClick(int index) {
        switch (index) {
            case 0:
                this.finish();
                break;
        }
    }

    private void refreshData() {
        viewModel.loadQuestions();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initTitleBar and initClickListeners, which read its child
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_counsult);

        viewModel = ViewModelProviders.of(this).get(CounsultVm.class);

        binding.setConsultVm(viewModel);

        initTitleBar();

        // 初始化点击事件
        initClickListeners();

        // 加载数据
        viewModel.loadQuestions();

        // 初始化下拉刷新
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
