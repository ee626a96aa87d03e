/*
 * Fragment for a GongGao list that can be refreshed but cannot page further. Pull-to-refresh calls
 * loadData, and load-more is wired to a no-op. On each show it logs an event. It then either
 * loads, when the adapter is empty, or redraws the existing rows, never both. setUrl must precede
 * initViews, where the url is handed to the view model.
 */
package cn.galvizo.level2.main.news.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.GongGaoBinding;
import cn.galvizo.level2.main.news.vm.GongGaoViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class GongGaoFrag extends BaseFrag implements UrlHolder {
    private GongGaoBinding binding;
    private GongGaoViewModel viewModel;
    private String url;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    private void initListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // An empty listener is registered so that the load-more gesture does nothing.
        binding.refreshLayout.setOnLoadMoreListener(() -> {
            // loading more is not supported here
        });
    }

    private void onRefresh() {
        viewModel.loadData();
    }

    @Override
    public void onShow() {
        super.onShow();
        UBLogger.logEvent("zx_gg");
        if (ArrayUtils.isEmptyList(viewModel.adapter.datas)) {
            binding.refreshLayout.scrollToTop(binding.recyclerView);
            viewModel.loadData();
        } else {
            // Unlike the sibling fragments, this redraws only when it does not start a load.
            viewModel.adapter.notifyDataChanged();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (GongGaoBinding) inflateBinding(R.layout.zx_gg_frag);
        viewModel = ViewModelProviders.of(this).get(GongGaoViewModel.class);
        viewModel.setType(url);
        binding.setVariable(52, viewModel);
        initListeners();
    }
}
