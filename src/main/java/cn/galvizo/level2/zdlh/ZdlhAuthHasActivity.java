/*
 * Shows the authorized screen, backed by ZdlhAuthHasViewModel, when Auth.checkPermission passes.
 * Otherwise it opens route 80900, which is ZdlhAuthNoActivity's route, and finishes. After the
 * check, onCreate binds the layout, attaches the view model and wires the back button and
 * pull-to-refresh. It then calls loadData, the same call a refresh triggers.
 */
package cn.galvizo.level2.zdlh;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ZdlhAuthBinding;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

@RouterMap({"emstockl2://10005", "emstockl2://zdlh"})
@UB(alise = "ZDLHActivity")
public class ZdlhAuthHasActivity extends BaseActivity {

    private ZdlhAuthHasViewModel viewModel;
    private ZdlhAuthBinding binding;

    // The back icon sits at index 0, which onTitleBarClick handles by finishing.
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back
        );
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) index -> {
            onTitleBarClick(index);
        });
    }

    // A pull gesture reloads through the same loadData call made at startup.
    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadData();
            }
        });
    }

    // Only index 0 (the back icon) acts; every other index returns without effect.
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

        // The check runs before any layout is set. The return keeps a redirected instance from
        // reaching code that uses binding and viewModel.
        if (!Auth.checkPermission("")) {
            AppRouter.pageRoute(80900).open();
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_zdlhauthhas);
        // The view model is scoped to this activity through ViewModelProviders, so it is retained
        // across configuration changes.
        viewModel = ViewModelProviders.of(this).get(ZdlhAuthHasViewModel.class);
        binding.setAuthViewModel(viewModel);

        initTitleBar();
        setupRefresh();
        viewModel.loadData();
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
