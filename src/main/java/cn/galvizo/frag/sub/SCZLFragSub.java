/*
 * Drives a two-tab capital-flow screen: a bar chart of net flow values above a paged quote table.
 * Tab 0 (fiveDayMode) shows HYBK group data, and tab 1 shows a market group picked from a popup.
 * initView wires the menu, table and chart, and it must run before refresh, because refresh
 * callbacks write into chartItems, chartAdapter and handicapChart. refresh cancels in-flight
 * requests and sends a capital request that rebuilds the chart list. It then sends a grid request
 * whose response flows through applyGridData into itemIds and the table. Paging state (pageOffset,
 * pageSize, totalCount, lastRefreshTime, needStockCodeRequest) is shared by the table callbacks,
 * the scroll listener and both grid request paths.
 */
package cn.galvizo.frag.sub;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.data.CCapitalData;
import cn.galvizo.data.CPMFieldTools;
import cn.galvizo.data.Goods;
import cn.galvizo.data.Goods.GROUP;
import cn.galvizo.data.Goods.ID;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.frag.SCFrag;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMCapitalPackage;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CHandicapChart;
import cn.galvizo.widget.CHandicapChart.OnHandicapItemClickListener;
import cn.galvizo.widget.CInformationListView.CHandicapChartAdapter;
import cn.galvizo.widget.CTableView;
import cn.galvizo.widget.CTableView.OnActionListener;
import cn.galvizo.widget.CTableView.OnHeaderClickListener;
import cn.galvizo.widget.CTableView.SORT;
import cn.galvizo.widget.YMMarketMenu;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SCZLFragSub extends SubFragment {
    // Market groups selectable in the popup menu
    private static final GROUP[] marketGroups = new GROUP[]{GROUP.A, GROUP.ZXB, GROUP.CYB, GROUP.SH_A, GROUP.SZ_A,
            GROUP.SH_B, GROUP.SZ_B, GROUP.SH_J, GROUP.SZ_J, GROUP.SH_Z};
    /**
     * Static and not final. onScroll raises it to visibleItemCount + 5 whenever that is larger,
     * and nothing lowers it, so a grown size carries over to later instances. It sets the request
     * length, the hot count and the paging step.
     */
    private static int pageSize = 15;
    public YMMarketMenu marketMenu;
    /**
     * Dimming layer shown behind the group picker; it is rebuilt on each header click, and
     * dismissing it or tabPopup dismisses the other.
     */
    private PopupWindow overlayPopup;
    private LinearLayout overlayLayout;
    /**
     * One requester per request kind, each reused through QuoteRequester.obtain and cancelled
     * together by cancelRequests.
     */
    private QuoteRequester gridRequest;
    private QuoteRequester capitalRequest;
    private QuoteRequester stockCapitalRequest;
    private QuoteRequester hotGridRequest;
    /**
     * Stays null until onActionSort first sets it, and is passed as is to CTableView.isAsc by both
     * grid requests.
     */
    private SORT sortOrder;
    /**
     * Entry order matches tabIndexes: index 0 sets fiveDayMode true, index 1 sets it false.
     */
    private final String[] menuTitles = {"板块资金动向", "个股资金动向"};
    private final int[] tabIndexes = {0, 1};
    /**
     * Only rankIds[1] is read, by the tab 0 chart, so its bars plot each item's BIGAMT5 value.
     */
    private final ID[] rankIds = new ID[]{ID.BIGAMT, ID.BIGAMT5, ID.BIGVOL20};
    private final String fiveDayTitle = "五日流入流出资金（单位：亿元）";
    private final String dailyTitle = "当日流入流出资金（单位：亿元）";
    /**
     * The tab 1 chart reads sortFields[sortIndex]; nothing in this class changes sortIndex, so it
     * plots BIGAMT.
     */
    final ID[] sortFields = new ID[]{ID.BIGAMT, ID.BIGAMT5, ID.BIGVOL20};
    int sortIndex = 0;
    CHandicapChart handicapChart = null;
    CHandicapChartAdapter chartAdapter = null;
    /**
     * The list instance the chart adapter holds. It must be changed in place with clear and add,
     * never reassigned, or the chart would keep drawing the old list.
     */
    List<ChartItem> chartItems = new ArrayList<ChartItem>();
    /**
     * Per-tab caches filled alongside chartItems, so a tab switch can redraw the chart at once
     * from the last response for that tab.
     */
    List<ChartItem> fiveDayItems = new ArrayList<ChartItem>();
    List<ChartItem> dailyItems = new ArrayList<ChartItem>();
    /**
     * Index into marketGroups for tab 1; 0 selects GROUP.A.
     */
    private int selectedTab = 0;
    /**
     * Every TextView made by createTabView, in build order. tabPopup is built once and rows are
     * built in order, so entry i is the view for marketGroups[i]. The icon loop in the tap handler
     * relies on this.
     */
    private List<TextView> tabViews = new ArrayList<TextView>();
    PopupWindow tabPopup = null;
    boolean fiveDayMode = true;
    private CTableView tableView = null;
    /**
     * Header columns for tab 1; lzgHeaderIds below is used for tab 0.
     */
    private ID[] headerIds = CPMFieldTools.S_RANK_ID_ALL;
    private ID sortId = ID.BIGAMT;
    /**
     * Set by refreshTable and by a picker tap; it holds GROUP.INIT until refreshTable first runs,
     * and consumeNeedStockCode reads it.
     */
    private GROUP currentGroup = GROUP.INIT;
    private ID[] lzgHeaderIds = CPMFieldTools.S_RANK_ID_ALL_LZG;
    private int columnCount = 2;
    /**
     * Index of the first row the next grid request asks for. Scrolling, paging, sorting and group
     * changes all write it, and a response whose offset differs from it is dropped.
     */
    private int pageOffset = 0;
    /**
     * Total row count from the latest valid grid response, used to clamp paging and to decide
     * whether a fresh code list is needed.
     */
    private int totalCount = 0;
    /**
     * Number of pages moved by one prev or next action; with pageSize 15 and pageStep 1, a move is
     * 15 rows.
     */
    protected int pageStep = 1;
    /**
     * Sent only by requestHotGrid as lastFreshTime; every navigation resets it to 0.
     */
    private int lastRefreshTime = 0;
    /**
     * One-shot flag read through consumeNeedStockCode. While it is true, the next grid request
     * asks for the full code array, and applyGridData then replaces itemIds wholesale instead of
     * patching one page.
     */
    private boolean needStockCodeRequest = true;
    private int tabMode = tabIndexes[0];
    /**
     * Codes of all table rows in table order; the table is redrawn from this list on each
     * applyGridData call.
     */
    private ArrayList<Integer> itemIds = new ArrayList<>();
    private OnActionListener actionListener = new OnActionListener() {
        @Override
        public void onActionSort(ID id, SORT sort) {
            // table排序回调
            Analytics.onEvent("market_sort", "");

            // A sort starts again from the first row, and the flag makes the next request fetch a
            // full code list in the new order.
            pageOffset = 0;
            lastRefreshTime = 0;
            needStockCodeRequest = true;
            // Hands applyGridData a fresh package that no request has filled, so the table is
            // redrawn from itemIds before the sorted response arrives.
            applyGridData(new YMGridPackage(YMUser.instance));
            // Set again after that call so the sorted request is sure to ask for the full code
            // array.
            needStockCodeRequest = true;
            sortId = id;
            sortOrder = sort;
            // Returning to the default sort falls back to ordering by BIGAMT.
            if (sortOrder == SORT.DEFAULT) {
                sortId = ID.BIGAMT;
            }

            if (tableView != null)
                tableView.setSelect(pageOffset);
            // Tab 0 pages through the hot-grid request, tab 1 through the plain grid request.
            if (fiveDayMode) {
                requestHotGrid();
            } else {
                requestStockGrid();
            }
            ((BaseAty) getHostActivity()).finishTask(30405);
        }

        @Override
        public void onActionPrev() {
            // Steps back to the start of the current page if the offset is not page-aligned, else
            // by a whole step. With pageSize 15 and pageStep 1, 37 goes to 30, 30 goes to 15, and
            // 0 stays 0.
            if (pageOffset != 0) {
                if (pageOffset % pageSize != 0) {
                    pageOffset = pageOffset - (pageOffset % pageSize);
                } else {
                    pageOffset = pageOffset - pageStep * pageSize;
                }
            }

            // Guards against a negative offset when pageStep spans more pages than have been
            // passed.
            if (pageOffset < 0) {
                pageOffset = 0;
            }

            // Only the offset changes here and no request is sent, so the new page loads with the
            // next refresh or scroll-idle request.
            lastRefreshTime = 0;
            tableView.completeRefresh();
        }

        @Override
        public void onActionNext() {
            // Advances a step but clamps so the last page ends at totalCount, and wraps to 0 once
            // the current page already reaches the end. With pageSize 15, pageStep 1 and
            // totalCount 40, 15 goes to 30, 30 goes to 25, and 25 wraps to 0. Like onActionPrev,
            // it sends no request.
            if (pageOffset + pageStep * pageSize < totalCount) {
                pageOffset = pageOffset + pageStep * pageSize;
                if (pageOffset + pageStep * pageSize > totalCount) {
                    pageOffset = totalCount - pageStep * pageSize;
                }
            } else {
                pageOffset = 0;
            }
            lastRefreshTime = 0;
        }

        @Override
        public void onActionAdd() {
        }
    };
    /**
     * Opens the tapped row, passing the whole current row list with the tapped position. Codes for
     * which GoodsUtils.IsBK holds go to startBKHome, all others to startQuote.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 列表项点击
            if (tableView != null) {
                ArrayList<Integer> items = tableView.getItems();
                if (GoodsUtils.IsBK(items.get(position))) {
                    ((HomeAty) getHostActivity()).startBKHome(items, position, false, 0);
                } else {
                    ((HomeAty) getHostActivity()).startQuote(null, items, position);
                }
            }
        }
    };

    /**
     * parentFrag must implement ProgressBarProvider, because the grid request callbacks cast it to
     * show and hide the progress bar.
     */
    public SCZLFragSub(SCFrag frag) {
        super(frag);
    }

    @Override
    public void initView() {
        setContentView(R.layout.cstock_newmain);

        getContentView().setBackgroundColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.pageBackgroundColor));

        marketMenu = (YMMarketMenu) findViewById(R.id.sc_zhuli_menu_bar);
        marketMenu.setBackgroundColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.menuBackgroundColor));

        marketMenu.setData(menuTitles);

        marketMenu.setOnItemClickListener(new YMMarketMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                // which is the index of the tapped entry in menuTitles, so it is compared with
                // tabIndexes to choose the mode.
                tabMode = which;
                if (tabMode == tabIndexes[0]) {
                    fiveDayMode = true;
                    ((BaseAty) getHostActivity()).finishTask(30402);
                    Analytics.onEvent("SCQTFragSub-market_zhuli_bankuaizijindongxiang", "");
                } else if (tabMode == tabIndexes[1]) {
                    fiveDayMode = false;
                    ((BaseAty) getHostActivity()).finishTask(30403);
                    Analytics.onEvent("SCQTFragSub-market_zhuli_geguzijindongxiang", "");
                }

                // If the new tab has no cached items yet, the chart keeps its current contents
                // until the refresh below fills it.
                boolean bEmptyList = false;
                if (tabMode == tabIndexes[0])        // 五日数据
                {
                    if (fiveDayItems.size() == 0) {
                        bEmptyList = true;
                    } else {
                        copyItems(fiveDayItems, chartItems);
                    }
                } else if (tabMode == tabIndexes[1])    // 当日数据
                {
                    if (dailyItems.size() == 0) {
                        bEmptyList = true;
                    } else {
                        copyItems(dailyItems, chartItems);
                    }
                }

                if (!bEmptyList) {
                    String title = fiveDayMode ? fiveDayTitle : dailyTitle;
                    chartAdapter.setTitle(title);
                    handicapChart.notifyDataSetChange();
                }

                // refreshTable reconfigures the table for the new mode before refresh cancels old
                // requests and sends new ones.
                refreshTable();
                refresh();
            }
        });

        tableView = (CTableView) findViewById(R.id.bk_list_tableview);
        // Called before the chart is set up; refreshTable touches only the table.
        refreshTable();

        handicapChart = (CHandicapChart) findViewById(R.id.newmain_bk_chart);
        handicapChart.setBackgroundColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.menuBackgroundColor));
        if (handicapChart != null) {
            String title = fiveDayMode ? fiveDayTitle : dailyTitle;
            // The adapter keeps chartItems itself, so later in-place changes to that list show
            // after notifyDataSetChange.
            chartAdapter = new CapitalFlowAdapter(title, chartItems);
            // Sizes are dp values scaled by screen density and truncated to pixels. At density 2
            // the padding is 10 px, bars 50 px wide, chart height 200 px, gap 16 px and corner
            // radius 4 px.
            float density = getHostActivity().getResources().getDisplayMetrics().density;
            int padding = (int) (density * 5);
            handicapChart.setChartPaddingBottom(padding).setChartPaddingLeft(padding).setChartPaddingRight(padding)
                    .setChartPaddingTop(0)
                    .setBarWidth((int) (density * 25))
                    .setTopBarPrimaryColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.topBarColor))
                    .setTopBarSecondaryColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.topBarColor))
                    .setTopBarValueTextColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.topBarColor))
                    .setEndBarPrimaryColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.endBarColor))
                    .setEndBarSecondaryColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.endBarColor))
                    .setEndBarValueTextColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.endBarColor))
                    .setTextColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.chartTextColor))
                    .setHeight((int) (density * 100)).setGap((int) (8 * density)).setRadius((int) (density * 2))
                    .setPadding(padding, padding, padding, padding);
            handicapChart.setValueTextColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.chartTextColor));

            handicapChart.setAdapter(chartAdapter);
            // Six placeholder bars are shown until the first capital response, whose handler
            // clears chartItems before filling it.
            chartItems.add(new ChartItem("----", 0, 0));
            chartItems.add(new ChartItem("----", 0, 0));
            chartItems.add(new ChartItem("----", 0, 0));
            chartItems.add(new ChartItem("----", 0, 0));
            chartItems.add(new ChartItem("----", 0, 0));
            chartItems.add(new ChartItem("----", 0, 0));

            handicapChart.notifyDataSetChange();

            handicapChart.setOnHandicapItemClickListener(new OnHandicapItemClickListener() {

                @Override
                public void onItemClick(final int code) {
                    // The opened screen gets a one-element list holding just the tapped code, at
                    // position 0.
                    ArrayList<Integer> list = new ArrayList<Integer>();
                    list.add(code);
                    if (GoodsUtils.IsBK(code)) {
                        int[] item = new int[1];
                        item[0] = code;

                        ((HomeAty) getHostActivity()).startBKHome(list, 0, false, 0);
                        Analytics.onEvent("sc_zl_lrlc_bk", "");
                    } else {
                        int[] item = new int[1];
                        item[0] = code;
                        ((HomeAty) getHostActivity()).startQuote(null, list, 0);
                        Analytics.onEvent("sc_zl_lrlc_gg", "");
                    }
                }
            });
        }
    }

    @Override
    public void resetState() {

    }

    /**
     * Copies references, not items, into dest after clearing it, so the adapter's list instance
     * stays the same and both lists share the ChartItem objects.
     */
    private static void copyItems(List<ChartItem> source, List<ChartItem> dest) {
        dest.clear();
        for (ChartItem i : source) {
            dest.add(i);
        }
    }

    /**
     * Tab 0 shows the AllBK group with the lzg headers and no header action. Tab 1 shows the
     * selected market group and makes the header open the group picker. The table listeners are
     * set again on every call.
     */
    private void refreshTable() {
        if (tableView != null) {
            if (fiveDayMode) {
                currentGroup = GROUP.AllBK;
                tableView.setShowHeadIcon(false);
                tableView.setTableParams(currentGroup, sortId);
                tableView.setTableHeader(lzgHeaderIds, columnCount, currentGroup.name);
                tableView.setOnHeaderClickListener(null);
            } else {
                currentGroup = marketGroups[selectedTab];
                tableView.setShowHeadIcon(true);
                tableView.setTableParams(currentGroup, sortId);
                tableView.setTableHeader(headerIds, columnCount, currentGroup.name);
                tableView.setOnHeaderClickListener(new OnHeaderClickListener() {
                    @Override
                    public void onHeaderClicked(View view) {

                        // Any overlay still showing is dismissed before a new one replaces the
                        // field.
                        if (null != overlayPopup && overlayPopup.isShowing()) {
                            overlayPopup.dismiss();
                        }
                        if (null != getHostActivity()) {
                            overlayLayout = new LinearLayout(getHostActivity());
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                    LayoutParams.MATCH_PARENT);
                            overlayLayout.setLayoutParams(lp);
                            overlayLayout.setBackgroundColor(Color.parseColor("#77000000"));
                            // The overlay is as wide as the host fragment's view, as measured at
                            // click time, and is placed at the top-left of the anchor's window.
                            overlayPopup = new PopupWindow(overlayLayout, getHostFrag().getView().getMeasuredWidth(),
                                    LayoutParams.MATCH_PARENT);
                            overlayPopup.setOutsideTouchable(true);
                            overlayPopup.setTouchable(true);
                            overlayPopup.setFocusable(true);

                            // A non-null background lets the outside-touch setting dismiss the
                            // popup on older platform versions.
                            overlayPopup.setBackgroundDrawable(new BitmapDrawable());
                            overlayPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                            // The two dismiss listeners mirror each other. Dismissing the overlay
                            // dismisses tabPopup, whose own listener then finds the overlay no
                            // longer showing and stops, so the chain ends after one round.
                            overlayPopup.setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (null != tabPopup && tabPopup.isShowing()) {
                                        tabPopup.dismiss();
                                    }
                                }
                            });
                            // The picker drops down from the header view that was clicked.
                            showTabMenu(view);

                        }

                        ((BaseAty) getHostActivity()).finishTask(30404);
                        Analytics.onEvent("SCZLFragSub-market_zhuli_AguSwitch", "");
                    }
                });
            }
            tableView.showAddBtn(false);
            tableView.setOnActionListener(actionListener);
            tableView.setOnItemClickListener(itemClickListener);
            tableView.setNeedRightArrow(true);
        }
    }


    /**
     * Builds the group picker once and caches it in tabPopup; later calls only show it again. The
     * check icons set at build time reflect selectedTab then, and later changes are made through
     * tabViews in the tap handler.
     */
    private void showTabMenu(View anchor) {
        if (tabPopup == null) {
            View view = null;
            if (getHostActivity() == null) {
                return;
            }
            tabPopup = new PopupWindow(getHostActivity());
            tabPopup.setWidth(LayoutParams.WRAP_CONTENT);
            tabPopup.setHeight(LayoutParams.WRAP_CONTENT);
            LinearLayout layout = new LinearLayout(getHostActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            tabPopup.setBackgroundDrawable(getHostActivity().getResources().getDrawable(
                    ThemeUtils.getDrawableRes(ThemeRes.DrawableIds.popupBackground)));
            // Four rows of three cover the ten marketGroups entries; buildTabRow returns null only
            // when there is no host activity.
            for (int i = 0; i < 4; i++) {
                view = buildTabRow(i);
                if (view != null) {
                    layout.addView(view);
                }
            }

            tabPopup.setContentView(layout);
            tabPopup.setFocusable(true);
            tabPopup.setTouchable(true);
            tabPopup.setOutsideTouchable(true);
        }
        if (!tabPopup.isShowing()) {
            tabPopup.showAsDropDown(anchor);
        }
        // Set on every call, replacing the previous listener, so the overlay closes whenever the
        // picker does.
        tabPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != overlayPopup && overlayPopup.isShowing()) {
                    overlayPopup.dismiss();
                }
            }
        });
    }

    /**
     * Returns a horizontal row of tab views for marketGroups indexes from row * 3 up to, but not
     * including, min((row + 1) * 3, length). For row 3 with ten groups that is index 9 only, so
     * the last row holds one tab.
     */
    private LinearLayout buildTabRow(int row) {
        if (getHostActivity() == null) {
            return null;
        }
        LinearLayout layout = null;
        layout = new LinearLayout(getHostActivity());
        layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int count = marketGroups.length;
        int maxCol = (row + 1) * 3 > count ? count : (row + 1) * 3;
        for (int i = row * 3; i < maxCol; i++) {
            if (i <= maxCol - 1) {
                if (i == maxCol - 1 && i != marketGroups.length - 1) {
                    layout.addView(createTabView(marketGroups[i].name, i));
                } else {
                    layout.addView(createTabView(marketGroups[i].name, i));
                }
            } else {
                layout.addView(createTabView("", i));
            }
        }
        return layout;
    }

    /**
     * Builds one picker cell 95 dp wide, rounded to pixels (at density 3, 285.5 becomes 285). It
     * gets the checked or unchecked icon on the left depending on whether tabIndex equals
     * selectedTab. Only cells with a non-empty name get a click handler.
     */
    private TextView createTabView(String name, final int tabIndex) {
        TextView tabView = new TextView(getHostActivity());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Paint p = new TextPaint();
        p.setTextSize(15);
        lp.width = (int) ((getHostActivity().getResources().getDisplayMetrics().density * 95) + 0.5f);
        float density = getHostActivity().getResources().getDisplayMetrics().density;
        tabView.setText(name);
        int padding = (int) (8 * density);
        tabView.setGravity(Gravity.CENTER);
        tabView.setPadding(padding, padding, padding, padding);
        if (selectedTab == tabIndex) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.getDrawableRes(ThemeRes.DrawableIds.tabCheckedIcon), 0, 0, 0);
        } else {
            tabView.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.getDrawableRes(ThemeRes.DrawableIds.tabUncheckedIcon), 0, 0, 0);
        }
        tabView.setTextSize(15);
        tabView.setTextColor(ThemeUtils.getColor(getHostActivity(), ThemeRes.DrawableIds.tabTextColor));

        tabView.setLayoutParams(lp);
        if (name != null && name.length() != 0) {
            tabView.setOnClickListener(new ClickTracker.TrackedClickListener("SCZLFragSub-zl") {
                @Override
                public void onClick(View v) {
                    // Dismissing the picker also dismisses the overlay through tabPopup's dismiss
                    // listener.
                    super.onClick(v);
                    tabPopup.dismiss();
                    // Updates the selection and headers for the new group, then redraws every
                    // check icon through tabViews, whose index i matches marketGroups[i].
                    selectedTab = tabIndex;
                    currentGroup = marketGroups[selectedTab];
                    tableView.setTableHeader(headerIds, columnCount, currentGroup.name);
                    tableView.setNeedRightArrow(true);
                    tableView.setOnActionListener(actionListener);
                    tableView.setOnItemClickListener(itemClickListener);
                    int count = tabViews.size();
                    for (int i = 0; i < count; i++) {
                        if (i == selectedTab) {
                            tabViews.get(i).setCompoundDrawablesWithIntrinsicBounds(
                                    ThemeUtils.getDrawableRes(ThemeRes.DrawableIds.tabCheckedIcon), 0, 0, 0);
                        } else {
                            tabViews.get(i).setCompoundDrawablesWithIntrinsicBounds(
                                    ThemeUtils.getDrawableRes(ThemeRes.DrawableIds.tabUncheckedIcon), 0, 0, 0);
                        }
                    }
                    // Restarts paging from the first row with a fresh full code list, redraws the
                    // table, then re-requests data for the new group.
                    pageOffset = 0;
                    lastRefreshTime = 0;
                    needStockCodeRequest = true;
                    applyGridData(new YMGridPackage(YMUser.instance));
                    refresh();
                }
            });
        } else {
            tabView.setOnClickListener(null);
        }
        // Appended in build order, which keeps tabViews aligned with picker indexes.
        tabViews.add(tabView);
        return tabView;
    }

    /**
     * Called at the start of refresh and in onHide, so earlier requests stop before new ones go
     * out or the page leaves view.
     */
    private void cancelRequests() {
        if (gridRequest != null) {
            gridRequest.cancel();
        }

        if (capitalRequest != null) {
            capitalRequest.cancel();
        }

        if (stockCapitalRequest != null) {
            stockCapitalRequest.cancel();
        }
        if (hotGridRequest != null) {
            hotGridRequest.cancel();
        }
    }

    /**
     * Requests one table page from GROUP.HYBK sorted by sortId, also asking for pageSize hot goods
     * with their names. pageOffset is narrowed to short, so it must stay within short range.
     */
    private void requestHotGrid() {
        final YMGridPackage gridPkg = new YMGridPackage(YMUser.instance);
        gridPkg.group = GROUP.HYBK;
        gridPkg.id = this.sortId;
        gridPkg.len = pageSize;
        gridPkg.offset = (short) this.pageOffset;
        gridPkg.lastFreshTime = this.lastRefreshTime;
        gridPkg.isNeedHotGoods = true;
        gridPkg.hotCount = pageSize;
        gridPkg.isNeedHotGoodsName = true;
        gridPkg.isASC = CTableView.isAsc(this.sortOrder, false);
        // Consumes the flag, so later requests do not ask for the full code list again unless
        // something sets it.
        gridPkg.isNeedReqStockCodeArray = consumeNeedStockCode();
        RequestParams params = new RequestParams();
        params.content = gridPkg.getData();
        hotGridRequest = QuoteRequester.obtain(hotGridRequest);
        // Requests are keyed by the group id.
        hotGridRequest.setKey(QuoteKeys.keyOf(gridPkg.group.id));
        hotGridRequest.request(AppContext.getContext(), params, gridPkg, new QuoteRequester.QuoteCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                // Responses that fail validation are ignored and change no state.
                if (gridPkg.isValidate() == false) {
                    return;
                }

                // Unless the group type is exempt, the next request asks for a fresh code list
                // when the total changed or is still 0. A previous total of 0 gives true, 40 then
                // 40 gives false, and 40 then 42 gives true.
                if (!GroupTypeUtils.isNotNeedReqStockCodeArray((short) gridPkg.group.id)) {
                    needStockCodeRequest = !(totalCount == gridPkg.m_nTotal) || totalCount == 0;
                }
                // totalCount is updated even for a response that is then dropped as stale.
                totalCount = gridPkg.m_nTotal;

                // A response for a page the user has already scrolled away from is dropped, so
                // applyGridData only sees data for the current pageOffset.
                if (gridPkg.offset != pageOffset) {
                    return;
                }

                applyGridData(gridPkg);
            }

            @Override
            public void onStart() {
                ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onError(Bundle bundle) {

            }
        });
    }

    // 消耗标志位
    private boolean consumeNeedStockCode() {
        if (needStockCodeRequest) {
            needStockCodeRequest = false;
            return true;
        }

        return currentGroup.isBK();
    }

    /**
     * Same flow as requestHotGrid but for currentGroup, without hot goods or lastFreshTime; it
     * runs when fiveDayMode is false.
     */
    private void requestStockGrid() {
        final YMGridPackage gridPkg = new YMGridPackage(YMUser.instance);
        gridPkg.group = currentGroup;
        gridPkg.id = this.sortId;
        gridPkg.len = pageSize;
        gridPkg.isASC = CTableView.isAsc(this.sortOrder, false);
        gridPkg.isNeedReqStockCodeArray = consumeNeedStockCode();
        gridPkg.offset = (short) this.pageOffset;

        RequestParams params = new RequestParams();
        params.content = gridPkg.getData();
        gridRequest = QuoteRequester.obtain(gridRequest);
        gridRequest.setKey(QuoteKeys.keyOf(gridPkg.group.id));
        gridRequest.request(AppContext.getContext(), params, gridPkg, new QuoteRequester.QuoteCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                if (gridPkg.isValidate() == false) {
                    return;
                }

                if (!GroupTypeUtils.isNotNeedReqStockCodeArray((short) gridPkg.group.id)) {
                    needStockCodeRequest = !(totalCount == gridPkg.m_nTotal) || totalCount == 0;
                }
                totalCount = gridPkg.m_nTotal;

                if (gridPkg.offset != pageOffset) {
                    return;
                }

                applyGridData(gridPkg);
            }

            @Override
            public void onStart() {
                ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onError(Bundle bundle) {

            }
        });
    }

    /**
     * Has two update paths. With a full code array, itemIds is replaced by reciveGoodsLong;
     * otherwise the codes received for the current page overwrite itemIds from pageOffset on. A
     * null package changes nothing.
     */
    private void applyGridData(YMGridPackage pkg) {
        //deal with quote
        if (pkg == null) {
            return;
        }

        // 真正的更新条目组
        if (pkg.isNeedReqStockCodeArray) {
            // 第一页对应新的group
            itemIds.clear();
            for (int i = 0; i < pkg.reciveGoodsLong.size(); i++) {
                itemIds.add(i, pkg.reciveGoodsLong.get(i));
            }
        } else {
            // 处理下goods更新
            int itidsSize = itemIds.size();
            int recGoodSize = pkg.reciveGoods.size();
            // 相应偏移下的对应补位处理更新
            for (int i = pageOffset; i < pageOffset + recGoodSize; i++) {
                if (i >= itidsSize || ((i - pageOffset) < 0) || ((i - pageOffset) >= recGoodSize)) {
                    continue;
                }
                itemIds.set(i, pkg.reciveGoods.get(i - pageOffset));
            }
        }

        // A new listener replaces the old one on every call; it turns scroll position into
        // pageOffset and requests that page when scrolling stops.
        tableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //Scrolling statechange listening
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                switch (state) {
                    // Only the idle state triggers a request, so a fling sends nothing until the
                    // list settles.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        lastRefreshTime = 0;
                        if (fiveDayMode) {
                            requestHotGrid();
                        } else {
                            requestStockGrid();
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Keeps the page at least five rows larger than the visible rows, then centres it
                // on them. With pageSize 15, 10 rows visible and first visible row 40, pageSize
                // stays 15 and pageOffset = 40 - (15 - 10 + 1) / 2 = 37.
                if (pageSize < visibleItemCount + 5) {
                    pageSize = visibleItemCount + 5;
                }
                pageOffset = firstVisibleItem - (pageSize - visibleItemCount + 1) / 2;
                // An offset beyond the total is pulled back one page from the end: with totalCount
                // 30 and offset 37, it becomes 15. A negative result is then raised to 0.
                if (pageOffset > totalCount && totalCount > 0) {
                    pageOffset = totalCount - pageSize;
                }

                if (pageOffset < 0) {
                    pageOffset = 0;
                }
            }
        });
        // itemIds itself is passed, not a copy.
        tableView.updateData(itemIds);
    }

    /**
     * Re-requests on each show, then relabels GROUP.A. The name field is shared, so every user of
     * GROUP.A sees this label until onHide sets the other one.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        refresh();
        GROUP.A.name = "全部Ａ股";
    }

    /**
     * Cancels in-flight requests, then, per mode, sends a capital request that rebuilds the chart
     * and a grid request for the table; the two responses are handled independently.
     */
    @Override
    public void refresh() {
        super.refresh();

        cancelRequests();

        if (fiveDayMode) {
            // The tab 0 chart reads HYBK capital data ranked by BIGAMT5, with names included for
            // the bar labels.
            final YMCapitalPackage capitalPkg = new YMCapitalPackage(YMUser.instance);
            capitalPkg.group = GROUP.HYBK;

            capitalPkg.setNeedGoodsName(true);

            capitalPkg.id = ID.BIGAMT5;
            RequestParams params = new RequestParams();
            params.content = capitalPkg.getData();
            // 请求界面接口
            capitalRequest = QuoteRequester.obtain(capitalRequest);
            capitalRequest.setKey(QuoteKeys.keyOf(capitalPkg.group.id));
            capitalRequest.request(AppContext.getContext(), params, capitalPkg, new QuoteRequester.QuoteCallback() {

                @Override
                public void onSuccess(Bundle bundle) {
                    if (capitalPkg.isValidate()) {
                        CCapitalData resutlData = capitalPkg.resutlData;

                        if (capitalPkg.group == GROUP.HYBK) {
                            Vector<Goods> vctGoods = resutlData.m_rGoodsData;
                            Vector<Goods> vctReserveGoods = resutlData.m_rGoodsReserveData;
                            // An empty response leaves the chart and cache untouched rather than
                            // blanking them.
                            if (vctGoods.size() == 0 && vctReserveGoods.size() == 0) {
                                return;
                            }

                            // Main rows come first, then the reserve rows; chartItems and
                            // fiveDayItems are rebuilt in place and share each ChartItem.
                            chartItems.clear();
                            fiveDayItems.clear();
                            for (int i = 0; i < vctGoods.size(); i++) {
                                Goods goods = vctGoods.get(i);
                                String name = GoodsUtils.getStr(goods, ID.NAME);
                                ChartItem item = new ChartItem(name, goods.get(rankIds[1]), goods.id);
                                chartItems.add(item);
                                fiveDayItems.add(item);
                            }

                            int countReserve = vctReserveGoods.size();
                            for (int j = 0; j < countReserve; j++) {
                                Goods goods = vctReserveGoods.elementAt(j);
                                String name = GoodsUtils.getStr(goods, ID.NAME);
                                ChartItem item = new ChartItem(name, goods.get(rankIds[1]), goods.id);
                                chartItems.add(item);
                                fiveDayItems.add(item);
                            }
                            // The title follows fiveDayMode as it stands when the response
                            // arrives.
                            String title = fiveDayMode ? fiveDayTitle : dailyTitle;
                            chartAdapter.setTitle(title);
                            handicapChart.notifyDataSetChange();
                        }
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onError(Bundle bundle) {

                }
            });
            requestHotGrid();
        } else {
            // The tab 1 chart reads capital data for the group picked in the popup, ranked by
            // BIGAMT.
            final YMCapitalPackage capitalPkg = new YMCapitalPackage(YMUser.instance);
            capitalPkg.m_bNeedGoodsName = true;
            capitalPkg.id = ID.BIGAMT;
            capitalPkg.group = marketGroups[selectedTab];
            RequestParams params = new RequestParams();
            params.content = capitalPkg.getData();
            // 请求界面接口
            stockCapitalRequest = QuoteRequester.obtain(stockCapitalRequest);
            stockCapitalRequest.setKey(QuoteKeys.keyOf(capitalPkg.group.id));
            stockCapitalRequest.request(AppContext.getContext(), params, capitalPkg, new QuoteRequester.QuoteCallback() {

                @Override
                public void onSuccess(Bundle bundle) {
                    if (capitalPkg.isValidate()) {
                        CCapitalData resutlData = capitalPkg.resutlData;

                        Vector<Goods> vctGoods = resutlData.m_rGoodsData;
                        Vector<Goods> vctReserveGoods = resutlData.m_rGoodsReserveData;
                        // As in the other branch, an empty response keeps the current chart.
                        if (vctGoods.size() == 0 && vctReserveGoods.size() == 0) {
                            return;
                        }

                        chartItems.clear();
                        dailyItems.clear();
                        for (int i = 0; i < vctGoods.size(); i++) {
                            Goods goods = vctGoods.get(i);
                            String name = GoodsUtils.getStr(goods, ID.NAME);
                            // Bar values come from sortFields[sortIndex], and dailyItems is
                            // rebuilt in place alongside chartItems.
                            ChartItem item = new ChartItem(name, goods.get(sortFields[sortIndex]), goods.id);
                            chartItems.add(item);
                            dailyItems.add(item);
                        }

                        int countReserve = vctReserveGoods.size();
                        for (int j = 0; j < countReserve; j++) {
                            Goods goods = vctReserveGoods.elementAt(j);
                            String name = GoodsUtils.getStr(goods, ID.NAME);
                            ChartItem item = new ChartItem(name, goods.get(sortFields[sortIndex]), goods.id);
                            chartItems.add(item);
                            dailyItems.add(item);
                        }
                        String title = fiveDayMode ? fiveDayTitle : dailyTitle;
                        chartAdapter.setTitle(title);
                        handicapChart.notifyDataSetChange();
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onError(Bundle bundle) {

                }
            });
            requestStockGrid();
        }
    }

    @Override
    public void onHide() {
        // Cancels requests so no callback updates the views while hidden, then replaces the
        // GROUP.A label set in onVisible.
        super.onHide();
        cancelRequests();
        GROUP.A.name = "沪深Ａ股";
    }

    /**
     * One chart bar: the label, the plotted value, and the code opened on tap.
     */
    static class ChartItem {
        public String name = "";
        float value = 0f;
        int code = 0;

        ChartItem(String _name, float _value, int _code) {
            name = _name;
            value = _value;
            code = _code;
        }
    }

    /**
     * Chart item carrying its own color, which getColorAt returns; any other item gets the
     * fallback 0xffffffff.
     */
    private static final class ColoredChartItem extends ChartItem {
        int color;

        protected ColoredChartItem() {
            super(null, 0, 0);
        }
    }

    /**
     * Reads the shared list live on every call, so the chart always reflects chartItems' current
     * contents. The three capital net flow getters return 0.
     */
    private static final class CapitalFlowAdapter extends CHandicapChartAdapter {
        private List<ChartItem> items = null;
        private String title = null;

        CapitalFlowAdapter(String title, List<ChartItem> items) {
            this.items = items;
            this.title = title;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getCodeAt(int index) {
            return items.get(index).code;
        }

        @Override
        public float getMaxAbsCapitalNetFlow() {
            return 0;
        }

        @Override
        public float getShanghaiCapitalNetFlow() {
            return 0;
        }

        @Override
        public float getShenzhenCapitalNetFlow() {
            return 0;
        }

        @Override
        public int getColorAt(int index) {
            return (items.get(index) instanceof ColoredChartItem) ? ((ColoredChartItem) items.get(index)).color
                    : 0xffffffff;
        }

        @Override
        public float getValueAt(int index) {
            return items.get(index).value;
        }

        @Override
        public String getValueStringAt(int index) {
            // Plain float text, so 3.5 shows as "3.5".
            return String.valueOf(getValueAt(index));
        }

        @Override
        public String getNameAt(int index) {
            return items.get(index).name;
        }

        /**
         * Largest absolute value, or 0 for an empty list; values 3.5, -7.2 and 1 give 7.2.
         */
        @Override
        public float getMaxValue() {
            float ret = 0;
            for (int i = 0; i < getCount(); i++) {
                float v = Math.abs(getValueAt(i));
                if (ret < v) {
                    ret = v;
                }
            }

            return ret;
        }

    }

    ;
}
