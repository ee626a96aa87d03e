/*
 * An activity that shows a paged, pull-to-refresh list driven by MncgTradeTraceViewModel. onCreate
 * binds the layout and gives the view model a callback that updates the list footer and ends any
 * refresh. It then sets up the title bar and list listeners and passes the intent extras to the
 * view model. Paging state is kept in the view model's public page and mode fields, which are set
 * just before each requestTrace call. Refresh and resume reset to page 1 with mode 1, while
 * load-more advances page and uses mode 32768.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.MncgTradeTraceBinding;
import cn.galvizo.level2.mncg.vm.MncgTradeTraceViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://130200")
@UB(alise = "FragMncgJYGZ")
public class MncgTradeTraceActivity extends BaseActivity {

    private MncgTradeTraceBinding binding;
    private MncgTradeTraceViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mncgtradetrace);

        viewModel = ViewModelProviders.of(this).get(MncgTradeTraceViewModel.class);
        binding.setVariable(52, viewModel);
        // The callback receives the loading flag, which drives the footer state. refreshComplete
        // is called on every update, so a pull-to-refresh indicator stops whether loading started
        // or ended.
        viewModel.setCallback(loading -> {
            binding.listView.updateFooterView(loading);
            binding.listView.refreshComplete();
        });

        initTitleBar();
        initRefreshList();

        // This runs last in onCreate, and onResume, which issues the first request, comes after
        // onCreate, so the arguments reach the view model before any request.
        loadIntentExtras();
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) viewNavi -> handleBackClick(viewNavi));
    }

    private void initRefreshList() {
        binding.listView.setEmptyView(binding.layout);
        binding.listView.setRefreshListener(new YMRefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from the first page, with the same values that
                // onResume uses.
                viewModel.page = 1;
                viewModel.mode = 1;
                viewModel.requestTrace();
            }

            @Override
            public void onLoadMore() {
                // Load-more only increments the page; nothing here caps it or checks whether more
                // pages exist.
                viewModel.page++;
                viewModel.mode = 32768;
                viewModel.requestTrace();
            }

            @Override
            public void onScrollPosition(int pos, int offset) {

            }
        });
    }

    private void handleBackClick(int viewNavi) {
        // Only action index 0 closes the screen, matching the back icon placed at index 0 in
        // initTitleBar; other indexes are ignored.
        if (viewNavi == 0) {
            finish();
        }
    }

    private void loadIntentExtras() {
        Bundle data = getIntent().getExtras();
        viewModel.readArguments(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1, so pages fetched earlier by load-more
        // are requested again from the start.
        viewModel.page = 1;
        viewModel.mode = 1;
        viewModel.requestTrace();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The type of the view model callback; its boolean is passed to updateFooterView.
     */
    public interface LoadStateListener {
        void onLoadingChanged(boolean loading);
    }
}
