package cn.galvizo.level2.main.news;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.NewMoreActivityBinding;
import cn.galvizo.level2.main.news.vm.NewsMoreViewModel;
import cn.galvizo.level2.widget.YMRefreshListView;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://newsmore")
public class NewsMoreActivity extends BaseActivity {

    private NewsMoreViewModel viewModel;
    private NewMoreActivityBinding binding;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
    }

    /**
     * true reloads from the start, and false asks the view model for the next page.
     */
    private void initRefresh() {
        binding.listView.setRefreshListener(new YMRefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.refresh(true);
            }

            @Override
            public void onScrollPosition(int firstVisibleItem, int visibleItemCount) {

            }

            @Override
            public void onLoadMore() {
                viewModel.refresh(false);
            }
        });
    }

    private void onTitleBarClick(int where) {
        if (where == 0) finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.new_more_activity);
        viewModel = ViewModelProviders.of(this).get(NewsMoreViewModel.class);
        binding.setVariable(52, viewModel);

        initTitleBar();
        initRefresh();

        // The extras are required, because applyArgs reads from the bundle without a null check.
        Bundle b = getIntent().getExtras();
        applyArgs(b);
        viewModel.refresh(true);
    }

    /**
     * "class" must hold a Class object serialized into the bundle, since it is cast straight to
     * Class.
     */
    private void applyArgs(Bundle b) {
        viewModel.setInitialUrl(b.getString("url"));
        viewModel.itemClass = (Class) b.getSerializable("class");
        String title = b.getString("title");
        binding.titleBar.setTitle(title);
    }

    /**
     * Redraws existing rows on return to this screen without reloading data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.adapter.notifyDataChanged();
    }
}
