/*
 * Vertical list screen opened by the fkqsBk route. The view model is bound to the layout and the
 * list gets a divider in theme color L2. The flag passed to loadBkList separates the two load
 * paths: false is used on create and on pull-to-refresh, and true is used on load-more. A title
 * bar back icon closes the screen.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.main.master.vm.FkqsBkViewModel;
import cn.galvizo.level2.databinding.FkqsBkBinding;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://fkqsBk")
public class FkqsBkActivity extends BaseActivity {
    private FkqsBkViewModel viewModel;
    private FkqsBkBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fkqs_bk_activity);
        viewModel = ViewModelProviders.of(this).get(FkqsBkViewModel.class);
        binding.setVariable(52, viewModel);
        initTitleBar();

        // The first load uses the refresh path (false), the same call a pull-to-refresh makes.
        viewModel.loadBkList(false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL).setDivider(new ColorDrawable(Theme.L2)));


        binding.refreshLayout.setOnRefreshListener(() -> {
                    refreshData();
                }

        );

        // Load-more is the only caller that passes true.
        binding.refreshLayout.setOnLoadMoreListener(() -> {
            loadMoreData();
        });

    }

    private void refreshData() {
        viewModel.loadBkList(false);
    }

    private void loadMoreData(){
        viewModel.loadBkList(true);
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
        binding.titleBar.setTitle("风口强势板块");
    }

    /**
     * Only index 0, the back icon set in initTitleBar, is handled; it closes the screen.
     */
    private void onTitleBarClick(int index) {
        if (index == 0) {
            finish();
        }
    }
}
