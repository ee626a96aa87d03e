/*
 * Shows a paged list backed by MncgGsbListViewModel and driven by pull-to-refresh and load-more
 * gestures. The activity keeps no paging state of its own: it writes page and mode straight onto
 * the view model and then calls loadList, so both fields must be set before every load. An
 * optional master_type extra picks the list type at creation. Each resume reloads from page 1.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.MncgGsbListBinding;
import cn.galvizo.level2.mncg.vm.MncgGsbListViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;

@RouterMap("emstockl2://mock/master/list")
@UB(alise = "FragMncgGsbList")
public class MncgGsbListActivity extends BaseActivity {
    private MncgGsbListViewModel viewModel;
    private MncgGsbListBinding binding;

    private void setupTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> MncgGsbListActivity.this.onTitleBarClick(i));
    }

    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(() -> MncgGsbListActivity.this.onRefresh());
        binding.refreshLayout.setOnLoadMoreListener(() -> MncgGsbListActivity.this.onLoadMore());
    }

    private void onTitleBarClick(int i) {
        // 0 is the left (back) item of the title bar
        if (i == 0) finish();
    }

    /**
     * Refresh restarts at page 1 with mode 1, the same pair onResume uses.
     */
    private void onRefresh() {
        viewModel.page = 1;
        viewModel.mode = 1;
        viewModel.loadList();
    }

    /**
     * Load more advances the page by one, for example from 3 to 4, and sets mode 2, which sets
     * this path apart from the refresh path.
     */
    private void onLoadMore() {
        viewModel.page++;
        viewModel.mode = 2;
        viewModel.loadList();
    }

    private void loadMasterType() {
        Bundle args = getIntent().getExtras();
        if (args.containsKey("master_type")) {
            int masterType = args.getInt("master_type");
            viewModel.changeType(masterType);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gsblist);
        viewModel = ViewModelProviders.of(this).get(MncgGsbListViewModel.class);
        // 52 is the binding variable id of the view model
        binding.setVariable(52, viewModel);

        setupTitleBar();
        setupRefresh();

        loadMasterType();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        // The null check guards only the scroll to the top. The reload below runs either way.
        PullRefreshConstraintLayout p = binding.refreshLayout;
        if (p != null) {
            p.scrollToTop(binding.listView);
        }
        viewModel.page = 1;
        viewModel.mode = 1;
        viewModel.loadList();
    }
}
