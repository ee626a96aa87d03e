/*
 * Shows a paged, sortable table of sector quotes under a four-tab bar that switches between sector
 * groups. refreshData asks for a summary whose per-group rise counts fill bkInfoList for the tab
 * bar, then calls requestPage. requestPage builds a grid request from the shared currentGroup,
 * sortId, sortOrder and offset fields and pushes the returned codes into the table. Tab clicks,
 * sorting, prev/next paging and scroll-idle each change those fields and call requestPage again.
 * onShow resets offset before refreshing, and onHide cancels both pending requests.
 */
package cn.galvizo.frag.sub;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.galvizo.Analytics;
import cn.galvizo.AppContext;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.data.CPMFieldTools;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.SyntheticData;
import cn.galvizo.data.SyntheticElement;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.data.user.BKInfoData;
import cn.galvizo.frag.SCFrag;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMSyntheticDataPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTableView;
import cn.galvizo.widget.YMMarketBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class SCBKFragSub extends SubFragment { // 市场板块
    /**
     * Static, so once the scroll listener raises it to fit more visible rows, the larger size
     * stays for every later request and every instance.
     */
    static int pageSize = 15;

    protected int tabIndex = 0;

    protected UserOptionalStockInfo optionalStock = null;

    private ArrayList<Integer> marketIds = new ArrayList<>();
    /**
     * groups is static and is filled at class load, before this instance field is set, so the
     * starting group is AllBK.
     */
    Goods.GROUP currentGroup = groups[0];
    private Goods.ID sortId = Goods.ID.ZDF;
    private CTableView.SORT sortOrder;

    /**
     * Passed unchanged to setTableHeader each time the header is rebuilt.
     */
    private int sortType = 2;
    /**
     * Multiplies pageSize in the prev/next paging math, so with 1 each step moves exactly one
     * page.
     */
    protected int pageStep = 1;
    /**
     * First row of the requested window; a grid reply whose own offset no longer equals this value
     * is dropped.
     */
    int offset = 0;
    /**
     * Row count from the last valid grid reply; it bounds the next-page offsets and the scroll
     * clamp.
     */
    int totalCount = 0;
    private long lastRefreshTime;
    /**
     * Delay between polling posts: message 0 starts a chain of refreshRunnable posts spaced this
     * far apart.
     */
    private int refreshIntervalMs = 500;
    private boolean refreshing;

    private static final Goods.GROUP[] groups = new Goods.GROUP[]{Goods.GROUP.AllBK, Goods.GROUP.HYBK,
            Goods.GROUP.DQBK, Goods.GROUP.GNBK};

    private CTableView tableView;
    private QuoteRequester pageRequest;
    private QuoteRequester synthRequest;

    YMMarketBar marketBar;

    private Handler refreshHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) { // 接收消息后进入轮询状态
            // Only message 0 starts polling: it stamps the start time and sets refreshing so the
            // runnable keeps reposting.
            if (msg.what == 0) {
                lastRefreshTime = System.currentTimeMillis();
                refreshing = true;
                refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
            }
        }
    };
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() { // 开启轮询
            // The chain continues only while contentView is visible; a run that finds it hidden or
            // null posts nothing, so polling stops.
            if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
                if (refreshing) {
                    refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
                }

                // Once more than a second has passed since the start, refreshing is cleared so the
                // next run does not repost; with 500 ms, the runs near 500, 1000 and 1500 ms
                // repost and the run near 2000 ms ends the chain.
                if ((System.currentTimeMillis() - lastRefreshTime) > 1000) {
                    refreshing = false;
                }
            }
        }
    };
    /**
     * One entry per tab, in the same order as groups, so a tab position also indexes groups.
     */
    ArrayList<BKInfoData> bkInfoList = new ArrayList<>();
    private int selectedGroupIndex = 0;

    public SCBKFragSub(SCFrag frag) {
        super(frag);
    }

    @Override
    public final void initViews() { // 初始化
        setLayout(R.layout.frag_market_bk_sum);
        tableView = (CTableView) findView(R.id.bksets_tableview);
        tableView.setBackgroundColor(ThemeUtils.getColor(getBaseAty(), ThemeRes.Colors.pageBackground));

        if (tableView != null) {
            tableView.showAddBtn(false);
            tableView.setTableParams(groups[selectedGroupIndex], Goods.ID.ZDF);// 初始化时没有排序ID
            tableView.setTableHeader(CPMFieldTools.S_SORTID_NEW_BANKUAI, sortType, "名称");
            tableView.setOnActionListener(actionListener);
            tableView.setOnItemClickListener(itemClickListener);
            tableView.setNeedRightArrow(true);
        }

        // Cleared first so that running initViews again does not append a second set of four tab
        // entries.
        if (bkInfoList.size() != 0) {
            bkInfoList.clear();
        }
        for (int i = 0; i < 4; i++) {
            BKInfoData bkInfoData = new BKInfoData();
            // Placeholder rise count that stays until a summary reply sets the real value.
            bkInfoData.setRiseNum(Integer.MAX_VALUE);
            bkInfoData.setGroupId(groups[i]);
            bkInfoList.add(bkInfoData);
        }
        getRootLayout().setBackgroundColor(ThemeUtils.getColor(getBaseAty(), ThemeRes.Colors.marketBarBackground));
        marketBar = (YMMarketBar) findView(R.id.marketBar);
        marketBar.setCurrentSelect(0); // 阴影块滚动
        marketBar.setData(bkInfoList); // 各板块数据
        marketBar.setOnItemClickListener(new YMMarketBar.OnItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                // Forces the next requestPage to fetch the new group's full code array instead of
                // patching a window.
                firstLoad = true;
                selectedGroupIndex = position;
                // bkInfoList was built in groups order, so this group equals
                // groups[selectedGroupIndex], which the table setup below uses.
                currentGroup = bkInfoList.get(position).getGroupId();
                if (currentGroup == Goods.GROUP.AllBK) {
                    // Each tab reports its own analytics event and finishes its own task id on the
                    // hosting activity.
                    Analytics.report("SCBKFragSub-market_bankuai_lingzhang", "");
                    ((BaseAty) getBaseAty()).finishTask(30202);
                } else if (currentGroup == Goods.GROUP.HYBK) {
                    Analytics.report("SCBKFragSub-market_bankuai_hangye", "");
                    ((BaseAty) getBaseAty()).finishTask(30203);
                } else if (currentGroup == Goods.GROUP.DQBK) {
                    Analytics.report("SCBKFragSub-market_bankuai_diqu", "");
                    ((BaseAty) getBaseAty()).finishTask(30304);
                } else if (currentGroup == Goods.GROUP.GNBK) {
                    Analytics.report("SCBKFragSub-market_bankuai_gainian", "");
                    ((BaseAty) getBaseAty()).finishTask(30205);
                }

                // Rebuilds the table header and listeners for the new group, with the same
                // settings initViews applies.
                if (tableView != null) {
                    tableView.showAddBtn(false);
                    tableView.setTableParams(groups[selectedGroupIndex], Goods.ID.ZDF);// 没有排序ID
                    tableView.setTableHeader(CPMFieldTools.S_SORTID_NEW_BANKUAI, sortType, "名称");
                    tableView.setOnActionListener(actionListener);
                    tableView.setOnItemClickListener(itemClickListener);
                    tableView.setNeedRightArrow(true);// 显示右箭头
                }
                // Only firstLoad was reset here; the fetch uses the current offset and sort
                // settings.
                requestPage();
            }
        });
    }

    @Override
    public final void onShow() { // 打开页面时执行
        super.onShow();
        // Starts from the first row again and empties marketIds before fetching.
        offset = 0;
        if (marketIds != null) {
            marketIds.clear();
        }
        refreshData();
    }

    @Override
    public final void onHide() {
        super.onHide();

        // Cancelling both requests here stops their callbacks from updating the view while the
        // page is hidden.
        if (pageRequest != null) pageRequest.cancel();
        if (synthRequest != null) synthRequest.cancel();
    }

    private ArrayList<Integer> stockCodes = new ArrayList<>();

    final void requestPage() { // 请求当前分组的行情列表
        final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
        gridPackage.group = currentGroup;
        gridPackage.id = sortId;
        gridPackage.subId = sortId;

        // isAsc is given false as its fallback when sortOrder is not set.
        gridPackage.isASC = CTableView.isAsc(sortOrder, false);
        // Narrowed to short for the package field, so the offset must fit that range.
        gridPackage.offset = (short) offset;
        gridPackage.len = pageSize;

        // The full code array is fetched right after a tab or sort change, and always for groups
        // where isBK() is true; in other cases only the visible window comes back and is patched
        // into stockCodes.
        gridPackage.isNeedReqStockCodeArray = firstLoad ? true
                : currentGroup.isBK();
        // Cleared once read, so later requests for the same group fetch only the window unless
        // isBK() says otherwise.
        if (firstLoad) {
            firstLoad = false;
        }
        gridPackage.hotCount = pageSize;
        gridPackage.isNeedHotGoods = true;
        gridPackage.isNeedHotGoodsName = true;

        RequestParams params = new RequestParams();
        params.content = gridPackage.getData();

        pageRequest = QuoteRequester.obtain(pageRequest);
        pageRequest.setKey(QuoteKeys.keyOf(gridPackage.group.id));
        pageRequest.request(AppContext.getCommonParams(), params, gridPackage, new QuoteRequester.QuoteCallback() {
            @Override
            public void onStart() {
                ((ProgressBarProvider)parentFrag).getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                ((ProgressBarProvider)parentFrag).getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onError(Bundle bundle) { // 请求放回时为Empty的方法

            }

            @Override
            public void onSuccess(Bundle bundle) {
                if (gridPackage.isValidate()) {// 返回数据是否有效
                    // totalCount is updated before the offset check, so even a reply that is then
                    // dropped still sets the total.
                    totalCount = gridPackage.m_nTotal;
                    // A reply for an older offset, after the user paged or scrolled again, is
                    // dropped so its rows are not written into the wrong window.
                    if (gridPackage.offset != offset) {
                        return;
                    }
                    if (gridPackage != null) {
                        if (gridPackage.isNeedReqStockCodeArray) {
                            // A full-array reply replaces the whole list with the group's codes.
                            stockCodes.clear();
                            for (int i = 0; i < gridPackage.reciveGoodsLong.size(); i++) {
                                stockCodes.add(i, gridPackage.reciveGoodsLong.get(i));// 当前板块中的品种
                            }
                        } else {
                            // Window patch example: offset 30, 15 codes returned, 100 codes held:
                            // indexes 30 to 44 take reciveGoods 0 to 14; indexes at or past the
                            // held size are skipped, so this branch never grows the list.
                            int oldCount = stockCodes.size();
                            int count = gridPackage.reciveGoods.size();
                            int dstI = offset;
                            for (int i = dstI; i < offset + count; i++) {
                                if (i < oldCount && (i - offset >= 0 && i - offset < count)) {
                                    stockCodes.set(i, gridPackage.reciveGoods.get(i - offset));
                                }
                            }
                        }

                        // A new scroll listener is set on each successful reply; scrolling only
                        // moves offset, and a new request waits until scrolling stops.
                        tableView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int i) {
                                switch (i) {
                                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 停止
                                        // When scrolling stops, the window around the new offset
                                        // is fetched unless GroupTypeUtils reports that the group
                                        // needs no code array.
                                        if (!GroupTypeUtils.isNotNeedReqStockCodeArray((short) currentGroup.id)) {
                                            requestPage();
                                        }
                                        break;
                                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //触摸后滚动
                                        GroupTypeUtils.isNotNeedReqStockCodeArray((short) currentGroup.id);
                                        break;

                                }
                            }

                            @Override
                            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                                // i1 is the visible row count, and pageSize grows to it plus five:
                                // with 20 rows visible, pageSize becomes 25.
                                if (pageSize < i1 + 5) {
                                    pageSize = i1 + 5;
                                }

                                // Centres the window on the visible rows: first visible 40, 20
                                // visible, pageSize 25 gives 40 - (6 / 2) = 37.
                                offset = i - ((pageSize - i1 + 1) / 2);

                                // An offset past the total is pulled back to one page before the
                                // end, and a negative result is floored to 0.
                                if (offset > totalCount && totalCount > 0) {
                                    offset = (totalCount - pageSize);
                                }
                                if (offset < 0) {
                                    offset = 0;
                                }
                            }
                        });
                        // The whole list is handed to the table, not just the changed window.
                        tableView.updateData(stockCodes);
                    }

                }

            }
        });
    }

    private CTableView.OnActionListener actionListener = new CTableView.OnActionListener() {// 对排序和翻页的监听
        @Override
        public void onActionNext() {// 向下翻页时
            // Example with pageSize 15 and 40 rows: offset 0 goes to 15; 15 goes to 30, then to 25
            // because 45 is past 40; 25 wraps to 0 because 40 is not below 40.
            if (offset + pageStep * pageSize < totalCount) {
                offset = (offset + pageStep * pageSize);
                if (offset + pageStep * pageSize > totalCount) {
                    offset = (totalCount - pageStep * pageSize);
                }
            } else {
                offset = 0;
            }
            requestPage();
        }

        @Override
        public void onActionPrev() {// 向上翻页时
            // An offset off the page grid snaps back to it (25 goes to 15), while an aligned
            // offset steps back one page (15 goes to 0).
            if (offset != 0) {
                if (offset % pageSize != 0) {
                    offset = ((offset - offset % pageSize));
                } else {
                    offset = (offset - pageStep * pageSize);
                }
            }
            if (offset < 0) {
                offset = 0;
            }
            requestPage();
            tableView.completeRefresh();
        }

        @Override
        public void onActionAdd() {

        }

        @Override
        public void onActionSort(Goods.ID id, CTableView.SORT sort) {// 排序时
            Analytics.report("market_sort", "");
            ((BaseAty) getBaseAty()).finishTask(30306);
            // A sort starts again at row 0 with the full code array; DEFAULT falls back to sorting
            // by ZDF, while sortOrder stays DEFAULT.
            firstLoad = true;
            offset = 0;
            sortId = id;
            sortOrder = sort;

            if (sortOrder == CTableView.SORT.DEFAULT) { // 没有排序
                sortId = Goods.ID.ZDF;
            }
            if (tableView != null)
                tableView.setSelect(offset);
            requestPage();
        }
    };

    /**
     * Starts true so the first requestPage after creation fetches the full code array.
     */
    private boolean firstLoad = true;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {// 列表单击监听

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Uses the table's own item list, not the stockCodes field; a sector code opens the
            // sector home, and any other code opens the quote page along with marketIds.
            ArrayList<Integer> stockCodes = tableView.getItems();
            if (stockCodes != null) {
                int id = stockCodes.get(i);
                if (GoodsUtils.IsBK(id)) {
                    ((HomeAty) getBaseAty()).startBKHome(stockCodes, i, false, 0);
                } else {
                    ((HomeAty) getBaseAty()).startQuote(marketIds, stockCodes, i);
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void refreshData() {
        super.refreshData();

//		跟新数据
        final YMSyntheticDataPackage ymsdp = new YMSyntheticDataPackage(YMUser.instance);

        ymsdp.lastFreshTime = 0;
        ymsdp.needGoodsName = true;
        RequestParams params = new RequestParams();
        params.content = ymsdp.getData();
        synthRequest = QuoteRequester.obtain(synthRequest);
        synthRequest.request(AppContext.getCommonParams(), params, ymsdp, new QuoteRequester.QuoteCallback() {
            @Override
            public void onError(Bundle bundle) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Bundle bundle) {
                if (ymsdp.isValidate()) {
                    SyntheticData resutData = ymsdp.resutData;
                    if (resutData != null) {
                        SyntheticElement[] m_rGoodsData = resutData.m_rGoodsData;
                        // Only replies with more than four elements are applied; each tab's group
                        // is checked against every element, and a match copies its rise count into
                        // that tab's entry at the same index.
                        if (m_rGoodsData != null && m_rGoodsData.length > 4) {
                            if (m_rGoodsData != null) {
                                int listBkInfoSize = bkInfoList.size();
                                for (int i = 0; i < listBkInfoSize; i++) {
                                    Goods.GROUP group = bkInfoList.get(i).getGroupId();
                                    for (SyntheticElement info : m_rGoodsData) {
                                        if (info.getGroup() == group) {
                                            BKInfoData bkInfoData = bkInfoList.get(i);
                                            bkInfoData.setRiseNum(info.getRiseNum());
                                            bkInfoList.remove(i);
                                            bkInfoList.add(i, bkInfoData);
                                        }
                                    }
                                }
                            }
                            // Redraws the tab bar once the rise counts have changed.
                            marketBar.upate();
                        }
                    }
                }
            }
        });
        // The grid request goes out right after the summary request, without waiting for its
        // reply.
        requestPage();
    }
}
