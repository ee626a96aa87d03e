/*
 * Shows one goods item chosen from an id list passed in the intent, with its price area, an
 * intraday chart and a paged table of the goods that the grid request returns for it. initData
 * reads the intent extras and calls loadGoods, which resolves the goods from YMDataMemory, resets
 * paging, configures the table and draws from cached data. requestQuoteData then cancels pending
 * work and sends the quote, intraday and grid requests. The fields offset, totalCount, pageSize
 * and needFirstRequest are shared by the paging buttons, the scroll listener and the grid
 * callback, and together they decide which rows are requested and how a response is merged into
 * displayItems. All three requests are cancelled in onPause and onDestroy, and onResume sends them
 * again.
 */
package cn.galvizo.aty;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvizo.AppContext;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.data.CPMFieldTools;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPicCurPackage;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.pojo.ComResp;
import cn.galvizo.pojo.StockTipResp;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.std.view.YMAlertBar;
import cn.galvizo.std.view.YMChartFSSimple;
import cn.galvizo.std.view.YMPriceAreaStrong;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.utils.HttpRequest;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.TopTipBinder;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTableView;
import cn.galvizo.widget.CTitleActionBarView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class BKHomeAty extends BaseAty {
    
    protected int startIndex = 0;
    
    /**
     * Set from the "key_is_main" extra. When true, rankIds switches to the full rank column set
     * and the "key_main_sortid" extra is honoured.
     */
    private boolean isMainRank = false;
    
    /**
     * The three requesters are kept so cancelRequests can reach them, and each is passed back into
     * QuoteRequester.obtain on its next use.
     */
    private QuoteRequester quoteRequest;
    
    private QuoteRequester picRequest;
    
    private QuoteRequester gridRequest;
    
    private int requestFlags = 7;
    
    YMAlertBar alertBar;
    
    YMPriceAreaStrong priceArea;
    
    YMChartFSSimple chartView;
    
    UserOptionalStockInfo optionalStockInfo = null;
    
    SparseArray<Object> cacheArray = new SparseArray<Object>();
    
    CTableView tableView = null;
    
    Goods currentGoods;
    
    private View priceAreaContainer;
    
    /**
     * Ids received in the "list" extra. currentIndex points into this list, and the title-bar
     * previous/next actions wrap around its ends.
     */
    private ArrayList<Integer> goodsIds;
    
    private int currentIndex;
    
    /**
     * Column id sent as both id and subId of the grid request. It is replaced by onActionSort and
     * may be replaced by the "key_main_sortid" extra.
     */
    private Goods.ID sortId = Goods.ID.ZDF;
    
    /**
     * Stays null until the first sort action. It is passed with false to CTableView.isAsc to pick
     * the grid's order.
     */
    private CTableView.SORT sortType;
    
    private boolean isViewHidden;
    
    /**
     * Both positions are written by the table's onScroll and read by the right list's touch
     * listener.
     */
    private int lastVisiblePos;
    
    private int firstVisiblePos;
    
    public Goods.ID[] rankIds = CPMFieldTools.S_SORTID_RANK;
    
    private int headerStyle = 2;
    
    /**
     * Field initializers run in declaration order, so this captures ZDF before initData can
     * overwrite sortId. A DEFAULT sort therefore always returns to ZDF.
     */
    private Goods.ID defaultSortId = sortId;
    
    /**
     * Index of the first row of the grid page to request. It is moved by the next/prev actions and
     * by scrolling, and it is reset to 0 on sort and on goods change.
     */
    private int offset = 0;
    
    /**
     * Total row count from the last valid grid response. The paging arithmetic and the scroll
     * clamp use it as their upper bound.
     */
    private int totalCount = 0;
    
    private int lastOffset = 0;
    
    /**
     * Static, so a size grown by onScroll carries over to later instances of this activity in the
     * same process. It only ever grows.
     */
    private static int pageSize = 15;
    
    private int visibleCount = 0;
    
    /**
     * Number of pages moved per next/prev action; each step is pageStep * pageSize rows.
     */
    protected int pageStep = 1;
    
    private ImageView loadingIcon = null;
    
    private AnimationDrawable loadingAnimation = null;
    
    ArrayList<Integer> tempIds = new ArrayList<Integer>();
    
    /**
     * While true, the next grid request asks for the full stock code array, and its response
     * replaces displayItems outright. Otherwise the response only patches the rows at offset.
     */
    private boolean needFirstRequest = true;
    
    private boolean isExpanded = true;
    
    private CTitleActionBarView titleBar = null;
    
    private ArrayList<Integer> displayItems = new ArrayList<Integer>();
    
    private Goods.GROUP group = Goods.GROUP.AllBK;
    
    private YMProgressBar progressBar = null;
    
    /**
     * Inflates the layout and wires the title bar, menu, progress bar, price area, chart and table
     * listeners. Any view that is null here will fail later calls that dereference it.
     */
    @Override
    public void initBlock() {
        setContentView(R.layout.cstock_bk_home);
        findViewById(R.id.bk_view).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Attr.pageBackground));
        titleBar = (CTitleActionBarView) findViewById(R.id.title_bar);
        titleBar.setTitleStyle(3);
        titleBar.setOnTitleBarActionListener(new CTitleActionBarView.OnTitleBarActionListener() {
            
            @Override
            public void onTitleBarAction(CTitleActionBarView titleBar, View v, int action) {
                switch (action) {
                    case 2: // previous goods
                        // Previous goods wraps from the first entry to the last, e.g. with 5 ids
                        // index 0 becomes 4.
                        if (currentIndex <= 0) {
                            currentIndex = goodsIds.size() - 1;
                        } else {
                            currentIndex--;
                        }
                        // loadGoods must run before requestQuoteData, because the requests are
                        // built from the currentGoods it sets.
                        loadGoods(currentIndex);
                        requestQuoteData();
                        break;
                    case 3: // next goods
                        // Next goods wraps from the last entry back to 0.
                        if (currentIndex >= goodsIds.size() - 1) {
                            currentIndex = 0;
                        } else {
                            currentIndex++;
                        }
                        loadGoods(currentIndex);
                        requestQuoteData();
                        break;
                    default:
                        break;
                }
                
            }
        });
        titleBar.setOnOptionsBarSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
            
            @Override
            public void onMenuItemSelected(CMenuBarView menuBar, View mView, CMenuItem item) {
                handleMenuItem(item);
            }
            
        });
        CMenu cMenu = titleBar.newMenu();
        // Item ids 1 and 2 are the values handleMenuItem switches on: 1 refreshes the quote data
        // and 2 opens the goods search.
        cMenu.addIconItem(ThemeUtils.getDrawable(ThemeRes.Attr.refreshIcon)).setItemId(1);
        cMenu.addIconItem(ThemeUtils.getDrawable(ThemeRes.Attr.searchIcon)).setItemId(2);
        titleBar.inflateOptionsBarByMenu(cMenu);
        titleBar.setOnBackButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The progress bar is inflated only once and placed as the title bar's home view. density
        // is truncated to int, so at density 1.5 the left margin is 1 * 4 = 4 px instead of 6.
        if (progressBar == null) {
            View progressBarView = getLayoutInflater().inflate(R.layout.app_widget_progressbar, null);
            progressBar = (YMProgressBar) progressBarView.findViewById(R.id.widget_title_bar_progress_bar);
            int dpiDelta = (int) getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dpiDelta * 4;
            params.gravity = Gravity.CENTER_VERTICAL;
            progressBarView.setLayoutParams(params);
            if (titleBar != null) {
                titleBar.setHomeView(progressBarView);
            }
            
        }
        alertBar = ((YMAlertBar) findViewById(R.id.ym_alert_bar));
        priceArea = (YMPriceAreaStrong) findViewById(R.id.priceAreaStrong);
        priceArea.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Attr.panelBackground));
        // The parent container, not the price area alone, is what setPriceAreaVisibility shows and
        // hides.
        priceAreaContainer = (View) priceArea.getParent();
        chartView = (YMChartFSSimple) findViewById(R.id.cur_chart_release_view);
        if (chartView != null) {
            chartView.setOnTouchListener(new View.OnTouchListener() {
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Releasing a touch on the chart opens the quote screen for the current goods,
                    // provided currentIndex is still inside goodsIds. Returning true consumes
                    // every touch event on the chart.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP: {
                            if (goodsIds.size() > currentIndex) {
                                startQuote(null, goodsIds, currentIndex);
                            }
                        }
                    }
                    return true;
                }
            });
        }
        tableView = (CTableView) findViewById(R.id.home_listview);
        if (tableView != null) {
            tableView.showAddBtn(false);
            tableView.setOnActionListener(new CTableView.OnActionListener() {
                @Override
                public void onActionNext() {
                    // 点击下一页 判断下一页是不是超过范围
                    if (offset + pageStep
                            * pageSize < totalCount) {
                        // Advances a full step only while the next page still starts inside the
                        // list, e.g. with pageSize 15, pageStep 1 and totalCount 40, offset 15
                        // becomes 30.
                        offset = offset
                                + pageStep * pageSize;
                        if (offset + pageStep
                                * pageSize > totalCount) {
                            // Pulls the last page back so it is full: 30 + 15 > 40, so offset
                            // becomes 25.
                            offset = totalCount
                                    - pageStep * pageSize;
                        }
                    } else {
                        // From the last page (25 + 15 is not below 40), next wraps to the first
                        // page. With totalCount 10, next always stays at 0.
                        offset = 0;
                    }
                    // Only the grid request is cancelled, so the quote and chart requests already
                    // in flight still complete.
                    cancelRequests(4);
                    requestGridData();
                }
                
                @Override
                public void onActionPrev() {
                    if (offset != 0) {
                        // An offset left off a page boundary by the clamp or by scrolling snaps
                        // down to the boundary: 25 becomes 15. An aligned 30 steps back to 15.
                        // Either way the result is floored at 0.
                        if (offset % pageSize != 0) {
                            offset = offset - offset
                                    % pageSize;
                        } else {
                            offset = offset
                                    - pageStep * pageSize;
                        }
                    }
                    if (offset < 0) {
                        offset = 0;
                    }
                    cancelRequests(4);
                    requestGridData();
                }
                
                @Override
                public void onActionAdd() {
                    
                }
                
                @Override
                public void onActionSort(Goods.ID sortid, CTableView.SORT sort) {
                    // A new sort discards the loaded order. Paging restarts at row 0, and the full
                    // code array is fetched again in the new order.
                    resetPaging();
                    needFirstRequest = true;
                    offset = 0;
                    sortId = sortid;
                    sortType = sort;
                    // DEFAULT means no column sort, so the request falls back to defaultSortId
                    // rather than the clicked column.
                    if (sort == CTableView.SORT.DEFAULT) {
                        sortId = defaultSortId;
                    }
                    if (tableView != null) {
                        // offset is 0 here, so the table is scrolled back to its first row.
                        tableView.setSelect(offset);
                    }
                    cancelRequests(4);
                    requestGridData();
                }
                
            });
        }
    }
    
    /**
     * Dispatches on the ids given to the menu items in initBlock. Any other id is ignored.
     */
    public final void handleMenuItem(CMenuItem item) {
        switch (item.getItemId()) {
            case 1:
                requestQuoteData();
                break;
            case 2:
                startGoodSeach();
                break;
            default:
                break;
        }
    }
    
    /**
     * Marks the price area according to whether the goods is in the user's optional stock list.
     * optionalStockInfo is only set by loadGoods, so this must not run before loadGoods.
     */
    private void updateZxgState(Goods curGoods) {
        if (optionalStockInfo.isContains(curGoods.id)) {
            priceArea.setZXG(true);
        } else {
            priceArea.setZXG(false);
        }
    }
    
    @Override
    public void onResume() {
        // onPause cancels every request, so resuming re-checks the optional-list state and sends
        // the quote, chart and grid requests again. The state check is skipped until a goods has
        // been loaded.
        super.onResume();
        if (currentGoods != null) {
            updateZxgState(currentGoods);
        }
        requestQuoteData();
    }
    
    // 4 cancels the grid request only, 7 cancels grid, chart and quote requests
    private void cancelRequests(int request) {
        switch (request) {
            case 4:
                if (gridRequest != null) {
                    gridRequest.cancel();
                }
                break;
            
            case 7:
                if (gridRequest != null) {
                    gridRequest.cancel();
                }
                if (picRequest != null) {
                    picRequest.cancel();
                }
                if (quoteRequest != null) {
                    quoteRequest.cancel();
                }
                break;
            
            default:
                break;
        }
    }
    
    /**
     * Does nothing until loadGoods has set currentGoods. Otherwise it shows the progress bar,
     * cancels all three requesters and reissues the quote, intraday and grid requests tagged with
     * the current goods id.
     */
    private void requestQuoteData() {
        if (currentGoods != null) {
            progressBar.setVisibility(View.VISIBLE);
            
            cancelRequests(7);
            final YMQuotePackage ymqp = new YMQuotePackage(YMUser.instance, 21123, currentGoods.id);
            RequestParams params = new RequestParams();
            params.content = ymqp.getData();
            // The requester returned by obtain is stored back into the field, so a later
            // cancelRequests call reaches this request.
            quoteRequest = QuoteRequester.obtain(quoteRequest);
            quoteRequest.setTag(QuoteKeys.forGoods(currentGoods.id));
            quoteRequest.request(AppContext.getContext(), params, ymqp, new QuoteRequester.QuoteCallback() {
                @Override
                public void onResult(Bundle data) {
                    if (ymqp.isValidate()) {
                        Goods goods = YMDataMemory.getInstance().getGoods(
                                ymqp.goodsID);
                        
                        // The id check drops a response for a goods the user has already stepped
                        // away from. The matching goods object from memory then replaces
                        // currentGoods.
                        if (goods != null && goods.id == currentGoods.id) {
                            currentGoods = goods;
                            priceArea.update(currentGoods.id, null, null);
                            // The title is only rewritten when the goods has a non-empty name, so
                            // a blank name never clears it.
                            if (currentGoods.name != null
                                    && currentGoods.name.length() > 0) {
                                updateTitle(currentGoods);
                            }
                        }
                    }
                }
                
                @Override
                public void onError(Bundle data) {
                    
                }
                
                @Override
                public void onComplete() {
                    
                }
                
                @Override
                public void onStart() {
                }
            });
            // 请求分时数据
            final YMPicCurPackage ympcp = new YMPicCurPackage(YMUser.instance,
                    21319, currentGoods.id);
            // The intraday chart follows the same validate-then-match-id rule as the quote
            // response before it refreshes.
            RequestParams params1 = new RequestParams();
            params1.content = ympcp.getData();
            picRequest = QuoteRequester.obtain(picRequest);
            picRequest.setTag(QuoteKeys.forGoods(currentGoods.id));
            picRequest.request(AppContext.getContext(), params1, ympcp, new QuoteRequester.QuoteCallback() {
                @Override
                public void onResult(Bundle data) {
                    if (ympcp.isValidate()) {
                        Goods goods = YMDataMemory.getInstance().getGoods(
                                ympcp.goodsID);
                        
                        if (goods != null && goods.id == currentGoods.id) {
                            currentGoods = goods;
                            chartView.refreshData();
                        }
                    }
                }
                
                @Override
                public void onError(Bundle data) {
                }
                
                @Override
                public void onComplete() {
                    // Both the chart and the grid callbacks hide the progress bar on completion,
                    // so it disappears when either of them completes.
                    hideProgress();
                }
                
                @Override
                public void onStart() {
                }
            });
            // The grid request goes out after the cancelRequests(7) above, so an older page
            // request cannot overwrite this one.
            requestGridData();
        }
    }
    
    /**
     * Builds a grid request for pageSize rows starting at offset, in the current sort order,
     * tagged by the current goods' group. currentGoods must be non-null, because its id and name
     * are read here.
     */
    private void requestGridData() {
        final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
        gridPackage.group = GoodsUtils.getGroup(currentGoods.id);
        gridPackage.id = sortId;
        gridPackage.subId = sortId;
        gridPackage.isASC = CTableView.isAsc(sortType, false);
        // offset is sent as a short, which holds values up to 32767.
        gridPackage.offset = (short) offset;
        gridPackage.len = pageSize;
        gridPackage.isBKDetail = true;
        gridPackage.bkName = currentGoods.name;
        
        // The flag is consumed here, so only the first request after a reset asks for the whole
        // code array.
        if (needFirstRequest) {
            needFirstRequest = false;
            gridPackage.isNeedReqStockCodeArray = true;
        } else {
            gridPackage.isNeedReqStockCodeArray = false;
        }
        
        RequestParams params = new RequestParams();
        params.content = gridPackage.getData();
        gridRequest = QuoteRequester.obtain(gridRequest);
        gridRequest.setTag(QuoteKeys.forGroup(gridPackage.group.id));
        gridRequest.request(AppContext.getContext(), params, gridPackage, new QuoteRequester.QuoteCallback() {
            @Override
            public void onResult(Bundle data) {
                if (gridPackage.isValidate()) {
                    // For groups that use a code array, the array is requested again on the next
                    // call whenever the total changed or is still zero. For example, a total going
                    // from 40 to 41 forces a full refetch.
                    if (!GroupTypeUtils.isNotNeedReqStockCodeArray(currentGoods.getGroup())) {
                        if (totalCount == gridPackage.m_nTotal
                                && totalCount != 0) {
                            needFirstRequest = false;
                        } else {
                            needFirstRequest = true;
                        }
                    }
                    totalCount = gridPackage.m_nTotal;
                    // The response is applied only if it was requested for the offset that is
                    // still current. A page for a position the user has scrolled past is dropped,
                    // though its total is still kept.
                    if (gridPackage.offset == offset) {
                        updateGridList(gridPackage);
                    }
                }
            }
            
            @Override
            public void onError(Bundle data) {
                
            }
            
            @Override
            public void onComplete() {
                hideProgress();
            }
            
            @Override
            public void onStart() {
            }
        });
    }
    
    /**
     * Passes updateGridList a package that was never sent. This attaches the table listeners and
     * redraws the table from displayItems before any grid response arrives, then redraws the price
     * area from cached data.
     */
    private void refreshPriceArea() {
        updateGridList(new YMGridPackage(YMUser.instance));
        priceArea.update(currentGoods.id, null, null);
    }
    
    /**
     * Shows the goods name as the title and its code as the subtitle.
     */
    final void updateTitle(Goods goods) {
        titleBar.setTitle(goods.name);
        titleBar.setSubTitle(GoodsUtils.getStr(goods, Goods.ID.CODE));
    }
    
    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
    
    /**
     * Merges a grid response into displayItems in one of two ways. A response carrying the full
     * code array replaces the list with reciveGoodsLong. Otherwise reciveGoods is written over the
     * rows starting at offset, but only inside the list's current length. For example, with 40
     * items, offset 30 and 15 goods, rows 30 to 39 are replaced and the 5 extra goods are skipped.
     */
    public final void updateGridList(YMGridPackage ymgp) {
        if (ymgp != null) {
            if (ymgp.isNeedReqStockCodeArray) {
                displayItems.clear();
                for (int i = 0; i < ymgp.reciveGoodsLong.size(); i++) {
                    displayItems
                            .add(i, ymgp.reciveGoodsLong.get(i));
                }
            } else {
                int length = displayItems.size();
                int goodsLegth = ymgp.reciveGoods.size();
                for (int i = offset; i < offset + goodsLegth; i++) {
                    if (i < length && i - offset >= 0
                            && i - offset < goodsLegth) {
                        displayItems
                                .set(i, ymgp.reciveGoods.get(i - offset));
                    }
                }
            }
            
            tableView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Half the rows requested beyond those on screen, e.g. (20 - 10) / 2 = 5.
                    int subCount = (pageSize - visibleCount) / 2;
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            // Once scrolling stops at a moved offset, the page around the new
                            // position is requested, but only for groups that use a code array.
                            if (Math.abs(offset - lastOffset) > 0) {
                                if (!GroupTypeUtils.isNotNeedReqStockCodeArray(currentGoods.getGroup())) {
                                    requestGridData();
                                }
                            }
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            if (Math.abs(offset - lastOffset) > subCount) {
                                if (!GroupTypeUtils.isNotNeedReqStockCodeArray(currentGoods.getGroup())) {
                                    
                                }
                            }
                            break;
                    }
                }
                
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    lastVisiblePos = firstVisibleItem + visibleItemCount
                            - 2;
                    firstVisiblePos = firstVisibleItem;
                    visibleCount = visibleItemCount;
                    // The page is kept at least 5 rows larger than the visible count, so a taller
                    // list raises pageSize for good.
                    if (pageSize < visibleItemCount + 5) {
                        pageSize = visibleItemCount + 5;
                    }
                    
                    // Centres the requested window on the visible rows, e.g. first visible 12, 10
                    // visible and pageSize 15 gives 12 - 2 = 10.
                    int tempOffset = firstVisibleItem
                            - (pageSize - visibleItemCount) / 2;// 上方向size
                    offset = tempOffset;
                    // Past the end the offset is pulled back one page. If the total is smaller
                    // than a page, e.g. 10 - 15 = -5, the floor below turns it into 0.
                    if (offset > totalCount && totalCount > 0) {
                        offset = totalCount - pageSize;
                    }
                    if (offset < 0) {
                        offset = 0;
                    }
                }
            });
            
            ListView tableView1 = tableView.getRightListView();
            
            if (tableView1 != null) {
                // Touch handling on the table's right list only hides or shows the price area. It
                // returns false so the list still receives and scrolls on every event.
                tableView1.setOnTouchListener(new View.OnTouchListener() {
                    public float downY;
                    
                    public boolean atTop;
                    
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if ((firstVisiblePos != 0)
                                        && (lastVisiblePos != tableView.getItems()
                                                .size())) {
                                    atTop = false;
                                } else {
                                    atTop = true;
                                }
                                // The press position is recorded so the release can measure the
                                // vertical travel of the gesture.
                                downY = event.getY();
                                
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_OUTSIDE:
                                final float diffX = event.getY() - downY;
                                
                                // Moves of 20 px or less are ignored. An upward swipe hides the
                                // price area, and a downward swipe shows it again only when the
                                // first row is visible.
                                if (Math.abs(diffX) > 20) {
                                    if (diffX < 0) {
                                        // 向上滑动
                                        if (!isViewHidden) {
                                            setPriceAreaVisibility(View.GONE);
                                        }
                                        
                                    } else if (diffX > 0) {
                                        if (firstVisiblePos == 0) {
                                            if (isViewHidden) {
                                                if (isExpanded) {
                                                    
                                                }
                                            } else {
                                                setPriceAreaVisibility(View.VISIBLE);
                                            }
                                        }
                                        
                                    }
                                }
                                break;
                        }
                        
                        return false;
                    }
                });
            }
            
            // The table is redrawn from displayItems after every merge, including the call from
            // refreshPriceArea.
            tableView.updateData(displayItems);
        }
    }
    
    /**
     * Reads the intent extras and loads the goods at the given position. The extras are checked in
     * order, so "key_main_sortid" only counts when "key_is_main" was true, and "key_rank_ids"
     * overrides the rank set chosen from "key_is_main". loadGoods indexes goodsIds, so the intent
     * must carry "list" and a "pos" inside its range.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("list")) {
                    goodsIds = (ArrayList<Integer>) extras
                            .getSerializable("list");
                }
                if (extras.containsKey("pos")) {
                    currentIndex = extras.getInt("pos");
                }
                if (extras.containsKey("key_is_main")) {
                    isMainRank = extras.getBoolean("key_is_main");
                    if (isMainRank) {
                        rankIds = CPMFieldTools.S_RANK_ID_ALL;
                    }
                }
                if (extras.containsKey("key_main_sortid")
                        && isMainRank) {
                    sortId = (Goods.ID) extras.getSerializable("key_main_sortid");
                }
                if (extras.containsKey("key_group")) {
                    group = (Goods.GROUP) extras.getSerializable("key_group");
                }
                if (extras.containsKey("key_rank_ids")) {
                    rankIds = (Goods.ID[]) extras.getSerializable("key_rank_ids");
                }
                // Title style 3 is used when there is more than one goods to step through, and
                // style 2 otherwise.
                if (goodsIds != null && goodsIds.size() > 1) {
                    titleBar.setTitleStyle(3);
                } else {
                    titleBar.setTitleStyle(2);
                }
            }
        }
        loadGoods(currentIndex);
        if (tableView != null) {
            // The table is configured here only while it has no group name, and in that case the
            // goods name is used as the header label.
            if (tableView.isEmptyGroupName() && currentGoods != null) {
                group = GoodsUtils.getGroup(currentGoods.id);
                tableView.setTableParams(group, sortId);
                tableView.setTableHeader(rankIds, headerStyle, currentGoods.name);
                tableView.setHighLightColumn(Goods.ID.ZDF);
                tableView.setNeedRightArrow(true);
                tableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> av, View view,
                            int position, long arg3) {
                        ArrayList<Integer> tempId = tableView.getItems();
                        
                        // A row click opens the quote screen with the table's current item ids and
                        // the clicked position.
                        startQuote(tempIds, tempId, position);
                    }
                });
            }
        }
    }
    
    /**
     * Makes the goods at index current. It resolves the goods from YMDataMemory, requests its top
     * tip for the alert bar, resets paging, reconfigures the table, and redraws the optional-list
     * mark, chart and price area from cached data. The goods must already be in memory, because
     * currentGoods is dereferenced before any null check.
     */
    private void loadGoods(int index) {
        currentGoods = YMDataMemory.getInstance().getGoods(
                goodsIds.get(index));
        Log.v("quoteadm", "request goods ad tip:" + currentGoods.id);
        new HttpRequest()
                .url("http://app.example/message/notice/StockTip")
                .param("stockid", currentGoods.id).send(new ResponseCallback<ComResp<StockTipResp>>(this) {
                    @Override
                    public void onSuccess(Bundle data, ComResp<StockTipResp> object, boolean fromCache) {
                        ComResp rst = (ComResp) object;
                        StockTipResp detail = (StockTipResp) rst.detail;
                        TopTipBinder tipBinder = new TopTipBinder(alertBar);
                        tipBinder.bind(detail.topTip);
                    }
                });
        // Reset before any new grid request, so the first request for this goods fetches its full
        // code array from offset 0.
        resetPaging();
        optionalStockInfo = YMDataMemory.getInstance()
                .getUserOptionalStockInfo();
        needFirstRequest = true;
        // This guard covers only the table setup. The steps after it still require currentGoods to
        // be non-null.
        if (tableView != null && currentGoods != null) {
            updateTitle(currentGoods);
            group = GoodsUtils.getGroup(currentGoods.id);
            tableView.setTableParams(group, sortId);
            tableView.setTableHeader(rankIds, headerStyle, "名称");
            tableView.setHighLightColumn(Goods.ID.ZDF);
            tableView.setNeedRightArrow(true);
            tableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> av, View view, int position, long arg3) {
                    ArrayList<Integer> tempId = tableView.getItems();
                    
                    startQuote(tempIds, tempId, position);
                }
            });
        }
        updateZxgState(currentGoods);
        chartView.setData(currentGoods.id);
        refreshPriceArea();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Cancels all three requests while the activity is paused. onResume sends them again.
        cancelRequests(7);
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequests(7);
    }
    
    /**
     * Clears cached pages and tempIds and returns to row 0 with a full code array request pending.
     */
    private void resetPaging() {
        if (cacheArray != null) {
            cacheArray.clear();
        }
        offset = 0;
        needFirstRequest = true;
        if (tempIds != null) {
            tempIds.clear();
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    /**
     * Shows or hides the whole container around the price area, using a View visibility constant.
     */
    public final void setPriceAreaVisibility(int visible) {
        priceAreaContainer.setVisibility(visible);
    }
    
    @Override
    public void RequestData() {
        super.RequestData();
        requestQuoteData();
    }
}
