/*
 * Shows a paged list of users from MncgMyFansWatViewModel, whose kind and request data the view
 * model reads from the intent extras. onCreate hands over the arguments and registers a
 * LoadFinishedListener, which ends the list's refresh indicator, before the first loadNextPage.
 * Pull to refresh sets refreshing to true and resets page to 1. Load more sets refreshing to false
 * and leaves page untouched before calling the same loadNextPage. Tapping a row opens that user's
 * profile, and the footer text opens the master screen.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.MncgMyFansWatBinding;
import cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://mock/followers")
public class MncgMyFansAndWatchersActivity extends BaseActivity {
    private MncgMyFansWatBinding binding;
    private MncgMyFansWatViewModel viewModel;

    public interface LoadFinishedListener {
        void onLoadFinished();
    }

    private void setupTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> MncgMyFansAndWatchersActivity.this.onTitleBarClick(i));
    }

    private void setupListeners() {
        binding.listView.setRefreshListener(new YMRefreshListView.RefreshListener() {
            @Override public void onScrollPosition(int i, int i1) {

            }

            @Override public void onLoadMore() {
                viewModel.refreshing = false;
                viewModel.loadNextPage();
            }

            @Override public void onRefresh() {
                viewModel.refreshing = true;
                viewModel.page = 1;
                viewModel.loadNextPage();
            }
        });

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header row before the items
                position--;
                // Positions are shifted by one for the header, so the first item row arrives as 1
                // and becomes index 0, while a tap on the header itself becomes -1.
                if (ArrayUtils.isValidListIndex(viewModel.items, position)) {
                    MncgMyFansWatViewModel.WatchItem item = viewModel.items.get(position);
                    AppRouter.buildRoute("mock/userProfile")
                            .withParams("token", item.requestToken)
                            .open();
                }
            }
        });

        binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                AppRouter.buildRoute("mock/master")
                        .open();
            }
        });
    }

    private void onTitleBarClick(int i) {
        // 0 is the left (back) item of the title bar
        if (i == 0) finish();
    }

    private void loadArguments() {
        viewModel.readArguments(getIntent().getExtras());
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mncgmyfansandwatch);
        viewModel = ViewModelProviders.of(this).get(MncgMyFansWatViewModel.class);
        // 52 is the binding variable id of the view model
        binding.setVariable(52, viewModel);

        loadArguments();
        // Registered before the first load below, so that load's completion can also reach
        // refreshComplete.
        viewModel.setListener(new LoadFinishedListener() {
            @Override public void onLoadFinished() {
                binding.listView.refreshComplete();
            }
        });

        // Runs after loadArguments, so the view model has already been given the intent extras.
        viewModel.loadNextPage();

        setupTitleBar();
        setupListeners();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
    }
}
