/*
 * Fragment that shows a generic news list through a GeneralViewModel. The view model receives the
 * url as its type and a NewsParamsProvider as its cache store. withTitle and withCallback are
 * chaining setters; they and setUrl must run before initViews, which passes their values on. Each
 * time the fragment is shown, it reapplies the divider colour from the theme and records a
 * non-empty title as a pending analytics attribute. It also loads the first page when the list is
 * empty. Pull-to-refresh calls loadData(false) and load-more calls loadData(true).
 */
package cn.galvizo.level2.main.news.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.GeneralBinding;
import cn.galvizo.level2.main.news.logic.NewsParamsProvider;
import cn.galvizo.level2.main.news.vm.GeneralViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class GeneralFrag extends BaseFrag implements UrlHolder {
    private GeneralBinding binding;
    private GeneralViewModel viewModel;
    /**
     * Kept as a field so that onShow can recolour the divider every time the page is shown.
     */
    private DividerItemDecoration decoration;

    private String title;
    private String url;

    private NewsParamsProvider itemCallback;

    private void initListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh() {
        viewModel.loadData(false);
    }

    private void onLoadMore() {
        viewModel.loadData(true);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Theme.L2 is read on each show, so a theme change takes effect the next time the page
        // appears.
        decoration.setDivider(new ColorDrawable(Theme.L2));

        if (!TextUtils.isEmpty(title)) {
            UBLogger.setPendingAttr(title);
        }

        // Only an empty list triggers a fresh load; otherwise the cached rows are just redrawn.
        if (ArrayUtils.isEmptyList(viewModel.adapter.datas)) {
            binding.refreshLayout.scrollToTop(binding.refreshLayout);
            viewModel.loadData(false);
        }

        viewModel.adapter.notifyDataChanged();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (GeneralBinding) inflateBinding(R.layout.frag_general);
        viewModel = ViewModelProviders.of(this).get(GeneralViewModel.class);
        viewModel.setType(url);
        // itemCallback is whatever withCallback stored before this point, and may still be null.
        viewModel.setCacheStore(itemCallback);
        binding.setVariable(52, viewModel);

        decoration = new DividerItemDecoration(getActivity(), 1);
        binding.recyclerView.addItemDecoration(decoration);
        initListeners();
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns this so that it can be chained with withCallback when the fragment is built.
     */
    public GeneralFrag withTitle(String title) {
        this.title = title;
        return this;
    }

    public GeneralFrag withCallback(NewsParamsProvider itemCallback) {
        this.itemCallback = itemCallback;
        return this;
    }
}
