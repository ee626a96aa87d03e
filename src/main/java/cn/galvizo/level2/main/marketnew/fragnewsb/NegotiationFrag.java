/*
 * Shows a sectioned ranking list whose groups are headed by BoardItemMoreData entries. While the
 * page is visible, an AutoRefresher calls viewModel.requestRankList() on each tick, between
 * onVisible and onInvisible. Once the view model's callback reports a refresh, the adapter gets a
 * child click handler. Header arrow or name taps update the arrow icon and toggle the group, a
 * more tap opens that board's sorted full list, and a content tap opens goods detail. The section
 * decoration forwards header clicks on the same ids into the same header logic.
 */
package cn.galvizo.level2.main.marketnew.fragnewsb;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.list.model.TableItem;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.NegotiationBinding;
import cn.galvizo.level2.main.marketnew.callback.ItemChildClickListener;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.decoration.SectionItemDecoration;
import cn.galvizo.level2.main.marketnew.newsbvm.NegotiationViewModel;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import data.Field;
import data.Goods;

public class NegotiationFrag extends BaseFrag {

    private NegotiationBinding binding;
    private NegotiationViewModel viewModel;
    private SectionItemDecoration decoration;
    /**
     * The refresher is one instance for the fragment's lifetime, shared by initViews, onVisible
     * and onInvisible.
     */
    private AutoRefresher refresher = new AutoRefresher();

    //更多列表
    private void openMoreList(TableItem tableItem, int pos){
        // Non-header items have no board name to map, so they return early.
        if (!(tableItem instanceof BoardItemMoreData)) return;
        String titleTmp = "";
        int fieldId = 0;
        // These defaults remain if the board name matches none of the three known names: field 0,
        // sort key -4 and an empty title.
        int sortKey = -4;
        BoardItemMoreData boardItemMoreData = (BoardItemMoreData)tableItem;
        // Known names pick the sort field and key. The first two use Field.ZF with keys -1 and 1,
        // and the third uses Field.ZJE with -1.
        if ("\u6da8\u5e45\u699c".equals(boardItemMoreData.bkName)){
            fieldId = Field.ZF.param;
            titleTmp = "\u6da8\u5e45\u699c";
            sortKey = -1;
        }else if ("\u8dcc\u5e45\u699c".equals(boardItemMoreData.bkName)){
            fieldId = Field.ZF.param;
            titleTmp = "\u8dcc\u5e45\u699c";
            sortKey = 1;
        }else if ("\u6210\u4ea4\u989d\u699c".equals(boardItemMoreData.bkName)){
            fieldId = Field.ZJE.param;
            titleTmp = "\u6210\u4ea4\u989d\u699c";
            sortKey = -1;
        }
        final int fieldId2 = fieldId;
        final int sortKey2 = sortKey;
        final String title = titleTmp;

        // This list differs from the other ranking page only in its category value, 524288L.
        // Field, sort key and title follow the tapped board.
        AppRouter.buildRoute("moresubactivity")
                .withParams("typekeymoresub", 26)
                .withParams("exchange_moresub",1)
                .withParams("category_moresub",524288L)
                .withParams("fieldid_key_moresub",fieldId2)
                .withParams("sort_key_moresub",sortKey2)
                .withParams("title_moresub",title)
                .open();
    }

    private void openGoodsDetail(TableItem tableItem, int pos){
        // The item's goods is cast to Goods, and its id is passed as a one-element string list
        // starting at index 0.
        Goods goodsItem = (Goods) tableItem.goods;
        AppRouter.pageRoute(140000)
                .withParams("goodIds", String.valueOf(goodsItem.getGoodsId()))
                .withParams("currentIndex", 0)
                .open();
    }

    private void bindViewIds() {
        // The id mapping here must line up with the ids switched on in both click handlers.
        viewModel.adapter.headerRes = R.id.imgShrinkRight;
        viewModel.adapter.itemRes = R.id.txtBkname;
        viewModel.adapter.footerRes = R.id.imgMore;
        viewModel.adapter.expandRes = R.id.sectionItemContent;
    }

    //初始化列表
    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Receives clicks the decoration reports for its registered ids. Content taps are not
        // handled here, only through the adapter listener.
        ItemChildClickListener itemChildClickListener = new ItemChildClickListener() {
            @Override
            public void onChildClick(View view, int childId, int position) {
                TableItem tableItem = viewModel.adapter.adapter.getData().get(position);
                boolean isHeader = tableItem instanceof BoardItemMoreData;
                switch (childId){
                    case R.id.imgShrinkRight:
                    case R.id.txtBkname:
                        // The icon is set from the pre-toggle state, and that same value is passed
                        // to toggleGroup. For example, a collapsed header reads false, gets the
                        // down arrow and is toggled with false.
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

        // Builds a non-sticky decoration with no divider, which sends clicks on the more icon, the
        // arrow and the board name to the listener above.
        decoration = new SectionItemDecoration.StickyHeaderBuilder(0)
                .setDividerHeight(0)
                .setShowDivider(false)
                .setClickIds(R.id.imgMore, R.id.imgShrinkRight, R.id.txtBkname)
                .setSticky(false)
                .setChildClickListener(itemChildClickListener)
                .build();
        binding.recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // This halts the reloads while the page is not visible; onVisible starts them again.
        refresher.stop();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        refresher.start();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (NegotiationBinding) inflateBinding(R.layout.frag_negotiation);
        viewModel = ViewModelProviders.of(this)
                .get(NegotiationViewModel.class);
        binding.setVariable(52, viewModel);

        // bindViewIds writes into the view model's adapter, so it runs after the view model is
        // obtained.
        setupList();
        bindViewIds();

        refresher.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On each tick the view model requests fresh ranking data.
                viewModel.requestRankList();
            }
        });

        viewModel.setCallback(new RefreshListener() {
            @Override
            public void onRefresh() {

                // This is set again on every view model refresh. BaseQuickAdapter holds one child
                // click listener, so the newest call wins.
                viewModel.adapter.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        TableItem tableItem = (TableItem) adapter.getData().get(position);
                        boolean isHeader = tableItem instanceof BoardItemMoreData;
                        switch (view.getId()){
                            // Only content taps lead to the goods detail page; header taps mirror
                            // the decoration listener.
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
     * Sets a header's arrow for the state read before toggling: expanded (true) gets the right
     * arrow and collapsed (false) the down arrow. Non-headers are left alone, so the casts only
     * ever see BoardItemMoreData.
     */
    public void updateArrowIcon(boolean isHeader, boolean currentShrink, TableItem tableItem){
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
