/*
 * Shows the user's watch list in a table ranked by a capital-flow field, which defaults to BIGAMT.
 * initBlock builds the title bar and table and wires paging, sorting, scrolling and row taps into
 * the shared fields startIndex, sortId, sortOrder and firstRequest. Each of these paths ends in
 * requestQuoteData, which sends one grid request for the watch-list ids. On success it rebuilds a
 * deduplicated id list, re-sorts it locally unless the sort is CLOSE, and hands the list to the
 * table. Requests are reissued on resume and cancelled on pause and destroy.
 */
package cn.galvizo.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.galvizo.AppContext;
import cn.galvizo.RequestParams;
import cn.galvizo.data.CPMFieldTools;
import cn.galvizo.data.Goods;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTableView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 自选股主力资金
 */
public class ZXGZijinAty extends BaseAty {
    Goods.GROUP group = Goods.GROUP.ZXG;
    // 自选股行情page参数
    private CTableView tableView;
    private CTitleBar titleBar;
    private Goods.ID sortId = Goods.ID.BIGAMT;
    private int tableHeaderType = 2;
    /**
     * Static, so it is shared by every instance; onScroll only ever raises it, to visible rows
     * plus 5, and nothing shown lowers it again.
     */
    static int pageSize = 15;
    protected int pageStep = 1;

    private boolean autoFresh;
    int startIndex = 0;
    int totalCount = 0;
    int lastIndex = 0;
    int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private ArrayList<Integer> goodsIds = new ArrayList<Integer>();

    protected UserOptionalStockInfo userOptionalInfo = YMDataMemory
            .getInstance().getUserOptionalStockInfo();
    private QuoteRequester requestTask = null;

    private CTableView.OnActionListener actionListener = new CTableView.OnActionListener() {

        @Override
        public void onActionAdd() {
        }

        @Override
        public void onActionNext() {
            // Advances one page and clamps the last page so it stays full, wrapping to 0 at the
            // end; with pageSize 15, pageStep 1 and totalCount 40, startIndex goes 0 → 15 → 25 (30
            // clamped to 40-15) → 0.
            if (startIndex + pageStep * pageSize < totalCount) {
                startIndex += pageStep * pageSize;
                if (startIndex + pageStep * pageSize > totalCount) {
                    startIndex = totalCount - pageStep * pageSize;
                }
            } else {
                startIndex = 0;
            }
            // A button page change is user-driven, so autoFresh is cleared and any in-flight
            // request is cancelled before the new page is asked for.
            lastIndex = 0;
            autoFresh = false;
            cancelRequest();
            requestQuoteData();
        }

        @Override
        public void onActionPrev() {
            if (startIndex != 0) {
                // An offset that is not on a page boundary, such as 25 after clamping in
                // onActionNext, first snaps down to 15, then steps back by whole pages to 0.
                if (startIndex % pageSize != 0) {
                    startIndex = startIndex - (startIndex % pageSize);
                } else {
                    startIndex -= pageStep * pageSize;
                }
            }

            if (startIndex < 0) {
                startIndex = 0;
            }
            lastIndex = 0;
            autoFresh = false;
            cancelRequest();
            requestQuoteData();
        }

        @Override
        public void onActionSort(Goods.ID index, CTableView.SORT sort) {
            // Resetting firstRequest makes the next request skip the stock-code array, and paging
            // restarts from the top of the list.
            firstRequest = true;
            startIndex = 0;
            sortId = index;
            sortOrder = sort;

            // DEFAULT order falls back to sorting by CLOSE, and onSuccess skips the local re-sort
            // for CLOSE.
            if (sortOrder == CTableView.SORT.DEFAULT) {
                sortId = Goods.ID.CLOSE;
            }
            lastIndex = 0;
            if (tableView != null) {
                tableView.setSelect(startIndex);
            }
            RequestData();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            try {
                if (tableView != null) {
                    ArrayList<Integer> goods = tableView.getItems();
                    // Opens the quote screen for the tapped row with the table's current id list
                    // so neighbouring rows can be browsed; any exception is swallowed and the tap
                    // is ignored.
                    if (goods != null && position <= goods.size()
                            && position >= 0) {
                        startQuote(null, goods, position);
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    private boolean firstRequest = true;
    public int[] goodsArray = new int[]{};
    private CTableView.SORT sortOrder = CTableView.SORT.DES;
    int firstVisible = 0;

    @Override
    public void initBlock() {
        // The same value is passed to finishTask at the end of initBlock.
        mPageID = 20200;

        setContentView(R.layout.zxg_zj_layout);

        titleBar = (CTitleBar) findViewById(R.id.zxg_zj_title);
        titleBar.setIcon(0, ThemeUtils.getIcon(ThemeRes.DrawableAttrs.titleBackIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonId) {
                // Button 0 is the back icon set just above and closes the activity; other ids do
                // nothing.
                switch (buttonId) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        tableView = (CTableView) findViewById(R.id.zxg_tableview);
        if (tableView != null) {
            tableView.showAddBtn(false);
            tableView.setTableParams(Goods.GROUP.ZXZJ, sortId);
            tableView.setLineNumberShow(true);
            tableView.setNeedRightArrow(true);
            tableView.setDefaultSort(sortOrder);
            tableView.setTableHeader(CPMFieldTools.S_SORTID_ZXZJ_RANK, tableHeaderType, "名称");
            tableView.setOnActionListener(actionListener);
            tableView.setOnItemClickListener(itemClickListener);
            if (tableView != null) {
                tableView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {
                        ZXGZijinAty.this.scrollState = scrollState;
                        // index-type groups are not re-requested when scrolling stops
                        boolean needRequest = group != Goods.GROUP.ZS
                                && group != Goods.GROUP.ZYZS
                                && group != Goods.GROUP.GZQH
                                && group != Goods.GROUP.TF;
                        switch (scrollState) {
                            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                                break;
                            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                                break;
                            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                // A refresh is sent only when scrolling goes idle; touch-scroll
                                // and fling just record the state, so no request fires
                                // mid-gesture.
                                lastIndex = 0;
                                if (needRequest) {
                                    RequestData();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                        int lastState = scrollState;
                        firstVisible = firstVisibleItem;
                        // Keeps the request window at least 5 rows larger than the visible rows;
                        // with 12 rows visible and pageSize 15, pageSize becomes 17.
                        if (pageSize < visibleItemCount + 5) {
                            pageSize = visibleItemCount + 5;
                        }
                        // Centres the request window on the visible rows; with firstVisibleItem
                        // 20, 10 visible and pageSize 15, middleIndex is 20 - 5/2 = 18.
                        int middleIndex = firstVisibleItem
                                - (pageSize - visibleItemCount) / 2;
                        // This local hides the lastIndex field, so the field is not changed here.
                        int lastIndex = startIndex;
                        startIndex = middleIndex;

                        // Clamps so the window ends at the list end; with totalCount 30, 18 + 15 =
                        // 33 > 30 gives startIndex 15.
                        if (((totalCount > 0)
                                && (startIndex + pageSize > totalCount))
                                && (totalCount > 0)) {
                            startIndex = totalCount - pageSize;
                        }
                        // Short lists, where totalCount is below pageSize, would clamp to a
                        // negative offset, so the floor at 0 is applied afterwards.
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                    }
                });
            }
        }
        findViewById(R.id.zxg_main_root).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.IconAttrs.pageBackground));
        tableView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.IconAttrs.tableBackground));
        finishTask(20200);
    }

    private void requestQuoteData() {
        // An empty watch list sends nothing, so the table keeps whatever it last showed.
        int size = userOptionalInfo.zxgAry.size();
        if (size > 0) {
            final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
            ArrayList<Integer> goods = userOptionalInfo.zxgAry;
            gridPackage.group = group;
            gridPackage.id = sortId;
            gridPackage.isASC = CTableView.isAsc(sortOrder, false);
            gridPackage.sendGoods = goods;
            // Narrowed to short for the package field.
            gridPackage.offset = (short) startIndex;
            // Asks for at most one page; a watch list of 8 gives len 8.
            gridPackage.len = size < pageSize ? size : pageSize;
            // Only the first request after creation or a sort change skips the stock-code array;
            // later ones request it when the group is a BK group.
            if (firstRequest) {
                firstRequest = false;
                gridPackage.isNeedReqStockCodeArray = false;
            } else {
                gridPackage.isNeedReqStockCodeArray = group.isBK();
            }
            gridPackage.isAutoFresh = autoFresh;

            RequestParams params = new RequestParams();
            params.content = gridPackage.getData();
            // obtain is given the previous requester, and that same field is what cancelRequest
            // cancels.
            requestTask = QuoteRequester.obtain(requestTask);
            requestTask.setKeys(QuoteKeys.create(gridPackage.group.id));
            requestTask.request(AppContext.get(), params, gridPackage, new QuoteRequester.QuoteCallback() {
                @Override
                public void onSuccess(Bundle result) {
                    // A response that fails the package's validation is dropped, leaving the table
                    // unchanged.
                    if (!gridPackage.isValidate()) {
                        return;
                    }
                    if (gridPackage != null) {
                        // Rebuilds the id list from the watch list, keeping the first occurrence
                        // of each id, so totalCount counts unique stocks and drives the paging
                        // bounds.
                        goodsIds.clear();
                        for (Integer id : userOptionalInfo.zxgAry) {
                            if (!goodsIds.contains(id)) {
                                goodsIds.add(id);
                            }
                        }
                        totalCount = goodsIds.size();
                        if (gridPackage.id != Goods.ID.CLOSE)
                            sortGoodsIds(gridPackage.id);
                        if (tableView != null) {
                            tableView.updateData(goodsIds);
                        }
                    }
                }

                @Override
                public void onStart() {
                    // The progress bar is shown in onStart and hidden in onFinish; onError does
                    // nothing on its own.
                    titleBar.getProgressBar().setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Bundle exception) {
                }

                @Override
                public void onFinish() {
                    titleBar.getProgressBar().setVisibility(View.GONE);
                }
            });
        }
    }

    private void cancelRequest() {
        if (requestTask != null)
            requestTask.cancel();
    }

    @Override
    public void RequestData() {
        // Runs the base class's RequestData first, then issues the quote request with the current
        // paging and sort fields.
        super.RequestData();
        requestQuoteData();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen requests fresh data; onPause cancels it so no callback
        // updates a paused screen.
        RequestData();
    }

    /**
     * Insertion sort into descending order of the field, ties ordered by ascending id; ascending
     * order is then made by reversing. With ids 5 and 3 at value 10 and id 7 at value 20, temp
     * becomes [7, 3, 5], or [5, 3, 7] when ascending. It is synchronized on the activity, and
     * values are read from the shared YMDataMemory goods cache.
     */
    private synchronized void sortGoodsIds(Goods.ID id) {
        if (id == null || goodsIds.size() <= 0)
            return;
        ArrayList<Integer> temp = new ArrayList<Integer>();
        for (Integer oldId : goodsIds) {
            Goods good = YMDataMemory.getInstance().getGoods(oldId.intValue());
            boolean isinsert = false;
            for (int j = 0; j < temp.size(); j++) {
                Goods tempGood = YMDataMemory.getInstance().getGoods(temp.get(j));
                if (tempGood.get(id) == good.get(id)) {
                    if (tempGood.id > good.id) {
                        temp.add(j, good.id);
                        isinsert = true;
                        break;
                    }
                } else if (tempGood.get(id) < good.get(id)) {
                    temp.add(j, good.id);
                    isinsert = true;
                    break;
                }
            }
            // An id not ranked before any existing entry goes at the end, which is also how the
            // first id enters the empty list.
            if (!isinsert) {
                temp.add(oldId);
            }
        }
        goodsIds.clear();
        boolean isAsc = CTableView.isAsc(sortOrder, false);
        if (!isAsc) {
            goodsIds.addAll(temp);
        } else {
            for (int i = temp.size() - 1; i >= 0; i--) {
                goodsIds.add(temp.get(i));
            }
        }
    }
}
