/*
 * Screen opened by the fkqj route. It binds its view model to the layout and sets up a title bar
 * with a back icon. It calls loadHotSpot(false) once on create and again on each pull-to-refresh.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.main.master.vm.FkqjViewModel;
import cn.galvizo.level2.databinding.FkqjActivityBinding;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://fkqj")
public class FkqjActivity extends BaseActivity {

    private FkqjViewModel viewModel;
    private FkqjActivityBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fkqj_activity);
        viewModel = ViewModelProviders.of(this).get(FkqjViewModel.class);
        binding.setVariable(52, viewModel);
        initTitleBar();

        viewModel.loadHotSpot(false);

        binding.refreshLayout.setOnRefreshListener(() -> {
                    refreshData();
                }

        );

    }

    private void refreshData() {
        viewModel.loadHotSpot(false);
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
        // The back icon is put in slot 0, which is the slot onTitleBarClick checks.
        binding.titleBar.setTitle("风口全景");
    }

    /**
     * Only index 0, the back icon, is handled, and it closes the screen; other indexes are
     * ignored.
     */
    private void onTitleBarClick(int index) {
        if (index == 0) {
            finish();
        }
    }

}
