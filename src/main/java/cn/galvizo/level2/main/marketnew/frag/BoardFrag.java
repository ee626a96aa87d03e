/*
 * Screen fragment that shows a grouped, expandable list of boards, with three header blocks on
 * top. BoardViewModel.loadBoardRanking runs once from initViews and then on each AutoRefresher
 * tick while the page is visible. Its refresh callback redraws the main-flow bar chart and passes
 * the rising and falling goods to the two header view models. Its load-more callback puts the
 * three header roots into one container, adds it as the adapter header and passes the header count
 * to the sticky decoration. Clicks either open the goods page with a list of board goods, toggle a
 * group's expansion, or open the board ranking screen on a tab chosen from the row name.
 */
package cn.galvizo.level2.main.marketnew.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.GroupedListAdapter;
import app.list.model.TableItem;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.BoardBarHeadBinding;
import cn.galvizo.level2.databinding.BoardBinding;
import cn.galvizo.level2.databinding.BoardRmBinding;
import cn.galvizo.level2.databinding.BoardRmDecentBinding;
import cn.galvizo.level2.main.marketnew.callback.BoardRefreshListener;
import cn.galvizo.level2.main.marketnew.callback.ItemChildClickListener;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.decoration.SectionItemDecoration;
import cn.galvizo.level2.main.marketnew.pojo.BkBarData;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemData;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.main.marketnew.views.BkTopBarView;
import cn.galvizo.level2.main.marketnew.vm.BoardBarHeadViewModel;
import cn.galvizo.level2.main.marketnew.vm.BoardRmDecentViewModel;
import cn.galvizo.level2.main.marketnew.vm.BoardRmViewModel;
import cn.galvizo.level2.main.marketnew.vm.BoardViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

public class BoardFrag extends BaseFrag {

    private BoardRmBinding riseHeaderBinding;
    private BoardRmViewModel riseViewModel;
    private BoardRmDecentBinding decentHeaderBinding;
    private BoardRmDecentViewModel decentViewModel;
    private BoardBinding binding;
    private BoardViewModel viewModel;
    private BoardBarHeadViewModel barHeaderViewModel;
    private BoardBarHeadBinding barHeaderBinding;
    /**
     * Calls loadBoardRanking periodically. It is started in onPageVisible and stopped in
     * onPageInvisible.
     */
    private AutoRefresher refresher = new AutoRefresher();
    private SectionItemDecoration decoration;


    /**
     * Collects the goods of BoardItemData rows only, skipping null rows and other row types.
     * currentIndex must therefore count within that filtered list, not within the adapter
     * positions.
     */
    private void openGoodsList(List list, int currentIndex) {
        List goods = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            TableItem tableItem = (TableItem) list.get(i);
            if (tableItem == null) {
                continue;
            }
            if (tableItem instanceof BoardItemData) {
                goods.add(((BoardItemData) tableItem).goods);
            }
        }
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.fromGoodsList(goods))
                .withParams("currentIndex", currentIndex)
                .open();
    }


    /**
     * Turns the name of a "more" row into a tab index, checking the keywords in a fixed order so
     * the first match wins. A name with none of them gets tab 0; for example, a name containing
     * "概念" gives 2. bkName must not be null, since contains is called on it.
     */
    private void openMoreBoard(TableItem tableItem) {
        if (!(tableItem instanceof BoardItemMoreData)) {
            return;
        }
        BoardItemMoreData moreData = (BoardItemMoreData) tableItem;
        UBLogger.logEventWithAttr("boardfrag_more", moreData.bkName);
        //默认热门
        int index = 0;
        if (moreData.bkName.contains("热门")) {
            index = 0;
        } else if (moreData.bkName.contains("行业")) {
            index = 1;
        } else if (moreData.bkName.contains("概念")) {
            index = 2;
        } else if (moreData.bkName.contains("地区")) {
            index = 3;
        }
        AppRouter.buildRoute("bkrankactivity")
                .withParams("bkrankId", index)
                .open();
    }

    /**
     * Opens the goods page with the ids of every main-flow goods, starting at the tapped bar. The
     * analytics event is logged only when the index is inside the list, but the page opens either
     * way.
     */
    private void bindStickClick() {
        barHeaderBinding.topBar.setStickClickListener(new BkTopBarView.OnStickClickListener() {
            @Override
            public void onStickClick(int index) {
                List<Integer> mainGoodsid = new ArrayList();
                for (int i = 0; i < viewModel.mainFlowGoods.size(); i++) {
                    mainGoodsid.add(viewModel.mainFlowGoods.get(i).getGoodsId());
                }

                if (viewModel.mainFlowGoods.size() > index)
                    UBLogger.logEventWithAttr("boardstick", viewModel.mainFlowGoods.get(index).getGoodsName());

                AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.fromIdList(mainGoodsid))
                        .withParams("currentIndex", index)
                        .open();
            }
        });
    }

    /**
     * The header is inflated without a parent so it can be attached later in the load-more
     * callback.
     */
    private void initBarHeader() {
        barHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.board_bar_header, null, false);
        barHeaderViewModel = ViewModelProviders.of(this).get(BoardBarHeadViewModel.class);
        barHeaderBinding.setVariable(52, barHeaderViewModel);
        bindStickClick();
    }

    /**
     * Tells the adapter holder which view ids act as the group header, the item, the footer and
     * the expandable content.
     */
    private void setupIdMapping() {
        viewModel.boardAdapterHolder.headerRes = R.id.imgShrinkRight;
        viewModel.boardAdapterHolder.itemRes = R.id.txtBkname;
        viewModel.boardAdapterHolder.footerRes = R.id.imgMore;
        viewModel.boardAdapterHolder.expandRes = R.id.sectionItemContent;
    }

    /**
     * Clicks arrive by two routes: child clicks inside the list rows, and clicks on the sticky
     * header that the decoration draws. Both routes toggle groups and open the "more" screen the
     * same way.
     */
    private void setupList() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TableItem tableItem = ((TableItem) adapter.getData().get(position));
                boolean isMore = tableItem instanceof BoardItemMoreData;
                int id = view.getId();
                switch (id) {
                    case R.id.sectionItemContent: {
                        if (tableItem instanceof BoardItemData) {
                            int index = 0; // the row's place among the board rows shown, as openGoodsList lists them
                            // For example, with rows [header, board, board, more, board], tapping
                            // position 4 gives index 2, which matches that row's place in
                            // openGoodsList's list.
                            for (int i = 0; i < position; i++) if (adapter.getData().get(i) instanceof BoardItemData) index++;
                            openGoodsList(adapter.getData(), index);
                        }
                        break;
                    }

                    case R.id.imgShrinkRight:
                    case R.id.txtBkname:
                    case R.id.relRoot: {
                        // The state is read before toggling, so the arrow shows the state after
                        // the toggle: an expanded group gets the right arrow as it collapses.
                        boolean isExpanded = tableItem.isExpanded();
                        updateArrow(isMore, isExpanded, tableItem);
                        viewModel.boardAdapterHolder.adapter.toggleGroup(position, isExpanded);
                        break;
                    }

                    case R.id.imgMore: {
                        openMoreBoard(tableItem);
                        break;
                    }
                }
            }
        });

        ItemChildClickListener listener = new ItemChildClickListener() {
            @Override
            public void onChildClick(View view, int id, int position) {
                GroupedListAdapter adapter = viewModel.boardAdapterHolder.adapter;
                TableItem tableItem = ((TableItem) adapter.getData().get(position));
                boolean isMore = tableItem instanceof BoardItemMoreData;
                switch (id) {
                    case R.id.relRoot: {
                        boolean isExpanded = tableItem.isExpanded();
                        updateArrow(isMore, isExpanded, tableItem);
                        adapter.toggleGroup(position, isExpanded);
                        break;
                    }
                    case R.id.imgMore: {
                        openMoreBoard(tableItem);
                        break;
                    }
                }
            }

            @Override
            public void onChildLongClick(View view, int id, int position) {

            }
        };
        // The decoration starts with no header rows. Its count is updated in the load-more
        // callback once the header container exists, so sticky sections are offset past it.
        decoration = new SectionItemDecoration.StickyHeaderBuilder(0)
                .headerCount(0)
                .drawDivider(false)
                .clickIds(R.id.imgMore, R.id.relRoot)
                .drawShadow(false)
                .clickListener(listener)
                .build();
        binding.recycler.addItemDecoration(decoration);

    }


    /**
     * Builds the falling-board header. Removing the listener before adding it keeps it from being
     * registered twice when the same view model instance is reused for this fragment.
     */
    private void initDecentHeader() {
        decentHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.board_rmbkdecent_header, null, false);
        decentViewModel = ViewModelProviders.of(this).get(BoardRmDecentViewModel.class);
        decentHeaderBinding.setVariable(52, decentViewModel);
        decentViewModel.adapter.unregisterEventListener(decentViewModel.clickListener);
        decentViewModel.adapter.registerEventListener(decentViewModel.clickListener);
    }

    private void initRiseHeader() {
        riseHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.board_rmbkrise_header, null, false);
        riseViewModel = ViewModelProviders.of(this).get(BoardRmViewModel.class);
        riseHeaderBinding.setVariable(52, riseViewModel);
        // The left icon builds a "more" item whose name contains "热门", so openMoreBoard opens tab
        // 0.
        riseHeaderBinding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoardItemMoreData moreData = new BoardItemMoreData();
                moreData.bkName = "热门板块";
                openMoreBoard(moreData);
            }
        });
        riseViewModel.adapter.unregisterEventListener(riseViewModel.clickListener);
        riseViewModel.adapter.registerEventListener(riseViewModel.clickListener);


    }


    /**
     * Fills one bar for each main-flow goods. The bar length is the absolute ZLJM value, the
     * colour is C101 for a positive value and C301 for zero or below, and vol is the largest
     * length. For example, amounts 3.5, -7 and 2 give lengths 3.5, 7 and 2, colours C101, C301 and
     * C101, and vol 7. Float.MIN_VALUE is the smallest positive float, so with no goods vol stays
     * just above zero.
     */
    private void bindBarChart() {
        BkBarData data = new BkBarData();
        int size = viewModel.mainFlowGoods.size();
        data.valuePres = new float[size];
        data.valAfterFormat = new String[size];
        data.name = new String[size];
        data.colors = new int[size];
        float vol = Float.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            Goods goods = viewModel.mainFlowGoods.get(i);
            float amount = Float.valueOf(goods.getValue(Field.ZLJM.param));
            float amountAbs = Math.abs(amount);
            vol = Math.max(amountAbs, vol);
            if (amount > 0) {
                data.colors[i] = Theme.C101;
            } else {
                data.colors[i] = Theme.C301;
            }
            data.valuePres[i] = amountAbs;
            data.name[i] = DataUtils.getValue(goods, Field.NAME.param);
            data.valAfterFormat[i] = DataUtils.formatAmount(goods, Field.ZLJM.param);
        }
        data.vol = vol;
        barHeaderBinding.topBar.setValues(data);
        barHeaderBinding.topBar.invalidate();
    }


    /**
     * Only "more" rows carry an arrow, and other rows are left unchanged.
     */
    public void updateArrow(boolean isMore, boolean isExpanded, TableItem tableItem) {
        if (isMore) {
            if (isExpanded) {
                ((BoardItemMoreData) tableItem).shrinkOrExtendId = Theme.ic_right_arrow;
            } else {
                ((BoardItemMoreData) tableItem).shrinkOrExtendId = Theme.ic_down_arrow;
            }
        }
    }


    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        refresher.stop();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        refresher.start();
        // The screen is locked to portrait each time the page becomes visible.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (BoardBinding) inflateBinding(R.layout.frag_board);
        viewModel = ViewModelProviders.of(this).get(BoardViewModel.class);
        binding.setVariable(52, viewModel);
        // This callback uses riseViewModel and decentViewModel, which are assigned further down by
        // initRiseHeader and initDecentHeader. They have to exist before the first refresh
        // callback runs.
        viewModel.setRefreshListener(new BoardRefreshListener() {
            @Override
            public void onRefresh() {
                bindBarChart();
                riseViewModel.setGoods(viewModel.risingGoods);
                decentViewModel.setGoods(viewModel.fallingGoods);
            }
        });
        initBarHeader();
        initRiseHeader();
        initDecentHeader();
        // setupList must run before the load-more callback can fire, because that callback uses
        // the decoration created there.
        setupList();
        refresher.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadBoardRanking();
            }
        });
        setupIdMapping();
        viewModel.setLoadMoreListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Stacks the bar chart, rising header and falling header vertically as one adapter
                // header.
                LinearLayout layout = new LinearLayout(getContext());
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Theme.B2);
                layout.addView(barHeaderBinding.getRoot());
                layout.addView(riseHeaderBinding.getRoot());
                layout.addView(decentHeaderBinding.getRoot());
                viewModel.boardAdapterHolder.adapter.addHeaderView(layout);
                // The decoration's header count is kept in line with the adapter's header layouts
                // so sticky group headers skip the header container.
                decoration.setHeaderCount(viewModel.boardAdapterHolder.adapter.getHeaderLayoutCount());
            }
        });
        // The first load runs right away rather than waiting for the refresher.
        viewModel.loadBoardRanking();
    }
}
