/*
 * Shows a sectioned ranking list whose groups are headed by BoardItemMoreData entries, reloaded
 * through viewModel.loadRankList() by an AutoRefresher that runs between onVisible and
 * onInvisible. When the view model reports a refresh, the fragment installs a child click handler
 * on its adapter. Tapping a header's arrow or board name sets its arrow icon and toggles the
 * group. Tapping the more icon opens a sorted full list for that board. Tapping a row's content
 * opens the goods detail page. Clicks that the section decoration reports on the header ids take
 * the same path, except that the decoration has no content case.
 */
package cn.galvizo.level2.main.marketnew.fragnewsb;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.list.model.TableItem;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.JinXuanBinding;
import cn.galvizo.level2.main.marketnew.callback.ItemChildClickListener;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.decoration.SectionItemDecoration;
import cn.galvizo.level2.main.marketnew.newsbvm.JinXuanViewModel;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import data.Field;
import data.Goods;

public class JinXuanFrag extends BaseFrag {

    private JinXuanBinding binding;
    private JinXuanViewModel viewModel;
    private SectionItemDecoration decoration;
    /**
     * The refresher is created with the fragment, so the listener set in initViews and the start
     * and stop calls all act on this one instance.
     */
    private AutoRefresher refresher = new AutoRefresher();


    //更多列表
    private void openMoreList(TableItem tableItem, int pos) {
        // Only group headers carry a board name; taps from any other item are ignored.
        if (!(tableItem instanceof BoardItemMoreData)) return;
        BoardItemMoreData boardItemMoreData = (BoardItemMoreData) tableItem;
        String titleTmp = "";
        int fieldId = 0;
        // These defaults apply when the board name matches none of the three known names: field 0,
        // sort key -4 and an empty title.
        int sortKey = -4;
        // Each known board name picks a sort field and a sort key. The first two names both use
        // Field.ZF and differ only in the key, -1 versus 1. The third uses Field.ZJE with -1.
        if ("\u6da8\u5e45\u699c".equals(boardItemMoreData.bkName)) {
            fieldId = Field.ZF.param;
            titleTmp = "\u6da8\u5e45\u699c";
            sortKey = -1;
        } else if ("\u8dcc\u5e45\u699c".equals(boardItemMoreData.bkName)) {
            fieldId = Field.ZF.param;
            titleTmp = "\u8dcc\u5e45\u699c";
            sortKey = 1;
        } else if ("\u6210\u4ea4\u989d\u699c".equals(boardItemMoreData.bkName)) {
            fieldId = Field.ZJE.param;
            titleTmp = "\u6210\u4ea4\u989d\u699c";
            sortKey = -1;
        }
        final int fieldId2 = fieldId;
        final int sortKey2 = sortKey;
        final String title = titleTmp;

        // The type, exchange and category params are fixed for this page. Only the field, sort key
        // and title change with the tapped board.
        AppRouter.buildRoute("moresubactivity")
                .withParams("typekeymoresub", 26)
                .withParams("exchange_moresub", 1)
                .withParams("category_moresub", 34359738368L)
                .withParams("fieldid_key_moresub", fieldId2)
                .withParams("sort_key_moresub", sortKey2)
                .withParams("title_moresub", title)
                .open();
    }

    private void openGoodsDetail(TableItem tableItem, int pos) {
        // This assumes the item wraps a Goods. The detail page gets that single id as a string and
        // starts at index 0.
        Goods goodsItem = (Goods) tableItem.goods;
        AppRouter.pageRoute(140000)
                .withParams("goodIds", String.valueOf(goodsItem.getGoodsId()))
                .withParams("currentIndex", 0)
                .open();
    }

    private void bindViewIds() {
        // These give the adapter the same view ids that the click handlers below switch on.
        viewModel.adapter.headerRes = R.id.imgShrinkRight;
        viewModel.adapter.itemRes = R.id.txtBkname;
        viewModel.adapter.footerRes = R.id.imgMore;
        viewModel.adapter.expandRes = R.id.sectionItemContent;
    }

    //初始化列表
    private void setupList() {
        binding.jRVBody.setLayoutManager(new LinearLayoutManager(getContext()));
        // Handles clicks that the section decoration reports on its registered ids. It has no
        // sectionItemContent case, so content taps act only through the adapter listener.
        ItemChildClickListener itemChildClickListener = new ItemChildClickListener() {
            @Override
            public void onChildClick(View view, int childId, int position) {
                TableItem tableItem = viewModel.adapter.adapter.getData().get(position);
                boolean isHeader = tableItem instanceof BoardItemMoreData;
                switch (childId) {
                    case R.id.imgShrinkRight:
                    case R.id.txtBkname:
                        // The expanded state is read before toggling. An expanded header gets the
                        // right arrow, and toggleGroup is then told the group was expanded; a
                        // collapsed header gets the down arrow.
                        boolean currentShrink = tableItem.isExpanded();
                        updateArrowIcon(isHeader, currentShrink, tableItem);
                        viewModel.adapter.adapter.toggleGroup(position, currentShrink);
                        break;
                    case R.id.imgMore:
                        openMoreList(tableItem, position);
                        break;
                }

            }

            @Override
            public void onChildLongClick(View view, int poistion, int adapterPosition) {

            }
        };

        // Builds a non-sticky decoration with zero divider height and no divider. It registers the
        // more icon, the arrow and the board name as click ids and routes them to the listener
        // above.
        decoration = new SectionItemDecoration.StickyHeaderBuilder(0)
                .setDividerHeight(0)
                .setShowDivider(false)
                .setClickIds(R.id.imgMore, R.id.imgShrinkRight, R.id.txtBkname)
                .setSticky(false)
                .setChildClickListener(itemChildClickListener)
                .build();
        binding.jRVBody.addItemDecoration(decoration);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Stopping here ends the periodic ranking reloads while the page is hidden; onVisible
        // restarts them.
        refresher.stop();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        refresher.start();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (JinXuanBinding) inflateBinding(R.layout.frag_jinxuan);
        viewModel = ViewModelProviders.of(this)
                .get(JinXuanViewModel.class);
        binding.setVariable(52, viewModel);

        // The view model must exist before bindViewIds, which writes into its adapter. setupList
        // touches that adapter only inside its click callback.
        setupList();
        bindViewIds();

        refresher.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresher tick reloads the ranking data through the view model.
                viewModel.loadRankList();
            }
        });

        viewModel.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {

                // This runs on every refresh the view model reports. BaseQuickAdapter keeps a
                // single child click listener, so each call replaces the previous one.
                viewModel.adapter.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        TableItem tableItem = (TableItem) adapter.getData().get(position);
                        boolean isHeader = tableItem instanceof BoardItemMoreData;
                        switch (view.getId()) {
                            // Only content rows open the detail page. The header ids behave the
                            // same as in the decoration listener.
                            case R.id.sectionItemContent:
                                openGoodsDetail(tableItem, position);
                                break;
                            case R.id.imgShrinkRight:
                            case R.id.txtBkname:
                                boolean currentShrink = tableItem.isExpanded();
                                updateArrowIcon(isHeader, currentShrink, tableItem);
                                viewModel.adapter.adapter.toggleGroup(position, currentShrink);
                                break;
                            case R.id.imgMore:
                                openMoreList(tableItem, position);
                                break;
                        }
                    }

                });

            }
        });

    }

    /**
     * Picks the header arrow from the state read before the toggle: true (expanded) gives the
     * right arrow, false gives the down arrow. Non-header items are skipped, which keeps both
     * casts valid.
     */
    public void updateArrowIcon(boolean isHeader, boolean currentShrink, TableItem tableItem) {
        BoardItemMoreData boardItemMoreData;
        if (isHeader) {
            if (currentShrink) {
                boardItemMoreData = (BoardItemMoreData) tableItem;
                boardItemMoreData.shrinkOrExtendId = Theme.ic_right_arrow;
            } else {
                boardItemMoreData = (BoardItemMoreData) tableItem;
                boardItemMoreData.shrinkOrExtendId = Theme.ic_down_arrow;
            }
        }
    }
}
