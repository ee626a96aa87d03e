/*
 * Fragment that shows the JP list through a JPViewModel. It is refresh-only: pull-to-refresh calls
 * loadData, and load-more is a no-op. On show it logs an event and loads when the adapter is
 * empty, then redraws the adapter.
 */
package cn.galvizo.level2.main.news.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.JPNewsBinding;
import cn.galvizo.level2.main.news.vm.JPViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

/**
 * 资讯模块->解盘
 */
public class JPFrag extends BaseFrag implements UrlHolder {

    private JPNewsBinding binding;
    private JPViewModel viewModel;
    /**
     * This default stays in place until setUrl receives a non-empty value.
     */
    private String url = "http://t.example/2pt/zx/GetJiePan";

    private void initListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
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
        UBLogger.logEvent("zx_jp");
        if (ArrayUtils.isEmptyList(viewModel.adapter.datas)) {
            binding.refreshLayout.scrollToTop(binding.recyclerView);
            viewModel.loadData();
        }

        viewModel.adapter.notifyDataChanged();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (JPNewsBinding) inflateBinding(R.layout.jp_frag);
        // Wiring the listeners before the view model exists works because the callbacks only read
        // viewModel when a gesture fires.
        initListeners();
        viewModel = ViewModelProviders.of(this).get(JPViewModel.class);
        binding.setVariable(52, viewModel);
    }

    @Override
    public void setUrl(String url) {
        // A null or empty url is ignored, so the previous value, initially the default, is kept.
        if (TextUtils.isEmpty(url))
            return;
        this.url = url;
    }
}
