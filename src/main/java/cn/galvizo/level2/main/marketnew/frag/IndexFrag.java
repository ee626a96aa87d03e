/*
 * Runs the index tab. It shows a grouped, expandable list of board sections, with a grid header
 * bound to IndexTopModel. Every time the view model signals a refresh, that header is added to the
 * list adapter and its count is passed to the SectionItemDecoration. While the tab is visible,
 * refreshTimer calls loadTemplates. Clicks arrive by two paths, an item touch listener on rows and
 * the decoration's child click listener. Both paths toggle groups, update the arrow icon and open
 * "more" screens. openMore routes a board name to moresubactivity with a fixed type key, or sends
 * the fixed goodIds list for the header grid.
 */
package cn.galvizo.level2.main.marketnew.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.GroupedListAdapter;
import app.list.model.TableItem;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.IndexListBinding;
import cn.galvizo.level2.databinding.IndexTopGvBinding;
import cn.galvizo.level2.main.marketnew.callback.BkRankGoodsListListener;
import cn.galvizo.level2.main.marketnew.callback.ItemChildClickListener;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.decoration.SectionItemDecoration;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.main.marketnew.pojo.IndexItemData;
import cn.galvizo.level2.main.marketnew.vm.IndexTopModel;
import cn.galvizo.level2.main.marketnew.vm.IndexViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 指数
 */
public class IndexFrag extends BaseFrag {
    private IndexListBinding binding;
    private IndexViewModel viewModel;
    private IndexTopGvBinding topBinding;
    private IndexTopModel topModel;
    private SectionItemDecoration sectionAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (IndexListBinding) inflateBinding(R.layout.frag_index);
        viewModel = ViewModelProviders.of(this).get(IndexViewModel.class);
        binding.setVariable(52, viewModel);

        // The order matters: the refresh listener below uses topBinding from initTopHeader and
        // sectionAdapter from initList.
        initTopHeader();
        initList();
        bindSectionIds();

        // refreshTimer is a field initializer further down, so it already exists here.
        refreshTimer.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadTemplates();
            }
        });

        viewModel.setListener(new BkRankGoodsListListener() {
            @Override
            public void onGoodsLoaded(List<Goods> goods, String title) {
                // Goods loaded by the view model are passed, with their title, to the header grid.
                topModel.updateGoods(goods, title);
            }
        });

        viewModel.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Adds the header view on every refresh, then gives the decoration the adapter's
                // header count so it knows how many header rows come before the section data.
                IndexFrag.this.viewModel.adapterHolder.adapter.addHeaderView(IndexFrag.this.topBinding.getRoot());
                IndexFrag.this.sectionAdapter.setHeaderCount(IndexFrag.this.viewModel.adapterHolder.adapter.getHeaderLayoutCount());
            }
        });

        binding.refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh here only evicts the three cached goods ids and starts no reload
            // itself.
            GoodsCache.evictGoods(Arrays.asList(5500001,5500020,5500021));
        });
    }

    private void initList() {
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's view id decides the action. Arrow and toggle use the expanded
                // state from before the toggle.
                TableItem tableItem = (TableItem) adapter.getData().get(position);
                boolean isMoreData = tableItem instanceof BoardItemMoreData;
                switch (view.getId()) {
                    case R.id.relRoot:
                    case R.id.imgShrinkRight:
                    case R.id.txtBkname:
                        // For example, an expanded "more" row gets the right arrow as it
                        // collapses, and a collapsed one gets the down arrow.
                        boolean isExpanded = tableItem.isExpanded();
                        updateArrow(isMoreData, isExpanded, tableItem);
                        viewModel.adapterHolder.adapter.toggleGroup(position, isExpanded);
                        break;
                    case R.id.imgMore:
                        openMore(tableItem, position, null);
                        break;
                    case R.id.sectionItemContent:
                        openQuote(tableItem, position);
                        break;
                    default:
                        break;
                }
            }
        });

        // Handles clicks on views the decoration draws. Only relRoot and imgMore are acted on, and
        // long clicks do nothing.
        ItemChildClickListener childClickListener = new ItemChildClickListener() {
            @Override
            public void onChildLongClick(View view, int viewId, int position) {

            }

            @Override
            public void onChildClick(View view, int viewId, int position) {
                GroupedListAdapter adapter=IndexFrag.this.viewModel.adapterHolder.adapter;
                TableItem tableItem = adapter.getData().get(position);
                boolean isMoreData = tableItem instanceof BoardItemMoreData;
                switch (viewId) {
                    case R.id.relRoot:
                        boolean isExpanded = tableItem.isExpanded();
                        updateArrow(isMoreData, isExpanded, tableItem);
                        adapter.toggleGroup(position, isExpanded);
                        break;
                    case R.id.imgMore:
                        openMore(tableItem, position, null);
                        break;
                    default:
                        break;
                }
            }
        };

        // Non-sticky section decoration with colour 0 and no divider. Only clicks on imgMore and
        // relRoot reach childClickListener.
        sectionAdapter = new SectionItemDecoration.StickyHeaderBuilder(0)
                .setBackgroundColor(0)
                .setStickyEnabled(false)
                .setClickIds(R.id.imgMore, R.id.relRoot)
                .setShowDivider(false)
                .setOnChildClickListener(childClickListener)
                .build();
        binding.list.addItemDecoration(sectionAdapter);
    }

    private void initTopHeader() {
        topBinding = (IndexTopGvBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.index_top_gv, null, false);
        topModel = ViewModelProviders.of(this).get(IndexTopModel.class);
        topBinding.setVariable(52, topModel);
        topBinding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing a null item with position 0 selects the goodIds branch of openMore,
                // titled with the header's current title.
                openMore(null, 0, IndexFrag.this.topModel.titleField.get());
            }
        });
        // Unregistering before registering keeps the header adapter from holding the listener
        // twice.
        topModel.adapter.unregisterEventListener(topModel.itemClickListener);
        topModel.adapter.registerEventListener(topModel.itemClickListener);
    }

    private void openMore(TableItem tableItem, int position, String title) {
        // Board rows go to moresubactivity with the type key that matches their name. A name that
        // matches none of these is logged and nothing opens.
        if (tableItem != null && tableItem instanceof BoardItemMoreData) {
            BoardItemMoreData item = (BoardItemMoreData) tableItem;
            UBLogger.logEventWithAttr("indexfragmore",item.bkName);

            if ("美洲市场".equals(item.bkName)) {
                AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 23).withParams("title_moresub", "美洲市场").open();
            } else if ("欧洲市场".equals(item.bkName)) {
                AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 24).withParams("title_moresub", "欧洲市场").open();
            } else if ("亚太市场".equals(item.bkName)) {
                AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 25).withParams("title_moresub", "亚太市场").open();
            } else if ("国际商品".equals(item.bkName)) {
                AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 22).withParams("title_moresub", "国际商品").open();
            } else if ("国际汇率".equals(item.bkName)) {
                AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 20).withParams("title_moresub", "国际汇率").open();
            } else if ("人民币牌价".equals(item.bkName)) {
                AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", 21).withParams("title_moresub", "人民币牌价").open();
            }
        } else if (tableItem == null && position == 0) {
            if (ArrayUtils.isEmptyIntArray(goodIds)) {
                return;
            }
            // The int array is copied into an ArrayList<Integer> so it can be passed as a route
            // parameter.
            ArrayList<Integer> goodIdsList = new ArrayList<>();
            for (int goodId : goodIds) {
                goodIdsList.add(goodId);
            }
            UBLogger.logEventWithAttr("indexfragmore", title);
            AppRouter.buildRoute("moresubactivity").withParams("needgoodids_moresub", true).withParams("goodlistidkey_moresub", goodIdsList).withParams("title_moresub", title).open();
        }
    }


    private void openQuote(TableItem tableItem, int position) {
        if (tableItem != null && tableItem instanceof IndexItemData) {
            IndexItemData indexItemData = (IndexItemData) tableItem;
            // RMB board price rows have no quote page, so the click is ignored.
            if (indexItemData.isRmbBoardPrice) {
                return;
            }
            UBLogger.logEventWithAttr("indexfragquote", indexItemData.goods.getGoodsName());
            // Opens the quote page with the goods id as a string and currentIndex 0.
            AppRouter.pageRoute(140000).withParams("goodIds", String.valueOf(indexItemData.goods.getGoodsId())).withParams("currentIndex", 0).open();
        }
    }

    private AutoRefresher refreshTimer = new AutoRefresher();

    @Override
    public void onInvisible() {
        super.onInvisible();
        refreshTimer.stop();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Locks the activity to portrait each time the tab becomes visible.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        GoodsCache.evictGoods(Arrays.asList(5500001,5500020,5500021));

        refreshTimer.start();
    }

    /**
     * Only BoardItemMoreData rows get an arrow change. Other items pass through unchanged.
     */
    public void updateArrow(boolean isMoreData, boolean isExpanded, TableItem tableItem) {
        if (isMoreData) {
            if (isExpanded)
                ((BoardItemMoreData) tableItem).shrinkOrExtendId = Theme.ic_right_arrow;
            else
                ((BoardItemMoreData) tableItem).shrinkOrExtendId = Theme.ic_down_arrow;
        }
    }

    /**
     * Fixed ids sent to the "more" screen from the header. The list ends with the same three ids
     * that are evicted from GoodsCache.
     */
    private int[] goodIds = new int[]{1, 1399001, 1399006, 300, 16, 905, 10, 9
            , 1159949, 1399106, 1399004, 3, 1399003, 1399002, 1399678, 1399007, 1399008
    ,5500001,5500020,5500021};

    private void bindSectionIds() {
        // Stores view ids on the view model's adapter holder. These are the same ids the click
        // handlers above switch on.
        viewModel.adapterHolder.headerRes = R.id.imgShrinkRight;
        viewModel.adapterHolder.itemRes = R.id.txtBkname;
        viewModel.adapterHolder.footerRes = R.id.imgMore;
        viewModel.adapterHolder.expandRes = R.id.sectionItemContent;
    }
}
