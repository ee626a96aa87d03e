/*
 * Shows a market ranking table inside a parent fragment: a bar of market groups with their rise
 * counts above a horizontally scrollable grid of goods sorted by one column. initView builds the
 * views and listeners and must run first, since refresh uses the router it creates. onShow then
 * calls refresh, which asks for the bar's rise counts and calls requestPage. requestPage asks the
 * server for one window of pageLength rows and merges the answered codes into stockCodes, then
 * loads quotes for every code into the adapter. The market bar, sort header, pull-to-refresh and
 * scroll-idle listeners each change the shared offset, group, sort or firstRequest state and then
 * call requestPage.
 */
package cn.galvizo.frag.sub;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.AppContext;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestParams;
import cn.galvizo.UrlRouter;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.data.CPMFieldTools;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.data.SyntheticData;
import cn.galvizo.data.SyntheticElement;
import cn.galvizo.data.user.BKInfoData;
import cn.galvizo.frag.SCFrag;
import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.cell.CellHighlight;
import cn.galvizo.hvscroll.cell.CellNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMSyntheticDataPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.GoodsQuoteLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.YMMarketBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPmRecyclerView;

import data.Field;

import java.util.ArrayList;
import java.util.List;

public class SCPMFragSub extends SubFragment {
    /**
     * Ranking column IDs, chosen in onShow by the "cpx" feature flag; they decide the scrolling
     * columns and the quote fields loaded.
     */
    private Goods.ID[] sortIds;
    YMMarketBar marketBar;

    /**
     * Order matters: index 0 (A) is shown as the sum of indexes 5 (SH_A) and 6 (SZ_A) in refresh,
     * and bar position i maps to marketGroups[i].
     */
    public static final Goods.GROUP[] marketGroups = {Goods.GROUP.A, Goods.GROUP.ZXB, Goods.GROUP.CYB, Goods.GROUP.SH_B, Goods.GROUP.SZ_B, Goods.GROUP.SH_A, Goods.GROUP.SZ_A};
    private AppBarLayout appBar;
    private CoorScrollView coorScroll;
    private PullToRefreshPmRecyclerView refreshView;
    private HScrollHead header;
    private UrlRouter coorHelper;
    /**
     * One requester for the bar's rise counts and one for the grid; each is reused through
     * QuoteRequester.obtain and cancelled in onDestroy.
     */
    private QuoteRequester synthRequest, quoteRequest;

    /**
     * One entry per market group in marketGroups order, backing the market bar; rise counts start
     * at Integer.MAX_VALUE until the rise-count answer arrives.
     */
    ArrayList<BKInfoData> bkInfos = new ArrayList<BKInfoData>();
    HScrollRecyclerView hRecycler;
    GoodRecyclerAdapter adapter;
    int scrollState = 0;
    ArrayList<Integer> quoteCodes = new ArrayList<Integer>();
    /**
     * Pull-to-refresh steps an aligned offset back by pageCount pages.
     */
    protected int pageCount = 1;
    static int pageLength = 15;
    /**
     * offset is the first row index asked of the server; totalCount is the row total from the last
     * accepted answer, 0 until one arrives.
     */
    int offset = 0, totalCount = 0;
    /**
     * Codes by row index for the whole list: replaced wholesale by a full code array answer,
     * otherwise patched over the requested window. Row clicks read it by adapter position.
     */
    private ArrayList<Integer> stockCodes = new ArrayList<Integer>();
    Goods.GROUP currentGroup = marketGroups[0];
    /**
     * Sort direction from the header: 0 falls back to the default ZDF sort, 1 is ascending, any
     * other value descending.
     */
    int sortIndex;
    Goods.ID sortField = Goods.ID.ZDF;

    /**
     * The table's cells draw a data.Field of data.Goods rows: each ranking column's Goods.ID (of
     * CPMFieldTools' lists) beside the quote Field it shows; paired finds one from the other.
     */
    private static final Object[] COLUMN_FIELDS = {Goods.ID.PRICE, Field.PRICE, Goods.ID.ZD, Field.ZD,
            Goods.ID.ZDF, Field.ZF, Goods.ID.HSL, Field.HS, Goods.ID.SYL, Field.SYL, Goods.ID.VOLUMN, Field.VOL,
            Goods.ID.AMOUNT, Field.ZJE, Goods.ID.LIANGBI, Field.LB, Goods.ID.ZHENFU, Field.ZHENFU,
            Goods.ID.ZHANGSU, Field.ZHANGSU, Goods.ID.ZDF5, Field.ZF5, Goods.ID.HSL5, Field.HS5, Goods.ID.SY, Field.MSGS,
            Goods.ID.LTSZ, Field.LTSZ, Goods.ID.RANK, Field.PJ, Goods.ID.CPX_DAY, Field.CPX_DAYS};
    /** The rows' quotes (2100) of the codes the grid answered. */
    private final GoodsQuoteLoader quotes = new GoodsQuoteLoader();

    /**
     * Linear search by reference over the pairs; i ^ 1 flips the low bit, so an even index gives
     * the next odd one and back. Goods.ID.ZDF at index 4 gives Field.ZF at 5, and Field.ZF gives
     * ZDF. Returns null for a key not in the table.
     */
    private static Object paired(Object key) {
        for (int i = 0; i < COLUMN_FIELDS.length; i++) {
            if (COLUMN_FIELDS[i] == key) {
                return COLUMN_FIELDS[i ^ 1];
            }
        }
        return null;
    }

    /**
     * The parent is later cast to ProgressBarProvider to show and hide its progress bar around
     * grid requests.
     */
    public SCPMFragSub(SCFrag frag) {
        super(frag);
    }

    @Override
    public void initView() {
        setContentView(R.layout.frag_pmnew);

        // the table's cells draw in the level2 skin's colours (Theme), so its rows and head lie on that skin's ground
        getContentView().setBackgroundColor(Theme.B1);

        marketBar = (YMMarketBar) findViewById(R.id.marketBar);
        marketBar.setBackgroundColor(ThemeUtils.getColor(getActivity(),
                ThemeRes.DrawableIds.barBackground));
        marketBar.setData(bkInfos);
        // Picking a market starts again at row 0 and sets firstRequest, so the next answer
        // replaces the whole code list instead of patching it.
        marketBar.setOnItemClickListener(new YMMarketBar.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentGroup = bkInfos.get(position).getGroupId();
                firstRequest = true;
                offset = 0;
                hRecycler.scrollToPosition(offset);
                requestPage();
                // report the task that belongs to the chosen market
                switch (currentGroup.id) {
                    case 0:
                        ((BaseAty) getActivity()).finishTask(30202);
                        break;
                    case -14:
                        ((BaseAty) getActivity()).finishTask(30204);
                        break;
                    case 9:
                        ((BaseAty) getActivity()).finishTask(30203);
                        break;
                    case 2:
                        ((BaseAty) getActivity()).finishTask(30205);
                        break;
                    case 1:
                        ((BaseAty) getActivity()).finishTask(30206);
                        break;
                    case 3:
                        ((BaseAty) getActivity()).finishTask(30207);
                        break;
                    case 4:
                        ((BaseAty) getActivity()).finishTask(30208);
                        break;
                }
            }
        });

        // Placeholder entries go into the same list handed to setData above, one per group in
        // marketGroups order, so position i in the bar is marketGroups[i].
        for (int i = 0; i < marketGroups.length; i++) {
            BKInfoData bkInfoData = new BKInfoData();
            bkInfoData.setRiseNum(Integer.MAX_VALUE);
            bkInfoData.setGroupId(marketGroups[i]);
            bkInfos.add(bkInfoData);
        }

        appBar = (AppBarLayout) findViewById(R.id.appbar);
        coorScroll = (CoorScrollView) findViewById(R.id.tableView);
        refreshView = (PullToRefreshPmRecyclerView) findViewById(R.id.prpmrecyclerv);
        refreshView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtils.getDrawable(getActivity(),
                ThemeRes.DrawableIds.loadingDrawable));
        refreshView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<HScrollRecyclerView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<HScrollRecyclerView> refreshView) {
                        // Pull-to-refresh moves the window back to a page boundary. With
                        // pageLength 15 and pageCount 1: offset 37 has remainder 7, giving 30;
                        // offset 30 is aligned, giving 30 - 15 = 15; offset 0 stays 0.
                        if (offset != 0) {
                            if (offset % pageLength != 0)
                                offset = offset - offset % pageLength;
                            else
                                offset = offset - pageCount * pageLength;
                        }

                        // Keeps a larger pageCount from stepping before row 0.
                        if (offset < 0) offset = 0;
                        requestPage();
                    }
                });
        hRecycler = (HScrollRecyclerView) refreshView.getRefreshableView();

        header = (HScrollHead) findViewById(R.id.lvHead);
        // The header reports the column's Field, because head2 is built from paired Goods.IDs, so
        // paired maps it back to the Goods.ID the grid request sorts by.
        header.setOnActionListener(new HScrollHead.OnActionListener() {
            @Override
            public void onSortChanged(Object id, int direct) {
                offset = 0;
                hRecycler.scrollToPosition(offset);
                firstRequest = true;
                sortField = (Goods.ID) paired(id);
                sortIndex = direct;
                if (sortIndex == 0) sortField = Goods.ID.ZDF;
                requestPage();
            }
        });

        adapter = new GoodRecyclerAdapter(getActivity());
        // Positions index stockCodes directly because the adapter is filled with quotes for the
        // whole code list; board codes open the board home, others the quote screen.
        adapter.setOnItemClickListener(new GoodRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArrayList<Integer> codes = stockCodes;
                if (codes != null) {
                    if (GoodsUtils.IsBK(codes.get(position))) {
                        ((HomeAty) getActivity())
                                .startBKHome(codes, position, false, Goods.ID.CLOSE.id);
                    } else {
                        ((HomeAty) getActivity()).startQuote(quoteCodes, codes, position);
                    }
                }
            }
        });
        hRecycler.setAdapter(adapter);


        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        decoration.setDivider(getActivity().getResources().getDrawable(ThemeUtils.getResId(ThemeRes.DrawableIds.divider)));
        hRecycler.addItemDecoration(decoration);
        // When scrolling stops, the window is moved to the visible rows and that page is asked
        // for, except for groups that need no code array.
        hRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;

                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager l = (LinearLayoutManager) lm;
                    int end = l.findLastVisibleItemPosition();
                    int visibleCount = recyclerView.getChildCount();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !GroupTypeUtils
                            .isNotNeedReqStockCodeArray((short) currentGroup.id)) {

                        // The request window starts one screenful before the last visible row. For
                        // example, if row 40 is the last visible and 12 children are shown, the
                        // offset is 29.
                        offset = end - visibleCount + 1;

                        // Keeps the window inside the list: with totalCount 100, an offset of 105
                        // becomes 85. While totalCount is still 0 no upper bound is applied.
                        if (offset < 0)
                            offset = 0;
                        else if (offset > totalCount && totalCount > 0) {
                            offset = totalCount - pageLength;
                        }
                        requestPage();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        // Started in refresh and released in onDestroy.
        coorHelper = new UrlRouter(getContext(), coorScroll);


        findViewById(R.id.linindex).setBackgroundColor(ThemeUtils.getColor(getActivity(),
                ThemeRes.DrawableIds.barBackground));
        header.setBackgroundColor(Theme.B1);
        findViewById(R.id.vertical_view_one).setBackgroundColor(
                ThemeUtils.getColor(getContext(),
                        ThemeRes.ThemeIcons.separatorColor));
        findViewById(R.id.vertical_view_two).setBackgroundColor(
                ThemeUtils.getColor(getContext(),
                        ThemeRes.ThemeIcons.separatorColor));
    }

    /**
     * Called before adding in onShow, so the listener is registered at most once, and again in
     * onHide and onDestroy.
     */
    private void removeOffsetListener() {
        if (appBar != null)
            appBar.removeOnOffsetChangedListener(offsetListener);
    }

    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The app bar offset is 0 when fully expanded and goes negative as it collapses;
            // pulling is allowed only within 1 pixel of fully expanded, so the pull does not fight
            // the collapsing bar.
            refreshView.setPull(Math.abs(i) < 2);
        }
    };

    /**
     * Builds and sends one grid request for the current group, sort column, direction and offset,
     * pageLength rows long; the answer callback reads the shared fields again when it runs.
     */
    public void requestPage() {

        final YMGridPackage grid = new YMGridPackage(YMUser.instance);
        grid.group = currentGroup;
        grid.id = sortField;
        grid.subId = sortField;
        // Only direction 1 is ascending; 0 has already reset the field to ZDF and sorts
        // descending.
        grid.isASC = sortIndex == 1;
        grid.offset = (short) offset;
        grid.len = pageLength;
        // Every request from onShow, a market change or a sort change until a full code array
        // answer is taken asks for it. After that, only board groups keep asking for it on every page.
        if (firstRequest) {
            grid.isNeedReqStockCodeArray = true;
        } else {
            grid.isNeedReqStockCodeArray = currentGroup.isBK();
        }

        RequestParams p = new RequestParams();
        p.content = grid.getData();
        // Reuses the previous requester and keys it by group, so each market has its own request
        // key.
        quoteRequest = QuoteRequester.obtain(quoteRequest);
        quoteRequest.setKey(QuoteKeys.forGroup(grid.group.id));
        quoteRequest.request(AppContext.get(), p, grid,
                new QuoteRequester.QuoteCallback() {
                    @Override
                    public void onStart() {
                        ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Bundle info) {
                        if (grid.isValidate()) {
                            // ignore answers that belong to another page
                            if (grid.offset == offset) {
                                // Only accepted answers update the total that bounds the scroll
                                // offset.
                                totalCount = grid.m_nTotal;
                                // A full code array replaces the list and ends the firstRequest
                                // phase, so later pages only patch their window.
                                if (grid.isNeedReqStockCodeArray) {
                                    firstRequest = false;
                                    stockCodes.clear();
                                    for (int i = 0; i < grid.reciveGoodsLong.size(); i++) {
                                        stockCodes.add(i, (grid.reciveGoodsLong.get(i)));
                                    }

                                } else {
                                    // Writes the answered codes into rows offset to offset +
                                    // recordSize - 1, dropping any past the current list end. With
                                    // 100 codes, offset 90 and 15 codes answered, rows 90 to 99
                                    // are updated and the last 5 codes are dropped.
                                    int dataSize = stockCodes.size();
                                    int recordSize = grid.reciveGoods.size();
                                    for (int i = offset; i < offset + recordSize; i++) {
                                        if (i >= dataSize || i - offset < 0 || i - offset >= recordSize)
                                            continue;
                                        stockCodes.set(i, grid.reciveGoods.get(i - offset));
                                    }
                                }
                                // An empty code list clears the table without loading any quotes.
                                if (stockCodes.isEmpty()) {
                                    adapter.items.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Quotes are loaded for every code, not just the window, and
                                    // replace the adapter's rows in one step.
                                    quotes.setGoodsIds(stockCodes).load(goods -> {
                                        adapter.items.clear();
                                        adapter.items.addAll(goods);
                                        adapter.notifyDataSetChanged();
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Bundle info) {
                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull animation and hides the progress bar that onStart showed.
                        refreshView.onRefreshComplete();
                        ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * This flag is set by onShow, by a market change and by a sort change, and it is consumed by
     * the first full code array answer taken after it.
     */
    boolean firstRequest = true;

    /**
     * Each show starts over with a full code array request, re-registers the app bar listener and
     * rebuilds the columns from the chosen ranking IDs.
     */
    @Override
    public void onShow() {
        super.onShow();
        firstRequest = true;
        refresh();
        removeOffsetListener();
        if (appBar != null)
            appBar.addOnOffsetChangedListener(offsetListener);

        if (!FeatureFlags.isEnabled("cpx")) {
            sortIds = CPMFieldTools.S_SORTID_RANK;
        } else {
            sortIds = CPMFieldTools.S_SORTID_RANK_WITH_BS;
        }


        Goods.ID[] columnHeaders = sortIds;
        List<CellSpec> head = new ArrayList<CellSpec>();
        List<CellSpec> head2 = new ArrayList<CellSpec>();
        List<CellSpec> column = new ArrayList<CellSpec>();
        List<CellSpec> column2 = new ArrayList<CellSpec>();

        float screenWidth = DeviceUtil.getInstance().getScreenWidth();
        // Each column is a quarter of the screen width, so four columns fill one screen.
        float w = screenWidth / 4f;
        // the rows' quotes: name, code and previous close (the cells' colours), then the columns
        int[] fieldIds = java.util.Arrays.copyOf(new int[]{Field.NAME.param, Field.CODE.param, Field.CLOSE.param}, columnHeaders.length + 3);

        // The name/code column and its header form the fixed part; column2 and head2 scroll
        // sideways.
        column.add(new CellSpec(null, CellNameId.class, w));
        head.add(new CellSpec(Field.NAME, CellHeader.class, w, new Object[]{new CellHeader.HeaderParam("", false)}));

        for (int i = 0; i < columnHeaders.length; i++) {
            Class cellClass = CellText.class;
            // Only the ZDF column is drawn with the highlight cell.
            if (columnHeaders[i] == Goods.ID.ZDF) {
                cellClass = CellHighlight.class;
            }

            column2.add(new CellSpec(paired(columnHeaders[i]),
                    cellClass, w));
            head2.add(new CellSpec(paired(columnHeaders[i]),
                    CellHeader.class, w));
            // Column i's quote Field goes into slot i + 3, after name, code and close.
            fieldIds[i + 3] = ((Field) paired(columnHeaders[i])).param;
        }
        quotes.setFieldIds(fieldIds);

        // The first list given to each call is the fixed part, the second the scrolling part.
        coorScroll.setItems(column, column2);
        coorScroll.setScrollItems(head, head2);

        hRecycler.setAdapter(adapter);
        header.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (coorHelper != null)
            coorHelper.release();
        if (synthRequest != null)
            synthRequest.cancel();
        if (quoteRequest != null)
            quoteRequest.cancel();
        removeOffsetListener();
    }

    @Override
    public void onHide() {
        super.onHide();
        removeOffsetListener();
    }

    @Override
    public void refresh() {
        super.refresh();

        coorHelper.start();

        final YMSyntheticDataPackage ymsdp = new YMSyntheticDataPackage(
                YMUser.instance);
        ymsdp.lastFreshTime = 0;
        ymsdp.needGoodsName = true;
        ymsdp.needSZJS = true;

        RequestParams p = new RequestParams();
        p.content = ymsdp.getData();

        synthRequest = QuoteRequester.obtain(synthRequest);
        synthRequest.request(AppContext.get(), p, ymsdp,
                new QuoteRequester.QuoteCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Bundle info) {
                        // Each bar entry takes the rise count of the answered element with the
                        // same group; groups missing from the answer keep their earlier count.
                        if (ymsdp.isValidate()) {
                            SyntheticData resutData = ymsdp.resutData;
                            if (resutData != null) {
                                SyntheticElement[] m_rGoodsData = resutData.m_rGoodsData;
                                if (m_rGoodsData != null) {

                                    int size = bkInfos.size();
                                    int shARise = 0, szARise = 0;
                                    for (int i = 0; i < size; i++) {
                                        Goods.GROUP groupId = bkInfos.get(i).getGroupId();
                                        for (SyntheticElement element : m_rGoodsData) {
                                            if (element.getGroup() == groupId) {
                                                BKInfoData bkInfoData = bkInfos.get(i);
                                                bkInfoData.setRiseNum(element.getRiseNum());
                                                // SH_A and SZ_A counts are kept to fill the A entry,
                                                // which shows their sum.
                                                if (element.getGroup() == marketGroups[5])
                                                    shARise = bkInfos.get(i).getRiseNum();
                                                if (element.getGroup() == marketGroups[6])
                                                    szARise = bkInfos.get(i).getRiseNum();
                                                bkInfos.remove(i);
                                                bkInfos.add(i, bkInfoData);
                                            }
                                        }
                                    }
                                    // Entry 0 (A) becomes SH_A plus SZ_A: 800 and 1200 give 2000.
                                    // If neither group was answered it shows 0.
                                    bkInfos.get(0).setRiseNum(shARise+szARise);
                                    // Redraws the bar from the updated entries.
                                    marketBar.upate();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Bundle info) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        // The grid page is requested even if the rise-count request fails.
        requestPage();
    }
}
