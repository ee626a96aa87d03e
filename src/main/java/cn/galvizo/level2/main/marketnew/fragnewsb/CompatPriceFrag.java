/*
 * Shows an expandable ranking list from CompatViewModel in a RecyclerView with sticky section
 * headers. Taps reach the fragment two ways: the SectionItemDecoration reports the pinned header's
 * arrow, name and more button, and the adapter's child click listener handles those ids in
 * ordinary rows plus row content. Arrow and name taps set the group's arrow icon and then toggle
 * the group. The more button opens a second-level list page, and row content opens stock detail.
 * An AutoRefresher calls requestRankList while the page is resumed.
 */
package cn.galvizo.level2.main.marketnew.fragnewsb;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.list.model.TableItem;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.CompatBinding;
import cn.galvizo.level2.main.marketnew.callback.ItemChildClickListener;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.decoration.SectionItemDecoration;
import cn.galvizo.level2.main.marketnew.newsbvm.CompatViewModel;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import data.Field;
import data.Goods;

/**
 * 补涨补跌排行
 */
public class CompatPriceFrag extends BaseFrag {
    private CompatViewModel viewModel;
    private CompatBinding binding;
    private AutoRefresher refreshHelper = new AutoRefresher();
    private SectionItemDecoration itemDecoration;

    /**
     * 打开二级更多页面（只有板块才有）
     */
    private void openMoreList(TableItem item, int index) {
        // Non-board items have no bkName to match, so they return without navigating.
        if (!(item instanceof BoardItemMoreData)) return;
        BoardItemMoreData moreData = (BoardItemMoreData) item;
        //涨跌幅（前两个）都用涨幅字段
        int fieldId = 0;
        //涨降序
        int sortKey = -4;
        //标题名
        String title = "涨幅榜";
        // An unmatched name keeps fieldId 0 and sortKey -4 and clears the title. Example: "成交额榜"
        // gives ZJE.param, sortKey -1 and that title, while "跌幅榜" gives ZF.param with sortKey 1.
        if ("涨幅榜".equals(moreData.bkName)) {
            fieldId = Field.ZF.param;
            sortKey = -1;
        } else if ("跌幅榜".equals(moreData.bkName)) {
            fieldId = Field.ZF.param;
            title = "跌幅榜";
            sortKey = 1;
        } else if ("成交额榜".equals(moreData.bkName)) {
            fieldId = Field.ZJE.param;
            title = "成交额榜";
            sortKey = -1;
        } else {
            title = "";
        }
        // The category value is the only route parameter that differs from the more pages opened
        // by BasicSbFrag and InnovateFrag.
        AppRouter.buildRoute("moresubactivity")
                .withParams("typekeymoresub", 26)
                .withParams("exchange_moresub", 1)
                .withParams("category_moresub", 17179869184L)
                .withParams("fieldid_key_moresub", fieldId)
                .withParams("sort_key_moresub", sortKey)
                .withParams("title_moresub", title)
                .open();
    }

    /**
     * 打开个股详情
     */
    private void openStockDetail(TableItem item, int index) {
        // Casts item.goods to Goods and passes one id as a string, so the detail page opens at
        // index 0.
        AppRouter.pageRoute(140000)
                .withParams("goodIds", String.valueOf(((Goods) item.goods).getGoodsId()))
                .withParams("currentIndex", 0)
                .open();
    }

    /**
     * 初始化部分控件id
     */
    private void initChildIds() {
        // Requires viewModel.adapter to exist; initViews runs this after initRecyclerView, and the
        // ids match those the click switches test.
        viewModel.adapter.headerRes = R.id.imgShrinkRight;
        viewModel.adapter.itemRes = R.id.txtBkname;
        viewModel.adapter.footerRes = R.id.imgMore;
        viewModel.adapter.expandRes = R.id.sectionItemContent;
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemChildClickListener itemChildClickListener = new ItemChildClickListener() {
            @Override
            public void onChildClick(View v, int position, int id) {
                // Here the position argument holds the clicked view id, and id indexes the adapter
                // data.
                TableItem item = viewModel.adapter.adapter.getData().get(id);
                boolean isShrink = false;
                if (item instanceof BoardItemMoreData) {
                    isShrink = true;
                }
                switch (position) {
                    case R.id.imgShrinkRight:
                    case R.id.txtBkname:
                        //打开关闭二级列表
                        boolean isExpand = item.isExpanded();
                        // Called before toggleGroup so updateArrow sees the pre-toggle isExpand,
                        // the same value toggleGroup gets.
                        updateArrow(isShrink, isExpand, item);
                        viewModel.adapter.adapter.toggleGroup(id, isExpand);
                        break;
                    case R.id.imgMore:
                        openMoreList(item, id);
                        break;
                }
            }

            @Override
            public void onChildLongClick(View v, int position, int id) {
            }
        };
        // Divider clicks are disabled, and only the more, arrow and name views are clickable, so
        // content taps go to the adapter listener instead.
        itemDecoration = new SectionItemDecoration.StickyHeaderBuilder(0)
                .setDividerMarginLeft(0)
                .showTopDivider(false)
                .setClickableIds(R.id.imgMore, R.id.imgShrinkRight, R.id.txtBkname)
                .listenDividerClick(false)
                .setOnChildClickListener(itemChildClickListener)
                .build();
        binding.recyclerView.addItemDecoration(itemDecoration);
    }


    @Override
    public void onPagePause() {
        super.onPagePause();
        // Stops periodic reloads while the page is hidden; onPageResume starts them again.
        refreshHelper.stop();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        refreshHelper.start();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (CompatBinding) this.inflateBinding(R.layout.frag_compatprice);
        viewModel = ViewModelProviders.of(this).get(CompatViewModel.class);
        binding.setVariable(52, viewModel);
        // Both steps need the binding and view model assigned above, with the RecyclerView set up
        // first.
        initRecyclerView();
        initChildIds();
        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every tick reloads the full ranking list, with no paging offset.
                viewModel.requestRankList();
            }
        });
        viewModel.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Installed from the view model's refresh callback, so it lands on whatever
                // viewModel.adapter.adapter is after each refresh.
                viewModel.adapter.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is the row index in the adapter data, and the view id picks the
                        // action.
                        TableItem item = (TableItem) adapter.getData().get(position);
                        boolean isShrink = false;
                        if (item instanceof BoardItemMoreData) {
                            isShrink = true;
                        }
                        switch (view.getId()) {
                            case R.id.imgShrinkRight:
                            case R.id.txtBkname:
                                //打开关闭二级列表
                                boolean isExpand = item.isExpanded();
                                updateArrow(isShrink, isExpand, item);
                                viewModel.adapter.adapter.toggleGroup(position, isExpand);
                                break;
                            case R.id.imgMore:
                                openMoreList(item, position);
                                break;
                            // Stock detail opens only from this adapter path, because the
                            // sticky-header listener does not include this id.
                            case R.id.sectionItemContent:
                                openStockDetail(item, position);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Only BoardItemMoreData items get a new icon. Example: isExpand true sets ic_right_arrow, and
     * false sets ic_down_arrow.
     */
    public void updateArrow(boolean mIsShrink, boolean isExpand, TableItem item) {
        if (mIsShrink) {
            if (isExpand) {
                ((BoardItemMoreData) item).shrinkOrExtendId = Theme.ic_right_arrow;
            } else {
                ((BoardItemMoreData) item).shrinkOrExtendId = Theme.ic_down_arrow;
            }
        }
    }
}
