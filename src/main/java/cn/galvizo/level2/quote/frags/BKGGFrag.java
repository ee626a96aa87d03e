/*
 * Shows a scrollable ranking table whose rows BKGGViewModel fetches through requestRank, starting
 * from a position derived from scrolling. The goods id comes from the activity-scoped
 * QuoteViewModel, which sibling pages share, while BKGGViewModel is scoped to this fragment. While
 * the page is visible, goods changes reset the scroll and reload from the top, and an
 * AutoRefresher repeats the request at the current position. Header taps change the sort field and
 * order and reload.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.BkggBinding;
import cn.galvizo.level2.quote.vm.BKGGViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

import data.Field;

public class BKGGFrag extends BaseFrag {

    private BkggBinding binding;
    private BKGGViewModel bkggModel;
    private QuoteViewModel quoteModel;

    private AutoRefresher autoRefresher = new AutoRefresher();
    /**
     * Start position for every requestRank call. It is updated only when scrolling settles and is
     * reset to 0 by resetScroll.
     */
    private int scrollPos = 0;

    // 滚动停止时按可见位置重新请求数据。
    // 空闲的时候才定时刷新，拖动时暂停。
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        int visible = recyclerView.getChildCount();
                        //获取第一个可见view的位置
                        scrollPos = lastItemPosition - visible;
                        if (scrollPos < 0) scrollPos = 0;
                    }
                    // The request still runs with the previous scrollPos when the layout manager
                    // is not linear. Auto refresh restarts only if the page is visible, since
                    // dragging stopped it.
                    bkggModel.requestRank(scrollPos);
                    if (isPageVisible()) autoRefresher.start();
                    break;

                case RecyclerView.SCROLL_STATE_DRAGGING:
                    autoRefresher.stop();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    };

    private Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Reset first so the request for the new goods starts at position 0 rather than at the
            // old scroll offset.
            resetScroll();
            bkggModel.goodsType = quoteModel.currentGoodsId();
            bkggModel.requestRank(scrollPos);
        }
    };

    /**
     * myCode is ignored; every model notification just redraws the header cells.
     */
    private void refreshCell(int myCode) {
        binding.headView.refreshCells();
    }

    private void reloadData() {
        bkggModel.requestRank(scrollPos);
    }

    private void onFieldSelected(Object key, int sort) {
        bkggModel.sortField = (Field) key;
        bkggModel.sortOrder = sort;
        // Sort 0 means unsorted, and the model then falls back to Field.CLOSE as its sort field
        // while keeping order 0.
        if (sort == 0) {
            bkggModel.sortField = Field.CLOSE;
        }
        reloadData();
    }

    public void resetScroll() {
        bkggModel.resetFirstLoad();
        binding.tableView.scrollToPosition(0);
        scrollPos = 0;
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // 移出订阅
        quoteModel.goodsId.removeOnPropertyChangedCallback(propertyCallback);
        autoRefresher.stop();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // 如果股票切换了，刷新表格
        if (bkggModel.goodsType != quoteModel.currentGoodsId()) {
            resetScroll();
            bkggModel.goodsType = quoteModel.currentGoodsId();
        }
        // 订阅
        quoteModel.goodsId.addOnPropertyChangedCallback(propertyCallback);
        autoRefresher.start();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (BkggBinding) inflateBinding(R.layout.bk_gg_frag);
        bkggModel = ViewModelProviders.of(this).get(BKGGViewModel.class);
        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);

        binding.setVariable(52, bkggModel);
        autoRefresher.setListener(this::reloadData);

        // 根布局高度设为屏幕高度
        binding.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getInstance().screenHeight()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.tableView.setLayoutManager(layoutManager);
        binding.tableView.setOnScrollListener(scrollListener);
        binding.headView.applySort(Field.ZF, -1);
        binding.headView.setOnActionListener(this::onFieldSelected);
        binding.headView.setRightArrowEnable(true);

        bkggModel.setListener(this::refreshCell);
    }
}
