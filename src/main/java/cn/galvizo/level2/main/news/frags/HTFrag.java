/*
 * Fragment for an HT list driven by HTViewModel.refresh. The argument is false for pull-to-refresh
 * and for the first load on an empty show, and true for load-more. Each show logs the same event
 * name as GDFrag and redraws the adapter. setUrl must run before initViews, which passes the url
 * to the view model as its type.
 */
package cn.galvizo.level2.main.news.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.HTListBinding;
import cn.galvizo.level2.main.news.vm.HTViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class HTFrag extends BaseFrag implements UrlHolder {

    private HTListBinding binding;
    private HTViewModel viewModel;

    private String url;

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public HTFrag() {

    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    private void initListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh() {
        viewModel.refresh(false);
    }

    private void onLoadMore() {
        viewModel.refresh(true);
    }

    @Override
    public void onHide() {
        // Only delegates; no per-hide work is done here.
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        UBLogger.logEvent("zx_cls");
        // An empty list on show scrolls to the top and fetches the first page.
        if (ArrayUtils.isEmptyList(viewModel.adapter.datas)) {
            binding.refreshLayout.scrollToTop(binding.recyclerView);
            viewModel.refresh(false);
        }

        // This runs whether or not a load was just started.
        viewModel.adapter.notifyDataChanged();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (HTListBinding) inflateBinding(R.layout.zx_ht_frag);
        viewModel = ViewModelProviders.of(this).get(HTViewModel.class);
        viewModel.setType(url);
        binding.setVariable(52, viewModel);
        initListeners();
    }


}
