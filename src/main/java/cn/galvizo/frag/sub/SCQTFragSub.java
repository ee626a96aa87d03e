/*
 * Shows a paged, sortable quote table for one of the market groups in groups, chosen by index
 * through selectGroup, which also picks the matching column set and title. requestData builds a
 * YMGridPackage from the current group, sort key and offset window and sends it through a
 * QuoteRequester. Its onSuccess either replaces stockCodes with the full code list or patches only
 * the current window, then pushes the codes to the CTableView. The table's paging and sort
 * callbacks, and the scroll listener installed after each applied response, move offset and
 * trigger further requests. onVisible starts loading when the page is shown, and onHide cancels it
 * when the page is hidden.
 */
package cn.galvizo.frag.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galvizo.Analytics;
import cn.galvizo.AppContext;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.frag.SCFrag;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTableView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class SCQTFragSub extends SubFragment {

    private CTableView tableView = null;

    /**
     * Row codes shown in the table; replaced wholesale when the full code list is requested,
     * otherwise updated only inside the current offset window.
     */
    private ArrayList<Integer> stockCodes = new ArrayList<Integer>();

    /**
     * Index into groups and columnsByGroup. Indices 0 and 1 are the special groups, which always
     * page from 0 with 20 rows and get no request on scroll idle.
     */
    int groupIndex = 0;

    Goods.GROUP group;

    private String title = "";

    /**
     * Order matters: each index here pairs with the same index in columnsByGroup and with the
     * matching case in selectGroup, so adding or moving a group means editing all three.
     */
    public static ArrayList<Goods.GROUP> groups = new ArrayList<Goods.GROUP>();

    static {
        groups.add(Goods.GROUP.HKZB);
        groups.add(Goods.GROUP.HK);
        groups.add(Goods.GROUP.XSB);

        groups.add(Goods.GROUP.SH_J);
        groups.add(Goods.GROUP.SZ_J);
        groups.add(Goods.GROUP.KFJJ);

        groups.add(Goods.GROUP.GZQH);
        groups.add(Goods.GROUP.TF);

        groups.add(Goods.GROUP.SH_Z);
        groups.add(Goods.GROUP.SZ_Z);
    }

    private static Goods.ID colsMinimal[] = {Goods.ID.PRICE, Goods.ID.ZDF, Goods.ID.ZD};

    private static Goods.ID colsFutures[] = {
            Goods.ID.PRICE, Goods.ID.ZDF, Goods.ID.ZD,
            Goods.ID.CUR_OI,
            Goods.ID.TODAY_OI,
            Goods.ID.OPENINTEREST,
            Goods.ID.JICHA,
            Goods.ID.JICHA_PER,
            Goods.ID.SETTLEMENT_PER,
            Goods.ID.SETTLEMENT,
            Goods.ID.VOLUMN,
            Goods.ID.AMOUNT,
    };

    private static Goods.ID colsStock[] = {
            Goods.ID.PRICE, Goods.ID.ZDF, Goods.ID.ZD,
    Goods.ID.HSL, Goods.ID.SYL, Goods.ID.VOLUMN, Goods.ID.AMOUNT,
    Goods.ID.LIANGBI, Goods.ID.ZHENFU, Goods.ID.ZHANGSU, Goods.ID.ZDF5,
    Goods.ID.HSL5, Goods.ID.SY, Goods.ID.LTSZ,
    Goods.ID.RANK};

    private static Goods.ID colsIndex[] = {
            Goods.ID.PRICE, Goods.ID.ZDF, Goods.ID.ZD,
            Goods.ID.VOLUMN, Goods.ID.AMOUNT,
            Goods.ID.LIANGBI, Goods.ID.ZHENFU, Goods.ID.ZHANGSU,
            Goods.ID.ZDF5

    };

    /**
     * Parallel to groups, with ten entries each; for example index 2 (XSB) uses colsIndex, and
     * indices 6 and 7 (GZQH, TF) use colsFutures.
     */
    private static Goods.ID columnsByGroup[][] = {
            colsStock, colsStock, colsIndex,
            colsStock, colsStock, colsMinimal,
            colsFutures, colsFutures, colsStock,
            colsStock,
    };

    /**
     * Initialised from groupIndex 0, so the stock columns apply until selectGroup replaces them.
     */
    private Goods.ID columns[] = columnsByGroup[groupIndex];

    private QuoteRequester quoteLoader;

    /**
     * Number of pages moved per previous or next action, and the multiplier for pageSize in paging
     * arithmetic.
     */
    protected int pageStep = 1;

    /**
     * Only the first entry is used, as the default sort key in initView and resetState and for a
     * DEFAULT sort.
     */
    private Goods.ID defaultColumns[] = {Goods.ID.ZDF, Goods.ID.ZDF5, Goods.ID.PRICE, Goods.ID.CODE, Goods.ID.CLOSE};

    /**
     * Static, so a change made by requestData or onScroll in any instance applies to every
     * instance.
     */
    static int pageSize = 15;


    /**
     * Index of the first row requested. It is sent as a short in the packet and compared with the
     * response's offset to drop stale replies.
     */
    int offset = 0;

    /**
     * Row count used to clamp paging and scroll offsets.
     */
    int total = 0;

    private Goods.ID sortId;

    private CTableView.SORT sortType;

    private ArrayList<Integer> quoteCodes = new ArrayList<Integer>();

    private View footer;

    private CTableView.OnActionListener actionListener = new CTableView.OnActionListener() {
        @Override
        public void onActionPrev() {

            // Snaps a mid-page offset back to its page start, otherwise steps back a whole page;
            // with pageSize 15, offset 37 becomes 30 and offset 30 becomes 15, and a negative
            // result is clamped to 0.
            if (offset != 0) {
                if (offset % pageSize != 0) {
                    offset = offset - offset % pageSize;
                } else {
                    offset = offset - pageStep * pageSize;
                }
            }
            if (offset < 0) {
                offset = 0;
            }
            // requesting is sent as gridPkg.isAutoFresh, so clearing it marks the next request as
            // not an auto refresh.
            requesting = false;
            tableView.completeRefresh();
        }

        @Override
        public void onActionNext() {

            // Advances one step but keeps the last page full, and wraps to 0 at the end; with
            // total 50 and pageSize 15, offset 30 goes to 45 and is pulled back to 35, while
            // offset 40 wraps to 0.
            if (offset + pageStep * pageSize < total) {
                offset = offset + pageStep * pageSize;
                if (offset + pageStep * pageSize > total) {
                    offset = total - pageStep * pageSize;
                }
            } else {
                offset = 0;
            }

            requesting = false;
        }

        @Override
        public void onActionAdd() {
        }

        @Override
        public void onActionSort(Goods.ID id, CTableView.SORT sort) {

            Analytics.onEvent("market_sort", "");
            // Sorting restarts from the top and fetches the full code list again, because the row
            // order changes.
            firstLoad = true;
            offset = 0;
            sortId = id;
            sortType = sort;
            // A DEFAULT sort falls back to defaultColumns[0] as the key.
            if (sortType == CTableView.SORT.DEFAULT) {
                sortId = defaultColumns[0];
            }
            if (tableView != null) {
                tableView.setSelect(offset);
            }
            requesting = false;
            refresh();
        }
    };


    /**
     * lastBottomPos and bottomReached make the bottom-of-list analytics event fire once per visit
     * to the bottom.
     */
    int lastBottomPos;
    boolean bottomReached;
    boolean requesting;
    /**
     * Last values reported by onScroll, read on scroll idle to detect that the list is at the
     * bottom.
     */
    public int totalItems, visibleCount;
    int firstVisible;


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            ArrayList<Integer> tempStockCodes = tableView.getItems();
            // Ignores clicks on rows past the loaded codes, such as the footer view added below
            // the list.
            if (tempStockCodes == null || arg2 >= tempStockCodes.size()) {
                return;
            }
            // Board codes open the board home with the whole code list; other codes open the quote
            // page at the clicked position.
            if (GoodsUtils.IsBK(tempStockCodes.get(arg2))) {
                ((HomeAty) getActivity()).startBKHome(tempStockCodes, 0, false, 0);
            } else {
                ((HomeAty) getActivity()).startQuote(quoteCodes, tempStockCodes, arg2);
            }

        }
    };

    public SCQTFragSub(SCFrag parentFrag) {
        super(parentFrag);
    }

    @Override
    public void initView() {
        // Uses group, columns and title as set by selectGroup, since they go straight into the
        // table parameters and header.
        setContentView(R.layout.cstock_qita);
        getContentView().setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.pageBackground));
        tableView = (CTableView) findViewById(R.id.qita_tableview);
        //footer
        footer = getLayoutInflater().inflate(R.layout.sc_hk_tip, null);
        footer.setBackgroundColor(ThemeRes.themeMode == 0 ? 0xffffffff : 0xff111112);
        footer.setVisibility(View.GONE);
        tableView.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.tableBackground));
        if (tableView != null) {
            // The footer is attached through the table's callback when the table builds its
            // ListView; it starts hidden, and onSuccess shows it only for certain groups.
            tableView.setFootAndHeadAddListner(new CTableView.FootAndHeadAddListner() {
                @Override
                public void onAdd(ListView lv) {
                    lv.addFooterView(footer);
                }
            });
            tableView.showAddBtn(false);

            sortId = defaultColumns[0];
            tableView.setTableParams(group, sortId);
            tableView.setNeedNewShow(true);
            tableView.setTableHeader(columns, 2, title);
            tableView.setOnActionListener(actionListener);
            tableView.setOnItemClickListener(itemClickListener);
            tableView.setNeedRightArrow(true);
        }


    }

    // 通知父页面显示对应分组的提示
    private void notifyParent(int pos) {

        BaseFrag frag = getParentFrag();
        // The tip is requested only when the parent is an SCFrag and pos is one of the special
        // groups.
        if (frag != null && frag instanceof SCFrag && isSpecialGroup(pos)) {
            ((SCFrag) frag).showTipOnce(pos);
        }
    }

    /**
     * Indices 0 and 1 (HKZB and HK in groups) get fixed paging, a parent tip and no request on
     * scroll idle.
     */
    static boolean isSpecialGroup(int pos) {
        return pos == 0 || pos == 1;
    }


    /**
     * When true, the next request asks for the full code list; requestData clears it once it has
     * been used.
     */
    private boolean firstLoad = true;

    public void requestData() {

        // Special groups always load from the top with 20 rows. Because pageSize is static and
        // onScroll only ever raises it, the 20 stays in effect for other groups afterwards.
        if (isSpecialGroup(groupIndex)) {
            offset = 0;
            pageSize = 20;
        }

        final YMGridPackage gridPkg = new YMGridPackage(YMUser.instance);
        gridPkg.group = group;
        gridPkg.id = sortId;
        gridPkg.subId = sortId;
        gridPkg.isASC = CTableView.isAsc(sortType, false);
        gridPkg.offset = (short) offset;
        gridPkg.len = pageSize;

        // The full code list is requested on the first load after a reset, sort or show, and on
        // every request for board groups; otherwise only the current window is refreshed.
        if (firstLoad) {
            gridPkg.isNeedReqStockCodeArray = true;
            firstLoad = false;
        } else if (group.isBK()) {
            gridPkg.isNeedReqStockCodeArray = true;
        } else {
            gridPkg.isNeedReqStockCodeArray = false;
        }

        gridPkg.isAutoFresh = requesting;

        final RequestParams params = new RequestParams();
        params.content = gridPkg.getData();
        // The previous requester is passed to obtain and replaced by the result, so onHide and
        // onFinish cancel whichever requester was issued last.
        quoteLoader = QuoteRequester.obtain(quoteLoader);
        quoteLoader.setKey(QuoteKeys.forGroup(gridPkg.group.id));
        quoteLoader.request(AppContext.getInstance(), params, gridPkg, new QuoteRequester.QuoteCallback() {
            @Override
            public void onError(Bundle arg0) {
            }

            @Override
            public void onStart() {
                ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.GONE);
                // For HKZB and HK, the requester is cancelled as soon as a response finishes.
                if (gridPkg.group.id == Goods.GROUP.HKZB.id || gridPkg.group.id == Goods.GROUP.HK.id) {
                    if (quoteLoader != null) {
                        quoteLoader.cancel();
                    }
                }
            }

            @Override
            public void onSuccess(Bundle arg0) {
                // Invalid packets are dropped before any state or footer change.
                if (!gridPkg.isValidate()) {
                    return;
                }

                // The codes are applied only if offset has not moved since the request; the footer
                // check below still runs for stale replies.
                if (gridPkg.offset == offset && gridPkg != null) {// 忽略已过期偏移的返回
                    if (gridPkg.isNeedReqStockCodeArray) {
                        stockCodes.clear();
                        for (int i = 0; i < gridPkg.reciveGoodsLong.size(); i++) {
                            stockCodes.add(i, gridPkg.reciveGoodsLong.get(i));
                        }
                    } else {
                        // Writes only inside the existing list: with 50 codes, offset 45 and 10
                        // received, indices 45 to 49 are replaced and the five past the end are
                        // dropped.
                        int size = stockCodes.size();
                        int waitToRefreshSize = gridPkg.reciveGoods.size();
                        for (int index = offset; index < offset + waitToRefreshSize; index++)
                            if (index < size) {
                                if (index - offset >= 0 && index - offset <
                                        waitToRefreshSize) {
                                    stockCodes.set(index, gridPkg.reciveGoods.get
                                            (index - offset));
                                }
                            }
                    }
                    // A new listener replaces the previous one after every applied response.
                    tableView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            switch (scrollState) {
                                // 当不滚动时
                                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                    // On idle, non-special groups request the window around the
                                    // visible rows, using the offset that onScroll has just
                                    // computed.
                                    requesting = false;
                                    if (!isSpecialGroup(groupIndex)) {
                                        requestData();
                                    }

                                    if (totalItems != 0 && firstVisible + visibleCount == totalItems) {//滑到了最底部
                                        // The event is sent once per bottom visit; bottomReached
                                        // resets only after the list settles on a different first
                                        // visible row.
                                        if (!bottomReached) {
                                            bottomReached = true;
                                            Analytics.onEvent("sc_hk_bottom_" + groupIndex, "");
                                            lastBottomPos = firstVisible;
                                        }
                                    }

                                    if (lastBottomPos != firstVisible) { //回弹到其它位置,下一次可统计到
                                        bottomReached = false;
                                    }

                                    break;
                                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                                    GroupTypeUtils.isNotNeedReqStockCodeArray((short) group.id);
                                    // 当屏幕停止滚动时为0；当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；由于用户的操作，屏幕产生惯性滑动时为2
                                    break;
                                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                                    break;
                            }

                        }

                        @Override
                        public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // pageSize is raised to cover the visible rows plus five, and is never
                            // lowered here.
                            if (pageSize < visibleItemCount + 5) {
                                pageSize = visibleItemCount + 5;
                            }
                            int nVisibleItems = pageSize;
                            // Centres the request window on the visible rows: with pageSize 15, 8
                            // visible rows and first visible row 20, offset is 20 - (15 - 8 + 1) /
                            // 2 = 16.
                            offset = (firstVisibleItem - (nVisibleItems - visibleItemCount + 1) / 2);
                            //如果offset > total
                            if (offset > total && total > 0) {
                                offset = total - pageSize;
                            }
                            if (offset < 0) {
                                offset = 0;
                            }

                            firstVisible = firstVisibleItem;
                            visibleCount = visibleItemCount;
                            totalItems = totalItemCount;


                        }
                    });

                    // Table parameters are reapplied so the table uses the current group and sort
                    // key for the new codes.
                    tableView.setTableParams(group, sortId);
                    tableView.updateData(stockCodes);
                    tableView.setOnItemClickListener(itemClickListener);
                }

                // 特定分组在底部显示提示
                footer.setVisibility(View.GONE);
                // The footer is hidden first, so switching groups removes it, and it is shown
                // again only for group ids 21 and 20.
                if (group.id == 21 || group.id == 20) {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
    }

    public void selectGroup(int pos) {

        // pos must be a valid index into groups and columnsByGroup. This method does not request
        // data or rebuild the table header itself.
        groupIndex = pos;
        group = groups.get(pos);
        title = groups.get(pos).name;

        columns = columnsByGroup[pos];
        // Every case logs an analytics event, and all cases except 2 and 4 report a task id to the
        // activity; only cases 0 and 1 ask the parent for its tip.
        switch (pos) {
            case 0:
                notifyParent(0);
                Analytics.onEvent("SCQTFragSub-market_other_HK", "");
                ((BaseAty) getActivity()).finishTask(30501);
                break;
            case 1:
                notifyParent(1);
                Analytics.onEvent("SCQTFragSub-market_other_AH", "");
                ((BaseAty) getActivity()).finishTask(30502);
                break;
            case 2:
                Analytics.onEvent("SCQTFragSub-market_other_XSB", "");
                break;
            case 3:
                Analytics.onEvent("SCQTFragSub-market_other_shangzhengjijing", "");
                ((BaseAty) getActivity()).finishTask(30503);
                break;
            case 4:
                Analytics.onEvent("SCQTFragSub-market_other_shengzhengjijing", "");
                break;
            case 5:
                Analytics.onEvent("SCQTFragSub-market_other_kaifangjijin", "");
                ((BaseAty) getActivity()).finishTask(30504);
                break;
            case 6:
                Analytics.onEvent("SCQTFragSub-market_other_guzhiqihuo", "");
                ((BaseAty) getActivity()).finishTask(30505);
                break;
            case 7:
                Analytics.onEvent("SCQTFragSub-market_other_guozhaiqihuo", "");
                ((BaseAty) getActivity()).finishTask(30506);
                break;
            case 8:
                Analytics.onEvent("SCQTFragSub-market_other_shangzhengzhaiquan", "");
                ((BaseAty) getActivity()).finishTask(30507);
                break;
            case 9:
                Analytics.onEvent("SCQTFragSub-market_other_shenzhengzhaiquan", "");
                ((BaseAty) getActivity()).finishTask(30508);
                break;
        }
    }

    @Override
    public void resetState() {
        // Restores the default sort key and paging, but leaves sortType unchanged.
        sortId = defaultColumns[0];
        resetPaging();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each show fetches the full code list again before displaying.
        firstLoad = true;
        requestData();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Stops any pending quote request while the page is hidden.
        if (quoteLoader != null) {
            quoteLoader.cancel();
        }
    }

    public void resetPaging() {
        offset = 0;
        // Also clears the selection and quoteCodes, and makes the next request fetch the full code
        // list.
        selectedIndices = new int[0];
        firstLoad = true;
        if (quoteCodes != null) {
            quoteCodes.clear();
        }
    }

    @Override
    public void refresh() {
        // Requests again with the current group, sort and offset.
        super.refresh();
        requestData();
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * Reset to empty by resetPaging.
     */
    public int[] selectedIndices = new int[0];


}
