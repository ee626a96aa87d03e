/*
 * Fragment that shows a GD list with pull-to-refresh and load-more, backed by a GDViewModel.
 * Pull-to-refresh calls loadData(false) and load-more calls loadData(true). While the fragment is
 * shown, an AutoRefresher ticks. On each tick taken while the list is idle, it collects the first
 * security id of every visible GDData row and hands them to the view model's goods loader. The
 * goods loader then redraws the list. Scrolling keeps the view model's latestTime equal to the
 * date of the topmost visible GDData row. setUrl must be called before initViews, because the url
 * only reaches the view model in setType there.
 */
package cn.galvizo.level2.main.news.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.GDListBinding;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.pojo.GDData;
import cn.galvizo.level2.main.news.pojo.GDTime;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.main.news.vm.GDViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import share.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GDFrag extends BaseFrag implements UrlHolder {
    private GDListBinding binding;
    private LinearLayoutManager layoutManager;
    private GDViewModel viewModel;
    /**
     * Started in onShow and stopped in onHide, so exposure reporting only runs while the fragment
     * is visible.
     */
    private AutoRefresher refreshHelper = new AutoRefresher();

    private String url;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }


    {
        // The instance initializer runs before any constructor body, so the tick listener is in
        // place before start can ever be called.
        refreshHelper.setListener(this::onExposureTick);
    }

    private void initList() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                // A negative position means no row is laid out yet, so there is nothing to read.
                if (firstPos < 0) {
                    return;
                }
                Object first = viewModel.adapter.datas.get(firstPos);
                if (first instanceof GDData) {
                    // A new GDTime is set only when the date changes, so scrolling within one date
                    // keeps the same observed object.
                    if (viewModel.latestTime.get() == null || !viewModel.latestTime.get().getDate().equals(((GDData) first).getDate())) {
                        viewModel.latestTime.set(new GDTime(((GDData) first).getDate()));
                    }
                }
            }

        });
    }

    private void onRefresh() {
        viewModel.loadData(false);
    }

    private void onLoadMore() {
        viewModel.loadData(true);
    }

    private void onExposureTick() {
        reportVisibleSecurities();
    }

    @Override
    public void onHide() {
        super.onHide();
        refreshHelper.stop();
    }

    @Override
    public void onShow() {
        super.onShow();
        UBLogger.logEvent("zx_cls");
        // An empty adapter means a first visit or a failed load: jump to the top and fetch the
        // first page.
        if (ArrayUtils.isEmptyList(viewModel.adapter.datas)) {
            binding.refreshLayout.scrollToTop(binding.recyclerView);
            viewModel.loadData(false);
        }

        // This runs even when a load was just started, so existing rows are redrawn right away.
        viewModel.adapter.notifyDataChanged();
        refreshHelper.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; the view model can outlive this view, so its
        // adapter would otherwise keep this fragment's listener.
        viewModel.adapter.unregisterEventListener(itemListener);
    }

    private void onItemChildClick(View view, Object o, int position) {
        if (view.getId() == R.id.layout_related_goods) {
            if (o instanceof GDData) {
                // Only the first security id is passed, as a string, together with currentIndex 0.
                AppRouter.pageRoute(140000)
                        .withParams("goodIds", "" + ((GDData) o).getSecurities().get(0))
                        .withParams("currentIndex", 0)
                        .open();
            }
            return;
        }

        if (view.getId() == R.id.layout_share) {
            // The share data is read from the adapter by position and cast to GDData.
            GDData data = (GDData) viewModel.adapter.datas.get(position);
            String dateYmd = data.getDateYmd();
            UBLogger.logEventWithAttr("gdfrag_share", dateYmd);
            // The shared text is built as 【title】summary.
            BitmapLoader.prepareShare(true, dateYmd, String.format("【%s】%s", data.getTitle(), data.getSummary()));
            ShareMenuDialog shareMenuDialog = new ShareMenuDialog(getActivity());
            shareMenuDialog.show(true);

            return;
        }

        // Any other child tap marks the item read and redraws the list.
        if (o instanceof GDData) {
            // Clicks that match neither id above land here and mark the row read.
            NewsReadStore.markRead(((GDData) o).getId());
            viewModel.adapter.notifyDataChanged();
        }

    }

    /**
     * Kept in a field so that the same instance can be passed to both register and unregister.
     */
    public OnItemEventListener itemListener = (view, o, position) -> onItemChildClick(view, o, position);

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (GDListBinding) inflateBinding(R.layout.zx_gd_frag);
        viewModel = ViewModelProviders.of(this).get(GDViewModel.class);
        viewModel.setType(url);
        binding.setVariable(52, viewModel);
        initList();
        viewModel.adapter.registerEventListener(itemListener);
    }


    /**
     * Called by the goods loader when it finishes; the list argument is ignored, and the whole
     * adapter is simply redrawn.
     */
    private void onDataChanged(List goods) {
        viewModel.adapter.notifyDataChanged();
    }


    private void reportVisibleSecurities() {
        // Exposure is reported only when scrolling has settled, not while the user is dragging or
        // flinging.
        if (binding.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0) {
            return;
        }

        List<Integer> ids = new ArrayList<>();
        // The range is inclusive, so first 3 and last 6 examine four rows.
        for (int i = first; i <= last; i++) {
            Object o = viewModel.adapter.datas.get(i);
            if (o instanceof GDData) {
                News news = (GDData) o;
                // Rows without securities are skipped, and only the first security of each row is
                // reported.
                if (ArrayUtils.isEmptyList(news.getSecurities())) {
                    continue;
                }
                ids.add((Integer) news.getSecurities().get(0));
            }
        }

        // The collected ids replace the loader's set before it loads; onDataChanged then redraws
        // the rows.
        viewModel.goodsLoader.setGoodsIds(ids).load(this::onDataChanged);
    }


}
